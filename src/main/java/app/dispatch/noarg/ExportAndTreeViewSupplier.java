/*
 * Defers one of thirty argument-free static calls. The object stores only switchId, and invoke()
 * uses it to choose among ExportData methods for 0 and 1, ConnectionRenderer methods for 2 to 6,
 * and FamilyTreeView methods for 7 onward, returning the result unchanged. With no captured
 * arguments, two instances holding the same id are interchangeable, and each invoke() repeats the
 * call rather than caching it.
 */
package app.dispatch.noarg;

import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import functions.Function0;

public final class ExportAndTreeViewSupplier implements Function0 {
    /**
     * 0 to 28 have their own cases. 29 and any other value, negative ones included, reach the
     * default focusMessage() call.
     */
    public final int switchId;

    public ExportAndTreeViewSupplier(int switchId) {
        this.switchId = switchId;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            // Ids 0 and 1 are the only ones that lead into ExportData.
            case 0:
                return ExportData.familyIdsUniqueMessage();
            case 1:
                return ExportData.checkingFamilyReferencesMessage();
            case 2:
                // Ids 2 to 6 are the ConnectionRenderer group.
                return ConnectionRenderer.themeUpdateMessage();
            case 3:
                return ConnectionRenderer.refreshStartMessage();
            case 4:
                return ConnectionRenderer.settingsChangedMessage();
            case 5:
                return ConnectionRenderer.settingsUnchangedMessage();
            case 6:
                return ConnectionRenderer.partnerSymbolsDoneMessage();
            case 7:
                // From 7 on, every case, default included, calls a FamilyTreeView static method.
                return FamilyTreeView.describeDefaultScrollLimits();
            case 8:
                return FamilyTreeView.linkedPersonsDrawMessage();
            case 9:
                return FamilyTreeView.describeClearedKinship();
            case 10:
                return FamilyTreeView.positionedMembersLogMessage();
            case 11:
                return FamilyTreeView.positionedMembersFinalMessage();
            // Ids 10 to 16 and 18 form the run of positionedMembers-named calls, which is not
            // contiguous because 14 and 17 sit inside it.
            case 12:
                return FamilyTreeView.positionedMembersHeaderMessage();
            case 13:
                return FamilyTreeView.positionedMembersStartMessage();
            case 14:
                return FamilyTreeView.describePositionedMembers();
            case 15:
                return FamilyTreeView.positionedMembersCountMessage();
            case 16:
                return FamilyTreeView.positionedMembersLogLine();
            case 17:
                return FamilyTreeView.describeFocusedMemberChange();
            case 18:
                return FamilyTreeView.positionedMembersEndMessage();
            case 19:
                return FamilyTreeView.describeTreeViewState();
            case 20:
                return FamilyTreeView.drawFamilyTreesStartMessage();
            case 21:
                return FamilyTreeView.describeFamilyTreeDrawing();
            // 22 to 27 are the click-named calls, and 26 sits among them.
            case 22:
                return FamilyTreeView.clickNoSelectionMessage();
            case 23:
                return FamilyTreeView.clickDebugHeader();
            case 24:
                return FamilyTreeView.clickStartMessage();
            case 25:
                return FamilyTreeView.clickResultMessage();
            case 26:
                return FamilyTreeView.handleClickMessage();
            case 27:
                return FamilyTreeView.clickToggleMessage();
            case 28:
                return FamilyTreeView.describeFitToScreen();
            // Because it is the default, adding a new case above shifts nothing, but a caller
            // passing an id that is not yet handled silently gets this call.
            default:
                return FamilyTreeView.focusMessage();
        }
    }
}

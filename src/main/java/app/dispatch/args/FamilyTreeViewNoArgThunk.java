/*
 * Maps an integer selector to one of thirty no-argument static methods on FamilyTreeView and
 * returns what that method returns. The selector is the only state and is fixed in the
 * constructor, so instances with the same selector behave the same, and no view or model is held.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import callbacks.NoArgCallback;

/**
 * Dispatches to the no-argument {@link FamilyTreeView} call chosen by {@code selector}.
 */
public final class FamilyTreeViewNoArgThunk implements NoArgCallback {

    /**
     * Valid explicit values run from 0 to 28; any other value is treated as the default case.
     */
    public final int selector;

    public FamilyTreeViewNoArgThunk(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The target method is called again on each invoke(), so nothing from an earlier call is
        // cached. Selectors 29, 100 and -5 all land on focusedMemberClearMessage.
        switch (selector) {
            case 0: return FamilyTreeView.describeLayoutCalculatorInit();
            case 1: return FamilyTreeView.layoutInitializedMessage();
            case 2: return FamilyTreeView.describeMemberLookup();
            case 3: return FamilyTreeView.findMemberNoneMessage();
            case 4: return FamilyTreeView.memberLookupMessage();
            case 5: return FamilyTreeView.describeMemberSort();
            case 6: return FamilyTreeView.describeMemberSearch();
            case 7: return FamilyTreeView.describeSearchReset();
            case 8: return FamilyTreeView.memberHitMessage();
            case 9: return FamilyTreeView.settingsRefreshStartMessage();
            case 10: return FamilyTreeView.refreshSettingsMessage();
            case 11: return FamilyTreeView.applySettingsMessage();
            case 12: return FamilyTreeView.settingsUnchangedMessage();
            case 13: return FamilyTreeView.overlapNoneMessage();
            case 14: return FamilyTreeView.overlapCheckMessage();
            case 15: return FamilyTreeView.describeOverlapCheck();
            case 16: return FamilyTreeView.describeOverlapResult();
            case 17: return FamilyTreeView.resetLoadingMessage();
            case 18: return FamilyTreeView.updateDeathDatesMessage();
            case 19: return FamilyTreeView.deathDatesDoneMessage();
            case 20: return FamilyTreeView.endLoadingMessage();
            case 21: return FamilyTreeView.focusedMemberResetMessage();
            case 22: return FamilyTreeView.focusRequestMessage();
            case 23: return FamilyTreeView.focusedMemberLastMessage();
            case 24: return FamilyTreeView.describeFocusedMemberSelection();
            case 25: return FamilyTreeView.focusedMemberNullMessage();
            case 26: return FamilyTreeView.describeSizeChange();
            case 27: return FamilyTreeView.describeSizeChanged();
            case 28: return FamilyTreeView.membersToShowMessage();
            default: return FamilyTreeView.focusedMemberClearMessage();
        }
    }
}

/*
 * Holds only a selector and, when invoked, calls one of thirty parameterless static methods on the
 * tree view, the level state manager or the node renderer, returning its result. With no captured
 * data, two instances with the same selector behave identically. Each invoke() goes back to the
 * static method, so results can differ between calls if that method's output does.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.LevelStateManager;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;

import functions.NoArgFunction;

public final class NoArgCall implements NoArgFunction {
    // selects the method that invoke() calls
    public final int selector;

    /**
     * The single int is stored as the selector; the object has no other state and nothing changes
     * it after construction. No range check is made.
     */
    public NoArgCall(int i) {
        this.selector = i;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        // Cases 0 to 21 go to FamilyTreeView, 22 and 23 to LevelStateManager, 24 to 28 and the
        // default to PersonNodeRenderer. Selector 29, or any value outside 0..28 such as -1, lands
        // on the default.
        switch (this.selector) {
            case 0:
                return FamilyTreeView.membersToShowEmptyMessage();
            case 1:
                return FamilyTreeView.membersToShowFinalMessage();
            case 2:
                return FamilyTreeView.membersToShowResultMessage();
            case 3:
                return FamilyTreeView.smartCenterMessage2();
            case 4:
                return FamilyTreeView.describeSmartCenter();
            case 5:
                return FamilyTreeView.smartCenterMessage();
            case 6:
                return FamilyTreeView.describeFilteredMembers();
            case 7:
                return FamilyTreeView.onDrawLogMessage();
            case 8:
                return FamilyTreeView.onDrawFinishedMessage();
            case 9:
                return FamilyTreeView.describeTouchEvent();
            case 10:
                return FamilyTreeView.touchEventMessage();
            case 11:
                return FamilyTreeView.cleanRenderMessage();
            case 12:
                return FamilyTreeView.cleanRenderStartMessage();
            case 13:
                return FamilyTreeView.focusedMemberSwapMessage();
            case 14:
                return FamilyTreeView.describeBitmapSave();
            case 15:
                return FamilyTreeView.saveBitmapMessage();
            case 16:
                return FamilyTreeView.renderStartLogMessage();
            case 17:
                return FamilyTreeView.bitmapRenderMessage();
            case 18:
                return FamilyTreeView.connectionsDrawingLogMessage();
            case 19:
                return FamilyTreeView.renderCompleteMessage();
            case 20:
                return FamilyTreeView.canvasDrawMessage();
            case 21:
                return FamilyTreeView.exportDimensionsStartMessage();
            case 22:
                return LevelStateManager.describeTreeReset();
            case 23:
                return LevelStateManager.describeBoundsInvalidated();
            case 24:
                return PersonNodeRenderer.describeThemeColorsUpdating();
            case 25:
                return PersonNodeRenderer.describeThemeColorsUpdated();
            case 26:
                return PersonNodeRenderer.describeCacheCleared();
            case 27:
                return PersonNodeRenderer.describeRefreshingSettings();
            case 28:
                return PersonNodeRenderer.describeSettingsFullyRefreshed();
            default:
                return PersonNodeRenderer.describeUnchangedSettings();
        }
    }
}

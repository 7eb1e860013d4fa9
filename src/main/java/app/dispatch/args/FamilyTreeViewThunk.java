/*
 * Stores a FamilyTreeView and a selector, then on invoke() passes the view to one of thirty static
 * FamilyTreeView methods and returns its result. Only the reference is kept, so the method sees
 * the view's state at invoke time, not at construction. Unlike FamilyTreeViewRunnable, this class
 * yields a value through the NoArgCallback contract.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import callbacks.NoArgCallback;

/**
 * Captures a family tree view and dispatches to the call chosen by {@code selector}.
 */
public final class FamilyTreeViewThunk implements NoArgCallback {

    /**
     * Values 0 to 28 select explicit cases. The field is final, so an instance always dispatches
     * to the same method.
     */
    public final int selector;
    /**
     * The view passed to every target. It is not checked for null here, so a null reaches the
     * chosen method as is.
     */
    public final FamilyTreeView firstArg;

    public FamilyTreeViewThunk(FamilyTreeView view, int selector) {
        this.selector = selector;
        this.firstArg = view;
    }

    @Override
    public final Object invoke() {
        // Each case returns directly, so there is no fall-through; selector 29 or any out-of-range
        // value calls focusPendingMessage.
        switch (selector) {
            case 0: return FamilyTreeView.focusedMemberRefreshMessage(firstArg);
            case 1: return FamilyTreeView.drawFamilyTreesMessage(firstArg);
            case 2: return FamilyTreeView.kinshipFocusMessage(firstArg);
            case 3: return FamilyTreeView.describeKinshipForFocusedPerson(firstArg);
            case 4: return FamilyTreeView.describeThemeColors(firstArg);
            case 5: return FamilyTreeView.focusedMemberViewStateMessage(firstArg);
            case 6: return FamilyTreeView.centerInViewLogLine(firstArg);
            case 7: return FamilyTreeView.focusedUnitLogLine(firstArg);
            case 8: return FamilyTreeView.focusedMemberStatus(firstArg);
            case 9: return FamilyTreeView.fitTreeMessage(firstArg);
            case 10: return FamilyTreeView.scrollLimitsMessage(firstArg);
            case 11: return FamilyTreeView.describeScrollLimitEnforcement(firstArg);
            case 12: return FamilyTreeView.describeScrollLimitBounds(firstArg);
            case 13: return FamilyTreeView.scrollLimitsLogMessage(firstArg);
            case 14: return FamilyTreeView.createNodeRendererCallback(firstArg);
            case 15: return FamilyTreeView.describeFocusedMember2(firstArg);
            case 16: return FamilyTreeView.describeSettingsRefresh(firstArg);
            case 17: return FamilyTreeView.focusedMemberLogMessage(firstArg);
            case 18: return FamilyTreeView.describeFocusedMember(firstArg);
            case 19: return FamilyTreeView.membersToShowLogMessage(firstArg);
            case 20: return FamilyTreeView.membersToShowCountMessage(firstArg);
            case 21: return FamilyTreeView.membersToShowViewMessage(firstArg);
            case 22: return FamilyTreeView.membersToShowDoneMessage(firstArg);
            case 23: return FamilyTreeView.describeSmartCenterTarget(firstArg);
            case 24: return FamilyTreeView.focusedMemberCenterMessage(firstArg);
            case 25: return FamilyTreeView.describeDrawState(firstArg);
            case 26: return FamilyTreeView.onDrawMessage(firstArg);
            case 27: return FamilyTreeView.setFocusedMemberMessage(firstArg);
            case 28: return FamilyTreeView.cleanRenderDoneMessage(firstArg);
            default: return FamilyTreeView.focusPendingMessage(firstArg);
        }
    }
}

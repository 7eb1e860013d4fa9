/*
 * Passes a stored TreeGroupMember to one of four static methods chosen by selector and returns the
 * result: 0 and 1 go to TreeGroupRingView, and the rest go to FamilyTreeSelectionHelper.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupMember;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView;

import callbacks.NoArgCallback;

/**
 * Captures a tree group member and dispatches to the call chosen by {@code selector}.
 */
public final class TreeGroupMemberThunk implements NoArgCallback {

    public final int selector;
    public final TreeGroupMember firstArg;

    public TreeGroupMemberThunk(TreeGroupMember member, int selector) {
        this.selector = selector;
        this.firstArg = member;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 2 are explicit; 3 and any out-of-range value call
        // groupMemberLongPressMessage, whose result is returned unchanged.
        switch (selector) {
            case 0: return TreeGroupRingView.getMemberTapMessage(firstArg);
            case 1: return TreeGroupRingView.getLongPressMessage(firstArg);
            case 2: return FamilyTreeSelectionHelper.groupMemberClickMessage(firstArg);
            default: return FamilyTreeSelectionHelper.groupMemberLongPressMessage(firstArg);
        }
    }
}

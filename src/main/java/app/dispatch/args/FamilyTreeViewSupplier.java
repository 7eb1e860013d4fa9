/*
 * Wraps a FamilyTreeView so that invoke() can later hand it to one of four static methods chosen
 * by switchId, returning whatever that method gives back.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import functions.Function0;

public final class FamilyTreeViewSupplier implements Function0 {
    public final int switchId;
    public final FamilyTreeView view;

    public FamilyTreeViewSupplier(FamilyTreeView familyTreeView, int switchId) {
        this.switchId = switchId;
        this.view = familyTreeView;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return FamilyTreeView.renderToBitmapViewMessage(this.view);
            case 1:
                return FamilyTreeView.drawToCanvasLogMessage(this.view);
            case 2:
                return FamilyTreeView.focusedMemberViewMessage(this.view);
            // Any id other than 0 to 2 ends here. It is the only branch that calls into
            // TreeViewContextMenu rather than FamilyTreeView.
            default:
                return TreeViewContextMenu.treeViewSetLogMessage(this.view);
        }
    }
}

/*
 * Captures what is needed to render a node label in either the tree-list or the tree-view context
 * menu: two floats, a string, the menu and the node or person. Each constructor fixes the branch,
 * and invoke forwards the captured values with the Composer and int.
 */
package app.ui.menuadapters;

import androidx.compose.runtime.Composer;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;

import kotlin.jvm.functions.Function2;

public final class TreeNodeLabelAction implements Function2 {
    public final float after;
    public final float info;
    public final Object kind;
    public final Object name;
    public final int number;
    public final String where;

    /**
     * Sets number to 0, which pairs the list menu with a FamilyTreeNode so the casts in invoke
     * hold.
     */
    public TreeNodeLabelAction(float f, float f2, TreeListContextMenu treeListContextMenu, FamilyTreeNode familyTreeNode, String str) {
        this.number = 0;
        this.after = f;
        this.info = f2;
        this.kind = treeListContextMenu;
        this.name = familyTreeNode;
        this.where = str;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The two targets take the same values in different orders. The list call gets after,
        // info, menu, node and then where. The view call gets after, info, where, then menu and
        // person.
        switch (number) {
            case 0:
                return TreeListContextMenu.menuBounds$lambda$0(after, info, (TreeListContextMenu) kind, (FamilyTreeNode) name, this.where, (Composer) p0, ((Integer) p1).intValue());
            default:
                return TreeViewContextMenu.invoke$lambda$1(after, info, this.where, (TreeViewContextMenu) kind, (PersonDisplay) name, (Composer) p0, ((Integer) p1).intValue());
        }
    }

    /**
     * Sets number to 1, which pairs the view menu with a PersonDisplay for the default branch.
     */
    public TreeNodeLabelAction(float f, float f2, String str, TreeViewContextMenu treeViewContextMenu, PersonDisplay personDisplay) {
        this.number = 1;
        this.after = f;
        this.info = f2;
        this.where = str;
        this.kind = treeViewContextMenu;
        this.name = personDisplay;
    }
}

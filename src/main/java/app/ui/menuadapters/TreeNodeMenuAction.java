/*
 * Builds composable action rows for the tree-list or tree-view context menu from five floats, a
 * string, the menu and its node or person. The branch is fixed by which constructor runs, and
 * invoke passes everything on with the Composer and int.
 */
package app.ui.menuadapters;

import androidx.compose.runtime.Composer;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;

import kotlin.jvm.functions.Function2;

public final class TreeNodeMenuAction implements Function2 {
    public final float after;
    public final Object count;
    public final float end;
    public final float info;
    public final Object item;
    public final float kind;
    public final int message;
    public final String name;
    public final float start;

    /**
     * Tree-view constructor: sets message to 1 and stores the five floats in order into info,
     * kind, after, start and end, so the default branch can cast count and item.
     */
    public TreeNodeMenuAction(float f, float f2, float f3, float f4, float f5, String str, TreeViewContextMenu treeViewContextMenu, PersonDisplay personDisplay) {
        this.message = 1;
        this.info = f;
        this.kind = f2;
        this.after = f3;
        this.start = f4;
        this.end = f5;
        this.name = str;
        this.count = treeViewContextMenu;
        this.item = personDisplay;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both branches pass the five floats in constructor order. The list target then takes
        // menu, node and string, while the view target takes the string before the menu and
        // person.
        switch (message) {
            case 0:
                return TreeListContextMenu.actions$lambda$0(info, kind, after, start, end, (TreeListContextMenu) count, (FamilyTreeNode) item, name, (Composer) p0, ((Integer) p1).intValue());
            default:
                return TreeViewContextMenu.invoke$lambda$0(info, kind, after, start, end, name, (TreeViewContextMenu) count, (PersonDisplay) item, (Composer) p0, ((Integer) p1).intValue());
        }
    }

    /**
     * Tree-list constructor: sets message to 0, and its menu and node come before the string,
     * unlike the tree-view constructor.
     */
    public TreeNodeMenuAction(float f, float f2, float f3, float f4, float f5, TreeListContextMenu treeListContextMenu, FamilyTreeNode familyTreeNode, String str) {
        this.message = 0;
        this.info = f;
        this.kind = f2;
        this.after = f3;
        this.start = f4;
        this.end = f5;
        this.count = treeListContextMenu;
        this.item = familyTreeNode;
        this.name = str;
    }
}

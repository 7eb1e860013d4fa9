/*
 * Lets three menu classes render a single menu item as a composable two-argument callback. Eight
 * item values captured at construction are passed, with the Composer and int, to the item renderer
 * of the menu chosen by kind.
 */
package app.ui.menuadapters;

import androidx.compose.runtime.Composer;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TrashContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MenuContextAction implements Function2 {
    public final int action;
    public final boolean after;
    public final int id;
    public final Object info;
    public final int kind;
    public final float name;
    public final float option;
    public final int start;
    public final String label;
    public final Function0 onClick;

    /**
     * Arguments map in order to start, label, name, option, after, onClick, id and action. The
     * last argument is the selector, and invoke passes the eight item values back in this same
     * order.
     */
    public MenuContextAction(Object obj, int i, String str, float f, float f2, boolean z, Function0 function0, int i2, int i3, int i4) {
        this.kind = i4;
        this.info = obj;
        this.start = i;
        this.label = str;
        this.name = f;
        this.option = f2;
        this.after = z;
        this.onClick = function0;
        this.id = i2;
        this.action = i3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The captured info is cast to the menu class of the chosen branch. Kind 0 therefore needs
        // a TrashContextMenu, kind 1 a TreeListContextMenu, and any other kind a TreeViewFabMenu,
        // or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return TrashContextMenu.recomposeTrashMenuItem((TrashContextMenu) this.info, this.start, this.label, this.name, this.option, this.after, this.onClick, this.id, this.action, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                return TreeListContextMenu.menuItemContent((TreeListContextMenu) this.info, this.start, this.label, this.name, this.option, this.after, this.onClick, this.id, this.action, (Composer) p0, ((Integer) p1).intValue());
            default:
                return TreeViewFabMenu.recomposeMenuItem((TreeViewFabMenu) this.info, this.start, this.label, this.name, this.option, this.after, this.onClick, this.id, this.action, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}

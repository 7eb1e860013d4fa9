/*
 * Captures every argument a menu-item composable needs, so the item can later be invoked with only
 * the two slot arguments. Opcode 0 casts the stored menu to TreeListFabMenu and calls
 * recomposeMenuItem. Any other value casts it to TreeViewContextMenu and calls menuItem. Both
 * calls forward the same stored values plus the m_2 and Integer received by invoke.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;

import he.a_2;
import he.e_2;

import z2.m_2;

public final class MenuSlotFunction implements e_2 {
    public final int opcode;
    public final int flags;
    public final int itemId;
    public final String label;
    public final Object menu;
    public final float value1;
    public final boolean value2;
    public final float value3;
    public final float value4;
    public final a_2 onDismiss;

    /**
     * The calls pass values in this constructor's parameter order (enabled, height, horizontal,
     * vertical), which is why value2 comes before value1 in them.
     */
    public MenuSlotFunction(Object menu, int itemId, String content, boolean enabled, float height, float horizontal, float vertical, a_2 composable, int flags, int opcode) {
        this.opcode = opcode;
        this.menu = menu;
        this.itemId = itemId;
        this.label = content;
        this.value2 = enabled;
        this.value1 = height;
        this.value3 = horizontal;
        this.value4 = vertical;
        this.onDismiss = composable;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.opcode) {
            case 0:
                TreeListFabMenu fabMenu = (TreeListFabMenu) this.menu;
                return TreeListFabMenu.recomposeMenuItem(fabMenu, this.itemId, this.label, this.value2, this.value1, this.value3, this.value4, this.onDismiss, this.flags, ((m_2) p1), ((Integer) p2).intValue());
            default:
                TreeViewContextMenu contextMenu = (TreeViewContextMenu) this.menu;
                return TreeViewContextMenu.menuItem(contextMenu, this.itemId, this.label, this.value2, this.value1, this.value3, this.value4, this.onDismiss, this.flags, ((m_2) p1), ((Integer) p2).intValue());
        }
    }
}

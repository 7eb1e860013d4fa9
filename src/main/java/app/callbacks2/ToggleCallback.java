/*
 * Binds a he.c_2 callback and a boolean to one of several zero-argument actions chosen by mode.
 * Modes 0, 2, 3 and 4 forward both values to tab or menu functions, while mode 1 and every other
 * value invoke the callback directly with the inverted flag.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContentKt;

import ud.w_2;

public final class ToggleCallback implements he.a_2 {
    public final int mode;
    public final he.c_2 callback;
    public final boolean flag;

    public ToggleCallback(he.c_2 callback, boolean flag, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.flag = flag;
    }

    /**
     * Takes the same fields as the constructor above in another parameter order, and mode is not
     * checked.
     */
    public ToggleCallback(boolean flag, he.c_2 callback, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ParentRelationshipTabContentKt.b(this.callback, this.flag);
            case 1:
                // Passes the negation of flag, so true sends false and false sends true.
                this.callback.invoke(Boolean.valueOf(!this.flag));
                return w_2.a;
            case 2:
                return TreeListFabMenu.z(this.callback, this.flag);
            case 3:
                return TreeListFabMenu.u(this.callback, this.flag);
            case 4:
                return TreeListFabMenu.v(this.callback, this.flag);
            default:
                // Does the same inversion as mode 1 and is reached by any mode outside 0 to 4,
                // such as 5.
                this.callback.invoke(Boolean.valueOf(!this.flag));
                return w_2.a;
        }
    }
}

/*
 * Presents parameterless menu actions from five menu classes as Kotlin no-argument callbacks. The
 * static target is chosen by the integer captured at construction. Each branch just calls its
 * helper and returns the result.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TrashContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;

import kotlin.jvm.functions.Function0;

public final class MenuNoArgDispatch implements Function0 {
    /**
     * Holds the branch selector, despite its name; it never changes after construction.
     */
    public final int info;

    public MenuNoArgDispatch(int i) {
        this.info = i;
    }

    @Override
    public final Object invoke() {
        // Case numbers do not match lambda suffixes. In the person menu helper, 0 to 3 reach
        // lambdas 2 to 5, 4 to 6 reach 7 to 9, and 7 and 8 reach 0 and 1. Kinds 12 to 22 call
        // fab-menu lambda number kind minus 12. Kinds 23 to 28 call tree-view lambda kind minus
        // 23, and the default calls lambda 6.
        switch (this.info) {
            case 0:
                return PersonMenuHelper.invoke$lambda$2();
            case 1:
                return PersonMenuHelper.invoke$lambda$3();
            case 2:
                return PersonMenuHelper.invoke$lambda$4();
            case 3:
                return PersonMenuHelper.invoke$lambda$5();
            case 4:
                return PersonMenuHelper.invoke$lambda$7();
            case 5:
                return PersonMenuHelper.invoke$lambda$8();
            case 6:
                return PersonMenuHelper.invoke$lambda$9();
            case 7:
                return PersonMenuHelper.invoke$lambda$0();
            case 8:
                return PersonMenuHelper.invoke$lambda$1();
            case 9:
                // Kind 9 calls the trash menu action; kinds 10 and 11 call the two tree-list
                // context menu lambdas.
                return TrashContextMenu.onAction();
            case 10:
                return TreeListContextMenu.onAction$lambda$0();
            case 11:
                return TreeListContextMenu.onAction$lambda$1();
            case 12:
                return TreeListFabMenu.onAction$lambda$0();
            case 13:
                return TreeListFabMenu.onAction$lambda$1();
            case 14:
                return TreeListFabMenu.onAction$lambda$2();
            case 15:
                return TreeListFabMenu.onAction$lambda$3();
            case 16:
                return TreeListFabMenu.onAction$lambda$4();
            case 17:
                return TreeListFabMenu.onAction$lambda$5();
            case 18:
                return TreeListFabMenu.onAction$lambda$6();
            case 19:
                return TreeListFabMenu.onAction$lambda$7();
            case 20:
                return TreeListFabMenu.onAction$lambda$8();
            case 21:
                return TreeListFabMenu.onAction$lambda$9();
            case 22:
                return TreeListFabMenu.onAction$lambda$10();
            case 23:
                return TreeViewContextMenu.onAction$lambda$0();
            case 24:
                return TreeViewContextMenu.onAction$lambda$1();
            case 25:
                return TreeViewContextMenu.onAction$lambda$2();
            case 26:
                return TreeViewContextMenu.onAction$lambda$3();
            case 27:
                return TreeViewContextMenu.onAction$lambda$4();
            case 28:
                return TreeViewContextMenu.onAction$lambda$5();
            default:
                return TreeViewContextMenu.onAction$lambda$6();
        }
    }
}

/*
 * Function1 that forwards a selected FAB menu action, with a captured scope, sheet state and menu,
 * to the tree list or tree view FAB handler chosen by variant.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import kotlin.jvm.functions.Function1;

import ue.u_2;

import v2.q8_2;

public final class SelectionActionCallback implements Function1 {

    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final u_2 scope;
    public final q8_2 sheetState;
    public final Object menu;

    public SelectionActionCallback(u_2 scope, q8_2 sheetState, Object obj, int i) {
        this.variant = i;
        this.scope = scope;
        this.sheetState = sheetState;
        this.menu = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 casts menu to TreeListFabMenu and the argument to TreeSelectionAction; any
        // other value uses TreeViewFabMenu and FabMenuAction, so the menu object and variant must
        // agree.
        switch (this.variant) {
            case 0:
                return TreeListFabMenu.onSelectionAction(this.scope, this.sheetState, (TreeListFabMenu) this.menu, (TreeListFabMenu.TreeSelectionAction) obj);
            default:
                return TreeViewFabMenu.onFabMenuAction(this.scope, this.sheetState, (TreeViewFabMenu) this.menu, (TreeViewFabMenu.FabMenuAction) obj);
        }
    }
}

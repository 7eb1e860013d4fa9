/*
 * Function0 that resolves a stored enum action through one of three menu classes chosen by
 * variant, so an action can be captured now and resolved later.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import kotlin.jvm.functions.Function0;

public final class EnumActionCallback implements Function0 {

    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final Enum action;

    public EnumActionCallback(Enum<?> action, int i) {
        this.variant = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 are exact; every other value is treated as
        // TreeViewFabMenu.FabMenuAction, so the stored enum must match the variant or the cast
        // fails.
        switch (this.variant) {
            case 0:
                return TreeListFabMenu.resolveSelectionAction((TreeListFabMenu.TreeSelectionAction) this.action);
            case 1:
                return TreeViewContextMenu.resolveContextMenuAction((TreeViewContextMenu.ContextMenuAction) this.action);
            default:
                return TreeViewFabMenu.resolveFabMenuAction((TreeViewFabMenu.FabMenuAction) this.action);
        }
    }
}

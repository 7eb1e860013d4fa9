/*
 * Function1 that sends a chosen context-menu action to either the tree list or the tree view
 * context menu handler, binding the menu and its subject at construction and taking the action as
 * the invoke argument.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlin.jvm.functions.Function1;

public final class ContextActionCallback implements Function1 {

    // Selects which of the merged lambda bodies runs
    public final int variant;
    /**
     * Typed as Object so one class can hold either menu kind; the variant decides the cast.
     */
    public final Object menu;
    public final Object subject;

    public ContextActionCallback(int i, Object obj, Object obj2) {
        this.variant = i;
        this.menu = obj;
        this.subject = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 expects a TreeListContextMenu, a FamilyTreeNode and a TreeContextAction; every
        // other value expects a TreeViewContextMenu, a PersonDisplay and a ContextMenuAction, and
        // mismatched objects throw ClassCastException.
        switch (this.variant) {
            case 0:
                return TreeListContextMenu.onTreeContextAction((TreeListContextMenu) this.menu, (FamilyTreeNode) this.subject, (TreeListContextMenu.TreeContextAction) obj);
            default:
                return TreeViewContextMenu.onPersonContextAction((TreeViewContextMenu) this.menu, (PersonDisplay) this.subject, (TreeViewContextMenu.ContextMenuAction) obj);
        }
    }
}

/*
 * Single-method callback receiving a TreeAction and the FamilyTreeNode it targets.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;

public interface TreeContextMenuProvider {
    void onTreeAction(TreeAction treeAction, FamilyTreeNode treeNode);
}

package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import android.view.View;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import kotlin.jvm.functions.Function1;

/**
 * Person context menu for the tree view; the set*Listener methods register the handlers each
 * action uses.
 */
public interface ContextMenuProvider {
    void dismissContextMenu();

    void onBookmarkToggleClicked(PersonDisplay person);

    void onDeleteClicked(PersonDisplay person);

    void onEditClicked(PersonDisplay person);

    void onEditRelationsClicked(PersonDisplay person);

    void onPermanentDeleteClicked(PersonDisplay person);

    void onRestoreClicked(PersonDisplay person);

    /**
     * Copy-id and link-toggle have a listener setter here but no matching on*Clicked method.
     */
    void setOnBookmarkToggleClickListener(Function1 listener);

    void setOnCopyIdClickListener(Function1 listener);

    void setOnDeleteClickListener(Function1 listener);

    void setOnEditClickListener(Function1 listener);

    void setOnEditRelationsClickListener(Function1 listener);

    void setOnLinkToggleClickListener(Function1 listener);

    void setOnPermanentDeleteClickListener(Function1 listener);

    void setOnRestoreClickListener(Function1 listener);

    void setTreeView(FamilyTreeView treeView);

    void showContextMenu(View anchorView, float relX, float relY, PersonDisplay person);
}

/*
 * Contract for a person context menu tied to a FamilyTreeView. Callers register one listener per
 * action, each receiving the affected PersonDisplay, attach the tree view with setTreeView, and
 * open the menu with showContextMenu or close it with dismissContextMenu. The on...Clicked methods
 * trigger an action for a given person.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import android.view.View;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ContextMenuProvider {
    void dismissContextMenu();

    /**
     * Copy-id and link-toggle have listener setters below but no matching click method in this
     * contract.
     */
    void onBookmarkToggleClicked(PersonDisplay person);

    void onDeleteClicked(PersonDisplay person);

    void onEditClicked(PersonDisplay person);

    void onEditRelationsClicked(PersonDisplay person);

    void onPermanentDeleteClicked(PersonDisplay person);

    void onRestoreClicked(PersonDisplay person);

    /**
     * Each setter takes a callback that is handed the person the action applies to and returns
     * Unit.
     */
    void setOnBookmarkToggleClickListener(Function1<PersonDisplay, Unit> listener);

    void setOnCopyIdClickListener(Function1<PersonDisplay, Unit> listener);

    void setOnDeleteClickListener(Function1<PersonDisplay, Unit> listener);

    void setOnEditClickListener(Function1<PersonDisplay, Unit> listener);

    void setOnEditRelationsClickListener(Function1<PersonDisplay, Unit> listener);

    void setOnLinkToggleClickListener(Function1<PersonDisplay, Unit> listener);

    void setOnPermanentDeleteClickListener(Function1<PersonDisplay, Unit> listener);

    void setOnRestoreClickListener(Function1<PersonDisplay, Unit> listener);

    void setTreeView(FamilyTreeView treeView);

    /**
     * Takes the anchor view, a float x/y pair and the person whose actions the menu offers.
     */
    void showContextMenu(View anchorView, float relX, float relY, PersonDisplay person);
}

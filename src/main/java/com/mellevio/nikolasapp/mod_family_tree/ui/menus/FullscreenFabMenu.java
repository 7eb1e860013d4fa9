/*
 * Builds and shows a popup menu anchored to a floating action button on the family tree screen,
 * reading current toggle states from the activity and its tree view to set check marks, and maps
 * each tapped item id back to an activity or tree-view call. Items are rebuilt on every show call,
 * so check marks reflect state at the moment the popup opens. Item ids 1 to 6 link show and the
 * click handler and must stay in step.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenFabMenu {
    private final FamilyTreeActivity activity;
    private final Context context;

    public FullscreenFabMenu(Context context, FamilyTreeActivity activity) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = context;
        this.activity = activity;
    }

    /**
     * Returns true for the six known ids so the popup treats the click as consumed, and false for
     * any other id. Toggle cases read the current tree-view flag and write its negation, e.g.
     * context mode enabled becomes disabled.
     */
    private static final boolean onMenuItemClick(FullscreenFabMenu menu, MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                menu.activity.toggleFullscreenMode();
                break;
            case 2:
                menu.activity.toggleKinshipMode();
                break;
            case 3:
                // Id 3 is labelled as showing IDs and flips the tree view's context mode.
                menu.activity.getTreeView().setContextMode(!menu.activity.getTreeView().isContextModeEnabled());
                break;
            case 4:
                menu.activity.getTreeView().setLinkedPersonsVisible(!menu.activity.getTreeView().isLinkedPersonsVisible());
                break;
            case 5:
                menu.activity.handleFitToWindow();
                break;
            case 6:
                menu.activity.showTreeSelectionOverview();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * A new PopupMenu is created on each call; nothing is kept between calls.
     */
    public final void show(FloatingActionButton anchor) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        PopupMenu popupMenu = new PopupMenu(this.context, anchor);
        Menu menu = popupMenu.getMenu();
        // Plain action with no check mark; the order arguments 0 to 5 set display order separately
        // from the ids.
        menu.add(0, 1, 0, this.context.getString(R.string.action_normal_view));
        MenuItem kinshipItem = menu.add(0, 2, 1, this.context.getString(R.string.action_show_kinship));
        kinshipItem.setCheckable(true);
        // Check states come from live state, so reopening after a toggle shows the new value.
        kinshipItem.setChecked(this.activity.getKinshipModeStatus());
        MenuItem idsItem = menu.add(0, 3, 2, this.context.getString(R.string.action_show_ids));
        idsItem.setCheckable(true);
        idsItem.setChecked(this.activity.getTreeView().isContextModeEnabled());
        MenuItem linkedItem = menu.add(0, 4, 3, this.context.getString(R.string.action_show_linked));
        linkedItem.setCheckable(true);
        linkedItem.setChecked(this.activity.getTreeView().isLinkedPersonsVisible());
        menu.add(0, 5, 4, this.context.getString(R.string.action_fit_to_window));
        menu.add(0, 6, 5, this.context.getString(R.string.action_tree_overview));
        // The listener passes this instance to the static handler so it can reach the activity.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return FullscreenFabMenu.onMenuItemClick(FullscreenFabMenu.this, menuItem);
            }
        });
        popupMenu.show();
    }
}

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
     * Ids 1 to 6 must match those added in show(). Any other id returns false, so the popup treats
     * the click as not handled.
     */
    private static final boolean show$lambda$1(FullscreenFabMenu fullscreenFabMenu, MenuItem it) {
        switch (it.getItemId()) {
            case 1:
                fullscreenFabMenu.activity.toggleFullscreenMode();
                break;
            case 2:
                fullscreenFabMenu.activity.toggleKinshipMode();
                break;
            case 3:
                // The new value is read from the tree view, not from the item, so the toggle stays
                // right even if the state changed elsewhere.
                fullscreenFabMenu.activity.getTreeView().setContextMode(!fullscreenFabMenu.activity.getTreeView().isContextModeEnabled());
                break;
            case 4:
                fullscreenFabMenu.activity.getTreeView().setLinkedPersonsVisible(!fullscreenFabMenu.activity.getTreeView().isLinkedPersonsVisible());
                break;
            case 5:
                fullscreenFabMenu.activity.handleFitToWindow();
                break;
            case 6:
                fullscreenFabMenu.activity.showTreeSelectionOverview();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * A new popup is built on each call, so the three checkable items show the activity and tree
     * view state at the moment it opens.
     */
    public final void show(FloatingActionButton anchor) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        PopupMenu popupMenu = new PopupMenu(this.context, anchor);
        Menu menuMenu = popupMenu.getMenu();
        // The third argument fixes display order (0 to 5), separate from the item id the click
        // handler switches on.
        menuMenu.add(0, 1, 0, this.context.getString(R.string.action_normal_view));
        MenuItem menuItemAdd = menuMenu.add(0, 2, 1, this.context.getString(R.string.action_show_kinship));
        menuItemAdd.setCheckable(true);
        menuItemAdd.setChecked(this.activity.getKinshipModeStatus());
        MenuItem menuItemAdd2 = menuMenu.add(0, 3, 2, this.context.getString(R.string.action_show_ids));
        menuItemAdd2.setCheckable(true);
        menuItemAdd2.setChecked(this.activity.getTreeView().isContextModeEnabled());
        MenuItem menuItemAdd3 = menuMenu.add(0, 4, 3, this.context.getString(R.string.action_show_linked));
        menuItemAdd3.setCheckable(true);
        menuItemAdd3.setChecked(this.activity.getTreeView().isLinkedPersonsVisible());
        menuMenu.add(0, 5, 4, this.context.getString(R.string.action_fit_to_window));
        menuMenu.add(0, 6, 5, this.context.getString(R.string.action_tree_overview));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return FullscreenFabMenu.show$lambda$1(FullscreenFabMenu.this, menuItem);
            }
        });
        popupMenu.show();
    }
}

/*
 * Adapts a menu item selection on a bottom navigation view to one static helper, passing along the
 * view, the host activity and a case number. caseId is not branched on here; the helper receives
 * it and decides what to do with it.
 */
package app.dispatch5;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper;

import i.j;

import v9.i_2;

public final class BottomNavigationItemListener implements i_2 {
    /** Passed on to the helper to tell the listeners apart. */
    public final int caseId;
    public final BottomNavigationView view;
    public final j activity;

    public BottomNavigationItemListener(BottomNavigationView bottomNavigationView, j hostActivity, int i) {
        this.caseId = i;
        this.view = bottomNavigationView;
        this.activity = hostActivity;
    }

    @Override // v9.i_2
    public final boolean a(MenuItem menuItem) {
        int i = this.caseId;
        // The boolean result is returned unchanged, so the helper alone decides whether the
        // selection counts as handled.
        return BottomNavigationHelper.onNavigationItemSelected(i, this.view, this.activity, menuItem);
    }
}

/*
 * Runs one of three static MainActivity actions on the stored activity, chosen by a fixed
 * selector, and returns nothing.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;

/** Runs one of several MainActivity actions, selected by {@code value}. */
public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int value;

    /**
     * Selector 0 or 1 picks a specific action, and any other value runs the auto-login action.
     */
    public MainActivityRunnable(MainActivity mainActivity, int i) {
        this.value = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.value) {
            case 0:
                MainActivity.showDashboardDeferred(this.activity);
                return;
            case 1:
                MainActivity.continueCloudLogin(this.activity);
                return;
            // Handles selector 2 and any value outside 0 and 1.
            default:
                MainActivity.performAutoLoginDeferred(this.activity);
                return;
        }
    }
}

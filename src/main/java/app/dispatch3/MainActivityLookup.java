/*
 * Calls one of seven static MainActivity callbacks with the stored activity, chosen by a fixed
 * selector, and returns the callback's result unchanged.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;

/** Runs one of several MainActivity callbacks and returns its result, selected by {@code value}. */
public final class MainActivityLookup implements he.a_2 {
    public final MainActivity activity;
    public final int value;

    public MainActivityLookup(MainActivity mainActivity, int i) {
        this.value = i;
        this.activity = mainActivity;
    }

    /**
     * Selectors 0 to 5 each pick a callback; selector 6 and any other value reach the default
     * branch.
     */
    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return MainActivity.onShowAdminMenuRefreshRequest(this.activity);
            case 1:
                return MainActivity.onShowQRCodeScannerRequested(this.activity);
            case 2:
                return MainActivity.onDemoRegistrationChosen(this.activity);
            case 3:
                return MainActivity.onDemoDataToggleRequested(this.activity);
            case 4:
                return MainActivity.onActivityCallback(this.activity);
            case 5:
                return MainActivity.logCloudLoginStarted(this.activity);
            // Handles every selector outside 0 to 5, including negative values.
            default:
                return MainActivity.onDemoLoginSucceeded(this.activity);
        }
    }
}

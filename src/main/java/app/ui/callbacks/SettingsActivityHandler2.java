/*
 * A two-argument callback that enters one of three composable entry points on the captured
 * settings activity: the bottom navigation scaffold for selector 0, the compose root for 1, and
 * the navigation host for any other value. Only the composer and change flags come from the
 * caller.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity;

import functions.Function2;
import runtime.Composer;

public final class SettingsActivityHandler2 implements Function2 {
    public final int selector;
    public final SettingsActivity activity;

    public SettingsActivityHandler2(SettingsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }


    @Override
    public Object invoke(Object a, Object b) {
        switch (selector) {
            case 0:
                return SettingsActivity.bottomNavScaffold(activity, (Composer) a, (Integer) b);
            case 1:
                return SettingsActivity.composeRoot(activity, (Composer) a, (Integer) b);
            default:
                return SettingsActivity.composeNavigationHost(activity, (Composer) a, (Integer) b);
        }
    }
}

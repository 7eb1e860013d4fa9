/*
 * A two-argument callback that renders either the title bar (selector 0) or the back button (any
 * other selector) for a route key on the captured settings activity. Only the composer and change
 * flags come from the caller.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity;

import functions.Function2;
import runtime.Composer;

public final class SettingsActivityHandler implements Function2 {
    public final int selector;
    public final String key;
    public final SettingsActivity activity;

    public SettingsActivityHandler(String key, SettingsActivity activity, int selector) {
        this.selector = selector;
        this.key = key;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (selector) {
            case 0:
                return SettingsActivity.screenTitleBar(key, activity, (Composer) a, (Integer) b);
            default:
                return SettingsActivity.backButtonForRoute(key, activity, (Composer) a, (Integer) b);
        }
    }
}

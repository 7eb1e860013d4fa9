/*
 * Binds a SettingsActivity into a Function1 so that one-argument activity callbacks can be passed
 * around. invoke forwards the activity and the argument to one of three SettingsActivity lambdas
 * chosen by kind.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity;
import com.mellevio.nikolasapp.mod_core.settings.SettingsCategory;

import kotlin.jvm.functions.Function1;

import n7.t_2;

public final class SettingsActivityCallback implements Function1 {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsActivityCallback(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Context for kind 0, a t_2 for kind 1, and a SettingsCategory for
        // any other kind, or the cast throws ClassCastException.
        return switch (kind) {
            case 0 -> SettingsActivity.onCreate$lambda$1(activity, (Context) obj);
            case 1 -> SettingsActivity.setupNavigation$lambda$2(activity, (t_2) obj);
            default -> SettingsActivity.navigateToSettingsCategory$lambda$6(activity, (SettingsCategory) obj);
        };
    }
}

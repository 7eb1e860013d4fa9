/*
 * Binds a SettingsActivity into a no-argument Function0 that calls one of three
 * renderSettingsTopBar lambdas of that activity when invoked.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity;

import kotlin.jvm.functions.Function0;

public final class SettingsActivityProvider implements Function0 {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsActivityProvider(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 picks lambda 1 and 1 picks lambda 4, while every other value picks lambda 5.
        return switch (kind) {
            case 0 -> SettingsActivity.renderSettingsTopBar$lambda$1(activity);
            case 1 -> SettingsActivity.renderSettingsTopBar$lambda$4(activity);
            default -> SettingsActivity.renderSettingsTopBar$lambda$5(activity);
        };
    }
}

/*
 * Turns a Boolean switch change into a call on the appearance screen code, carrying the appearance
 * data, settings manager and a z2 value with it. kind 0 sends the Boolean to highContrastSwitch
 * and any other kind sends it to reducedAnimationsSwitch, and both receive the same three captured
 * fields first.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.data.AppearanceSettingsData;
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager;

import kotlin.jvm.functions.Function1;

public final class AppearanceToggleLambda implements Function1 {
    public final int kind;
    public final AppearanceSettingsData appearanceData;
    public final SettingsDataManager settingsManager;
    public final z2.x0_2 state;

    public AppearanceToggleLambda(AppearanceSettingsData appearanceData, SettingsDataManager settingsManager, z2.x0_2 state, int kind) {
        this.kind = kind;
        this.appearanceData = appearanceData;
        this.settingsManager = settingsManager;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed with booleanValue, so it must be a non-null Boolean.
        return switch (kind) {
            case 0 -> AppearanceSettingsScreenKt.highContrastSwitch(appearanceData, settingsManager, state, ((Boolean) obj).booleanValue());
            default -> AppearanceSettingsScreenKt.reducedAnimationsSwitch(appearanceData, settingsManager, state, ((Boolean) obj).booleanValue());
        };
    }
}

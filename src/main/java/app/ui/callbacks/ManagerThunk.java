/*
 * A zero-argument action that applies one of four theme choices through the appearance settings
 * screen, handing over the captured appearance data, settings manager and state holder. The
 * constructor's selector picks the theme: 0 for system, 1 for light, 2 for dark, and any other
 * value for the battery-based automatic theme.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.data.AppearanceSettingsData;
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager;

import functions.Function0;
import runtime.MutableState;

public final class ManagerThunk implements Function0 {
    public final int selector;
    public final AppearanceSettingsData appearanceData;
    public final SettingsDataManager settingsManager;
    public final MutableState stateHolder;

    public ManagerThunk(AppearanceSettingsData appearanceData, SettingsDataManager settingsManager, MutableState stateHolder, int selector) {
        this.selector = selector;
        this.appearanceData = appearanceData;
        this.settingsManager = settingsManager;
        this.stateHolder = stateHolder;
    }

    @Override
    public Object invoke() {
        // Values above 2 and negative values all reach the automatic battery branch, so no
        // selector goes unmatched.
        switch (selector) {
            case 0:
                return AppearanceSettingsScreenKt.selectSystemTheme(appearanceData, settingsManager, stateHolder);
            case 1:
                return AppearanceSettingsScreenKt.selectLightTheme(appearanceData, settingsManager, stateHolder);
            case 2:
                return AppearanceSettingsScreenKt.selectDarkTheme(appearanceData, settingsManager, stateHolder);
            default:
                return AppearanceSettingsScreenKt.selectAutoBatteryTheme(appearanceData, settingsManager, stateHolder);
        }
    }
}

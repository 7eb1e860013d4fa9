/*
 * Binds the size bounds, appearance data, settings manager and a z2 value into a Function3 that
 * the appearance screen can pass as a content block. Each call forwards these fields to either
 * themeSettingsCard or accessibilitySection, followed by the three call arguments cast to x1.u_2,
 * z2.m_2 and Integer.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.data.AppearanceSettingsData;
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager;

import kotlin.jvm.functions.Function3;

public final class AppearanceSettingsPanelLambda implements Function3 {
    /**
     * 0 selects themeSettingsCard, and every other value selects accessibilitySection.
     */
    public final int kind;
    public final float minSize;
    public final float maxSize;
    public final AppearanceSettingsData appearanceData;
    public final SettingsDataManager settingsManager;
    public final z2.x0_2 state;

    public AppearanceSettingsPanelLambda(float minSize, float maxSize, AppearanceSettingsData appearanceData, SettingsDataManager settingsManager, z2.x0_2 state, int kind) {
        this.kind = kind;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.appearanceData = appearanceData;
        this.settingsManager = settingsManager;
        this.state = state;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object composerInt) {
        // The third argument is unboxed, so a null there throws NullPointerException before either
        // target runs.
        return switch (kind) {
            case 0 -> AppearanceSettingsScreenKt.themeSettingsCard(minSize, maxSize, appearanceData, settingsManager, state, (x1.u_2) modifier, (z2.m_2) composer, ((Integer) composerInt).intValue());
            default -> AppearanceSettingsScreenKt.accessibilitySection(minSize, maxSize, appearanceData, settingsManager, state, (x1.u_2) modifier, (z2.m_2) composer, ((Integer) composerInt).intValue());
        };
    }
}

/*
 * Captures an h_2 value and an index. When called with a z2.m_2 and an Integer, it passes all four
 * to an accessibilitySection lambda for kind 0, or to renderPrivacySettingsScreen for any other
 * kind.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;

import kotlin.jvm.functions.Function2;

import n7.h_2;

public final class SettingsScreenLambda implements Function2 {
    public final int kind;
    public final h_2 header;
    public final int index;

    public SettingsScreenLambda(h_2 header, int index, int kind) {
        this.kind = kind;
        this.header = header;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches take the same argument order. The second argument is unboxed with
        // intValue, so a null there throws NullPointerException.
        return switch (kind) {
            case 0 -> AppearanceSettingsScreenKt.accessibilitySection$lambda$6(this.header, this.index, (z2.m_2) obj, ((java.lang.Integer) obj2).intValue());
            default -> PrivacySettingsScreenKt.renderPrivacySettingsScreen(this.header, this.index, (z2.m_2) obj, ((java.lang.Integer) obj2).intValue());
        };
    }
}

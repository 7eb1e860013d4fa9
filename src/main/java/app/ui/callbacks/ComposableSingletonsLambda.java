/*
 * Carries no captured values, only a kind. When invoked with four arguments, it sends them to one
 * of five lambdas of the settings activity and the form components, or, for any other kind, builds
 * a new q2.q_2 from them.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.ComposableSingletons$SettingsActivityKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ComposableSingletons$M3FormComponentsKt;

import kotlin.jvm.functions.Function4;

import yd.h_2;

public final class ComposableSingletonsLambda implements Function4 {
    /**
     * Kinds 0 and 1 take the same argument types and differ only in target. Kinds 2 and 4 expect
     * an Integer first, while kind 3 expects a String first.
     */
    public final int kind;

    public ComposableSingletonsLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return switch (kind) {
            case 0 -> ComposableSingletons$SettingsActivityKt.famComScreen$lambda$1((o1.m_2) obj, (n7.d_2) obj2, (z2.m_2) obj3, (Integer) obj4);
            case 1 -> ComposableSingletons$SettingsActivityKt.famTreeScreen$lambda$1((o1.m_2) obj, (n7.d_2) obj2, (z2.m_2) obj3, (Integer) obj4);
            case 2 -> ComposableSingletons$M3FormComponentsKt.optionalNumberLabel$lambda$1((Integer) obj, (Boolean) obj2, (z2.m_2) obj3, (Integer) obj4);
            case 3 -> ComposableSingletons$M3FormComponentsKt.monthNameLabel$lambda$1((String) obj, (Boolean) obj2, (z2.m_2) obj3, (Integer) obj4);
            case 4 -> ComposableSingletons$M3FormComponentsKt.optionalCountLabel$lambda$1((Integer) obj, (Boolean) obj2, (z2.m_2) obj3, (Integer) obj4);
            // Unlike the other kinds, this branch returns a freshly built object, so each call
            // yields a distinct instance. Here the fourth argument must be an f5.b_2 rather than
            // an Integer.
            default -> new q2.q_2((h_2) obj, (Context) obj2, (q2.s_2) obj3, (f5.b_2) obj4);
        };
    }
}

/*
 * Binds a SettingsActivity into a Function4 used as screen content. It sends the activity and four
 * call arguments to one of six screen functions, selected by kind: main, account, appearance,
 * privacy, storage, or info and support.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity;

import kotlin.jvm.functions.Function4;

public final class SettingsActivityPanelLambda implements Function4 {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsActivityPanelLambda(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // All six branches take the same argument types and unbox the fourth, so it must be a
        // non-null Integer. Kinds outside 0 to 4 all call infoSupportScreen.
        return switch (kind) {
            case 0 -> SettingsActivity.mainScreen(activity, (o1.m_2) obj, (n7.d_2) obj2, (z2.m_2) obj3, ((Integer) obj4).intValue());
            case 1 -> SettingsActivity.accountScreen(activity, (o1.m_2) obj, (n7.d_2) obj2, (z2.m_2) obj3, ((Integer) obj4).intValue());
            case 2 -> SettingsActivity.appearanceScreen(activity, (o1.m_2) obj, (n7.d_2) obj2, (z2.m_2) obj3, ((Integer) obj4).intValue());
            case 3 -> SettingsActivity.privacyScreen(activity, (o1.m_2) obj, (n7.d_2) obj2, (z2.m_2) obj3, ((Integer) obj4).intValue());
            case 4 -> SettingsActivity.storageScreen(activity, (o1.m_2) obj, (n7.d_2) obj2, (z2.m_2) obj3, ((Integer) obj4).intValue());
            default -> SettingsActivity.infoSupportScreen(activity, (o1.m_2) obj, (n7.d_2) obj2, (z2.m_2) obj3, ((Integer) obj4).intValue());
        };
    }
}

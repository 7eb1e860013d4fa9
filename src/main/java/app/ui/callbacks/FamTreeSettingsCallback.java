/*
 * Turns one setting's new value into a call on FamTreeSettingsScreenKt, choosing among 26 handlers
 * by $variant. Every handler gets the five captured objects in the order data, folder, helper,
 * manager, context, then the value. The single invoke argument is unboxed to the type the chosen
 * handler takes. A Float is needed for sixteen variants, a Boolean for nine including the default,
 * and a String only for variant 1.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager;

public final class FamTreeSettingsCallback implements he.c_2 {
    // Selects which setting handler this instance runs
    public final int $variant;
    /**
     * These five objects are the same for every variant; instances differ only in $variant and in
     * the value passed to invoke.
     */
    public final FamTreeSettingsData $data;
    public final ue.u_2 $folder;
    public final z2.x0_2 $helper;
    public final SettingsDataManager $manager;
    public final Context $context;

    /**
     * Parameter order here is variant, context, data, manager, folder, helper; fields are assigned
     * by name, so this order need not match the order handlers receive them in.
     */
    public FamTreeSettingsCallback(int i, Context context, FamTreeSettingsData famTreeSettingsData, SettingsDataManager settingsDataManager, ue.u_2 folder, z2.x0_2 helper) {
        this.$variant = i;
        this.$data = famTreeSettingsData;
        this.$folder = folder;
        this.$helper = helper;
        this.$manager = settingsDataManager;
        this.$context = context;
    }

    /**
     * Returns whatever the selected handler returns; nothing is kept between calls, so each invoke
     * reaches the handler again.
     */
    @Override
    public final Object invoke(Object obj) {
        // For Float and Boolean variants, a null value throws NullPointerException when unboxed
        // and a value of another type throws ClassCastException; variant 1 passes a null through
        // as a String.
        switch (this.$variant) {
            // Float variants are 0, 2 to 4, 9, 10, 13 to 16 and 19 to 24.
            case 0:
                return FamTreeSettingsScreenKt.onSettingChanged0(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            // The only String variant; a Float or Boolean sent here throws ClassCastException.
            case 1:
                return FamTreeSettingsScreenKt.onSettingChanged1(this.$data, this.$folder, this.$helper, this.$manager, this.$context, (String) obj);
            case 2:
                // For example, variant 2 invoked with 1.5f passes 1.5f as the last argument to
                // onSettingChanged2.
                return FamTreeSettingsScreenKt.onSettingChanged2(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 3:
                return FamTreeSettingsScreenKt.onSettingChanged3(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 4:
                return FamTreeSettingsScreenKt.onSettingChanged4(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            // Boolean variants are 5 to 8, 11, 12, 17, 18 and the default.
            case 5:
                return FamTreeSettingsScreenKt.onSettingChanged5(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Boolean) obj).booleanValue());
            case 6:
                return FamTreeSettingsScreenKt.onSettingChanged6(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Boolean) obj).booleanValue());
            case 7:
                return FamTreeSettingsScreenKt.onSettingChanged7(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Boolean) obj).booleanValue());
            case 8:
                return FamTreeSettingsScreenKt.onSettingChanged8(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Boolean) obj).booleanValue());
            case 9:
                return FamTreeSettingsScreenKt.onSettingChanged9(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 10:
                return FamTreeSettingsScreenKt.onSettingChanged10(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 11:
                return FamTreeSettingsScreenKt.onSettingChanged11(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Boolean) obj).booleanValue());
            case 12:
                return FamTreeSettingsScreenKt.onSettingChanged12(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Boolean) obj).booleanValue());
            case 13:
                return FamTreeSettingsScreenKt.onSettingChanged13(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 14:
                return FamTreeSettingsScreenKt.onSettingChanged14(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 15:
                return FamTreeSettingsScreenKt.onSettingChanged15(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 16:
                return FamTreeSettingsScreenKt.onSettingChanged16(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 17:
                return FamTreeSettingsScreenKt.onSettingChanged17(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Boolean) obj).booleanValue());
            case 18:
                return FamTreeSettingsScreenKt.onSettingChanged18(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Boolean) obj).booleanValue());
            case 19:
                return FamTreeSettingsScreenKt.onSettingChanged19(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 20:
                return FamTreeSettingsScreenKt.onSettingChanged20(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 21:
                return FamTreeSettingsScreenKt.onSettingChanged21(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 22:
                return FamTreeSettingsScreenKt.onSettingChanged22(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 23:
                return FamTreeSettingsScreenKt.onSettingChanged23(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            case 24:
                return FamTreeSettingsScreenKt.onSettingChanged24(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Float) obj).floatValue());
            // Variant 25 and any value outside 0 to 24, negative included, land here and need a
            // Boolean; a Float sent to such an instance throws ClassCastException.
            default:
                return FamTreeSettingsScreenKt.onSettingChanged25(this.$data, this.$folder, this.$helper, this.$manager, this.$context, ((Boolean) obj).booleanValue());
        }
    }
}

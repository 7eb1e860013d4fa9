/*
 * Defers one of thirteen section-building calls on FamTreeSettingsScreenKt until invoked with an
 * x1.u_2 layoutScope, a composer and an Integer. Each sectionContent method receives the five
 * captured objects in the order context, data, folder, manager, helper, followed by the three
 * invoke arguments. $variant 0 to 11 selects the method with the same number, and every other
 * value selects sectionContent12.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager;

public final class FamTreeSettingsLambda implements he.f_2 {
    // Selects which callback body this instance runs
    public final int $variant;
    /**
     * Shared by every variant; in both constructors each value is stored by parameter name, not by
     * position.
     */
    public final FamTreeSettingsData $data;
    public final ue.u_2 $folder;
    public final SettingsDataManager $manager;
    public final Context $context;
    public final z2.x0_2 $helper;

    /**
     * The caller supplies the variant, so any value other than 0 to 11 means sectionContent12.
     */
    public FamTreeSettingsLambda(int i, Context context, FamTreeSettingsData famTreeSettingsData, SettingsDataManager settingsDataManager, ue.u_2 folder, z2.x0_2 helper) {
        this.$variant = i;
        this.$data = famTreeSettingsData;
        this.$folder = folder;
        this.$manager = settingsDataManager;
        this.$context = context;
        this.$helper = helper;
    }

    /**
     * Fixes variant 9 and takes the same objects in another order; an instance built here behaves
     * like the other constructor given 9, calling sectionContent9.
     */
    public FamTreeSettingsLambda(FamTreeSettingsData famTreeSettingsData, ue.u_2 folder, z2.x0_2 helper, SettingsDataManager settingsDataManager, Context context) {
        this.$variant = 9;
        this.$context = context;
        this.$data = famTreeSettingsData;
        this.$folder = folder;
        this.$manager = settingsDataManager;
        this.$helper = helper;
    }

    /**
     * All three casts run before the switch, so obj3 must be a non-null Integer and obj and obj2
     * must be null or of their cast types, whatever the variant.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        x1.u_2 layoutScope = (x1.u_2) obj;
        z2.m_2 composer = (z2.m_2) obj2;
        // For example, invoke(scope, composer, 6) with $variant 2 calls sectionContent2 with 6 as
        // its last argument.
        int intValue = ((Integer) obj3).intValue();
        switch (this.$variant) {
            case 0:
                return FamTreeSettingsScreenKt.sectionContent0(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 1:
                return FamTreeSettingsScreenKt.sectionContent1(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 2:
                return FamTreeSettingsScreenKt.sectionContent2(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 3:
                return FamTreeSettingsScreenKt.sectionContent3(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 4:
                return FamTreeSettingsScreenKt.sectionContent4(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 5:
                return FamTreeSettingsScreenKt.sectionContent5(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 6:
                return FamTreeSettingsScreenKt.sectionContent6(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 7:
                return FamTreeSettingsScreenKt.sectionContent7(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 8:
                return FamTreeSettingsScreenKt.sectionContent8(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 9:
                return FamTreeSettingsScreenKt.sectionContent9(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 10:
                return FamTreeSettingsScreenKt.sectionContent10(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            case 11:
                return FamTreeSettingsScreenKt.sectionContent11(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
            // Covers 12 and any value outside 0 to 11, negative included.
            default:
                return FamTreeSettingsScreenKt.sectionContent12(this.$context, this.$data, this.$folder, this.$manager, this.$helper, layoutScope, composer, intValue);
        }
    }
}

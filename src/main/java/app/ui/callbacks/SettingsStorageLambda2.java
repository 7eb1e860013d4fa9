/*
 * Captures four z2.x0_2 values and, when invoked with a layout scope, a composer and an Integer,
 * passes them in field order to one of three content methods. Variants 0 and 1 go to
 * SettingsStorageScreenKt. Any other value goes to RelationshipEditFormKt.formContent, which
 * receives the same four fields in the same positions whatever their names.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;

public final class SettingsStorageLambda2 implements he.f_2 {
    // Selects which callback body this instance runs
    public final int $variant;
    public final z2.x0_2 $integration;
    public final z2.x0_2 $cropper;
    public final z2.x0_2 $uiDensity;
    public final z2.x0_2 $theme;

    public SettingsStorageLambda2(int i, z2.x0_2 mutableState, z2.x0_2 mutableState2, z2.x0_2 mutableState3, z2.x0_2 mutableState4) {
        this.$variant = i;
        this.$integration = mutableState;
        this.$cropper = mutableState2;
        this.$uiDensity = mutableState3;
        this.$theme = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        x1.u_2 layoutScope = (x1.u_2) obj;
        z2.m_2 composer = (z2.m_2) obj2;
        int intValue = ((Integer) obj3).intValue();
        // For example, $variant 2 and -1 both reach formContent; obj3 is unboxed before the
        // switch, so a null third argument throws for every variant.
        switch (this.$variant) {
            case 0:
                return SettingsStorageScreenKt.storageStateContent1(this.$integration, this.$cropper, this.$uiDensity, this.$theme, layoutScope, composer, intValue);
            case 1:
                return SettingsStorageScreenKt.storageStateContent2(this.$integration, this.$cropper, this.$uiDensity, this.$theme, layoutScope, composer, intValue);
            default:
                return RelationshipEditFormKt.formContent(this.$integration, this.$cropper, this.$uiDensity, this.$theme, layoutScope, composer, intValue);
        }
    }
}

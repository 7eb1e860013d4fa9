/*
 * Holds a target and two ints and, when invoked with a composer and an Integer, passes all five to
 * one of three card-building methods chosen by $variant.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.FamComSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;

public final class FamSettingsLambda implements he.e_2 {
    // Selects which callback body this instance runs
    public final int $variant;
    public final n3.r_2 $target;
    public final int $$changed;
    public final int $$default;

    public FamSettingsLambda(n3.r_2 target, int i, int i2, int i3) {
        this.$variant = i3;
        this.$target = target;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        z2.m_2 composer = (z2.m_2) obj;
        // Variant 0 uses FamComSettingsScreenKt; any value other than 0 or 1, negative included,
        // reaches recomposeCard2.
        switch (this.$variant) {
            case 0:
                return FamComSettingsScreenKt.recomposeCard(this.$target, this.$$changed, this.$$default, composer, ((Integer) obj2).intValue());
            case 1:
                return FamTreeSettingsScreenKt.recomposeCard1(this.$target, this.$$changed, this.$$default, composer, ((Integer) obj2).intValue());
            default:
                return FamTreeSettingsScreenKt.recomposeCard2(this.$target, this.$$changed, this.$$default, composer, ((Integer) obj2).intValue());
        }
    }
}

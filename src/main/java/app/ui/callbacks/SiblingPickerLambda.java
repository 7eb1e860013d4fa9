/*
 * Holds one value and two ints and, when invoked with a composer and an Integer, hands them to one
 * of two item-building methods chosen by $variant.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.SiblingOrderAlgorithm;

public final class SiblingPickerLambda implements he.e_2 {
    final int $$changed;
    final int $$default;
    // Selects which callback body this instance runs
    public final int $variant;
    /**
     * Typed Object so one class serves both variants; it is cast only at invoke time, so a
     * mismatched value throws ClassCastException then, not at construction.
     */
    final Object $value;

    public SiblingPickerLambda(Object obj, int i, int i2, int i3) {
        this.$variant = i3;
        this.$value = obj;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        z2.m_2 composer = (z2.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.$variant) {
            case 0:
                return AccountSettingsScreenKt.recomposeText((String) this.$value, this.$$changed, this.$$default, composer, intValue);
            // Every variant except 0 expects a SiblingOrderAlgorithm.WorkingChild.
            default:
                SiblingOrderAlgorithm.WorkingChild workingChild = (SiblingOrderAlgorithm.WorkingChild) this.$value;
                return M3SiblingOrderPickerKt.recomposeChildItem(workingChild, this.$$changed, this.$$default, composer, intValue);
        }
    }
}

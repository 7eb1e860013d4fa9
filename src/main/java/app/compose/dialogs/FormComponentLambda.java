/*
 * Rebuilds one of two wheel pickers from a fixed snapshot of ten captured values. invoke casts the
 * incoming pair to z2.m_2 and Integer and appends them after the captured values. Kind 0 calls
 * recomposeWheelPicker and any other kind calls recomposeWheelPickerList. Every field is final, so
 * each call repeats the original arguments unchanged.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;

import java.util.List;

public final class FormComponentLambda implements he.e_2 {
    public final int kind;
    public final List items;
    public final int index;
    public final he.c_2 root;
    public final n3.r_2 modifier;
    public final float spacing;
    public final int delay;
    public final he.g_2 onChange;
    /**
     * changed and defaults are forwarded exactly as captured. The incoming Integer is a separate,
     * final argument and does not replace either of them.
     */
    public final int changed;
    public final int defaults;

    public FormComponentLambda(List items, int index, he.c_2 root, n3.r_2 modifier, float spacing, int delay, he.g_2 onChange, int changed, int defaults, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
        this.root = root;
        this.modifier = modifier;
        this.spacing = spacing;
        this.delay = delay;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                z2.m_2 composer = (z2.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return M3FormComponentsKt.recomposeWheelPicker(this.items, this.index, this.root, this.modifier, this.spacing, this.delay, this.onChange, this.changed, this.defaults, composer, intValue);
            default:
                z2.m_2 composer2 = (z2.m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return M3FormComponentsKt.recomposeWheelPickerList(this.items, this.index, this.root, this.modifier, this.spacing, this.delay, this.onChange, this.changed, this.defaults, composer2, intValue2);
        }
    }
}

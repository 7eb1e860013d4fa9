/*
 * Captures two floats, an oe.b_2 value and a Function1 and, when invoked, passes them in that
 * order to FamTreeSettingsScreenKt.decrementSliderValue or incrementSliderValue, returning its
 * result.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FamTreeMeasureLambda implements Function0 {
    /**
     * 0 selects the decrement call; every other value, not just 1, selects the increment call.
     */
    public final int kind;

    public final float width;
    public final float height;
    public final oe.b_2 modifier;
    public final Function1 onChange;

    public FamTreeMeasureLambda(float width, float height, oe.b_2 modifier, Function1 onChange, int kind) {
        this.kind = kind;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamTreeSettingsScreenKt.decrementSliderValue(this.width, this.height, this.modifier,
                        this.onChange);
            default:
                return FamTreeSettingsScreenKt.incrementSliderValue(this.width, this.height, this.modifier,
                        this.onChange);
        }
    }
}

/*
 * Stores a float and a flag and, on invoke(), passes both, float first, to one of two
 * ConnectionRenderer static methods picked by switchId.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;

import functions.Function0;

public final class FloatBooleanSupplier implements Function0 {
    public final int switchId;
    public final float value;
    public final boolean flag;

    public FloatBooleanSupplier(float value, boolean flag, int switchId) {
        this.switchId = switchId;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return ConnectionRenderer.brokenHeartMessage(this.value, this.flag);
            // Every id except 0, including negatives, takes this branch.
            default:
                return ConnectionRenderer.halfRhombusMessage(this.value, this.flag);
        }
    }
}

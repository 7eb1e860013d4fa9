/*
 * Stores a float and an int and forwards them to one of two helpers when invoked. The constructor
 * used to build the instance decides which helper is picked.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AboutAppDialogFragment;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzer;

import he.a_2;

/** Lambda bridge. */
public final class FloatIntThunk implements a_2 {
    public final int caseIndex;
    public final float scale;
    public final int count;

    /**
     * The float-first constructor sets case 0, so invoke calls AvatarQualityAnalyzer.
     */
    public FloatIntThunk(float scale, int count) {
        this.caseIndex = 0;
        this.scale = scale;
        this.count = count;
    }

    /**
     * The int-first constructor sets case 1, which routes to AboutAppDialogFragment. Both
     * constructors fill the same fields, so only the argument order picks the target.
     */
    public FloatIntThunk(int count, float scale) {
        this.caseIndex = 1;
        this.count = count;
        this.scale = scale;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: return AvatarQualityAnalyzer.floatIntLambda(scale, count);
            default: return AboutAppDialogFragment.floatIntLambda(scale, count);
        }
    }
}

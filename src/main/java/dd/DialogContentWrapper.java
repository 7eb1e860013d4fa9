/*
 * Supplies a dialog body as a three-argument composable lambda, rendering either the
 * version-history standard form or the portrait-configuration content. Both share four float sizes
 * and three states. The two extra slots carry two more states for kind 0, or the portrait
 * dimensions and image picker state for kind 1. invoke unwraps the caller's first argument,
 * Composer and change flags and passes them after the stored values.
 */
package dd;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;
import com.mellevio.nikolasapp.mod_core.util.ScreenMetricsHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryDialogComposeKt;

import he.Function3;

import x1.u_2;

import z2.Composer;
import z2.x0_2;

public final class DialogContentWrapper implements Function3 {
    // Selects which composable body invoke forwards to.
    public final int kind;
    /**
     * The four sizes keep the same order across both constructors and both targets.
     */
    public final float firstSize;
    public final float secondSize;
    public final float thirdSize;
    public final float fourthSize;
    public final x0_2 firstState;
    public final x0_2 secondState;
    public final x0_2 thirdState;
    /**
     * Holds a state for kind 0 and a ScreenMetricsHelper.PortraitDimensions for kind 1.
     * secondExtra likewise holds either a state or an ImagePickerState.
     */
    public final Object firstExtra;
    public final Object secondExtra;

    public DialogContentWrapper(float firstSize, float secondSize, float thirdSize, float fourthSize, x0_2 firstState, x0_2 secondState, x0_2 thirdState, x0_2 fourthState, x0_2 fifthState) {
        this.kind = 0;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
        this.fourthSize = fourthSize;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.firstExtra = fourthState;
        this.secondExtra = fifthState;
    }

    /**
     * In the portrait-config variant, the dimensions and picker state go to the extra slots so the
     * shared size and state fields line up with kind 0.
     */
    public DialogContentWrapper(float firstSize, ScreenMetricsHelper.PortraitDimensions portraitDimensions, float secondSize, float thirdSize, float fourthSize, ImagePickerState imagePickerState, x0_2 firstState, x0_2 secondState, x0_2 thirdState) {
        this.kind = 1;
        this.firstSize = firstSize;
        this.firstExtra = portraitDimensions;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
        this.fourthSize = fourthSize;
        this.secondExtra = imagePickerState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override // he.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object result;
        u_2 dialogHeightLock = (u_2) obj;
        Composer composer = (Composer) obj2;
        // The third argument arrives boxed and is unboxed for the targets, so a null here throws
        // on intValue.
        int changed = ((Integer) obj3).intValue();
        switch (this.kind) {
            case 0:
                result = TreeVersionHistoryDialogComposeKt.standardFormContent(this.firstSize, this.secondSize, this.thirdSize, this.fourthSize, this.firstState, this.secondState, this.thirdState, (x0_2) this.firstExtra, (x0_2) this.secondExtra, dialogHeightLock, composer, changed);
                break;
            // Any kind other than 0 renders the portrait content.
            default:
                result = PortraitConfigDialogComposeKt.buildDialogContent(this.firstSize, (ScreenMetricsHelper.PortraitDimensions) this.firstExtra, this.secondSize, this.thirdSize, this.fourthSize, (ImagePickerState) this.secondExtra, this.firstState, this.secondState, this.thirdState, dialogHeightLock, composer, changed);
                break;
        }
        return result;
    }
}

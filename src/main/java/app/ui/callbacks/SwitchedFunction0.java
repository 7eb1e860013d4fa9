/*
 * Zero-argument callback over four state holders that forwards all four, in field order, to one of
 * three functions picked by switchIndex: 0 to accountAction, 1 to addCustomRollSize, any other
 * value to renderCodeEntry. Nothing is computed here; the holders are fixed at construction and
 * the target's result is returned.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PlotterPreviewDialogKt;

public final class SwitchedFunction0 implements he.a_2 {

    public final int switchIndex;
    public final z2.x0_2 firstState;
    public final z2.x0_2 secondState;
    public final z2.x0_2 thirdState;
    public final z2.x0_2 fourthState;

    public SwitchedFunction0(int switchIndex, z2.x0_2 firstState, z2.x0_2 secondState, z2.x0_2 thirdState, z2.x0_2 fourthState)
    {
        this.switchIndex = switchIndex;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke()
    {
        // Every branch passes the same four holders in the same order, so the constructor's
        // argument order must match each target's parameter order.
        switch (this.switchIndex) {
            case 0:
                z2.x0_2 thirdState = this.thirdState;
                z2.x0_2 fourthState = this.fourthState;
                return AccountSettingsScreenKt.accountAction(this.firstState, this.secondState, thirdState, fourthState);
            case 1:
                z2.x0_2 thirdState2 = this.thirdState;
                z2.x0_2 fourthState2 = this.fourthState;
                return PlotterPreviewDialogKt.addCustomRollSize(this.firstState, this.secondState, thirdState2, fourthState2);
            default:
                z2.x0_2 thirdState3 = this.thirdState;
                z2.x0_2 fourthState3 = this.fourthState;
                return UserRegistrationDialogComposeKt.renderCodeEntry(this.firstState, this.secondState, thirdState3, fourthState3);
        }
    }
}

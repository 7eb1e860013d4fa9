/*
 * No-argument callback bound to the welcome-message fragment. Its invoke() forwards the fragment
 * to one of three static helpers chosen by caseIndex and returns that helper's result.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogFragment;

import he.a_2;

public final class WelcomeMessageThunk implements a_2 {
    public final WelcomeMessageDialogFragment fragment;
    public final int caseIndex;

    public WelcomeMessageThunk(WelcomeMessageDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                Object result0 = WelcomeMessageDialogFragment.dismissAndNotify(fragment);
                return result0;
            case 1:
                Object result1 = WelcomeMessageDialogFragment.describeComposeUpdate(fragment);
                return result1;
            // caseIndex 2, and any value other than 0 or 1, calls dismissFromUpdate.
            default:
                Object result2 = WelcomeMessageDialogFragment.dismissFromUpdate(fragment);
                return result2;
        }
    }
}

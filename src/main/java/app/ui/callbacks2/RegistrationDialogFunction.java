/*
 * One-argument callback for the registration fragment. Cases 0 and 1 unbox an Integer and pass it
 * to the email-verified or the email-logged-in handler. Any other case treats the argument as a
 * String and passes it to the compose-error handler.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogFragment;

import he.c_2;

public final class RegistrationDialogFunction implements c_2 {
    public final UserRegistrationDialogFragment fragment;
    public final int caseIndex;

    public RegistrationDialogFunction(UserRegistrationDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param) {
        switch (caseIndex) {
            case 0:
                int msgId0 = ((Integer) param).intValue();
                return UserRegistrationDialogFragment.handleEmailVerified(fragment, msgId0);
            case 1:
                int msgId1 = ((Integer) param).intValue();
                return UserRegistrationDialogFragment.handleEmailLoggedIn(fragment, msgId1);
            default:
                java.lang.String msg = (java.lang.String) param;
                return UserRegistrationDialogFragment.handleComposeError(fragment, msg);
        }
    }
}

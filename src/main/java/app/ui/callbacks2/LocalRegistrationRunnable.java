/*
 * Runnable carrying a registration fragment, a message string and the matching handler object.
 * When run, it forwards all three to one of two static handlers: handleUnauthorized for case 0 and
 * handleRegistrationError for any other case. It returns nothing, so its whole effect lies in
 * those handlers.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogFragment$handleLocalRegistration$2$1;

public final class LocalRegistrationRunnable implements Runnable {
    public final UserRegistrationDialogFragment fragment;
    public final String message;
    public final UserRegistrationDialogFragment$handleLocalRegistration$2$1 handler;
    /**
     * 0 selects handleUnauthorized. Any other value, including negatives, selects
     * handleRegistrationError.
     */
    public final int caseIndex;

    public LocalRegistrationRunnable(UserRegistrationDialogFragment fragment, String message, UserRegistrationDialogFragment$handleLocalRegistration$2$1 handler, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                java.lang.String msg0 = this.message;
                UserRegistrationDialogFragment$handleLocalRegistration$2$1 handler0 = this.handler;
                UserRegistrationDialogFragment$handleLocalRegistration$2$1.handleUnauthorized(
                        fragment, msg0, handler0);
                break;
            default:
                java.lang.String msg1 = this.message;
                UserRegistrationDialogFragment$handleLocalRegistration$2$1 handler1 = this.handler;
                UserRegistrationDialogFragment$handleLocalRegistration$2$1.handleRegistrationError(
                        fragment, msg1, handler1);
                break;
        }
    }
}

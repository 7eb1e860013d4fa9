/*
 * Runnable carrying the registration fragment and an int. When run, it passes both to the
 * registered notifier or the logged-in notifier, depending on whether caseIndex is 0.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogFragment;

public final class RegistrationRunnable implements Runnable {
    public final UserRegistrationDialogFragment fragment;
    public final int value;
    public final int caseIndex;

    public RegistrationRunnable(UserRegistrationDialogFragment fragment, int value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        // Only 0 selects dismissAndNotifyRegistered. Every other value selects
        // dismissAndNotifyLoggedIn.
        switch (caseIndex) {
            case 0:
                UserRegistrationDialogFragment.dismissAndNotifyRegistered(fragment, value);
                break;
            default:
                UserRegistrationDialogFragment.dismissAndNotifyLoggedIn(fragment, value);
                break;
        }
    }
}

/*
 * Receives an integer argument and passes it, along with a stored dialog and activity, to one of
 * two static MainActivity success handlers. Selector 0 picks the email handler, and any other
 * value picks the cloud-login handler.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;

import ie.t_2;

/** One-argument callback into MainActivity, selected by {@code value}. */
public final class MainActivityIntFunction implements he.c_2 {
    public final MainActivity activity;
    public final t_2 dialog;
    public final int value;

    public MainActivityIntFunction(t_2 registrationDialog, MainActivity mainActivity, int i) {
        this.value = i;
        this.dialog = registrationDialog;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.value;
        // The argument must be a non-null Integer. A null value throws NullPointerException during
        // unboxing, and any other type throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return MainActivity.onEmailRegistrationSucceeded(this.dialog, this.activity, intValue);
            // Handles selector 1 and any value other than 0.
            default:
                return MainActivity.onCloudLoginSucceeded(this.dialog, this.activity, intValue);
        }
    }
}

/*
 * Calls one of two static MainActivity callbacks with the stored activity and dialog. The selector
 * is not passed in; which constructor was used decides it.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;

import ie.t_2;

/** Runs one of two MainActivity callbacks; the constructor used selects which. */
public final class MainActivityPairSupplier implements he.a_2 {
    public final int value;
    public final MainActivity activity;
    public final t_2 dialog;

    /**
     * With the activity first, the selector is fixed at 1, so invoke() calls
     * onLaterRegistrationChosen.
     */
    public MainActivityPairSupplier(MainActivity mainActivity, t_2 registrationDialog) {
        this.value = 1;
        this.activity = mainActivity;
        this.dialog = registrationDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return MainActivity.onRegistrationFileChecked(this.activity, this.dialog);
            // Reached for selector 1, the only other value either constructor sets.
            default:
                return MainActivity.onLaterRegistrationChosen(this.activity, this.dialog);
        }
    }

    /**
     * With the dialog first, the selector is fixed at 0, so invoke() calls
     * onRegistrationFileChecked.
     */
    public MainActivityPairSupplier(t_2 registrationDialog, MainActivity mainActivity) {
        this.value = 0;
        this.dialog = registrationDialog;
        this.activity = mainActivity;
    }
}

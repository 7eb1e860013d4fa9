/*
 * Forwards a dialog button press to one of three static MainActivity handlers, chosen by a fixed
 * selector. The dialog and the button index from the framework are passed through unchanged,
 * together with the stored activity.
 */
package app.dispatch3;

import android.content.DialogInterface;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;

/** Forwards a dialog button click to one of several MainActivity handlers, selected by {@code value}. */
public final class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int value;

    public MainActivityDialogClickListener(MainActivity mainActivity, int i) {
        this.value = i;
        this.activity = mainActivity;
    }

    /**
     * The framework's button index i is passed as is; this class does not check which button was
     * pressed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.value) {
            case 0:
                MainActivity.onUntrustedSignatureExit(this.activity, dialogInterface, i);
                return;
            case 1:
                MainActivity.onConnectionRetryClicked(this.activity, dialogInterface, i);
                return;
            // Handles selector 2 and any value other than 0 or 1.
            default:
                MainActivity.onPremiumHandoverConfirmed(this.activity, dialogInterface, i);
                return;
        }
    }
}

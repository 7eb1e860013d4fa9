/*
 * Routes a platform dialog button click to one of four handlers, each given the stored callback,
 * the dialog and the clicked button index.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_core.util.DialogManager;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which click handler this instance runs
    public final int variant;
    public final he.a_2 callback;

    public DialogClickListener(int i, he.a_2 function0) {
        this.variant = i;
        this.callback = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Variant 0 goes to SettingsStorageScreenKt, 1 and 2 to DialogManager; any other value,
        // negative included, reaches onDialogClick3.
        switch (this.variant) {
            case 0:
                SettingsStorageScreenKt.onDialogClick(this.callback, dialogInterface, i);
                break;
            case 1:
                DialogManager.onDialogClick1(this.callback, dialogInterface, i);
                break;
            case 2:
                DialogManager.onDialogClick2(this.callback, dialogInterface, i);
                break;
            default:
                DialogManager.onDialogClick3(this.callback, dialogInterface, i);
                break;
        }
    }
}

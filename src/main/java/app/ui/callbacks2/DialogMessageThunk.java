/*
 * Holds one DialogMessage. On invoke() it hands the message to one of two super-admin "coming
 * soon" helpers, depending on whether caseIndex is 0, and returns that helper's result.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;

import he.a_2;

public final class DialogMessageThunk implements a_2 {
    public final DialogMessage message;
    public final int caseIndex;

    public DialogMessageThunk(DialogMessage message, int caseIndex) {
        this.caseIndex = caseIndex;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the admin helper. Every other value, negative included, picks the friend
        // helper.
        if (caseIndex == 0) {
            return SuperAdminDialogComposeKt.showAdminIdComingSoon(message);
        } else {
            return SuperAdminDialogComposeKt.showFriendIdComingSoon(message);
        }
    }
}

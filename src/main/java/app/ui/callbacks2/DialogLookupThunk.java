/*
 * Provides ten no-argument callbacks that each capture one int. Depending on the case number,
 * invoke() passes that int to a static message or logging helper of the registration, person-edit,
 * dialog-manager or relationship screens, or wraps it in a new s_2 with 0 as the second argument.
 * A fresh result is produced on each call, and nothing is kept between calls.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogFragment;
import com.mellevio.nikolasapp.mod_core.util.DialogManager;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay;

import he.a_2;

import z1.s_2;

public final class DialogLookupThunk implements a_2 {
    /**
     * The captured int, passed unchanged to whichever helper caseIndex selects.
     */
    public final int value;
    public final int caseIndex;

    /**
     * Parameters come in the order value, then caseIndex, which is the reverse of the assignment
     * order below.
     */
    public DialogLookupThunk(int value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return UserRegistrationDialogFragment.getEmailVerifiedMessage(value);
            case 1:
                return UserRegistrationDialogFragment.getEmailLoginMessage(value);
            case 2:
                return PersonMenuHelper.logPersonEditSuccess(value);
            case 3:
                return PersonEditOverlay.memberCreatedMessage(value);
            case 4:
                return DialogManager.relationshipOverlayShownMessage(value);
            case 5:
                return DialogManager.rootPersonCreatedMessage(value);
            case 6:
                return RelationshipEditDialogComposeKt.relationshipMissingMessage(value);
            case 7:
                return RelationshipEditDialogComposeKt.openedMessage(value);
            case 8:
                return RelationshipEditOverlay.showCalledMessage(value);
            // Any caseIndex outside 0 to 8 lands here and creates a new s_2 on every call.
            default:
                return new s_2(value, 0);
        }
    }
}

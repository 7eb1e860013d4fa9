/*
 * Adapts one-argument callbacks from dialog and screen widgets to static handler functions in the
 * dialog modules. Each handler receives the incoming value plus two shared state holders. An
 * instance is fixed to one handler by caseId at construction. invoke casts the value to the type
 * that handler expects (String, Boolean, PersonAttachment, Integer or ParentChildRelationType) and
 * returns the handler's result. Both state references are passed through unchanged, so they must
 * be the holders the chosen handler works on.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.ExternalIdEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.MediaTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs.ParentRelationTypeDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt;

import he.Function1;
import z2.x0_2;

/**
 * The same class serves 26 distinct callbacks. The caseId given to the constructor decides what an
 * instance does for its whole life, since all fields are final.
 */
public final class DialogActionHandler implements Function1 {
    /** Selects which helper call {@link #invoke} performs. */
    public final int caseId;
    /**
     * First state holder handed to the handler; what it holds depends on caseId.
     */
    public final x0_2 firstState;
    /**
     * Second state holder. Argument order differs by case: text handlers take the value first,
     * while the boolean, attachment, index and relation-type handlers take it last.
     */
    public final x0_2 secondState;

    /**
     * Parameter order is states first and selector last, though the body assigns the selector
     * first.
     */
    public DialogActionHandler(x0_2 state, x0_2 state2, int i) {
        this.caseId = i;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override // he.Function1
    public final Object invoke(Object obj) {
        // Cases 0 to 24 each name a handler explicitly. Any other value, including negatives or 25
        // and above, reaches the default branch and is handled as a second-parent type selection.
        switch (this.caseId) {
            case 0:
                return SharedTreeSettingsDialogComposeKt.onTextChanged((String) obj, this.firstState, this.secondState);
            case 1:
                return TakeOverDialogComposeKt.onCodeChanged((String) obj, this.firstState, this.secondState);
            case 2:
                {
                    // Unboxing throws NullPointerException if obj is null, and the cast throws
                    // ClassCastException for any other type. The same applies to every typed case
                    // below.
                    boolean zBooleanValue = (Boolean) obj;
                    return TakeOverDialogComposeKt.onCheckedChange(this.firstState, this.secondState, zBooleanValue);
                }
            case 3:
                return AccountSettingsScreenKt.onTextChanged((String) obj, this.firstState, this.secondState);
            case 4:
                {
                    boolean zBooleanValue = (Boolean) obj;
                    return ExportDialogComposeKt.onOptionChecked(this.firstState, this.secondState, zBooleanValue);
                }
            case 5:
                {
                    boolean zBooleanValue = (Boolean) obj;
                    return ExportDialogComposeKt.onOptionToggled(this.firstState, this.secondState, zBooleanValue);
                }
            case 6:
                return AppIconConfigDialogComposeKt.onTextChanged((String) obj, this.firstState, this.secondState);
            case 7:
                // Cases 7 to 9 route the old, new and confirm fields of one password dialog to
                // separate handlers. Each is a separate instance with its own caseId and state
                // pair.
                return ChangePasswordDialogComposeKt.onOldPasswordChanged((String) obj, this.firstState, this.secondState);
            case 8:
                return ChangePasswordDialogComposeKt.onNewPasswordChanged((String) obj, this.firstState, this.secondState);
            case 9:
                return ChangePasswordDialogComposeKt.onConfirmPasswordChanged((String) obj, this.firstState, this.secondState);
            case 10:
                // Cases 10 to 16 do the same for each field of the registration dialog, one
                // instance per field.
                return UserRegistrationDialogComposeKt.onUsernameChanged((String) obj, this.firstState, this.secondState);
            case 11:
                return UserRegistrationDialogComposeKt.onEmailChanged((String) obj, this.firstState, this.secondState);
            case 12:
                return UserRegistrationDialogComposeKt.onPasswordChanged((String) obj, this.firstState, this.secondState);
            case 13:
                return UserRegistrationDialogComposeKt.onPasswordRepeatChanged((String) obj, this.firstState, this.secondState);
            case 14:
                return UserRegistrationDialogComposeKt.onFirstNameChanged((String) obj, this.firstState, this.secondState);
            case 15:
                return UserRegistrationDialogComposeKt.onLastNameChanged((String) obj, this.firstState, this.secondState);
            case 16:
                return UserRegistrationDialogComposeKt.onInviteCodeChanged((String) obj, this.firstState, this.secondState);
            case 17:
                return PersonEditDialogComposeKt.onTextChanged((String) obj, this.firstState, this.secondState);
            case 18:
                return AttachmentEditDialogKt.onUrlChanged((String) obj, this.firstState, this.secondState);
            case 19:
                return ExternalIdEditDialogKt.onParamsChanged((String) obj, this.firstState, this.secondState);
            case 20:
                return ExternalIdEditDialogKt.onUrlChanged((String) obj, this.firstState, this.secondState);
            case 21:
                {
                    PersonAttachment attachment = (PersonAttachment) obj;
                    return DocumentsTabContentKt.onAttachmentSelected(this.firstState, this.secondState, attachment);
                }
            case 22:
                {
                    PersonAttachment attachment = (PersonAttachment) obj;
                    return MediaTabContentKt.onAttachmentSelected(this.firstState, this.secondState, attachment);
                }
            case 23:
                {
                    // The Integer is unboxed to int, so a null index fails here before the handler
                    // is reached.
                    int intValue = (Integer) obj;
                    return RelationshipEditDialogComposeKt.onIndexSelected(this.firstState, this.secondState, intValue);
                }
            case 24:
                {
                    ParentChildRelationType type = (ParentChildRelationType) obj;
                    return ParentRelationTypeDialogKt.onFirstParentTypeSelected(this.firstState, this.secondState, type);
                }
            default:
                {
                    // No range check guards this branch, so obj must be a ParentChildRelationType
                    // for every caseId outside 0 to 24.
                    ParentChildRelationType type = (ParentChildRelationType) obj;
                    return ParentRelationTypeDialogKt.onSecondParentTypeSelected(this.firstState, this.secondState, type);
                }
        }
    }
}

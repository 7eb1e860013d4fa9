/*
 * Packages an action callback and a DialogMessage into a parameterless callback so that a
 * confirmation step can run later. On invoke, it forwards both values unchanged, action first, to
 * the confirm function picked by kind.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.AvatarTabContentKt;

import he.a_2;

/**
 * Parameterless callback capturing an action and a {@link DialogMessage}:
 * <ul>
 *   <li>kind=0: AddFamilyTreeDialogCompose.kt — confirmRemoveAvatar.</li>
 *   <li>kind=1: AddFamilyTreeDialogCompose.kt — confirmDeleteAvatar.</li>
 *   <li>otherwise: AvatarTabContent.kt — confirmDeleteAction.</li>
 * </ul>
 */
public final class DialogMessageDispatcher implements a_2 {
    public final int kind;
    /**
     * Only forwarded, never invoked, by this class; whether it runs is up to the target function.
     */
    public final a_2 action;
    public final DialogMessage message;

    /**
     * kind is the last constructor argument here, although it is the first field.
     */
    public DialogMessageDispatcher(a_2 action, DialogMessage dialogMessage, int kind) {
        this.kind = kind;
        this.action = action;
        this.message = dialogMessage;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddFamilyTreeDialogComposeKt.confirmRemoveAvatar(this.action, this.message);
            case 1:
                return AddFamilyTreeDialogComposeKt.confirmDeleteAvatar(this.action, this.message);
            // Kinds outside 0 and 1, such as 2 or -1, all reach the AvatarTabContentKt variant.
            default:
                return AvatarTabContentKt.confirmDeleteAction(this.action, this.message);
        }
    }
}

/*
 * Dispatches a two-argument call, by the id fixed at construction, to one of several static
 * content functions that all take the same held state first. Most ids expect an m_2 and an
 * Integer, but ids 5 and 6 expect two k values instead, so each caller must pair its id with the
 * argument types for that branch.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;

import he.e_2;

import k5.k;

import u3.r0_2;

import ud.w_2;

import v2.r5_2;

import z2.m_2;
import z2.x0_2;

/**
 * Two-argument callback that delegates to static content methods on the
 * {@code ...ComposeKt} files (dialog forms and composable call-site wrappers).
 * Two variants instead store a value packed from both arguments in the held state.
 */
public final class FormDialogInvoker implements e_2 {
    /**
     * Ten branches: ids 0 to 8 are matched exactly, and 9 or any other value falls to actionRow.
     */
    public final int id;
    public final x0_2 state;

    public FormDialogInvoker(int i, x0_2 mutableState) {
        this.id = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (id) {
            case 0 -> UserRegistrationDialogComposeKt.renderHeader(state, (m_2) obj, ((Integer) obj2).intValue());
            case 1 -> UserRegistrationDialogComposeKt.renderSupportLink(state, (m_2) obj, ((Integer) obj2).intValue());
            case 2 -> PersonEditDialogComposeKt.contentSlot(state, (m_2) obj, ((Integer) obj2).intValue());
            case 3 -> LifeEventEditFormKt.eventTypeTrailingIcon(state, (m_2) obj, ((Integer) obj2).intValue());
            case 4 -> LifeEventEditFormKt.relationshipTrailingIcon(state, (m_2) obj, ((Integer) obj2).intValue());
            case 5 -> {
                // Combines both k arguments into one long through r5_2.c, wraps it in r0_2 and
                // stores it in the state, then yields w_2.a instead of a content result.
                long packed = r5_2.c((k) obj, (k) obj2);
                state.setValue(new r0_2(packed));
                yield w_2.a;
            }
            case 6 -> {
                // Same steps as id 5, so ids 5 and 6 behave identically.
                long packed = r5_2.c((k) obj, (k) obj2);
                state.setValue(new r0_2(packed));
                yield w_2.a;
            }
            case 7 -> AttachmentEditDialogKt.ExposedDropdownTrailingIcon(state, (m_2) obj, ((Integer) obj2).intValue());
            case 8 -> RelationshipEditFormKt.composeFieldBinding(state, (m_2) obj, ((Integer) obj2).intValue());
            default -> RelationshipEditFormKt.actionRow(state, (m_2) obj, ((Integer) obj2).intValue());
        };
    }
}

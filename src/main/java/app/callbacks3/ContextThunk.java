/*
 * Groups ten no-argument callbacks that share three captured state holders. Each invoke passes
 * arg1, arg2 and arg3, in that order, to one static helper picked by kind and returns that
 * helper's result unchanged. Kinds 0 to 8 have their own branch and every other value runs the
 * default. Nothing is computed here, so behaviour depends only on kind and the helpers.
 */
package app.callbacks3;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import he.a_2;

import z2.x0_2;

/**
 * No-argument callbacks over three captured states; {@link #kind} selects the body.
 */
public final class ContextThunk implements a_2 {
    /** Selects which body {@link #invoke()} runs. */
    public final int kind;
    /**
     * Positions are fixed: every branch forwards arg1, arg2, arg3 as stored, so arguments swapped
     * at construction reach the helper swapped.
     */
    public final x0_2 arg1;
    public final x0_2 arg2;
    public final x0_2 arg3;

    /**
     * The kind comes last and is not checked; an unknown value silently selects the default
     * branch.
     */
    public ContextThunk(x0_2 arg1, x0_2 arg2, x0_2 arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return HelpIconKt.onHelpDismiss(arg1, arg2, arg3);
            }
            case 1: {
                return SpendingActivity.totalRow(arg1, arg2, arg3);
            }
            case 2: {
                return AddFamilyTreeDialogComposeKt.actionRowSection(arg1, arg2, arg3);
            }
            case 3: {
                return PortraitConfigDialogComposeKt.onStandardImageRequested(arg1, arg2, arg3);
            }
            case 4: {
                return UserRegistrationDialogComposeKt.buildTermsAgreementRow(arg1, arg2, arg3);
            }
            case 5: {
                return UserRegistrationDialogComposeKt.renderTermsLink(arg1, arg2, arg3);
            }
            case 6: {
                return PersonEditDialogComposeKt.buildSummaryText(arg1, arg2, arg3);
            }
            case 7: {
                return PersonEditDialogComposeKt.formatDateText(arg1, arg2, arg3);
            }
            case 8: {
                return AttachmentEditDialogKt.clearSelectedFile(arg1, arg2, arg3);
            }
            // Handles kind 9 and any value outside 0 to 8.
            default: {
                return RelationshipEditFormKt.syncDateFields(arg1, arg2, arg3);
            }
        }
    }
}

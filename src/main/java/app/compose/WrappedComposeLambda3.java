/*
 * Adapts a three-argument f_2 call into one of fifteen content functions, each taking the stored
 * float, the first argument, a z2.m_2 and an int. The first argument is cast according to kind:
 * z1.b_2 for kinds 0, 7, 8 and 9, v2.o9_2 for kind 6, and x1.k1_2 for all the rest. The third
 * argument is unboxed to int, and each target's result is returned directly.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.settings.InfoSupportSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.AppSnackbarHostKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.AvatarTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsSheetKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingShoppingScreenKt;

import he.f_2;

public final class WrappedComposeLambda3 implements f_2 {
    public final int kind;
    /**
     * Forwarded as the first parameter to every target; it is fixed at construction and never
     * changes.
     */
    public final float value;

    public WrappedComposeLambda3(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Unlike the two-argument adapters, casting happens inside each branch, so a first
        // argument of the wrong type fails only for the kinds that expect a different type.
        switch (this.kind) {
            case 0:
                return ShareRecipientsSheetKt.recipientListContent(this.value, (z1.b_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 1:
                return InfoSupportSettingsScreenKt.infoActionContent(this.value, (x1.k1_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 2:
                // Kinds 2 through 5 all call privacy settings functions with the same argument
                // shape and differ only in which function is called.
                return PrivacySettingsScreenKt.privacyActionContent(this.value, (x1.k1_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 3:
                return PrivacySettingsScreenKt.privacyIconContent(this.value, (x1.k1_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 4:
                return PrivacySettingsScreenKt.privacyLabelContent(this.value, (x1.k1_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 5:
                return PrivacySettingsScreenKt.pinButton(this.value, (x1.k1_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 6:
                return AppSnackbarHostKt.snackbarContent(this.value, (v2.o9_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 7:
                return SpendingShoppingScreenKt.shoppingBoxContent(this.value, (z1.b_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 8:
                return PersonSearchDialogKt.personSearchContent(this.value, (z1.b_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 9:
                return TreeSearchDialogKt.treeSearchContent(this.value, (z1.b_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 10:
                return SuperAdminDialogComposeKt.superAdminHeaderContent(this.value, (x1.k1_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 11:
                return SuperAdminDialogComposeKt.superAdminActionContent(this.value, (x1.k1_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 12:
                return AvatarTabContentKt.avatarPickerContent(this.value, (x1.k1_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            case 13:
                return AvatarTabContentKt.avatarPreviewContent(this.value, (x1.k1_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
            default:
                // Any kind of 14 or more, or below 0, reaches avatarActionContent.
                return AvatarTabContentKt.avatarActionContent(this.value, (x1.k1_2) p1, (z2.m_2) p2, ((Integer) p3).intValue());
        }
    }
}

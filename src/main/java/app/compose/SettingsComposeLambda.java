/*
 * Turns a captured label into one of seventeen composable text or field calls, picked by a kind
 * fixed at construction. Each target receives the label followed by invoke's two arguments, p0
 * cast to z2.m_2 and p1 unboxed to an int. The targets span the take-over dialog, account and app
 * settings, the spending screen, the shared dialog and form components, and the import, admin,
 * life-event and relationship dialogs.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3RichTextFieldKt;

import kotlin.jvm.functions.Function2;

public final class SettingsComposeLambda implements Function2 {
    public final int kind;
    public final String label;

    /**
     * The parameters come label first and kind second, the reverse of the field order.
     */
    public SettingsComposeLambda(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 is unboxed before the switch, so a null or non-Integer second argument throws for
        // every kind before any target is chosen.
        int intValue = ((Integer) p1).intValue();
        switch (kind) {
            case 0:
                return com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt.renderLanguageLabelText(label, (z2.m_2) p0, intValue);
            case 1:
                return com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt.sectionTitle(label, (z2.m_2) p0, intValue);
            case 2:
                return com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt.renderInvitationDeleteMessage(label, (z2.m_2) p0, intValue);
            case 3:
                return com.mellevio.nikolasapp.mod_core.settings.SettingsActivity.routeTitle(label, (z2.m_2) p0, intValue);
            case 4:
                return com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.segmentedLabel(label, (z2.m_2) p0, intValue);
            case 5:
                return com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.scanLabel(label, (z2.m_2) p0, intValue);
            // Kinds 6–12 all go to the shared dialog, form, nationality and rich-text component
            // helpers.
            case 6:
                return M3DialogComponentsKt.inputLabelText(label, (z2.m_2) p0, intValue);
            case 7:
                return M3DialogComponentsKt.captionText(label, (z2.m_2) p0, intValue);
            case 8:
                return M3FormComponentsKt.formFieldContent(label, (z2.m_2) p0, intValue);
            case 9:
                return M3FormComponentsKt.genderHeaderText(label, (z2.m_2) p0, intValue);
            case 10:
                return M3NationalitySelectorKt.detailLabel(label, (z2.m_2) p0, intValue);
            case 11:
                return M3NationalitySelectorKt.detailHint(label, (z2.m_2) p0, intValue);
            case 12:
                return M3RichTextFieldKt.drawCaption(label, (z2.m_2) p0, intValue);
            case 13:
                return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt.fileSelectionField(label, (z2.m_2) p0, intValue);
            case 14:
                return com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt.showTabLabel(label, (z2.m_2) p0, intValue);
            case 15:
                return com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt.eventTypeItemLabel(label, (z2.m_2) p0, intValue);
            // Kind 16 and any value no case names end up here.
            default:
                return com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt.textContent(label, (z2.m_2) p0, intValue);
        }
    }
}

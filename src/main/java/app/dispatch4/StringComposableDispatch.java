/*
 * Binds a string and a case number. When invoked with three arguments, it passes the string and
 * those arguments to one of twenty-three text content helpers in settings, dialog, form, code
 * sharing, spending map and person editing code. Depending on the target, the first argument is
 * cast to either u_2 or k1_2; the second is then cast to m_2 and the third unboxed from Integer. A
 * caller must know which helper its case number selects and supply a matching first argument, or
 * the cast fails with ClassCastException.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.settings.InfoSupportSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsActivity;
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeShareSectionKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzerKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingMapScreenKt;

import he.f_2;

import x1.k1_2;
import x1.u_2;
import z2.m_2;

/** Lambda bridge. */
public final class StringComposableDispatch implements f_2 {
    public final int caseIndex;
    /**
     * Passed as the first argument to every helper. It is stored as given, and null is not
     * rejected here.
     */
    public final String text;

    /**
     * The string comes first, then the case number. Neither is checked.
     */
    public StringComposableDispatch(String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (caseIndex) {
            // Cases 0, 1, 4, 7 and 19 expect a u_2 first argument. Every other case, the default
            // included, expects k1_2.
            case 0: return AvatarQualityAnalyzerKt.firstTextScopeLambda(text, (u_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 1: return AvatarQualityAnalyzerKt.secondTextScopeLambda(text, (u_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 2: return InfoSupportSettingsScreenKt.textContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 3: return SettingsActivity.textContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 4: return SpendingMapScreenKt.textScopeLambda(text, (u_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 5: return CodeShareSectionKt.textContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            // M3DialogComponentsKt covers cases 6 through 12, with its scope helper at 7 between
            // its first and second content helpers. So the case numbers do not match the ordinal
            // names of that class's helpers.
            case 6: return M3DialogComponentsKt.firstTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 7: return M3DialogComponentsKt.textScopeLambda(text, (u_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 8: return M3DialogComponentsKt.secondTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 9: return M3DialogComponentsKt.thirdTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 10: return M3DialogComponentsKt.fourthTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 11: return M3DialogComponentsKt.fifthTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 12: return M3DialogComponentsKt.sixthTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 13: return M3FormComponentsKt.firstTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 14: return M3FormComponentsKt.secondTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 15: return M3SiblingOrderPickerKt.textContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 16: return StandardFormDialogKt.textContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            // AddFamilyTreeDialogComposeKt and ImportDialogComposeKt each take two consecutive
            // numbers, 17–18 and 20–21. Export's scope helper sits alone at 19, between them.
            case 17: return AddFamilyTreeDialogComposeKt.firstTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 18: return AddFamilyTreeDialogComposeKt.secondTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 19: return ExportDialogComposeKt.textScopeLambda(text, (u_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 20: return ImportDialogComposeKt.firstTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            case 21: return ImportDialogComposeKt.secondTextContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
            // Case 22 and any unlisted number reach PersonEditDialogComposeKt, which takes a k1_2
            // first argument.
            default: return PersonEditDialogComposeKt.textContentLambda(text, (k1_2) p1, (m_2) p2, ((Integer) p3).intValue());
        }
    }
}

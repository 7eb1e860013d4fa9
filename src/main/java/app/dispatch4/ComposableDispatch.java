/*
 * Forwards a stored key and the two call arguments to one of seven recompose helpers, chosen by a
 * stored case number. On each invoke the first argument is cast to m_2 and the second is unboxed
 * from Integer. Callers must pass values of exactly those types: otherwise the cast throws
 * ClassCastException, or NullPointerException if the second argument is null.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpBottomSheetKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzerKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportPreviewBannerKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;

import he.e_2;

import z2.m_2;

/** Lambda bridge. */
public final class ComposableDispatch implements e_2 {
    public final int caseIndex;
    public final int key;

    /**
     * The key comes first and the case number second, the reverse of the field order. Swapping
     * them at a call site would quietly select a different helper and pass the wrong key.
     */
    public ComposableDispatch(int key, int caseIndex) {
        this.caseIndex = caseIndex;
        this.key = key;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: return AvatarQualityAnalyzerKt.recomposeLambda(key, (m_2) p1, ((Integer) p2).intValue());
            case 1: return HelpBottomSheetKt.recomposeLambda(key, (m_2) p1, ((Integer) p2).intValue());
            case 2: return AppFamilySectionKt.recomposeLambda(key, (m_2) p1, ((Integer) p2).intValue());
            case 3: return PrivacySettingsScreenKt.recomposeLambda(key, (m_2) p1, ((Integer) p2).intValue());
            case 4: return ImportDialogComposeKt.recomposeLambda(key, (m_2) p1, ((Integer) p2).intValue());
            case 5: return ImportPreviewBannerKt.recomposeLambda(key, (m_2) p1, ((Integer) p2).intValue());
            // Case number 6, any larger number and any negative value all land here in
            // DocumentsTabContentKt.
            default: return DocumentsTabContentKt.recomposeLambda(key, (m_2) p1, ((Integer) p2).intValue());
        }
    }
}

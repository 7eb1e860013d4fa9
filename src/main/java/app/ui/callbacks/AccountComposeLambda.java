/*
 * Captures up to three values plus a kind number so that one object can serve as the
 * three-argument callback for thirteen screen functions in the settings, dashboard, spending and
 * family-tree modules. Each invoke casts the captured fields and the call arguments to the types
 * the chosen kind expects, then returns that function's result unchanged. The fields are final and
 * set only in the constructors, so an instance always reaches the same target. A kind that does
 * not match the stored values fails with ClassCastException on the first invoke.
 */
package app.ui.callbacks;

import android.content.Context;
import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.model.ArticleDto;
import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_core.model.TimelineRedemptionDto;
import com.mellevio.nikolasapp.mod_core.model.User;
import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.ui.dashboard.ProfileDashboardComposeKt;
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TrashContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs.ParentRelationTypeDialogKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingArticlesSectionKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingShopsScreenKt;

import java.util.List;
import java.util.Locale;

import v2.q8_2;

// Shared three-argument lambda; kind selects the target. Kind 3 takes three strings, all others a scope, a composer and changed flags.
public final class AccountComposeLambda implements he.f_2 {
    /**
     * Selects the switch branch in invoke. Values 0 to 11 pick their own case, and 12 or any other
     * value, including negatives, falls to the default drop-down branch.
     */
    public final int kind;
    /**
     * Typed Object because each kind stores different types here. Invoke reads them in the order
     * second, third, first for every kind except 1, which reads first, second, third.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind to 1, so the dialog state, title and subtitle land in the slots the
     * personalization button branch reads.
     */
    public AccountComposeLambda(a4.g_2 dialogState, String title, String subtitle) {
        this.kind = 1;
        this.first = dialogState;
        this.second = title;
        this.third = subtitle;
    }

    /**
     * Every kind but 3 unboxes thirdArg as an Integer, so a null third argument fails with
     * NullPointerException and a non-Integer one with ClassCastException before the target runs.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
        switch (this.kind) {
            case 0:
                return AccountSettingsScreenKt.premiumQrContent((String) this.second, (String) this.third, (Bitmap) this.first, (x1.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            case 1:
                return AccountSettingsScreenKt.personalizationOutlinedButton((a4.g_2) this.first, (String) this.second, (String) this.third, (x1.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            case 2:
                return AppFamilySectionKt.renderAppFamilyCardBody((List) this.second, (he.f_2) this.third, (he.c_2) this.first, (x1.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            case 3:
                // The only branch whose three call arguments are all cast to String, and the only
                // one with no Integer unboxing.
                return AppFamilySectionKt.enqueueAndRecordDownload((Context) this.second, (z2.x0_2) this.third, (z2.x0_2) this.first, (String) firstArg, (String) secondArg, (String) thirdArg);
            case 4:
                return SpendingArticlesSectionKt.articleCardContent((ArticleDto) this.second, (he.a_2) this.third, (Locale) this.first, (x1.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            case 5:
                return SpendingScreenKt.redemptionCardContent((TimelineRedemptionDto) this.second, (ShopDto) this.third, (Locale) this.first, (x1.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            case 6:
                // Kind 6 casts firstArg to z1.b_2 and kind 7 to a2.u_2, unlike the x1.u_2 used by
                // the other composable branches, so the caller must pass the matching scope type.
                return SpendingShopsScreenKt.loadMoreItem((z2.w0_2) this.second, (List) this.third, (he.a_2) this.first, (z1.b_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            case 7:
                return ProfileDashboardComposeKt.populateProfileItem((User) this.second, (MediaDataAdapter) this.third, (he.c_2) this.first, (a2.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            case 8:
                return TrashContextMenu.sheetHeaderContent((TrashContextMenu) this.second, (ue.u_2) this.third, (q8_2) this.first, (x1.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            case 9:
                return TreeListFabMenu.bottomSheetHeaderContent((TreeListFabMenu) this.second, (ue.u_2) this.third, (q8_2) this.first, (x1.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            case 10:
                return TreeViewFabMenu.fabMenuSheetContent((TreeViewFabMenu) this.second, (ue.u_2) this.third, (q8_2) this.first, (x1.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            case 11:
                return DocumentsTabContentKt.documentsTabMenuContent((he.a_2) this.second, (he.a_2) this.third, (PersonExternalId) this.first, (x1.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
            default:
                return ParentRelationTypeDialogKt.drawDropdownMenu((he.c_2) this.second, (Context) this.third, (ParentChildRelationType) this.first, (x1.u_2) firstArg, (z2.m_2) secondArg, ((Integer) thirdArg).intValue());
        }
    }

    /**
     * General constructor for any kind, taking its values in the order second, third, first, then
     * kind. For example, new AccountComposeLambda(article, onClick, locale, 4) stores the article
     * in second, the callback in third and the locale in first, which is the order
     * articleCardContent receives them.
     */
    public AccountComposeLambda(Object secondValue, Object thirdValue, Object firstValue, int kind) {
        this.kind = kind;
        this.second = secondValue;
        this.third = thirdValue;
        this.first = firstValue;
    }
}

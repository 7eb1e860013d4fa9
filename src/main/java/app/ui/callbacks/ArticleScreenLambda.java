/*
 * Packs the arguments of one of nine screen-building calls into one object whose two-argument
 * invoke replays that call later. Each constructor fills the shared slots $subject, $first,
 * $second and $third plus an int, and sets $variant. At invoke time $variant picks the target
 * method and the type each slot is cast back to. A slot means different things in different
 * variants, so the slot a constructor writes must be the one its case reads for that argument
 * position.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.model.ArticleDto;
import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingArticlesSectionKt;

import java.util.List;
import java.util.Locale;

import v2.j;
import v2.sb_2;

public final class ArticleScreenLambda implements he.e_2 {
    // Selects which callback body this instance runs
    public final int $variant;
    /**
     * First argument for variants 0, 1, 3, 4, 8 and the default, third in variant 5, second in 6
     * and 7, and in variant 2 it is the object being called.
     */
    public final Object $subject;
    public final Object $first;
    public final Object $third;
    public final Object $second;
    /**
     * Passed unchanged as an int argument in every case except 2, 7 and 8, which route it through
     * z2.s_2.I with 1 ORed in.
     */
    public final int $$changed;

    /**
     * Fixes variant 3; function0 lands in $third and function02 in $second, and case 3 reads them
     * back in that order, so the callee sees them as given.
     */
    public ArticleScreenLambda(ArticleDto articleDto, Locale locale, he.a_2 function0, he.a_2 function02, int i) {
        this.$variant = 3;
        this.$subject = articleDto;
        this.$first = locale;
        this.$third = function0;
        this.$second = function02;
        this.$$changed = i;
    }

    public ArticleScreenLambda(he.a_2 function0, n3.r_2 target, o5.s_2 itemState, h3.g_2 composableLambda, int i) {
        this.$variant = 7;
        this.$third = function0;
        this.$subject = target;
        this.$first = itemState;
        this.$second = composableLambda;
        this.$$changed = i;
    }

    /**
     * Caller supplies the variant; this slot layout matches case 4 and the default case, which
     * read $third, $first, $second in that order, so function0, function02 and function03 keep
     * their positions.
     */
    public ArticleScreenLambda(Object subject, he.a_2 function0, he.a_2 function02, he.a_2 function03, int i, int variant) {
        this.$variant = variant;
        this.$subject = subject;
        this.$third = function0;
        this.$first = function02;
        this.$second = function03;
        this.$$changed = i;
    }

    /**
     * Slots are filled in parameter order; cases 0 and 1 read them back in the same order, and
     * case 2 passes first, second and third to the lambda in $subject.
     */
    public ArticleScreenLambda(Object subject, Object first, Object second, Object third, int i, int variant) {
        this.$variant = variant;
        this.$subject = subject;
        this.$first = first;
        this.$second = second;
        this.$third = third;
        this.$$changed = i;
    }

    public ArticleScreenLambda(String first, int i, String second, String subject, String third) {
        this.$variant = 5;
        this.$first = first;
        this.$second = second;
        this.$subject = subject;
        this.$third = third;
        this.$$changed = i;
    }

    public ArticleScreenLambda(String first, he.c_2 function1, he.a_2 function0, he.a_2 function02, int i) {
        this.$variant = 6;
        this.$first = first;
        this.$subject = function1;
        this.$third = function0;
        this.$second = function02;
        this.$$changed = i;
    }

    public ArticleScreenLambda(o5.y_2 itemData, h3.g_2 composableLambda, sb_2 selectionState, h3.g_2 composableLambda2, int i) {
        this.$variant = 8;
        this.$subject = itemData;
        this.$first = composableLambda;
        this.$second = selectionState;
        this.$third = composableLambda2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        z2.m_2 composer = (z2.m_2) obj;
        // Any value not listed, negative included, reaches the default branch; a slot of the wrong
        // type throws ClassCastException here, not at construction.
        switch (this.$variant) {
            case 0:
                return AccountSettingsScreenKt.recomposeAccountCard((a4.g_2) this.$subject, (String) this.$first, (String) this.$second, (he.a_2) this.$third, this.$$changed, composer, ((Integer) obj2).intValue());
            case 1:
                return AppFamilySectionKt.recomposeFamilyList((List) this.$subject, (he.f_2) this.$first, (he.f_2) this.$second, (he.e_2) this.$third, this.$$changed, composer, ((Integer) obj2).intValue());
            case 2:
                h3.g_2 composableLambda = (h3.g_2) this.$subject;
                ((Integer) obj2).intValue();
                // Here 1 is ORed into the result of z2.s_2.I, while cases 7 and 8 OR it into
                // $$changed before calling I; with $$changed 4 this line passes I(4) | 1.
                composableLambda.e(this.$first, this.$second, this.$third, composer, z2.s_2.I(this.$$changed) | 1);
                // Cases 2, 7 and 8 return ud.w_2.a instead of a callee's result.
                return ud.w_2.a;
            case 3:
                ArticleDto articleDto = (ArticleDto) this.$subject;
                Locale locale = (Locale) this.$first;
                he.a_2 function0 = (he.a_2) this.$third;
                he.a_2 function02 = (he.a_2) this.$second;
                return SpendingArticlesSectionKt.recomposeArticleItem(articleDto, locale, function0, function02, this.$$changed, composer, ((Integer) obj2).intValue());
            case 4:
                return AddFamilyTreeDialogComposeKt.treeAvatarTab((Bitmap) this.$subject, (he.a_2) this.$third, (he.a_2) this.$first, (he.a_2) this.$second, this.$$changed, composer, ((Integer) obj2).intValue());
            case 5:
                return SuperAdminDialogComposeKt.recomposeDetails((String) this.$first, (String) this.$second, (String) this.$subject, (String) this.$third, this.$$changed, composer, ((Integer) obj2).intValue());
            case 6:
                return SuperAdminDialogComposeKt.recomposeEditor((String) this.$first, (he.c_2) this.$subject, (he.a_2) this.$third, (he.a_2) this.$second, this.$$changed, composer, ((Integer) obj2).intValue());
            case 7:
                ((Integer) obj2).getClass();
                j.d((he.a_2) this.$third, (n3.r_2) this.$subject, (o5.s_2) this.$first, (h3.g_2) this.$second, composer, z2.s_2.I(this.$$changed | 1));
                return ud.w_2.a;
            case 8:
                o5.y_2 itemData = (o5.y_2) this.$subject;
                ((Integer) obj2).getClass();
                w2.i_2.b(itemData, (h3.g_2) this.$first, (sb_2) this.$second, (h3.g_2) this.$third, composer, z2.s_2.I(this.$$changed | 1));
                return ud.w_2.a;
            default:
                return DocumentsTabContentKt.recomposeExternalIdItem((PersonExternalId) this.$subject, (he.a_2) this.$third, (he.a_2) this.$first, (he.a_2) this.$second, this.$$changed, composer, ((Integer) obj2).intValue());
        }
    }
}

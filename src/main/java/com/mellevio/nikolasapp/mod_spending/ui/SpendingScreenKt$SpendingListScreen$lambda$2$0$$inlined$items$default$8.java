/*
 * Draws one row of the spending timeline and picks its card from the entry's kind. When ie.m_2.b
 * returns true for the kind and "receipt", the row shows a ReceiptCard whose click action is
 * stored through the composer. When it returns true for "redemption", the row shows a
 * RedemptionCard with the captured shop and locale. Any other kind, or a matching kind whose
 * payload is null, draws nothing.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_core.model.ReceiptDto;
import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto;
import com.mellevio.nikolasapp.mod_core.model.TimelineRedemptionDto;

import he.a_2;
import he.c_2;
import he.g_2;

import java.util.List;
import java.util.Locale;

import ud.w_2;

import z1.b_2;

import z2.l_2;
import z2.m_2;
import z2.q_2;

public final class SpendingScreenKt$SpendingListScreen$lambda$2$0$$inlined$items$default$8 implements g_2 {
    final List $items;
    final Locale $locale$inlined;
    /**
     * This callback is wrapped, together with each row's receipt, in a
     * SpendingScreenKt$SpendingListScreen$3$1$6$1$1$1 object that ReceiptCard receives as its
     * click action.
     */
    final c_2 $onReceiptClick$inlined;
    final ShopDto $shop$inlined;

    public SpendingScreenKt$SpendingListScreen$lambda$2$0$$inlined$items$default$8(List list, Locale locale, c_2 onReceiptClick, ShopDto shopDto) {
        this.$items = list;
        this.$locale$inlined = locale;
        this.$onReceiptClick$inlined = onReceiptClick;
        this.$shop$inlined = shopDto;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((b_2) scope, ((Number) index).intValue(), (m_2) composer, ((Number) changed).intValue());
        return w_2.a;
    }

    public final void invoke(b_2 scope, int index, m_2 composer, int changed) {
        // Compute which arguments changed so an unchanged item can skip recomposition.
        int dirty;
        // If changed has neither bit of mask 6, the scope bit becomes 4 when composer.g(scope) is
        // true and 2 when it is false.
        if ((changed & 6) == 0) {
            dirty = changed | (((q_2) composer).g(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((q_2) composer).e(index) ? 32 : 16;
        }
        // Example: changed 0 with both checks false gives dirty 2 | 16 = 18, and 18 & 147 = 18,
        // which is not 146, so the second argument is true.
        if (!((q_2) composer).T(dirty & 1, (dirty & 147) != 146)) {
            ((q_2) composer).W();
            return;
        }
        // Each element must be a TimelineEntryDto, or the cast throws ClassCastException.
        TimelineEntryDto timelineEntryDto = (TimelineEntryDto) this.$items.get(index);
        ((q_2) composer).c0(1113645407);
        String kind = timelineEntryDto.getKind();
        // Every path through the branches below calls q(false) as many times as c0: three each for
        // "receipt" and "redemption", and two for any other kind.
        if (ie.m_2.b(kind, "receipt")) {
            ((q_2) composer).c0(-1349546646);
            ReceiptDto receipt = timelineEntryDto.getReceipt();
            // An entry marked "receipt" that carries no receipt still makes a balanced c0 and
            // q(false) pair, but it draws no card.
            if (receipt == null) {
                ((q_2) composer).c0(1113726935);
                ((q_2) composer).q(false);
            } else {
                ((q_2) composer).c0(1113726936);
                Locale locale = this.$locale$inlined;
                // The non-short-circuit | makes sure both g and i are called on every pass, even
                // when the first already returns true.
                boolean invalid = ((q_2) composer).g(this.$onReceiptClick$inlined) | ((q_2) composer).i(receipt);
                Object remembered = ((q_2) composer).Q();
                // A new wrapper is built when either check reports true or Q returns l_2.a. In
                // every other case the object from Q is reused, so ReceiptCard keeps the same
                // click action across calls.
                if (invalid || remembered == l_2.a) {
                    remembered = new SpendingScreenKt$SpendingListScreen$3$1$6$1$1$1(this.$onReceiptClick$inlined, receipt);
                    ((q_2) composer).n0(remembered);
                }
                // The last argument is ReceiptDto.$stable, not the 0 passed to RedemptionCard and
                // ReceiptLine.
                SpendingScreenKt.ReceiptCard(receipt, locale, (a_2) remembered, composer, ReceiptDto.$stable);
                ((q_2) composer).q(false);
            }
            ((q_2) composer).q(false);
        } else {
            // Kinds other than "receipt" and "redemption" take the final else branch, which calls
            // c0 with its own number and draws nothing.
            if (ie.m_2.b(kind, "redemption")) {
                ((q_2) composer).c0(-1349535224);
                TimelineRedemptionDto redemption = timelineEntryDto.getRedemption();
                if (redemption == null) {
                    ((q_2) composer).c0(1114081017);
                    ((q_2) composer).q(false);
                } else {
                    ((q_2) composer).c0(1114081018);
                    // This is the same call as in the redemption-only row, with the captured shop
                    // and locale.
                    SpendingScreenKt.RedemptionCard(redemption, this.$shop$inlined, this.$locale$inlined, composer, 0);
                    ((q_2) composer).q(false);
                }
            } else {
                ((q_2) composer).c0(1114219123);
            }
            ((q_2) composer).q(false);
        }
        ((q_2) composer).q(false);
    }
}

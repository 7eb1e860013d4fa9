/*
 * Draws one timeline row that can show only a redemption. The four-argument invoke unboxes its
 * arguments and returns w_2.a. The typed invoke builds a dirty mask from the scope and index and
 * returns early through W when T returns false. Otherwise it reads the TimelineEntryDto at the
 * index and passes its redemption, together with the captured shop and locale, to
 * SpendingScreenKt.RedemptionCard.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto;
import com.mellevio.nikolasapp.mod_core.model.TimelineRedemptionDto;

import he.g_2;

import java.util.List;
import java.util.Locale;

import ud.w_2;

import z1.b_2;

import z2.m_2;
import z2.q_2;

public final class SpendingScreenKt$SpendingListScreen$lambda$2$0$$inlined$items$default$4 implements g_2 {
    final List $items;
    final Locale $locale$inlined;
    final ShopDto $shop$inlined;

    public SpendingScreenKt$SpendingListScreen$lambda$2$0$$inlined$items$default$4(List list, ShopDto shopDto, Locale locale) {
        this.$items = list;
        this.$shop$inlined = shopDto;
        this.$locale$inlined = locale;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((b_2) scope, ((Number) index).intValue(), (m_2) composer, ((Number) changed).intValue());
        return w_2.a;
    }

    public final void invoke(b_2 scope, int index, m_2 composer, int changed) {
        // Compute which arguments changed so an unchanged item can skip recomposition.
        int dirty;
        // With bits 2 and 4 (mask 6) clear in changed, the scope contributes 4 when
        // composer.g(scope) is true and 2 when it is false.
        if ((changed & 6) == 0) {
            dirty = changed | (((q_2) composer).g(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The index adds 32 or 16 from composer.e(index), but only when neither bit of mask 48 is
        // already set.
        if ((changed & 48) == 0) {
            dirty |= ((q_2) composer).e(index) ? 32 : 16;
        }
        // Example: with changed 0 and both checks false, dirty is 2 | 16 = 18, and 18 & 147 = 18,
        // not 146, so true is passed as the second argument.
        if (!((q_2) composer).T(dirty & 1, (dirty & 147) != 146)) {
            ((q_2) composer).W();
            return;
        }
        // Each element of the list must be a TimelineEntryDto, or the cast throws
        // ClassCastException.
        TimelineEntryDto timelineEntryDto = (TimelineEntryDto) this.$items.get(index);
        ((q_2) composer).c0(-2076107448);
        TimelineRedemptionDto redemption = timelineEntryDto.getRedemption();
        // An entry without a redemption draws nothing. Each branch still calls c0 with its own
        // number, so every path past the early return makes two c0 calls and then two q(false)
        // calls.
        if (redemption == null) {
            ((q_2) composer).c0(-2076090152);
        } else {
            ((q_2) composer).c0(-2076090151);
            SpendingScreenKt.RedemptionCard(redemption, this.$shop$inlined, this.$locale$inlined, composer, 0);
        }
        ((q_2) composer).q(false);
        ((q_2) composer).q(false);
    }
}

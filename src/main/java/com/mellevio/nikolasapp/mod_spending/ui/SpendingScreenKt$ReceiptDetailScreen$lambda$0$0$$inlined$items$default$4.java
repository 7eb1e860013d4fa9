/*
 * Draws one row of the receipt detail list. The four-argument invoke unboxes its arguments and
 * returns w_2.a. The typed invoke first builds a dirty mask and may return early through W.
 * Otherwise it takes the ReceiptItemDto at the given index and passes it, with the receipt's
 * currency and the captured locale, to SpendingScreenKt.ReceiptLine.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_core.model.ReceiptDto;
import com.mellevio.nikolasapp.mod_core.model.ReceiptItemDto;

import he.g_2;

import java.util.List;
import java.util.Locale;

import ud.w_2;

import z1.b_2;

import z2.m_2;
import z2.q_2;

public final class SpendingScreenKt$ReceiptDetailScreen$lambda$0$0$$inlined$items$default$4 implements g_2 {
    final List $items;
    final Locale $locale$inlined;
    /**
     * Only getCurrency is read from this receipt, once for each row drawn.
     */
    final ReceiptDto $receipt$inlined;

    public SpendingScreenKt$ReceiptDetailScreen$lambda$0$0$$inlined$items$default$4(List list, ReceiptDto receiptDto, Locale locale) {
        this.$items = list;
        this.$receipt$inlined = receiptDto;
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
        // When bits 2 and 4 (mask 6) are clear in changed, the scope bit comes from
        // composer.g(scope): 4 if it returns true, otherwise 2.
        if ((changed & 6) == 0) {
            dirty = changed | (((q_2) composer).g(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Likewise for the index: 32 if composer.e(index) returns true, otherwise 16, but only
        // when bits 16 and 32 (mask 48) are clear.
        if ((changed & 48) == 0) {
            dirty |= ((q_2) composer).e(index) ? 32 : 16;
        }
        // Mask 147 keeps bits 1, 2, 16 and 128. Example: changed is 0 and both checks return
        // false, so dirty is 2 | 16 = 18; 18 & 147 = 18, which is not 146, so true is passed. Only
        // with bits 2, 16 and 128 set and bit 1 clear does the result equal 146.
        if (!((q_2) composer).T(dirty & 1, (dirty & 147) != 146)) {
            ((q_2) composer).W();
            return;
        }
        // The list must hold ReceiptItemDto objects, or the cast throws ClassCastException.
        ReceiptItemDto receiptItemDto = (ReceiptItemDto) this.$items.get(index);
        ((q_2) composer).c0(2025959207);
        SpendingScreenKt.ReceiptLine(receiptItemDto, this.$receipt$inlined.getCurrency(), this.$locale$inlined, composer, 0);
        ((q_2) composer).q(false);
    }
}

/*
 * Adapts a content-type function to positions: given an index, it fetches that item from the
 * captured list and returns the result of $contentType applied to it.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.c_2;

import java.util.List;

public final class SpendingScreenKt$ReceiptDetailScreen$lambda$0$0$$inlined$items$default$3 implements c_2 {
    final c_2 $contentType;
    final List $items;

    public SpendingScreenKt$ReceiptDetailScreen$lambda$0$0$$inlined$items$default$3(c_2 contentType, List list) {
        this.$contentType = contentType;
        this.$items = list;
    }

    @Override
    public Object invoke(Object index) {
        // The boxed index must be a Number, or the cast throws ClassCastException.
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        // List.get throws IndexOutOfBoundsException for an index outside the list.
        return this.$contentType.invoke(this.$items.get(index));
    }
}

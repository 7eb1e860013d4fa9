/*
 * Adapts an item-key function to positions: given an index, it looks the item up in the captured
 * list and returns whatever $key gives for that item.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.c_2;

import java.util.List;

public final class SpendingScreenKt$ReceiptDetailScreen$lambda$0$0$$inlined$items$default$2 implements c_2 {
    final c_2 $key;
    final List $items;

    public SpendingScreenKt$ReceiptDetailScreen$lambda$0$0$$inlined$items$default$2(c_2 key, List list) {
        this.$key = key;
        this.$items = list;
    }

    @Override
    public Object invoke(Object index) {
        // The boxed index must be a Number, or the cast throws ClassCastException.
        return invoke(((Number) index).intValue());
    }

    public final Object invoke(int index) {
        // An index outside 0 to size minus 1 makes List.get throw IndexOutOfBoundsException.
        return this.$key.invoke(this.$items.get(index));
    }
}

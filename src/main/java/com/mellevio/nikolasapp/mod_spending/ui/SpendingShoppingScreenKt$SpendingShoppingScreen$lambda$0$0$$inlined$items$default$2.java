/*
 * Turns a per-item key function into a per-index one. The index, given as a Number or an int,
 * picks an element of the captured list with List.get, and the key function's result is returned.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.Function1;

import java.util.List;

public final class SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$2 implements Function1 {
   final Function1 $key;
   final List $items;

   public SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$2(Function1 key, List items) {
      this.$key = key;
      this.$items = items;
   }

   @Override
   public Object invoke(Object value) {
      return this.invoke(((Number)value).intValue());
   }

   public final Object invoke(int index) {
      return this.$key.invoke(this.$items.get(index));
   }
}

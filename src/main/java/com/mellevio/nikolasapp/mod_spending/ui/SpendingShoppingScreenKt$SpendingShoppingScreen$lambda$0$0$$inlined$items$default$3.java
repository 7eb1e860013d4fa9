/*
 * Adapts a per-item content-type function to index form. The index selects an element of the
 * captured list, and that element is handed to the function. For open rows the function is the
 * items$default$1 singleton.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.Function1;

import java.util.List;

public final class SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$3 implements Function1 {
   final Function1 $contentType;
   final List $items;

   public SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$3(Function1 contentType, List items) {
      this.$contentType = contentType;
      this.$items = items;
   }

   @Override
   public Object invoke(Object value) {
      return this.invoke(((Number)value).intValue());
   }

   public final Object invoke(int index) {
      return this.$contentType.invoke(this.$items.get(index));
   }
}

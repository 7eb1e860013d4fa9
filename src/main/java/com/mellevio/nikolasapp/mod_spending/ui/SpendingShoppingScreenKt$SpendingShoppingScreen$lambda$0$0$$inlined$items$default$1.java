/*
 * Stateless singleton that ignores its argument and returns null. It is the content-type function
 * for open rows, so every open row shares the same null type.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.Function1;

public final class SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$1 implements Function1 {
   public static final SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$1 INSTANCE = new SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$1();

   @Override
   public final Void invoke(Object it) {
      return null;
   }
}

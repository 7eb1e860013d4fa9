/*
 * Stateless singleton that returns null for any argument. It serves as the content-type function
 * for checked rows, so all of them share one null type.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.Function1;

public final class SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$5 implements Function1 {
   public static final SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$5 INSTANCE = new SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$5();

   @Override
   public final Void invoke(Object it) {
      return null;
   }
}

/*
 * Zero-argument callback for a checked row. Invoking it calls the captured onCheck with the
 * captured item and false, then returns Unit. items$default$8 builds one per row, so the check
 * action on a checked item reports false.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto;

import he.Function0;
import he.Function2;

import ud.Unit;

final class SpendingShoppingScreenKt$SpendingShoppingScreen$1$1$6$1$1 implements Function0 {
   final Function2 $onCheck;
   final ShoppingItemDto $item;

   public SpendingShoppingScreenKt$SpendingShoppingScreen$1$1$6$1$1(Function2 onCheck, ShoppingItemDto item) {
      this.$onCheck = onCheck;
      this.$item = item;
   }

   @Override
   public Object invoke() {
      this.invokeOnCheck();
      return Unit.INSTANCE;
   }

   public final void invokeOnCheck() {
      this.$onCheck.invoke(this.$item, false);
   }
}

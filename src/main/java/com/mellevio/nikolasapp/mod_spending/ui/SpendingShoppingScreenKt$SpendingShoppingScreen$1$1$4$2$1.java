/*
 * Zero-argument callback that passes the captured item to the captured one-argument onDelete and
 * returns Unit. items$default$4 builds one for each open row and hands it to ShoppingRow as that
 * row's delete action.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto;

import he.Function0;
import he.Function1;

import ud.Unit;

final class SpendingShoppingScreenKt$SpendingShoppingScreen$1$1$4$2$1 implements Function0 {
   final Function1 $onDelete;
   final ShoppingItemDto $item;

   public SpendingShoppingScreenKt$SpendingShoppingScreen$1$1$4$2$1(Function1 onDelete, ShoppingItemDto item) {
      this.$onDelete = onDelete;
      this.$item = item;
   }

   @Override
   public Object invoke() {
      this.invokeOnDelete();
      return Unit.INSTANCE;
   }

   public final void invokeOnDelete() {
      this.$onDelete.invoke(this.$item);
   }
}

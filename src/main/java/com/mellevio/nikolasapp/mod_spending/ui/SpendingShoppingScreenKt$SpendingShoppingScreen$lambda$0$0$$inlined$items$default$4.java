/*
 * Composes one open row for an index. It takes that element of the captured open list and calls
 * ShoppingRow with the item, the captured isWorking flag and two zero-argument handlers. One
 * handler is a $1$1$4$1$1, which passes the item and true to onCheck; the other is a $1$1$4$2$1,
 * which passes the item to onDelete.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto;

import he.Function0;
import he.Function1;
import he.Function2;
import he.Function4;

import java.util.List;

import ud.Unit;

import z1.LazyItemScope;

import z2.Composer;
import z2.ComposerImpl;
import z2.e_2;
import z2.l_2;

public final class SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$4 implements Function4 {
   final List $items;
   final boolean $isWorking$inlined;
   final Function2 $onCheck$inlined;
   final Function1 $onDelete$inlined;

   public SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$4(List items, boolean isWorking, Function2 onCheck, Function1 onDelete) {
      this.$items = items;
      this.$isWorking$inlined = isWorking;
      this.$onCheck$inlined = onCheck;
      this.$onDelete$inlined = onDelete;
   }

   @Override
   public Object invoke(Object scope, Object index, Object composer, Object changed) {
      this.invoke((LazyItemScope)scope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(LazyItemScope $this$items, int index, Composer $composer, int $changed) {
      int $dirty = $changed;
      // A field is filled only when the caller left it at zero. g gives 4 or 2 for the scope, and
      // e gives 32 or 16 for the index.
      if (($changed & 6) == 0) {
         $dirty = $changed | (((ComposerImpl)$composer).g($this$items) ? 4 : 2);
      }

      if (($changed & 48) == 0) {
         $dirty |= ((ComposerImpl)$composer).e(index) ? 32 : 16;
      }

      ComposerImpl composer = (ComposerImpl)$composer;
      // 147 covers bits 0, 1, 4 and 7. For example, $changed 0 with both checks false gives 18,
      // and 18 & 147 = 18, not 146, so T's second argument is true.
      if (composer.T($dirty & 1, ($dirty & 147) != 146)) {
         ShoppingItemDto item = (ShoppingItemDto)this.$items.get(index);
         composer.c0(530648210);
         boolean isWorking = this.$isWorking$inlined;
         // Using | instead of || makes both g calls run every time. The handler is rebuilt when
         // either call returns true or when Q returns l_2.a.
         boolean checkChanged = composer.g(this.$onCheck$inlined) | composer.g(item);
         Object checkHandler = composer.Q();
         e_2 empty = l_2.a;
         if (checkChanged || checkHandler == empty) {
            checkHandler = new SpendingShoppingScreenKt$SpendingShoppingScreen$1$1$4$1$1(this.$onCheck$inlined, item);
            composer.n0(checkHandler);
         }

         Function0 onCheck = (Function0)checkHandler;
         boolean deleteChanged = composer.g(this.$onDelete$inlined) | composer.g(item);
         Object deleteHandler = composer.Q();
         if (deleteChanged || deleteHandler == empty) {
            deleteHandler = new SpendingShoppingScreenKt$SpendingShoppingScreen$1$1$4$2$1(this.$onDelete$inlined, item);
            composer.n0(deleteHandler);
         }

         SpendingShoppingScreenKt.ShoppingRow(item, isWorking, onCheck, (Function0)deleteHandler, composer, 0);
         composer.q(false);
      } else {
         composer.W();
      }

   }
}

/*
 * Composes a shopping list screen and its item rows. SpendingShoppingScreen encodes its arguments
 * into a dirty mask and passes a list-building function to b0.d_2.c. That function always adds an
 * input row keyed shopping_input, then exactly one of three things: a loading entry when items is
 * null, an empty message when the list is empty, or the unchecked items followed by a done header
 * and the checked items when at least one item is checked. Every item row goes through
 * ShoppingRow, which draws the item's text, an optional bought-at line and a delete action, all
 * disabled while isWorking is true. Each composable stores a restart lambda holding its own
 * arguments.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.R$dimen;
import com.mellevio.nikolasapp.R$string;
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto;

import app.callbacks2.ScreenContentCallback;

import app.compose.WrappedComposeLambda3;

import app.calls.StringConcat;

import app.ui.callbacks.ShoppingComposeLambda;

import fg.g_2;
import fg.y_2;

import gb.ItemKeyLambda;

import he.Function0;
import he.Function1;
import he.Function2;

import ie.Intrinsics;

import j5.k;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.lambdas.ComposableContentLambda;
import app.lambdas.ContentPanelLambda;
import app.lambdas.NullaryCallback;
import app.lambdas.ScreenEventLambda;
import app.lambdas.StateUpdateLambda;

import n3.Modifier;
import n3.i_2;
import n3.o_2;

import n4.d_2;
import n4.e_2;
import n4.f_2;

import p2.n_2;

import re.StringsKt;

import ud.Unit;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.m7_2;
import v2.r0_2;
import v2.x6_2;
import v2.xb_2;
import v2.yb;

import v4.j;

import x1.ColumnScope;
import x1.b_2;
import x1.e1_2;
import x1.h_2;
import x1.i1_2;
import x1.j1_2;
import x1.n1_2;
import x1.t0_2;
import x1.t_2;

import y4.n0_2;

import z1.LazyItemScope;
import z1.LazyListScope;

import z2.Composer;
import z2.ComposerImpl;
import z2.MutableState;
import z2.RecomposeScopeImpl;
import z2.l1_2;
import z2.l_2;
import z2.s_2;
import z2.u2_2;

public abstract class SpendingShoppingScreenKt {
   /**
    * items may be null, and that selects the loading entry. onAdd, onCheck and onDelete must be
    * non-null, or checkNotNullParameter throws. $changed packs three bits per parameter starting
    * at bit 1 (masks 6, 48, 384, 3072, 24576 and 196608). In $default, the value 32 means modifier
    * was not supplied.
    */
   public static final void SpendingShoppingScreen(List<ShoppingItemDto> items, boolean isWorking, Function1 onAdd, Function2 onCheck, Function1 onDelete, Modifier modifier, Composer $composer, int $changed, int $default) {
      Intrinsics.checkNotNullParameter(onAdd, "onAdd");
      Intrinsics.checkNotNullParameter(onCheck, "onCheck");
      Intrinsics.checkNotNullParameter(onDelete, "onDelete");
      ComposerImpl composer = (ComposerImpl)$composer;
      composer.e0(-1188649698);
      int $dirty = $changed;
      // For each parameter whose field in $changed is zero, the field is filled from a composer
      // check. It gets the higher value (4, 32, 256, 2048, 16384) when the check returns true and
      // the lower one (2, 16, 128, 1024, 8192) otherwise.
      if (($changed & 6) == 0) {
         $dirty |= composer.i(items) ? 4 : 2;
      }

      if (($changed & 48) == 0) {
         $dirty |= composer.h(isWorking) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         $dirty |= composer.i(onAdd) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         $dirty |= composer.i(onCheck) ? 2048 : 1024;
      }

      if (($changed & 24576) == 0) {
         $dirty |= composer.i(onDelete) ? 16384 : 8192;
      }

      int modifierDefault = $default & 32;
      Modifier currentModifier = modifier;
      if (modifierDefault != 0) {
         // A defaulted modifier ORs in both of its bits (196608 = 131072 + 65536) without calling
         // g. This sets the 65536 bit that the skip test below reads.
         $dirty |= 196608;
      } else if (($changed & 196608) == 0) {
         $dirty |= composer.g(modifier) ? 131072 : 65536;
      }

      // 74899 selects bit 0 plus the low bit of each of the six fields. For example, $changed 0,
      // all checks false and a defaulted modifier give 205970, and 205970 & 74899 = 74898, so T's
      // second argument is false. Any field at its higher value, or bit 0 set, makes it true.
      if (composer.T($dirty & 1, ($dirty & 74899) != 74898)) {
         if (modifierDefault != 0) {
            // o_2.a replaces a defaulted modifier only on this branch. On the W branch,
            // currentModifier keeps the passed value, and that value is what the restart lambda
            // stores.
            currentModifier = o_2.a;
         }

         // One padding value, read through g_2.p from the spacing_normal dimension, serves as all
         // four content paddings and as the arrangement spacing. It is also captured for the empty
         // message.
         float padding = g_2.p(composer, R$dimen.spacing_normal);
         Modifier fillModifier = currentModifier.e(n1_2.c);
         e1_2 contentPadding = new e1_2(padding, padding, padding, padding);
         x1.f_2 arrangement = h_2.i(padding);
         // Decides whether the list-building function must be rebuilt. It is true when isWorking,
         // onAdd, onCheck or onDelete sits at its higher field value, or when the i check on items
         // or the d check on padding returns true. modifier is left out because the function does
         // not capture it, and | makes the i and d calls run every time.
         boolean invalid = ($dirty & 112) == 32 | ($dirty & 896) == 256 | composer.i(items) | composer.d(padding) | ($dirty & 7168) == 2048 | ($dirty & 57344) == 16384;
         Object content = composer.Q();
         // When invalid is true or Q returns l_2.a, a new function is made and handed to n0.
         // Otherwise the object from Q is reused as the content.
         if (invalid || content == l_2.a) {
            Function1 listContent = listScope -> lambda$made$0(items, isWorking, onAdd, padding, onCheck, onDelete, (LazyListScope)listScope);
            composer.n0(listContent);
            content = listContent;
         }

         b0.d_2.c(fillModifier, null, contentPadding, arrangement, null, null, false, null, (Function1)content, composer, 0, 490);
      } else {
         composer.W();
      }

      // The restart lambda gets every argument plus the caller's original $changed and $default,
      // not $dirty. It is set only when u returns a scope.
      RecomposeScopeImpl restartScope = composer.u();
      if (restartScope != null) {
         restartScope.d = new ComposableContentLambda(items, isWorking, onAdd, onCheck, onDelete, currentModifier, $changed, $default);
      }

   }

   /**
    * Builds the list entries in a fixed order. The input row is added first and is the only entry
    * present in all three outcomes.
    */
   private static final Unit SpendingShoppingScreen$lambda$0$0(List $items, boolean $isWorking, Function1 $onAdd, float $padding, Function2 $onCheck, Function1 $onDelete, LazyListScope $this$LazyColumn) {
      Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
      // The input row's content wraps isWorking and onAdd. It is added under the key
      // shopping_input before the items are checked, so it shows even while loading.
      ScreenContentCallback inputContent = new ScreenContentCallback($isWorking, $onAdd, 1);
      LazyListScope.c($this$LazyColumn, "shopping_input", new h3.g_2(inputContent, true, -992648151), 2);
      // Only a null list, not an empty one, selects the loading entry. The function returns right
      // after, so no item rows are added.
      if ($items == null) {
         LazyListScope.c($this$LazyColumn, "shopping_loading", ComposableSingletons$SpendingShoppingScreenKt.INSTANCE.getLambda$_669546191$app_release(), 2);
         return Unit.INSTANCE;
      } else if (((Collection)$items).isEmpty()) {
         WrappedComposeLambda3 emptyContent = new WrappedComposeLambda3($padding, 7);
         LazyListScope.c($this$LazyColumn, "shopping_empty", new h3.g_2(emptyContent, true, 893769768), 2);
         return Unit.INSTANCE;
      } else {
         // Unchecked items come first, checked ones follow under their own header.
         Iterable $this$filterTo$iv$iv = (Iterable)$items;
         // The two passes each walk $items in order, and the tests checkedAt == null and != null
         // put every item in exactly one group. For example, A open, B checked and C open give
         // openItems [A, C] and doneItems [B].
         Collection destination$iv$iv = new ArrayList();
         Iterator iterator = $this$filterTo$iv$iv.iterator();

         while(iterator.hasNext()) {
            Object element$iv$iv = iterator.next();
            ShoppingItemDto it = (ShoppingItemDto)element$iv$iv;
            if (it.getCheckedAt() == null) {
               destination$iv$iv.add(element$iv$iv);
            }
         }

         List openItems = (List)destination$iv$iv;
         $this$filterTo$iv$iv = (Iterable)$items;
         destination$iv$iv = new ArrayList();
         iterator = $this$filterTo$iv$iv.iterator();

         while(iterator.hasNext()) {
            Object element$iv$iv = iterator.next();
            ShoppingItemDto it = (ShoppingItemDto)element$iv$iv;
            if (it.getCheckedAt() != null) {
               destination$iv$iv.add(element$iv$iv);
            }
         }

         List doneItems = (List)destination$iv$iv;
         // ItemKeyLambda(16) and the items$default$1 singleton are the key and content-type
         // functions for open rows. items$default$2 and $3 turn them into index lookups over
         // openItems.
         ItemKeyLambda openKey = new ItemKeyLambda(16);
         SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$1 openContentType = SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$1.INSTANCE;
         int openCount = openItems.size();
         SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$2 openKeys = new SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$2(openKey, openItems);
         SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$3 openContentTypes = new SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$3(openContentType, openItems);
         // items$default$4 captures openItems, isWorking, onCheck and onDelete, so each open index
         // renders through ShoppingRow with a check handler that reports true.
         SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$4 openRow = new SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$4(openItems, $isWorking, $onCheck, $onDelete);
         h3.g_2 openRowContent = new h3.g_2(openRow, true, 802480018);
         // The scope must be a z1.g_2 for this cast to succeed. s receives the count and the key,
         // content-type and row functions, and it is called even when openCount is 0, for example
         // when every item is checked.
         z1.g_2 intervalContent = (z1.g_2)$this$LazyColumn;
         intervalContent.s(openCount, openKeys, openContentTypes, openRowContent);
         // The header and the checked rows are added only when at least one item has a non-null
         // checkedAt. An all-open list ends after its open rows.
         if (!doneItems.isEmpty()) {
            LazyListScope.c($this$LazyColumn, "shopping_done_header", ComposableSingletons$SpendingShoppingScreenKt.INSTANCE.getLambda$409911309$app_release(), 2);
            // Checked rows use ItemKeyLambda(17) and items$default$5 through $8, so their check
            // handlers report false.
            ItemKeyLambda doneKey = new ItemKeyLambda(17);
            SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$5 doneContentType = SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$5.INSTANCE;
            int doneCount = doneItems.size();
            SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$6 doneKeys = new SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$6(doneKey, doneItems);
            SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$7 doneContentTypes = new SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$7(doneContentType, doneItems);
            SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$8 doneRow = new SpendingShoppingScreenKt$SpendingShoppingScreen$lambda$0$0$$inlined$items$default$8(doneItems, $isWorking, $onCheck, $onDelete);
            intervalContent.s(doneCount, doneKeys, doneContentTypes, new h3.g_2(doneRow, true, 802480018));
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Builds the add-item row. It passes the text state's value and a change handler to x6_2.b,
    * then passes an add handler and an enabled flag to m7_2.b, both inside one row node.
    */
   private static final Unit SpendingShoppingScreen$lambda$0$0$0(boolean $isWorking, Function1 $onAdd, LazyItemScope $this$item, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$item, "$this$item");
      // The value is false only when bit 4 is set and bit 0 is clear; for example, 16 & 17 = 16.
      // Then, if T also returns false, W is called and nothing is composed. 0, 1 and 17 compose.
      boolean shouldCompose = ($changed & 17) != 16;
      ComposerImpl composer = (ComposerImpl)$composer;
      if (!composer.T($changed & 1, shouldCompose)) {
         composer.W();
         return Unit.INSTANCE;
      } else {
         Object stateValue = composer.Q();
         z2.e_2 empty = l_2.a;
         // The text state is created from s_2.z("") only when Q returns l_2.a. On other passes the
         // object from Q is cast to MutableState and used as is.
         if (stateValue == empty) {
            stateValue = s_2.z("");
            composer.n0(stateValue);
         }

         MutableState inputText$delegate = (MutableState)stateValue;
         i_2 verticalAlignment = n3.c_2.h0;
         j1_2 rowMeasurePolicy = i1_2.a(h_2.i(8), verticalAlignment, composer, 54);
         int compositeKeyHash = Long.hashCode(composer.T);
         l1_2 localMap = composer.m();
         Modifier materialized = n3.a_2.c(o_2.a, composer);
         f_2 nodeFactory = n4.g_2.b;
         composer.g0();
         if (composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }

         s_2.F(n4.g_2.f, rowMeasurePolicy, composer);
         s_2.F(n4.g_2.e, localMap, composer);
         s_2.x(composer, compositeKeyHash, n4.g_2.g);
         s_2.B(composer, n4.g_2.h);
         s_2.F(n4.g_2.d, materialized, composer);
         String inputString = SpendingShoppingScreen$lambda$0$0$0$1(inputText$delegate);
         // enabled is false whenever isWorking is true. The same !isWorking test also gates the
         // add control.
         boolean enabled = !$isWorking;
         // The constant 1.0 weight always passes this check. A weight of zero or less would reach
         // y1.a_2.a with the message.
         if (!(1.0F > 0.0F)) {
            y1.a_2.a("invalid weight; must be greater than zero");
         }

         t0_2 weight = new t0_2(1.0F, true);
         Object changeHandler = composer.Q();
         // Unlike addHandler, the change handler has no dependency check. It is replaced only when
         // Q returns l_2.a.
         if (changeHandler == empty) {
            changeHandler = new StateUpdateLambda(0, inputText$delegate);
            composer.n0(changeHandler);
         }

         Function1 onValueChange = (Function1)changeHandler;
         ComposableSingletons$SpendingShoppingScreenKt singletons = ComposableSingletons$SpendingShoppingScreenKt.INSTANCE;
         x6_2.b(inputString, onValueChange, weight, enabled, false, null, singletons.getLambda$119849451$app_release(), null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257456);
         // addHandler depends on onAdd through g, so a different onAdd object from the caller can
         // cause a rebuild. The state it captures is never replaced here.
         boolean onAddChanged = composer.g($onAdd);
         Object addHandler = composer.Q();
         if (onAddChanged || addHandler == empty) {
            addHandler = new NullaryCallback($onAdd, inputText$delegate, 2);
            composer.n0(addHandler);
         }

         // The add control is enabled only when isWorking is false and the current text is not
         // blank. For example, "" or "   " keeps it disabled, while " milk " enables it.
         m7_2.b((Function0)addHandler, null, !$isWorking && !StringsKt.isBlank(SpendingShoppingScreen$lambda$0$0$0$1(inputText$delegate)), null, null, null, null, null, singletons.getLambda$_136739755$app_release(), composer, 805306368, 506);
         composer.q(true);
         return Unit.INSTANCE;
      }
   }

   private static final String SpendingShoppingScreen$lambda$0$0$0$1(MutableState inputText$delegate) {
      // The value is cast to String. The state starts as "", and updateInput and submitInput write
      // String values.
      return (String)inputText$delegate.getValue();
   }

   private static final void SpendingShoppingScreen$lambda$0$0$0$2(MutableState inputText$delegate, String value) {
      inputText$delegate.setValue(value);
   }

   /**
    * Stores the new text exactly as given, without trimming. A null value throws in
    * checkNotNullParameter before the state changes.
    */
   private static final Unit SpendingShoppingScreen$lambda$0$0$0$3$0$0(MutableState inputText$delegate, String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      SpendingShoppingScreen$lambda$0$0$0$2(inputText$delegate, it);
      return Unit.INSTANCE;
   }

   /**
    * Reads and trims the text, passes the result to onAdd, and only then clears the state to "".
    * For example, "  bread " gives onAdd("bread"). If onAdd throws, the text stays as it was.
    * There is no blank check here.
    */
   private static final Unit SpendingShoppingScreen$lambda$0$0$0$3$1$0(Function1 $onAdd, MutableState inputText$delegate) {
      $onAdd.invoke(StringsKt.trim(SpendingShoppingScreen$lambda$0$0$0$1(inputText$delegate)).toString());
      SpendingShoppingScreen$lambda$0$0$0$2(inputText$delegate, "");
      return Unit.INSTANCE;
   }

   /**
    * Shows the spending_shopping_empty string at full width, with padding passed to b_2.w. It uses
    * the typography's k style and the color set's s color, and skips by the same bit test as the
    * input row.
    */
   private static final Unit SpendingShoppingScreen$lambda$0$0$1(float $padding, LazyItemScope $this$item, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$item, "$this$item");
      boolean shouldCompose = ($changed & 17) != 16;
      ComposerImpl composer = (ComposerImpl)$composer;
      if (!composer.T($changed & 1, shouldCompose)) {
         composer.W();
         return Unit.INSTANCE;
      } else {
         String message = y_2.Q(composer, R$string.spending_shopping_empty);
         n0_2 textStyle = ((xb_2)composer.k(yb.a)).k;
         long color = ((c1_2)composer.k(d1_2.a)).s;
         gb_2.b(message, b_2.w(n1_2.f(o_2.a, 1.0F), 0.0F, $padding, 1), color, 0L, null, null, null, 0L, null, new k(3), 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 130040);
         return Unit.INSTANCE;
      }
   }

   // Keys keep open and done entries apart in the lazy list.
   private static final Object SpendingShoppingScreen$lambda$0$0$4(ShoppingItemDto it) {
      // Returns StringConcat.concat of "open_" and the item's id. A null item fails
      // checkNotNullParameter first.
      Intrinsics.checkNotNullParameter(it, "it");
      return StringConcat.concat("open_", it.getId());
   }

   private static final Object SpendingShoppingScreen$lambda$0$0$6(ShoppingItemDto it) {
      // Uses the "done_" prefix, so an item that moves from the open group to the checked group
      // gets a different key than before.
      Intrinsics.checkNotNullParameter(it, "it");
      return StringConcat.concat("done_", it.getId());
   }

   /**
    * Calls SpendingShoppingScreen again with the original $default and with the original $changed
    * ORed with 1 and passed through s_2.I. $force is not used.
    */
   private static final Unit SpendingShoppingScreen$lambda$1(List $items, boolean $isWorking, Function1 $onAdd, Function2 $onCheck, Function1 $onDelete, Modifier $modifier, int $changed, int $default, Composer $composer, int $force) {
      SpendingShoppingScreen($items, $isWorking, $onAdd, $onCheck, $onDelete, $modifier, $composer, s_2.I($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * The four fields of $changed use masks 6, 48, 384 and 3072. item is dereferenced only when the
    * row is composed, and it must be non-null then.
    */
   static final void ShoppingRow(ShoppingItemDto item, boolean isWorking, Function0 onCheck, Function0 onDelete, Composer $composer, int $changed) {
      ComposerImpl composer = (ComposerImpl)$composer;
      composer.e0(19402035);
      int $dirty = $changed;
      if (($changed & 6) == 0) {
         $dirty |= composer.g(item) ? 4 : 2;
      }

      if (($changed & 48) == 0) {
         $dirty |= composer.h(isWorking) ? 32 : 16;
      }

      if (($changed & 384) == 0) {
         $dirty |= composer.i(onCheck) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         $dirty |= composer.i(onDelete) ? 2048 : 1024;
      }

      // 1171 is bit 0 plus the low bit of each field. For example, $changed 0 with all checks
      // false gives 2 + 16 + 128 + 1024 = 1170, so T gets false. Any higher field value or bit 0
      // makes it true.
      if (composer.T($dirty & 1, ($dirty & 1171) != 1170)) {
         // An item counts as checked exactly when getCheckedAt() is non-null. This is the same
         // test that placed it in the done group.
         boolean isChecked = item.getCheckedAt() != null;
         // The row content is a ShoppingComposeLambda holding isWorking, isChecked, both handlers
         // and the item. It is passed through h3.m_2.c to m7_2.d with a full-width modifier and a
         // color from m7_2.A.
         m7_2.d(n1_2.f(o_2.a, 1.0F), null, m7_2.A(((c1_2)composer.k(d1_2.a)).r, composer), null, null, h3.m_2.c(-2016679003, new ShoppingComposeLambda(isWorking, isChecked, onCheck, onDelete, item), composer), composer, 196614, 26);
      } else {
         composer.W();
      }

      RecomposeScopeImpl restartScope = composer.u();
      if (restartScope != null) {
         // Stores the caller's $changed, not $dirty, together with the four arguments.
         restartScope.d = new ContentPanelLambda(item, isWorking, onCheck, onDelete, $changed, 2);
      }

   }

   /**
    * Lays out one item's content. A toggle row holds r0_2.a and a weighted column with the text
    * and an optional bought-at line, followed by m7_2.y for deletion.
    */
   private static final Unit ShoppingRow$lambda$0(boolean $isWorking, boolean $isChecked, Function0 $onCheck, Function0 $onDelete, ShoppingItemDto $item, ColumnScope $this$Card, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
      boolean shouldCompose = ($changed & 17) != 16;
      ComposerImpl composer = (ComposerImpl)$composer;
      if (!composer.T($changed & 1, shouldCompose)) {
         composer.W();
         return Unit.INSTANCE;
      } else {
         // enabled is !isWorking and goes to the toggle modifier, to r0_2.a and to m7_2.y, so the
         // toggle and delete actions share one flag.
         boolean enabled = !$isWorking;
         j role = new j(1);
         // The toggle handler wraps onCheck in a ScreenEventLambda. It is rebuilt only when g
         // flags onCheck or when Q returns l_2.a.
         boolean onCheckChanged = composer.g($onCheck);
         Object toggleHandler = composer.Q();
         if (onCheckChanged || toggleHandler == l_2.a) {
            toggleHandler = new ScreenEventLambda(0, $onCheck);
            composer.n0(toggleHandler);
         }

         Function1 onValueChange = (Function1)toggleHandler;
         // d2.c_2.e receives isChecked, enabled, role j(1) and the handler. b_2.x then adds 4 and
         // 8 along with the m3_spacing_xs dimension, which is read twice.
         Modifier rowModifier = b_2.x(d2.c_2.e(o_2.a, $isChecked, enabled, role, onValueChange, 8), 4, g_2.p(composer, R$dimen.m3_spacing_xs), 8, g_2.p(composer, R$dimen.m3_spacing_xs));
         i_2 verticalAlignment = n3.c_2.h0;
         j1_2 rowMeasurePolicy = i1_2.a(h_2.a, verticalAlignment, composer, 48);
         int rowKeyHash = Long.hashCode(composer.T);
         l1_2 rowLocalMap = composer.m();
         Modifier rowMaterialized = n3.a_2.c(rowModifier, composer);
         f_2 nodeFactory = n4.g_2.b;
         composer.g0();
         if (composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }

         e_2 setMeasurePolicy = n4.g_2.f;
         s_2.F(setMeasurePolicy, rowMeasurePolicy, composer);
         e_2 setLocalMap = n4.g_2.e;
         s_2.F(setLocalMap, rowLocalMap, composer);
         Integer rowKey = rowKeyHash;
         e_2 setKeyHash = n4.g_2.g;
         s_2.x(composer, rowKey, setKeyHash);
         d_2 nodeInit = n4.g_2.h;
         s_2.B(composer, nodeInit);
         e_2 setModifier = n4.g_2.d;
         s_2.F(setModifier, rowMaterialized, composer);
         r0_2.a($isChecked, null, null, enabled, null, composer, 48, 52);
         if (!(1.0F > 0.0F)) {
            y1.a_2.a("invalid weight; must be greater than zero");
         }

         t0_2 weight = new t0_2(1.0F, true);
         // The column gets the weight modifier, so it takes the width left between r0_2.a and the
         // delete control.
         t_2 columnMeasurePolicy = x1.s_2.a(h_2.i(2), n3.c_2.j0, composer, 6);
         int columnKeyHash = Long.hashCode(composer.T);
         l1_2 columnLocalMap = composer.m();
         Modifier columnMaterialized = n3.a_2.c(weight, composer);
         composer.g0();
         if (composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }

         s_2.F(setMeasurePolicy, columnMeasurePolicy, composer);
         s_2.F(setLocalMap, columnLocalMap, composer);
         n_2.k(columnKeyHash, composer, setKeyHash, composer, nodeInit);
         s_2.F(setModifier, columnMaterialized, composer);
         String text = $item.getText();
         u2_2 typography = yb.a;
         n0_2 bodyStyle = ((xb_2)composer.k(typography)).k;
         // Checked items get decoration j5.l_2.d and color s. Unchecked items get no decoration
         // and color q.
         j5.l_2 decoration = $isChecked ? j5.l_2.d : null;
         long textColor;
         if ($isChecked) {
            // Each branch pairs c0 with q(false), so the calls balance whichever branch runs. The
            // bought-at branches below follow the same pattern.
            composer.c0(1257868041);
            textColor = ((c1_2)composer.k(d1_2.a)).s;
            composer.q(false);
         } else {
            composer.c0(1257963056);
            textColor = ((c1_2)composer.k(d1_2.a)).q;
            composer.q(false);
         }

         gb_2.b(text, null, textColor, 0L, null, null, null, 0L, decoration, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130554);
         // The bought-at line needs both a positive getBuyCount() and a non-null
         // getMerchantDisplayName(). For example, count 2 with a null name, or count 0 with a
         // name, shows nothing. The string is formatted with the name first and then the count.
         if ($item.getBuyCount() > 0 && $item.getMerchantDisplayName() != null) {
            composer.c0(1258401613);
            String boughtAt = y_2.P(R$string.spending_shopping_bought_at, new Object[]{$item.getMerchantDisplayName(), $item.getBuyCount()}, composer);
            n0_2 labelStyle = ((xb_2)composer.k(typography)).l;
            gb_2.b(boughtAt, null, ((c1_2)composer.k(d1_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066);
            composer.q(false);
         } else {
            composer.c0(1258809635);
            composer.q(false);
         }

         composer.q(true);
         // onDelete goes straight to m7_2.y with the same enabled flag as the toggle.
         m7_2.y($onDelete, null, enabled, null, null, null, ComposableSingletons$SpendingShoppingScreenKt.INSTANCE.getLambda$_177356986$app_release(), composer, 805306368, 506);
         composer.q(true);
         return Unit.INSTANCE;
      }
   }

   /**
    * The boolean is ignored, and every call simply invokes onCheck. When onCheck is a per-row
    * handler from items$default$4 or $8, this means onCheck(item, true) or onCheck(item, false).
    */
   private static final Unit ShoppingRow$lambda$0$0$0(Function0 $onCheck, boolean $isWorking) {
      $onCheck.invoke();
      return Unit.INSTANCE;
   }

   /**
    * Calls ShoppingRow again with $changed ORed with 1 and passed through s_2.I. $force is not
    * used.
    */
   private static final Unit ShoppingRow$lambda$1(ShoppingItemDto $item, boolean $isWorking, Function0 $onCheck, Function0 $onDelete, int $changed, Composer $composer, int $force) {
      ShoppingRow($item, $isWorking, $onCheck, $onDelete, $composer, s_2.I($changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Called by the list-building function created in SpendingShoppingScreen. All arguments pass
    * through unchanged.
    */
   public static Unit lambda$made$0(List items, boolean isWorking, Function1 onAdd, float padding, Function2 onCheck, Function1 onDelete, LazyListScope listScope) {
      return SpendingShoppingScreen$lambda$0$0(items, isWorking, onAdd, padding, onCheck, onDelete, listScope);
   }

   // Entry points used by the generated lambda classes.
   public static Unit onRowToggle(Function0 onCheck, boolean checked) {
      // checked is passed into the parameter named $isWorking, and the body ignores it.
      return ShoppingRow$lambda$0$0$0(onCheck, checked);
   }

   public static Unit shoppingRowCard(boolean isWorking, boolean isChecked, Function0 onCheck, Function0 onDelete, ShoppingItemDto item, ColumnScope cardScope, Composer composer, int changed) {
      return ShoppingRow$lambda$0(isWorking, isChecked, onCheck, onDelete, item, cardScope, composer, changed);
   }

   public static Unit recomposeSpendingShoppingScreen(List items, boolean isWorking, Function1 onAdd, Function2 onCheck, Function1 onDelete, Modifier modifier, int changed, int defaults, Composer composer, int force) {
      return SpendingShoppingScreen$lambda$1(items, isWorking, onAdd, onCheck, onDelete, modifier, changed, defaults, composer, force);
   }

   public static Unit recomposeShoppingRow(ShoppingItemDto item, boolean isWorking, Function0 onCheck, Function0 onDelete, int changed, Composer composer, int force) {
      return ShoppingRow$lambda$1(item, isWorking, onCheck, onDelete, changed, composer, force);
   }

   public static Unit submitInput(Function1 onAdd, MutableState inputText) {
      return SpendingShoppingScreen$lambda$0$0$0$3$1$0(onAdd, inputText);
   }

   public static Unit inputRow(boolean isWorking, Function1 onAdd, LazyItemScope itemScope, Composer composer, int changed) {
      return SpendingShoppingScreen$lambda$0$0$0(isWorking, onAdd, itemScope, composer, changed);
   }

   public static Object openItemKey(ShoppingItemDto item) {
      return SpendingShoppingScreen$lambda$0$0$4(item);
   }

   public static Object doneItemKey(ShoppingItemDto item) {
      return SpendingShoppingScreen$lambda$0$0$6(item);
   }

   public static Unit emptyMessage(float padding, LazyItemScope itemScope, Composer composer, int changed) {
      return SpendingShoppingScreen$lambda$0$0$1(padding, itemScope, composer, changed);
   }

   public static Unit updateInput(String value, MutableState inputText) {
      // The argument order is swapped here: the value comes first in this method but second in the
      // private method it calls.
      return SpendingShoppingScreen$lambda$0$0$0$3$0$0(inputText, value);
   }
}

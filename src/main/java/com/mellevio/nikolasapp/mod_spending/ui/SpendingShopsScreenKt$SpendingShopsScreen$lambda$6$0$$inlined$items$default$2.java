/*
 * Maps a list index to a row key. The index arrives boxed as a Number and is unboxed. The item at
 * that position in the captured list is fetched and passed to the captured key function.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.c_2;

import java.util.List;

public final class SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$2 implements c_2 {
  final c_2 $key;
  final List $items;

  public SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$2(c_2 key, List items) {
    $key = key;
    $items = items;
  }

  @Override
  public Object invoke(Object index) {
    return invoke(((Number) index).intValue());
  }

  public final Object invoke(int index) {
    return $key.invoke($items.get(index));
  }
}

/*
 * Maps a list index to a content type. The Number index is unboxed, the item at that position in
 * the captured list is fetched, and the captured contentType function is applied to it. An index
 * outside the list makes List.get throw.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.c_2;

import java.util.List;

public final class SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$3 implements c_2 {
  final c_2 $contentType;
  final List $items;

  public SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$3(c_2 contentType, List items) {
    $contentType = contentType;
    $items = items;
  }

  @Override
  public Object invoke(Object index) {
    return invoke(((Number) index).intValue());
  }

  public final Object invoke(int index) {
    return $contentType.invoke($items.get(index));
  }
}

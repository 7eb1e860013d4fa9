/*
 * Content-type function for the shop list that returns null for every item, so all shop rows share
 * the same null content type.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import he.c_2;

public final class SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$1 implements c_2 {
  public static final SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$1 INSTANCE = new SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$1();

  @Override
  public final Void invoke(Object item) {
    return null;
  }
}

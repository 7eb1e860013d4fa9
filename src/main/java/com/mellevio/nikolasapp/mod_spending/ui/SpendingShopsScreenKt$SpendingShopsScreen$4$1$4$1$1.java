/*
 * Click handler bound to one shop: invoke passes the captured ShopDto to the captured onShopClick
 * and returns w_2.a. The row content in this package builds one for each visible shop card.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;

import he.a_2;
import he.c_2;

import ud.w_2;

final class SpendingShopsScreenKt$SpendingShopsScreen$4$1$4$1$1 implements a_2 {
  final c_2 $onShopClick;
  final ShopDto $shop;

  public SpendingShopsScreenKt$SpendingShopsScreen$4$1$4$1$1(c_2 onShopClick, ShopDto shop) {
    $onShopClick = onShopClick;
    $shop = shop;
  }

  @Override
  public Object invoke() {
    invoke_2();
    return w_2.a;
  }

  public final void invoke_2() {
    $onShopClick.invoke($shop);
  }
}

/*
 * Draws one shop row of the list. For a given index it reads the ShopDto from the captured list,
 * remembers a click handler bound to that shop, and draws ShopCard with the captured locale.
 * ShopCard gets 0 as its changed mask, so it compares its inputs itself. The generic invoke
 * unboxes its four arguments and delegates to the typed overload.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;

import he.a_2;
import he.c_2;
import he.g_2;

import java.util.List;
import java.util.Locale;

import ud.w_2;

import z1.b_2;

import z2.l_2;
import z2.m_2;
import z2.q_2;

public final class SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$4 implements g_2 {
  final List $items;
  final Locale $locale$inlined;
  final c_2 $onShopClick$inlined;

  public SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$4(List items, Locale locale,
      c_2 onShopClick) {
    $items = items;
    $locale$inlined = locale;
    $onShopClick$inlined = onShopClick;
  }

  @Override
  public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
    invoke((b_2) itemScope, ((Number) index).intValue(), (m_2) composer, ((Number) changed).intValue());
    return w_2.a;
  }

  public final void invoke(b_2 $this$items, int index, m_2 $composer, int $changed) {
    int $dirty;
    if (($changed & 6) == 0) {
      $dirty = (((q_2) $composer).g($this$items) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    }
    if (($changed & 0x30) == 0) {
      $dirty |= ((q_2) $composer).e(index) ? 32 : 16;
    }
    // The row is skipped only when bit 0 is clear and bits 1, 4 and 7 are all set. Bits 1 and 4
    // are the "same" values 2 and 16 written above. 0x93 masks bits 0, 1, 4 and 7, and 146 is bits
    // 1, 4 and 7.
    boolean shouldRun = ($dirty & 0x93) != 146;
    int forceFlag = $dirty & 1;
    q_2 composerImpl = (q_2) $composer;
    if (composerImpl.T(forceFlag, shouldRun)) {
      ShopDto shop = (ShopDto) $items.get(index);
      composerImpl.c0(-1658331522);
      Locale locale = $locale$inlined;
      boolean invalid = composerImpl.g($onShopClick$inlined) | composerImpl.g(shop);
      // The stored handler is rebuilt when g reports a difference for onShopClick or the shop, or
      // when Q yields the l_2.a marker. A row therefore never keeps a handler bound to a different
      // shop.
      Object onClick = composerImpl.Q();
      if (invalid || onClick == l_2.a) {
        onClick = new SpendingShopsScreenKt$SpendingShopsScreen$4$1$4$1$1($onShopClick$inlined, shop);
        composerImpl.n0(onClick);
      }
      SpendingShopsScreenKt.ShopCard(shop, locale, (a_2) onClick, composerImpl, 0);
      composerImpl.q(false);
      return;
    }
    composerImpl.W();
  }
}

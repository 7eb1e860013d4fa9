/*
 * Builds the spending shops screen through a composer. If loading is true, the list is empty and
 * no top content is given, SpendingShopsScreen emits only a box around an i7_2.a element.
 * Otherwise it builds a lazy list whose content lambda is stored and rebuilt only when a captured
 * input changes. That lambda, lazyListContent, first adds the optional top content. In rating-loop
 * mode it then adds a placeholder or a total-balance card, one ShopCard per visible shop, and a
 * load-more item. A remembered integer state caps how many shops are listed; the load-more click
 * raises it in steps of 25 and calls onUserScrollNearBottom once every shop is visible.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import app.dispatch2.LoadMoreClickLambda;

import app.compose.ComposeSlotLambda;

import c5.k;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_core.util.PluralTextKt;

import fg.g_2;
import fg.y_2;

import he.a_2;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.lambdas.CardRestartLambda;
import app.lambdas.ScreenRestartLambda;

import l4.s0_2;

import n3.c_2;
import n3.o_2;
import n3.r_2;

import n4.d_2;
import n4.e_2;
import n4.f_2;

import p2.n_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.i7_2;
import v2.m7_2;
import v2.xb_2;
import v2.yb;

import x1.b_2;
import x1.h_2;
import x1.i1_2;
import x1.j1_2;
import x1.n1_2;
import x1.p_2;
import x1.t0_2;
import x1.t_2;
import x1.u_2;

import y4.n0_2;

import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.u2_2;
import z2.w0_2;

public abstract class SpendingShopsScreenKt {
  /**
   * Card body for one shop, built as three nodes, each opened with g0 and closed with q(true). An
   * outer row holds the ShopEmblem, a weighted column of text lines, and a footer with turnover
   * and, for discount shops, the balance. The body runs unless $changed has bit 4 set and bit 0
   * clear.
   */
  private static final w_2 ShopCard$lambda$0(ShopDto shop, Locale locale, u_2 $this$Card, m_2 $composer, int $changed) {
    boolean shouldRun = ($changed & 0x11) != 16;
    int forceFlag = $changed & 1;
    q_2 composerImpl = (q_2) $composer;
    if (composerImpl.T(forceFlag, shouldRun)) {
      // All three padding values read the same spacing_normal dimension; the fixed 8 is passed to
      // b_2.x ahead of them.
      float firstPadding = g_2.p(composerImpl, R.dimen.spacing_normal);
      float secondPadding = g_2.p(composerImpl, R.dimen.spacing_normal);
      float thirdPadding = g_2.p(composerImpl, R.dimen.spacing_normal);
      o_2 modifierCompanion = o_2.a;
      r_2 rowModifier = b_2.x(modifierCompanion, 8, firstPadding, secondPadding, thirdPadding);
      j1_2 rowPolicy = i1_2.a(h_2.i(12), c_2.h0, composerImpl, 54);
      int rowKeyHash = Long.hashCode(composerImpl.T);
      l1_2 rowLocals = composerImpl.m();
      r_2 rowMaterialized = n3.a_2.c(rowModifier, composerImpl);
      n4.h_2.U.getClass();
      f_2 constructor = n4.g_2.b;
      // This node sequence recurs for every layout node in the file. g0 opens the node. If S is
      // set, the constructor n4.g_2.b goes to l; otherwise q0 is called. The setters f, e, g and d
      // then receive the measure policy, locals, key hash and materialized modifier, in that
      // order. Each g0 is balanced by a later q(true).
      composerImpl.g0();
      if (composerImpl.S) {
        composerImpl.l(constructor);
      } else {
        composerImpl.q0();
      } 
      e_2 setMeasurePolicy = n4.g_2.f;
      s_2.F(setMeasurePolicy, rowPolicy, composerImpl);
      e_2 setLocals = n4.g_2.e;
      s_2.F(setLocals, rowLocals, composerImpl);
      Integer rowKey = rowKeyHash;
      e_2 setKeyHash = n4.g_2.g;
      s_2.x(composerImpl, rowKey, setKeyHash);
      d_2 applyKeyHash = n4.g_2.h;
      s_2.B(composerImpl, applyKeyHash);
      e_2 setModifier = n4.g_2.d;
      s_2.F(setModifier, rowMaterialized, composerImpl);
      // The emblem gets the shop id, the icon type that shopIconType derives from mapIcon, the raw
      // mapIcon, and the display name.
      ShopEmblemKt.ShopEmblem_HYR8e34(shop.getId(), ShopEmblemKt.shopIconType(shop.getMapIcon()), shop.getMapIcon(),
          shop.getDisplayName(), null, 0.0F, composerImpl, 0, 48);
      if (!(1.0F > 0.0)) {
        y1.a_2.a("invalid weight; must be greater than zero");
      } 
      t0_2 weightModifier = new t0_2(1.0F, true);
      t_2 columnPolicy = x1.s_2.a(h_2.i(2), c_2.j0, composerImpl, 6);
      int columnKeyHash = Long.hashCode(composerImpl.T);
      l1_2 columnLocals = composerImpl.m();
      r_2 columnMaterialized = n3.a_2.c(weightModifier, composerImpl);
      composerImpl.g0();
      if (composerImpl.S) {
        composerImpl.l(constructor);
      } else {
        composerImpl.q0();
      } 
      s_2.F(setMeasurePolicy, columnPolicy, composerImpl);
      s_2.F(setLocals, columnLocals, composerImpl);
      n_2.k(columnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
      s_2.F(setModifier, columnMaterialized, composerImpl);
      String displayName = shop.getDisplayName();
      n0_2 titleMedium = m7_2.G(composerImpl).i;
      gb_2.b(displayName, null, m7_2.E(composerImpl).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium, composerImpl, 0,
          0, 131066);
      // Discount line, shown only for discount shops. If actionUntil is set, spending_shop_action
      // combines the percentage and the end date, in color field j. Otherwise
      // spending_shop_discount shows only the percentage, in color field a. Each branch opens its
      // own c0 group and closes it with q(false), and the outer group closes after the text is
      // drawn.
      if (shop.getGivesDiscount()) {
        composerImpl.c0(-271212196);
        String discountText;
        if (shop.getActionUntil() != null) {
          composerImpl.c0(-271166254);
          int spendingShopAction = R.string.spending_shop_action;
          Object[] actionArgs = new Object[2];
          SpendingFormat format = SpendingFormat.INSTANCE;
          actionArgs[0] = format.percentage(shop.getDiscountPct(), locale);
          actionArgs[1] = format.date(shop.getActionUntil(), locale);
          discountText = y_2.P(spendingShopAction, actionArgs, composerImpl);
          composerImpl.q(false);
        } else {
          composerImpl.c0(-270838305);
          discountText = y_2.P(R.string.spending_shop_discount,
              new Object[] { SpendingFormat.INSTANCE.percentage(shop.getDiscountPct(), locale) }, composerImpl);
          composerImpl.q(false);
        } 
        n0_2 labelMedium = m7_2.G(composerImpl).l;
        long discountColor;
        if (shop.getActionUntil() != null) {
          composerImpl.c0(-270464321);
          discountColor = m7_2.E(composerImpl).j;
          composerImpl.q(false);
        } else {
          composerImpl.c0(-270369120);
          discountColor = m7_2.E(composerImpl).a;
          composerImpl.q(false);
        } 
        gb_2.b(discountText, null, discountColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium, composerImpl, 0, 0, 131066);
        composerImpl.q(false);
      } else {
        composerImpl.c0(-270243911);
        composerImpl.q(false);
      } 
      // The upcoming line needs both nextPct and nextFrom. If either is null, only an empty group
      // is recorded.
      if (shop.getNextPct() != null && shop.getNextFrom() != null) {
        composerImpl.c0(-270004715);
        int spendingShopActionUpcoming = R.string.spending_shop_action_upcoming;
        Object[] upcomingArgs = new Object[2];
        SpendingFormat format = SpendingFormat.INSTANCE;
        // The argument order is the reverse of the discount line: the date is first and the
        // percentage second.
        upcomingArgs[0] = format.date(shop.getNextFrom(), locale);
        upcomingArgs[1] = format.percentage(shop.getNextPct(), locale);
        String nextUpText = y_2.P(spendingShopActionUpcoming, upcomingArgs, composerImpl);
        n0_2 labelMedium1 = m7_2.G(composerImpl).l;
        gb_2.b(nextUpText, null, m7_2.E(composerImpl).j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium1, composerImpl, 0, 0,
            131066);
        composerImpl.q(false);
      } else {
        composerImpl.c0(-269552487);
        composerImpl.q(false);
      } 
      // distanceM is a Number and is shown through intValue, so a fractional distance is truncated
      // toward zero before spending_distance_m formats it; for example, 120.9 becomes 120.
      Number distanceM = shop.getDistanceM();
      if (distanceM == null) {
        composerImpl.c0(-269370301);
        composerImpl.q(false);
      } else {
        composerImpl.c0(-269370300);
        Object[] arrayOfObject = new Object[1];
        int intValue = distanceM.intValue();
        int spendingDistanceM = R.string.spending_distance_m;
        arrayOfObject[0] = intValue;
        String distanceText = y_2.P(spendingDistanceM, arrayOfObject, composerImpl);
        n0_2 labelMedium1 = m7_2.G(composerImpl).l;
        gb_2.b(distanceText, null, m7_2.E(composerImpl).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium1, composerImpl, 0, 0,
            131066);
        composerImpl.q(false);
      } 
      // The on-list label appears only when shoppingMarked is true. It takes no format arguments,
      // so Q reads the resource directly.
      if (shop.getShoppingMarked()) {
        composerImpl.c0(-268782168);
        String onListText = y_2.Q(composerImpl, R.string.spending_shop_on_list);
        n0_2 labelMedium1 = m7_2.G(composerImpl).l;
        gb_2.b(onListText, null, m7_2.E(composerImpl).j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium1, composerImpl, 0, 0,
            131066);
        composerImpl.q(false);
      } else {
        composerImpl.c0(-268532711);
        composerImpl.q(false);
      } 
      // This closes the weighted column, so the footer opened next is its sibling inside the outer
      // row.
      composerImpl.q(true);
      n3.h_2 centerVertically = c_2.l0;
      t_2 footerPolicy = x1.s_2.a(h_2.c, centerVertically, composerImpl, 48);
      int footerKeyHash = Long.hashCode(composerImpl.T);
      l1_2 footerLocals = composerImpl.m();
      r_2 footerMaterialized = n3.a_2.c(modifierCompanion, composerImpl);
      composerImpl.g0();
      if (composerImpl.S) {
        composerImpl.l(constructor);
      } else {
        composerImpl.q0();
      } 
      s_2.F(setMeasurePolicy, footerPolicy, composerImpl);
      s_2.F(setLocals, footerLocals, composerImpl);
      n_2.k(footerKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
      s_2.F(setModifier, footerMaterialized, composerImpl);
      // Turnover is always shown, formatted with the shop's currency and locale. The balance line
      // below is added only when givesDiscount is true; it uses the same currency and passes k.c0
      // as fontWeight with the 1572864 changed mask.
      int spendingShopTurnover = R.string.spending_shop_turnover;
      Object[] turnoverArgs = new Object[1];
      SpendingFormat format = SpendingFormat.INSTANCE;
      turnoverArgs[0] = format.amount(shop.getTurnover(), shop.getCurrency(), locale);
      String amountText = y_2.P(spendingShopTurnover, turnoverArgs, composerImpl);
      n0_2 labelMedium2 = m7_2.G(composerImpl).l;
      gb_2.b(amountText, null, m7_2.E(composerImpl).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium2, composerImpl, 0, 0, 131066);
      if (shop.getGivesDiscount()) {
        composerImpl.c0(1832823345);
        String balanceWithAmountText = y_2.P(R.string.spending_balance_with_amount,
            new Object[] { format.amount(shop.getBalance(), shop.getCurrency(), locale) }, composerImpl);
        n0_2 titleSmall = m7_2.G(composerImpl).h;
        k fontWeight = k.c0;
        gb_2.b(balanceWithAmountText, null, m7_2.E(composerImpl).q, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, titleSmall, composerImpl, 1572864,
            0, 131002);
        composerImpl.q(false);
      } else {
        composerImpl.c0(1833270768);
        composerImpl.q(false);
      } 
      // The first q(true) closes the footer node and the second closes the outer row opened at the
      // start of this body.
      composerImpl.q(true);
      composerImpl.q(true);
    } else {
      composerImpl.W();
    } 
    return w_2.a;
  }
  
  /**
   * Restart body for ShopCard. It reruns ShopCard with the captured arguments and the original
   * $changed, with bit 0 set through s_2.I.
   */
  private static final w_2 ShopCard$lambda$1(ShopDto shop, Locale locale, a_2 onClick, int $changed, m_2 $composer, int $changed1) {
    ShopCard(shop, locale, onClick, $composer, s_2.I($changed | 1));
    return w_2.a;
  }
  
  /**
   * Card for one shop. Each input owns a three-bit slot in $dirty: shop at bits 1–3, locale at
   * 4–6, onClick at 7–9. If the caller leaves a slot zero, the composer check stores 4 when it
   * returns true and 2 otherwise, shifted into that slot; for example, a new locale adds 32. The
   * card goes through m7_2.d with a full-width modifier carrying onClick, field r of the d1_2.a
   * local, and the ComposeSlotLambda content built from shop and locale.
   */
  static final void ShopCard(ShopDto shop, Locale locale, a_2 onClick, m_2 $composer, int $changed) {
    q_2 composerImpl = (q_2) $composer;
    composerImpl.e0(667704405);
    int $dirty;
    if (($changed & 0x6) == 0) {
      $dirty = (composerImpl.g(shop) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    } 
    if (($changed & 0x30) == 0)
      $dirty |= composerImpl.g(locale) ? 32 : 16; 
    if (($changed & 0x180) == 0)
      $dirty |= composerImpl.i(onClick) ? 256 : 128; 
    // The card is drawn unless bit 0 is clear and all three slots hold their "same" bits (2, 16,
    // 128). 0x93 masks bits 0, 1, 4 and 7, and 146 is bits 1, 4 and 7.
    if (composerImpl.T($dirty & 0x1, ($dirty & 0x93) != 146)) {
      m7_2.d(r1.m_2.m(n1_2.f(o_2.a, 1.0F), false, null, onClick, 15), null, 
          m7_2.A(((c1_2) composerImpl.k(d1_2.a)).r, composerImpl), null, null, 
          h3.m_2.c(1154576803, new ComposeSlotLambda(5, shop, locale), composerImpl), composerImpl, 196608, 26);
    } else {
      composerImpl.W();
    } 
    // If u yields a scope, its d field receives a CardRestartLambda with the same shop, locale,
    // onClick and $changed. Every composable in this file ends with this pattern.
    p1_2 scope = composerImpl.u();
    if (scope != null)
      scope.d = new CardRestartLambda(shop, locale, onClick, $changed, 2); 
  }
  
  /**
   * Restart body for SpendingShopsScreen. It passes $changed with bit 0 set via s_2.I, $changed1
   * through s_2.I, and $default unchanged, so omitted parameters are defaulted again on the rerun.
   */
  private static final w_2 spendingShopsScreenAtBody(List shops, boolean loading, String emptyText, boolean showTotalBalance, Locale locale, he.c_2 onShopClick, r_2 modifier, he.c_2 contentTop, boolean ratingLoopMode, boolean debugLogAllCards, a_2 onUserScrollNearBottom, int $changed, int $changed1, int $default, m_2 $composer, int $changed2) {
    SpendingShopsScreen(shops, loading, emptyText, showTotalBalance, locale, onShopClick, modifier, contentTop, ratingLoopMode, debugLogAllCards, onUserScrollNearBottom, $composer, s_2.I($changed | 0x1), s_2.I($changed1), $default);
    return w_2.a;
  }
  
  /**
   * $changed holds three-bit slots starting at bit 1 for the first ten parameters, with shops
   * lowest and debugLogAllCards at bits 28–30; $changed1 holds the slot for
   * onUserScrollNearBottom. Bits 0x40 to 0x400 of $default mark modifier, contentTop,
   * ratingLoopMode, debugLogAllCards and onUserScrollNearBottom as omitted. An omitted parameter
   * gets 3 in its slot (0x180000 for modifier) and is replaced after the T check: modifier with
   * o_2.a, contentTop with null, ratingLoopMode with true, debugLogAllCards with false, and
   * onUserScrollNearBottom with a remembered DefaultActionLambda.
   */
  public static final void SpendingShopsScreen(List<ShopDto> shops, boolean loading, String emptyText, boolean showTotalBalance, Locale locale, he.c_2 onShopClick, r_2 modifier, he.c_2 contentTop, boolean ratingLoopMode, boolean debugLogAllCards, a_2 onUserScrollNearBottom, m_2 $composer, int $changed, int $changed1, int $default) {
    q_2 composerImpl = (q_2) $composer;
    composerImpl.e0(-187263741);
    int $dirty;
    if (($changed & 6) == 0) {
      $dirty = (composerImpl.i(shops) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    } 
    if (($changed & 0x30) == 0)
      $dirty |= composerImpl.h(loading) ? 32 : 16; 
    if (($changed & 0x180) == 0)
      $dirty |= composerImpl.g(emptyText) ? 256 : 128; 
    if (($changed & 0xc00) == 0)
      $dirty |= composerImpl.h(showTotalBalance) ? 2048 : 1024; 
    if (($changed & 0x6000) == 0)
      $dirty |= composerImpl.g(locale) ? 16384 : 8192; 
    if ((0x30000 & $changed) == 0)
      $dirty |= composerImpl.i(onShopClick) ? 131072 : 65536; 
    int modifierDefault = $default & 0x40;
    r_2 modifierValue;
    if (modifierDefault != 0) {
      $dirty |= 0x180000;
      modifierValue = modifier;
    } else {
      modifierValue = modifier;
      if (($changed & 0x180000) == 0)
        $dirty |= composerImpl.g(modifier) ? 1048576 : 524288; 
    } 
    int contentTopDefault = $default & 0x80;
    he.c_2 contentTopValue;
    if (contentTopDefault != 0) {
      $dirty |= 0xc00000;
      contentTopValue = contentTop;
    } else {
      contentTopValue = contentTop;
      if (($changed & 0xc00000) == 0)
        $dirty |= composerImpl.i(contentTop) ? 8388608 : 4194304; 
    } 
    int ratingLoopModeDefault = $default & 0x100;
    if (ratingLoopModeDefault != 0) {
      $dirty |= 0x6000000;
    } else if (($changed & 0x6000000) == 0) {
      $dirty |= composerImpl.h(ratingLoopMode) ? 67108864 : 33554432;
    } 
    int debugLogAllCardsDefault = $default & 0x200;
    if (debugLogAllCardsDefault != 0) {
      $dirty |= 0x30000000;
    } else if (($changed & 0x30000000) == 0) {
      $dirty |= composerImpl.h(debugLogAllCards) ? 536870912 : 268435456;
    } 
    int onUserScrollNearBottomDefault = $default & 0x400;
    int $dirty1;
    // Slot for onUserScrollNearBottom in $dirty1: 6 when defaulted, otherwise 4 or 2 from i when
    // the caller left bits 1–2 clear.
    if (onUserScrollNearBottomDefault != 0) {
      $dirty1 = $changed1 | 6;
    } else if (($changed1 & 6) == 0) {
      $dirty1 = $changed1 | (composerImpl.i(onUserScrollNearBottom) ? 4 : 2);
    } else {
      $dirty1 = $changed1;
    } 
    ScreenRestartLambda restartLambda;
    p1_2 scope;
    a_2 onUserScrollNearBottomValue;
    // The body is skipped only when bit 0 is clear, bit 1 of every slot is set, and the low two
    // bits of $dirty1 equal 2. 0x12492493 masks bit 0 plus bits 1, 4, … 28, and 306783378 is the
    // sum of 2, 16, … 268435456. Defaulted slots hold 3, so they never force a run by themselves.
    if (composerImpl.T($dirty & 1, ($dirty & 0x12492493) != 306783378 || ($dirty1 & 3) != 2)) {
      if (modifierDefault != 0)
        modifierValue = o_2.a; 
      if (contentTopDefault != 0)
        contentTopValue = null; 
      if (ratingLoopModeDefault != 0)
        ratingLoopMode = true; 
      if (debugLogAllCardsDefault != 0)
        debugLogAllCards = false; 
      // The default callback is stored with n0 only when Q yields the l_2.a marker. Otherwise the
      // object Q returns is used, so later passes keep the same DefaultActionLambda.
      z2.e_2 empty = l_2.a;
      if (onUserScrollNearBottomDefault != 0) {
        Object rememberedAction = composerImpl.Q();
        if (rememberedAction == empty) {
          rememberedAction = new app.factory.DefaultActionLambda(6);
          composerImpl.n0(rememberedAction);
        } 
        onUserScrollNearBottomValue = (a_2) rememberedAction;
      } else {
        onUserScrollNearBottomValue = onUserScrollNearBottom;
      } 
      float spacingNormal = g_2.p(composerImpl, R.dimen.spacing_normal);
      // The count state is rebuilt when g reports a different shops list or nothing is stored yet.
      // For example, a list of 40 shops starts at 25 and a list of 10 starts at 10.
      boolean shopsChanged = composerImpl.g(shops);
      Object rememberedCount = composerImpl.Q();
      if (shopsChanged || rememberedCount == empty) {
        // Number of shops shown at first; reset whenever the list changes.
        int min = Math.min(shops.size(), 25);
        rememberedCount = new z2.d1_2(min);
        composerImpl.n0(rememberedCount);
      } 
      w0_2 shopCount = (w0_2) rememberedCount;
      // A non-null contentTop sends even an empty loading state down the list path, where the top
      // content is still invoked. This branch stores a ScreenRestartLambda whose last argument is
      // 0 and returns before the list code.
      if (loading && shops.isEmpty() && contentTopValue == null) {
        composerImpl.c0(389965761);
        r_2 boxModifier = modifierValue.e(n1_2.c);
        s0_2 boxPolicy = x1.n_2.d(c_2.b0, false);
        int boxKeyHash = Long.hashCode(composerImpl.T);
        l1_2 boxLocals = composerImpl.m();
        r_2 boxMaterialized = n3.a_2.c(boxModifier, composerImpl);
        n4.h_2.U.getClass();
        f_2 constructor = n4.g_2.b;
        composerImpl.g0();
        if (composerImpl.S) {
          composerImpl.l(constructor);
        } else {
          composerImpl.q0();
        } 
        s_2.F(n4.g_2.f, boxPolicy, composerImpl);
        s_2.F(n4.g_2.e, boxLocals, composerImpl);
        s_2.x(composerImpl, boxKeyHash, n4.g_2.g);
        s_2.B(composerImpl, n4.g_2.h);
        s_2.F(n4.g_2.d, boxMaterialized, composerImpl);
        i7_2.a(null, 0L, 0.0F, 0L, 0, 0.0F, composerImpl, 0, 63);
        // q(true) closes the box node and q(false) closes the group opened by c0 for this branch.
        composerImpl.q(true);
        composerImpl.q(false);
        scope = composerImpl.u();
        if (scope != null) {
          restartLambda = new ScreenRestartLambda(shops, loading, emptyText, showTotalBalance, locale, onShopClick, modifierValue, contentTopValue, ratingLoopMode, debugLogAllCards, onUserScrollNearBottomValue, $changed, $changed1, $default, 0);
          scope.d = restartLambda;
          return;
        } 
        return;
      } 
      // Java lambdas may capture only effectively final locals, so the defaulted values are copied
      // before listContent captures them.
      boolean ratingLoopModeFinal = ratingLoopMode;
      boolean debugLogAllCardsFinal = debugLogAllCards;
      // This path opens and at once closes its own group with a different key, in place of the
      // group the loading branch keeps open.
      composerImpl.c0(390117599);
      composerImpl.q(false);
      r_2 listModifier = modifierValue.e(n1_2.c);
      x1.e1_2 contentPadding = new x1.e1_2(spacingNormal, spacingNormal, spacingNormal, spacingNormal);
      p_2 topArrangement = h_2.a;
      x1.f_2 itemSpacing = h_2.i(g_2.p(composerImpl, R.dimen.m3_spacing_small));
      // Re-create the list content when any captured input changed.
      boolean invalid = ($dirty & 0x70000000) == 536870912 | ((0x1c00000 & $dirty) == 8388608 | (0xe000000 & $dirty) == 67108864
          | composerImpl.i(shops) | ($dirty & 0x70) == 32 | composerImpl.d(spacingNormal) | ($dirty & 0x380) == 256 | ($dirty & 0x1c00) == 2048
          | (0xe000 & $dirty) == 16384 | composerImpl.g(shopCount) | (0x70000 & $dirty) == 131072) | ($dirty1 & 0xe) == 4;
      // invalid tests each captured parameter's slot for its "changed" value, 4 shifted into the
      // slot: 32 for loading, 536870912 for debugLogAllCards, and 4 in $dirty1 for
      // onUserScrollNearBottom. It also asks the composer directly about shops, spacingNormal and
      // shopCount. Modifier is left out because it only reaches listModifier, outside the content
      // lambda.
      Object rememberedContent = composerImpl.Q();
      if (!invalid && rememberedContent != empty) {
        debugLogAllCards = debugLogAllCardsFinal;
      } else {
        he.c_2 contentTopCaptured = contentTopValue;
        a_2 onUserScrollNearBottomCaptured = onUserScrollNearBottomValue;
        he.c_2 listContent = lazyListScope -> invokeLazyListContent(contentTopCaptured, ratingLoopModeFinal, shops, showTotalBalance, debugLogAllCardsFinal, loading, spacingNormal, emptyText, locale, shopCount, onShopClick, onUserScrollNearBottomCaptured, 
            (z1.p_2) lazyListScope);
        contentTopValue = contentTopCaptured;
        debugLogAllCards = debugLogAllCardsFinal;
        onUserScrollNearBottomValue = onUserScrollNearBottomCaptured;
        composerImpl.n0(listContent);
        rememberedContent = listContent;
      } 
      // b0.d_2.c receives the full-size list modifier, spacingNormal padding on all four sides,
      // m3_spacing_small between items, and the stored content lambda.
      b0.d_2.c(listModifier, null, contentPadding, itemSpacing, null, null, false, null, (he.c_2) rememberedContent, composerImpl, 0, 490);
      ratingLoopMode = ratingLoopModeFinal;
    } else {
      // On skip, the raw parameters go into the restart lambda. $default travels with them, so
      // defaults are resolved again when it runs.
      composerImpl.W();
      onUserScrollNearBottomValue = onUserScrollNearBottom;
    } 
    // On the list path, the restart lambda gets 1 as its last argument, where the loading branch
    // used 0, and receives the resolved parameter values.
    scope = composerImpl.u();
    if (scope == null)
      return; 
    restartLambda = new ScreenRestartLambda(shops, loading, emptyText, showTotalBalance, locale, onShopClick, modifierValue, contentTopValue, ratingLoopMode, debugLogAllCards, onUserScrollNearBottomValue, $changed, $changed1, $default, 1);
    scope.d = restartLambda;
  }
  
  /**
   * No-op body that returns w_2.a; invokeNoOp forwards here.
   */
  private static final w_2 SpendingShopsScreen$lambda$0$0() {
    return w_2.a;
  }
  
  /**
   * Reads the count state; its value limits how many shops lazyListContent lists and is compared
   * with the list size for the load-more item.
   */
  private static final int SpendingShopsScreen$lambda$2(w0_2 $shopCount) {
    return ((z2.d1_2) $shopCount).g();
  }
  
  /**
   * Writes a new count into the state; the load-more click calls this to raise the limit.
   */
  private static final void SpendingShopsScreen$lambda$3(w0_2 $shopCount, int value) {
    ((z2.d1_2) $shopCount).h(value);
  }
  
  /**
   * Reruns the screen with bit 0 of $changed set, forwarding in the same way as
   * spendingShopsScreenAtBody; invokeLoadingScreenRestart leads here.
   */
  private static final w_2 SpendingShopsScreen$lambda$5(List shops, boolean loading, String emptyText, boolean showTotalBalance, Locale locale, he.c_2 onShopClick, r_2 modifier, he.c_2 contentTop, boolean ratingLoopMode, boolean debugLogAllCards, a_2 onUserScrollNearBottom, int $changed, int $changed1, int $default, m_2 $composer, int $changed2) {
    SpendingShopsScreen(shops, loading, emptyText, showTotalBalance, locale, onShopClick, modifier, contentTop, ratingLoopMode, debugLogAllCards, onUserScrollNearBottom, $composer, s_2.I($changed | 0x1), s_2.I($changed1), $default);
    return w_2.a;
  }
  
  /**
   * contentTop, when given, is invoked first on the list scope. Every other item depends on
   * ratingLoopMode, so when it is false the list holds only the top content. If there are no
   * shops, one placeholder item is added and the method returns. Otherwise it adds an optional
   * total-balance item, one row per visible shop with ShopKeyLambda keys and a null content type,
   * and a trailing load-more item.
   */
  private static final w_2 lazyListContent(he.c_2 $contentTop, boolean $ratingLoopMode, List $shops, boolean $showTotalBalance, boolean $debugLogAllCards, boolean $loading, float $horizontalGap, String $emptyText, Locale $locale, w0_2 $shopCount, he.c_2 $onShopClick, a_2 $onUserScrollNearBottom, z1.p_2 $this$LazyColumn) {
    if ($contentTop != null)
      $contentTop.invoke($this$LazyColumn); 
    w_2 unit = w_2.a;
    if ($ratingLoopMode) {
      if ($shops.isEmpty()) {
        he.f_2 placeholder = (itemScope, composer, changed) -> invokePlaceholderItem($loading, $horizontalGap, $emptyText, (z1.b_2) itemScope, (m_2) composer, 
            (Integer) changed);
        z1.p_2.c($this$LazyColumn, null, new h3.g_2(placeholder, true, 485775100), 3);
        return unit;
      } 
      Iterator iterator = $shops.iterator();
      // sum adds every balance, negatives included, so the total card needs showTotalBalance and a
      // positive net sum. Balances 300, -100 and 0 give 200 and show the card; balances 50 and -80
      // give -30 and hide it.
      double sum = 0.0D;
      while (iterator.hasNext())
        sum += ((ShopDto) iterator.next()).getBalance(); 
      if ($showTotalBalance && sum > 0.0D) {
        double totalSum = sum;
        he.f_2 totalBalance = (itemScope, composer, changed) -> invokeTotalBalanceItem($shops, totalSum, $locale, (z1.b_2) itemScope, (m_2) composer, 
            (Integer) changed);
        z1.p_2.c($this$LazyColumn, null, new h3.g_2(totalBalance, true, -396812840), 3);
      } 
      // visibleShops comes from vd.k.U0, given the current count and the full list. The item
      // count, key adapter, content-type adapter and row content all read this one list, so their
      // indices agree.
      List visibleShops = vd.k.U0(SpendingShopsScreen$lambda$2($shopCount), $shops);
      gb.ShopKeyLambda keyBuilder = new gb.ShopKeyLambda(18);
      SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$1 contentType = SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$1.INSTANCE;
      int size = visibleShops.size();
      SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$2 keyByIndex = new SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$2(keyBuilder, 
          visibleShops);
      SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$3 contentTypeByIndex = new SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$3(contentType, 
          visibleShops);
      SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$4 itemContent = new SpendingShopsScreenKt$SpendingShopsScreen$lambda$6$0$$inlined$items$default$4(visibleShops, 
          $locale, $onShopClick);
      h3.g_2 itemLambda = new h3.g_2(itemContent, true, 802480018);
      ((z1.g_2) $this$LazyColumn).s(size, keyByIndex, contentTypeByIndex, itemLambda);
      // The load-more item is added while fewer shops are listed than exist, and always when
      // debugLogAllCards is true. For example, 30 shops with a count of 25 add it; 25 shops with a
      // count of 25 do not, unless debugLogAllCards is set.
      if (SpendingShopsScreen$lambda$2($shopCount) < $shops.size() || $debugLogAllCards) {
        app.dispatch2.DispatchingLambda loadMoreItem = new app.dispatch2.DispatchingLambda($shopCount, $shops, $onUserScrollNearBottom, 6);
        z1.p_2.c($this$LazyColumn, null, new h3.g_2(loadMoreItem, true, -570163263), 3);
        return unit;
      } 
    } 
    return unit;
  }
  
  /**
   * Returns the shop id as the row key.
   */
  private static final Object shopKeyOf(ShopDto it) {
    return it.getId();
  }
  
  /**
   * Item shown when the shop list is empty. If $loading is true, it draws i7_2.a inside a
   * full-width box. Otherwise it shows $emptyText at full width, with $horizontalGap as the second
   * b_2.w value, using typography field k and color field s of the d1_2.a local.
   */
  private static final w_2 placeholderItem(boolean $loading, float $horizontalGap, String $emptyText, z1.b_2 $this$item, m_2 $composer, int $changed) {
    boolean shouldRun = ($changed & 0x11) != 16;
    int forceFlag = $changed & 1;
    q_2 composerImpl = (q_2) $composer;
    if (composerImpl.T(forceFlag, shouldRun)) {
      o_2 modifier = o_2.a;
      if ($loading) {
        composerImpl.c0(1981223372);
        r_2 modifier1 = n1_2.f(modifier, 1.0F);
        s0_2 measurePolicy = x1.n_2.d(c_2.b0, false);
        int keyHash = Long.hashCode(composerImpl.T);
        l1_2 locals = composerImpl.m();
        r_2 modifier2 = n3.a_2.c(modifier1, composerImpl);
        n4.h_2.U.getClass();
        f_2 constructor = n4.g_2.b;
        composerImpl.g0();
        if (composerImpl.S) {
          composerImpl.l(constructor);
        } else {
          composerImpl.q0();
        } 
        s_2.F(n4.g_2.f, measurePolicy, composerImpl);
        s_2.F(n4.g_2.e, locals, composerImpl);
        s_2.x(composerImpl, keyHash, n4.g_2.g);
        s_2.B(composerImpl, n4.g_2.h);
        s_2.F(n4.g_2.d, modifier2, composerImpl);
        i7_2.a(null, 0L, 0.0F, 0L, 0, 0.0F, composerImpl, 0, 63);
        composerImpl.q(true);
        composerImpl.q(false);
      } else {
        composerImpl.c0(1981473449);
        n0_2 textStyle = ((xb_2) composerImpl.k(yb.a)).k;
        long color = ((c1_2) composerImpl.k(d1_2.a)).s;
        gb_2.b($emptyText, b_2.w(n1_2.f(modifier, 1.0F), 0.0F, $horizontalGap, 1), color, 0L, null, null, null, 0L, null, new j5.k(3), 0L, 0, 
            false, 0, 0, textStyle, composerImpl, 0, 0, 130040);
        composerImpl.q(false);
      } 
    } else {
      composerImpl.W();
    } 
    return w_2.a;
  }
  
  /**
   * List item for the total card. It passes 0 as the changed mask, so TotalBalanceCard checks
   * shops, sum and locale itself.
   */
  private static final w_2 totalBalanceItemContent(List shops, double sum, Locale locale, z1.b_2 $this$item, m_2 $composer, int $changed) {
    boolean shouldRun = ($changed & 0x11) != 16;
    int forceFlag = $changed & 1;
    q_2 composerImpl = (q_2) $composer;
    if (composerImpl.T(forceFlag, shouldRun)) {
      TotalBalanceCard(shops, sum, locale, composerImpl, 0);
    } else {
      composerImpl.W();
    } 
    return w_2.a;
  }
  
  /**
   * Load-more item: a full-width box holding an m7_2.y element with a singleton content lambda.
   * Its click handler is a remembered LoadMoreClickLambda, rebuilt when shopCount, shops or
   * onUserScrollNearBottom differ, or when Q yields the l_2.a marker.
   */
  private static final w_2 loadMoreItemContent(w0_2 $shopCount, List $shops, a_2 $onUserScrollNearBottom, z1.b_2 $this$item, m_2 $composer, int $changed) {
    boolean shouldRun = ($changed & 0x11) != 16;
    int forceFlag = $changed & 1;
    q_2 composerImpl = (q_2) $composer;
    if (composerImpl.T(forceFlag, shouldRun)) {
      r_2 modifier = n1_2.f(o_2.a, 1.0F);
      s0_2 measurePolicy = x1.n_2.d(c_2.b0, false);
      int keyHash = Long.hashCode(composerImpl.T);
      l1_2 locals = composerImpl.m();
      r_2 modifier1 = n3.a_2.c(modifier, composerImpl);
      n4.h_2.U.getClass();
      f_2 constructor = n4.g_2.b;
      composerImpl.g0();
      if (composerImpl.S) {
        composerImpl.l(constructor);
      } else {
        composerImpl.q0();
      } 
      s_2.F(n4.g_2.f, measurePolicy, composerImpl);
      s_2.F(n4.g_2.e, locals, composerImpl);
      s_2.x(composerImpl, keyHash, n4.g_2.g);
      s_2.B(composerImpl, n4.g_2.h);
      s_2.F(n4.g_2.d, modifier1, composerImpl);
      boolean invalid = composerImpl.g($shopCount) | composerImpl.i($shops) | composerImpl.g($onUserScrollNearBottom);
      Object onClick = composerImpl.Q();
      if (invalid || onClick == l_2.a) {
        onClick = new LoadMoreClickLambda($shops, $onUserScrollNearBottom, $shopCount, 24);
        composerImpl.n0(onClick);
      } 
      m7_2.y((a_2) onClick, null, false, null, null, null, 
          ComposableSingletons$SpendingShopsScreenKt.INSTANCE.getLambda$607208158$app_release(), composerImpl, 
          805306368, 510);
      composerImpl.q(true);
    } else {
      composerImpl.W();
    } 
    return w_2.a;
  }
  
  /**
   * Worked example: with 60 shops and a count of 25, clicks set the count to 50 and then 60,
   * capped by min. The next click calls onUserScrollNearBottom and leaves the count unchanged.
   */
  private static final w_2 onLoadMoreClickBody(List shops, a_2 onUserScrollNearBottom, w0_2 shopCount) {
    // Show the next 25 shops first; ask for more only once all are visible.
    if (SpendingShopsScreen$lambda$2(shopCount) < shops.size()) {
      SpendingShopsScreen$lambda$3(shopCount, Math.min(shops.size(), SpendingShopsScreen$lambda$2(shopCount) + 25));
    } else {
      onUserScrollNearBottom.invoke();
    } 
    return w_2.a;
  }
  
  /**
   * Summary card over all shops. The currency comes from the first shop with a positive balance
   * and falls back to "RSD" when no shop qualifies or its currency is null. The whole sum is
   * formatted in that one currency. The card goes through m7_2.d with field c of the d1_2.a local.
   * Inputs use slots as in ShopCard: shops at bits 1–3, sum at 4–6, locale at 7–9.
   */
  private static final void TotalBalanceCard(List<ShopDto> shops, double sum, Locale locale, m_2 $composer, int $changed) {
    int $dirty = $changed;
    q_2 composerImpl = (q_2) $composer;
    composerImpl.e0(-969123623);
    if (($changed & 6) == 0)
      $dirty = (composerImpl.i(shops) ? 4 : 2) | $changed; 
    if (($changed & 0x30) == 0)
      $dirty |= composerImpl.c(sum) ? 32 : 16; 
    if (($changed & 0x180) == 0)
      $dirty |= composerImpl.g(locale) ? 256 : 128; 
    int positiveCount = 0;
    if (composerImpl.T($dirty & 1, ($dirty & 0x93) != 146)) {
      Iterator<ShopDto> iterator = shops.iterator();
      Object found;
      // Stops at the first shop whose balance is above zero; found stays null if the iterator runs
      // out first.
      do {
        if (!iterator.hasNext()) {
          found = null;
          break;
        } 
        found = iterator.next();
      } while (!(((ShopDto) found).getBalance() > 0.0D));
      ShopDto firstWithBalance = (ShopDto) found;
      String currency;
      if (firstWithBalance == null || (currency = firstWithBalance.getCurrency()) == null)
        currency = "RSD"; 
      String currencyCode = currency;
      // Counts only balances above zero: 120, 0 and -5 give 1, and an empty list leaves 0.
      if (!shops.isEmpty()) {
        Iterator<ShopDto> countIterator = shops.iterator();
        while (countIterator.hasNext()) {
          if (countIterator.next().getBalance() > 0.0D && ++positiveCount < 0) {
            b0.d_2.f0();
            throw null;
          } 
        } 
      } 
      // Copied into a final local because the card content lambda captures it.
      final int shopsWithBalance = positiveCount;
      m7_2.d(n1_2.f(o_2.a, 1.0F), null, m7_2.A(((c1_2) composerImpl.k(d1_2.a)).c, composerImpl), null, null, 
          h3.m_2.c(-1236184409, 
            (he.f_2) (cardScope, composer, changed) -> invokeTotalBalanceCardContent(sum, currencyCode, locale, shopsWithBalance, (u_2) cardScope, (m_2) composer, 
              (Integer) changed), composerImpl), composerImpl, 196614, 26);
    } else {
      composerImpl.W();
    } 
    // The restart lambda reruns TotalBalanceCard with the original $changed, not $dirty.
    p1_2 scope = composerImpl.u();
    if (scope != null)
      scope.d = (composer, changed) -> invokeTotalBalanceCardRestart(shops, sum, locale, $changed, (m_2) composer, (Integer) changed); 
  }
  
  /**
   * Card body: a column padded by spacing_normal with three texts in color field d. They are the
   * spending_balance_total title, the sum formatted by SpendingFormat.amount in $currency, and a
   * plural hint picked by $count.
   */
  private static final w_2 TotalBalanceCard$lambda$2(double $sum, String $currency, Locale $locale, int $count, u_2 $this$Card, m_2 $composer, int $changed) {
    boolean shouldRun = ($changed & 0x11) != 16;
    int forceFlag = $changed & 1;
    q_2 composerImpl = (q_2) $composer;
    if (composerImpl.T(forceFlag, shouldRun)) {
      float spacingNormal = g_2.p(composerImpl, R.dimen.spacing_normal);
      r_2 modifier = b_2.u(o_2.a, spacingNormal);
      t_2 measurePolicy = x1.s_2.a(h_2.i(2), c_2.j0, composerImpl, 6);
      int keyHash = Long.hashCode(composerImpl.T);
      l1_2 locals = composerImpl.m();
      r_2 modifier1 = n3.a_2.c(modifier, composerImpl);
      n4.h_2.U.getClass();
      f_2 constructor = n4.g_2.b;
      composerImpl.g0();
      if (composerImpl.S) {
        composerImpl.l(constructor);
      } else {
        composerImpl.q0();
      } 
      s_2.F(n4.g_2.f, measurePolicy, composerImpl);
      s_2.F(n4.g_2.e, locals, composerImpl);
      s_2.x(composerImpl, keyHash, n4.g_2.g);
      s_2.B(composerImpl, n4.g_2.h);
      s_2.F(n4.g_2.d, modifier1, composerImpl);
      String title = y_2.Q(composerImpl, R.string.spending_balance_total);
      u2_2 localTypography = yb.a;
      n0_2 titleStyle = ((xb_2) composerImpl.k(localTypography)).n;
      u2_2 localColors = d1_2.a;
      gb_2.b(title, null, ((c1_2) composerImpl.k(localColors)).d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 0, 0, 
          131066);
      String formatted = SpendingFormat.INSTANCE.amount($sum, $currency, $locale);
      n0_2 headlineSmall = ((xb_2) composerImpl.k(localTypography)).f;
      k fontWeight = k.c0;
      gb_2.b(formatted, null, ((c1_2) composerImpl.k(localColors)).d, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, headlineSmall, composerImpl, 
          1572864, 0, 131002);
      // Only $count chooses among the one, few and many resources; no format arguments are passed.
      String accountsHint = PluralTextKt.pluralString($count, R.string.spending_balance_total_hint_one, 
          R.string.spending_balance_total_hint_few, R.string.spending_balance_total_hint_many, new Object[0], 
          composerImpl, 0);
      n0_2 labelMedium = ((xb_2) composerImpl.k(localTypography)).l;
      gb_2.b(accountsHint, null, ((c1_2) composerImpl.k(localColors)).d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium, composerImpl, 0, 0, 
          131066);
      composerImpl.q(true);
    } else {
      composerImpl.W();
    } 
    return w_2.a;
  }
  
  /**
   * Restart body for TotalBalanceCard: it sets bit 0 of the stored $changed through s_2.I and
   * draws the card again with the same shops, sum and locale.
   */
  private static final w_2 TotalBalanceCard$lambda$3(List shops, double sum, Locale locale, int $changed, m_2 $composer, int $changed1) {
    TotalBalanceCard(shops, sum, locale, $composer, s_2.I($changed | 0x1));
    return w_2.a;
  }
  
  /**
   * Public forwarders to the private bodies above. The lambdas in this file reach
   * invokeLazyListContent, invokePlaceholderItem, invokeTotalBalanceItem,
   * invokeTotalBalanceCardContent and invokeTotalBalanceCardRestart.
   */
  public static w_2 invokeShopCardRestart(ShopDto shop, Locale locale, a_2 onClick, int $changed, m_2 $composer, int $changed1) {
    return ShopCard$lambda$1(shop, locale, onClick, $changed, $composer, $changed1);
  }
  
  public static w_2 invokeLoadMoreClick(List shops, a_2 onUserScrollNearBottom, w0_2 shopCount) {
    return onLoadMoreClickBody(shops, onUserScrollNearBottom, shopCount);
  }
  
  public static w_2 invokePlaceholderItem(boolean loading, float horizontalGap, String emptyText, z1.b_2 itemScope, m_2 $composer, int $changed) {
    return placeholderItem(loading, horizontalGap, emptyText, itemScope, $composer, $changed);
  }
  
  public static w_2 invokeScreenRestart(List shops, boolean loading, String emptyText, boolean showTotalBalance, Locale locale, he.c_2 onShopClick, r_2 modifier, he.c_2 contentTop, 
      boolean ratingLoopMode, boolean debugLogAllCards, a_2 onUserScrollNearBottom, int $changed, int $changed1, int $default, m_2 $composer, int $changed2) {
    return spendingShopsScreenAtBody(shops, loading, emptyText, showTotalBalance, locale, onShopClick, modifier, contentTop, ratingLoopMode, debugLogAllCards, onUserScrollNearBottom, $changed, $changed1, $default, $composer, $changed2);
  }
  
  public static w_2 invokeTotalBalanceCardRestart(List shops, double sum, Locale locale, int $changed, m_2 $composer, int $changed1) {
    return TotalBalanceCard$lambda$3(shops, sum, locale, $changed, $composer, $changed1);
  }
  
  public static w_2 invokeTotalBalanceCardContent(double sum, String currency, Locale locale, int count, u_2 cardScope, m_2 $composer, int $changed) {
    return TotalBalanceCard$lambda$2(sum, currency, locale, count, cardScope, $composer, $changed);
  }
  
  public static w_2 invokeLoadingScreenRestart(List shops, boolean loading, String emptyText, boolean showTotalBalance, Locale locale, he.c_2 onShopClick, r_2 modifier, he.c_2 contentTop, 
      boolean ratingLoopMode, boolean debugLogAllCards, a_2 onUserScrollNearBottom, int $changed, int $changed1, int $default, m_2 $composer, int $changed2) {
    return SpendingShopsScreen$lambda$5(shops, loading, emptyText, showTotalBalance, locale, onShopClick, modifier, contentTop, ratingLoopMode, debugLogAllCards, onUserScrollNearBottom, $changed, $changed1, $default, $composer, $changed2);
  }
  
  public static w_2 invokeLazyListContent(he.c_2 contentTop, boolean ratingLoopMode, List shops, boolean showTotalBalance, boolean debugLogAllCards, boolean loading, float horizontalGap, 
      String emptyText, Locale locale, w0_2 shopCount, he.c_2 onShopClick, a_2 onUserScrollNearBottom, z1.p_2 lazyListScope) {
    return lazyListContent(contentTop, ratingLoopMode, shops, showTotalBalance, debugLogAllCards, loading, horizontalGap, emptyText, locale, shopCount, onShopClick, onUserScrollNearBottom, lazyListScope);
  }
  
  public static Object invokeShopKey(ShopDto shop) {
    return shopKeyOf(shop);
  }
  
  public static w_2 invokeNoOp() {
    return SpendingShopsScreen$lambda$0$0();
  }
  
  public static w_2 invokeTotalBalanceItem(List shops, double sum, Locale locale, z1.b_2 itemScope, m_2 $composer, int $changed) {
    return totalBalanceItemContent(shops, sum, locale, itemScope, $composer, $changed);
  }
  
  public static w_2 invokeShopCardContent(ShopDto shop, Locale locale, u_2 cardScope, m_2 $composer, int $changed) {
    return ShopCard$lambda$0(shop, locale, cardScope, $composer, $changed);
  }
  
  public static w_2 invokeLoadMoreItem(w0_2 shopCount, List shops, a_2 onUserScrollNearBottom, z1.b_2 itemScope, m_2 $composer, int $changed) {
    return loadMoreItemContent(shopCount, shops, onUserScrollNearBottom, itemScope, $composer, $changed);
  }
}

/*
 * Wraps one Function0 in a Function3 whose invoke does one of three things, chosen by kind. It
 * forwards the supplier and an item scope to a screen function, builds a Modifier inside the
 * current composition, or measures and places a child in a layout. Kinds 0 to 3 have cases, and
 * any other value, negative ones included, runs the layout measurement.
 */
package app.lambdas;

import he.Function0;
import he.Function3;

import k5.Constraints;
import k5.Dp;

import l4.Measurable;
import l4.MeasureScope;
import l4.Placeable;

import n3.Modifier;

import z1.LazyItemScope;

import z2.Composer;
import z2.ComposerImpl;

/** Kotlin lambda class for three-argument lambdas built around a supplier. */
public final class ComposableRenderLambda implements Function3 {
  public final int kind;

  public final Function0 content;

  public ComposableRenderLambda(int kind, Function0 content) {
    this.kind = kind;
    this.content = content;
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    switch (kind) {
      case 0:
        LazyItemScope $this$item = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        int changed = (int) (Integer) p3;
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingArticlesSectionKt.loadMoreButton(content, $this$item, composer, changed);
      case 1:
        $this$item = (LazyItemScope) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt.redeemButtonItem(content, $this$item, composer, changed);
      case 2:
        Modifier modifier = (Modifier) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        // The Composer is cast to ComposerImpl, so this branch only works with that
        // implementation.
        ComposerImpl $this$CompositionLocalProvider2 = (ComposerImpl) composer;
        $this$CompositionLocalProvider2.c0(-756081143);
        r1.t0_2 treeState = (r1.t0_2) $this$CompositionLocalProvider2.k(r1.q0_2.a);
        v1.i_2 container;
        // Each c0 call in this branch is matched by a q(false) on every path, including the outer
        // one closed just before the return, and that pairing has to be kept when steps are added.
        if (treeState != null) {
          $this$CompositionLocalProvider2.c0(-1604682242);
          $this$CompositionLocalProvider2.q(false);
          container = null;
        } else {
          // Without a local value, a new v1.i_2 is remembered across compositions
          $this$CompositionLocalProvider2.c0(-1604549624);
          Object remembered = $this$CompositionLocalProvider2.Q();
          // Only the marker z2.l_2.a returned by Q triggers construction and n0; any other value
          // is reused as it is.
          if (remembered == z2.l_2.a) {
            remembered = new v1.i_2();
            $this$CompositionLocalProvider2.n0(remembered);
          }
          container = (v1.i_2) remembered;
          $this$CompositionLocalProvider2.q(false);
        }
        Modifier result = r1.m_2.k(n3.o_2.a, container, treeState, true, null, content);
        $this$CompositionLocalProvider2.q(false);
        return result;
      case 3:
        a2.u_2 $this$item2 = (a2.u_2) p1;
        composer = (Composer) p2;
        changed = (int) (Integer) p3;
        return com.mellevio.nikolasapp.mod_core.ui.dashboard.ProfileDashboardComposeKt.addProfileItem(content, $this$item2, composer, changed);
      default:
        MeasureScope $this$Layout = (MeasureScope) p1;
        Measurable measurable = (Measurable) p2;
        Constraints constraints = (Constraints) p3;
        // The supplier must yield a Dp, and its X value is read as the width.
        float width = (float) ((Dp) content.invoke()).X;
        int x;
        // A width that Dp.b equates with NaN becomes 0 pixels instead of going through N.
        if (Dp.b(width, Float.NaN)) {
          x = (int) 0;
        } else {
          x = (int) $this$Layout.N(width);
        }
        int width2 = (int) k5.b_2.f(x, constraints.a);
        // width2, the pixel width after k5.b_2.f combines it with constraints.a, is the only
        // computed value passed into the constraints used to measure the child.
        Placeable placeable = measurable.c(Constraints.a(constraints.a, (int) 0, (int) 0, (int) width2, (int) 0, (int) 11));
        return $this$Layout.i(placeable.X, placeable.Y, vd.s_2.X, new b2.r_2(placeable, 7));
    }
  }

}

/*
 * Builds ripple background drawables and a state-driven elevation animation, as overrides of j,
 * for the FloatingActionButton given to the constructor. g() builds a tinted k instance,
 * optionally under an a_2 stroke layer when the border width is positive, wraps it in a
 * RippleDrawable and stores that drawable as both c and e, which m() later recolors. k(...)
 * replaces the StateListAnimator on s with per-state elevation animations, but only while s still
 * holds the one this class last installed. f(Rect) and o() test the same two conditions, so q()
 * follows an elevation change only when f would not simply clear the rect.
 */
package ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sokapps.nijio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ui.fab.a_2;
import ui.fab.j;
import ui.fab.k;

public final class LollipopFabDelegate extends j {

  /**
   * Starts as null and is replaced only inside k(...), where it records the animator this class
   * installed. On the first call, a rebuild therefore happens only if s reports no
   * StateListAnimator.
   */
  public StateListAnimator elevationAnimator;

  /**
   * Reads the elevation straight from s instead of from a stored value.
   */
  @Override
  public final float e() {
    return s.getElevation();
  }

  @Override
  public final void i() {
    q();
  }

  @Override
  public final void h() {
  }

  @Override
  public final void m(ColorStateList rippleColor) {
    // When c is a RippleDrawable, its color is replaced in place after passing through z9.a_2.b,
    // as in g(). Any other content falls back to the superclass.
    if (c instanceof RippleDrawable) {
      ((RippleDrawable) c).setColor(z9.a_2.b(rippleColor));
    } else {
      super.m(rippleColor);
    }
  }

  @Override
  public final void g(ColorStateList backgroundTint, PorterDuff.Mode tintMode, ColorStateList rippleColor, int borderWidth) {
    Drawable rippleContent;
    b = new k(a_3);
    b.setTintList(backgroundTint);
    // A null mode leaves the drawable's default tint mode in place.
    if (tintMode != null) {
      b.setTintMode(tintMode);
    }
    b.j(s.getContext());
    // A border width of zero or below skips the stroke layer entirely and sets d to null, so the
    // ripple wraps b alone.
    if (borderWidth > 0) {
      Context context = s.getContext();
      d = new a_2(Objects.requireNonNull(a_3));
      int colorStart = context.getColor(R.color.design_fab_stroke_top_outer_color);
      int colorTopInner = context.getColor(R.color.design_fab_stroke_top_inner_color);
      int colorBottomInner = context.getColor(R.color.design_fab_stroke_end_inner_color);
      int colorEnd = context.getColor(R.color.design_fab_stroke_end_outer_color);
      d.i = colorStart;
      d.j = colorTopInner;
      d.k = colorBottomInner;
      d.l = colorEnd;
      float strokeWidth = (float) borderWidth;
      // The stroke paint width is the border width times 1.3333f and is touched only when h
      // changes; borderWidth 3 gives a paint width of about 4.0. Either way, n is set and the
      // drawable is invalidated further down.
      if (d.h != strokeWidth) {
        d.h = strokeWidth;
        d.b.setStrokeWidth(strokeWidth * 1.3333f);
        d.n = true;
        d.invalidateSelf();
      }
      // When backgroundTint is null, m keeps its previous value. Otherwise it takes the tint's
      // color for d's current state, falling back to the old m.
      if (backgroundTint != null) {
        d.m = backgroundTint.getColorForState(d.getState(), d.m);
      }
      d.p = backgroundTint;
      d.n = true;
      d.invalidateSelf();
      Drawable strokeDrawable = d;
      Drawable baseDrawable = b;
      // The stroke layer is listed first, so LayerDrawable draws it beneath b.
      rippleContent = new LayerDrawable(new Drawable[]{strokeDrawable, baseDrawable});
    } else {
      d = null;
      rippleContent = b;
    }
    ColorStateList compatRippleColor = z9.a_2.b(rippleColor);
    RippleDrawable ripple = new RippleDrawable(compatRippleColor, rippleContent, null);
    // The same RippleDrawable goes into both c and e, and m() depends on c holding it.
    c = ripple;
    e = ripple;
  }

  @Override
  public final void p() {
  }

  @Override
  public final void f(Rect rect) {
    // When k0 is set, the superclass computes the padding. Otherwise padding appears only when f
    // is set and the size dimension is below k.
    if (((FloatingActionButton) t.Y).k0) {
      super.f(rect);
    } else if (f && s.getSizeDimension() < k) {
      // Half the shortfall goes on every side, using integer division. With k at 48, a size of 40
      // gives 4, and a size of 39 also gives 4.
      int minHorizontalPadding = (k - s.getSizeDimension()) / 2;
      rect.set(minHorizontalPadding, minHorizontalPadding, minHorizontalPadding, minHorizontalPadding);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  @Override
  public final void j(int[] state) {
  }

  @Override
  public final void k(float elevation, float translationZ, float firstStateTranslationZ) {
    // Only rebuild while the view still uses the animator installed here
    if (s.getStateListAnimator() == elevationAnimator) {
      StateListAnimator animator = new StateListAnimator();

      // StateListAnimator uses the first state set that matches, so the order of these addState
      // calls matters. Only E gets firstStateTranslationZ, and J, added last, drops both elevation
      // and translation to zero.
      animator.addState(j.E, createElevationAnimator(elevation, firstStateTranslationZ));
      animator.addState(j.F, createElevationAnimator(elevation, translationZ));
      animator.addState(j.G, createElevationAnimator(elevation, translationZ));
      animator.addState(j.H, createElevationAnimator(elevation, translationZ));

      AnimatorSet animatorSet = new AnimatorSet();
      List<Animator> animatorList = new ArrayList<>();
      animatorList.add(ObjectAnimator.ofFloat(s, "elevation", elevation).setDuration(0));
      animatorList.add(ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, 0.0F).setDuration(100L));
      animatorSet.playSequentially(animatorList.toArray(new Animator[0]));
      animatorSet.setInterpolator(z);
      animator.addState(j.I, animatorSet);

      animator.addState(j.J, createElevationAnimator(0.0F, 0.0F));

      elevationAnimator = animator;
      s.setStateListAnimator(animator);
    }

    // Runs whether or not a rebuild happened. o() lets q() run only under the same conditions in
    // which f(Rect) does not simply clear the rect.
    if (o()) {
      q();
    }
  }

  public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();
    set.play(ObjectAnimator.ofFloat(s, "elevation", elevation).setDuration(0))
            .with(ObjectAnimator.ofFloat(s, View.TRANSLATION_Z, translationZ).setDuration(100));
    set.setInterpolator(z);
    return set;
  }
  @Override
  public final boolean o() {
    return ((FloatingActionButton) t.Y).k0 || (f && s.getSizeDimension() < k);
  }

  public LollipopFabDelegate(FloatingActionButton fab, p1.r_2 bounds) {
    super(fab, bounds);
  }
}

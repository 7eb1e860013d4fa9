/*
 * Builds the About dialog's Compose content. AboutAppDialogCompose works out the day count, sizes,
 * alphas and strings once per composition, then hands a title, an OK callback and a body lambda to
 * StandardFormDialog. The body lambda calls dialogBodyContent with those precomputed values, and
 * it lays out an avatar box holding the app icon above a column of texts split by a divider. The
 * OK action goes through onOkClicked, which logs and then runs the caller's onDismiss, the same
 * callback also passed on directly. All logging here shares one static DebugLogger.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import android.content.Context;
import android.util.TypedValue;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;

import ie.y_2;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import l4.s0_2;

import n3.j;
import n3.o_2;
import n3.r_2;

import re.s_2;

import u3.z_2;

import ud.w_2;

import v2.gb_2;
import v2.m7_2;

import x1.n1_2;
import x1.n_2;
import x1.u_2;

import y4.n0_2;

import z2.l1_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;

public abstract class AboutAppDialogComposeKt {
  /**
   * Static, so every call of the composable and its helpers logs through this one instance, built
   * from the AboutAppDialogLogger class rather than this one.
   */
  private static final DebugLogger debug = new DebugLogger(y_2.a(AboutAppDialogLogger.class));

  /**
   * =================================================================
   * MAIN COMPOSABLE FUNCTIONS
   * =================================================================
   */

  /**
   * Composable content for the About App Dialog
   *
   * @param onDismiss Callback invoked when the dialog is dismissed
   * @param modifier Modifier applied to the dialog
   * @param grandsonBirthday Date from which the shown number of days is counted
   */
  public static final void AboutAppDialogCompose(
    he.a_2 onDismiss,
    r_2 modifier,
    LocalDate grandsonBirthday,
    m_2 $composer,
    int $changed,
    int $default
  ) {
    q_2 $composer2 = (q_2) $composer;
    $composer2.e0(-1312167285);
    int $dirty = $changed;
    // $dirty gathers per-parameter flags in three-bit fields: onDismiss gets 2 or 4, modifier 16
    // or 32 (48 when defaulted), grandsonBirthday 128 or 256; a field already set in $changed is
    // kept as passed.
    if (($changed & 6) == 0) {
      $dirty |= $composer2.i(onDismiss) ? 4 : 2;
    }
    if (($default & 2) != 0) {
      $dirty |= 48;
    } else if (($changed & 48) == 0) {
      $dirty |= $composer2.g(modifier) ? 32 : 16;
    }
    if (($changed & 384) == 0) {
      // A defaulted date (bit 4 of $default) always records 128, so the null the fragment passes
      // is never checked here.
      $dirty |= ($default & 4) == 0 && $composer2.i(grandsonBirthday) ? 256 : 128;
    }
    r_2 modifier$iv = modifier;
    LocalDate defaultLocalDate = grandsonBirthday;
    // The body runs unless bit 0 is clear and the three fields hold exactly 2, 16 and 128: 147
    // masks those bits and 146 is their sum. Otherwise only W is called.
    if ($composer2.T($dirty & 1, ($dirty & 147) != 146)) {
      $composer2.Y();
      // With bit 0 of $changed set and C returning false, defaults are not recomputed. -897 is
      // ~896 and clears the date's bits 7 to 9, so a defaulted date is not recorded as a
      // caller-supplied one.
      if (($changed & 1) != 0 && !$composer2.C()) {
        $composer2.W();
        if (($default & 4) != 0) $dirty &= -897;
      } else {
        // Otherwise missing arguments get their defaults: o_2.a as the modifier and a fixed
        // built-in date, again with the date's flag bits cleared.
        if (($default & 2) != 0) modifier$iv = o_2.a;
        if (($default & 4) != 0) {
          defaultLocalDate = LocalDate.of(2024, 12, 16);
          $dirty &= -897;
        }
      }
      $composer2.r();
      z2.e_2 empty = z2.l_2.a;
      Object it$iv$iv = $composer2.Q();
      // The log-message lambda is built and handed to n0 only when the value from Q equals empty;
      // later passes reuse it.
      if (it$iv$iv == empty) {
        it$iv$iv = (he.a_2) () -> "Starting AboutAppDialogCompose rendering";
        $composer2.n0(it$iv$iv);
      }
      debug.log(3, (he.a_2) it$iv$iv);
      final Context context = (Context) $composer2.k(AndroidCompositionLocals_androidKt.b);
      final LocalDate now = LocalDate.now();
      // Whole days from the given date to today: a date 10 days back gives 10, and a date after
      // today gives a negative count. The count goes in as text with the %DAYS% token and the
      // app_grandson string.
      final long days = ChronoUnit.DAYS.between(defaultLocalDate, now);
      final String ageString = s_2.f0(
        fg.y_2.Q($composer2, R.string.app_grandson),
        "%DAYS%",
        String.valueOf(days)
      );
      // Sizes are read once per composition from dimension resource ids and passed into the body
      // as plain floats.
      final float normalSpacing = fg.g_2.p($composer2, R.dimen.spacing_normal);
      final float smallSpacing = fg.g_2.p($composer2, R.dimen.m3_spacing_small);
      final float avatarSize = fg.g_2.p($composer2, R.dimen.avatar_size_large);
      final float cornerRadius = fg.g_2.p($composer2, R.dimen.m3_corner_radius_large);
      final float iconSize = fg.g_2.p($composer2, R.dimen.icon_size_large);
      final TypedValue mediumEmphasisAlpha$delegate = new TypedValue();
      // With resolveRefs true, getValue follows resource references. getFloat is only meaningful
      // if m3_medium_emphasis_alpha is stored as a float.
      context.getResources().getValue(R.dimen.m3_medium_emphasis_alpha, mediumEmphasisAlpha$delegate, true);
      final float mediumEmphasisAlpha = mediumEmphasisAlpha$delegate.getFloat();
      // getFraction with base and pbase of 1 returns the fraction itself; for example, 12% gives
      // 0.12.
      final float dividerAlpha = context.getResources().getFraction(R.fraction.m3_divider_alpha, 1, 1);
      final String dialogTitle = fg.y_2.Q($composer2, R.string.app_name);
      // The confirm lambda is rebuilt when the onDismiss field equals 4 or nothing is cached yet.
      // 4 is the value set when the check on onDismiss returned true. Otherwise the cached lambda
      // keeps the onDismiss it captured earlier.
      final boolean invalid$iv$iv = (($dirty & 14) == 4);
      it$iv$iv = $composer2.Q();
      if (invalid$iv$iv || it$iv$iv == empty) {
        it$iv$iv = (he.a_2) () -> onOkClicked(onDismiss);
        $composer2.n0(it$iv$iv);
      }
      final he.a_2 onConfirm = (he.a_2) it$iv$iv;
      final String confirmText = fg.y_2.Q($composer2, R.string.btn_ok);
      // The lambda forwards the precomputed sizes, alphas and ageString together with the scope,
      // composer and flags it receives. It casts each one to the type dialogBodyContent expects,
      // and the Integer flag is unboxed into the int parameter.
      final h3.g_2 composableLambda =
        h3.m_2.c(
          -1438149967,
          (he.f_2) (columnScope, innerComposer, innerChanged) -> dialogBodyContent(
            normalSpacing,
            mediumEmphasisAlpha,
            dividerAlpha,
            ageString,
            smallSpacing,
            avatarSize,
            cornerRadius,
            iconSize,
            (u_2) columnScope,
            (m_2) innerComposer,
            (Integer) innerChanged
          ),
          $composer2
        );
      // Shifting by 6 moves the onDismiss field (mask 14) to mask 896 and the modifier field (mask
      // 112) to mask 7168. These match onDismiss and modifier as the third and fourth arguments
      // below.
      final int $dirty2 = $dirty << 6;
      // onDismiss reaches StandardFormDialog twice: once wrapped in onConfirm and once directly as
      // the third argument.
      StandardFormDialogKt.StandardFormDialog(
        dialogTitle,
        onConfirm,
        onDismiss,
        modifier$iv,
        null,
        confirmText,
        null,
        false,
        false,
        false,
        false,
        false,
        0.0f,
        false,
        false,
        false,
        null,
        null,
        false,
        composableLambda,
        $composer2,
        ($dirty2 & 896) | 805306368 | ($dirty2 & 7168),
        805306368,
        523728
      );
      it$iv$iv = $composer2.Q();
      if (it$iv$iv == empty) {
        it$iv$iv = (he.a_2) () -> "AboutAppDialogCompose rendering completed successfully";
        $composer2.n0(it$iv$iv);
      }
      debug.log(3, (he.a_2) it$iv$iv);
    } else {
      $composer2.W();
    }
    // A non-null scope gets a lambda that reruns this function with the resolved modifier and date
    // rather than the originals. It also passes $changed with bit 0 forced on, plus the same
    // $default.
    p1_2 endScope = $composer2.u();
    if (endScope != null) {
      // Copies captured by the restart lambda
      final r_2 restartModifier = modifier$iv;
      final LocalDate restartDate = defaultLocalDate;
      endScope.d = (restartComposer, restartChanged) -> {
        AboutAppDialogCompose(onDismiss, restartModifier, restartDate, (m_2) restartComposer, z2.s_2.I($changed | 1), $default);
        return w_2.a;
      };
    }
  }

  /**
   * =================================================================
   * HELPER FUNCTIONS
   * =================================================================
   */

  /**
   * Body content for the About App Dialog
   *
   * @param normalSpacing Spacing between main elements
   * @param mediumEmphasisAlpha Alpha value for medium emphasis elements
   * @param dividerAlpha Alpha value for divider lines
   * @param ageString Formatted age string showing days since birthday
   * @param smallSpacing Spacing between smaller elements
   * @param avatarSize Size of the avatar container
   * @param cornerRadius Corner radius for the avatar container
   * @param iconSize Size of the app icon
   */
  private static final w_2 dialogBodyContent(final float normalSpacing, final float mediumEmphasisAlpha, final float dividerAlpha, final String ageString, final float smallSpacing, final float avatarSize, final float cornerRadius, final float iconSize, final u_2 $this$StandardFormDialog, m_2 it$iv, final int $changed) {
    q_2 $composer = (q_2) it$iv;
    // As in AboutAppDialogCompose, the 17/16 test feeds T. When T returns false, only W runs and
    // nothing below is emitted.
    if (!$composer.T($changed & 1, ($changed & 17) != 16)) {
      $composer.W();
      return w_2.a;
    }

    // companion starts every modifier below; alignment is shared by the outer box and the avatar
    // box.
    final o_2 companion = o_2.a;
    final j alignment = n3.c_2.b0;

// Full-width box holding the avatar
    final r_2 outerModifier = n1_2.f(companion, 1.0F);
    // Each box follows the same sequence: g0, then l(nodeConstructor) if S is true or q0
    // otherwise, then the policy, locals, hash key and materialized modifier go to the four
    // setters. The avatar box reuses the setter objects fetched here.
    final s0_2 outerPolicy = n_2.d(alignment, false);
    final int outerHash = Long.hashCode($composer.T);
    final l1_2 outerLocals = $composer.m();
    final r_2 outerMaterialized = n3.a_2.c(outerModifier, $composer);
    final n4.f_2 nodeConstructor = n4.g_2.b;
    $composer.g0();
    if ($composer.S) {
      $composer.l(nodeConstructor);
    } else {
      $composer.q0();
    }
    final n4.e_2 setPolicy = n4.g_2.f;
    z2.s_2.F(setPolicy, outerPolicy, $composer);
    final n4.e_2 setLocals = n4.g_2.e;
    z2.s_2.F(setLocals, outerLocals, $composer);
    final Integer outerHashKey = outerHash;
    final n4.e_2 setKeyHash = n4.g_2.g;
    z2.s_2.x($composer, outerHashKey, setKeyHash);
    final n4.d_2 nodeCheck = n4.g_2.h;
    z2.s_2.B($composer, nodeCheck);
    final n4.e_2 setModifier = n4.g_2.d;
    z2.s_2.F(setModifier, outerMaterialized, $composer);

// Avatar and icon
    final r_2 avatarModifier = r1.m_2.g(
      r3.f_2.b(n1_2.p(companion, avatarSize), e2.e_2.a(cornerRadius)),
      m7_2.E($composer).a,
      z_2.b
    );
    final s0_2 avatarPolicy = n_2.d(alignment, false);
    final int avatarHash = Long.hashCode($composer.T);
    final l1_2 avatarLocals = $composer.m();
    final r_2 avatarMaterialized = n3.a_2.c(avatarModifier, $composer);
    $composer.g0();
    if ($composer.S) {
      $composer.l(nodeConstructor);
    } else {
      $composer.q0();
    }
    z2.s_2.F(setPolicy, avatarPolicy, $composer);
    z2.s_2.F(setLocals, avatarLocals, $composer);
    // p2.n_2.k takes the hash, key setter and nodeCheck in one call, where the outer box used
    // separate x and B calls.
    p2.n_2.k(avatarHash, $composer, setKeyHash, $composer, nodeCheck);
    z2.s_2.F(setModifier, avatarMaterialized, $composer);

    Object it$iv$iv = $composer.Q();
    if (it$iv$iv == z2.l_2.a) {
      it$iv$iv = (he.a_2) () -> "Rendering App icon";
      $composer.n0(it$iv$iv);
    }
    debug.log(3, (he.a_2) it$iv$iv);

    // The icon draws ic_family at iconSize, labelled with the app name, with colorTint built from
    // field b of the same theme object whose field a goes into the avatar modifier.
    final z3.b_2 painter = fg.e_2.x(R.drawable.ic_family, $composer, 0);
    final String contentDescription = fg.y_2.Q($composer, R.string.app_name);
    final r_2 modifier = n1_2.p(companion, iconSize);
    final long value = m7_2.E($composer).b;
    final u3.k colorTint = new u3.k(5, value);
    r1.m_2.c(painter, contentDescription, modifier, null, null, 0.0f, colorTint, $composer, 8, 56);

    // There is one q(true) for each of the two g0 calls above; adding or removing a box means
    // keeping these counts equal.
    $composer.q(true);
    $composer.q(true);

// App description
    x1.b_2.f(n1_2.h(companion, normalSpacing), $composer);

    final String text$iv = fg.y_2.Q($composer, R.string.app_description);
    final n0_2 style$iv = m7_2.G($composer).j;
    // The description color is theme field q with mediumEmphasisAlpha applied through u3.r_2.c.
    // The age text and later paragraphs use q unchanged.
    final long color$iv = u3.r_2.c(mediumEmphasisAlpha, m7_2.E($composer).q);

    final r_2 fillMaxWidth = n1_2.f(companion, 1.0f);
    // Every text block passes j5.k(3) except the general and personalized ones, which pass
    // j5.k(5).
    final j5.k textFormat = new j5.k(3);
    gb_2.b(
      text$iv,
      fillMaxWidth,
      color$iv,
      0L,
      null,
      null,
      null,
      0L,
      null,
      textFormat,
      0L,
      0,
      false,
      0,
      0,
      style$iv,
      $composer,
      48,
      0,
      130040
    );

    x1.b_2.f(n1_2.h(companion, normalSpacing), $composer);

// Divider
    final long subtitleColor = u3.r_2.c(dividerAlpha, m7_2.E($composer).q);
    final float dimension = fg.g_2.p($composer, R.dimen.m3_divider_thickness);
    m7_2.j(null, dimension, subtitleColor, $composer, 0, 1);

    x1.b_2.f(n1_2.h(companion, normalSpacing), $composer);

// Age text
    final String text2 = ageString;
    // The age text and the three paragraphs after it share style field k; the description uses
    // field j.
    final n0_2 style2 = m7_2.G($composer).k;
    final r_2 fillMaxWidth2 = n1_2.f(companion, 1.0f);
    final long userText2 = m7_2.E($composer).q;
    final j5.k textStyle2 = new j5.k(3);
    gb_2.b(
      text2,
      fillMaxWidth2,
      userText2,
      0L,
      null,
      null,
      null,
      0L,
      null,
      textStyle2,
      0L,
      0,
      false,
      0,
      0,
      style2,
      $composer,
      48,
      0,
      130040
    );

    x1.b_2.f(n1_2.h(companion, smallSpacing), $composer);

    final String text3 = fg.y_2.Q($composer, R.string.app_general);
    final n0_2 style3 = m7_2.G($composer).k;
    final r_2 fillMaxWidth3 = n1_2.f(companion, 1.0f);
    final long userText3 = m7_2.E($composer).q;
    final j5.k textAlign3 = new j5.k(5);
    gb_2.b(
      text3,
      fillMaxWidth3,
      userText3,
      0L,
      null,
      null,
      null,
      0L,
      null,
      textAlign3,
      0L,
      0,
      false,
      0,
      0,
      style3,
      $composer,
      48,
      0,
      130040
    );

    x1.b_2.f(n1_2.h(companion, smallSpacing), $composer);

    final String text4 = fg.y_2.Q($composer, R.string.app_personalized);
    final n0_2 style4 = m7_2.G($composer).k;
    final r_2 fillMaxWidth4 = n1_2.f(companion, 1.0f);
    final long userText4 = m7_2.E($composer).q;
    final j5.k textAlign4 = new j5.k(5);
    gb_2.b(
      text4,
      fillMaxWidth4,
      userText4,
      0L,
      null,
      null,
      null,
      0L,
      null,
      textAlign4,
      0L,
      0,
      false,
      0,
      0,
      style4,
      $composer,
      48,
      0,
      130040
    );

    x1.b_2.f(n1_2.h(companion, smallSpacing), $composer);

    final String text5 = fg.y_2.Q($composer, R.string.app_conclusion);
    final n0_2 style5 = m7_2.G($composer).k;
    final r_2 fillMaxWidth5 = n1_2.f(companion, 1.0f);
    final long userText5 = m7_2.E($composer).q;
    final j5.k textAlign5 = new j5.k(3);
    gb_2.b(
      text5,
      fillMaxWidth5,
      userText5,
      0L,
      null,
      null,
      null,
      0L,
      null,
      textAlign5,
      0L,
      0,
      false,
      0,
      0,
      style5,
      $composer,
      48,
      0,
      130040
    );

    return w_2.a;
  }

  /**
   * Callback for OK button click
   */
  private static final w_2 onOkClicked(he.a_2 onDismiss) {
    debug.log(3, (he.a_2) () -> "OK button clicked, calling onDismiss");
    onDismiss.invoke();
    return w_2.a;
  }
}

/*
 * Renders a Material 3 tab row for dialogs from a list of title strings, reporting taps through
 * the onSelect callback with the tapped index. The main composable reads the screen width and
 * picks one of two row variants: four or more titles on a screen under 600dp use the first, every
 * other case the second. It hands each variant an indicator slot and a content slot built around
 * the selected index. tabItemsBody emits one tab per title, tabLabel draws each tab's text, and
 * drawIndicator draws the selection indicator. The public run methods expose these private bodies,
 * and the two recompose helpers re-enter the main composable with the original arguments.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.dialogs.DialogTabsLambda;

import app.lambdas.ComposeSlotFactory;
import app.lambdas.TabsDialogLambda;

import app.ui.callbacks.ComposeContentLambda;

import b0.d_2;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import h3.g_2;

import he.c_2;
import he.e_2;

import java.util.Iterator;
import java.util.List;

import l4.s0_2;

import n3.o_2;
import n3.r_2;

import n4.f_2;
import n4.h_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.m7_2;
import v2.pa_2;
import v2.qa_2;
import v2.sa_2;
import v2.xb_2;
import v2.yb;

import x1.n1_2;
import x1.n_2;

import y4.n0_2;

import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;
import z2.s_2;
import z2.u2_2;

public abstract class M3DialogTabsKt {

    /**
     * Tabs de Material 3 para los diálogos de la app:
     * - Con pantallas de menos de 600dp y más de tres títulos usa otra variante de fila de tabs.
     * - La tipografía de cada tab se adapta al ancho de la pantalla.
     * - Los colores vienen del esquema de colores del tema.
     */
    public static final void M3DialogTabs_yrwZFoE(
        List<String> titles,
        int selectedIndex,
        c_2 onSelect,
        r_2 modifier,
        long containerColor,
        m_2 $composer,
        int $changed,
        int $default
    ) {
        int i2;
        long containerColor2;
        ie.m_2.f(titles, "titles");
        ie.m_2.f(onSelect, "onSelect");
        q_2 composerImplO = (q_2) $composer;
        composerImplO.e0(-176429333);
        int $dirty = $changed;
        // Each parameter owns a group of bits in $dirty: 6 for titles, 48 for selectedIndex, 384
        // for onSelect, 3072 for modifier and 57344 for containerColor. A slot is only probed here
        // when the caller left its bits at zero.
        if (($changed & 6) == 0) {
            $dirty |= composerImplO.i(titles) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= composerImplO.e(selectedIndex) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= composerImplO.i(onSelect) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= composerImplO.g(modifier) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            // A defaulted containerColor is always marked with 8192, so it is never compared
            // against the placeholder value the caller passed.
            if (($default & 16) != 0 || !composerImplO.f(containerColor)) {
                i2 = 8192;
            } else {
                i2 = 16384;
            }
            $dirty |= i2;
        }
        // 9363 keeps bit 0 plus the low bit of each parameter slot. The body is skipped only when
        // the masked value equals 9362 (2+16+128+1024+8192), meaning every slot holds its
        // unchanged code.
        if (composerImplO.T($dirty & 1, ($dirty & 9363) != 9362)) {
            composerImplO.Y();
            // Defaults are resolved only when bit 0 of $changed is clear or C() returns true.
            // Otherwise W() runs and the passed values are kept.
            if (($changed & 1) == 0 || composerImplO.C()) {
                if (($default & 8) != 0) {
                    modifier = o_2.a;
                }
                if (($default & 16) != 0) {
                    // The default color is field p of the colors read from d1_2.a. Clearing with
                    // -57345 (all bits except 57344) erases the containerColor slot so later flags
                    // carry no stale change bits for it.
                    containerColor = ((c1_2) composerImplO.k(d1_2.a)).p;
                    $dirty &= -57345;
                }
                containerColor2 = containerColor;
            } else {
                composerImplO.W();
                containerColor2 = containerColor;
                if (($default & 16) != 0) {
                    $dirty &= -57345;
                }
            }
            composerImplO.r();
            // An empty list draws nothing. It still registers a DialogTabsLambda, with flag 0
            // instead of the normal path's 1, before returning.
            if (titles.isEmpty()) {
                p1_2 composeDisposableU = composerImplO.u();
                if (composeDisposableU != null) {
                    composeDisposableU.d = new DialogTabsLambda(titles, selectedIndex, onSelect, modifier, containerColor2, $changed, $default, 0);
                }
                return;
            }
            Configuration configuration = (Configuration) composerImplO.k(AndroidCompositionLocals_androidKt.a);
            int screenWidthDp = configuration.screenWidthDp;
            // For example, 400dp with 4 titles gives compact, while 400dp with 3 titles or 700dp
            // with 5 titles does not.
            boolean compact = screenWidthDp < 600 && titles.size() > 3;
            // The index is passed through y_2.u with 0 and d_2.I(titles), and the result feeds the
            // indicator, the labels and the row. drawIndicator still checks it against the
            // positions list on its own.
            int safeSelected = y_2.u(selectedIndex, 0, d_2.I(titles));
            e_2 singletonLambda = ComposableSingletons$M3DialogTabsKt.INSTANCE.getLambda$_1142151668$app_release();
            g_2 composableLambdaC = h3.m_2.c(-1684282044, new ComposeSlotFactory(safeSelected, 2), composerImplO);
            g_2 composableLambdaC2 = h3.m_2.c(-1128485533, new ComposeContentLambda(titles, safeSelected, onSelect, screenWidthDp), composerImplO);
            s0_2 measurePolicyD = n_2.d(n3.c_2.X, false);
            int iHashCode = Long.hashCode(composerImplO.T);
            l1_2 compositionLocalMapM = composerImplO.m();
            // The caller's modifier gets a 1.0f fraction and the dimension m3_touch_target_height
            // before it is applied to the container.
            r_2 drawRequestC = n3.a_2.c(n1_2.h(n1_2.f(modifier, 1.0f), fg.g_2.p(composerImplO, R.dimen.m3_touch_target_height)), composerImplO);
            h_2.U.getClass();
            f_2 nodeFactory = n4.g_2.b;
            composerImplO.g0();
            if (composerImplO.S) {
                composerImplO.l(nodeFactory);
            } else {
                composerImplO.q0();
            }
            s_2.F(n4.g_2.f, measurePolicyD, composerImplO);
            s_2.F(n4.g_2.e, compositionLocalMapM, composerImplO);
            s_2.x(composerImplO, iHashCode, n4.g_2.g);
            s_2.B(composerImplO, n4.g_2.h);
            s_2.F(n4.g_2.d, drawRequestC, composerImplO);
            if (compact) {
                composerImplO.c0(-689693230);
                // ($dirty >> 6) & 896 moves the containerColor change bits (8192..32768) into the
                // 128..512 range, the slot of the third argument. The compact variant differs from
                // the other branch only by the extra 0 argument and its flag constant.
                m7_2.r(safeSelected, n1_2.c, containerColor2, ((c1_2) composerImplO.k(d1_2.a)).q, 0, composableLambdaC, singletonLambda, composableLambdaC2, composerImplO, (($dirty >> 6) & 896) | 14377008);
                composerImplO.q(false);
            } else {
                composerImplO.c0(-689298104);
                m7_2.w(safeSelected, n1_2.c, containerColor2, ((c1_2) composerImplO.k(d1_2.a)).q, composableLambdaC, singletonLambda, composableLambdaC2, composerImplO, 1794096 | (($dirty >> 6) & 896), 0);
                composerImplO.q(false);
            }
            composerImplO.q(true);
        } else {
            composerImplO.W();
            containerColor2 = containerColor;
        }
        p1_2 composeDisposableU = composerImplO.u();
        if (composeDisposableU != null) {
            composeDisposableU.d = new DialogTabsLambda(titles, selectedIndex, onSelect, modifier, containerColor2, $changed, $default, 1);
        }
    }

    private static final w_2 recomposeTabs(List list, int i2, c_2 function1, r_2 modifier, long containerColor, int i3, int i4, m_2 composer, int i5) {
        // Re-enters the composable with bit 0 forced on in $changed, passed through s_2.I, while
        // the default mask is kept unchanged.
        M3DialogTabs_yrwZFoE(list, i2, function1, modifier, containerColor, composer, s_2.I(i3 | 1), i4);
        return w_2.a;
    }

    private static final w_2 drawIndicator(int safeSelected, List positions, m_2 composerImplO, int $changed) {
        ie.m_2.f(positions, "positions");
        // The indicator is drawn only when the selected index has a matching position. Both
        // branches open and close a group under different keys, so the composer sees a distinct
        // group for each case.
        if (safeSelected < positions.size()) {
            q_2 composer = (q_2) composerImplO;
            composer.c0(1656636390);
            sa_2 indicators = sa_2.a;
            r_2 indicatorModifier = sa_2.c((qa_2) positions.get(safeSelected));
            long primary = ((c1_2) composer.k(d1_2.a)).a;
            // The indicator uses the dimension m3_spacing_xs and the primary color field a of the
            // theme colors.
            indicators.a(indicatorModifier, fg.g_2.p(composer, R.dimen.m3_spacing_xs), primary, composer, 0);
            composer.q(false);
        } else {
            q_2 composer = (q_2) composerImplO;
            composer.c0(1656853886);
            composer.q(false);
        }
        return w_2.a;
    }

    private static final w_2 tabItemsBody(List list, int i2, c_2 function1, int i3, m_2 composerImplO, int i4) {
        // The low two bits of i4 decide skipping: the value 2 with bit 0 clear lets T skip the
        // whole list.
        boolean shouldCompose = (i4 & 3) != 2;
        q_2 composerImpl = (q_2) composerImplO;
        if (composerImpl.T(i4 & 1, shouldCompose)) {
            Iterator iterator = list.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int i6 = i + 1;
                // The counter is checked before use. If it has wrapped negative after overflow,
                // d_2.g0() is called and null is thrown, so a negative index never reaches a tab.
                if (i < 0) {
                    d_2.g0();
                    throw null;
                }
                String title = (String) item;
                boolean selected = i == i2;
                // The click handler is rebuilt only when onSelect or this tab's index changes, or
                // when the stored slot holds l_2.a. Otherwise the instance stored through n0 is
                // reused, so stable tabs keep the same handler object across recompositions.
                boolean changed = composerImpl.g(function1) | composerImpl.e(i);
                Object value3 = composerImpl.Q();
                if (changed || value3 == l_2.a) {
                    value3 = new TabsDialogLambda(i, 1, function1);
                    composerImpl.n0(value3);
                }
                he.a_2 onClick = (he.a_2) value3;
                // The loop counter is copied into a local that does not change, so each label
                // lambda captures its own index instead of the counter that later advances.
                int index = i;
                g_2 lambdaC = h3.m_2.c(-1410151785,
                        (e_2) (labelComposer, labelChanged) -> tabLabel(i3, index, i2, title, (m_2) labelComposer, (Integer) labelChanged),
                        composerImpl);
                u2_2 colorsLocal = d1_2.a;
                // Selected and unselected content colors come from fields a and s of the theme
                // colors, the same pair tabLabel uses for the text.
                pa_2.b(selected, onClick, null, false, lambdaC, ((c1_2) composerImpl.k(colorsLocal)).a, ((c1_2) composerImpl.k(colorsLocal)).s, composerImpl, 24576, 300);
                i = i6;
            }
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 invokeOnSelect(c_2 onSelect, int $index) {
        // The index is boxed to Integer because the callback receives an object argument.
        onSelect.invoke(Integer.valueOf($index));
        return w_2.a;
    }

    private static final w_2 tabLabel(int screenWidthDp, int index, int safeSelected, String title, m_2 $composer, int $changed) {
        boolean shouldCompose = ($changed & 3) != 2;
        q_2 composer = (q_2) $composer;
        if (composer.T($changed & 1, shouldCompose)) {
            n0_2 tabStyle;
            // Width selects the typography: for example, 420dp uses field o of the typography
            // local and 480dp uses field n. The cut sits at 450dp, below the 600dp compact cut.
            if (screenWidthDp < 450) {
                composer.c0(-756363664);
                tabStyle = ((xb_2) composer.k(yb.a)).o;
                composer.q(false);
            } else {
                composer.c0(-756267409);
                tabStyle = ((xb_2) composer.k(yb.a)).n;
                composer.q(false);
            }
            long textColor;
            // The label is compared against the adjusted selected index, not the raw selectedIndex
            // argument.
            if (index == safeSelected) {
                composer.c0(-756081006);
                textColor = ((c1_2) composer.k(d1_2.a)).a;
                composer.q(false);
            } else {
                composer.c0(-755986487);
                textColor = ((c1_2) composer.k(d1_2.a)).s;
                composer.q(false);
            }
            gb_2.b(title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, tabStyle, composer, 0, 24576, 114682);
        } else {
            composer.W();
        }
        return w_2.a;
    }

    private static final w_2 recomposeTabsAgain(List list, int i2, c_2 function1, r_2 modifier, long containerColor, int i3, int i4, m_2 composer, int i5) {
        // Has the same body as recomposeTabs. Each is reached through its own public entry point.
        M3DialogTabs_yrwZFoE(list, i2, function1, modifier, containerColor, composer, s_2.I(i3 | 1), i4);
        return w_2.a;
    }

    // Puntos de entrada usados por las clases lambda.
    public static w_2 runRecomposeTabsAgain(List list, int i2, c_2 function1, r_2 modifier, long containerColor, int i3, int i4, m_2 composer, int i5) {
        return recomposeTabsAgain(list, i2, function1, modifier, containerColor, i3, i4, composer, i5);
    }

    public static w_2 runRecomposeTabs(List list, int i2, c_2 function1, r_2 modifier, long containerColor, int i3, int i4, m_2 composer, int i5) {
        return recomposeTabs(list, i2, function1, modifier, containerColor, i3, i4, composer, i5);
    }

    public static w_2 runTabItemsBody(List list, int i2, c_2 function1, int i3, m_2 composer, int i4) {
        return tabItemsBody(list, i2, function1, i3, composer, i4);
    }

    /**
     * Wraps invokeOnSelect, which forwards the index to the caller's onSelect.
     */
    public static w_2 runOnSelect(c_2 onSelect, int index) {
        return invokeOnSelect(onSelect, index);
    }

    /**
     * Wraps drawIndicator with the same four arguments in the same order.
     */
    public static w_2 runDrawIndicator(int safeSelected, List positions, m_2 composer, int changed) {
        return drawIndicator(safeSelected, positions, composer, changed);
    }
}

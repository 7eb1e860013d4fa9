/*
 * Draws a dialog inside the current layout: a full-size scrim tinted with a resource alpha, a
 * full-size inner box, and then the caller's content in a box that absorbs clicks. There are two
 * ways to dismiss it: a back handler enabled by properties.a, and a scrim click that calls
 * onDismissRequest only when properties.b is true. Callbacks and interaction sources are kept in
 * composer slots. They are rebuilt only when the slot returns the empty sentinel, or when the
 * change bits mark onDismissRequest or properties as changed. A restart lambda stored on the scope
 * re-enters WindowlessDialog with the original arguments.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.mellevio.nikolasapp.R;

import fg.g_2;

import he.a_2;
import he.e_2;

import l4.s0_2;

import n3.c_2;
import n3.j;
import n3.o_2;
import n3.r_2;

import n4.d_2;
import n4.f_2;
import n4.h_2;

import o5.s_2;

import u3.z_2;

import ud.w_2;

import v1.i_2;

import x1.c0_2;
import x1.n1_2;
import x1.n_2;

import z2.l1_2;
import z2.l_2;
import z2.m_2;
import z2.p1_2;
import z2.q_2;

public abstract class WindowlessDialogKt {
    /**
     * changed packs a bit pair for each argument: mask 6 for onDismissRequest, 48 for properties
     * and 384 for content. Bit 2 of defaults means properties was omitted, and any pair the caller
     * left at zero is filled in below.
     */
    public static final void WindowlessDialog(a_2 onDismissRequest, s_2 properties, e_2 content, m_2 composer, int changed, int defaults) {
        ie.m_2.f(onDismissRequest, "onDismissRequest");
        ie.m_2.f(content, "content");
        q_2 composerImpl = (q_2) composer;
        composerImpl.e0(406869271);
        int $changed;
        // When the caller left the onDismissRequest pair empty, composerImpl.i decides it: 4 if i
        // returns true, else 2. For example, changed = 0 with i true gives $changed = 4.
        if ((changed & 6) == 0) {
            $changed = (composerImpl.i(onDismissRequest) ? 4 : 2) | changed;
        } else {
            $changed = changed;
        }
        int propertiesDefault = defaults & 2;
        s_2 properties2;
        // An omitted properties argument sets both of its bits (48), so it is never checked with g
        // and is replaced by new s_2(7) inside the body.
        if (propertiesDefault != 0) {
            $changed |= 48;
            properties2 = properties;
        } else if ((changed & 48) == 0) {
            properties2 = properties;
            $changed |= composerImpl.g(properties) ? 32 : 16;
        } else {
            properties2 = properties;
        }
        if ((changed & 384) == 0) {
            $changed |= composerImpl.i(content) ? 256 : 128;
        }
        // The second argument to T is false only when all three pairs hold 2, 16 and 128, the
        // values the i/g checks give when they return false. For example, $changed = 146 gives
        // (146 & 147) == 146, and then W() runs instead of the body.
        if (composerImpl.T($changed & 1, ($changed & 147) != 146)) {
            if (propertiesDefault != 0) {
                properties2 = new s_2(7);
            }
            boolean backHandlerEnabled = properties2.a;
            int dismissChanged = $changed & 14;
            // A dismiss pair of exactly 4 forces the back callback to be rebuilt, so it captures
            // the current onDismissRequest rather than the one held in the slot.
            int dismissInvalid = dismissChanged == 4 ? 1 : 0;
            Object backCallback = composerImpl.Q();
            z2.e_2 empty = l_2.a;
            if (dismissInvalid != 0 || backCallback == empty) {
                backCallback = (a_2) () -> WindowlessDialog$lambda$0$0(onDismissRequest);
                composerImpl.n0(backCallback);
            }
            g_2.a(backHandlerEnabled, (a_2) backCallback, composerImpl, 0);
            // With base and pbase both 1, the resource fraction is read unscaled and used directly
            // as the scrim alpha.
            float alpha = ((Context) composerImpl.k(AndroidCompositionLocals_androidKt.b)).getResources()
                    .getFraction(R.fraction.m3_scrim_alpha, 1, 1);
            c0_2 fillModifier = n1_2.c;
            r_2 scrimModifier = r1.m_2.g(fillModifier, u3.r_2.c(alpha, u3.r_2.b), z_2.b);
            Object scrimInteraction = composerImpl.Q();
            // This interaction source is created on the first pass only and reused from the slot
            // afterwards; no change bit rebuilds it.
            if (scrimInteraction == empty) {
                scrimInteraction = new i_2();
                composerImpl.n0(scrimInteraction);
            }
            i_2 interactionSource = (i_2) scrimInteraction;
            // The scrim click captures both onDismissRequest and properties, so it is rebuilt when
            // either pair shows a change (4 or 32). For example, $changed = 4|16|128 rebuilds it,
            // while 2|16|128 reuses the slot.
            int invalid = (dismissChanged == 4 ? 1 : 0) | (($changed & 112) == 32 ? 1 : 0);
            Object scrimClick = composerImpl.Q();
            if (invalid != 0 || scrimClick == empty) {
                s_2 currentProperties = properties2;
                // Clicking the scrim dismisses only when the properties allow it
                scrimClick = (a_2) () -> WindowlessDialog$lambda$2$0(currentProperties, onDismissRequest);
                composerImpl.n0(scrimClick);
            }
            r_2 clickableScrim = r1.m_2.l(scrimModifier, interactionSource, null, false, null, (a_2) scrimClick, 28);
            j alignment = c_2.X;
            s0_2 measurePolicy = n_2.d(alignment, false);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materialized = n3.a_2.c(clickableScrim, composerImpl);
            h_2.U.getClass();
            f_2 factory = n4.g_2.b;
            // This opens the outer scrim node: l(factory) when composerImpl.S is set, q0
            // otherwise. The setters then apply measure policy, local map, key hash, init and
            // modifier in that order.
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.q0();
            }
            n4.e_2 measurePolicySetter = n4.g_2.f;
            z2.s_2.F(measurePolicySetter, measurePolicy, composerImpl);
            n4.e_2 localMapSetter = n4.g_2.e;
            z2.s_2.F(localMapSetter, localMap, composerImpl);
            Integer keyHash = compositeKeyHash;
            n4.e_2 keyHashSetter = n4.g_2.g;
            z2.s_2.x(composerImpl, keyHash, keyHashSetter);
            d_2 nodeInit = n4.g_2.h;
            z2.s_2.B(composerImpl, nodeInit);
            n4.e_2 modifierSetter = n4.g_2.d;
            z2.s_2.F(modifierSetter, materialized, composerImpl);
            // The second nested node sizes itself with fillModifier and its own measure policy.
            // p2.n_2.k performs the key-hash and init steps in a single call.
            s0_2 measurePolicy2 = n_2.d(c_2.b0, false);
            int compositeKeyHash2 = Long.hashCode(composerImpl.T);
            l1_2 localMap2 = composerImpl.m();
            r_2 materialized2 = n3.a_2.c(fillModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(measurePolicySetter, measurePolicy2, composerImpl);
            z2.s_2.F(localMapSetter, localMap2, composerImpl);
            p2.n_2.k(compositeKeyHash2, composerImpl, keyHashSetter, composerImpl, nodeInit);
            z2.s_2.F(modifierSetter, materialized2, composerImpl);
            Object contentInteraction = composerImpl.Q();
            if (contentInteraction == empty) {
                contentInteraction = new i_2();
                composerImpl.n0(contentInteraction);
            }
            i_2 interactionSource2 = (i_2) contentInteraction;
            Object contentClick = composerImpl.Q();
            if (contentClick == empty) {
                // Swallows clicks on the content so they don't reach the scrim
                contentClick = (a_2) () -> WindowlessDialog$lambda$3$0$1$0();
                composerImpl.n0(contentClick);
            }
            a_2 noOpClick = (a_2) contentClick;
            r_2 contentModifier = r1.m_2.l(o_2.a, interactionSource2, null, false, null, noOpClick, 28);
            s0_2 measurePolicy3 = n_2.d(alignment, false);
            int compositeKeyHash3 = Long.hashCode(composerImpl.T);
            l1_2 localMap3 = composerImpl.m();
            r_2 materialized3 = n3.a_2.c(contentModifier, composerImpl);
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(measurePolicySetter, measurePolicy3, composerImpl);
            z2.s_2.F(localMapSetter, localMap3, composerImpl);
            p2.n_2.k(compositeKeyHash3, composerImpl, keyHashSetter, composerImpl, nodeInit);
            z2.s_2.F(modifierSetter, materialized3, composerImpl);
            // Shifting by 6 moves the content pair from mask 384 down to mask 6 for the callee;
            // for example, 256 becomes 4.
            content.invoke(composerImpl, $changed >> 6 & 14);
            // There is one q(true) per g0 call above, closing the nodes from innermost outwards;
            // dropping one would leave a node open.
            composerImpl.q(true);
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        // If u() returns a scope, its d field receives a lambda that re-runs WindowlessDialog with
        // the caller's original changed and defaults.
        p1_2 restartScope = composerImpl.u();
        if (restartScope != null) {
            s_2 restartProperties = properties2;
            restartScope.d = (e_2) (restartComposer, restartChanged) -> WindowlessDialog$lambda$4(
                    onDismissRequest, restartProperties, content, changed, defaults, (m_2) restartComposer, (Integer) restartChanged);
        }
    }

    /**
     * The back callback forwards to onDismissRequest with no condition.
     */
    private static w_2 WindowlessDialog$lambda$0$0(a_2 onDismissRequest) {
        onDismissRequest.invoke();
        return w_2.a;
    }

    /**
     * properties is the instance captured when the lambda was last rebuilt, which is why the scrim
     * click is rebuilt whenever the properties pair is 32.
     */
    private static w_2 WindowlessDialog$lambda$2$0(s_2 properties, a_2 onDismissRequest) {
        if (properties.b) {
            onDismissRequest.invoke();
        }
        return w_2.a;
    }

    private static w_2 WindowlessDialog$lambda$3$0$1$0() {
        return w_2.a;
    }

    /**
     * The restart passes changed | 1 through z2.s_2.I and keeps defaults, so an omitted properties
     * argument is replaced by a fresh s_2(7) again.
     */
    private static w_2 WindowlessDialog$lambda$4(a_2 onDismissRequest, s_2 properties, e_2 content, int changed, int defaults, m_2 composer, int updateChanged) {
        WindowlessDialog(onDismissRequest, properties, content, composer, z2.s_2.I(changed | 1), defaults);
        return w_2.a;
    }
}

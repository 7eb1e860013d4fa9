/*
 * Holds one shared content function for the avatar tip card, built once when the class loads and
 * handed out unchanged by its getter. The function lays out a node padded by the card padding
 * dimension and places two resource strings in it: the avatar tip title and the portrait tip. Each
 * string is styled from typography and color locals read through the composer.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import n3.c_2;
import n3.o_2;
import n3.r_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.xb_2;
import v2.yb;

import x1.h_2;
import x1.s_2;
import x1.t_2;
import x1.u_2;

import y4.n0_2;

import z2.l1_2;
import z2.m_2;
import z2.q_2;
import z2.u2_2;

public final class ComposableSingletons$AvatarQualityAnalyzerKt {
    public static final ComposableSingletons$AvatarQualityAnalyzerKt INSTANCE = new ComposableSingletons$AvatarQualityAnalyzerKt();

    /**
     * Assigned only in the static block, so every call to the getter returns the same wrapped
     * instance.
     */
    private static Function3 _lambda$_141524423;

    static {
        // Adapts the private static method to a Function3 so that it can be wrapped below.
        Function3<u_2, m_2, Integer, Unit> content =
                (scope, composer, changed) -> lambda__141524423$lambda$0(scope, composer, changed);
        // The wrapper receives the key -141524423, the same number carried in the field and method
        // names, together with false.
        _lambda$_141524423 = new h3.g_2(content, false, -141524423);
    }

    public final Function3 getLambda$_141524423$app_release() {
        return _lambda$_141524423;
    }

    // Card content: a column with the avatar tip title and the portrait hint.
    private static final Unit lambda__141524423$lambda$0(u_2 OutlinedCard, m_2 composer, int changed) {
        // False only when bit 4 is set and bit 0 is clear. For example, changed 16 gives false,
        // while 17 or 0 give true.
        boolean parametersChanged = (changed & 0x11) != 16;
        // Only the lowest bit of changed is passed on, alongside the result above.
        int flags = changed & 1;
        q_2 composerImpl = (q_2) composer;
        // Skips the content when nothing changed since the last composition.
        if (composerImpl.T(flags, parametersChanged)) {
            // The padding size comes from a dimension resource, not a literal value.
            float cardPadding = fg.g_2.p(composerImpl, R.dimen.m3_card_padding);
            o_2 modifier = o_2.a;
            r_2 paddedModifier = x1.b_2.u(modifier, cardPadding);
            t_2 measurePolicy = s_2.a(h_2.c, c_2.j0, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = n3.a_2.c(paddedModifier, composerImpl);
            n4.f_2 nodeConstructor = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeConstructor);
            } else {
                composerImpl.q0();
            }
            z2.s_2.F(n4.g_2.f, measurePolicy, composerImpl);
            z2.s_2.F(n4.g_2.e, localMap, composerImpl);
            z2.s_2.x(composerImpl, keyHash, n4.g_2.g);
            z2.s_2.B(composerImpl, n4.g_2.h);
            z2.s_2.F(n4.g_2.d, materializedModifier, composerImpl);
            String title = y_2.Q(composerImpl, R.string.avatar_tip_title);
            u2_2 typographyLocal = yb.a;
            // Title and tip read the same typography and color locals but take different fields
            // from them, so each gets its own style and color. Only the title also sets a font
            // weight and an extra-small spacing dimension in its modifier.
            n0_2 titleStyle = ((xb_2) composerImpl.k(typographyLocal)).i;
            c5.k titleWeight = c5.k.b0_3;
            u2_2 colorsLocal = d1_2.a;
            long titleColor = ((c1_2) composerImpl.k(colorsLocal)).q;
            gb_2.b(title, x1.b_2.y(modifier, 0.0F, 0.0F, 0.0F, fg.g_2.p(composerImpl, R.dimen.m3_spacing_xs), 7),
                    titleColor, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle,
                    composerImpl, 1572864, 0, 131000);
            String tip = y_2.Q(composerImpl, R.string.avatar_tip_portrait);
            n0_2 tipStyle = ((xb_2) composerImpl.k(typographyLocal)).l;
            gb_2.b(tip, null, ((c1_2) composerImpl.k(colorsLocal)).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, tipStyle, composerImpl, 0, 0, 131066);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }
}

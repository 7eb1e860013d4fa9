/*
 * Holds three fixed pieces of selector text, each built once as a static g_2 wrapper and handed
 * out through an $app_release getter. Each static ...Content method forwards to a private lambda.
 * That lambda reads a string resource through y_2.Q and passes it to gb_2.b, but only when
 * composerImpl.T accepts the flag pair computed from changed; otherwise it calls W. The no-change
 * lambda also passes a style derived from two composer k reads, while the detail label and hint
 * pass null there.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import com.mellevio.nikolasapp.R;

import dialoglambdas.ComposableSingletonLambda;

import fg.y_2;

import h3.g_2;

import he.e_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.xb_2;
import v2.yb;

import y4.n0_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$M3ConfessionSelectorKt {
    public static final ComposableSingletons$M3ConfessionSelectorKt INSTANCE = new ComposableSingletons$M3ConfessionSelectorKt();

    /**
     * Created once when the class loads, so every caller of the matching getter receives this same
     * instance.
     */
    private static e_2 noChangeLabel = new g_2(new ComposableSingletonLambda(0), false, 911647727);

    private static e_2 confessionDetailLabel = new g_2(new ComposableSingletonLambda(1), false, -547019364);

    private static e_2 confessionDetailHint = new g_2(new ComposableSingletonLambda(2), false, -945732131);

    public static w_2 confessionDetailLabelContent(m_2 composer, int changed) {
        return confessionDetailLabel$lambda$0(composer, changed);
    }

    public static w_2 noChangeLabelContent(m_2 composer, int changed) {
        return noChangeLabel$lambda$0(composer, changed);
    }

    public static w_2 confessionDetailHintContent(m_2 composer, int changed) {
        return confessionDetailHint$lambda$0(composer, changed);
    }

    private static final w_2 noChangeLabel$lambda$0(m_2 composer, int changed) {
        // The content may be skipped unless its inputs changed or a run is forced
        boolean notSkippable = (changed & 3) != 2;
        // The mask check is false only when bit 1 is set and bit 0 is clear. For example, changed
        // = 2 gives 2 != 2, which is false, while changed = 0 or 3 keeps notSkippable true.
        // forceFlag is bit 0 alone.
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            // The style here is n0_2.a applied to the k field of the yb.a value and the s field of
            // the d1_2.a value, with 131070 as the last argument. The label and hint lambdas below
            // pass null and 262142 in those places.
            gb_2.b(y_2.Q(composerImpl, R.string.no_change_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, n0_2.a(((xb_2) composerImpl.k(yb.a)).k, ((c1_2) composerImpl.k(d1_2.a)).s, 0L, null, null, 0L, 0L, null, 16777214), composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 confessionDetailLabel$lambda$0(m_2 composer, int changed) {
        boolean notSkippable = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.confession_detail_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 confessionDetailHint$lambda$0(m_2 composer, int changed) {
        boolean notSkippable = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.confession_detail_hint), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public final e_2 getConfessionDetailLabel$app_release() {
        return confessionDetailLabel;
    }

    public final e_2 getConfessionDetailHint$app_release() {
        return confessionDetailHint;
    }

    public final e_2 getNoChangeLabel$app_release() {
        return noChangeLabel;
    }
}

/*
 * Supplies the no-change label for the nationality selector as a single static g_2 returned by its
 * getter. Its lambda body matches the noChangeLabel lambda in the confession selector file: same
 * resource, same style built from the k field of the yb.a value with the s colour of the d1_2.a
 * value, and the same last argument. Only the wrapper index and key differ.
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

public final class ComposableSingletons$M3NationalitySelectorKt {
    public static final ComposableSingletons$M3NationalitySelectorKt INSTANCE = new ComposableSingletons$M3NationalitySelectorKt();

    private static e_2 noChangeLabel = new g_2(new ComposableSingletonLambda(6), false, -1737703003);

    public static w_2 noChangeLabelContent(m_2 composer, int changed) {
        return noChangeLabel$lambda$0(composer, changed);
    }

    private static final w_2 noChangeLabel$lambda$0(m_2 composer, int changed) {
        // The content may be skipped unless its inputs changed or a run is forced
        boolean notSkippable = (changed & 3) != 2;
        // With changed = 2 notSkippable is false; with changed = 1 it stays true and forceFlag is
        // 1.
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            gb_2.b(y_2.Q(composerImpl, R.string.no_change_label), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, n0_2.a(((xb_2) composerImpl.k(yb.a)).k, ((c1_2) composerImpl.k(d1_2.a)).s, 0L, null, null, 0L, 0L, null, 16777214), composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public final e_2 getNoChangeLabel$app_release() {
        return noChangeLabel;
    }
}

/*
 * Supplies one shared divider content for dialog tabs, stored in a static g_2 built at class load
 * and returned by its getter. Its lambda uses the same changed-mask check as the other singleton
 * files here. When composerImpl.T accepts, it calls m7_2.j with the r field of the d1_2.a value,
 * and otherwise it calls W.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components;

import dialoglambdas.ComposableSingletonLambda;

import h3.g_2;

import he.e_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.m7_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$M3DialogTabsKt {
    public static final ComposableSingletons$M3DialogTabsKt INSTANCE = new ComposableSingletons$M3DialogTabsKt();

    private static e_2 tabDivider = new g_2(new ComposableSingletonLambda(3), false, -1142151668);

    public static w_2 tabDividerContent(m_2 composer, int changed) {
        return tabDivider$lambda$0(composer, changed);
    }

    private static final w_2 tabDivider$lambda$0(m_2 composer, int changed) {
        // The content may be skipped unless its inputs changed or a run is forced
        boolean notSkippable = (changed & 3) != 2;
        // Among the low two bits of changed, only the pattern 2 (bit 1 set, bit 0 clear) makes
        // notSkippable false.
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, notSkippable)) {
            m7_2.j(null, 0.0F, ((c1_2) composerImpl.k(d1_2.a)).r, composerImpl, 0, 3);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public final e_2 getTabDivider$app_release() {
        return tabDivider;
    }
}

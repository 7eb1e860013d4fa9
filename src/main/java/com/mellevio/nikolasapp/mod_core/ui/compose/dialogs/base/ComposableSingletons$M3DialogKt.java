/*
 * Holds one composable lambda, built once in the static initializer by wrapping a call to x_2.a.a
 * in g_2 under key 1885162363. The getter then hands out that same instance on every call.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base;

import h3.g_2;

import he.e_2;

import ud.w_2;

import v2.x_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$M3DialogKt {
    public static final ComposableSingletons$M3DialogKt INSTANCE = new ComposableSingletons$M3DialogKt();
    private static e_2 lambda$1885162363;

    static {
        e_2 content = (composer, changed) -> lambda_1885162363$lambda$0((m_2) composer, (Integer) changed);
        lambda$1885162363 = new g_2(content, false, 1885162363);
    }

    private static final w_2 lambda_1885162363$lambda$0(m_2 composer, int $changed) {
        // shouldRun is false only when ($changed & 3) == 2: for example, 2 gives false while 0 or
        // 3 give true. T combines it with bit 1 to choose between the call and W().
        boolean shouldRun = ($changed & 3) != 2;
        int changedBit = $changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(changedBit, shouldRun)) {
            x_2.a.a(null, 0.0f, 0.0f, null, 0L, composerImpl, 196608);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public final e_2 getLambda$1885162363$app_release() {
        return lambda$1885162363;
    }
}

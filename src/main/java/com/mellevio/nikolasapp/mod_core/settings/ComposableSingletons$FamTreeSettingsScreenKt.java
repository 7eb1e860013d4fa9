/*
 * Provides three static content wrappers for a tree-settings screen. One is a reset-to-defaults
 * text built from ComposableLambdaInvoker(26), which takes a scope. The other two are plus and
 * minus symbols built from ComposableDispatch 23 and 24, which take only a composer and bits. Each
 * public content method forwards to a private body. The body casts the composer to q_2, tests i10,
 * and either emits through gb_2.b or calls W.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import c5.k;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.R$string;

import app.dispatch4.ComposableLambdaInvoker;

import fg.y_2;

import h3.g_2;

import he.e_2;
import he.f_2;

import ud.w_2;

import v2.gb_2;
import v2.xb_2;
import v2.yb;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$FamTreeSettingsScreenKt {
    public static final ComposableSingletons$FamTreeSettingsScreenKt INSTANCE = new ComposableSingletons$FamTreeSettingsScreenKt();
    private static f_2 ResetToDefaultsButtonLambda = new g_2(new ComposableLambdaInvoker(26), false, -2061098324);
    /**
     * Decrement and increment are typed e_2 and take no scope, unlike the f_2 reset field above.
     */
    private static e_2 DecrementButtonLambda = new g_2(new ComposableDispatch(23), false, -1400159251);
    private static e_2 IncrementButtonLambda = new g_2(new ComposableDispatch(24), false, 1411293974);

    public final e_2 getDecrementButtonLambda() {
        return DecrementButtonLambda;
    }

    public final f_2 getResetToDefaultsButtonLambda() {
        return ResetToDefaultsButtonLambda;
    }

    public final e_2 getIncrementButtonLambda() {
        return IncrementButtonLambda;
    }

    public static w_2 decrementButtonContent(m_2 composer, int i10) {
        return DecrementButtonLambda$lambda$37(composer, i10);
    }

    public static w_2 resetToDefaultsButtonContent(k1_2 scope, m_2 composer, int i10) {
        return ResetToDefaultsButtonLambda$lambda$33(scope, composer, i10);
    }

    public static w_2 incrementButtonContent(m_2 composer, int i10) {
        return IncrementButtonLambda$lambda$35(composer, i10);
    }

    private static final w_2 ResetToDefaultsButtonLambda$lambda$33(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        // Here i10 = 16 goes to W, while i10 = 17 or 0 emits the reset text.
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R$string.reset_to_defaults), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 IncrementButtonLambda$lambda$35(m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 3) != 2)) {
            // The literal "+" is not a string resource, so it does not vary by locale. k.c0 fills
            // the sixth argument. Field h of the xb_2 value read for yb.a goes in the slot that
            // resource bodies leave null. The flags 1572870 and 131006 replace the usual 0 and
            // 262142.
            gb_2.b("+", null, 0L, 0L, null, k.c0, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).h, composerImpl, 1572870, 0, 131006);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 DecrementButtonLambda$lambda$37(m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 3) != 2)) {
            gb_2.b("\u2212", null, 0L, 0L, null, k.c0, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).h, composerImpl, 1572870, 0, 131006);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

/*
 * Holds one static he.e_2 wrapper, built from ComposableDispatch(22), whose body emits the
 * follow_system text. getLambda returns the wrapper, and followSystemLabelContent forwards to the
 * body.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.R$string;

import fg.y_2;

import h3.g_2;

import he.e_2;

import ud.w_2;

import v2.gb_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$AppearanceSettingsScreenKt {
    public static final ComposableSingletons$AppearanceSettingsScreenKt INSTANCE = new ComposableSingletons$AppearanceSettingsScreenKt();
    private static e_2 lambda = new g_2(new ComposableDispatch(22), false, 271192319);

    public final e_2 getLambda() {
        return lambda;
    }

    public static w_2 followSystemLabelContent(m_2 composer, int i10) {
        return followSystemLabelLambda$lambda$0(composer, i10);
    }

    private static final w_2 followSystemLabelLambda$lambda$0(m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        // False only when the low two bits of i10 are exactly 2. For example, i10 = 2 goes to W
        // while i10 = 3 emits.
        if (composerImpl.T(i10 & 1, (i10 & 3) != 2)) {
            // The follow_system id passes through y_2.Q into the first argument of gb_2.b, with
            // the shared 262142 tail.
            gb_2.b(y_2.Q(composerImpl, R$string.follow_system), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

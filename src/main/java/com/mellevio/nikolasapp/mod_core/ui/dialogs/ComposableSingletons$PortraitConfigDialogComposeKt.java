/*
 * Provides two shared content lambdas: one calls HelpIcon with the "customize_portrait" topic and
 * the other writes the portrait_use_default string. Both are wrapped in g_2 once when the class
 * initializes. Each is returned by a getter whose name repeats its key, so the positive key
 * 1748150078 has no underscore and the negative -1563976157 does.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import fg.y_2;

import h3.g_2;

import he.e_2;
import he.f_2;

import ud.w_2;

import v2.gb_2;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$PortraitConfigDialogComposeKt {
    public static final ComposableSingletons$PortraitConfigDialogComposeKt INSTANCE = new ComposableSingletons$PortraitConfigDialogComposeKt();
    private static e_2 portraitHelpLambda = new g_2((e_2) (composer, changed) -> portraitHelpLambda$lambda$0((m_2) composer, (Integer) changed), false, -1563976157);
    private static f_2 portraitDefaultLambda = new g_2((f_2) (scope, composer, changed) -> portraitDefaultLambda$lambda$1((k1_2) scope, (m_2) composer, (Integer) changed), false, 1748150078);

    private ComposableSingletons$PortraitConfigDialogComposeKt() {}

    public final e_2 getLambda$_1563976157$app_release() {
        return portraitHelpLambda;
    }

    public final f_2 getLambda$1748150078$app_release() {
        return portraitDefaultLambda;
    }

    private static final w_2 portraitHelpLambda$lambda$0(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        // Draw the content only when the composer says this group has to run
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            HelpIconKt.HelpIcon("customize_portrait", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Unlike the help lambda, which checks (i & 3) != 2, this one checks (i & 17) != 16. So i = 16
     * or 48 gives T a false second argument, and i = 0 or 17 gives true.
     */
    private static final w_2 portraitDefaultLambda$lambda$1(k1_2 TextButton, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.portrait_use_default), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

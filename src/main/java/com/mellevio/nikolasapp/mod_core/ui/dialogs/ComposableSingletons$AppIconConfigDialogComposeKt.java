/*
 * Keeps one shared content lambda that calls HelpIcon with the "customize_app_icon" topic. It is
 * wrapped in g_2 once, when the class initializes, and the getter returns that same object on
 * every call.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import h3.g_2;

import he.e_2;

import ud.w_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$AppIconConfigDialogComposeKt {
    public static final ComposableSingletons$AppIconConfigDialogComposeKt INSTANCE = new ComposableSingletons$AppIconConfigDialogComposeKt();
    private static e_2 appIconHelpLambda = new g_2((e_2) (composer, changed) -> appIconHelpContent$lambda$0((m_2) composer, (Integer) changed), false, -1301697708);

    private ComposableSingletons$AppIconConfigDialogComposeKt() {}

    public final e_2 getLambda$_1301697708$app_release() {
        return appIconHelpLambda;
    }

    /**
     * Passes i & 1 and the result of (i & 3) != 2 to T. For i = 2 or 6 the second value is false,
     * and for i = 0 or 1 it is true. Both branches return w_2.a.
     */
    private static final w_2 appIconHelpContent$lambda$0(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        // Draw the content only when the composer says this group has to run
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            HelpIconKt.HelpIcon("customize_app_icon", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

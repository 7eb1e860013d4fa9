/*
 * Keeps one shared content lambda that calls HelpIcon with the "customize_welcome_message" topic.
 * It is wrapped in g_2 once when the class initializes, under key -1398347017, and the matching
 * getter returns it unchanged.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import h3.g_2;

import he.e_2;

import ud.w_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$WelcomeMessageDialogComposeKt {
    public static final ComposableSingletons$WelcomeMessageDialogComposeKt INSTANCE = new ComposableSingletons$WelcomeMessageDialogComposeKt();
    private static e_2 welcomeHelpLambda = new g_2((e_2) (composer, changed) -> welcomeHelpLambda$lambda$0((m_2) composer, (Integer) changed), false, -1398347017);

    private ComposableSingletons$WelcomeMessageDialogComposeKt() {}

    public final e_2 getLambda$_1398347017$app_release() {
        return welcomeHelpLambda;
    }

    /**
     * For i = 2 the value (i & 3) != 2 is false, and for i = 3 it is true. i & 1 is passed with it
     * to T.
     */
    private static final w_2 welcomeHelpLambda$lambda$0(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        // Draw the content only when the composer says this group has to run
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            HelpIconKt.HelpIcon("customize_welcome_message", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

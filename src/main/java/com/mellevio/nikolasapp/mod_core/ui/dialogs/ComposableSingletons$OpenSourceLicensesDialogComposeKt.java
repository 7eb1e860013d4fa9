/*
 * Holds one shared content lambda that writes the btn_close string through gb_2.b. It is returned
 * by a getter named after its g_2 key, -925149931. The field is built once when the class
 * initializes and nothing here reassigns it, so all callers receive the same wrapper.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import h3.g_2;

import he.f_2;

import ud.w_2;

import v2.gb_2;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$OpenSourceLicensesDialogComposeKt {
    public static final ComposableSingletons$OpenSourceLicensesDialogComposeKt INSTANCE = new ComposableSingletons$OpenSourceLicensesDialogComposeKt();
    private static f_2 closeLicensesLambda = new g_2((f_2) (scope, composer, changed) -> closeLicensesLambda$lambda$0((k1_2) scope, (m_2) composer, (Integer) changed), false, -925149931);

    private ComposableSingletons$OpenSourceLicensesDialogComposeKt() {}

    public final f_2 getLambda$_925149931$app_release() {
        return closeLicensesLambda;
    }

    /**
     * The string is looked up from R.string.btn_close only on the branch where T returns true.
     */
    private static final w_2 closeLicensesLambda$lambda$0(k1_2 TextButton, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        // Draw the content only when the composer says this group has to run
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_close), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

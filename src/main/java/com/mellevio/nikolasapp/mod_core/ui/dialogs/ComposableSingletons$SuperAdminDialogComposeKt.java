/*
 * Supplies three shared content lambdas: one writes the admin_start_demo string and two write the
 * same btn_add string. Each is wrapped once in g_2 under its own key and returned by a getter
 * named after that key. Both add lambdas also pass field m of the xb_2 read through
 * composerImpl.k(yb.a). They end with 131070, where the demo lambda passes null in that slot and
 * ends with 262142.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import h3.g_2;

import he.f_2;

import ud.w_2;

import v2.gb_2;
import v2.xb_2;
import v2.yb;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$SuperAdminDialogComposeKt {
    public static final ComposableSingletons$SuperAdminDialogComposeKt INSTANCE = new ComposableSingletons$SuperAdminDialogComposeKt();
    private static f_2 demoButtonLambda = new g_2((f_2) (scope, composer, changed) -> demoButtonLambda$lambda$0((k1_2) scope, (m_2) composer, (Integer) changed), false, -1637532839);
    /**
     * Its body is identical to addPrimaryLambda. Only the key (1696066311 versus 831593470), the
     * field and the getter tell the two apart.
     */
    private static f_2 addSecondaryLambda = new g_2((f_2) (scope, composer, changed) -> addSecondaryLambda$lambda$1((k1_2) scope, (m_2) composer, (Integer) changed), false, 1696066311);
    private static f_2 addPrimaryLambda = new g_2((f_2) (scope, composer, changed) -> addPrimaryLambda$lambda$2((k1_2) scope, (m_2) composer, (Integer) changed), false, 831593470);

    private ComposableSingletons$SuperAdminDialogComposeKt() {}

    public final f_2 getLambda$_1637532839$app_release() {
        return demoButtonLambda;
    }

    public final f_2 getLambda$1696066311$app_release() {
        return addSecondaryLambda;
    }

    public final f_2 getLambda$831593470$app_release() {
        return addPrimaryLambda;
    }

    private static final w_2 demoButtonLambda$lambda$0(k1_2 OutlinedButton, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        // Draw the content only when the composer says this group has to run
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.admin_start_demo), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 addSecondaryLambda$lambda$1(k1_2 Button, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            // The xb_2 is fetched from the composer on every run that passes the T check. This
            // class does not cache it.
            gb_2.b(y_2.Q(composerImpl, R.string.btn_add), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 addPrimaryLambda$lambda$2(k1_2 Button, m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_add), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

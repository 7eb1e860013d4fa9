/*
 * Supplies one static label piece for the redeem handover that shows btn_cancel; it is created at
 * class initialization and returned unchanged by its getter.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.R;

import app.ui.callbacks.ComposableDispatch3;

import fg.y_2;

import h3.g_2;

import he.f_2;

import ud.w_2;

import v2.gb_2;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$SpendingRedeemHandoverKt {

    private static f_2 cancelButtonLambda = new g_2(new ComposableDispatch3(19), false, -137396382);

    public static final ComposableSingletons$SpendingRedeemHandoverKt INSTANCE = new ComposableSingletons$SpendingRedeemHandoverKt();

    public static w_2 cancelButton$lambda$1(k1_2 rowScope, m_2 composer, int i) {
        return cancelButton$lambda$1$lambda$0(rowScope, composer, i);
    }

    /**
     * A separate copy of the cancel body also found in the spending activity and screen classes.
     * It skips on i = 16, runs on i = 17, and returns w_2.a in both cases.
     */
    private static final w_2 cancelButton$lambda$1$lambda$0(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public final f_2 getCancelButtonLambda$app_release() {
        return cancelButtonLambda;
    }
}

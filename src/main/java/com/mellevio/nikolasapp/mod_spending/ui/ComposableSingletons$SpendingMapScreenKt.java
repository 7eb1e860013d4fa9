/*
 * Supplies one static text-button label for the map screen, spending_map_open_shop, created at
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

public final class ComposableSingletons$SpendingMapScreenKt {

    private static f_2 openShopButtonLambda = new g_2(new ComposableDispatch3(18), false, 2139218316);

    public static final ComposableSingletons$SpendingMapScreenKt INSTANCE = new ComposableSingletons$SpendingMapScreenKt();

    public static w_2 openShopButton$lambda$1(k1_2 rowScope, m_2 composer, int i) {
        return openShopButton$lambda$1$lambda$0(rowScope, composer, i);
    }

    /**
     * Reached only through the public forwarder above. It emits the label under the 17-mask test
     * (i = 16 skips, i = 17 runs) and returns w_2.a either way.
     */
    private static final w_2 openShopButton$lambda$1$lambda$0(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_map_open_shop), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public final f_2 getOpenShopButtonLambda$app_release() {
        return openShopButtonLambda;
    }
}

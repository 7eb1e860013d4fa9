/*
 * Supplies one static show-more label for the shops screen, built on ComposableSingletonLambda(5)
 * at class initialization and returned unchanged by its getter.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import h3.g_2;

import he.f_2;

import app.lambdas.ComposableSingletonLambda;

import ud.w_2;

import v2.gb_2;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$SpendingShopsScreenKt {

    private static f_2 showMoreButtonLambda = new g_2(new ComposableSingletonLambda(5), false, 607208158);

    public static final ComposableSingletons$SpendingShopsScreenKt INSTANCE = new ComposableSingletons$SpendingShopsScreenKt();

    public static w_2 showMoreButton$lambda$1(k1_2 rowScope, m_2 composer, int i) {
        return showMoreButton$lambda$1$lambda$0(rowScope, composer, i);
    }

    /**
     * The third separate body showing spending_show_more, alongside the article section and
     * spending screen. It skips on i = 16, runs on i = 17 or 0, and returns w_2.a either way.
     */
    private static final w_2 showMoreButton$lambda$1$lambda$0(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_show_more), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public final f_2 getShowMoreButtonLambda$app_release() {
        return showMoreButtonLambda;
    }
}

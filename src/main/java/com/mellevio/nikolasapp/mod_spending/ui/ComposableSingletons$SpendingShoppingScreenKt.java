/*
 * Supplies fixed pieces for the shopping list screen: an input label, add and remove button texts,
 * a done-section title that takes a style and a c1_2 value, and a layout body identical to the
 * article item body. Five static g_2 fields are set at class initialization and returned unchanged
 * by their getters. Four of them are f_2 fields built on ComposableSingletonLambda 1 to 4, and one
 * is an e_2 field on LambdaDispatch 23. The private bodies are reached through public static
 * forwarders.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import h3.g_2;

import he.e_2;
import he.f_2;

import app.lambdas.ComposableSingletonLambda;
import app.lambdas.LambdaDispatch;

import l4.s0_2;

import n3.c_2;
import n3.o_2;
import n3.r_2;

import n4.h_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.i7_2;
import v2.xb_2;
import v2.yb;

import x1.k1_2;
import x1.n1_2;
import x1.n_2;

import y4.n0_2;

import z1.b_2;

import z2.l1_2;
import z2.m_2;
import z2.q_2;
import z2.s_2;

public final class ComposableSingletons$SpendingShoppingScreenKt {

    private static e_2 shoppingInputContentLambda = new g_2(new LambdaDispatch(23), false, 119849451);

    private static f_2 addShoppingButtonLambda = new g_2(new ComposableSingletonLambda(1), false, -136739755);

    private static f_2 shoppingItemLayoutLambda = new g_2(new ComposableSingletonLambda(2), false, -669546191);

    private static f_2 shoppingDoneTitleItemLambda = new g_2(new ComposableSingletonLambda(3), false, 409911309);

    private static f_2 removeShoppingButtonLambda = new g_2(new ComposableSingletonLambda(4), false, -177356986);

    public static final ComposableSingletons$SpendingShoppingScreenKt INSTANCE = new ComposableSingletons$SpendingShoppingScreenKt();

    /**
     * Passes the b_2 receiver through as the body's this$item; the done-title forwarder further
     * down does the same.
     */
    public static w_2 shoppingItemLayout$lambda$6(b_2 lazyItemScope, m_2 composer, int i) {
        return shoppingItemLayout$lambda$6$lambda$5(lazyItemScope, composer, i);
    }

    public static w_2 addShoppingButton$lambda$1(k1_2 rowScope, m_2 composer, int i) {
        return addShoppingButton$lambda$1$lambda$0(rowScope, composer, i);
    }

    public static w_2 shoppingInputContent$lambda$0(m_2 composer, int i) {
        return shoppingInputContent$lambda$0$lambda$0(composer, i);
    }

    public static w_2 removeShoppingButton$lambda$17(k1_2 rowScope, m_2 composer, int i) {
        return removeShoppingButton$lambda$17$lambda$16(rowScope, composer, i);
    }

    /**
     * Input label under the two-parameter test: i = 2 skips, while i = 3 or 0 runs.
     */
    private static final w_2 shoppingInputContent$lambda$0$lambda$0(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shopping_input), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Repeats the article section's item body step for step. The two are separate copies, so a
     * change to one has to be made in the other to keep them alike.
     */
    private static final w_2 shoppingItemLayout$lambda$6$lambda$5(b_2 this$item, m_2 composer, int i) {
        ie.m_2.f(this$item, "$this$item");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            r_2 modifier = n1_2.f(o_2.a, 1.0f);
            s0_2 measurePolicy = n_2.d(c_2.b0, false);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = n3.a_2.c(modifier, composerImpl);
            h_2.U.getClass();
            n4.f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(n4.g_2.f, measurePolicy, composerImpl);
            s_2.F(n4.g_2.e, localMap, composerImpl);
            s_2.x(composerImpl, compositeKeyHash, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, materializedModifier, composerImpl);
            i7_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Reads two values through composerImpl.k: field i of the xb_2 for yb.a, passed as the
     * sixteenth argument, and field s of the c1_2 for d1_2.a, passed third. The last argument here
     * is 131066, and either cast throws ClassCastException if the value has another type.
     */
    private static final w_2 shoppingDoneTitleItem$lambda$3$lambda$2(b_2 this$item, m_2 composer, int i) {
        ie.m_2.f(this$item, "$this$item");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            String title = y_2.Q(composerImpl, R.string.spending_shopping_done_title);
            n0_2 style = ((xb_2) composerImpl.k(yb.a)).i;
            gb_2.b(title, null, ((c1_2) composerImpl.k(d1_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131066);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Button body for spending_shopping_add with a this$Button receiver, under the 17-mask test.
     */
    private static final w_2 addShoppingButton$lambda$1$lambda$0(k1_2 this$Button, m_2 composer, int i) {
        ie.m_2.f(this$Button, "$this$Button");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shopping_add), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Like the staff and image removal bodies, it passes field w of the c1_2 from
     * composerImpl.k(d1_2.a) as the third argument, with 262138 as the last.
     */
    private static final w_2 removeShoppingButton$lambda$17$lambda$16(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shopping_remove), null, ((c1_2) composerImpl.k(d1_2.a)).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public static w_2 shoppingDoneTitleItem$lambda$3(b_2 lazyItemScope, m_2 composer, int i) {
        return shoppingDoneTitleItem$lambda$3$lambda$2(lazyItemScope, composer, i);
    }

    /**
     * Getters return the static fields unchanged on every call.
     */
    public final f_2 getAddShoppingButtonLambda$app_release() {
        return addShoppingButtonLambda;
    }

    public final f_2 getRemoveShoppingButtonLambda$app_release() {
        return removeShoppingButtonLambda;
    }

    public final f_2 getShoppingItemLayoutLambda$app_release() {
        return shoppingItemLayoutLambda;
    }

    public final e_2 getShoppingInputContentLambda$app_release() {
        return shoppingInputContentLambda;
    }

    public final f_2 getShoppingDoneTitleItemLambda$app_release() {
        return shoppingDoneTitleItemLambda;
    }
}

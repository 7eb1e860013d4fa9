/*
 * Supplies fixed pieces for the article and shop section: text labels, a spacer, an image drawn
 * with a value read from c1_2, and a layout body that emits one element. Nine static g_2 fields
 * are created at class initialization and returned unchanged by their getters. Their bodies are
 * private and can be reached only through public static forwarders. The article item body takes a
 * b_2 receiver, and the show-more body takes a k1_2.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.R;

import app.ui.callbacks.ComposableDispatch3;

import fg.d_2;
import fg.y_2;

import h3.g_2;

import he.e_2;
import he.f_2;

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
import v2.h5;
import v2.i7_2;

import x1.k1_2;
import x1.n1_2;
import x1.n_2;

import z1.b_2;

import z2.l1_2;
import z2.m_2;
import z2.q_2;
import z2.s_2;

/**
 * The fields use LambdaDispatch 9 to 15 and ComposableDispatch3 16 and 17, and none of these
 * indexes is used elsewhere in the shown files. Only articleItemContentLambda and
 * showMoreButtonLambda are f_2.
 */
public final class ComposableSingletons$SpendingArticlesSectionKt {

    private static e_2 filterDiscountContentLambda = new g_2(new LambdaDispatch(9), false, -451912234);

    private static e_2 filterAllContentLambda = new g_2(new LambdaDispatch(10), false, -182049907);

    private static e_2 listArticlesContentLambda = new g_2(new LambdaDispatch(11), false, 1207971568);

    private static e_2 shopsHeadingContentLambda = new g_2(new LambdaDispatch(12), false, -1955989913);

    private static e_2 spacerContentLambda = new g_2(new LambdaDispatch(13), false, -1962160541);

    private static e_2 searchHintContentLambda = new g_2(new LambdaDispatch(14), false, -1423179966);

    private static f_2 articleItemContentLambda = new g_2(new ComposableDispatch3(16), false, 845871824);

    private static f_2 showMoreButtonLambda = new g_2(new ComposableDispatch3(17), false, -215247413);

    private static e_2 addArticleIconContentLambda = new g_2(new LambdaDispatch(15), false, -2105463672);

    public static final ComposableSingletons$SpendingArticlesSectionKt INSTANCE = new ComposableSingletons$SpendingArticlesSectionKt();

    public static w_2 filterAllContent$lambda$3(m_2 composer, int i) {
        return filterAllContent$lambda$3$lambda$2(composer, i);
    }

    public static w_2 searchHintContent$lambda$4(m_2 composer, int i) {
        return searchHintContent$lambda$4$lambda$3(composer, i);
    }

    public static w_2 shopsHeadingContent$lambda$6(m_2 composer, int i) {
        return shopsHeadingContent$lambda$6$lambda$5(composer, i);
    }

    /**
     * Passes the b_2 receiver through as the body's this$item, then composer and i. It calls the
     * private $lambda$0$lambda$0 body, not itself.
     */
    public static w_2 articleItemContent$lambda$0(b_2 lazyItemScope, m_2 composer, int i) {
        return articleItemContent$lambda$0$lambda$0(lazyItemScope, composer, i);
    }

    public static w_2 spacerContent$lambda$0(m_2 composer, int i) {
        return spacerContent$lambda$0$lambda$0(composer, i);
    }

    public static w_2 filterDiscountContent$lambda$8(m_2 composer, int i) {
        return filterDiscountContent$lambda$8$lambda$7(composer, i);
    }

    public static w_2 addArticleIconContent$lambda$9(m_2 composer, int i) {
        return addArticleIconContent$lambda$9$lambda$8(composer, i);
    }

    public static w_2 showMoreButton$lambda$7(k1_2 rowScope, m_2 composer, int i) {
        return showMoreButton$lambda$7$lambda$6(rowScope, composer, i);
    }

    public static w_2 listArticlesContent$lambda$5(m_2 composer, int i) {
        return listArticlesContent$lambda$5$lambda$4(composer, i);
    }

    private static final w_2 listArticlesContent$lambda$5$lambda$4(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_list_articles), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Uses the 17 mask like the button bodies, since it also takes a receiver: i = 16 skips, while
     * i = 17 or 0 runs. The element is built step by step, and everything from g0() to q(true)
     * forms one sequence that keeps this order.
     */
    private static final w_2 articleItemContent$lambda$0$lambda$0(b_2 this$item, m_2 composer, int i) {
        ie.m_2.f(this$item, "$this$item");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            r_2 modifier = n1_2.f(o_2.a, 1.0f);
            s0_2 measurePolicy = n_2.d(c_2.b0, false);
            // Long.hashCode folds the long field T into an int as (int)(T ^ (T >>> 32)); for T = 5
            // the result is 5. Here T is a field, distinct from the T method used in the test
            // above.
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = n3.a_2.c(modifier, composerImpl);
            // Calling getClass on h_2.U forces h_2 to initialize and throws NullPointerException
            // if U is null, before g0() runs.
            h_2.U.getClass();
            n4.f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            // S picks the branch: when it is true the factory n4.g_2.b is passed to l, otherwise
            // q0() is called. The F, x and B calls run after this branch either way.
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            // The F, x and B calls each pair a key from n4.g_2 with a value computed above: the
            // measure policy, the local map, the key hash, and the materialized modifier, which is
            // set last.
            s_2.F(n4.g_2.f, measurePolicy, composerImpl);
            s_2.F(n4.g_2.e, localMap, composerImpl);
            s_2.x(composerImpl, compositeKeyHash, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, materializedModifier, composerImpl);
            // i7_2.a runs after the setup calls and before q(true), so it falls inside the g0() to
            // q(true) sequence. It receives null, zeros and 63.
            i7_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 searchHintContent$lambda$4$lambda$3(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_search_hint), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 filterAllContent$lambda$3$lambda$2(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_filter_all), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 shopsHeadingContent$lambda$6$lambda$5(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_shops_heading), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Calls i7_2.a with the result of n1_2.p(o_2.a, 20), 2 in the third position, and 390 and 58
     * as trailing ints, unlike the item body's null and 63.
     */
    private static final w_2 spacerContent$lambda$0$lambda$0(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            i7_2.a(n1_2.p(o_2.a, 20), 0L, 2, 0L, 0, 0.0f, composerImpl, 390, 58);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Passes d_2.v() and the add-article string to h5.a along with field a of the c1_2 read
     * through composerImpl.k(d1_2.a). The trailing int here is 4, not the 12 used where that slot
     * holds 0L.
     */
    private static final w_2 addArticleIconContent$lambda$9$lambda$8(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            h5.a(d_2.v(), y_2.Q(composerImpl, R.string.spending_shopping_add_article), null, ((c1_2) composerImpl.k(d1_2.a)).a, composerImpl, 0, 4);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Shows the same spending_show_more label as the spending and shops screens; each of the three
     * is a separate body.
     */
    private static final w_2 showMoreButton$lambda$7$lambda$6(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_show_more), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 filterDiscountContent$lambda$8$lambda$7(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_filter_discount), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Getters return the static fields unchanged on every call.
     */
    public final e_2 getFilterAllContentLambda$app_release() {
        return filterAllContentLambda;
    }

    public final e_2 getSearchHintContentLambda$app_release() {
        return searchHintContentLambda;
    }

    public final e_2 getListArticlesContentLambda$app_release() {
        return listArticlesContentLambda;
    }

    public final e_2 getShopsHeadingContentLambda$app_release() {
        return shopsHeadingContentLambda;
    }

    public final e_2 getSpacerContentLambda$app_release() {
        return spacerContentLambda;
    }

    public final f_2 getShowMoreButtonLambda$app_release() {
        return showMoreButtonLambda;
    }

    public final e_2 getFilterDiscountContentLambda$app_release() {
        return filterDiscountContentLambda;
    }

    public final e_2 getAddArticleIconContentLambda$app_release() {
        return addArticleIconContentLambda;
    }

    public final f_2 getArticleItemContentLambda$app_release() {
        return articleItemContentLambda;
    }
}

/*
 * Supplies one shared wrapper, built once when the class loads and returned by its only getter,
 * for the label of a reset button. The content draws the relationship_order_reset string inside
 * the TextButton scope it receives. It also passes field m of the object that composerImpl.k(yb.a)
 * returns.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs;

import com.mellevio.nikolasapp.R$string;

import app.dispatch4.ComposableLambdaInvoker;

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

public final class ComposableSingletons$OwnRelationshipsTabContentKt {
    public static final ComposableSingletons$OwnRelationshipsTabContentKt INSTANCE;
    private static f_2 resetButtonLambda;

    public static final w_2 resetButtonContent(k1_2 topAppBarScope, m_2 composer, int i) {
        ie.m_2.f(topAppBarScope, "$this$TextButton");
        // The mask 17 tests bits 0 and 4 of i, and the flag is false only when exactly bit 4 of
        // those two is set. For example, i = 16 gives changed = false and lowBit = 0, while i = 17
        // gives changed = true and lowBit = 1.
        boolean changed = (i & 17) != 16;
        int lowBit = i & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(lowBit, changed)) {
            // This differs from the plain labels elsewhere by the value looked up through
            // composerImpl.k(yb.a), which fills the argument slot the other calls leave null.
            gb_2.b(y_2.Q(composerImpl, R$string.relationship_order_reset), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    static {
        ComposableSingletons$OwnRelationshipsTabContentKt singletons = new ComposableSingletons$OwnRelationshipsTabContentKt();
        INSTANCE = singletons;
        ComposableLambdaInvoker composableLambdaInvoker = new ComposableLambdaInvoker(1);
        // The last argument is the key that the getter name repeats.
        resetButtonLambda = new g_2(composableLambdaInvoker, false, 432442101);
    }

    public final f_2 getLambda$432442101$app_release() {
        return resetButtonLambda;
    }
}

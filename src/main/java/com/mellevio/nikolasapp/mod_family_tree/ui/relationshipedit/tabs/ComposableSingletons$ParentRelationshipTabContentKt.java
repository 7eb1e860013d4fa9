/*
 * Keeps seven wrappers, each created once as a static field when the class loads, for pieces of a
 * parent-relationship tab. They cover three small icons (family tree, link, search), a
 * search-relationships label, an OK button label, and the title and message of a link-cycle error.
 * Six of the wrappers wrap ComposableDispatch with ids 2 through 7 and are typed e_2. The OK
 * button wraps ComposableLambdaInvoker(2) and is typed f_2. Each getter returns the same instance
 * on every call, and its name repeats the wrapper's key, with a leading underscore standing for a
 * minus sign.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.R$dimen;
import com.mellevio.nikolasapp.R$drawable;
import com.mellevio.nikolasapp.R$string;

import app.dispatch4.ComposableLambdaInvoker;

import fg.y_2;

import h3.g_2;

import he.e_2;
import he.f_2;

import n3.o_2;

import ud.w_2;

import v2.gb_2;
import v2.h5;

import x1.k1_2;
import x1.n1_2;

import z2.m_2;
import z2.q_2;

import z3.b_2;

public final class ComposableSingletons$ParentRelationshipTabContentKt {

    /**
     * Static fields initialize in textual order, so INSTANCE exists before any wrapper is built.
     */
    public static final ComposableSingletons$ParentRelationshipTabContentKt INSTANCE = new ComposableSingletons$ParentRelationshipTabContentKt();

    /**
     * For example, the key -1781210772 here appears as _1781210772 in the name of the getter that
     * returns this field.
     */
    private static e_2 familyTreeIconLambda = new g_2(new ComposableDispatch(2), false, -1781210772);

    private static e_2 linkIconLambda = new g_2(new ComposableDispatch(3), false, -1233703503);

    private static e_2 searchRelationshipsLambda = new g_2(new ComposableDispatch(4), false, -1382829483);

    private static e_2 searchIconLambda = new g_2(new ComposableDispatch(5), false, -564934122);

    /**
     * This is the only wrapper typed f_2; its content body, okButtonContent, takes a TextButton
     * scope as well as the composer.
     */
    private static f_2 okButtonLambda = new g_2(new ComposableLambdaInvoker(2), false, 1074862444);

    private static e_2 linkCycleErrorTitleLambda = new g_2(new ComposableDispatch(6), false, 82451909);

    private static e_2 linkCycleErrorMessageLambda = new g_2(new ComposableDispatch(7), false, 740834788);

    public final e_2 getLambda$_1781210772$app_release() {
        return familyTreeIconLambda;
    }

    public final e_2 getLambda$_1233703503$app_release() {
        return linkIconLambda;
    }

    public final e_2 getLambda$_1382829483$app_release() {
        return searchRelationshipsLambda;
    }

    public final e_2 getLambda$_564934122$app_release() {
        return searchIconLambda;
    }

    public final f_2 getLambda$1074862444$app_release() {
        return okButtonLambda;
    }

    public final e_2 getLambda$82451909$app_release() {
        return linkCycleErrorTitleLambda;
    }

    public final e_2 getLambda$740834788$app_release() {
        return linkCycleErrorMessageLambda;
    }

    public static w_2 familyTreeIconContent(m_2 composer, int i) {
        // The two low bits of i decide the flag: i = 2 yields changed = false, while 0, 1 or 3
        // yield true.
        boolean changed = (i & 3) != 2;
        int lowBit = i & 1;
        q_2 composerImpl = (q_2) composer;
        // The icon is loaded and drawn only when T returns true; otherwise W runs and nothing in
        // this branch is called.
        if (composerImpl.T(lowBit, changed)) {
            // The three icon bodies share this shape and size every icon from the
            // m3_icon_size_small dimension; only the drawable resource differs.
            b_2 painter = fg.e_2.x(R$drawable.ic_family_tree, composerImpl, 0);
            float iconSize = fg.g_2.p(composerImpl, R$dimen.m3_icon_size_small);
            // The icon size is applied through n1_2.p on the base o_2.a value, so changing the
            // dimension resource resizes all three icons together.
            h5.b(painter, null, n1_2.p(o_2.a, iconSize), 0L, composerImpl, 56, 8);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public static w_2 linkIconContent(m_2 composer, int i) {
        boolean changed = (i & 3) != 2;
        int lowBit = i & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(lowBit, changed)) {
            b_2 painter = fg.e_2.x(R$drawable.ic_link, composerImpl, 0);
            float iconSize = fg.g_2.p(composerImpl, R$dimen.m3_icon_size_small);
            h5.b(painter, null, n1_2.p(o_2.a, iconSize), 0L, composerImpl, 56, 8);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public static w_2 linkCycleErrorMessageContent(m_2 composer, int i) {
        boolean changed = (i & 3) != 2;
        int lowBit = i & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(lowBit, changed)) {
            // The four text bodies in this class are identical except for the string resource they
            // resolve.
            gb_2.b(y_2.Q(composerImpl, R$string.link_cycle_error_message), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public static w_2 linkCycleErrorTitleContent(m_2 composer, int i) {
        boolean changed = (i & 3) != 2;
        int lowBit = i & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(lowBit, changed)) {
            // The title and the message use separate wrappers, so each can be placed in its own
            // slot.
            gb_2.b(y_2.Q(composerImpl, R$string.link_cycle_error_title), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public static w_2 okButtonContent(k1_2 topAppBarScope, m_2 composer, int i) {
        ie.m_2.f(topAppBarScope, "$this$TextButton");
        // Mask 17 checks bits 0 and 4. For example, i = 16 gives changed = false, while i = 17 or
        // i = 0 gives true.
        boolean changed = (i & 17) != 16;
        int lowBit = i & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(lowBit, changed)) {
            gb_2.b(y_2.Q(composerImpl, R$string.btn_ok), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public static w_2 searchIconContent(m_2 composer, int i) {
        boolean changed = (i & 3) != 2;
        int lowBit = i & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(lowBit, changed)) {
            b_2 painter = fg.e_2.x(R$drawable.ic_search, composerImpl, 0);
            float iconSize = fg.g_2.p(composerImpl, R$dimen.m3_icon_size_small);
            h5.b(painter, null, n1_2.p(o_2.a, iconSize), 0L, composerImpl, 56, 8);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public static w_2 searchRelationshipsContent(m_2 composer, int i) {
        boolean changed = (i & 3) != 2;
        int lowBit = i & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(lowBit, changed)) {
            // The search label uses the link_search_relationships resource, the same family of
            // strings as the link-cycle texts.
            gb_2.b(y_2.Q(composerImpl, R$string.link_search_relationships), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

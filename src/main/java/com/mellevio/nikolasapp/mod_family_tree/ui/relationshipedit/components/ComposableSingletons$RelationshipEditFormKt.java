/*
 * Holds three shared composable lambdas for the relationship edit form: a "person not in list"
 * label, a cancel icon and a save icon. Each is built once in the static initializer from a y_2
 * with its own index, wrapped in g_2 with a fixed key, and its getter returns it unchanged. The
 * public a, b and c bridges reach the private bodies. The two icon bodies share one box layout
 * sequence and differ only in icon source, description string, tint field and draw call.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components;

import c5.k;

import com.mellevio.nikolasapp.R$dimen;
import com.mellevio.nikolasapp.R$drawable;
import com.mellevio.nikolasapp.R$string;

import h3.g_2;

import he.e_2;

import l4.s0_2;

import n3.c_2;
import n3.j;
import n3.o_2;
import n3.r_2;

import n4.f_2;
import n4.h_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.h5;

import x1.c0_2;
import x1.n1_2;
import x1.n_2;

import y4.y_2;

import z2.l1_2;
import z2.m_2;
import z2.q_2;
import z2.s_2;

import z3.b_2;

public final class ComposableSingletons$RelationshipEditFormKt {
    public static final ComposableSingletons$RelationshipEditFormKt INSTANCE = new ComposableSingletons$RelationshipEditFormKt();
    private static e_2 _lambda$_888010921;
    private static e_2 lambda$2118922715;
    private static e_2 _lambda$_421158730;

    static {
        // Each field is assigned only here, so the getters return the same instance for the life
        // of the class.
        y_2 notInListContent = new y_2(24);
        _lambda$_888010921 = new g_2(notInListContent, false, -888010921);
        y_2 cancelContent = new y_2(25);
        lambda$2118922715 = new g_2(cancelContent, false, 2118922715);
        y_2 saveContent = new y_2(26);
        _lambda$_421158730 = new g_2(saveContent, false, -421158730);
    }

    public static w_2 a(m_2 composer, int changed) {
        return lambda__888010921$lambda$0(composer, changed);
    }

    public static w_2 b(m_2 composer, int changed) {
        return lambda_2118922715$lambda$0(composer, changed);
    }

    public static w_2 c(m_2 composer, int changed) {
        return lambda__421158730$lambda$0(composer, changed);
    }

    // Cancel icon centered in a box.
    private static final w_2 lambda_2118922715$lambda$0(m_2 composer, int changed) {
        // Only the low two bits of changed matter. Changed 2 makes shouldRender false with
        // forceFlag 0. Changed 0 or 3 makes it true, and 3 also gives forceFlag 1. The else branch
        // calls W in place of the box.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, shouldRender)) {
            // The box measure policy comes from n_2.d with the c_2.b0 alignment and false. The
            // node is opened with g0, then l(nodeConstructor) is called when S is true and q0()
            // otherwise.
            j centerAlignment = c_2.b0;
            c0_2 fillMaxSize = n1_2.c;
            s0_2 measurePolicy = n_2.d(centerAlignment, false);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = n3.a_2.c(fillMaxSize, composerImpl);
            h_2.U.getClass();
            f_2 nodeConstructor = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeConstructor);
            } else {
                composerImpl.q0();
            }
            // The node's properties are set in a fixed sequence before the icon is emitted:
            // measure policy, local map, key hash through x and B, then the modifier, each through
            // its n4.g_2 field.
            s_2.F(n4.g_2.f, measurePolicy, composerImpl);
            s_2.F(n4.g_2.e, localMap, composerImpl);
            s_2.x(composerImpl, compositeKeyHash, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, materializedModifier, composerImpl);
            a4.g_2 cancelIcon = k0.g_2.t();
            String description = fg.y_2.Q(composerImpl, R$string.btn_cancel);
            // Tint is the s field of the color scheme read from d1_2.a. Size comes from
            // m3_icon_size_medium, the same dimen the save icon uses.
            long tint = ((c1_2) composerImpl.k(d1_2.a)).s;
            float iconSize = fg.g_2.p(composerImpl, R$dimen.m3_icon_size_medium);
            h5.a(cancelIcon, description, n1_2.p(o_2.a, iconSize), tint, composerImpl, 0, 0);
            // In each icon body, the g0 call is followed by exactly one q(true) after the icon is
            // emitted.
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    // Check (save) icon centered in a box.
    private static final w_2 lambda__421158730$lambda$0(m_2 composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, shouldRender)) {
            j centerAlignment = c_2.b0;
            c0_2 fillMaxSize = n1_2.c;
            s0_2 measurePolicy = n_2.d(centerAlignment, false);
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = n3.a_2.c(fillMaxSize, composerImpl);
            h_2.U.getClass();
            f_2 nodeConstructor = n4.g_2.b;
            composerImpl.g0();
            if (composerImpl.S) {
                composerImpl.l(nodeConstructor);
            } else {
                composerImpl.q0();
            }
            s_2.F(n4.g_2.f, measurePolicy, composerImpl);
            s_2.F(n4.g_2.e, localMap, composerImpl);
            s_2.x(composerImpl, compositeKeyHash, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, materializedModifier, composerImpl);
            // Unlike cancel, the icon here is the ic_check drawable loaded through fg.e_2.x, drawn
            // with h5.b instead of h5.a, and tinted with the b field of the color scheme.
            b_2 checkIcon = fg.e_2.x(R$drawable.ic_check, composerImpl, 0);
            String description = fg.y_2.Q(composerImpl, R$string.btn_save);
            long tint = ((c1_2) composerImpl.k(d1_2.a)).b;
            float iconSize = fg.g_2.p(composerImpl, R$dimen.m3_icon_size_medium);
            h5.b(checkIcon, description, n1_2.p(o_2.a, iconSize), tint, composerImpl, 8, 0);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    // Label shown for the "person not in list" option.
    private static final w_2 lambda__888010921$lambda$0(m_2 composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, shouldRender)) {
            // The label uses color field a of the scheme, and k.c0 is passed as the sixth argument
            // to gb_2.b.
            String label = fg.y_2.Q(composerImpl, R$string.person_not_in_list);
            k fontWeight = k.c0;
            gb_2.b(label, null, ((c1_2) composerImpl.k(d1_2.a)).a, 0L, null, fontWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composerImpl, 1572864, 0, 262074);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public final e_2 getLambda$_421158730$app_release() {
        return _lambda$_421158730;
    }

    public final e_2 getLambda$_888010921$app_release() {
        return _lambda$_888010921;
    }

    public final e_2 getLambda$2118922715$app_release() {
        return lambda$2118922715;
    }
}

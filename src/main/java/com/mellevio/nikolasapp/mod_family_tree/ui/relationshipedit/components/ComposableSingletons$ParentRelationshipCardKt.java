/*
 * Holds one shared composable lambda used as the content of the edit-relationship-types text
 * button in the parent relationship card. The static initializer wraps b_2(20) in a g_2 with key
 * 2028107111 once per class load, and the getter returns that same instance on every call. The
 * public a reaches the private body that draws the content.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components;

import a4.h_2;
import a4.k0_2;

import com.mellevio.nikolasapp.R$string;

import fg.y_2;

import h3.g_2;

import he.f_2;

import n3.o_2;

import s1.b_2;

import sf.d_2;

import u3.q0_2;
import u3.r_2;

import ud.w_2;

import v2.gb_2;
import v2.h5;
import v2.xb_2;
import v2.yb;

import x1.k1_2;
import x1.n1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$ParentRelationshipCardKt {
    public static final ComposableSingletons$ParentRelationshipCardKt INSTANCE = new ComposableSingletons$ParentRelationshipCardKt();
    /**
     * Assigned only in the static block, so every caller of the getter receives this one instance.
     */
    private static f_2 lambda$2028107111;

    static {
        b_2 editButtonContent = new b_2(20);
        lambda$2028107111 = new g_2(editButtonContent, false, 2028107111);
    }

    /**
     * Public bridge so code outside the class can reach the private body with the same row scope,
     * composer and change bits.
     */
    public static w_2 a(k1_2 $this$TextButton, m_2 composer, int changed) {
        return lambda_2028107111$lambda$0($this$TextButton, composer, changed);
    }

    // Content of the "edit relationship types" text button: edit icon, spacer and label.
    private static final w_2 lambda_2028107111$lambda$0(k1_2 $this$TextButton, m_2 composer, int changed) {
        // Only bits 0x11 of changed decide this. With changed 16 the masked value is 16, so
        // shouldRender is false and forceFlag is 0. With 0 or 17 it differs from 16, so it is
        // true, and 17 also gives forceFlag 1. The else branch calls W instead of drawing.
        boolean shouldRender = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(forceFlag, shouldRender)) {
            a4.g_2 editIcon = d_2.g;
            // The icon is built only while d_2.g is still null and is then stored there, so later
            // passes reuse it without replaying the path commands.
            if (editIcon == null) {
                a4.f_2 iconBuilder = new a4.f_2("Filled.Edit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int defaultFillType = k0_2.a;
                q0_2 fill = new q0_2(r_2.b);
                h_2 path = new h_2(0);
                path.o(3.0F, 17.25F);
                path.t(21.0F);
                path.l(3.75F);
                path.m(17.81F, 9.94F);
                path.n(-3.75F, -3.75F);
                path.m(3.0F, 17.25F);
                path.e();
                path.o(20.71F, 7.04F);
                path.h(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                path.n(-2.34F, -2.34F);
                path.h(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                path.n(-1.83F, 1.83F);
                path.n(3.75F, 3.75F);
                path.n(1.83F, -1.83F);
                path.e();
                a4.f_2.a(iconBuilder, path.a, fill);
                editIcon = iconBuilder.b();
                d_2.g = editIcon;
            }
            o_2 modifier = o_2.a;
            // The icon gets no content description and a size of 16 through n1_2.p; the label
            // after it takes the o field of the typography read from yb.a.
            h5.a(editIcon, null, n1_2.p(modifier, 16), 0L, composerImpl, 432, 8);
            x1.b_2.f(n1_2.t(modifier, 4), composerImpl);
            gb_2.b(y_2.Q(composerImpl, R$string.edit_parent_rel_types), null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).o, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    public final f_2 getLambda$2028107111$app_release() {
        return lambda$2028107111;
    }
}

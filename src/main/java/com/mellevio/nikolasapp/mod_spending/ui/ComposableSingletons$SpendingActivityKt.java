/*
 * Supplies the fixed pieces of the spending screens as static singletons: short labels read from
 * string resources, two vector images assembled in code and cached in static fields, and one image
 * taken from a drawable resource. Each private static field pairs a dispatch object with an int
 * key inside a g_2. It is created once when the class initializes and is returned unchanged by its
 * getter. The content itself lives in private static bodies, each reachable from other classes
 * only through a public static forwarder of the same parameter shape. Two-parameter bodies share
 * their names with the e_2 fields, and the bodies with a k1_2 receiver share theirs with the f_2
 * fields.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import app.callbacks.ComposableDispatch;

import a4.h_2;
import a4.k0_2;

import com.mellevio.nikolasapp.R;

import app.ui.callbacks.ComposableDispatch3;

import fg.y_2;

import h3.g_2;

import he.e_2;
import he.f_2;

import app.lambdas.LambdaDispatch;

import u3.q0_2;
import u3.r_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.h5;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

/**
 * All 24 lambda fields and INSTANCE are static and are assigned only here, in textual order,
 * during class initialization. No method in the class writes them again, so every getter call
 * returns the same object for as long as the class is loaded.
 */
public final class ComposableSingletons$SpendingActivityKt {

    /**
     * Every field passes false as the second argument and a different int as the third. This field
     * and the next are the only ones here built on ComposableDispatch (indexes 28 and 29); the
     * other e_2 fields use LambdaDispatch.
     */
    private static e_2 navBackContentLambda = new g_2(new ComposableDispatch(28), false, 548865876);

    private static e_2 shoppingCartIconContentLambda = new g_2(new ComposableDispatch(29), false, -470682517);

    /**
     * LambdaDispatch indexes in the shown files run from 0 to 23, each used once: 0 to 8 in this
     * class, 9 to 15 in the article section, 16 to 22 in the spending screen and 23 in the
     * shopping screen.
     */
    private static e_2 mapTitleContentLambda = new g_2(new LambdaDispatch(2), false, -643382316);

    private static e_2 claimRoleIconContentLambda = new g_2(new LambdaDispatch(3), false, -294873644);

    private static e_2 scanLabelContentLambda = new g_2(new LambdaDispatch(4), false, -1563807837);

    private static e_2 spendingIconContentLambda = new g_2(new LambdaDispatch(5), false, -1997771518);

    /**
     * Every f_2 field in this class wraps a ComposableDispatch3. Across the shown files its
     * indexes 3 to 29 each appear once, with 3 to 15 here, so a new field given an index already
     * in use would share its dispatch argument with another field.
     */
    private static f_2 confirmButtonLambda = new g_2(new ComposableDispatch3(7), false, 1165077042);

    private static f_2 closeButtonLambda = new g_2(new ComposableDispatch3(8), false, 1935199640);

    private static e_2 roleSuperAdminContentLambda = new g_2(new LambdaDispatch(6), false, -1807608399);

    private static f_2 grantManagerButtonLambda = new g_2(new ComposableDispatch3(9), false, 2054198845);

    private static f_2 grantEmployeeButtonLambda = new g_2(new ComposableDispatch3(6), false, -1824088410);

    private static f_2 dismissButtonLambda = new g_2(new ComposableDispatch3(10), false, 1791991233);

    private static e_2 roleManagerContentLambda = new g_2(new LambdaDispatch(7), false, -158907494);

    private static f_2 grantManagerActionButtonLambda = new g_2(new ComposableDispatch3(11), false, 2140852674);

    private static f_2 grantEmployeeActionButtonLambda = new g_2(new ComposableDispatch3(12), false, -2081550869);

    private static f_2 okCloseButtonLambda = new g_2(new ComposableDispatch3(13), false, 754874656);

    private static e_2 redemptionsTitleContentLambda = new g_2(new LambdaDispatch(8), false, -1196024071);

    private static f_2 closeDialogButtonLambda = new g_2(new ComposableDispatch3(14), false, -48388486);

    private static f_2 redeemShowButtonLambda = new g_2(new ComposableDispatch3(15), false, 267715067);

    private static f_2 cancelButtonLambda = new g_2(new ComposableDispatch3(3), false, -866108999);

    private static e_2 redeemTitleContentLambda = new g_2(new LambdaDispatch(0), false, -2017113964);

    private static e_2 redeemAmountContentLambda = new g_2(new LambdaDispatch(1), false, -1403851805);

    private static f_2 unmarkStaffButtonLambda = new g_2(new ComposableDispatch3(4), false, 132971907);

    private static f_2 removeStaffButtonLambda = new g_2(new ComposableDispatch3(5), false, -828784751);

    public static final ComposableSingletons$SpendingActivityKt INSTANCE = new ComposableSingletons$SpendingActivityKt();

    /**
     * Passes composer and i unchanged to the private body and returns its w_2. Because the body is
     * private, this public method is its only way in from other classes. Forwarder suffix numbers
     * do not match the body names, so pair them by the call, not by the name.
     */
    public static w_2 mapTitleContent$lambda$24(m_2 composer, int i) {
        return mapTitleContentBody(composer, i);
    }

    public static w_2 scanLabelContent$lambda$26(m_2 composer, int i) {
        return scanLabelContent$lambda$27$lambda$26(composer, i);
    }

    /**
     * Three-parameter forwarders pass the k1_2 receiver through as the body's this$TextButton,
     * followed by composer and i, in that order.
     */
    public static w_2 grantEmployeeButton$lambda$2(k1_2 rowScope, m_2 composer, int i) {
        return grantEmployeeButton$lambda$3(rowScope, composer, i);
    }

    public static w_2 redeemShowButton$lambda$27(k1_2 rowScope, m_2 composer, int i) {
        return redeemShowButton$lambda$30$lambda$29(rowScope, composer, i);
    }

    public static w_2 grantEmployeeActionButton$lambda$14(k1_2 rowScope, m_2 composer, int i) {
        return grantEmployeeActionButton$lambda$14$lambda$13(rowScope, composer, i);
    }

    public static w_2 redeemTitleContent$lambda$3(m_2 composer, int i) {
        return redeemTitleContent$lambda$2(composer, i);
    }

    public static w_2 spendingIconContent$lambda$28(m_2 composer, int i) {
        return spendingIconContent$lambda$29(composer, i);
    }

    public static w_2 navBackContent$lambda$17(m_2 composer, int i) {
        return navBackContent$lambda$18(composer, i);
    }

    /**
     * Leads to one of the two bodies in this class that may build a vector on its first call, so
     * the first call through here can do more work than later ones.
     */
    public static w_2 claimRoleIconContent$lambda$25(m_2 composer, int i) {
        return claimRoleIconContentBody(composer, i);
    }

    public static w_2 grantManagerButton$lambda$6(k1_2 rowScope, m_2 composer, int i) {
        return grantManagerButton$lambda$7(rowScope, composer, i);
    }

    public static w_2 roleSuperAdminContent$lambda$5(m_2 composer, int i) {
        return roleSuperAdminContent$lambda$1(composer, i);
    }

    public static w_2 redemptionsTitleContent$lambda$8(m_2 composer, int i) {
        return redemptionsTitleContent$lambda$9(composer, i);
    }

    /**
     * Emits the label only when composerImpl.T(i & 1, (i & 17) != 16) is true. The mask 17 keeps
     * bits 0 and 4 of i: i = 16 gives T(0, false), while i = 17 gives T(1, true) and i = 0 gives
     * T(0, true). When T returns false the body emits nothing and calls W() instead; both paths
     * return w_2.a.
     */
    private static final w_2 confirmButton$lambda$31(k1_2 this$TextButton, m_2 composer, int i) {
        // The receiver is handed to ie.m_2.f together with its parameter name before any other
        // step, and it is not used after that.
        ie.m_2.f(this$TextButton, "$this$TextButton");
        // The cast throws ClassCastException for any m_2 that is not a q_2, and it happens before
        // T is consulted.
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            // y_2.Q turns the string resource id into the label String; the shopping screen stores
            // its result in a String variable. Every argument after it is a fixed literal, and the
            // same literal list recurs in most label bodies of these classes.
            gb_2.b(y_2.Q(composerImpl, R.string.btn_confirm), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Same cast, skip test and return as the confirm body; only the resource id differs,
     * spending_staff_unmark.
     */
    private static final w_2 unmarkStaffButton$lambda$13$lambda$12(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_staff_unmark), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * One of four bodies in this class that show R.string.btn_close, along with the close, okClose
     * and closeDialog bodies. They are separate methods, so editing one label leaves the other
     * three unchanged.
     */
    private static final w_2 dismissButton$lambda$16$lambda$15(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_close), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 closeButton$lambda$19(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_close), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * This body and the grant-manager action body both show spending_grant_manager; they are
     * independent copies with identical content.
     */
    private static final w_2 grantManagerButton$lambda$7(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_grant_manager), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 grantManagerActionButton$lambda$11$lambda$10(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_grant_manager), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 redeemShowButton$lambda$30$lambda$29(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_redeem_show), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Two-parameter bodies test (i & 3) != 2, the low two bits, instead of using the 17 mask. For
     * example, i = 2 gives T(0, false) and skips, while i = 3 gives T(1, true) and i = 0 gives
     * T(0, true).
     */
    private static final w_2 navBackContent$lambda$18(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            // Passes the value from fg.e_2.p() and the nav_back string to h5.a, followed by null,
            // 0L, 0 and 12. The map-title body and the two vector bodies call h5.a the same way
            // with their own values.
            h5.a(fg.e_2.p(), y_2.Q(composerImpl, R.string.nav_back), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 okCloseButton$lambda$21(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_close), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * A text-only body: the redemptions title string goes to gb_2.b with the shared literal
     * argument list, under the two-parameter skip test.
     */
    private static final w_2 redemptionsTitleContent$lambda$9(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_redemptions_title), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 redeemAmountContent$lambda$4(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_redeem_amount), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 scanLabelContent$lambda$27$lambda$26(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_scan), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Role labels come in two bodies, this one for spending_role_manager and the super-admin one
     * below. Each uses the (i & 3) != 2 test because neither takes a receiver.
     */
    private static final w_2 roleManagerContent$lambda$22(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_role_manager), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 roleSuperAdminContent$lambda$1(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_role_super_admin), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * This body and the grant-employee action body both show spending_grant_employee as
     * independent copies.
     */
    private static final w_2 grantEmployeeButton$lambda$3(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_grant_employee), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Differs from the other image bodies: it calls h5.b, not h5.a, with the value fg.e_2.x makes
     * from the ic_spending drawable. It passes null where the others pass a string, and 56 and 12
     * as the trailing ints.
     */
    private static final w_2 spendingIconContent$lambda$29(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            h5.b(fg.e_2.x(R.drawable.ic_spending, composerImpl, 0), null, null, 0L, composerImpl, 56, 12);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 redeemTitleContent$lambda$2(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_redeem_title), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 grantEmployeeActionButton$lambda$14$lambda$13(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_grant_employee), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Emits the image with the spending_claim_role string. cg.a_2.b is read only inside the T-true
     * branch, so a skipped call never builds anything. Once the field is non-null, the builder
     * block is bypassed and the stored object goes straight to h5.a.
     */
    private static final w_2 claimRoleIconContentBody(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            // Builds the vector once and keeps it in the shared icon cache.
            a4.g_2 icon = cg.a_2.b;
            if (icon == null) {
                a4.f_2 imageVectorBuilder = new a4.f_2("Filled.AccountBox", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = k0_2.a;
                q0_2 black = new q0_2(r_2.b);
                // The path is written as three groups of calls, opened by o at (19, 3), (12, 6)
                // and (19, 19) and each closed by e. All coordinates are literals, so the result
                // depends only on these numbers and their order.
                h_2 pathBuilder = new h_2(0);
                pathBuilder.o(19.0f, 3.0f);
                pathBuilder.k(5.0f);
                pathBuilder.g(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f);
                pathBuilder.u(14.0f);
                pathBuilder.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.l(14.0f);
                pathBuilder.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.t(5.0f);
                pathBuilder.g(21.0f, 3.9f, 20.1f, 3.0f, 19.0f, 3.0f);
                pathBuilder.e();
                pathBuilder.o(12.0f, 6.0f);
                pathBuilder.h(1.93f, 0.0f, 3.5f, 1.57f, 3.5f, 3.5f);
                pathBuilder.h(0.0f, 1.93f, -1.57f, 3.5f, -3.5f, 3.5f);
                pathBuilder.q(-3.5f, -1.57f, -3.5f, -3.5f);
                pathBuilder.g(8.5f, 7.57f, 10.07f, 6.0f, 12.0f, 6.0f);
                pathBuilder.e();
                pathBuilder.o(19.0f, 19.0f);
                pathBuilder.k(5.0f);
                pathBuilder.u(-0.23f);
                pathBuilder.h(0.0f, -0.62f, 0.28f, -1.2f, 0.76f, -1.58f);
                pathBuilder.g(7.47f, 15.82f, 9.64f, 15.0f, 12.0f, 15.0f);
                pathBuilder.q(4.53f, 0.82f, 6.24f, 2.19f);
                pathBuilder.h(0.48f, 0.38f, 0.76f, 0.97f, 0.76f, 1.58f);
                pathBuilder.t(19.0f);
                pathBuilder.e();
                // pathBuilder.a is handed to a4.f_2.a together with the q0_2 value before b() is
                // called on the builder, so the path is added before the vector is produced.
                a4.f_2.a(imageVectorBuilder, pathBuilder.a, black);
                icon = imageVectorBuilder.b();
                // Later calls read this stored object from cg.a_2.b and reuse it without running
                // the builder again.
                cg.a_2.b = icon;
            }
            h5.a(icon, y_2.Q(composerImpl, R.string.spending_claim_role), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Same cached-build pattern as the claim-role body, using a.a_2.b_3 as the store and
     * spending_shopping_title as the string passed to h5.a.
     */
    private static final w_2 shoppingCartIconContent$lambda$8(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            // Builds the vector once and keeps it in the shared icon cache.
            a4.g_2 icon = a.a_2.b_3;
            if (icon == null) {
                a4.f_2 imageVectorBuilder = new a4.f_2("Filled.ShoppingCart", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = k0_2.a;
                q0_2 black = new q0_2(r_2.b);
                // Three groups again, opened by o at (7, 18), (1, 2) and (17, 18) and each closed
                // by e; they are added in this order.
                h_2 pathBuilder = new h_2(0);
                pathBuilder.o(7.0f, 18.0f);
                pathBuilder.h(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                pathBuilder.p(5.9f, 22.0f, 7.0f, 22.0f);
                pathBuilder.q(2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.q(-0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.e();
                pathBuilder.o(1.0f, 2.0f);
                pathBuilder.u(2.0f);
                pathBuilder.l(2.0f);
                pathBuilder.n(3.6f, 7.59f);
                pathBuilder.n(-1.35f, 2.45f);
                pathBuilder.h(-0.16f, 0.28f, -0.25f, 0.61f, -0.25f, 0.96f);
                pathBuilder.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.l(12.0f);
                pathBuilder.u(-2.0f);
                pathBuilder.m(7.42f, 15.0f);
                pathBuilder.h(-0.14f, 0.0f, -0.25f, -0.11f, -0.25f, -0.25f);
                pathBuilder.n(0.03f, -0.12f);
                pathBuilder.n(0.9f, -1.63f);
                pathBuilder.l(7.45f);
                pathBuilder.h(0.75f, 0.0f, 1.41f, -0.41f, 1.75f, -1.03f);
                pathBuilder.n(3.58f, -6.49f);
                pathBuilder.h(0.08f, -0.14f, 0.12f, -0.31f, 0.12f, -0.48f);
                pathBuilder.h(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                pathBuilder.m(5.21f, 4.0f);
                pathBuilder.n(-0.94f, -2.0f);
                pathBuilder.m(1.0f, 2.0f);
                pathBuilder.e();
                pathBuilder.o(17.0f, 18.0f);
                pathBuilder.h(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                pathBuilder.q(0.89f, 2.0f, 1.99f, 2.0f);
                pathBuilder.q(2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.q(-0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.e();
                // As in the claim-role body, the path is attached before b() builds the vector,
                // and that vector is then stored in a.a_2.b_3.
                a4.f_2.a(imageVectorBuilder, pathBuilder.a, black);
                icon = imageVectorBuilder.b();
                a.a_2.b_3 = icon;
            }
            h5.a(icon, y_2.Q(composerImpl, R.string.spending_shopping_title), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 closeDialogButton$lambda$18$lambda$17(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_close), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Hands the value from k0.g_2.w() and the spending_map_title string to h5.a, under the
     * two-parameter skip test.
     */
    private static final w_2 mapTitleContentBody(m_2 composer, int i) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            h5.a(k0.g_2.w(), y_2.Q(composerImpl, R.string.spending_map_title), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * The only label body in this class that sets gb_2.b's third argument. It reads
     * composerImpl.k(d1_2.a), casts the result to c1_2 and takes its field w, and its last
     * argument is 262138 instead of the usual 262142. The cast throws ClassCastException if that
     * value is not a c1_2.
     */
    private static final w_2 removeStaffButton$lambda$15$lambda$14(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.spending_staff_remove), null, ((c1_2) composerImpl.k(d1_2.a)).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Shows btn_cancel; the redeem-handover and spending-screen classes each have their own copy
     * of this body.
     */
    private static final w_2 cancelButton$lambda$22(k1_2 this$TextButton, m_2 composer, int i) {
        ie.m_2.f(this$TextButton, "$this$TextButton");
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i & 1, (i & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * Forwarders from here on follow the same rule: the arguments go through unchanged and the
     * body's w_2 comes back.
     */
    public static w_2 closeButton$lambda$20(k1_2 rowScope, m_2 composer, int i) {
        return closeButton$lambda$19(rowScope, composer, i);
    }

    public static w_2 grantManagerActionButton$lambda$11(k1_2 rowScope, m_2 composer, int i) {
        return grantManagerActionButton$lambda$11$lambda$10(rowScope, composer, i);
    }

    public static w_2 dismissButton$lambda$16(k1_2 rowScope, m_2 composer, int i) {
        return dismissButton$lambda$16$lambda$15(rowScope, composer, i);
    }

    public static w_2 closeDialogButton$lambda$18(k1_2 rowScope, m_2 composer, int i) {
        return closeDialogButton$lambda$18$lambda$17(rowScope, composer, i);
    }

    public static w_2 redeemAmountContent$lambda$5(m_2 composer, int i) {
        return redeemAmountContent$lambda$4(composer, i);
    }

    public static w_2 okCloseButton$lambda$22(k1_2 rowScope, m_2 composer, int i) {
        return okCloseButton$lambda$21(rowScope, composer, i);
    }

    public static w_2 unmarkStaffButton$lambda$13(k1_2 rowScope, m_2 composer, int i) {
        return unmarkStaffButton$lambda$13$lambda$12(rowScope, composer, i);
    }

    public static w_2 confirmButton$lambda$32(k1_2 rowScope, m_2 composer, int i) {
        return confirmButton$lambda$31(rowScope, composer, i);
    }

    public static w_2 roleManagerContent$lambda$23(m_2 composer, int i) {
        return roleManagerContent$lambda$22(composer, i);
    }

    public static w_2 cancelButton$lambda$23(k1_2 rowScope, m_2 composer, int i) {
        return cancelButton$lambda$22(rowScope, composer, i);
    }

    public static w_2 shoppingCartIconContent$lambda$9(m_2 composer, int i) {
        return shoppingCartIconContent$lambda$8(composer, i);
    }

    public static w_2 removeStaffButton$lambda$15(k1_2 rowScope, m_2 composer, int i) {
        return removeStaffButton$lambda$15$lambda$14(rowScope, composer, i);
    }

    /**
     * Getters return the static fields directly; since the fields are never reassigned, repeated
     * calls hand out the identical g_2.
     */
    public final e_2 getNavBackContentLambda$app_release() {
        return navBackContentLambda;
    }

    public final e_2 getShoppingCartIconContentLambda$app_release() {
        return shoppingCartIconContentLambda;
    }

    public final e_2 getMapTitleContentLambda$app_release() {
        return mapTitleContentLambda;
    }

    public final e_2 getClaimRoleIconContentLambda$app_release() {
        return claimRoleIconContentLambda;
    }

    public final e_2 getScanLabelContentLambda$app_release() {
        return scanLabelContentLambda;
    }

    public final e_2 getSpendingIconContentLambda$app_release() {
        return spendingIconContentLambda;
    }

    /**
     * The f_2 getters work the same way for the f_2 fields.
     */
    public final f_2 getConfirmButtonLambda$app_release() {
        return confirmButtonLambda;
    }

    public final f_2 getCloseButtonLambda$app_release() {
        return closeButtonLambda;
    }

    public final e_2 getRoleSuperAdminContentLambda$app_release() {
        return roleSuperAdminContentLambda;
    }

    public final f_2 getGrantManagerButtonLambda$app_release() {
        return grantManagerButtonLambda;
    }

    public final f_2 getGrantEmployeeButtonLambda$app_release() {
        return grantEmployeeButtonLambda;
    }

    public final f_2 getDismissButtonLambda$app_release() {
        return dismissButtonLambda;
    }

    public final e_2 getRoleManagerContentLambda$app_release() {
        return roleManagerContentLambda;
    }

    public final f_2 getGrantManagerActionButtonLambda$app_release() {
        return grantManagerActionButtonLambda;
    }

    public final f_2 getGrantEmployeeActionButtonLambda$app_release() {
        return grantEmployeeActionButtonLambda;
    }

    public final f_2 getOkCloseButtonLambda$app_release() {
        return okCloseButtonLambda;
    }

    public final e_2 getRedemptionsTitleContentLambda$app_release() {
        return redemptionsTitleContentLambda;
    }

    public final f_2 getCloseDialogButtonLambda$app_release() {
        return closeDialogButtonLambda;
    }

    public final f_2 getRedeemShowButtonLambda$app_release() {
        return redeemShowButtonLambda;
    }

    public final f_2 getCancelButtonLambda$app_release() {
        return cancelButtonLambda;
    }

    public final e_2 getRedeemTitleContentLambda$app_release() {
        return redeemTitleContentLambda;
    }

    public final e_2 getRedeemAmountContentLambda$app_release() {
        return redeemAmountContentLambda;
    }

    public final f_2 getUnmarkStaffButtonLambda$app_release() {
        return unmarkStaffButtonLambda;
    }

    public final f_2 getRemoveStaffButtonLambda$app_release() {
        return removeStaffButtonLambda;
    }
}

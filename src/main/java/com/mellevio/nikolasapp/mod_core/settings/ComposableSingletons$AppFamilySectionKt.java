/*
 * Supplies fourteen static content wrappers for an app-family section. Twelve take a scope, a
 * composer and change bits, are typed f_2, and are built from ComposableLambdaInvoker indexes 14
 * to 25. The other two, the invitation-delete title and the close icon, take only a composer and
 * bits, are typed he.e_2, and are built from ComposableDispatch indexes 20 and 21. Getters return
 * the shared static instances, and the public xxxContent methods forward to private bodies. Each
 * body casts the composer to q_2 and tests i10, then either emits something (text, or an icon for
 * the close button) or calls W.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.R$drawable;
import com.mellevio.nikolasapp.R$string;

import app.dispatch4.ComposableLambdaInvoker;

import fg.y_2;

import h3.g_2;

import he.f_2;

import ud.w_2;

import v2.c1_2;
import v2.d1_2;
import v2.gb_2;
import v2.h5;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$AppFamilySectionKt {
    public static final ComposableSingletons$AppFamilySectionKt INSTANCE = new ComposableSingletons$AppFamilySectionKt();
    /**
     * Invoker indexes here do not follow field order, since UnblockButtonLambda uses 14 but
     * BlockOutlinedButtonLambda uses 22. Look up the index for each field rather than assuming a
     * sequence.
     */
    private static f_2 UnblockButtonLambda = new g_2(new ComposableLambdaInvoker(14), false, -664601057);
    /**
     * BlockOutlinedButtonLambda and BlockTextButtonLambda both emit app_where_block. The two
     * differ only in field name, key and invoker index.
     */
    private static f_2 BlockOutlinedButtonLambda = new g_2(new ComposableLambdaInvoker(22), false, 1561378742);
    private static f_2 InvitationDeleteButtonLambda = new g_2(new ComposableLambdaInvoker(23), false, -1792262066);
    private static f_2 CancelSecondaryButtonLambda = new g_2(new ComposableLambdaInvoker(24), false, -1662397488);
    /**
     * Typed he.e_2 and built from ComposableDispatch instead of ComposableLambdaInvoker.
     * ComposableDispatch(21) here and ComposableLambdaInvoker(21) for OpenAppButtonLambda are
     * different classes, so the shared number does not tie these fields together.
     */
    private static he.e_2 InvitationDeleteTitleLambda = new g_2(new ComposableDispatch(21), false, 442306837);
    private static f_2 BlockTextButtonLambda = new g_2(new ComposableLambdaInvoker(25), false, -916499219);
    /**
     * CancelButtonLambda and CancelSecondaryButtonLambda both emit btn_cancel, with identical
     * arguments in their bodies.
     */
    private static f_2 CancelButtonLambda = new g_2(new ComposableLambdaInvoker(15), false, -786634641);
    /**
     * The second dispatch-built field, and the only body in this class that draws an icon instead
     * of text.
     */
    private static he.e_2 CloseIconLambda = new g_2(new ComposableDispatch(20), false, -803262500);
    private static f_2 UpdateButtonLambda = new g_2(new ComposableLambdaInvoker(16), false, 1215304232);
    private static f_2 OpenButtonLambda = new g_2(new ComposableLambdaInvoker(17), false, -684612247);
    private static f_2 DownloadButtonLambda = new g_2(new ComposableLambdaInvoker(18), false, 1710438570);
    private static f_2 InstallButtonLambda = new g_2(new ComposableLambdaInvoker(19), false, -385235375);
    private static f_2 OpenSettingsButtonLambda = new g_2(new ComposableLambdaInvoker(20), false, 1461847354);
    private static f_2 OpenAppButtonLambda = new g_2(new ComposableLambdaInvoker(21), false, 478853977);

    public final f_2 getBlockOutlinedButtonLambda() {
        return BlockOutlinedButtonLambda;
    }

    public final f_2 getBlockTextButtonLambda() {
        return BlockTextButtonLambda;
    }

    public final f_2 getCancelButtonLambda() {
        return CancelButtonLambda;
    }

    public final f_2 getCancelSecondaryButtonLambda() {
        return CancelSecondaryButtonLambda;
    }

    public final he.e_2 getCloseIconLambda() {
        return CloseIconLambda;
    }

    public final f_2 getDownloadButtonLambda() {
        return DownloadButtonLambda;
    }

    public final f_2 getInstallButtonLambda() {
        return InstallButtonLambda;
    }

    public final he.e_2 getInvitationDeleteTitleLambda() {
        return InvitationDeleteTitleLambda;
    }

    public final f_2 getInvitationDeleteButtonLambda() {
        return InvitationDeleteButtonLambda;
    }

    public final f_2 getOpenAppButtonLambda() {
        return OpenAppButtonLambda;
    }

    public final f_2 getOpenButtonLambda() {
        return OpenButtonLambda;
    }

    public final f_2 getOpenSettingsButtonLambda() {
        return OpenSettingsButtonLambda;
    }

    public final f_2 getUnblockButtonLambda() {
        return UnblockButtonLambda;
    }

    public final f_2 getUpdateButtonLambda() {
        return UpdateButtonLambda;
    }

    /**
     * The content methods are listed in a different order from the fields and getters. Each one
     * only passes its arguments to the matching private body.
     */
    public static w_2 cancelButtonContent(k1_2 scope, m_2 composer, int i10) {
        return CancelButtonLambda$lambda$51(scope, composer, i10);
    }

    public static w_2 unblockButtonContent(k1_2 scope, m_2 composer, int i10) {
        return UnblockButtonLambda$lambda$41(scope, composer, i10);
    }

    public static w_2 openSettingsButtonContent(k1_2 scope, m_2 composer, int i10) {
        return OpenSettingsButtonLambda$lambda$65(scope, composer, i10);
    }

    public static w_2 blockTextButtonContent(k1_2 scope, m_2 composer, int i10) {
        return BlockTextButtonLambda$lambda$49(scope, composer, i10);
    }

    public static w_2 downloadButtonContent(k1_2 scope, m_2 composer, int i10) {
        return DownloadButtonLambda$lambda$61(scope, composer, i10);
    }

    /**
     * Takes no scope, which matches the he.e_2 type of its field. closeIconContent has the same
     * two-parameter form.
     */
    public static w_2 invitationDeleteTitleContent(m_2 composer, int i10) {
        return InvitationDeleteTitleLambda$lambda$47(composer, i10);
    }

    public static w_2 invitationDeleteButtonContent(k1_2 scope, m_2 composer, int i10) {
        return InvitationDeleteButtonLambda$lambda$43(scope, composer, i10);
    }

    public static w_2 cancelSecondaryButtonContent(k1_2 scope, m_2 composer, int i10) {
        return CancelSecondaryButtonLambda$lambda$45(scope, composer, i10);
    }

    public static w_2 openAppButtonContent(k1_2 scope, m_2 composer, int i10) {
        return OpenAppButtonLambda$lambda$67(scope, composer, i10);
    }

    public static w_2 closeIconContent(m_2 composer, int i10) {
        return CloseIconLambda$lambda$53(composer, i10);
    }

    public static w_2 updateButtonContent(k1_2 scope, m_2 composer, int i10) {
        return UpdateButtonLambda$lambda$55(scope, composer, i10);
    }

    public static w_2 openButtonContent(k1_2 scope, m_2 composer, int i10) {
        return OpenButtonLambda$lambda$57(scope, composer, i10);
    }

    public static w_2 installButtonContent(k1_2 scope, m_2 composer, int i10) {
        return InstallButtonLambda$lambda$63(scope, composer, i10);
    }

    public static w_2 blockOutlinedButtonContent(k1_2 scope, m_2 composer, int i10) {
        return BlockOutlinedButtonLambda$lambda$59(scope, composer, i10);
    }

    private static final w_2 UnblockButtonLambda$lambda$41(k1_2 scope, m_2 composer, int i10) {
        // The cast fails with ClassCastException for any m_2 that is not a q_2, and every body in
        // this class does the same cast.
        q_2 composerImpl = (q_2) composer;
        // Here i10 = 16 skips to W because 16 & 17 equals 16. Values such as 1, 17 or 0 take the
        // emitting branch.
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // The app_where_unblock id passes through y_2.Q and becomes the first argument of
            // gb_2.b, followed by the shared tail that ends with 262142.
            gb_2.b(y_2.Q(composerImpl, R$string.app_where_unblock), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            // Nothing is emitted on this branch, and the method still returns w_2.a.
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 InvitationDeleteButtonLambda$lambda$43(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Uses the same string id as the second argument of the close-icon body further down,
            // so changing this resource changes both.
            gb_2.b(y_2.Q(composerImpl, R$string.share_invitation_delete_action), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 CancelSecondaryButtonLambda$lambda$45(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Produces exactly the same call as CancelButtonLambda$lambda$51.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 InvitationDeleteTitleLambda$lambda$47(m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        // Two-argument bodies test (i10 & 3) != 2 instead of the 17/16 mask. For example, i10 = 2
        // gives false and goes to W, while i10 = 3 or 0 gives true. Bit 0 is still passed first.
        if (composerImpl.T(i10 & 1, (i10 & 3) != 2)) {
            // Emits app_where_invitation_delete_title with the same default tail as the button
            // texts.
            gb_2.b(y_2.Q(composerImpl, R$string.app_where_invitation_delete_title), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 BlockTextButtonLambda$lambda$49(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits app_where_block, the same text as BlockOutlinedButtonLambda$lambda$59.
            gb_2.b(y_2.Q(composerImpl, R$string.app_where_block), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 CancelButtonLambda$lambda$51(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits btn_cancel, and this body is the one reached through cancelButtonContent.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 CloseIconLambda$lambda$53(m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 3) != 2)) {
            // h5.b receives four values: the ic_close drawable resolved by fg.e_2.x with 0, the
            // share_invitation_delete_action string from y_2.Q, null, and field s of the c1_2
            // value that composerImpl.k returns for d1_2.a. The call ends with 8 and 4. The cast
            // to c1_2 fails if k returns another type.
            h5.b(fg.e_2.x(R$drawable.ic_close, composerImpl, 0), y_2.Q(composerImpl, R$string.share_invitation_delete_action), null, ((c1_2) composerImpl.k(d1_2.a)).s, composerImpl, 8, 4);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 UpdateButtonLambda$lambda$55(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits the app_family_update text.
            gb_2.b(y_2.Q(composerImpl, R$string.app_family_update), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 OpenButtonLambda$lambda$57(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits the btn_open text. Do not confuse this with OpenAppButtonLambda$lambda$67,
            // which uses btn_open_app.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_open), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 BlockOutlinedButtonLambda$lambda$59(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Gives the same call as BlockTextButtonLambda$lambda$49, so a change to one label
            // should be made to both.
            gb_2.b(y_2.Q(composerImpl, R$string.app_where_block), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 DownloadButtonLambda$lambda$61(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits the app_family_download text.
            gb_2.b(y_2.Q(composerImpl, R$string.app_family_download), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 InstallButtonLambda$lambda$63(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits the btn_install text.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_install), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 OpenSettingsButtonLambda$lambda$65(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits the btn_open_settings text.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_open_settings), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 OpenAppButtonLambda$lambda$67(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits the btn_open_app text, reached through openAppButtonContent and
            // getOpenAppButtonLambda.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_open_app), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

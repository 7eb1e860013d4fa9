/*
 * Holds five static wrappers, each holding a body that emits one text element for the account
 * settings screen. The wrappers are built once when the class loads and are returned unchanged by
 * the getters. Each wrapper is a g_2 built from a ComposableLambdaInvoker index (9 to 13), the
 * flag false and a fixed int key. The public xxxContent methods forward to the private bodies.
 * Every body casts the composer to q_2 and tests the bits of i10. It then either passes a string
 * resource through gb_2.b or calls W, and it returns w_2.a.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.R$string;

import app.dispatch4.ComposableLambdaInvoker;

import fg.y_2;

import h3.g_2;

import he.f_2;

import ud.w_2;

import v2.gb_2;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$AccountSettingsScreenKt {
    public static final ComposableSingletons$AccountSettingsScreenKt INSTANCE = new ComposableSingletons$AccountSettingsScreenKt();
    /**
     * Each field here uses its own invoker index and its own key value. A new button should get a
     * fresh index and key, because copying one would give two fields identically built wrappers.
     */
    private static f_2 OkButtonLambda = new g_2(new ComposableLambdaInvoker(9), false, -1344432508);
    private static f_2 ChangePasswordButtonLambda = new g_2(new ComposableLambdaInvoker(10), false, -1261129834);
    private static f_2 DisconnectCloudButtonLambda = new g_2(new ComposableLambdaInvoker(11), false, 1272839935);
    private static f_2 LoginButtonLambda = new g_2(new ComposableLambdaInvoker(12), false, 869661103);
    private static f_2 CreateAccountButtonLambda = new g_2(new ComposableLambdaInvoker(13), false, 842921069);

    public final f_2 getChangePasswordButtonLambda() {
        return ChangePasswordButtonLambda;
    }

    public final f_2 getOkButtonLambda() {
        return OkButtonLambda;
    }

    public final f_2 getDisconnectCloudButtonLambda() {
        return DisconnectCloudButtonLambda;
    }

    public final f_2 getCreateAccountButtonLambda() {
        return CreateAccountButtonLambda;
    }

    public final f_2 getLoginButtonLambda() {
        return LoginButtonLambda;
    }

    /**
     * These public entry points only forward their three arguments to the private bodies below.
     * The scope argument is passed along, but no body reads it.
     */
    public static w_2 okButtonContent(k1_2 scope, m_2 composer, int i10) {
        return OkButtonLambda$lambda$1(scope, composer, i10);
    }

    public static w_2 changePasswordButtonContent(k1_2 scope, m_2 composer, int i10) {
        return ChangePasswordButtonLambda$lambda$3(scope, composer, i10);
    }

    public static w_2 createAccountButtonContent(k1_2 scope, m_2 composer, int i10) {
        return CreateAccountButtonLambda$lambda$9(scope, composer, i10);
    }

    public static w_2 disconnectCloudButtonContent(k1_2 scope, m_2 composer, int i10) {
        return DisconnectCloudButtonLambda$lambda$5(scope, composer, i10);
    }

    public static w_2 loginButtonContent(k1_2 scope, m_2 composer, int i10) {
        return LoginButtonLambda$lambda$7(scope, composer, i10);
    }

    private static final w_2 OkButtonLambda$lambda$1(k1_2 scope, m_2 composer, int i10) {
        // The cast throws ClassCastException if the m_2 passed in is not a q_2.
        q_2 composerImpl = (q_2) composer;
        // The second argument is false only when bit 4 of i10 is set and bit 0 is clear. For
        // example, i10 = 16 gives 16 & 17 = 16, so false, while i10 = 17 gives 17 and i10 = 0
        // gives 0, both true. Bit 0 is passed on separately as the first argument.
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // The btn_ok id and the composer go into y_2.Q, and the result becomes the first
            // argument of gb_2.b. Every other position is null, zero or false, and 262142 comes
            // last, which is the same tail the four other bodies in this file use.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_ok), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            // Taken when T returns false, and this branch emits nothing.
            composerImpl.W();
        }
        // Both branches return w_2.a, so the caller gets the same value whether or not text was
        // emitted.
        return w_2.a;
    }

    private static final w_2 ChangePasswordButtonLambda$lambda$3(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Same shape as the OK body, with the btn_change_password id as the only difference.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_change_password), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 DisconnectCloudButtonLambda$lambda$5(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits the btn_disconnect_cloud text and otherwise matches the other bodies argument
            // for argument.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_disconnect_cloud), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 LoginButtonLambda$lambda$7(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits the btn_login text, and this body is reached through loginButtonContent.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_login), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 CreateAccountButtonLambda$lambda$9(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits the btn_create_account text. Any change to the shared argument tail should be
            // made in all five bodies together.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_create_account), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

/*
 * Provides four static wrappers for the settings main screen. Three are f_2 wrappers that take a
 * scope and emit the cancel text, the save text and a SOON badge. The fourth is an e_2 wrapper
 * whose body calls SettingsMainScreen with a callback created once and stored through the
 * composer. ignoreCategory is a public SettingsCategory function that discards its argument and
 * returns w_2.a.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import calls.ComposableCallback;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.R$string;

import app.dispatch4.ComposableLambdaInvoker;

import fg.y_2;

import h3.g_2;

import he.c_2;
import he.e_2;
import he.f_2;

import ud.w_2;

import v2.gb_2;
import v2.xb_2;
import v2.yb;

import x1.k1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$SettingsMainScreenKt {
    public static final ComposableSingletons$SettingsMainScreenKt INSTANCE = new ComposableSingletons$SettingsMainScreenKt();
    private static f_2 CancelButtonLambda = new g_2(new ComposableLambdaInvoker(27), false, 1592922897);
    private static f_2 SaveButtonLambda = new g_2(new ComposableLambdaInvoker(28), false, -80886641);
    private static f_2 SoonBadgeLambda = new g_2(new ComposableLambdaInvoker(29), false, 874215511);
    private static e_2 SettingsMainContentLambda = new g_2(new ComposableDispatch(26), false, -1016109571);

    public final f_2 getCancelButtonLambda() {
        return CancelButtonLambda;
    }

    public final f_2 getSaveButtonLambda() {
        return SaveButtonLambda;
    }

    public final f_2 getSoonBadgeLambda() {
        return SoonBadgeLambda;
    }

    /**
     * Takes no composer and emits nothing. It only delegates to the empty body at the end of the
     * class.
     */
    public static w_2 ignoreCategory(SettingsCategory category) {
        return SettingsMainContentLambda$lambda$7$lambda$6(category);
    }

    public static w_2 soonBadgeContent(k1_2 scope, m_2 composer, int i10) {
        return SoonBadgeLambda$lambda$5(scope, composer, i10);
    }

    public static w_2 cancelButtonContent(k1_2 scope, m_2 composer, int i10) {
        return CancelButtonLambda$lambda$1(scope, composer, i10);
    }

    public static w_2 saveButtonContent(k1_2 scope, m_2 composer, int i10) {
        return SaveButtonLambda$lambda$3(scope, composer, i10);
    }

    public static w_2 settingsMainContent(m_2 composer, int i10) {
        return SettingsMainContentLambda$lambda$7(composer, i10);
    }

    private static final w_2 CancelButtonLambda$lambda$1(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Unlike the plain text bodies elsewhere, cancel and save pass field n of the xb_2
            // value read for yb.a just before the composer. They also end with 131070 instead of
            // 262142.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).n, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 SaveButtonLambda$lambda$3(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Identical to the cancel body except for the btn_save id.
            gb_2.b(y_2.Q(composerImpl, R$string.btn_save), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).n, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 SoonBadgeLambda$lambda$5(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // The literal "SOON" does not come from resources, so every locale shows it unchanged.
            // It uses field o of the same xb_2 value and passes 6 where the resource bodies pass
            // 0.
            gb_2.b("SOON", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.k(yb.a)).o, composerImpl, 6, 0, 131070);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 SettingsMainContentLambda$lambda$7(m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 3) != 2)) {
            // The value read back from Q is compared with the sentinel z2.l_2.a. Only on a match
            // is a new ComposableCallback(14) created and handed to n0. Any other value is reused
            // as is, so a new callback is not allocated on every pass.
            Object cached = composerImpl.Q();
            if (cached == z2.l_2.a) {
                cached = new ComposableCallback(14);
                composerImpl.n0(cached);
            }
            // The cached object is cast to he.c_2 and passed first, followed by three nulls and
            // the flags 6 and 14. The cast fails if Q returned an object of another type.
            SettingsMainScreenKt.SettingsMainScreen((c_2) cached, null, null, null, composerImpl, 6, 14);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    /**
     * The category is ignored and w_2.a is returned, so passing any SettingsCategory, or null, has
     * no effect.
     */
    private static final w_2 SettingsMainContentLambda$lambda$7$lambda$6(SettingsCategory settingsCategory) {
        return w_2.a;
    }
}

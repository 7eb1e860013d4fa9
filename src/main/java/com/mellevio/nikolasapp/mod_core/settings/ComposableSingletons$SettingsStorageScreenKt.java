/*
 * Builds three static f_2 wrappers for storage-settings buttons from ComposableDispatch3 indexes 0
 * to 2. The clear-cache and delete-all-data bodies each emit an icon, a spacer and a text, in that
 * order. The reset-all-settings body emits only text. The icon and spacer sizes come from R$dimen
 * entries resolved through fg.g_2.p with the composer.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import com.mellevio.nikolasapp.R$dimen;
import com.mellevio.nikolasapp.R$string;

import fg.y_2;

import h3.g_2;

import he.f_2;

import app.ui.callbacks.ComposableDispatch3;

import n3.o_2;

import ud.w_2;

import v2.gb_2;
import v2.h5;

import x1.b_2;
import x1.k1_2;
import x1.n1_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$SettingsStorageScreenKt {
    public static final ComposableSingletons$SettingsStorageScreenKt INSTANCE = new ComposableSingletons$SettingsStorageScreenKt();
    private static f_2 ClearCacheButtonLambda = new g_2(new ComposableDispatch3(0), false, 7299686);
    private static f_2 ResetAllSettingsButtonLambda = new g_2(new ComposableDispatch3(1), false, 2087417864);
    private static f_2 DeleteAllDataButtonLambda = new g_2(new ComposableDispatch3(2), false, -324197984);

    public final f_2 getClearCacheButtonLambda() {
        return ClearCacheButtonLambda;
    }

    public final f_2 getDeleteAllDataButtonLambda() {
        return DeleteAllDataButtonLambda;
    }

    public final f_2 getResetAllSettingsButtonLambda() {
        return ResetAllSettingsButtonLambda;
    }

    public static w_2 clearCacheButtonContent(k1_2 scope, m_2 composer, int i10) {
        return ClearCacheButtonLambda$lambda$6(scope, composer, i10);
    }

    public static w_2 resetAllSettingsButtonContent(k1_2 scope, m_2 composer, int i10) {
        return ResetAllSettingsButtonLambda$lambda$8(scope, composer, i10);
    }

    public static w_2 deleteAllDataButtonContent(k1_2 scope, m_2 composer, int i10) {
        return DeleteAllDataButtonLambda$lambda$11(scope, composer, i10);
    }

    /**
     * Reached through clearCacheButtonContent. Like the other bodies here, it ignores the scope
     * parameter.
     */
    private static final w_2 ClearCacheButtonLambda$lambda$6(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // The icon comes from ke.a_2.s() with a null second argument. n1_2.p is applied to
            // o_2.a and the m3_icon_size_small dimension, and 48 and 8 are the trailing flags.
            h5.a(ke.a_2.s(), null, n1_2.p(o_2.a, fg.g_2.p(composerImpl, R$dimen.m3_icon_size_small)), 0L, composerImpl, 48, 8);
            // b_2.f receives o_2.a passed through n1_2.t with m3_spacing_small. It is emitted
            // between the icon and the text, so moving this line changes the order of the three
            // children.
            b_2.f(n1_2.t(o_2.a, fg.g_2.p(composerImpl, R$dimen.m3_spacing_small)), composerImpl);
            // Emits the clear_cache text with the default 262142 tail.
            gb_2.b(y_2.Q(composerImpl, R$string.clear_cache), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 ResetAllSettingsButtonLambda$lambda$8(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Emits no icon and no spacer, unlike the other two bodies in this file.
            gb_2.b(y_2.Q(composerImpl, R$string.reset_all_settings), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }

    private static final w_2 DeleteAllDataButtonLambda$lambda$11(k1_2 scope, m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 17) != 16)) {
            // Uses the same icon from ke.a_2.s() and the same size as the clear-cache body. Giving
            // this button its own icon means changing this call.
            h5.a(ke.a_2.s(), null, n1_2.p(o_2.a, fg.g_2.p(composerImpl, R$dimen.m3_icon_size_small)), 0L, composerImpl, 48, 8);
            b_2.f(n1_2.t(o_2.a, fg.g_2.p(composerImpl, R$dimen.m3_spacing_small)), composerImpl);
            // Emits the delete_all_data text last, after the icon and spacer.
            gb_2.b(y_2.Q(composerImpl, R$string.delete_all_data), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

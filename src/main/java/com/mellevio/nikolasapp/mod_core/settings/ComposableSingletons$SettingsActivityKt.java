/*
 * Holds three static wrappers for a settings activity. Two are he.g_2 wrappers, built from
 * ComposableSingletonsLambda 0 and 1, whose bodies call FamComSettingsScreen and
 * FamTreeSettingsScreen. The third is an he.e_2 back-icon wrapper built from
 * ComposableDispatch(25). The screen bodies take a scope, an n7.d_2 entry, a composer and bits,
 * and they call their screen on every invocation. Only the icon body tests i10 before it emits.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.R$string;

import fg.y_2;

import h3.g_2;

import app.ui.callbacks.ComposableSingletonsLambda;

import ud.w_2;

import v2.h5;

import z2.q_2;

public final class ComposableSingletons$SettingsActivityKt {
    public static final ComposableSingletons$SettingsActivityKt INSTANCE = new ComposableSingletons$SettingsActivityKt();
    private static he.e_2 NavBackIconLambda = new g_2(new ComposableDispatch(25), false, -127246123);
    private static he.g_2 FamComScreenLambda = new g_2(new ComposableSingletonsLambda(0), false, 1935078856);
    private static he.g_2 FamTreeScreenLambda = new g_2(new ComposableSingletonsLambda(1), false, 1098283913);

    public final he.g_2 getFamComScreenLambda() {
        return FamComScreenLambda;
    }

    public final he.g_2 getFamTreeScreenLambda() {
        return FamTreeScreenLambda;
    }

    public final he.e_2 getNavBackIconLambda() {
        return NavBackIconLambda;
    }

    /**
     * These take four parameters, unlike the two-parameter icon method, and use the fully
     * qualified z2.m_2 composer type.
     */
    public static w_2 famComScreenContent(o1.m_2 composableScope, n7.d_2 entry, z2.m_2 composer, int i10) {
        return famComScreenLambda$lambda$28(composableScope, entry, composer, i10);
    }

    public static w_2 famTreeScreenContent(o1.m_2 composableScope, n7.d_2 entry, z2.m_2 composer, int i10) {
        return famTreeScreenLambda$lambda$30(composableScope, entry, composer, i10);
    }

    public static w_2 navBackIconContent(z2.m_2 composer, int i10) {
        return NavBackIconLambda$lambda$32(composer, i10);
    }

    private static final w_2 famComScreenLambda$lambda$28(o1.m_2 composableScope, n7.d_2 entry, z2.m_2 composer, int i10) {
        // Scope, entry and i10 are all ignored, and there is no T/W check. The screen always gets
        // null, the composer, 0 and 1.
        FamComSettingsScreenKt.FamComSettingsScreen(null, composer, 0, 1);
        return w_2.a;
    }

    private static final w_2 famTreeScreenLambda$lambda$30(o1.m_2 composableScope, n7.d_2 entry, z2.m_2 composer, int i10) {
        // Same pattern as the FamCom body, with FamTreeSettingsScreen as the target.
        FamTreeSettingsScreenKt.FamTreeSettingsScreen(null, composer, 0, 1);
        return w_2.a;
    }

    private static final w_2 NavBackIconLambda$lambda$32(z2.m_2 composer, int i10) {
        q_2 composerImpl = (q_2) composer;
        if (composerImpl.T(i10 & 1, (i10 & 3) != 2)) {
            // fg.e_2.p() supplies the first argument of h5.a and the nav_back string the second.
            // null, 0L, the composer, 0 and 12 complete the call.
            h5.a(fg.e_2.p(), y_2.Q(composerImpl, R$string.nav_back), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.W();
        }
        return w_2.a;
    }
}

/*
 * Keeps two composable lambdas, each created once at class load and returned through an INSTANCE
 * getter. renderHelpIcon runs the body that calls HelpIcon with the key "shared_tree_settings".
 * renderIcon runs the other body, which calls h5.a and uses no help key. Both bodies use the same
 * $changed gate and fall back to W when it fails.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import h3.g_2;

import ud.Unit;

import v2.c1_2;
import v2.d1_2;
import v2.h5;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$SharedTreeSettingsDialogComposeKt {
    public static final ComposableSingletons$SharedTreeSettingsDialogComposeKt INSTANCE = new ComposableSingletons$SharedTreeSettingsDialogComposeKt();

    /**
     * Made with ComposableDispatch index 10; its number 1140772772 matches the HelpIcon body
     * method and getLambda$1140772772$app_release, which returns it.
     */
    private static he.Function2 lambda$1140772772 = new g_2(new ComposableDispatch(10), false, 1140772772);

    /**
     * Made with ComposableDispatch index 11; its key -630086685 matches the h5.a body that
     * renderIcon calls.
     */
    private static he.Function2 _lambda$_630086685 = new g_2(new ComposableDispatch(11), false, -630086685);

    // Entry points for the dispatching lambda class.
    public static Unit renderIcon(Composer $composer, int $changed) {
        return lambda__630086685$lambda$0($composer, $changed);
    }

    public static Unit renderHelpIcon(Composer $composer, int $changed) {
        return lambda_1140772772$lambda$0($composer, $changed);
    }

    private static final Unit lambda_1140772772$lambda$0(Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // This is the same gate as in the other body: T's second argument is false only when
        // $changed & 3 equals 2, e.g. $changed 6.
        if (composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            HelpIconKt.HelpIcon("shared_tree_settings", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__630086685$lambda$0(Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            // Passes k0.g_2.w(), two nulls, field a of the c1_2 that composerImpl.k returns for
            // d1_2.a, the composer, and the flags 48 and 4.
            h5.a(k0.g_2.w(), null, null, ((c1_2) composerImpl.k(d1_2.a)).a, composerImpl, 48, 4);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    public final he.Function2 getLambda$_630086685$app_release() {
        return _lambda$_630086685;
    }

    /**
     * Returns the HelpIcon lambda, not the h5.a one; the two getters differ only by the sign and
     * digits of the key.
     */
    public final he.Function2 getLambda$1140772772$app_release() {
        return lambda$1140772772;
    }
}

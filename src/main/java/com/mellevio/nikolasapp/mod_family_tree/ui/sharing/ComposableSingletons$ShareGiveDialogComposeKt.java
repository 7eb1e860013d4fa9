/*
 * Keeps one composable lambda, created once when the class loads and handed out through the
 * INSTANCE getter. renderHelpIcon runs the body that calls HelpIcon with the key "share_give", or
 * calls W when the $changed gate fails.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import h3.g_2;

import ud.Unit;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$ShareGiveDialogComposeKt {
    public static final ComposableSingletons$ShareGiveDialogComposeKt INSTANCE = new ComposableSingletons$ShareGiveDialogComposeKt();

    /**
     * Built once at class load and not reassigned by anything here; the number -41310885 appears
     * in the field name, the getter name, the body method name and as the third argument to g_2.
     */
    private static he.Function2 _lambda$_41310885 = new g_2(new ComposableDispatch(9), false, -41310885);

    // Entry point for the dispatching lambda class.
    public static Unit renderHelpIcon(Composer $composer, int $changed) {
        return lambda__41310885$lambda$0($composer, $changed);
    }

    private static final Unit lambda__41310885$lambda$0(Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // The HelpIcon call runs only when T returns true. T's second argument is false exactly
        // when the two low bits of $changed equal 2, e.g. $changed 2 gives false while 0, 1 or 3
        // give true.
        if (composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            HelpIconKt.HelpIcon("share_give", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    public final he.Function2 getLambda$_41310885$app_release() {
        return _lambda$_41310885;
    }
}

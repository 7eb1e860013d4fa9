/*
 * Keeps one composable lambda, made once at class load and handed out through the INSTANCE getter.
 * renderHelpIcon runs the body that calls HelpIcon with the key "takeover", and calls W instead
 * when the $changed gate fails.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import h3.g_2;

import ud.Unit;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$TakeOverDialogComposeKt {
    public static final ComposableSingletons$TakeOverDialogComposeKt INSTANCE = new ComposableSingletons$TakeOverDialogComposeKt();

    /**
     * Made with ComposableDispatch index 12 and key -1660913763; the same number names the getter
     * and the body method.
     */
    private static he.Function2 _lambda$_1660913763 = new g_2(new ComposableDispatch(12), false, -1660913763);

    // Entry point for the dispatching lambda class.
    public static Unit renderHelpIcon(Composer $composer, int $changed) {
        return lambda__1660913763$lambda$0($composer, $changed);
    }

    private static final Unit lambda__1660913763$lambda$0(Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // A $changed whose two low bits are 2, e.g. 6 (binary 110), makes T's second argument
        // false; any other low-bit pattern makes it true.
        if (composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            HelpIconKt.HelpIcon("takeover", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    public final he.Function2 getLambda$_1660913763$app_release() {
        return _lambda$_1660913763;
    }
}

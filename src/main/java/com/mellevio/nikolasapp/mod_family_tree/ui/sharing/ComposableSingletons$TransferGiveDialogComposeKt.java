/*
 * Keeps one composable lambda, made once at class load and handed out through the INSTANCE getter.
 * renderHelpIcon runs the body that calls HelpIcon with the key "transfer_give", and calls W
 * instead when the $changed gate fails.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import h3.g_2;

import ud.Unit;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$TransferGiveDialogComposeKt {
    public static final ComposableSingletons$TransferGiveDialogComposeKt INSTANCE = new ComposableSingletons$TransferGiveDialogComposeKt();

    /**
     * Made with ComposableDispatch index 13 and key -802536947; the same number names the getter
     * and the body method.
     */
    private static he.Function2 _lambda$_802536947 = new g_2(new ComposableDispatch(13), false, -802536947);

    // Entry point for the dispatching lambda class.
    public static Unit renderHelpIcon(Composer $composer, int $changed) {
        return lambda__802536947$lambda$0($composer, $changed);
    }

    private static final Unit lambda__802536947$lambda$0(Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        // Runs only when T returns true. For example, $changed 10 (binary 1010) has low bits 2,
        // which makes T's second argument false.
        if (composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            HelpIconKt.HelpIcon("transfer_give", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    public final he.Function2 getLambda$_802536947$app_release() {
        return _lambda$_802536947;
    }
}

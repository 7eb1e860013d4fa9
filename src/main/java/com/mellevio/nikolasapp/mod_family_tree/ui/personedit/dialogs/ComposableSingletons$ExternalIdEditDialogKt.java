/*
 * Holds one shared composable lambda, built once at class load from SingletonComposableFactory(7)
 * with a fixed key, and returned by its getter on every call. Its private body calls
 * HelpIconKt.HelpIcon with the key "person_documents", and helpIcon forwards the composer and
 * flags to that body unchanged.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import app.personedit.SingletonComposableFactory;

import runtime.ComposableLambdaImpl;

import functions.Function2;

import core.UnitValue;

import composition.Composer;
import composition.ComposerImpl;

public final class ComposableSingletons$ExternalIdEditDialogKt {
    public static final ComposableSingletons$ExternalIdEditDialogKt INSTANCE = new ComposableSingletons$ExternalIdEditDialogKt();
    private static Function2 lambda1267465800 = new ComposableLambdaImpl(new SingletonComposableFactory(7), false, 1267465800);

    // Entry point used by the lambda adapter to run the private body below.
    public static UnitValue helpIcon(Composer composer, int i) {
        return lambda_1267465800$lambda$0(composer, i);
    }

    private static final UnitValue lambda_1267465800$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // As in the other bodies, the icon is emitted only when shouldExecute agrees; otherwise
        // the composer skips to the end of its group.
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            HelpIconKt.HelpIcon("person_documents", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    public final Function2 getLambda$1267465800$app_release() {
        return lambda1267465800;
    }
}

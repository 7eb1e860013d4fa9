/*
 * Holds one composable block, built once into a static ComposableLambdaImpl field with key
 * 1090855077 and returned by getLambda$1090855077. Its body shows HelpIcon for the
 * "tree_print_options" key, or calls skipToGroupEnd when T returns false.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import h3.ComposableLambdaImpl;

import he.Function2;

import lambdas.ContentLambda;

import ud.Unit;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$PrintOptionsDialogKt {

    public static final ComposableSingletons$PrintOptionsDialogKt INSTANCE = new ComposableSingletons$PrintOptionsDialogKt();

    private static Function2 printOptionsHelpIconLambda = new ComposableLambdaImpl(new ContentLambda(29), false, 1090855077);

    public static Unit invokePrintOptionsHelpIconLambda(Composer composer, int changed) {
        return printOptionsHelpIconLambda$lambda$0(composer, changed);
    }

    private static final Unit printOptionsHelpIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // (changed & 3) != 2 is false only for a low-bit pair of binary 10, such as changed = 2;
        // only then may T let the body skip.
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            HelpIconKt.HelpIcon("tree_print_options", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$1090855077$app_release() {
        return printOptionsHelpIconLambda;
    }
}

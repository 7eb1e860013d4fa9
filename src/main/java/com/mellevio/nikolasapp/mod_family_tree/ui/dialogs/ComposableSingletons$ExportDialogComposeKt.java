/*
 * Holds one composable block, built once into a static ComposableLambdaImpl field with key
 * -1215496968 and returned by getLambda$_1215496968. Its body shows HelpIcon for the
 * "gedcom_export" key, or calls skipToGroupEnd when T reports that the run may be skipped.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import h3.ComposableLambdaImpl;

import he.Function2;

import lambdas.ContentLambda;

import ud.Unit;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$ExportDialogComposeKt {

    public static final ComposableSingletons$ExportDialogComposeKt INSTANCE = new ComposableSingletons$ExportDialogComposeKt();

    private static Function2 gedcomExportHelpIconLambda = new ComposableLambdaImpl(new ContentLambda(20), false, -1215496968);

    public static Unit invokeGedcomExportHelpIconLambda(Composer composer, int changed) {
        return gedcomExportHelpIconLambda$lambda$0(composer, changed);
    }

    private static final Unit gedcomExportHelpIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // Passes null for both middle arguments and 6, 6 as the trailing ints, the same call
            // shape as the other help-icon blocks in this package.
            HelpIconKt.HelpIcon("gedcom_export", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_1215496968$app_release() {
        return gedcomExportHelpIconLambda;
    }
}

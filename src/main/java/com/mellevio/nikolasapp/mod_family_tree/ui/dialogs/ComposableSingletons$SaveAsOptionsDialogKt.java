/*
 * Holds four composable blocks: a help icon for "tree_save_as", a settings tab label, an icon from
 * y_2.D() and a copy-to-clipboard button label. Unlike most sibling classes, the three
 * two-argument blocks wrap ComposeLambda2 instances, indices 0 to 2, while the button wraps
 * RowScopeLambda(29). Each block is built once into a static field and run through a static invoke
 * method that forwards to a private body. Each body either emits its call or calls skipToGroupEnd
 * when T returns false.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import app.ui.adapters.ComposeLambda2;

import fg.y_2;

import h3.ComposableLambdaImpl;

import he.Function2;
import he.Function3;

import ie.Intrinsics;

import scopes.RowScopeLambda;

import ud.Unit;

import v2.gb_2;
import v2.h5;

import x1.RowScope;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$SaveAsOptionsDialogKt {

    public static final ComposableSingletons$SaveAsOptionsDialogKt INSTANCE = new ComposableSingletons$SaveAsOptionsDialogKt();

    /**
     * Key 1090838538 differs by only a small amount from PrintOptions' 1090855077; the two are
     * separate blocks with different help keys.
     */
    private static Function2 saveAsHelpIconLambda = new ComposableLambdaImpl(new ComposeLambda2(0), false, 1090838538);

    private static Function2 tabSettingsLabelLambda = new ComposableLambdaImpl(new ComposeLambda2(1), false, -755064395);

    private static Function3 copyToClipboardButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(29), false, -2134630904);

    private static Function2 saveAsIconLambda = new ComposableLambdaImpl(new ComposeLambda2(2), false, -679178584);

    public static Unit invokeCopyToClipboardButtonLambda(RowScope outlinedButton, Composer composer, int changed) {
        return copyToClipboardButtonLambda$lambda$0(outlinedButton, composer, changed);
    }

    public static Unit invokeSaveAsHelpIconLambda(Composer composer, int changed) {
        return saveAsHelpIconLambda$lambda$0(composer, changed);
    }

    public static Unit invokeSaveAsIconLambda(Composer composer, int changed) {
        return saveAsIconLambda$lambda$0(composer, changed);
    }

    public static Unit invokeTabSettingsLabelLambda(Composer composer, int changed) {
        return tabSettingsLabelLambda$lambda$0(composer, changed);
    }

    private static final Unit copyToClipboardButtonLambda$lambda$0(RowScope outlinedButton, Composer composer, int changed) {
        // Checked as "$this$OutlinedButton", although the receiver is not read afterward.
        Intrinsics.checkNotNullParameter(outlinedButton, "$this$OutlinedButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            // Shows the save_as_quality_copy_clipboard string with no style, so it ends with
            // 262142.
            gb_2.b(y_2.Q(composerImpl, R.string.save_as_quality_copy_clipboard), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit saveAsHelpIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            HelpIconKt.HelpIcon("tree_save_as", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit saveAsIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // No description is given; the first flag is 48, matching the other undescribed icons
            // in this package.
            h5.a(y_2.D(), null, null, 0L, composerImpl, 48, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit tabSettingsLabelLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // Plain label with the save_as_tab_settings string, using the two-bit skip test.
            gb_2.b(y_2.Q(composerImpl, R.string.save_as_tab_settings), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters spell keys as before: getLambda$_2134630904 returns the block keyed -2134630904.
     */
    public final Function3 getLambda$_2134630904$app_release() {
        return copyToClipboardButtonLambda;
    }

    public final Function2 getLambda$_755064395$app_release() {
        return tabSettingsLabelLambda;
    }

    public final Function2 getLambda$1090838538$app_release() {
        return saveAsHelpIconLambda;
    }
}

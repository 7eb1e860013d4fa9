/*
 * Holds three composable blocks: a help icon for the "tree_roll_print" key, a remove label for a
 * text button and an add label for a button. Each is built once into a static ComposableLambdaImpl
 * field, returned by a getter that spells its key, and run through a static invoke method that
 * forwards to a private body. The two button bodies take a RowScope receiver, check it for null
 * and use the (changed & 17) != 16 skip test, while the help icon uses (changed & 3) != 2.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIconKt;

import fg.y_2;

import h3.ComposableLambdaImpl;

import he.Function2;
import he.Function3;

import ie.Intrinsics;

import lambdas.ContentLambda;

import scopes.RowScopeLambda;

import ud.Unit;

import v2.gb_2;

import x1.RowScope;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$PlotterPreviewDialogKt {

    public static final ComposableSingletons$PlotterPreviewDialogKt INSTANCE = new ComposableSingletons$PlotterPreviewDialogKt();

    private static Function2 rollPrintHelpIconLambda = new ComposableLambdaImpl(new ContentLambda(28), false, -1956244409);

    /**
     * RowScopeLambda(27) goes with the remove button and 28 with the add button, the opposite of
     * their invoke-method order.
     */
    private static Function3 removeButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(27), false, 494205496);

    private static Function3 addButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(28), false, -1229216500);

    public static Unit invokeRemoveButtonLambda(RowScope textButton, Composer composer, int changed) {
        return removeButtonLambda$lambda$0(textButton, composer, changed);
    }

    public static Unit invokeAddButtonLambda(RowScope button, Composer composer, int changed) {
        return addButtonLambda$lambda$0(button, composer, changed);
    }

    public static Unit invokeRollPrintHelpIconLambda(Composer composer, int changed) {
        return rollPrintHelpIconLambda$lambda$0(composer, changed);
    }

    /**
     * Checked as "$this$Button"; shows the btn_add string with null in the style slot.
     */
    private static final Unit addButtonLambda$lambda$0(RowScope button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(button, "$this$Button");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_add), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Checked as "$this$TextButton"; shows the action_remove string. It runs only when bit 4 of
     * changed is clear or bit 0 is set.
     */
    private static final Unit removeButtonLambda$lambda$0(RowScope textButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.action_remove), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit rollPrintHelpIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // Same HelpIcon call shape as the other help blocks: the key string, two nulls, then
            // 6, 6.
            HelpIconKt.HelpIcon("tree_roll_print", null, null, composerImpl, 6, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$_1229216500$app_release() {
        return addButtonLambda;
    }

    public final Function2 getLambda$_1956244409$app_release() {
        return rollPrintHelpIconLambda;
    }

    public final Function3 getLambda$494205496$app_release() {
        return removeButtonLambda;
    }
}

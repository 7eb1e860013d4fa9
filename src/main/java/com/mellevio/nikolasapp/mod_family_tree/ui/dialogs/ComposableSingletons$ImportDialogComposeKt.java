/*
 * Holds six composable blocks: three row-scoped button labels (back, cancel and continue to
 * preview) and three plain blocks (a summary tab label, a text filter label and a dropdown icon).
 * Each block is built once into a static ComposableLambdaImpl field, returned by a getter that
 * spells its key, and run through a static invoke method that forwards to a private body. Every
 * body passes changed & 1 and a skip test to T and calls skipToGroupEnd when T returns false. All
 * text labels here leave the style slot null and end with 262142, unlike the styled labels of the
 * add-tree blocks.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import h3.ComposableLambdaImpl;

import he.Function2;
import he.Function3;

import ie.Intrinsics;

import lambdas.ContentLambda;

import scopes.RowScopeLambda;

import ud.Unit;

import v2.gb_2;
import v2.h5;

import x1.RowScope;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$ImportDialogComposeKt {

    public static final ComposableSingletons$ImportDialogComposeKt INSTANCE = new ComposableSingletons$ImportDialogComposeKt();

    /**
     * RowScopeLambda indices 22, 23 and 24 belong to cancel, back and continue in that order, so
     * index order does not follow field order.
     */
    private static Function3 backButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(23), false, 1826895393);

    private static Function3 cancelButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(22), false, 1982016376);

    private static Function3 continuePreviewButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(24), false, -1140340588);

    /**
     * ContentLambda indices 21 to 23 go to the tab, filter and dropdown blocks in the order the
     * fields are declared.
     */
    private static Function2 tabSummaryLabelLambda = new ComposableLambdaImpl(new ContentLambda(21), false, -189154349);

    private static Function2 textFilterLabelLambda = new ComposableLambdaImpl(new ContentLambda(22), false, -1244723871);

    private static Function2 dropdownIconLambda = new ComposableLambdaImpl(new ContentLambda(23), false, -1502428546);

    public static Unit invokeTextFilterLabelLambda(Composer composer, int changed) {
        return textFilterLabelLambda$lambda$0(composer, changed);
    }

    public static Unit invokeDropdownIconLambda(Composer composer, int changed) {
        return dropdownIconLambda$lambda$0(composer, changed);
    }

    public static Unit invokeTabSummaryLabelLambda(Composer composer, int changed) {
        return tabSummaryLabelLambda$lambda$0(composer, changed);
    }

    public static Unit invokeBackButtonLambda(RowScope textButton, Composer composer, int changed) {
        return backButtonLambda$lambda$0(textButton, composer, changed);
    }

    public static Unit invokeContinuePreviewButtonLambda(RowScope button, Composer composer, int changed) {
        return continuePreviewButtonLambda$lambda$0(button, composer, changed);
    }

    public static Unit invokeCancelButtonLambda(RowScope textButton, Composer composer, int changed) {
        return cancelButtonLambda$lambda$0(textButton, composer, changed);
    }

    private static final Unit backButtonLambda$lambda$0(RowScope textButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // (changed & 17) != 16 is false only when bit 4 is set and bit 0 is clear; for example
        // changed = 16 may skip, and changed = 17 forces a run.
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_back), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit cancelButtonLambda$lambda$0(RowScope textButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Only its null check, under "$this$Button" instead of "$this$TextButton", sets this body
     * apart in shape from the text-button bodies.
     */
    private static final Unit continuePreviewButtonLambda$lambda$0(RowScope button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(button, "$this$Button");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            gb_2.b(y_2.Q(composerImpl, R.string.btn_continue_to_preview), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit dropdownIconLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            // Passes the value from fg.g_2.w() and the dropdown-open description to h5.a, with
            // null and 0L in the middle and 0, 12 as the flags.
            h5.a(fg.g_2.w(), y_2.Q(composerImpl, R.string.content_desc_dropdown_open), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit tabSummaryLabelLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.tab_summary), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Plain label with the text filter string; it follows the same skip test as the other
     * two-argument bodies.
     */
    private static final Unit textFilterLabelLambda$lambda$0(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 3) != 2)) {
            gb_2.b(y_2.Q(composerImpl, R.string.label_text_filter), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters return the blocks by key: getLambda$_1140340588 returns the continue-to-preview
     * block keyed -1140340588.
     */
    public final Function3 getLambda$_1140340588$app_release() {
        return continuePreviewButtonLambda;
    }

    public final Function2 getLambda$_1244723871$app_release() {
        return textFilterLabelLambda;
    }

    public final Function2 getLambda$_1502428546$app_release() {
        return dropdownIconLambda;
    }

    public final Function2 getLambda$_189154349$app_release() {
        return tabSummaryLabelLambda;
    }

    public final Function3 getLambda$1826895393$app_release() {
        return backButtonLambda;
    }

    public final Function3 getLambda$1982016376$app_release() {
        return cancelButtonLambda;
    }
}

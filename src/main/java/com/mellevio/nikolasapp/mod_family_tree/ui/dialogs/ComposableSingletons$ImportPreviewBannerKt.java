/*
 * Holds two row-scoped button contents, a cancel-import label and a confirm-import row of check
 * icon, gap and label. Both are built once as static ComposableLambdaImpl fields, returned by
 * getters that spell their keys, and run through static invoke methods that forward to private
 * bodies. The confirm body uses fixed sizes rather than dimension resources.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.R;

import fg.y_2;

import h3.ComposableLambdaImpl;

import he.Function3;

import ie.Intrinsics;

import scopes.RowScopeLambda;

import ud.Unit;

import v2.gb_2;
import v2.h5;
import v2.xb_2;
import v2.yb;

import x1.RowScope;
import x1.n1_2;

import z2.Composer;
import z2.ComposerImpl;

import z3.Painter;

public final class ComposableSingletons$ImportPreviewBannerKt {

    public static final ComposableSingletons$ImportPreviewBannerKt INSTANCE = new ComposableSingletons$ImportPreviewBannerKt();

    private static Function3 cancelImportButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(25), false, 1298342315);

    private static Function3 confirmImportButtonLambda = new ComposableLambdaImpl(new RowScopeLambda(26), false, -1844857186);

    public static Unit invokeCancelImportButtonLambda(RowScope textButton, Composer composer, int changed) {
        return cancelImportButtonLambda$lambda$0(textButton, composer, changed);
    }

    public static Unit invokeConfirmImportButtonLambda(RowScope button, Composer composer, int changed) {
        return confirmImportButtonLambda$lambda$0(button, composer, changed);
    }

    private static final Unit cancelImportButtonLambda$lambda$0(RowScope textButton, Composer composer, int changed) {
        // The receiver is checked for null before the composer is used, although the body never
        // reads it.
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            // The cancel-import label takes field m of the provided xb_2 as its style, which is
            // why the last int is 131070.
            gb_2.b(y_2.Q(composerImpl, R.string.action_cancel_import), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.consume(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit confirmImportButtonLambda$lambda$0(RowScope button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(button, "$this$Button");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(changed & 1, (changed & 17) != 16)) {
            // Runs three calls in fixed order: the check icon, x1.b_2.f, then the confirm label.
            Painter painterResource = fg.e_2.x(R.drawable.ic_check, composerImpl, 0);
            n3.o_2 companion = n3.o_2.a;
            // The 18 passed to n1_2.p and the 4 passed to n1_2.t below are literals, so changes to
            // the dimension resources the sibling buttons read do not affect this row; the icon
            // flag int is 440.
            h5.b(painterResource, null, n1_2.p(companion, 18), 0L, composerImpl, 440, 8);
            x1.b_2.f(n1_2.t(companion, 4), composerImpl);
            gb_2.b(y_2.Q(composerImpl, R.string.action_confirm_import), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((xb_2) composerImpl.consume(yb.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getLambda$_1844857186$app_release() {
        return confirmImportButtonLambda;
    }

    public final Function3 getLambda$1298342315$app_release() {
        return cancelImportButtonLambda;
    }
}

/*
 * Holds three prebuilt composable lambdas for the version history dialog: the backup tab label,
 * the restore tab label and the restore confirmation body. The static initializer wraps a dispatch
 * object in g_2 with a fixed integer for each, and the getters return those same instances on
 * every call. The dispatch classes call the public entry points, which forward to private bodies
 * that each emit one localized text or skip.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory;

import app.callbacks.ComposableDispatch;

import app.dispatch4.ScopedComposableDispatch;

import com.mellevio.nikolasapp.R$string;

import fg.y_2;

import h3.g_2;

import he.Function2;
import he.Function3;

import ie.Intrinsics;

import ud.Unit;

import v2.gb_2;
import v2.xb_2;
import v2.yb;

import x1.u_2;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$TreeVersionHistoryDialogComposeKt {
    public static final ComposableSingletons$TreeVersionHistoryDialogComposeKt INSTANCE = new ComposableSingletons$TreeVersionHistoryDialogComposeKt();
    private static Function2 backupTabLambda;
    private static Function2 restoreTabLambda;
    private static Function3 restoreConfirmLambda;

    static {
        ComposableDispatch dispatch = new ComposableDispatch(17);
        backupTabLambda = new g_2(dispatch, false, -1292750009);
        ComposableDispatch dispatch2 = new ComposableDispatch(18);
        restoreTabLambda = new g_2(dispatch2, false, 172778800);
        ScopedComposableDispatch invoker = new ScopedComposableDispatch(7);
        restoreConfirmLambda = new g_2(invoker, false, 1549629728);
    }

    // Entry points invoked by the lambda dispatch classes.
    public static Unit restoreTabContent(Composer composer, int changed) {
        return restoreTabContentBody(composer, changed);
    }

    public static Unit restoreConfirmContent(u_2 scope, Composer composer, int changed) {
        return restoreConfirmContentBody(scope, composer, changed);
    }

    public static Unit backupTabContent(Composer composer, int changed) {
        return backupTabContentBody(composer, changed);
    }

    private static final Unit restoreConfirmContentBody(u_2 scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$StandardFormDialog");
        // Unlike the tab bodies, this one tests bits 0x10 and 0x1. For changed = 16, 16 != 16 is
        // false, so nothing needs rendering; changed = 17 or 0 gives true.
        boolean needsRender = (changed & 0x11) != 16;
        int changedBit = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        // T decides from the low bit and needsRender whether to emit. When it returns false, W is
        // called instead and no text is produced.
        if (impl.T(changedBit, needsRender)) {
            // The text is the confirm body string. The only other non-default argument is the k
            // field of the value the composer returns for yb.a.
            gb_2.b(y_2.Q(impl, R$string.version_restore_confirm_body), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0,
                    ((xb_2) impl.k(yb.a)).k,
                    impl, 0, 0, 131070);
        } else {
            impl.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit restoreTabContentBody(Composer composer, int changed) {
        // For the tabs only the low two bits matter: changed = 2 gives needsRender false, while 0,
        // 1 or 3 give true.
        boolean needsRender = (changed & 3) != 2;
        int changedBit = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.T(changedBit, needsRender)) {
            gb_2.b(y_2.Q(impl, R$string.version_tab_restore), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    impl, 0, 0, 262142);
        } else {
            impl.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit backupTabContentBody(Composer composer, int changed) {
        boolean needsRender = (changed & 3) != 2;
        int changedBit = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.T(changedBit, needsRender)) {
            // Same call shape as the restore tab; only the string resource differs.
            gb_2.b(y_2.Q(impl, R$string.version_tab_backup), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    impl, 0, 0, 262142);
        } else {
            impl.W();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getBackupTabLambda() {
        return backupTabLambda;
    }

    public final Function3 getRestoreConfirmLambda() {
        return restoreConfirmLambda;
    }

    public final Function2 getRestoreTabLambda() {
        return restoreTabLambda;
    }
}

/*
 * Supplies a composition local for the dialog's SnackbarHostState and a remembered DialogMessage.
 * rememberDialogMessage reads the host state from that local when bit 0 of i2 is set and takes the
 * Android Context from LocalContext. It remembers one CoroutineScope, then keeps one DialogMessage
 * in the slot table, rebuilding it when the context, host state or scope changes. Its two
 * rememberedValue reads must happen in the same order on every composition.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.familytree.deferred.ImportDefaultsTask;

import ue.CoroutineScope;

import v2.SnackbarHostState;

import z2.Composer;
import z2.ComposerImpl;
import z2.ProvidableCompositionLocal;
import z2.StaticProvidableCompositionLocal;
import z2.e_2;
import z2.l_2;
import z2.s_2;

public abstract class DialogMessageKt {
    private static final ProvidableCompositionLocal LocalDialogSnackbar = new StaticProvidableCompositionLocal(new ImportDefaultsTask(27));

    public static final ProvidableCompositionLocal getLocalDialogSnackbar() {
        return LocalDialogSnackbar;
    }

    public static SnackbarHostState defaultDialogSnackbar() {
        return LocalDialogSnackbar$lambda$0();
    }

    private static final SnackbarHostState LocalDialogSnackbar$lambda$0() {
        // defaultDialogSnackbar returns this, so a caller relying on it gets no host state.
        return null;
    }

    public static final DialogMessage rememberDialogMessage(SnackbarHostState snackbarHostState, Composer composer, int i, int i2) {
        boolean z = true;
        if ((i2 & 1) != 0) {
            snackbarHostState = (SnackbarHostState) ((ComposerImpl) composer).consume(LocalDialogSnackbar);
        }
        StaticProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.LocalContext;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Context context = (Context) composerImpl.consume(localContext);
        Object remembered = composerImpl.rememberedValue();
        e_2 empty = l_2.a;
        if (remembered == empty) {
            remembered = s_2.p(composerImpl);
            composerImpl.updateRememberedValue(remembered);
        }
        CoroutineScope coroutineScope = (CoroutineScope) remembered;
        // The host state counts as changed when (i & 6) equals 4, or when (i & 0xe) ^ 6 exceeds 4
        // and changed reports a difference. For example, i = 4 gives true without calling changed,
        // while i = 0 gives 6 and defers to changed(snackbarHostState).
        boolean invalid = composerImpl.changed(context)
                | (((i & 0xe ^ 6) <= 4 || !composerImpl.changed(snackbarHostState)) && (i & 6) != 4 ? false : z)
                | composerImpl.changed(coroutineScope);
        Object remembered2 = composerImpl.rememberedValue();
        if (invalid || remembered2 == empty) {
            remembered2 = new DialogMessage(context, snackbarHostState, coroutineScope);
            composerImpl.updateRememberedValue(remembered2);
        }
        return (DialogMessage) remembered2;
    }
}

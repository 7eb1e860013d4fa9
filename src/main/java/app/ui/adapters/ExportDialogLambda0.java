/*
 * Captures four values and, when invoked with no arguments, passes all four to one of two export
 * dialog handlers chosen by kind. Both handlers receive the same values in the same order.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;

import he.a_2;

import o4.m2_2;

import z2.x0_2;

public final class ExportDialogLambda0 implements a_2 {
    public final int kind;
    public final m2_2 dialogState;
    public final s3.k scope;
    public final DebugLogger logger;
    /**
     * Stored from the constructor's mutableState parameter and passed last to either handler.
     */
    public final x0_2 options;

    public ExportDialogLambda0(m2_2 dialogState, s3.k scope, DebugLogger debugLogger, x0_2 mutableState, int i) {
        this.kind = i;
        this.dialogState = dialogState;
        this.scope = scope;
        this.logger = debugLogger;
        this.options = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 calls onFileNameDone. Every other kind, not only 1, calls
                // onFolderNameDone.
                return ExportDialogComposeKt.onFileNameDone(this.dialogState, this.scope, this.logger, this.options);
            default:
                return ExportDialogComposeKt.onFolderNameDone(this.dialogState, this.scope, this.logger, this.options);
        }
    }
}

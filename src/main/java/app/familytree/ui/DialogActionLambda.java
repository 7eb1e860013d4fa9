/*
 * Wraps one of two person-edit picker actions as a no-argument callback. It holds a logger, an
 * image picker state and two state holders given at construction, and on each invoke it passes
 * them unchanged to createPickerRow when index is 0 or to createPickerAction otherwise.
 */
package app.familytree.ui;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;

import he.Function0;

import z2.MutableState;

public final class DialogActionLambda implements Function0 {
    // Selects which action this instance runs.
    public final int index;
    public final DebugLogger logger;
    public final ImagePickerState state;
    public final MutableState onConfirm;
    public final MutableState onDismiss;

    public DialogActionLambda(DebugLogger logger, ImagePickerState state, MutableState onConfirm, MutableState onDismiss, int index) {
        this.index = index;
        this.logger = logger;
        this.state = state;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return PersonEditDialogComposeKt.createPickerRow(this.logger, this.state, this.onConfirm, this.onDismiss);
            // Taken for every index except 0, so an unexpected index quietly runs
            // createPickerAction.
            default:
                return PersonEditDialogComposeKt.createPickerAction(this.logger, this.state, this.onConfirm, this.onDismiss);
        }
    }

}

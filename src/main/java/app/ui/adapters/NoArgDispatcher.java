package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;

import he.a_2;

import z2.w0_2;

/**
 * Parameterless callback of the import dialog acting on a captured state; {@code kind} selects the action.
 */
public final class NoArgDispatcher implements a_2 {
    public final int kind;
    public final w0_2 state;

    public NoArgDispatcher(w0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 decreases the captured value; every other kind, not just 1, increases it.
        switch (this.kind) {
            case 0:
                return ImportDialogComposeKt.decreaseValue(this.state);
            default:
                return ImportDialogComposeKt.increaseValue(this.state);
        }
    }
}

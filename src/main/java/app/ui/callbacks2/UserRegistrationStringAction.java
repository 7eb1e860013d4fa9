/*
 * Passes one String, with a held callback, a data adapter and two held states, to one of two
 * static registration handlers on UserRegistrationDialogComposeKt. The id fixed at construction
 * picks the handler.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;

import he.c_2;

import z2.x0_2;

/**
 * One-argument callback taking a {@link String} that delegates to static methods on
 * {@link UserRegistrationDialogComposeKt}.
 */
public final class UserRegistrationStringAction implements c_2 {
    public final int id;
    public final c_2 function1;
    public final CoreDataAdapter dataAdapter;
    public final x0_2 firstState;
    public final x0_2 secondState;

    public UserRegistrationStringAction(c_2 function1, CoreDataAdapter coreDataAdapter, x0_2 mutableState, x0_2 mutableState2, int i) {
        this.id = i;
        this.function1 = function1;
        this.dataAdapter = coreDataAdapter;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 calls submitRegistration and any other id calls onRegisterSubmit. Both receive the
        // held values in the same order with the String last, and a non-String argument throws
        // ClassCastException.
        return switch (id) {
            case 0 -> UserRegistrationDialogComposeKt.submitRegistration(function1, dataAdapter, firstState, secondState, (String) obj);
            default -> UserRegistrationDialogComposeKt.onRegisterSubmit(function1, dataAdapter, firstState, secondState, (String) obj);
        };
    }
}

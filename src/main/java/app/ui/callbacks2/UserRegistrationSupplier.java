/*
 * Captures a Context, a no-argument callback and three states so that a later no-argument call can
 * run one of two static functions on UserRegistrationDialogComposeKt with them.
 */
package app.ui.callbacks2;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;

import he.a_2;

import z2.x0_2;

/**
 * No-argument callback that delegates to static methods on
 * {@link UserRegistrationDialogComposeKt}.
 */
public final class UserRegistrationSupplier implements a_2 {
    public final int id;
    public final Context context;
    public final a_2 function0;
    public final x0_2 firstState;
    public final x0_2 secondState;
    public final x0_2 thirdState;

    public UserRegistrationSupplier(Context context, a_2 function0, x0_2 mutableState, x0_2 mutableState2, x0_2 mutableState3, int i) {
        this.id = i;
        this.context = context;
        this.function0 = function0;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke() {
        // Id 0 runs renderLoginButton and every other id runs buildSubmitAction. Both take the
        // five held values in constructor order, with the three states in the order they were
        // given.
        return switch (id) {
            case 0 -> UserRegistrationDialogComposeKt.renderLoginButton(context, function0, firstState, secondState, thirdState);
            default -> UserRegistrationDialogComposeKt.buildSubmitAction(context, function0, firstState, secondState, thirdState);
        };
    }
}

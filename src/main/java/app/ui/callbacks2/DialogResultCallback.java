/*
 * Routes one incoming value, together with a held callback and three held states, to a static
 * handler in one of two compose files chosen by the construction id.
 */
package app.ui.callbacks2;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;

import he.c_2;

import z2.x0_2;

/**
 * One-argument callback that delegates to static methods on two host compose files.
 */
public final class DialogResultCallback implements c_2 {
    public final int id;
    public final c_2 function1;
    public final x0_2 firstState;
    public final x0_2 secondState;
    public final x0_2 thirdState;

    public DialogResultCallback(c_2 function1, x0_2 mutableState, x0_2 mutableState2, x0_2 mutableState3, int i) {
        this.id = i;
        this.function1 = function1;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 expects a Bitmap and calls onPortraitReceived, while any other id expects a String
        // and calls bindTokenInput. The caller's id must match the argument type, or the cast
        // throws ClassCastException.
        return switch (id) {
            case 0 -> PortraitConfigDialogComposeKt.onPortraitReceived(function1, firstState, secondState, thirdState, (Bitmap) obj);
            default -> UserRegistrationDialogComposeKt.bindTokenInput(function1, firstState, secondState, thirdState, (String) obj);
        };
    }
}

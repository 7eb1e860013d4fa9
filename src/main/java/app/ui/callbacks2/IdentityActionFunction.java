/*
 * Wraps the three identity selection handlers of the super-admin dialog as one-argument callbacks.
 * Each instance captures preferences, a callback, a Context, a no-argument callback and two state
 * holders. When invoked with an IdentityItem, it passes all six plus the item to the handler
 * chosen by kind.
 */
package app.ui.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.IdentityItem;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import z2.x0_2;

public final class IdentityActionFunction implements Function1 {
    public final Function1 Function1;
    public final SharedPreferences SharedPreferences;
    public final Context after;
    public final int kind;
    public final Function0 name;
    public final x0_2 start;
    public final x0_2 secondState;

    /**
     * The selector is the last constructor parameter; every other argument is kept as given for
     * the handler call.
     */
    public IdentityActionFunction(SharedPreferences sharedPreferences, Function1 function1, Context context, Function0 function0, x0_2 mutableState, x0_2 mutableState2, int i) {
        this.kind = i;
        this.SharedPreferences = sharedPreferences;
        this.Function1 = function1;
        this.after = context;
        this.name = function0;
        this.start = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 handles a test identity, kind 1 a supported identity, and any other value a
        // recent identity. All three receive the same six captured values, in the same order as
        // the constructor, followed by the cast item.
        switch (this.kind) {
            case 0:
                return SuperAdminDialogComposeKt.onTestIdentitySelected(this.SharedPreferences, this.Function1, this.after, this.name, this.start, this.secondState, (IdentityItem) obj);
            case 1:
                return SuperAdminDialogComposeKt.onSupportedIdentitySelected(this.SharedPreferences, this.Function1, this.after, this.name, this.start, this.secondState, (IdentityItem) obj);
            default:
                return SuperAdminDialogComposeKt.onRecentIdentitySelected(this.SharedPreferences, this.Function1, this.after, this.name, this.start, this.secondState, (IdentityItem) obj);
        }
    }
}

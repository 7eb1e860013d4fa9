/*
 * Holds the arguments for one of two composable restart functions and calls it when invoked with a
 * composer and an integer: kind 0 selects the add-button restart, and any other kind selects the
 * relationship-edit dialog restart. value, enabled, changed and defaults pass through unchanged in
 * the same positions for both, while callback and target are cast to the types the chosen function
 * takes.
 */
package app.compose3;

import com.mellevio.nikolasapp.mod_core.ui.compose.buttons.M3AddButtonKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;

import androidx.lifecycle.LifecycleOwner;

import base.Function;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import drawing.DrawRequest;

import runtime.Composer;

public final class DialogComposeLambda implements Function2 {

    // Selects which composable invoke() restarts.
    public final int kind;

    public final int value;

    /**
     * Must be a Function0 when kind is 0 and a Function1 otherwise; a mismatch surfaces as
     * ClassCastException only when invoke() runs, not at construction.
     */
    public final Function callback;

    /**
     * DrawRequest for kind 0 and LifecycleOwner otherwise, under the same cast rule as callback.
     */
    public final Object target;

    public final boolean enabled;

    public final int changed;

    public final int defaults;

    public DialogComposeLambda(int value, Function callback, Object target, boolean enabled, int changed, int defaults, int kind) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
        this.target = target;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * obj must be the Composer and obj2 a boxed Integer; a null obj2 fails on unboxing before
     * either restart is reached.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.callback;
                DrawRequest drawRequest = (DrawRequest) this.target;
                composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return M3AddButtonKt.restartAddButton(this.value, function0, drawRequest, this.enabled, this.changed, this.defaults, composer, intValue);
            default:
                Function1 function1 = (Function1) this.callback;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.target;
                composer = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return RelationshipEditDialogComposeKt.restartRelationshipEditDialog(this.value, function1, lifecycleOwner, this.enabled, this.changed, this.defaults, composer, intValue2);
        }
    }
}

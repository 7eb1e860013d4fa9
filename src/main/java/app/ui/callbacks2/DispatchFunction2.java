/*
 * Adapts Kotlin's two-argument callback type to two composable tab renderers, passing each a
 * Composer and an int together with a list and a state holder captured at construction. The kind
 * chooses which renderer runs, and both receive the same captured values in the same order.
 */
package app.ui.callbacks2;

import androidx.compose.runtime.Composer;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

import z2.x0_2;

public final class DispatchFunction2 implements Function2 {
    public final List context;
    public final x0_2 items;
    public final int kind;

    /**
     * Parameters come in the order list, selector, state, which differs from the field order, so
     * callers must pass the selector second.
     */
    public DispatchFunction2(List list, int i, x0_2 mutableState) {
        this.kind = i;
        this.context = list;
        this.items = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kind 0 renders the super-admin tabs; every other kind renders the person-edit tab
            // list.
            case 0:
                return SuperAdminDialogComposeKt.renderTabs(this.context, this.items, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PersonEditDialogComposeKt.tabList(this.context, this.items, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

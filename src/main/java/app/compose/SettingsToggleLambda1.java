/*
 * Holds a c_2 callback and a z2.x0_2 value so that a one-argument c_2 call can be forwarded to one
 * of three handlers. The argument is cast to the type that handler expects: Boolean for kind 0,
 * d5.x_2 for kind 1 and List for any other kind.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsDialogComposeKt;

import he.c_2;

import java.util.List;

public final class SettingsToggleLambda1 implements c_2 {
    public final int kind;
    public final z2.x0_2 state;
    public final c_2 onChange;

    public SettingsToggleLambda1(c_2 onChange, z2.x0_2 state, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // The shared-tree handler takes the callback before the state, while the focus
                // handler in kind 1 takes them in the reverse order.
                return SharedTreeSettingsDialogComposeKt.onToggleChanged(this.onChange, this.state, ((Boolean) p1).booleanValue());
            case 1:
                return M3FormComponentsKt.onFieldFocusChanged(this.state, this.onChange, (d5.x_2) p1);
            default:
                return M3SiblingOrderPickerKt.onSiblingOrderChanged(this.onChange, this.state, (List) p1);
        }
    }

    /**
     * This two-argument form fixes kind 1, so instances built here always route to the focus
     * handler.
     */
    public SettingsToggleLambda1(c_2 onChange, z2.x0_2 state) {
        this.kind = 1;
        this.state = state;
        this.onChange = onChange;
    }
}

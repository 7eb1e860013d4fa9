/*
 * Packs the captured arguments of one of two dialog-body composables into a single three-argument
 * function object, and kind, set by whichever constructor ran, chooses the target in invoke. The
 * same fields carry different types per kind: items is a List for kind 0 and a String for kind 1,
 * and state is a Function1 or a z2.x0_2. invoke casts its arguments to the target's scope type,
 * z2.m_2 and Integer, and passes them after the captured values.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsDialogComposeKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function3;

import v2.i4_2;

import x1.u_2;

public final class ComposeDialogLambda implements Function3 {
    public final int kind;
    public final Object items;
    public final float weight;
    public final boolean enabled;
    public final Object state;
    public final String label;
    public final Object content;
    public final float offset;
    public final float radius;

    /**
     * Kind 0 stores the settings-list inputs, with onDismiss in content and currentLanguage in
     * state; invoke reads them back from those fields with matching casts.
     */
    public ComposeDialogLambda(List list, float availableMaxHeight, boolean isDarkTheme, Function1 currentLanguage, String dialogTitle, Function1 onDismiss, float availableDialogHeight, float itemHeight) {
        this.kind = 0;
        this.items = list;
        this.weight = availableMaxHeight;
        this.enabled = isDarkTheme;
        this.state = currentLanguage;
        this.label = dialogTitle;
        this.content = onDismiss;
        this.offset = availableDialogHeight;
        this.radius = itemHeight;
    }

    /**
     * Kind 1 stores the input-dialog inputs, with the text in items and the hint in content, the
     * reverse of kind 0's use of those fields.
     */
    public ComposeDialogLambda(String label, float weight, float offset, boolean enabled, String text, float radius, z2.x0_2 state, String hint) {
        this.kind = 1;
        this.label = label;
        this.weight = weight;
        this.offset = offset;
        this.enabled = enabled;
        this.items = text;
        this.radius = radius;
        this.state = state;
        this.content = hint;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0:
                // p2 is unboxed, so a null or non-Integer third argument throws before the target
                // runs.
                return SharedTreeSettingsDialogComposeKt.settingsListContent((List) items, weight, enabled, (Function1) state, label, (Function1) content, offset, radius, (i4_2) p0, (z2.m_2) p1, ((Integer) p2).intValue());
            // Any kind other than 0 lands here, and the constructors only ever set 1.
            default:
                return M3DialogComponentsKt.inputDialogBody(label, weight, offset, enabled, (String) items, radius, (z2.x0_2) state, (String) content, (u_2) p0, (z2.m_2) p1, ((Integer) p2).intValue());
        }
    }
}

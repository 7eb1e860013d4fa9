/*
 * Packs a target object, an action, a boolean and an int into a Function2 that feeds one of five
 * dialog and settings functions when called with a z2.m_2 and an Integer. Three constructors fill
 * the same fields in different parameter orders, and invoke casts each field back to the type its
 * branch needs.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.import_.TextFilterPattern;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;

import j5.j;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final Object action;
    public final boolean enabled;
    public final int count;
    
    public DialogContentLambda(Object target, Function action, boolean enabled, int count, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.enabled = enabled;
        this.count = count;
    }
    
    /**
     * Fills the same fields as the first constructor, with the boolean and the action swapped in
     * the parameter list so that a String label can come first.
     */
    public DialogContentLambda(String label, boolean enabled, Function action, int count, int kind) {
        this.kind = kind;
        this.target = label;
        this.enabled = enabled;
        this.action = action;
        this.count = count;
    }
    
    /**
     * Fixes kind to 3, whose branch casts target to j and action to q2.u0_2.
     */
    public DialogContentLambda(boolean enabled, j states, q2.u0_2 action, int count) {
        this.kind = 3;
        this.enabled = enabled;
        this.target = states;
        this.action = action;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (kind) {
            case 0 -> AppearanceSettingsScreenKt.recomposeSettingRadioButton((String) target, enabled, (Function0) action, count, (z2.m_2) obj, ((Integer) obj2).intValue());
            case 1 -> FamTreeSettingsScreenKt.extracted((String) target, enabled, (Function1) action, count, (z2.m_2) obj, ((Integer) obj2).intValue());
            case 2 -> {
                // Kinds 2 and 3 ignore the Integer argument and pass count with its lowest bit set
                // instead, so 4 becomes 5 and 5 stays 5. They then return Unit rather than the
                // callee's result.
                ke.a_2.c((n3.r_2) target, (Function0) action, enabled, (z2.m_2) obj, z2.s_2.I(count | 1));
                yield Unit.INSTANCE;
            }
            case 3 -> {
                fg.g_2.d(enabled, (j) target, (q2.u0_2) action, (z2.m_2) obj, z2.s_2.I(count | 1));
                yield Unit.INSTANCE;
            }
            // Any kind above 3, or below 0, lands here and needs a TextFilterPattern target and a
            // Function1 action.
            default -> ImportDialogComposeKt.PatternFilterDropdownMenu((TextFilterPattern) target, (Function1) action, enabled, count, (z2.m_2) obj, ((Integer) obj2).intValue());
        };
    }
}

/*
 * Captures three loosely typed values, an enabled flag and two ints, and when invoked with two
 * arguments forwards them to one of three calls chosen by kind:
 * FamTreeSettingsScreenKt.settingsSectionCard, M3DialogComponentsKt.dialogContainer, or m4_2.a.
 * Because first, second and third are stored as Object or Function, their real types are checked
 * only by the casts inside invoke, so they must match what the chosen kind expects or a
 * ClassCastException follows.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import v2.m4_2;

public final class DialogContentLambda2 implements Function2 {
    public final int kind;

    /**
     * Meaning depends on kind: the title String for kind 0, a Function0 for kind 1, a Function1
     * for kind 2; second is likewise a String or an n3.r_2.
     */
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final Function third;
    public final int rowCount;
    public final int columnCount;

    public DialogContentLambda2(Object first, Object second, boolean enabled, Function third, int rowCount,
            int columnCount, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    z2.m_2 composer = (z2.m_2) obj;
                    int changed = ((Integer) obj2).intValue();
                    String title = (String) this.first;
                    String subtitle = (String) this.second;
                    // For kind 0 third must be a Function3, for kind 1 a Function2, for kind 2 an
                    // h3.g_2.
                    Function3 sectionContent = (Function3) this.third;
                    return FamTreeSettingsScreenKt.settingsSectionCard(title, subtitle, this.enabled, sectionContent,
                            this.rowCount, this.columnCount, composer, changed);
                }
            case 1:
                {
                    z2.m_2 composer = (z2.m_2) obj;
                    int changed = ((Integer) obj2).intValue();
                    Function0 onDismiss = (Function0) this.first;
                    n3.r_2 modifier = (n3.r_2) this.second;
                    Function2 dialogContent = (Function2) this.third;
                    return M3DialogComponentsKt.dialogContainer(onDismiss, modifier, this.enabled, dialogContent,
                            this.rowCount, this.columnCount, composer, changed);
                }
            default:
                {
                    z2.m_2 composer = (z2.m_2) obj;
                    ((Integer) obj2).intValue();
                    Function1 onChange = (Function1) this.first;
                    n3.r_2 modifier = (n3.r_2) this.second;
                    h3.g_2 composableContent = (h3.g_2) this.third;
                    // The second call argument is unboxed but its value unused here; flags is
                    // rowCount with its lowest bit forced on (4 becomes 5, 5 stays 5) passed
                    // through z2.s_2.I, while columnCount goes unchanged as the last argument.
                    int flags = z2.s_2.I(this.rowCount | 1);
                    m4_2.a(this.enabled, onChange, modifier, composableContent, composer, flags, this.columnCount);
                    // Returns Unit.INSTANCE itself rather than anything from m4_2.a.
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind to 2, the one kind whose argument types this signature checks at compile time.
     */
    public DialogContentLambda2(boolean enabled, Function1 first, n3.r_2 second, h3.g_2 third, int rowCount,
            int columnCount) {
        this.kind = 2;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }
}

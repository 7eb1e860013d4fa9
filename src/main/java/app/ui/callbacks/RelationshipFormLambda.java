/*
 * Captures two state objects and, on a three-argument invoke, passes them first then second to the
 * default-task settings section, the spending activity's top bar actions or the relationship edit
 * drop-down, chosen by kind.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.FamComSettingsScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

public final class RelationshipFormLambda implements he.f_2 {
    public final int kind;
    public final z2.x0_2 first;
    public final z2.x0_2 second;

    public RelationshipFormLambda(z2.x0_2 firstState, z2.x0_2 secondState, int kind) {
        this.kind = kind;
        this.first = firstState;
        this.second = secondState;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        int intValue = ((Integer) changed).intValue();
        // Kind 1 casts the scope to x1.k1_2, while kind 0 and the default cast it to x1.u_2. Any
        // kind other than 0 or 1 reaches the drop-down.
        switch (this.kind) {
            case 0:
                return FamComSettingsScreenKt.defaultTaskSection(this.first, this.second, (x1.u_2) scope, (z2.m_2) composer, intValue);
            case 1:
                return SpendingActivity.topBarActions(this.first, this.second, (x1.k1_2) scope, (z2.m_2) composer, intValue);
            default:
                return RelationshipEditFormKt.dropdownMenuContent(this.first, this.second, (x1.u_2) scope, (z2.m_2) composer, intValue);
        }
    }
}

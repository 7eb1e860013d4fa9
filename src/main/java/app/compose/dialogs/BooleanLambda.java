/*
 * One class stands in for eight single-argument callbacks. The int kind, chosen at construction,
 * picks which expanded-change helper invoke forwards to. Every helper receives the same captured
 * flag and state, followed by the incoming argument unboxed to a boolean. Because kind is final,
 * one instance always calls the same target.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3LanguageSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelectorKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;

import z2.x0_2;

public final class BooleanLambda implements he.c_2 {
    /**
     * Kinds 0 through 6 each have their own branch; any other value, including a negative number
     * or 7 and above, reaches the default branch and calls
     * RelationshipEditFormKt.onSecondaryExpandedChange.
     */
    public final int kind;
    public final boolean flag;
    public final x0_2 state;

    public BooleanLambda(boolean flag, x0_2 state, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument must be a Boolean: a null throws NullPointerException and any other type
        // throws ClassCastException, both before any helper runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return M3ConfessionSelectorKt.onConfessionExpandedChange(this.flag, this.state, booleanValue);
            case 1:
                return M3LanguageSelectorKt.onLanguageExpandedChange(this.flag, this.state, booleanValue);
            case 2:
                return M3NationalitySelectorKt.onNationalityExpandedChange(this.flag, this.state, booleanValue);
            case 3:
                return ImportDialogComposeKt.onImportExpandedChange(this.flag, this.state, booleanValue);
            case 4:
                return LifeEventEditFormKt.onPrimaryExpandedChange(this.flag, this.state, booleanValue);
            case 5:
                return LifeEventEditFormKt.onSecondaryExpandedChange(this.flag, this.state, booleanValue);
            case 6:
                return RelationshipEditFormKt.onPrimaryExpandedChange(this.flag, this.state, booleanValue);
            default:
                return RelationshipEditFormKt.onSecondaryExpandedChange(this.flag, this.state, booleanValue);
        }
    }
}

/*
 * Rebuilds a confession selector (kind 0) or a language selector (kind 1) from arguments captured
 * at construction. The constructor picks the kind from the type of its first parameter, and invoke
 * adds the incoming z2.m_2 and Integer after the captured values. Both targets receive the same
 * fields, but in a different order.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3LanguageSelectorKt;
import com.mellevio.nikolasapp.mod_family_tree.model.Confession;
import com.mellevio.nikolasapp.mod_family_tree.model.Language;

public final class SelectorLambda implements he.e_2 {
    public final int kind;
    /**
     * Holds a Confession for kind 0 or a Language for kind 1. The casts in invoke depend on the
     * constructor having set both this field and kind.
     */
    public final Enum index;
    public final he.c_2 root;
    public final n3.r_2 limit;
    public final boolean flag;
    public final String label;
    public final he.c_2 state;
    public final boolean otherFlag;
    public final boolean lastFlag;
    public final int changed;
    public final int defaults;

    public SelectorLambda(Confession index, he.c_2 root, n3.r_2 limit, boolean flag, String label, he.c_2 state, boolean otherFlag, boolean lastFlag, int changed,
            int defaults) {
        this.kind = 0;
        this.index = index;
        this.root = root;
        this.limit = limit;
        this.flag = flag;
        this.label = label;
        this.state = state;
        this.otherFlag = otherFlag;
        this.lastFlag = lastFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Confession confession = (Confession) this.index;
                z2.m_2 composer = (z2.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The confession target takes label before otherFlag.
                return M3ConfessionSelectorKt.recomposeConfessionSelector(confession, this.root, this.limit, this.flag, this.label, this.state, this.otherFlag, this.lastFlag, this.changed, this.defaults, composer, intValue);
            default:
                Language language = (Language) this.index;
                z2.m_2 composer2 = (z2.m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // The language target takes otherFlag before label, which is why its constructor
                // lists those parameters in the same swapped order.
                return M3LanguageSelectorKt.recomposeLanguageSelector(language, this.root, this.limit, this.flag, this.otherFlag, this.label, this.state, this.lastFlag, this.changed, this.defaults, composer2, intValue2);
        }
    }

    /**
     * The Language overload fixes kind 1, and its field order mirrors recomposeLanguageSelector.
     */
    public SelectorLambda(Language index, he.c_2 root, n3.r_2 limit, boolean flag, boolean otherFlag, String label, he.c_2 state, boolean lastFlag, int changed,
            int defaults) {
        this.kind = 1;
        this.index = index;
        this.root = root;
        this.limit = limit;
        this.flag = flag;
        this.otherFlag = otherFlag;
        this.label = label;
        this.state = state;
        this.lastFlag = lastFlag;
        this.changed = changed;
        this.defaults = defaults;
    }
}

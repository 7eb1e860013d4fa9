/*
 * Packs two different Compose calls into one Function2. The first constructor sets caseIndex 0 and
 * stores a content Function2 for renderUnifiedAppTheme. The second sets caseIndex 1 and stores a
 * String for qualityCheckItem. invoke appends the caller's Composer and Integer after the captured
 * flags and ints, and the shared content field is cast according to which constructor set
 * caseIndex.
 */
package qb;

import androidx.compose.runtime.Composer;

import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedThemeConfigKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;

import kotlin.jvm.functions.Function2;

public final class ThemeAndDialogLambda implements Function2 {
    public final int caseIndex;
    public final boolean firstFlag;
    /**
     * Typed as Object because it holds a Function2 for case 0 and a String for case 1.
     */
    public final Object content;
    public final boolean secondFlag;
    public final int changed;
    public final int defaults;

    public ThemeAndDialogLambda(boolean firstFlag, boolean secondFlag, Function2 content, int changed, int defaults) {
        this.caseIndex = 0;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The argument order differs from the first constructor: changed comes first, and the String
     * sits between changed and defaults.
     */
    public ThemeAndDialogLambda(int changed, String content, int defaults, boolean firstFlag, boolean secondFlag) {
        this.caseIndex = 1;
        this.changed = changed;
        this.content = content;
        this.defaults = defaults;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.caseIndex) {
            case 0: {
                Function2 function2 = (Function2) this.content;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                return UnifiedThemeConfigKt.renderUnifiedAppTheme(this.firstFlag, this.secondFlag, function2, this.changed, this.defaults, composer, intValue);
            }
            default: {
                String text = (String) this.content;
                Composer composer2 = (Composer) first;
                int intValue2 = (Integer) second;
                // The String goes between the two flags, whereas case 0 passes its content
                // function after both flags.
                return AddFamilyTreeDialogComposeKt.qualityCheckItem(this.firstFlag, text, this.secondFlag, this.changed, this.defaults, composer2, intValue2);
            }
        }
    }
}

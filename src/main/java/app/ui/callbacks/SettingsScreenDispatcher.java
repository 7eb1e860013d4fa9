/*
 * A three-argument callback that forwards to one of nine content functions for the settings
 * screens and two dialogs. Each function receives the same five captured values (three float sizes
 * and two FutureResult values), followed by the scope, composer and change flags given at call
 * time. The selector fixes the target at construction: 0 to 7 each have a case and any other value
 * reaches the person search dialog. Every branch casts the scope to ContentScope, so any
 * ContentScope works with any selector.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.FamComSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.InfoSupportSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsMainScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;

import functions.Function3;
import layout.ContentScope;
import runtime.Composer;
import runtime.FutureResult;

public final class SettingsScreenDispatcher implements Function3 {
    // Chooses which screen's content lambda this instance forwards to.
    public final int selector;
    /**
     * The three sizes are stored unchanged and passed positionally as the first three arguments of
     * every target.
     */
    public final float firstSize;
    public final float secondSize;
    public final float thirdSize;
    /**
     * Both results go fourth and fifth to every target, after the sizes, and this class never
     * reads or waits on them itself.
     */
    public final FutureResult firstResult;
    public final FutureResult secondResult;
    public SettingsScreenDispatcher(float firstSize, float secondSize, float thirdSize, FutureResult firstResult, FutureResult secondResult, int selector) {
        this.selector = selector;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
        this.firstResult = firstResult;
        this.secondResult = secondResult;
    }
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Each branch uses an identical argument list and differs only in the function called, so
        // adding a screen means adding one case with the same shape.
        switch (selector) {
            case 0:
                return AccountSettingsScreenKt.accountSettingsContent(firstSize, secondSize, thirdSize, firstResult, secondResult, (ContentScope) scope, (Composer) composer, (Integer) changed);
            case 1:
                return FamComSettingsScreenKt.famComSettingsContent(firstSize, secondSize, thirdSize, firstResult, secondResult, (ContentScope) scope, (Composer) composer, (Integer) changed);
            case 2:
                return FamTreeSettingsScreenKt.famTreeSettingsContent(firstSize, secondSize, thirdSize, firstResult, secondResult, (ContentScope) scope, (Composer) composer, (Integer) changed);
            case 3:
                return InfoSupportSettingsScreenKt.infoSupportSettingsContent(firstSize, secondSize, thirdSize, firstResult, secondResult, (ContentScope) scope, (Composer) composer, (Integer) changed);
            case 4:
                return PrivacySettingsScreenKt.privacySettingsContent(firstSize, secondSize, thirdSize, firstResult, secondResult, (ContentScope) scope, (Composer) composer, (Integer) changed);
            case 5:
                return SettingsMainScreenKt.settingsMainContent(firstSize, secondSize, thirdSize, firstResult, secondResult, (ContentScope) scope, (Composer) composer, (Integer) changed);
            case 6:
                return SettingsStorageScreenKt.settingsStorageContent(firstSize, secondSize, thirdSize, firstResult, secondResult, (ContentScope) scope, (Composer) composer, (Integer) changed);
            case 7:
                return StandardFormDialogKt.standardFormContent(firstSize, secondSize, thirdSize, firstResult, secondResult, (ContentScope) scope, (Composer) composer, (Integer) changed);
            // Selector 8 has no case of its own, so it and any value outside 0 to 7, negative
            // included, reach the person search content.
            default:
                return PersonSearchDialogKt.personSearchContent(firstSize, secondSize, thirdSize, firstResult, secondResult, (ContentScope) scope, (Composer) composer, (Integer) changed);
        }
    }
}

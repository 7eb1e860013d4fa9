/*
 * Adapts a three-argument callback to one of five screen content functions. Each function receives
 * the two floats stored at construction, then the scope, composer and change flags passed at call
 * time. The selector is fixed when the object is built, so every invoke on one instance reaches
 * the same function.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.dashboard.ProfileDashboardComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;

import functions.Function3;
import layout.BoxContentScope;
import layout.TopAppBarScope;
import runtime.Composer;

public final class ComposeScreenDispatcher implements Function3 {
    // Chooses which screen's content lambda this instance forwards to.
    public final int selector;
    /**
     * Both sizes are stored unchanged and passed positionally as the first two arguments of every
     * target, so their order at construction is the order the target sees.
     */
    public final float firstSize;
    public final float secondSize;
    public ComposeScreenDispatcher(float firstSize, float secondSize, int selector) {
        this.selector = selector;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
    }
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Selectors 0 to 3 have their own cases, and 4 or any other value, negative included,
        // falls to the relationship edit form. Only case 0 casts the scope to TopAppBarScope and
        // the rest cast it to BoxContentScope, so the caller must pass the scope type that matches
        // its selector or the cast throws ClassCastException.
        switch (selector) {
            case 0:
                return AppearanceSettingsScreenKt.appearanceRowContent(firstSize, secondSize, (TopAppBarScope) scope, (Composer) composer, (Integer) changed);
            case 1:
                return PrivacySettingsScreenKt.privacyDialogContent(firstSize, secondSize, (BoxContentScope) scope, (Composer) composer, (Integer) changed);
            case 2:
                return ProfileDashboardComposeKt.profileDashboardContent(firstSize, secondSize, (BoxContentScope) scope, (Composer) composer, (Integer) changed);
            case 3:
                return SaveAsOptionsDialogKt.saveAsOptionsContent(firstSize, secondSize, (BoxContentScope) scope, (Composer) composer, (Integer) changed);
            default:
                return RelationshipEditFormKt.relationshipEditContent(firstSize, secondSize, (BoxContentScope) scope, (Composer) composer, (Integer) changed);
        }
    }
}

/*
 * Holds a label and a PersonDisplay and routes them by index to one of four calls. Indices 0 and 1
 * go to the tall and wide renderers' relationship descriptions; 2 and 3 go to PersonMenuHelper's
 * copied-id and edit-profile logging. Every case passes the label first.
 */
package app.familytree.deferredshape;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.TallNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.WideNodeShapeRenderer;

import functions.Function0;

public final class PersonMenuTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    public final PersonDisplay display;
    public final String label;

    /**
     * The index is not checked, so 3 and every value outside 0 to 2 reach the edit-profile logging
     * call.
     */
    public PersonMenuTask(String label, PersonDisplay display, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.display = display;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return TallNodeShapeRenderer.describeRelationshipFor(this.label, this.display);
            case 1:
                return WideNodeShapeRenderer.describeRelationshipText(this.label, this.display);
            case 2:
                return PersonMenuHelper.logCopiedFormattedId(this.label, this.display);
            default:
                return PersonMenuHelper.logEditProfileState(this.label, this.display);
        }
    }
}

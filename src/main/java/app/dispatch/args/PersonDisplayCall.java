/*
 * Captures one PersonDisplay with a selector and, on invoke(), forwards it to one of thirty
 * single-argument static methods on the tree view, node renderer, the tall and wide node shape
 * renderers, the layout classes, the activity or the data loading helper. The two shape renderers
 * expose matching method names, so cases 3 to 5 and 6 to 8 are parallel sets that differ only in
 * the renderer class: a selector for a tall-shape method plus three reaches the same method on the
 * wide one, e.g. 4 to 7. The display reference is stored as given and read only when invoke()
 * runs.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyUnitsLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.TallNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.WideNodeShapeRenderer;

import functions.NoArgFunction;

public final class PersonDisplayCall implements NoArgFunction {
    public final PersonDisplay display;
    // selects the method that invoke() calls
    public final int selector;

    /**
     * Unlike the other argument holders here, the selector is the first parameter and the display
     * second; swapping them would not compile, since a PersonDisplay is not an int.
     */
    public PersonDisplayCall(int i, PersonDisplay personDisplay) {
        this.selector = i;
        this.display = personDisplay;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        // Copied to a local once so every branch forwards the same reference.
        PersonDisplay display = this.display;
        // Cases 9 to 19 all target FamilyTreeLayout and 21 to 26 target FamilyTreeActivity; 29 and
        // any unmatched value, negative ones included, reach the default loading-helper method.
        // For example selector 20 hands the display to FamilyUnitsLayout, while 35 ends in the
        // default.
        switch (this.selector) {
            case 0:
                return FamilyTreeView.focusedMemberDisplayMessage(display);
            case 1:
                return FamilyTreeView.smartCenterMemberMessage(display);
            case 2:
                return PersonNodeRenderer.describeMemberLevel(display);
            case 3:
                return TallNodeShapeRenderer.describeDefaultAvatarStart(display);
            case 4:
                return TallNodeShapeRenderer.describeMemberLevel(display);
            case 5:
                return TallNodeShapeRenderer.describeRelationshipToFocus(display);
            case 6:
                return WideNodeShapeRenderer.describeDefaultAvatarStart(display);
            case 7:
                return WideNodeShapeRenderer.describeMemberLevel(display);
            case 8:
                return WideNodeShapeRenderer.describeRelationshipToFocus(display);
            case 9:
                return FamilyTreeLayout.describeDisplayedPerson(display);
            case 10:
                return FamilyTreeLayout.describePersonDisplay(display);
            case 11:
                return FamilyTreeLayout.formatPersonDisplay(display);
            case 12:
                return FamilyTreeLayout.describeRelationshipUnitPerson(display);
            case 13:
                return FamilyTreeLayout.describeCouplePlacement(display);
            case 14:
                return FamilyTreeLayout.describeRelationshipLabel(display);
            case 15:
                return FamilyTreeLayout.describeDisplayRelation(display);
            case 16:
                return FamilyTreeLayout.describeOrphanPosition(display);
            case 17:
                return FamilyTreeLayout.describeLayoutEntry(display);
            case 18:
                return FamilyTreeLayout.describeBaseSubLevel(display);
            case 19:
                return FamilyTreeLayout.describeAssignedLevel(display);
            case 20:
                return FamilyUnitsLayout.describeOrphanUnit(display);
            case 21:
                return FamilyTreeActivity.personDisplayMessage(display);
            case 22:
                return FamilyTreeActivity.describePersonDisplay(display);
            case 23:
                return FamilyTreeActivity.personContextMenuLabel(display);
            case 24:
                return FamilyTreeActivity.personDisplayLogMessage(display);
            case 25:
                return FamilyTreeActivity.formatPersonDisplay(display);
            case 26:
                return FamilyTreeActivity.personMenuActionLabel(display);
            case 27:
                return FamilyTreeDataLoadingHelper.describeLoadedPerson(display);
            case 28:
                return FamilyTreeDataLoadingHelper.loadedPersonMessage(display);
            default:
                return FamilyTreeDataLoadingHelper.formatLoadedPerson(display);
        }
    }
}

/*
 * Binds one PersonDisplay to a Kotlin no-argument function that passes it to one of twenty-three
 * static methods, most named as log or message builders. They live in the data loading helper, the
 * person menu, the tree context menu and the FAB menu. Each instance fixes its target at
 * construction, so repeated invoke calls run the same method with the same display.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;

/**
 * () -> Object for methods taking a single PersonDisplay.
 * Variant selects which method to call (see the switch below).
 */
public final class PersonDisplayThunk implements kotlin.jvm.functions.Function0 {
    public final PersonDisplay display;
    public final int variant;

    /**
     * Unlike most thunks here, the constructor takes the variant first and the captured value
     * second.
     */
    public PersonDisplayThunk(int variant, PersonDisplay display) {
        this.variant = variant;
        this.display = display;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // Variants 0 to 4 belong to FamilyTreeDataLoadingHelper.
            case 0: return FamilyTreeDataLoadingHelper.personIdMessage(display);
            case 1: return FamilyTreeDataLoadingHelper.personNameMessage(display);
            case 2: return FamilyTreeDataLoadingHelper.personCreatorMessage(display);
            case 3: return FamilyTreeDataLoadingHelper.personTbdMessage(display);
            case 4: return FamilyTreeDataLoadingHelper.personPartnerMessage(display);
            // Variants 5 to 15 belong to PersonMenuHelper.
            case 5: return PersonMenuHelper.logSavingTbdProperties(display);
            case 6: return PersonMenuHelper.logExistingPersonCreatorId(display);
            case 7: return PersonMenuHelper.logInstanceResolution(display);
            case 8: return PersonMenuHelper.logOriginalFound(display);
            case 9: return PersonMenuHelper.logOriginalNotFound(display);
            case 10: return PersonMenuHelper.logInstanceWithoutDirectMember(display);
            case 11: return PersonMenuHelper.logDeleteConfirmationOpening(display);
            case 12: return PersonMenuHelper.logTbdMemberPrepared(display);
            case 13: return PersonMenuHelper.logCreatingPersonWithCreator(display);
            case 14: return PersonMenuHelper.logOpeningFamilyRelationships(display);
            case 15: return PersonMenuHelper.logCreatorIdFromMember(display);
            // Variants 16 to 21 belong to TreeViewContextMenu.
            case 16: return TreeViewContextMenu.bookmarkToggleMessage(display);
            case 17: return TreeViewContextMenu.renderMembetLogMessage(display);
            case 18: return TreeViewContextMenu.idLogMessage(display);
            case 19: return TreeViewContextMenu.nameLogMessage(display);
            case 20: return TreeViewContextMenu.partnerIdLogMessage(display);
            case 21: return TreeViewContextMenu.tbdLogMessage(display);
            // Variant 22 and every out-of-range value, negatives included, end up at
            // describePersonSelection.
            default: return TreeViewFabMenu.describePersonSelection(display);
        }
    }
}

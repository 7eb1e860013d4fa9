/*
 * Binds a single ie.x_2 reference to one of 16 static functions and exposes the call as a
 * no-argument function. The targets span navigation, GEDCOM and JSON export, GEDCOM import, image
 * import, the tree view, data loading, the person menu and person editing. The same reference goes
 * to every branch, and caseId, fixed at construction, is the sole selector.
 */
package app.dispatch5;

import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.JsonExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import he.Function0;
import ie.x_2;

public final class FamilyTreeActionSupplier implements Function0 {
    /** Selects which helper call {@link #invoke()} performs. */
    public final int caseId;
    /**
     * Stored by reference, so if a target changes this object, later invocations of any instance
     * sharing it see the change.
     */
    public final x_2 target;

    public FamilyTreeActionSupplier(x_2 ref, int i) {
        this.caseId = i;
        this.target = ref;
    }

    @Override // he.Function0
    public final Object invoke() {
        // Values 0 to 14 are explicit. Every other value runs the person edit save-result target.
        switch (this.caseId) {
            case 0:
                return BottomNavigationHelper.edgeInsetsMessage(this.target);
            case 1:
                // Cases 1 to 6 split between the GEDCOM and JSON export handlers, three targets
                // each.
                return GedcomExportHandler.avatarsCollectedMessage(this.target);
            case 2:
                return GedcomExportHandler.tempFileCreatedMessage(this.target);
            case 3:
                return GedcomExportHandler.zipWithAvatarsMessage(this.target);
            case 4:
                return JsonExportHandler.tempJsonCreatedMessage(this.target);
            case 5:
                return JsonExportHandler.zipWithAvatarsMessage(this.target);
            case 6:
                return JsonExportHandler.avatarsCollectedMessage(this.target);
            case 7:
                return FamilyTreeView.calculateLayoutMessage(this.target);
            case 8:
                // Cases 8 to 11 each call a different GEDCOM import function on the same
                // reference. An instance performs only its one function per invocation.
                return GedcomImportParser.parseDataSet(this.target);
            case 9:
                return GedcomImportParser.parseRecords(this.target);
            case 10:
                return GedcomImportParser.parseEvents(this.target);
            case 11:
                return GedcomImportParser.parseSources(this.target);
            case 12:
                return ImageImportHelper.avatarsDirFoundMessage(this.target);
            case 13:
                return FamilyTreeDataLoadingHelper.loadTreeData(this.target);
            case 14:
                return PersonMenuHelper.logTbdPropertiesApplied(this.target);
            default:
                return PersonEditDialogComposeKt.handleSaveResultText(this.target);
        }
    }
}

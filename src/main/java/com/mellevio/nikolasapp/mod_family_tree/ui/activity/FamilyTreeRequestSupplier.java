/*
 * Holds one untyped value and, on invoke, casts it to the type the selected helper takes and
 * returns that helper's result. The eleven cases cover direct-line mode, settings load, focus
 * instance, the save-as temp file, bulk import, avatar transfer, the group ring view, permanent
 * delete and the tree selection overview.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest;
import com.mellevio.nikolasapp.mod_core.model.TreesLoadResult;
import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonInstanceId;

import he.a_2;

import java.io.File;

public final class FamilyTreeRequestSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    /**
     * Its runtime type must match caseIndex: case 3 needs a File and case 8 a
     * PermanentDeleteResult, for example, and a wrong pairing throws ClassCastException only when
     * invoke runs.
     */
    public final Object value;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity$handleDirectLineMode$5.describeDirectLineMode((TreeFilterHelper.DirectLineMode) this.value);
            case 1:
                return FamilyTreeActivity$loadSettings$1.loadSettingsMessage((FamilyTreeActivity) this.value);
            case 2:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3.describeFocusInstance((PersonInstanceId) this.value);
            case 3:
                return FamilyTreeDocumentHelper$performSaveAs$1$2.tempFileMessage((File) this.value);
            case 4:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.bulkRequestMessage((ImportTreeRequest) this.value);
            case 5:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.avatarTransferredMessage((Person) this.value);
            case 6:
                // Cases 6 and 7 both serve the group ring view but take different types: the
                // helper itself for the center click, and a TreeGroupDetail for the description.
                return FamilyTreeSelectionHelper$openGroupRingView$2.centerClickAction((FamilyTreeSelectionHelper) this.value);
            case 7:
                return FamilyTreeSelectionHelper$openGroupRingView$2.describeGroupDetail((TreeGroupDetail) this.value);
            case 8:
                return FamilyTreeSelectionHelper$performPermanentDelete$1.buildResultMessage((FamilyTreeDataService.PermanentDeleteResult) this.value);
            // Case 9 casts only to Result itself, not to one of its nested Success or Error types.
            case 9:
                return FamilyTreeSelectionHelper$showTreeSelectionOverview$2.describeResultType((Result) this.value);
            // Index 10 and any other unlisted index cast the value to TreesLoadResult.
            default:
                return FamilyTreeSelectionHelper$showTreeSelectionOverview$2.describeExtractedTrees((TreesLoadResult) this.value);
        }
    }

    public FamilyTreeRequestSupplier(int caseIndex, Object value) {
        this.caseIndex = caseIndex;
        this.value = value;
    }
}

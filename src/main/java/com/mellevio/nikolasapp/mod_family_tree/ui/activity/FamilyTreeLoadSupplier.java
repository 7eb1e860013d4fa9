/*
 * Returns one of thirty fixed messages with no captured data, picked by the case number alone. The
 * indexes are grouped by source: 0 to 9 from FamilyTreeActivity steps (manager setup, settings
 * refresh, focus persistence, access check), 10 from the demo-data load, 11 to 13 from save-as, 14
 * to 28 from the import-preview flow, and the default from permanent member delete.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.a_2;

public final class FamilyTreeLoadSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity$initializeManagers$2.managersInitializedMessage();
            case 1:
                return FamilyTreeActivity$refreshTreeViewSettings$2.settingsRefreshedMessage();
            case 2:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3.describeLevelControlsUpdate();
            // Cases 3 to 8 come from numbered sub-helpers of setupFocusPersistenceEarly$4$3: case
            // 3 from $10, case 4 from $4, and cases 5 to 8 from $7.
            case 3:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3$10.focusClearedMessage();
            case 4:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3$4.focusSavedMessage();
            case 5:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3$7.loadStartMessage();
            case 6:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3$7.loadFinishedMessage();
            case 7:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3$7.reloadWaitMessage();
            case 8:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3$7.directLineResetMessage();
            case 9:
                return FamilyTreeActivity$verifyActiveTreeStillAccessible$1.describeSkippedAccessCheck();
            case 10:
                return FamilyTreeDataLoadingHelper$loadDemoFamilyTreeData$1.getStartLogMessage();
            case 11:
                return FamilyTreeDocumentHelper$performSaveAs$1$2.renderManagerStartMessage();
            case 12:
                return FamilyTreeDocumentHelper$performSaveAs$1$2.renderManagerSuccessMessage();
            case 13:
                return FamilyTreeDocumentHelper$performSaveAs$1$2.fallbackExportMessage();
            case 14:
                return FamilyTreeImportPreviewHelper$activatePreviewMode$24.previewStartMessage();
            // Cases 15 to 19 come from saveImportToDatabase$2, but their numbers do not follow
            // phase order: phase 2 is case 15 and phase 1 is case 19.
            case 15:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.phase2Message();
            case 16:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.importCompletedMessage();
            case 17:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.noDuplicateFoundMessage();
            case 18:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.missingTreeUuidMessage();
            case 19:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.phase1Message();
            case 20:
                return FamilyTreeImportPreviewHelper$showImportPreview$2$5.loadStartedMessage();
            case 21:
                return FamilyTreeImportPreviewHelper$showImportPreview$2$5.loadCompletedMessage();
            case 22:
                return FamilyTreeImportPreviewHelper$startImportPreview$1.startPreviewBanner();
            // Cases 23 to 28 build the start and complete banners of
            // transferImportCacheToDbCache$2, each with top border, title and bottom border; start
            // uses 23, 27 and 28, and complete uses 24, 25 and 26.
            case 23:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.transferStartTopBorder();
            case 24:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.transferCompleteTopBorder();
            case 25:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.transferCompleteTitle();
            case 26:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.transferCompleteBottomBorder();
            case 27:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.transferStartTitle();
            case 28:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.transferStartBottomBorder();
            // Index 29 and every index not listed above, including negatives, return the
            // permanent-delete message.
            default:
                return FamilyTreeMemberHelper$performPermanentDelete$1$2.permanentDeleteMessage();
        }
    }

    /**
     * Callers pass a bare index, so renumbering the cases above changes what every existing caller
     * receives.
     */
    public FamilyTreeLoadSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}

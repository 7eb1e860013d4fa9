/*
 * Selects, by case number alone, one of thirty parameterless static string builders on repository,
 * adapter and service classes, and returns that builder's String from invoke(). Since no data is
 * captured, the builder called depends only on caseIndex. Cases 12 through 21 and 23 through 27
 * each reach a demo-mode builder for a different adapter operation, so every such operation needs
 * its own case number.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class NoArgAction implements Function0 {
    /**
     * This is the only state, and it is fixed at construction, so one instance always calls the
     * same builder.
     */
    public final int caseIndex;

    @Override
    public final Object invoke() {
        // Cases 0 to 11 go to repository builders, 12 to 27 go to adapter builders, and 28 plus
        // every unmatched value go to service builders. For example, caseIndex 29 and caseIndex
        // 100 both call the creator-id-updated builder.
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeDBaseRepository$softDeletePerson$2.movedToTrashMessage();
            case 1:
                return FamilyTreeDBaseRepository$updateDocument$2.successMessage();
            case 2:
                return FamilyTreeDBaseRepository$updateExternalId$2.successMessage();
            case 3:
                return FamilyTreeDBaseRepository$updateExternalId$2.timeoutMessage();
            case 4:
                return FamilyTreeDBaseRepository$updateExternalId$2.noInternetMessage();
            case 5:
                return FamilyTreeDBaseRepository$updateFamilyTree$2.updatingTreeMessage();
            case 6:
                return FamilyTreeDBaseRepository$updateFamilyTree$2.successMessage();
            case 7:
                return FamilyTreeDBaseRepository$updateLifeEvent$2.getUpdatedMessage();
            case 8:
                return FamilyTreeDBaseRepository$updatePerson$2.getUpdateRequestHeader();
            case 9:
                return FamilyTreeDBaseRepository$updatePerson$2.getUpdateSuccessMessage();
            case 10:
                return FamilyTreeDBaseRepository$updateRelationship$2.successMessage();
            case 11:
                return FamilyTreeDBaseRepository$updateSharedTreeAccess$2.successMessage();
            case 12:
                return FamilyTreeDataAdapter$addExternalId$2.getDemoModeMessage();
            case 13:
                return FamilyTreeDataAdapter$checkForDuplicateTree$2.getDemoModeMessage();
            case 14:
                return FamilyTreeDataAdapter$createDocument$2.getDemoModeMessage();
            case 15:
                return FamilyTreeDataAdapter$createLifeEvent$2.getDemoModeMessage();
            case 16:
                return FamilyTreeDataAdapter$deleteDocument$2.demoModeMessage();
            case 17:
                return FamilyTreeDataAdapter$deleteExternalId$2.demoModeMessage();
            case 18:
                return FamilyTreeDataAdapter$deleteLifeEvent$2.demoModeMessage();
            case 19:
                return FamilyTreeDataAdapter$getDocuments$2.demoModeMessage();
            case 20:
                return FamilyTreeDataAdapter$getExternalIds$2.demoModeMessage();
            case 21:
                return FamilyTreeDataAdapter$getLifeEvents$2.demoModeMessage();
            case 22:
                return FamilyTreeDataAdapter$getLifeEventsForTree$2$1.loadingMessage();
            case 23:
                return FamilyTreeDataAdapter$getTrashTrees$2.getDemoModeMessage();
            case 24:
                return FamilyTreeDataAdapter$getTreeGroupsByUserId$2.getDemoModeMessage();
            case 25:
                return FamilyTreeDataAdapter$updateDocument$2.getDemoModeMessage();
            case 26:
                return FamilyTreeDataAdapter$updateExternalId$2.getDemoModeMessage();
            case 27:
                return FamilyTreeDataAdapter$updateLifeEvent$2.getDemoModeMessage();
            case 28:
                return FamilyTreeDataService$deleteRelationship$2.describeMissingCreatorId();
            default:
                return FamilyTreeDataService$deleteRelationship$2.describeCreatorIdUpdated();
        }
    }

    public NoArgAction(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}

/*
 * Keeps one relationship and a case number, and invoke() forwards the relationship to one of five
 * static string builders, returning that builder's String. The cases cover creating and updating
 * in the repository, import mode and failure in the adapter, and a loaded relationship in the
 * service's delete flow.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class RelationshipAction implements Function0 {
    public final int caseIndex;
    public final Relationship relationship;

    @Override
    public final Object invoke() {
        // Cases 0 to 3 are fixed, and 4 and any other unmatched value reach the service's
        // loaded-relationship builder, so a new case must be inserted before default rather than
        // reusing 4.
        switch (this.caseIndex) {
            case 0:
                var createdRelationship = this.relationship;
                String createMessage = FamilyTreeDBaseRepository$createRelationship$2.creationMessage(createdRelationship);
                return createMessage;
            
            case 1:
                var updatedRelationship = this.relationship;
                String updateMessage = FamilyTreeDBaseRepository$updateRelationship$2.updatingRelationshipMessage(updatedRelationship);
                return updateMessage;
            
            case 2:
                var importedRelationship = this.relationship;
                String importMessage = FamilyTreeDataAdapter$createRelationship$2.getImportModeMessage(importedRelationship);
                return importMessage;
            
            case 3:
                var failedRelationship = this.relationship;
                String failureMessage = FamilyTreeDataAdapter$createRelationship$2.getFailureMessage(failedRelationship);
                return failureMessage;
            
            default:
                var loadedRelationship = this.relationship;
                String loadedMessage = FamilyTreeDataService$deleteRelationship$2.describeRelationshipLoaded(loadedRelationship);
                return loadedMessage;
            
        }
    }

    public RelationshipAction(int caseIndex, Relationship relationship) {
        this.caseIndex = caseIndex;
        this.relationship = relationship;
    }
}

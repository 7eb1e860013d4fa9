/*
 * Defers one of eight calls on a single Relationship until invoke runs and returns the callee's
 * result. Kind, fixed at construction, picks between cache repository, data service and data
 * loading helper methods.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;

import kotlin.jvm.functions.Function0;

public final class RelationshipSupplier implements Function0 {
    public final int kind;
    /**
     * Forwarded as the only argument; a null reference is passed on unchecked.
     */
    public final Relationship relationship;

    public RelationshipSupplier(int kind, Relationship relationship) {
        this.kind = kind;
        this.relationship = relationship;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 and 1 go to FamilyTreeCacheRepository and 2 to 6 go to FamilyTreeDataService.
        // Any other kind, for example 7 or -1, goes to
        // FamilyTreeDataLoadingHelper.relationshipMessage.
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeRelationshipUpdateStart(this.relationship);
            case 1:
                return FamilyTreeCacheRepository.describeRelationshipAdd(this.relationship);
            case 2:
                return FamilyTreeDataService.describeRelationship(this.relationship);
            case 3:
                return FamilyTreeDataService.relationshipLogMessage(this.relationship);
            case 4:
                return FamilyTreeDataService.createRelationshipLog(this.relationship);
            case 5:
                return FamilyTreeDataService.describeRelationshipEnrichment(this.relationship);
            case 6:
                return FamilyTreeDataService.enrichRelationshipEventsLog(this.relationship);
            default:
                return FamilyTreeDataLoadingHelper.relationshipMessage(this.relationship);
        }
    }
}

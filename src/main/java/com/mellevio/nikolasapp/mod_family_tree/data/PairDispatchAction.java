/*
 * Stores two untyped values and a case number, and on invoke() casts them to the types the
 * selected static builder needs before returning its String. Five pairings are covered: a
 * tree-group request with its response, a relationship with a success result, tree info with a
 * tree id, a person with identity defaults, and two maps for the death-events builder.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_core.model.CreateTreeGroupRequest;
import com.mellevio.nikolasapp.mod_core.model.CreateTreeGroupResponse;
import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.model.IdentityDefaultsBundle;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class PairDispatchAction implements Function0 {
    public final int caseIndex;
    /**
     * Typed Object so one class can carry every pairing. The constructor checks nothing, so a
     * non-null value of the wrong type throws ClassCastException only when invoke() casts it,
     * while null passes the cast unchanged.
     */
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        // The order of first and second matters for each case: for case 2, first must be a
        // FamilyTreeInfo and second an Integer, and reversing them fails the cast. Case 4 and
        // every unmatched value treat both values as raw Map.
        switch (this.caseIndex) {
            case 0:
                Object groupRequest = this.first;

                Object groupResponse = this.second;
                String groupMessage = FamilyTreeDBaseRepository$createTreeGroup$2.formatCreateTreeGroupResultLog((CreateTreeGroupRequest) groupRequest, (CreateTreeGroupResponse) groupResponse);
                return groupMessage;
            
            case 1:
                Object relationship = this.first;

                Object success = this.second;
                String successMessage = FamilyTreeDataAdapter$createRelationship$2.getSuccessMessage((Relationship) relationship, (Result.Success) success);
                return successMessage;
            
            case 2:
                Object treeInfo = this.first;

                Object treeId = this.second;
                String activeTreeMessage = FamilyTreeDataService$getCurrentTree$2.activeTreeFoundMessage((FamilyTreeInfo) treeInfo, (Integer) treeId);
                return activeTreeMessage;
            
            case 3:
                Object person = this.first;

                Object defaults = this.second;
                String defaultsMessage = FamilyTreeDataService$getIdentityDefaults$4.describeIdentityDefaults((Person) person, (IdentityDefaultsBundle) defaults);
                return defaultsMessage;
            
            default:
                Object firstEvents = this.first;

                Object secondEvents = this.second;
                String changedMessage = FamilyTreeDataService$refreshDeathEventsInBackground$1.deathEventsChangedMessage((Map) firstEvents, (Map) secondEvents);
                return changedMessage;
            
        }
    }

    public PairDispatchAction(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }
}

/*
 * Defers building a string from a relationship-creation response: invoke() passes the stored
 * response to one of two static builders chosen by caseIndex and returns that builder's String.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_core.model.CreateRelationshipResponse;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class CreateRelationshipResultAction implements Function0 {
    public final int caseIndex;
    public final CreateRelationshipResponse response;

    @Override
    public final Object invoke() {
        // Only 0 selects the body builder. 1 and every other value reach the rejected builder, so
        // new cases must be added before default.
        switch (this.caseIndex) {
            case 0:
                var bodyResponse = this.response;
                String bodyMessage = FamilyTreeDBaseRepository$createRelationship$2.responseBodyMessage(bodyResponse);
                return bodyMessage;
            
            default:
                var rejectedResponse = this.response;
                String rejectedMessage = FamilyTreeDBaseRepository$createRelationship$2.rejectedMessage(rejectedResponse);
                return rejectedMessage;
            
        }
    }

    public CreateRelationshipResultAction(CreateRelationshipResponse response, int caseIndex) {
        this.caseIndex = caseIndex;
        this.response = response;
    }
}

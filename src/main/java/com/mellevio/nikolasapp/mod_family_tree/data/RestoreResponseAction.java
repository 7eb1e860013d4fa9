/*
 * Defers turning a tree-restore response into a String: invoke() passes the stored response to a
 * restored builder when caseIndex is 0, and otherwise to an error builder.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_core.model.RestoreTreeResponse;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class RestoreResponseAction implements Function0 {
    public final int caseIndex;
    public final RestoreTreeResponse response;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                var restoredResponse = this.response;
                String restoredMessage = FamilyTreeDBaseRepository$restoreTree$2.restoredTreeMessage(restoredResponse);
                return restoredMessage;
            
            default:
                var errorResponse = this.response;
                String errorMessage = FamilyTreeDBaseRepository$restoreTree$2.restoreErrorMessage(errorResponse);
                return errorMessage;
            
        }
    }

    /**
     * The response comes first and the case second. Because default catches every nonzero value,
     * caseIndex 1 and caseIndex 7 call the same error builder.
     */
    public RestoreResponseAction(RestoreTreeResponse response, int caseIndex) {
        this.caseIndex = caseIndex;
        this.response = response;
    }
}

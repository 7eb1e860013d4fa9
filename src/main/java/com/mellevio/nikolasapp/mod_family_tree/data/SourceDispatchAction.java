/*
 * Wraps an HttpReply and a case number so invoke() can hand the reply to one of three static
 * string builders, two from the relationship-creation flow and one from the bookmarks flow,
 * returning the builder's String.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import network.HttpReply;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class SourceDispatchAction implements Function0 {
    public final int caseIndex;
    public final HttpReply source;

    @Override
    public final Object invoke() {
        // 0 gives the status builder and 1 gives the failure builder, while 2 and all other values
        // reach the bookmarks HTTP-error builder.
        switch (this.caseIndex) {
            case 0:
                var statusReply = this.source;
                String statusMessage = FamilyTreeDBaseRepository$createRelationship$2.responseStatusMessage(statusReply);
                return statusMessage;
            
            case 1:
                var failureReply = this.source;
                String failureMessage = FamilyTreeDBaseRepository$createRelationship$2.failureResponseMessage(failureReply);
                return failureMessage;
            
            default:
                var errorReply = this.source;
                String errorMessage = FamilyTreeDBaseRepository$getPersonBookmarks$2.httpErrorMessage(errorReply);
                return errorMessage;
            
        }
    }

    public SourceDispatchAction(HttpReply source, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = source;
    }
}

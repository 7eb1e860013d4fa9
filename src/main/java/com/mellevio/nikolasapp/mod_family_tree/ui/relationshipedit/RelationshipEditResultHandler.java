/*
 * Holds a Result and a case index; invoke() passes the Result to relationshipResultMessage for
 * index 0 and to startEventResultMessage for every other index.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import com.mellevio.nikolasapp.mod_core.util.Result;

import functions.Function0;

public final class RelationshipEditResultHandler implements Function0 {

    public final int caseIndex;
    /**
     * Typed as Result rather than Result.Success, so any Result value is passed on without a cast.
     */
    public final Result result;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.relationshipResultMessage(this.result);
            default:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.startEventResultMessage(this.result);
        }
    }

    public RelationshipEditResultHandler(int i, Result result) {
        this.caseIndex = i;
        this.result = result;
    }
}

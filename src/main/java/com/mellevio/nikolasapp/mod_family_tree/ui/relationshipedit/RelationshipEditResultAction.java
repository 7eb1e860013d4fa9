/*
 * Holds a case index and an untyped value; invoke() casts the value to StateValue for index 0, or
 * to Result.Success for any other index, before calling the chosen static method.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import com.mellevio.nikolasapp.mod_core.util.Result;

import functions.Function0;

import runtime.StateValue;

public final class RelationshipEditResultAction implements Function0 {

    public final int caseIndex;
    /**
     * The value stored must match the index, or the cast in invoke() throws ClassCastException.
     */
    public final Object result;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$2$1.stateMessage((StateValue) this.result);
            default:
                return RelationshipEditDialogComposeKt$RelationshipEditDialog$4$1$1$1$1$1$3$2$8$1$1.successResultMessage((Result.Success) this.result);
        }
    }

    public RelationshipEditResultAction(int i, Object result) {
        this.caseIndex = i;
        this.result = result;
    }
}

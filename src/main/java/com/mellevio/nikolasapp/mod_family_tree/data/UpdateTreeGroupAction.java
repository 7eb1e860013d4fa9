/*
 * Holds an update-tree-group request and, on invoke, returns updateTreeGroup's start message for
 * kind 0 or its done message for any other kind.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_core.model.UpdateTreeGroupRequest;

import he.Function0;

public final class UpdateTreeGroupAction implements Function0 {
    public final int kind;
    public final UpdateTreeGroupRequest request;

    /**
     * The request comes first and the kind second; both are stored unchanged.
     */
    public UpdateTreeGroupAction(UpdateTreeGroupRequest updateTreeGroupRequest, int kind) {
        this.kind = kind;
        this.request = updateTreeGroupRequest;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDBaseRepository$updateTreeGroup$2.startMessage(this.request);
            default:
                return FamilyTreeDBaseRepository$updateTreeGroup$2.doneMessage(this.request);
        }
    }
}

/*
 * Captures a tree id and an add-tree-to-group request, so that a message from
 * FamilyTreeDBaseRepository$addTreeToGroup$2 is built only when invoke is called. The
 * constructor's parameter order decides which one: (id, request) gives the start message and
 * (request, id) gives the done message.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_core.model.AddTreeToGroupRequest;

import he.Function0;

public final class AddTreeToGroupCall implements Function0 {
    /**
     * Set to 0 or 1 by whichever constructor ran, and never changed afterwards.
     */
    public final int kind;

    public final int id;

    public final AddTreeToGroupRequest request;

    public AddTreeToGroupCall(int id, AddTreeToGroupRequest addTreeToGroupRequest) {
        this.kind = 0;
        this.id = id;
        this.request = addTreeToGroupRequest;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDBaseRepository$addTreeToGroup$2.startMessage(this.id, this.request);
            // Only kind 1, from the (request, id) constructor, reaches here.
            default:
                AddTreeToGroupRequest addTreeToGroupRequest = this.request;
                return FamilyTreeDBaseRepository$addTreeToGroup$2.doneMessage(this.id, addTreeToGroupRequest);
        }
    }

    public AddTreeToGroupCall(AddTreeToGroupRequest addTreeToGroupRequest, int id) {
        this.kind = 1;
        this.request = addTreeToGroupRequest;
        this.id = id;
    }
}

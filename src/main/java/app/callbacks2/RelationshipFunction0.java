/*
 * Zero-argument callback that stores a c_2 and a Relationship and, on invoke, hands both to one
 * OwnRelationshipsTabContentKt function picked by the kind fixed in the constructor.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.OwnRelationshipsTabContentKt;

import he.a_2;
import he.c_2;

public final class RelationshipFunction0 implements a_2 {

    public final int kind;
    public final c_2 callback;
    public final Relationship relationship;

    public RelationshipFunction0(c_2 onEditRelationship, Relationship keyboardOptions, int size) {
        this.kind = size;
        this.callback = onEditRelationship;
        this.relationship = keyboardOptions;
    }

    @Override
    public final Object invoke() {
        switch (kind)
        {
        case 0:
            return OwnRelationshipsTabContentKt.f(callback, relationship);
        // Every kind other than 0, including negatives, reaches this branch, so an unknown kind
        // calls a instead of failing.
        default:
            return OwnRelationshipsTabContentKt.a(callback, relationship);
        }
    }
}

/*
 * Single-argument callback that pairs a stored e_2 and Relationship with the RelationshipType it
 * receives. It forwards all three to o or l of OwnRelationshipsTabContentKt, according to the kind
 * set at construction.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.OwnRelationshipsTabContentKt;

import he.c_2;
import he.e_2;

public final class RelationshipTypeFunction1 implements c_2 {

    public final int kind;
    public final e_2 state;
    public final Relationship relationship;

    public RelationshipTypeFunction1(e_2 refreshData, Relationship otherLabel, int onEditRelationship) {
        this.kind = onEditRelationship;
        this.state = refreshData;
        this.relationship = otherLabel;
    }

    /**
     * Both branches cast the argument to RelationshipType, so any other type throws
     * ClassCastException before a target runs, while null passes the cast unchanged.
     */
    @Override
    public final Object invoke(Object newType) {
        switch (kind)
        {
        case 0:
            Relationship existing = this.relationship;
            return OwnRelationshipsTabContentKt.o(state, existing, (RelationshipType) newType);
        default:
            Relationship otherLabel = this.relationship;
            return OwnRelationshipsTabContentKt.l(state, otherLabel, (RelationshipType) newType);
        }
    }
}

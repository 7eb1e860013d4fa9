/*
 * Holds an int and a relationship unit so that a later no-argument invoke() can pass them to one
 * of three static FamilyTreeLayout methods, chosen by selector.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout;

import he.a_2;

public final class RelationshipTask implements a_2 {
    public final int selector;
    public final int value;
    public final FamilyTreeLayout.RelationshipUnit unit;

    /**
     * The arguments arrive in the order value, unit, selector, which differs from the order the
     * fields are declared in.
     */
    public RelationshipTask(int value, FamilyTreeLayout.RelationshipUnit relationshipUnit, int selector) {
        this.selector = selector;
        this.value = value;
        this.unit = relationshipUnit;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 each pick their own method, and any other value, including a negative
        // one, goes to describeUnitSort.
        switch (this.selector) {
            case 0:
                return FamilyTreeLayout.describeRelationshipUnit(this.value, this.unit);
            case 1:
                return FamilyTreeLayout.describeUnitOrder(this.value, this.unit);
            default:
                return FamilyTreeLayout.describeUnitSort(this.value, this.unit);
        }
    }
}

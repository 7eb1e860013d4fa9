/*
 * Holds an int, a relationship unit and a float offset so that a later no-argument invoke() can
 * pass all three to one of two static FamilyTreeLayout methods.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout;

import he.a_2;

public final class UnitOffsetTask implements a_2 {
    public final int selector;
    public final float offset;
    public final int value;
    public final FamilyTreeLayout.RelationshipUnit unit;

    /**
     * The arguments arrive as value, unit, offset, selector, which is not the order the fields are
     * declared in.
     */
    public UnitOffsetTask(int value, FamilyTreeLayout.RelationshipUnit relationshipUnit, float offset, int selector) {
        this.selector = selector;
        this.value = value;
        this.unit = relationshipUnit;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        // Only selector 0 reaches describeOverlapFix; every other value, negative ones included,
        // goes to describeExceptOverlapFix.
        switch (this.selector) {
            case 0:
                return FamilyTreeLayout.describeOverlapFix(this.value, this.unit, this.offset);
            default:
                return FamilyTreeLayout.describeExceptOverlapFix(this.value, this.unit, this.offset);
        }
    }
}

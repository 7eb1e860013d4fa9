/*
 * Takes one argument in invoke(Object) and passes it to one of two static FamilyTreeLayout calls
 * chosen by selector, first casting it to the type that call takes.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import he.c_2;

public final class UnitMapper implements c_2 {
    public final int selector;

    public UnitMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only selector 0 casts to RelationshipUnit; any other value casts to PersonDisplay, and a
        // mismatched argument fails with ClassCastException.
        switch (this.selector) {
            case 0:
                return FamilyTreeLayout.formatRelationshipUnit((FamilyTreeLayout.RelationshipUnit) obj);
            default:
                return FamilyTreeLayout.RelationshipUnit.debugLabel((PersonDisplay) obj);
        }
    }
}

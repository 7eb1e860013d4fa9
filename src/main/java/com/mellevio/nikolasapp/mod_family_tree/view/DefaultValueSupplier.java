/*
 * Holds only a kind and, when invoked, returns the result of one of four argument-free describe
 * helpers: kinds 0, 1 and 2 each pick one, and every other kind falls through to
 * PersonNodeRenderer$1.
 */
package com.mellevio.nikolasapp.mod_family_tree.view;

import he.a_2;

public final class DefaultValueSupplier implements a_2 {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return ConnectionRenderer$1.describe();
        } else if (i == 1) {
            return ConnectionRenderer$refreshSettings$newSettings$1.describe();
        } else if (i == 2) {
            return FamilyTreeView$loadTreeSettings$1.describeDefaults();
        } else {
            return PersonNodeRenderer$1.describe();
        }
    }
}

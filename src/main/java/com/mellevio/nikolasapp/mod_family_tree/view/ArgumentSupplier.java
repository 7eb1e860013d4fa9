/*
 * Holds one argument and, when invoked, passes it to one of three static describe helpers picked
 * by kind, cast to the type that helper expects.
 */
package com.mellevio.nikolasapp.mod_family_tree.view;

import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;

import he.a_2;

public final class ArgumentSupplier implements a_2 {
    public final int kind;
    public final Object privateTag;

    public ArgumentSupplier(int kind, Object obj) {
        this.kind = kind;
        this.privateTag = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 cast privateTag to FamTreeSettingsData, and every other kind casts it to
        // ConnectionRenderer.PartnerSymbol.
        int i = this.kind;
        if (i == 0) {
            return FamilyTreeView$loadTreeSettings$1.describeSettings((FamTreeSettingsData) this.privateTag);
        } else if (i == 1) {
            return PersonNodeRenderer$refreshSettings$newSettings$1.describeSettings((FamTreeSettingsData) this.privateTag);
        } else {
            return ConnectionRenderer.describePartnerSymbol((ConnectionRenderer.PartnerSymbol) this.privateTag);
        }
    }
}

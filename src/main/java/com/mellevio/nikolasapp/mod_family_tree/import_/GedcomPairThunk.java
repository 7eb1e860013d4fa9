/*
 * Holds two arguments and a selector, and on invoke passes them to a static GedcomImportParser
 * method. Selector 0 sends a GedcomPerson and an Integer to u, and any other value sends a
 * GedcomFamily and a v_2 to w0.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_;

import ie.v_2;

import he.Function0;

import java.io.Serializable;

// Deferred call into GedcomImportParser with two arguments, chosen by selector.
public final class GedcomPairThunk implements Function0 {
    public final Object first;
    public final int selector;
    public final Serializable second;

    public GedcomPairThunk(Object obj, Serializable serializable, int i) {
        this.selector = i;
        this.first = obj;
        this.second = serializable;
    }

    @Override
    public final Object invoke() {
        // The argument types are checked only by these casts, so a mismatched pair fails at invoke
        // time rather than at construction.
        switch (this.selector) {
            case 0:
                return GedcomImportParser.u((GedcomImportParser.GedcomPerson) this.first, (Integer) this.second);
            default:
                return GedcomImportParser.w0((GedcomImportParser.GedcomFamily) this.first, (v_2) this.second);
        }
    }
}

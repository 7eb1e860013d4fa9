/*
 * Stores one input and a selector, and on invoke passes the input to O, r or n of
 * GedcomImportParser.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_;

import he.Function0;

// Deferred call into GedcomImportParser, chosen by selector.
public final class ImportResultThunk implements Function0 {
    public final Object input;
    public final int selector;

    public ImportResultThunk(int i, Object obj) {
        this.selector = i;
        this.input = obj;
    }

    @Override
    public final Object invoke() {
        // Selector 0 expects a PersonBuilder, 1 expects a FamilyBuilder, and any other value
        // expects an ExternalIdData. A wrong input type fails the cast only when invoke runs.
        switch (this.selector) {
            case 0:
                return GedcomImportParser.O((GedcomImportParser.PersonBuilder) this.input);
            case 1:
                return GedcomImportParser.r((GedcomImportParser.FamilyBuilder) this.input);
            default:
                return GedcomImportParser.n((GedcomImportParser.ExternalIdData) this.input);
        }
    }
}

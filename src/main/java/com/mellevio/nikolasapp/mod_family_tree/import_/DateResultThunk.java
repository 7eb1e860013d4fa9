/*
 * Wraps one GedcomImportParser.DateResult and a selector. The chosen static GedcomImportParser
 * method runs on that result only when invoke is called.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_;

import he.Function0;

// Deferred call into GedcomImportParser for a date result, chosen by selector.
public final class DateResultThunk implements Function0 {
    /**
     * Chooses the target in invoke. Values 0 to 4 pick o0, t0, i0, Q and m in that order, and
     * every other value, including negatives, falls through to v.
     */
    public final int selector;
    public final GedcomImportParser.DateResult dateResult;

    public DateResultThunk(GedcomImportParser.DateResult dateResult, int i) {
        this.selector = i;
        this.dateResult = dateResult;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return GedcomImportParser.o0(this.dateResult);
            case 1:
                return GedcomImportParser.t0(this.dateResult);
            case 2:
                return GedcomImportParser.i0(this.dateResult);
            case 3:
                return GedcomImportParser.Q(this.dateResult);
            case 4:
                return GedcomImportParser.m(this.dateResult);
            default:
                return GedcomImportParser.v(this.dateResult);
        }
    }
}

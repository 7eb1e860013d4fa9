/*
 * Defers one of two calls on a ParseResult from FamilyTreeImportPreviewHelper$startImportPreview$1
 * behind Function0.invoke(). Kind 0 gives parseSuccessMessage, and any other kind gives
 * describeParseResult.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_family_tree.import_.ParseResult;

import he.Function0;

public final class ParseResultSupplier implements Function0 {
    // Selects which branch of invoke() runs
    public final int kind;
    public final ParseResult result;

    /**
     * The result is taken first and the kind second. Swapped arguments do not compile, because a
     * ParseResult and an int are different types.
     */
    public ParseResultSupplier(ParseResult parseResult, int i) {
        this.kind = i;
        this.result = parseResult;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ParseResult result = this.result;
        switch (i) {
            case 0:
                return FamilyTreeImportPreviewHelper$startImportPreview$1.parseSuccessMessage(result);
            default:
                return FamilyTreeImportPreviewHelper$startImportPreview$1.describeParseResult(result);
        }
    }
}

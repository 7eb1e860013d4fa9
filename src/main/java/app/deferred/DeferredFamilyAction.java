/*
 * Pairs an ExportFamily and a string with a variant so that one of five describe calls runs only
 * when invoke is called; variants 0 and 1 go to the GEDCOM export handler and the rest to
 * ExportData. Both constructors fill the same fields, so argument order at construction does not
 * change the result.
 */
package app.deferred;

import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportFamily;

import functions.Function0;

public final class DeferredFamilyAction implements Function0 {
    public final int variant;
    public final ExportFamily family;
    public final String text;

    public DeferredFamilyAction(ExportFamily family, String text, int variant) {
        this.variant = variant;
        this.family = family;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Variants above 3 or below 0 all reach the parent description.
        switch (this.variant) {
            case 0:
                return GedcomExportHandler.describeFamilyMember(this.family, this.text);
            case 1:
                return GedcomExportHandler.describeFamilyLink(this.family, this.text);
            case 2:
                return ExportData.describeFamilyEntry(this.family, this.text);
            case 3:
                return ExportData.describeFamilyChild(this.family, this.text);
            default:
                return ExportData.describeFamilyParent(this.family, this.text);
        }
    }

    /**
     * Same fields as the first constructor with the family and string arguments swapped, for
     * callers that hold the string first.
     */
    public DeferredFamilyAction(String text, ExportFamily family, int variant) {
        this.variant = variant;
        this.text = text;
        this.family = family;
    }
}

/*
 * Defers describing one ExportPerson until invoke: variant 0 asks the GEDCOM export handler and
 * any other value asks the image export helper.
 */
package app.deferred;

import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportPerson;

import functions.Function0;

public final class DeferredPersonAction implements Function0 {
    public final int variant;
    /**
     * Passed unchanged to whichever call the variant selects.
     */
    public final ExportPerson person;

    public DeferredPersonAction(ExportPerson person, int variant) {
        this.variant = variant;
        this.person = person;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return GedcomExportHandler.describePerson(this.person);
            default:
                return ImageExportHelper.describePersonImage(this.person);
        }
    }
}

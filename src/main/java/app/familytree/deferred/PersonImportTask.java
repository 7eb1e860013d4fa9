/*
 * Defers a call to JsonImportParser with an ExportPerson, a depth and a name. Index 0 selects the
 * fallback mapping description and any other index the regular one. The three values are stored at
 * construction and passed in the same order on each invoke().
 */
package app.familytree.deferred;

import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportPerson;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;

import functions.Function0;

public final class PersonImportTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    public final ExportPerson person;
    public final int depth;
    public final String name;

    /**
     * The depth is passed through as given; no bound or sign check is made here.
     */
    public PersonImportTask(ExportPerson person, int depth, String name, int caseIndex) {
        this.caseIndex = caseIndex;
        this.person = person;
        this.depth = depth;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                return JsonImportParser.describeFallbackPersonMapping(this.person, this.depth, this.name);
            }
            // Any index other than 0 lands here, so only an exact 0 reaches the fallback call.
            default: {
                return JsonImportParser.describePersonMapping(this.person, this.depth, this.name);
            }
        }
    }
}

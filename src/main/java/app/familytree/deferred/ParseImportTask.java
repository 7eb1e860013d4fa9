/*
 * Holds a FilterConfig and an index. On invoke() it passes the config to the GEDCOM parser for
 * index 0, or to the JSON parser for any other index, and returns that call's result.
 */
package app.familytree.deferred;

import com.mellevio.nikolasapp.mod_family_tree.import_.FilterConfig;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;

import functions.Function0;

public final class ParseImportTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    public final FilterConfig config;

    public ParseImportTask(FilterConfig config, int caseIndex) {
        this.caseIndex = caseIndex;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return GedcomImportParser.describeFilterConfig(config);
            // Any value but 0, negatives included, selects the JSON parser.
            default:
                return JsonImportParser.describeFilterConfig(config);
        }
    }
}

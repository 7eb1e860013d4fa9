/*
 * Defers one of five GedcomImportParser calls, each taking the same TreeDataSet and String pair;
 * invoke() picks the call by the stored index and returns its result. Two constructors take the
 * same values in opposite order, so both argument orders build an equivalent task.
 */
package app.familytree.deferred;

import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;

import treedata.TreeDataSet;

import functions.Function0;

public final class ImportStringTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    public final TreeDataSet target;
    public final String name;

    public ImportStringTask(String name, TreeDataSet target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.name = name;
        this.target = target;
    }

    /**
     * Sets the same fields as the constructor above; only the parameter order differs, so either
     * overload gives the same behaviour for the same values.
     */
    public ImportStringTask(TreeDataSet target, String name, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return GedcomImportParser.describeDataSetEntry(this.target, this.name);
            case 1:
                return GedcomImportParser.describeDataSetTag(this.target, this.name);
            case 2: {
                String name = this.name;
                return GedcomImportParser.describeDataSetValue(this.target, name);
            }
            case 3: {
                String name = this.name;
                return GedcomImportParser.describeDataSetReference(this.target, name);
            }
            // Covers index 4 and every unlisted value, negative or large, so no index throws.
            default: {
                String name = this.name;
                return GedcomImportParser.describeDataSetField(this.target, name);
            }
        }
    }
}

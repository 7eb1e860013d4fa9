/*
 * Message callback that stores an id, a label, a prefix and a suffix and, on invoke(), passes them
 * to the tree-summary message builder.
 */
package com.mellevio.nikolasapp.mod_family_tree.export;

import kotlin.jvm.functions.Function0;

public final class PrepareExportCallWithArgs implements Function0<Object> {
    public final int id;
    public final String label;
    public final String prefix;
    public final String suffix;

    public PrepareExportCallWithArgs(String label, int id, String prefix, String suffix) {
        this.label = label;
        this.id = id;
        this.prefix = prefix;
        this.suffix = suffix;
    }


    @Override
    public final Object invoke() {
        // The constructor takes the label before the id, but the builder receives the id first, so
        // keep this order if either signature changes.
        return ExportManager$prepareExport$2.treeSummaryMessage(this.id, this.label, this.prefix, this.suffix);
    }
}

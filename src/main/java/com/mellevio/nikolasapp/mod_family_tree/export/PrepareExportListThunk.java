/*
 * Callback that holds two lists and a selector n. invoke() hands both lists to the counts message
 * builder when n is 0 and to the details builder for any other n. The list references are stored
 * as given, so the message reflects their contents at the time invoke() runs.
 */
package com.mellevio.nikolasapp.mod_family_tree.export;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PrepareExportListThunk implements Function0<Object> {
    public final int n;
    public final List first;
    public final List second;

    public PrepareExportListThunk(int n, List first, List second) {
        this.n = n;
        this.first = first;
        this.second = second;
    }


    @Override
    public final Object invoke() {
        switch (this.n) {
            case 0:
                return ExportManager$prepareExport$2.listCountsMessage(this.first, this.second);
            default:
                return ExportManager$prepareExport$2.listDetailsMessage(this.first, this.second);
        }
    }
}

/*
 * Callback that holds one untyped value and casts it according to n when invoke() runs: a Map for
 * 0, a TreeInfo for 1, an ExportManager for 2 and a Throwable for any other n. A value of the
 * wrong type for its n throws ClassCastException only at invoke(), not at construction.
 */
package com.mellevio.nikolasapp.mod_family_tree.export;

import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportData;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class PrepareExportValueThunk implements Function0<Object> {
    public final int n;
    public final Object value;

    public PrepareExportValueThunk(int n, Object value) {
        this.n = n;
        this.value = value;
    }


    @Override
    public final Object invoke() {
        switch (this.n) {
            case 0:
                return ExportManager$prepareExport$2.mapSummaryMessage((Map) this.value);
            case 1:
                return ExportManager$prepareExport$2.treeInfoMessage((ExportData.TreeInfo) this.value);
            case 2:
                return ExportManager$prepareExport$2.managerStateMessage((ExportManager) this.value);
            default:
                return ExportManager$prepareExport$2.failureMessage((Throwable) this.value);
        }
    }
}

/*
 * Zero-argument callback that builds one fixed progress message for export preparation, chosen by
 * n when invoke() runs. The values 0 to 7 select, in order, the builders for clearing the ID
 * mapper, querying data, loading persons, generating IDs, loading relationships, building the
 * file, validating and writing. Any other n, such as 8 or a negative number, falls to the default
 * branch and yields the completion message.
 */
package com.mellevio.nikolasapp.mod_family_tree.export;

import kotlin.jvm.functions.Function0;

public final class PrepareExportThunk implements Function0<Object> {
    public final int n;

    public PrepareExportThunk(int n) {
        this.n = n;
    }


    @Override
    public final Object invoke() {
        switch (this.n) {
            case 0:
                return ExportManager$prepareExport$2.clearIdMapperMessage();
            case 1:
                return ExportManager$prepareExport$2.queryingExportDataMessage();
            case 2:
                return ExportManager$prepareExport$2.loadingPersonsMessage();
            case 3:
                return ExportManager$prepareExport$2.idGenerationMessage();
            case 4:
                return ExportManager$prepareExport$2.loadingRelationshipsMessage();
            case 5:
                return ExportManager$prepareExport$2.buildingGedcomFileMessage();
            case 6:
                return ExportManager$prepareExport$2.validatingOutputMessage();
            case 7:
                return ExportManager$prepareExport$2.writingFileMessage();
            default:
                return ExportManager$prepareExport$2.exportCompleteMessage();
        }
    }
}

/*
 * Callback that holds an exception and a selector n. invoke() returns the short exception message
 * when n is 0 and the detailed message for any other value, negative numbers included.
 */
package com.mellevio.nikolasapp.mod_family_tree.export;

import kotlin.jvm.functions.Function0;

public final class PrepareExportErrorThunk implements Function0<Object> {
    public final int n;
    public final Exception exception;

    public PrepareExportErrorThunk(int n, Exception exception) {
        this.n = n;
        this.exception = exception;
    }


    @Override
    public final Object invoke() {
        switch (this.n) {
            case 0:
                return ExportManager$prepareExport$2.exceptionMessage(this.exception);
            default:
                return ExportManager$prepareExport$2.exceptionDetailsMessage(this.exception);
        }
    }
}

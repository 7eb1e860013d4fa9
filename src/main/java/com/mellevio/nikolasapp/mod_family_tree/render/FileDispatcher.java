/*
 * Pairs a file with an index; invoke() hands the file to fileLambda0 when the index is 0, or to
 * fileLambda1 for every other value.
 */
package com.mellevio.nikolasapp.mod_family_tree.render;

import he.Function0;

import java.io.File;

// Runs the file-based lambda body of RenderManager$saveAs$3 selected by index.
public final class FileDispatcher implements Function0 {
    public final int index;
    public final File file;

    /**
     * Takes the file first and the index second, the reverse of ExceptionDispatcher's argument
     * order.
     */
    public FileDispatcher(File file, int index) {
        this.index = index;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return RenderManager$saveAs$3.fileLambda0(this.file);
            default:
                return RenderManager$saveAs$3.fileLambda1(this.file);
        }
    }
}

/*
 * Wraps ImageImportHelper.isImageFile as a java.io.FileFilter, so File.listFiles keeps only the
 * files that check accepts.
 */
package app.familytree.deferred;

import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;

import java.io.File;
import java.io.FileFilter;

public final class ImageFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return ImageImportHelper.isImageFile(file);
    }
}

/*
 * Binds a File now and runs a single-File helper later, when the Function0 is invoked. kind
 * selects among eleven helpers in the settings cache manager, the image export and import helpers,
 * and the app icon manager, and the helper's result is returned as is.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.SettingsCacheManager;
import com.mellevio.nikolasapp.mod_core.util.AppIconManager;
import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileActionLambda implements Function0 {
    public final int kind;
    public final File file;

    public FileActionLambda(File file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 9 each map to one helper. Every other value, including negatives, goes to
        // AppIconManager.describeSavedIcon.
        return switch (kind) {
            case 0 -> SettingsCacheManager.directorySizeErrorMessage(file);
            case 1 -> ImageExportHelper.extratoCleanupTempDir(file);
            case 2 -> ImageExportHelper.extratoExportarImagenAvatar(file);
            case 3 -> ImageImportHelper.tempDirCreatedMessage(file);
            case 4 -> ImageImportHelper.avatarsDirCreatedMessage(file);
            case 5 -> ImageImportHelper.extractedFileMessage(file);
            case 6 -> ImageImportHelper.dataFileFoundMessage(file);
            case 7 -> ImageImportHelper.avatarsDirMessage(file);
            case 8 -> ImageImportHelper.processingFileMessage(file);
            case 9 -> ImageImportHelper.tempDirCleanupMessage(file);
            default -> AppIconManager.describeSavedIcon(file);
        };
    }
}

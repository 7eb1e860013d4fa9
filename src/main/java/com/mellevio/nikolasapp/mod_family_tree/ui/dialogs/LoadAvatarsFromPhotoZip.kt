/*
 * Unpacks a user-picked photo ZIP into a temporary directory and matches its files to avatars by
 * the file sizes and crops stored in ImportCache. It returns the number of avatars loaded, and the
 * extracted files are removed whether or not matching succeeds.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.net.Uri

import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache

internal fun loadAvatarsFromPhotoZip(
    context: android.content.Context,
    uri: Uri,
    debugLogger: com.mellevio.nikolasapp.mod_core.debug.DebugLogger
): Int {
    val helper = ImageImportHelper(context)
    var extracted: com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper.ExtractedFiles? = null
    return try {
        // openInputStream can return null, which leaves extracted null and passes a null directory
        // to the matcher.
        extracted = context.contentResolver.openInputStream(uri)?.use { helper.extractZip(it) }
        val result = helper.loadAvatarsByFileSize(
            extracted?.tempDir,
            ImportCache.getInstance().avatarFileSizes,
            ImportCache.getInstance().avatarCrops
        )
        result.loadedCount
    } catch (e: Exception) {
        debugLogger.error("Photo ZIP load failed: ${e.message}", e)
        // Any failure is logged and reported as zero avatars loaded.
        0
    } finally {
        // The extracted files are only needed while the avatars are being matched
        extracted?.tempDir?.let { helper.cleanup(it) }
    }
}

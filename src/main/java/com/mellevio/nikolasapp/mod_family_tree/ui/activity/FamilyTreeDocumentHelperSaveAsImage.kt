/*
 * Renders the tree view to a bitmap and saves it as PNG or JPEG in the public Pictures folder,
 * under a subfolder named after the app. On Android 10 and later it inserts a MediaStore row and
 * streams the compressed bitmap to it. On older versions it writes the file directly and asks the
 * media scanner to index it. Exceptions become a RenderResult.Error instead of propagating.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.render.RenderResult
import com.mellevio.nikolasapp.mod_family_tree.render.config.RenderFormat
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig
import com.mellevio.nikolasapp.mod_family_tree.util.TreeFileName
import java.io.File
import java.io.FileOutputStream

internal suspend fun FamilyTreeDocumentHelper.saveAsImage(
    config: SaveAsConfig,
    treeInfo: FamilyTreeInfo?,
): RenderResult {
    return try {
        // Each side defaults to 8192 pixels when the config leaves it null, and a null bitmap
        // returns an error before anything is written.
        val bitmap = treeView.saveAsToBitmap(
            maxWidth = config.maxWidth ?: 8192,
            maxHeight = config.maxHeight ?: 8192,
            padding = 150,
            backgroundColor = config.backgroundColor,
            exportDpi = 300
        ) ?: return RenderResult.Error("Bitmap could not be created")

        val fileName = TreeFileName.of(treeInfo?.tree_name, config.format.extension)

        val appName = activity.getString(R.string.app_name)
        // The when is used as an expression, so it must cover every RenderFormat, and a new format
        // needs its MIME type here.
        val mimeType = when (config.format) {
            RenderFormat.PNG -> "image/png"
            RenderFormat.JPG -> "image/jpeg"
        }

        // From API 29 the image goes through MediaStore, and RELATIVE_PATH places it under
        // Pictures/<app name>.
        val outputFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = activity.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + appName
                )
                // DATE_ADDED and DATE_MODIFIED are in seconds, hence dividing the millisecond
                // clock by 1000.
                put(
                    MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000L
                )
                put(
                    MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000L
                )
                put(MediaStore.MediaColumns.IS_PENDING, 0)
            }

            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw Exception("MediaStore insert failed")

            resolver.openOutputStream(uri)?.use { outputStream ->
                when (config.format) {
                    RenderFormat.PNG -> bitmap.compress(
                        Bitmap.CompressFormat.PNG, 100, outputStream
                    )

                    // JPEG uses the config's effectiveQuality, while PNG passes 100, which
                    // lossless PNG compression ignores.
                    RenderFormat.JPG -> bitmap.compress(
                        Bitmap.CompressFormat.JPEG, config.effectiveQuality, outputStream
                    )
                }
                outputStream.flush()
            }

            // The returned file points at where MediaStore placed the image.
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "$appName/$fileName",
            ).apply { setWritable(true) }
        } else {
            val imagesDir =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName).apply { if (!exists()) mkdirs() }

            File(imagesDir, fileName).apply {
                FileOutputStream(this).use { out ->
                    when (config.format) {
                        RenderFormat.PNG -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        RenderFormat.JPG -> bitmap.compress(
                            Bitmap.CompressFormat.JPEG, config.effectiveQuality, out
                        )
                    }
                }

                // Registers the new file so galleries can list it; with a null callback,
                // completion is not awaited.
                MediaScannerConnection.scanFile(
                    activity, arrayOf(absolutePath), arrayOf(mimeType), null
                )
            }
        }

        // Frees the bitmap's pixel memory once either branch has written it.
        bitmap.recycle()

        // The reported size is read from the file after writing, and the other trailing arguments
        // are given as zero and nulls.
        RenderResult.Success(outputFile, config.format, outputFile.length(), 0L, null, null)
    } catch (e: Exception) {
        RenderResult.Error(e.message ?: "Export failed", e)
    }
}

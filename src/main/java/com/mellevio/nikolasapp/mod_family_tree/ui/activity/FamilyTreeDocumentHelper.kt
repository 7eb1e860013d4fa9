/*
 * Drives the document flows of the family tree screen: import, print, Save As, sharing and plotter
 * TIFF export. Each public entry point opens a dialog fragment whose callback comes back into this
 * helper. Save As renders through the render manager inside a lifecycle coroutine and copies the
 * result into shared storage, with a direct bitmap export as the fallback. Plotter export streams
 * on the IO dispatcher and calls back into this helper to show and hide a modal progress dialog.
 * The helper keeps only that dialog and the import manager as its own state; everything else is
 * read live from the activity.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.app.Dialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R as AppR
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_family_tree.import_.ImportManager
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.print.PlotterTiffExporter
import com.mellevio.nikolasapp.mod_family_tree.print.TiffStripWriter
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager
import com.mellevio.nikolasapp.mod_family_tree.render.RenderResult
import com.mellevio.nikolasapp.mod_family_tree.render.config.RenderFormat
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PlotterPreviewDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.util.TreeFileName
import com.mellevio.nikolasapp.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Document import/export helper for [FamilyTreeActivity].
 *
 * Handles:
 * - Import dialog flow
 * - Save As / Save to Downloads
 * - Print options / printing
 * - Plotter TIFF export / preview
 * - Export progress UI
 */
class FamilyTreeDocumentHelper(
    internal val activity: FamilyTreeActivity,
) {
    /**
     * Every trace in this helper goes through this logger, and `debug.log(n)` calls are filtered
     * by level; performSaveAs also reads its `debugLevel` and `tag` directly.
     */
    internal val debug = DebugLogger(FamilyTreeDocumentHelper::class)

    /**
     * Built eagerly, so `activity.dataService` is read when the helper is constructed and must
     * already be available at that point.
     */
    private val importManager =
        ImportManager(
            activity,
            activity.dataService,
        )

    // ===============================================================
    // IMPORT OPERATIONS
    // ===============================================================

    fun showImportTreeDialog() {
        // Opens the import dialog and routes its two outcomes back to the activity's import
        // helper; nothing here waits for the dialog.
        debug.log(1) { "=== SHOW IMPORT DIALOG ===" }

        // The first callback receives the counts and file name once the user continues to the
        // preview. The second receives a tree id when avatars of an existing tree need reloading.
        ImportDialogFragment
            .newInstance(
                { personCount, relationshipCount, filename ->
                    debug.log(1) { "=== CONTINUE TO PREVIEW ===" }
                    debug.log(1) { "Persons: $personCount, Relationships: $relationshipCount" }
                    debug.log(1) { "Filename: $filename" }
                    activity.importHelper.activatePreviewMode(personCount, relationshipCount, filename)
                },
                { treeId ->
                    debug.log(1) { "=== RELOAD AVATARS for existing tree $treeId ===" }
                    activity.importHelper.reloadAvatarsForTree(treeId)
                },
            ).show(activity.supportFragmentManager, "import_dialog")
        debug.log(1) { "ImportDialogFragment.show() completed" }
    }

    // ===============================================================
    // PRINT OPERATIONS
    // ===============================================================

    fun showPrintDialog() {
        // Printing needs a selected tree; without one the user gets an error and no dialog opens.
        val currentTree = currentTreeInfo
        if (currentTree == null) {
            AppMessage.show(activity, AppR.string.error_no_tree_selected)
            return
        }

        // The dialog starts from the print settings that printManager last stored, not from fixed
        // defaults.
        val defaultOptions = activity.printManager.loadStoredSettings()
        PrintOptionsDialogFragment
            .newInstance(
                options = defaultOptions,
                treeInfo = currentTree,
                callback = { options, jobName ->
                    // Start printing with the selected options
                    treeView.prepareForCleanRender(true, isKinshipModeActive())
                    printManager.printWithOptions(treeView, currentTree, options, jobName)

                    // Reset canvas to clean state after printing
                    Handler(Looper.getMainLooper()).postDelayed({
                        // This runs on the main looper 500 ms after `printWithOptions` returns.
                        // The view stays in clean-render mode for that long, then is switched back
                        // and its focus restored.
                        treeView.prepareForCleanRender(false)
                        treeView.restoreFocusAfterRender()
                    }, 500)
                },
            ).show(activity.supportFragmentManager, "print_options")
    }

    // ===============================================================
    // SAVE AS OPERATIONS
    // ===============================================================

    fun showSaveAsDialog() {
        // Save As needs a selected tree; the dialog also gets the render manager and the currently
        // positioned members so it can work with the live layout.
        val treeInfo = currentTreeInfo
        if (treeInfo == null) {
            AppMessage.show(activity, AppR.string.error_no_tree_selected)
            return
        }

        // If the view has no current settings, the avatar size falls back to 100 dp. The plotter
        // paths use 240 dp instead.
        SaveAsOptionsDialogFragment
            .newInstance(
                treeInfo = treeInfo,
                renderManager = renderManager,
                members = treeView.getPositionedMembers(),
                avatarSizeDp = treeView.getCurrentSettings()?.avatarSize ?: 100f,
            ) { config ->
                performSaveAs(config)
            }.show(activity.supportFragmentManager, "save_as_options")
    }

    /**
     * The result is decided in three steps: render with the render manager, then either copy that
     * file into shared storage or fall back to saveAsImage, and show an error only for a final
     * Error.
     */
    private fun performSaveAs(saveAsConfig: SaveAsConfig) {
        // Trace markers around the whole save-as flow
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "\u00a7=== BEGIN PERFORM_SAVE_AS ===")
        }

        // `launch` returns at once, so the END marker in `finally` is logged once the coroutine is
        // started, not when the save finishes.
        try {
            debug.log(2) { "Starting SaveAs with config: ${saveAsConfig.format}" }

            // Launch coroutine for all SaveAs operations: the render manager first, the direct
            // bitmap export as the fallback.
            activity.lifecycleScope.launch {
                // The tree is looked up again inside the coroutine. If no tree is active by then,
                // the save ends silently with no message.
                val treeInfo = currentTreeInfo ?: return@launch
                debug.log(2) { "SaveAs: RenderManager start" }
                var result = renderResult(saveAsConfig, treeInfo)
                if (result is RenderResult.Success) {
                    debug.log(2) { "SaveAs: RenderManager success" }
                    // After a successful render, the outcome of the copy replaces the render
                    // result. A failed copy therefore shows the error and does not trigger the
                    // fallback.
                    result = copyToMediaStore(result.file, saveAsConfig)
                } else {
                    debug.log(2) { "SaveAs: RenderManager failed - fallback export" }
                    // Any result other than Success, not only Error, takes the fallback path.
                    result = saveAsImage(saveAsConfig, treeInfo)
                }
                // Success needs no message here; only an Error outcome reaches the user.
                if (result is RenderResult.Error) {
                    AppMessage.show(activity, activity.getString(AppR.string.save_as_failed), true)
                }
            }
        } finally {
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "\u00a7=== END PERFORM_SAVE_AS ===")
            }
        }
    }

    /**
     * Copies a finished file into the public Downloads folder under `filename` and reports only
     * true or false. Every exception is logged and turned into false.
     */
    internal fun saveToDownloads(
        sourceFile: File,
        filename: String,
    ): Boolean {
        try {
            // Below Android 10 the file is written straight into the public Downloads directory.
            // That directory is created if it is absent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Pre-Scoped Storage (Android 9 and below)
                val downloadsDir =
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS,
                    )
                if (!downloadsDir.exists()) {
                    downloadsDir.mkdirs()
                }
                val destFile = File(downloadsDir, filename)
                // An existing file with the same name is replaced, not renamed.
                sourceFile.copyTo(destFile, overwrite = true)
                return true
            }

            // Scoped Storage (Android 10+)
            val contentResolver = activity.contentResolver
            // On Android 10 and later the row is inserted with IS_PENDING = 1, so other apps don't
            // see a half-written file. The MIME type is fixed to TIFF whatever the source is.
            val contentValues =
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/tiff")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

            // If MediaStore refuses the insert, the method returns false without throwing.
            val uri =
                contentResolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    contentValues,
                ) ?: return false

            // If the copy throws, the pending row is deleted first so no empty entry is left
            // behind. The rethrow then reaches the outer catch, which returns false.
            try {
                val outputStream =
                    contentResolver.openOutputStream(uri) ?: run {
                        contentResolver.delete(uri, null, null)
                        return false
                    }
                outputStream.use {
                    sourceFile.inputStream().use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } catch (e: Exception) {
                contentResolver.delete(uri, null, null)
                throw e
            }

            // Mark as complete
            contentValues.clear()
            // Only the pending flag is updated here; clearing the values first keeps the update
            // from rewriting the name, type or path.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(uri, contentValues, null, null)
            return true
        } catch (e: Exception) {
            // Failures from either API branch end here and are logged with the stack trace.
            Log.e(debug.tag, "saveToDownloads failed: ${e.message}", e)
            return false
        }
    }

    // ===============================================================
    // EXPORT
    // ===============================================================

    fun showExportDialog() {
        // Sharing needs both a selected tree and the tree creator's id. Each missing piece stops
        // the flow with its own message.
        val currentTree = currentTreeInfo
        if (currentTree == null) {
            AppMessage.show(activity, AppR.string.error_no_tree_selected)
            return
        }

        // The creator id is passed to the dialog as `currentUserId`.
        val creatorId = activity.getCurrentTreeCreatorId()

        if (creatorId == null) {
            AppMessage.show(activity, activity.getString(AppR.string.error_no_creator_id_available))
            return
        }

        ExportDialogFragment
            .newInstance(
                dataService = dataService,
                treeInfo = currentTree,
                currentUserId = creatorId,
                treeName = currentTree.tree_name ?: activity.getString(AppR.string.unnamed_tree),
            ) { message ->
                activity.runOnUiThread {
                    // The message is posted through `runOnUiThread`, so it shows on the UI thread
                    // whatever thread the dialog calls back on.
                    AppMessage.show(activity, message, true)
                }
            }.show(activity.supportFragmentManager, "export_dialog")
    }

    // ===============================================================
    // PREVIEW
    // ===============================================================

    fun showPlotterPreviewDialog() {
        // Opens the plotter preview sized from the tree's current bounds. The strip height chosen
        // there is handed straight to exportPlotterTiff.
        if (currentTreeInfo == null) {
            AppMessage.show(
                activity,
                AppR.string.error_no_tree_selected,
            )
            return
        }

        // The width and height come from the tree bounds as the view measures them at this moment.
        val bounds = treeView.calculateTreeBounds()
        val current = treeView.getCurrentSettings()
        // Without current settings the avatar size defaults to 240 dp, the same default
        // exportPlotterTiff uses.
        val avatarDp = current?.avatarSize ?: 240f

        PlotterPreviewDialogFragment
            .newInstance(
                treeWidthPx = bounds.width(),
                treeHeightPx = bounds.height(),
                avatarSizeDp = avatarDp,
            ) { stripHeightPx ->
                exportPlotterTiff(stripHeightPx)
            }.show(activity.supportFragmentManager, "plotter_preview")
    }

    // ===============================================================
    // PREEVIEW EXPORT
    // ===============================================================

    fun exportPlotterTiff(stripHeightPx: Int) {
        // Builds the TIFF exporter from the live tree bounds and avatar size, then starts the
        // streaming export in the background. Progress and results come back through the internal
        // callbacks below.
        val treeInfo = currentTreeInfo
        if (treeInfo == null) {
            AppMessage.show(
                activity,
                AppR.string.error_no_tree_selected,
            )
            return
        }

        // Use exact full canvas parameters
        val bounds = treeView.calculateTreeBounds()
        val currentSettings = treeView.getCurrentSettings()
        val avatarDpForExport = (currentSettings?.avatarSize ?: 240f)
        // An empty tree or a strip height below 1 px is rejected before any exporter or file is
        // created. For example, a strip height of 0 shows the export-failed message.
        if (bounds.isEmpty || stripHeightPx < 1) {
            AppMessage.show(
                activity,
                AppR.string.plotter_export_failed,
            )
            return
        }

        // Build exporter with exact settings
        val exporterInstance =
            PlotterTiffExporter(
                avatarDpForExport,
                bounds.width(),
                bounds.height(),
                stripHeightPx,
                300,
                compression = TiffStripWriter.Compression.LZW,
            )

        // The output name is derived from the tree name with the `tif` extension and is reused as
        // the temp file name.
        val filename = TreeFileName.of(treeInfo.tree_name, "tif")
        // The temp file lives in the app cache dir, so a later export of the same tree writes to
        // the same path.
        val tempFile = File(activity.cacheDir, filename)

        // Perform streaming export on the IO dispatcher; progress UI and messages run on Main.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Runs the three-argument exportPlotterTiff on the IO dispatcher. The coroutine is
            // tied to the activity lifecycle, so destroying the activity cancels it.
            exportPlotterTiff(exporterInstance, tempFile, filename)
        }
    }

    /**
     * Entry point for showing the progress dialog. It creates views, so it must be called on the
     * main thread.
     */
    internal fun prepareExportPlotterTiff() = showExportProgress()

    /** Draws one horizontal band of the tree, [top] output pixels down, at the export scale. */
    internal suspend fun renderPlotterStrip(width: Int, height: Int, scale: Float, margin: Float, top: Float): Bitmap? =
        withContext(Dispatchers.Main) { treeView.renderPlotterStrip(width, height, scale, margin, top) }

    /**
     * Closes the progress dialog, logs the output size and strip count, and shows either the
     * success message with the display name or the failure message.
     */
    internal fun exportPlotterTiffSaved(saved: Boolean, outcome: PlotterTiffExporter.Result, displayName: String) {
        hideExportProgress()
        debug.log(2) { "Plotter TIFF: ${outcome.outputWidthPx}x${outcome.outputHeightPx}, ${outcome.strips} strips" }
        if (saved) {
            AppMessage.show(activity, activity.getString(AppR.string.plotter_export_success, displayName), true)
        } else {
            AppMessage.show(activity, AppR.string.plotter_export_failed)
        }
    }

    /**
     * Ends a failed export: the progress dialog is closed and the generic failure message is
     * shown.
     */
    internal fun exportPlotterTiffFailed() {
        hideExportProgress()
        AppMessage.show(activity, AppR.string.plotter_export_failed)
    }

    /**
     * Holds at most one progress dialog; it is non-null only between showExportProgress and
     * hideExportProgress.
     */
    private var exportProgressDialog: Dialog? = null

    /**
     * Builds the progress dialog in code: a spinner and a label in a rounded surface card.
     */
    private fun showExportProgress() {
        val ctx = activity
        // Converts dp to px by truncating. For example, 24 dp at density 2.75 gives 66 px, and at
        // density 1.5 gives 36 px.
        val dpToPx = { dp: Int ->
            (dp * activity.resources.displayMetrics.density).toInt()
        }
        val paddingPx = dpToPx(24)
        val radiusPx =
            activity.resources.getDimension(
                AppR.dimen.m3_card_corner_radius,
            )

        // The card colour is read from the theme's `colorSurface`, so it follows light and dark
        // themes.
        val colorSurface =
            TypedValue()
                .also { activity.theme.resolveAttribute(R.attr.colorSurface, it, true) }
                .data

        val root =
            LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                background =
                    GradientDrawable().apply {
                        setColor(colorSurface)
                        cornerRadius = radiusPx
                    }
            }

        val spinner = ProgressBar(ctx)
        val label =
            TextView(ctx).apply {
                text = activity.getString(AppR.string.plotter_export_running)
                setPadding(paddingPx, 0, 0, 0)
            }

        root.addView(spinner)
        root.addView(label)

        // The new dialog replaces any reference already stored in the field.
        exportProgressDialog =
            Dialog(ctx).apply {
                setContentView(root)
                // With a transparent window, only the rounded GradientDrawable of the root layout
                // shows.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Neither the back key nor an outside touch closes it; it stays up until
                // hideExportProgress dismisses it.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * Calling this more than once is harmless because the field is cleared after dismissing.
     */
    internal fun hideExportProgress() {
        exportProgressDialog?.dismiss()
        exportProgressDialog = null
    }

    // Accessors delegating to the activity
    internal val treeView
        get() = activity.treeView
    /**
     * These getters read the activity on every access, so they always return its current objects
     * instead of copies taken at construction.
     */
    internal val renderManager
        get() = activity.renderManager
    private val printManager
        get() = activity.printManager
    private val dataService
        get() = activity.dataService

    internal val loadingIndicator
        get() = activity.loadingIndicator

    /**
     * Searches `availableTrees` for the active tree id. The result is null when the list is empty
     * or nothing matches, and the first match wins if ids repeat.
     */
    internal val currentTreeInfo: FamilyTreeInfo?
        get() = activity.availableTrees.firstOrNull { it.tree_id == activity.activeTreeId }


    /**
     * Passed to `prepareForCleanRender` before printing.
     */
    internal fun isKinshipModeActive() = activity.getKinshipModeStatus()


    // ========== Suspending Methods for SaveAsConfig ==========

    /**
     * Copy to MediaStore (suspending - called from Save As coroutine context).
     */
    internal suspend fun copyToMediaStore(
        tempFile: File,
        config: SaveAsConfig,
    ): RenderResult =
        withContext(Dispatchers.IO) {
            // Inserts a MediaStore entry, streams the temp file into it, and wraps the outcome in
            // a RenderResult. Any exception becomes an Error with its message.
            try {
                // From Android 10 on the copy goes through MediaStore; older versions take the
                // file-system path instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    val contentValues =
                        android.content.ContentValues().apply {
                            // The display name is only the file name of the configured output, not
                            // its full path.
                            put(
                                android.provider.MediaStore.MediaColumns.DISPLAY_NAME,
                                config.outputFile.name,
                            )
                            // PNG goes into the Images collection under Pictures/FamilyTree
                            // without a pending flag. Every other format goes to Downloads as
                            // image/jpeg and is marked pending until the copy ends.
                            if (config.format == RenderFormat.PNG) {
                                put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/png")
                                put(
                                    android.provider.MediaStore.MediaColumns.RELATIVE_PATH,
                                    android.os.Environment.DIRECTORY_PICTURES + "/FamilyTree",
                                )
                            } else {
                                put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                                put(
                                    android.provider.MediaStore.MediaColumns.RELATIVE_PATH,
                                    android.os.Environment.DIRECTORY_DOWNLOADS,
                                )
                                put(
                                    android.provider.MediaStore.MediaColumns.IS_PENDING,
                                    1,
                                )
                            }
                        }

                    // The collection matches the values above: the Images collection for PNG, and
                    // Downloads for every other format.
                    val collection =
                        if (config.format == RenderFormat.PNG) {
                            android.provider.MediaStore.Images.Media.getContentUri(
                                android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY,
                            )
                        } else {
                            android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI
                        }

                    // A null Uri here means the insert failed and is reported as an Error.
                    val collectionUri = activity.contentResolver.insert(collection, contentValues)
                    if (collectionUri != null) {
                        // A failed copy deletes the new entry before rethrowing; the outer catch
                        // turns the exception into an Error.
                        try {
                            activity.contentResolver.openOutputStream(collectionUri)?.use { os ->
                                tempFile.inputStream().use { it.copyTo(os) }
                            }
                        } catch (e: Exception) {
                            activity.contentResolver.delete(collectionUri, null, null)
                            throw e
                        }
                        // Only non-PNG entries were inserted as pending, so only they need the
                        // flag cleared.
                        if (config.format != RenderFormat.PNG) {
                            contentValues.clear()
                            contentValues.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 0)
                            activity.contentResolver.update(collectionUri, contentValues, null, null)
                        }
                        // The Success keeps the temp file and its length and adds the new content
                        // Uri as its last argument.
                        RenderResult.Success(tempFile, config.format, tempFile.length(), 0L, null, collectionUri)
                    } else {
                        // Without an entry nothing is copied.
                        RenderResult.Error("Failed to create media store entry")
                    }
                } else {
                    // API < 29: copy into the public directory
                    copyToPublicDirectory(tempFile, config)
                }
            } catch (e: Exception) {
                // This catch also wraps failures from copyToPublicDirectory, although that method
                // already returns its own Error.
                RenderResult.Error("Failed to copy file: ${e.message}", e)
            }
        }

    /**
     * Copy to public directory (suspending - called from Save As coroutine context).
     */
    internal suspend fun copyToPublicDirectory(
        tempFile: File,
        config: SaveAsConfig,
    ): RenderResult =
        withContext(Dispatchers.IO) {
            // PNG goes to Pictures/FamilyTree and every other format to Downloads. The directory
            // is created when it is missing.
            try {
                val publicDir =
                    if (config.format == RenderFormat.PNG) {
                        android.os.Environment.getExternalStoragePublicDirectory(
                            android.os.Environment.DIRECTORY_PICTURES + "/FamilyTree",
                        )
                    } else {
                        android.os.Environment.getExternalStoragePublicDirectory(
                            android.os.Environment.DIRECTORY_DOWNLOADS,
                        )
                    }

                if (!publicDir.exists()) {
                    publicDir.mkdirs()
                }

                // The destination is named after the configured output file, and an existing file
                // with that name is overwritten.
                val destFile = java.io.File(publicDir, config.outputFile.name)
                tempFile.copyTo(destFile, overwrite = true)

                // Unlike the MediaStore path, this Success carries the copied file itself and a
                // null Uri.
                RenderResult.Success(destFile, config.format, destFile.length(), 0L, null, null)
            } catch (e: Exception) {
                RenderResult.Error("Failed to copy file: ${e.message}", e)
            }
        }
}

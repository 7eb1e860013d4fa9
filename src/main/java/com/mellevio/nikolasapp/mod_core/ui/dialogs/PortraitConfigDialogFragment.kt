/*
 * Lets the user view, replace or reset a member's portrait in a Compose dialog, and stores the
 * choice in one of two places. newInstance sets the member id and callbacks, and onCreate starts
 * loadData at once. When loading finishes, updateComposeView redraws the content so the loaded
 * bitmap appears. If BuildDefaults.ownOrderRef returns a reference, the portrait goes through
 * CoreDBaseRepository and the PremiumPersonalization cache; if it returns null, it goes through
 * MediaDataAdapter keyed by memberId. Each save or reset that reaches storage ends in finishSave.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.BuildDefaults
import com.mellevio.nikolasapp.mod_core.util.ScreenMetricsHelper
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPersonalization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * DialogFragment zur Auswahl und Konfiguration eines Mitgliedsportraits.
 * UI komplett in Compose implementiert.
 */
class PortraitConfigDialogFragment : DialogFragment() {

    // ════════════════════════════════════════════════════════════════
    // Properties
    // ════════════════════════════════════════════════════════════════

    /** Member-ID */
    private var memberId: Int = 0

    /** Daten-Adapter */
    private lateinit var coreDataAdapter: CoreDataAdapter
    private lateinit var mediaDataAdapter: MediaDataAdapter
    private lateinit var screenMetricsHelper: ScreenMetricsHelper

    /** Compose ComposeView */
    private var composeView: ComposeView? = null

    /** Aktuelles Bild (Bitmap für Anzeige in Compose) */
    private var currentImage: Bitmap? = null

    private val debug = DebugLogger(PortraitConfigDialogFragment::class)

    /** Callback */
    private var onSaveCallback: (Boolean) -> Unit = {}
    /**
     * Called only from the Compose onDismiss path; the save paths call onSaveCallback and never
     * this one.
     */
    private var onDismissCallback: () -> Unit = {}

    /** Flag für vorgeladene Daten */
    private var isDataLoaded: Boolean = false

    // ════════════════════════════════════════════════════════════════
    // Companion Object
    // ════════════════════════════════════════════════════════════════

    companion object {
        /**
         * This is the only place shown that attaches the callbacks; a fragment built with the
         * plain constructor keeps the no-op lambdas.
         */
        fun newInstance(
            memberId: Int,
            onSave: (Boolean) -> Unit,
            onDismiss: () -> Unit
        ): PortraitConfigDialogFragment {
            val fragment = PortraitConfigDialogFragment()
            val args = Bundle().apply {
                // The key must match the one read in onCreate; if the key is missing there,
                // memberId falls back to 0.
                putInt("member_id", memberId)
            }
            fragment.arguments = args
            // The callbacks live only in fields, not in the arguments bundle, so a fragment the
            // system recreates from its arguments has lost them and closes in onCreate.
            fragment.onSaveCallback = onSave
            fragment.onDismissCallback = onDismiss
            return fragment
        }
    }

    // ════════════════════════════════════════════════════════════════
    // Fragment Lifecycle
    // ════════════════════════════════════════════════════════════════

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, so it belongs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
        // Re-created by the system: the caller's callbacks are gone, so it closes at once.
        if (savedInstanceState != null) dismiss()

        // Argumente lesen
        arguments?.let { args ->
            memberId = args.getInt("member_id", 0)
        }

        // Adapter initialisieren
        coreDataAdapter = CoreDataAdapter.getInstance(requireContext())
        mediaDataAdapter = MediaDataAdapter.getInstance(requireContext())
        // These lateinit adapters must be set before loadData below and before onCreateView reads
        // screenMetricsHelper.
        screenMetricsHelper = ScreenMetricsHelper.getInstance(requireContext())

        // Daten sofort laden
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A window feature must be requested before content is added to the window, so this runs
        // here and not in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val dimensions = screenMetricsHelper.portraitDimensions

        composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // merely when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                UnifiedAppTheme {
                    // isInitial = true skips the image logging. currentImage may still be null
                    // here, because loadData runs asynchronously.
                    renderDialogContent(dimensions, true)
                }
            }
            tag = "PortraitConfigComposeView"
        }

        return composeView!!
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window there is nothing to size.
        val window = dialog?.window ?: return

        val dialogDimensions = screenMetricsHelper.dialogDimensions

        val width = dialogDimensions.width
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        val maxHeight = dialogDimensions.maxHeight

        // The window first wraps its content; after layout, the posted check caps the height. For
        // example, with maxHeight 1200, a 1500 px decor view is reset to width x 1200, while a 900
        // px one keeps wrap-content.
        window.setLayout(width, height)
        window.decorView.post {
            if (window.decorView.height > maxHeight) window.setLayout(width, maxHeight)
        }
        // A transparent window background leaves only what the Compose content draws visible.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        debug.log(3) { "Dialog-Dimensionen: ${width}x${height}px (max Höhe: $maxHeight)" }
    }

    // ════════════════════════════════════════════════════════════════
    // Daten laden
    // ════════════════════════════════════════════════════════════════

    private fun loadData() {
        // This runs in lifecycleScope, so the load is cancelled with the fragment. Only the
        // withContext(IO) block leaves the main thread.
        lifecycleScope.launch {
            try {
                debug.log(2) { "Starte Datenladen für Mitglied $memberId" }

                // The result is read once here; whether it is null decides which store supplies
                // the image.
                val ownRef = BuildDefaults.ownOrderRef(requireContext())
                val loadedImage: Bitmap? = withContext(Dispatchers.IO) {
                    if (ownRef != null) {
                        // With a reference, only the PremiumPersonalization cache is consulted,
                        // and only if cachedPortraitIsOwn confirms it. Otherwise the result is
                        // null and mediaDataAdapter is not asked.
                        if (PremiumPersonalization.cachedPortraitIsOwn(requireContext(), ownRef)) {
                            PremiumPersonalization.cachedPortrait(requireContext(), ownRef)
                        } else {
                            null
                        }
                    } else {
                        mediaDataAdapter.getPortraitImage(memberId)
                    }
                }

                if (loadedImage != null) {
                    currentImage = loadedImage
                    debug.log(2) { "Portrait geladen: ${loadedImage.width}x${loadedImage.height}" }
                } else {
                    debug.log(3) { "Kein Portrait gefunden für Mitglied $memberId" }
                }

                isDataLoaded = true
                // If loading finished before onCreateView ran, the first composition already reads
                // currentImage, so no redraw is needed.
                if (composeView != null) {

                    updateComposeView()

                }
            } catch (e: Exception) {
                debug.error("Fehler beim Vorladen von Daten: ${e.message}", e)
                isDataLoaded = true
            }
        }
    }

    // ════════════════════════════════════════════════════════════════
    // Compose Update
    // ════════════════════════════════════════════════════════════════

    private fun updateComposeView() {
        // This guards against the fragment being detached, or its view being destroyed, while the
        // load was running.
        if (!isAdded || view == null) return

        val dimensions = screenMetricsHelper.portraitDimensions

        val currentView = view
        // view is the ComposeView from onCreateView. Calling setContent again replaces the whole
        // composition, this time with isInitial = false.
        if (currentView is ComposeView) {
            currentView.setContent {
                UnifiedAppTheme {
                    renderDialogContent(dimensions, false)
                }
            }
        }
    }

    /**
     * Dialog-Inhalt. Beim ersten Aufbau ([isInitial]) wird nach einer Bildauswahl
     * die Ansicht neu aufgebaut; bei späteren Aufbauten wird der Bildzustand geloggt.
     */
    @Composable
    private fun renderDialogContent(dimensions: ScreenMetricsHelper.PortraitDimensions, isInitial: Boolean) {
        // Image details are logged only on redraws triggered by updateComposeView.
        if (!isInitial) {
            debug.log(3) { "Compose-Update - Image: ${currentImage != null}" }
            if (currentImage != null) {
                debug.log(3) { "Bild-Dimensionen: ${currentImage!!.width}x${currentImage!!.height}" }
            }
        }

        // currentImage is passed as a plain value, read when this composition runs.
        PortraitConfigDialogCompose(
            memberId = memberId,
            currentImage = currentImage,
            dimensions = dimensions,
            onPortraitClicked = { newImage ->

                if (newImage != null) {
                    // A null result from the picker keeps the current image.
                    currentImage = newImage
                    debug.log(2) { "Neues Portrait von CoreImagePicker erhalten: ${newImage.width}x${newImage.height}" }
                }
            },
            onSave = { imageChanged, image, resetToDefault ->
                if (image != null) currentImage = image
                saveChanges(resetToDefault, imageChanged)
            },
            onDismiss = {
                dismiss()
                onDismissCallback()
            }
        )
    }

    // ════════════════════════════════════════════════════════════════
    // Speichern
    // ════════════════════════════════════════════════════════════════

    private fun saveChanges(resetToDefault: Boolean, imageChanged: Boolean) {
        // A reset takes priority over imageChanged. A change with a null currentImage falls
        // through to the unchanged branch.
        lifecycleScope.launch {
            try {
                if (resetToDefault) {
                    // Standardbild – vorhandenes Portrait entfernen.
                    debug.log(2) { "Setze Porträt auf Standardbild zurück (Mitglied $memberId)" }
                    val ownRef = BuildDefaults.ownOrderRef(requireContext())
                    val success = withContext(Dispatchers.IO) {
                        if (ownRef != null) {
                            // The cache is cleared only after the database delete succeeds. A
                            // failed delete leaves the cached portrait, which loadData would still
                            // show.
                            val deleted = CoreDBaseRepository.getInstance(requireContext()).deleteAppPortrait(ownRef)
                            if (deleted) PremiumPersonalization.clearPortraitCache(requireContext(), ownRef)
                            deleted
                        } else {
                            mediaDataAdapter.deletePortraitImage(memberId)
                        }
                    }
                    // Success is logged only for the memberId path; finishSave still reports the
                    // result either way.
                    if (ownRef == null) {
                        if (success) debug.log(2) { "✅ Porträt entfernt — Standardbild gilt wieder" }
                        else debug.error("❌ Porträt konnte nicht entfernt werden (Mitglied $memberId)")
                    }
                    withContext(Dispatchers.Main) { finishSave(success) }
                } else if (imageChanged && currentImage != null) {
                    debug.log(2) { "Speichere neues Portrait für Mitglied $memberId" }

                    val ownRef = BuildDefaults.ownOrderRef(requireContext())
                    if (ownRef != null) {
                        // eigenes Bild direkt persistieren.
                        val success = withContext(Dispatchers.IO) {
                            CoreDBaseRepository.getInstance(requireContext())
                                .saveAppPortrait(ownRef, currentImage!!)
                        }
                        // The cache copy is written only after the database save succeeds. Its own
                        // result is ignored, and finishSave reports only the database outcome.
                        if (success) {
                            withContext(Dispatchers.IO) {
                                PremiumPersonalization.storeOwnPortrait(requireContext(), ownRef, currentImage!!)
                            }
                        }
                        withContext(Dispatchers.Main) { finishSave(success) }
                    } else {
                        // Bitmap in temporäre Datei schreiben, mediaDataAdapter erhält deren Uri.
                        val tempFile = File(
                            requireContext().cacheDir,
                            "temp_portrait_${System.currentTimeMillis()}.png"
                        )
                        // The millisecond timestamp in the name keeps consecutive saves from
                        // reusing one file. PNG is lossless, so the quality value 100 has no
                        // effect on it.
                        FileOutputStream(tempFile).use { out ->
                            currentImage!!.compress(Bitmap.CompressFormat.PNG, 100, out)
                        }
                        val imageUri = Uri.fromFile(tempFile)
                        // The coroutine ends before this callback runs. The temp-file cleanup and
                        // finishSave happen inside the callback, outside the surrounding
                        // try/catch.
                        mediaDataAdapter.savePortraitImage(memberId, imageUri) { ok ->
                            if (ok) debug.log(2) { "✅ Portrait erfolgreich gespeichert für Mitglied $memberId" }
                            else debug.error("❌ Fehler beim Portrait-Speichern für Mitglied $memberId")
                            // The temp file is deleted whether or not the save succeeded, so the
                            // Uri must not be used after this point.
                            try { tempFile.delete() } catch (e: Exception) { debug.warn { "Konnte temporäre Datei nicht löschen: ${e.message}" } }
                            finishSave(ok)
                        }
                    }
                } else {
                    // Unverändert – schließen, Callback mit false
                    withContext(Dispatchers.Main) {
                        dismiss()
                        // false tells the caller nothing was stored. Unlike finishSave, no message
                        // is shown.
                        onSaveCallback(false)
                    }
                }
            } catch (e: Exception) {
                // On an exception the dialog stays open, neither callback runs, and only the error
                // message appears.
                debug.error("❌ Fehler beim Speichern der Änderungen: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    AppMessage.show(context, getString(R.string.error_saving_changes))
                }
            }
        }
    }

    /**
     * Shared ending for every reset and save outcome. It closes the dialog first, then reports the
     * result to the caller, then shows the saved or error string that matches success.
     */
    private fun finishSave(success: Boolean) {
        dismiss()
        onSaveCallback(success)
        val messageId = if (success) R.string.portrait_config_saved else R.string.error_saving_changes
        AppMessage.show(context, getString(messageId))
    }
}

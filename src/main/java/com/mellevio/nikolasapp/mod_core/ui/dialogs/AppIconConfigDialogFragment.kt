/*
 * Shows a dialog where the user edits the app name and icon for one member, with the content drawn
 * in Compose. newInstance puts the member id and name into the arguments and keeps the callbacks
 * on the instance. onCreate reads the arguments, gets the shared helpers and starts loadData.
 * loadData fills currentImage and currentAppName and then redraws the Compose content, because
 * those fields are plain vars that Compose does not observe. The Compose lambdas either store a
 * picked bitmap or call saveChanges, which stores the name and icon, waits, closes the dialog and
 * reports back through onSaveCallback.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.AppIconManager
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.ScreenMetricsHelper
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_core.util.media.MediaServerRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Dialog für die Konfiguration von App-Namen und Icons
 * 
 * Features:
 * - Anzeige und Bearbeitung des App-Namens
 * - Anzeige und Auswahl des App-Icons
 */
class AppIconConfigDialogFragment : DialogFragment() {
    private val debug = DebugLogger(AppIconConfigDialogFragment::class)
    
    // State
    private var memberId: Int = 0
    /**
     * Stays empty until onCreate copies the name from the arguments, and loadData may later
     * replace it with the stored name.
     */
    private var currentAppName: String = ""
    /**
     * Plain field, not Compose state. Assigning it does not redraw the dialog; only setContent in
     * onCreateView or updateComposeView passes its value into the UI.
     */
    private var currentImage: Bitmap? = null
    private var isDataLoaded = false
    
    // Repositories
    private lateinit var imageRepository: MediaServerRepository
    /**
     * Used both to read the stored icon in loadData and to store a new one in saveChanges.
     */
    private lateinit var imageRepositoryAdapter: MediaDataAdapter
    private lateinit var appIconManager: AppIconManager
    
    // Helpers
    private lateinit var screenMetricsHelper: ScreenMetricsHelper

    // ComposeView Referenz
    private var composeView: ComposeView? = null

    // Callbacks
    private var onSaveCallback: (String, Boolean) -> Unit = { _, _ -> }
    /**
     * Both defaults do nothing, so an instance built without newInstance can still call them
     * without a null check.
     */
    private var onDismissCallback: () -> Unit = { }
    
    /**
     * Factory that takes the place of a constructor with arguments.
     */
    companion object {
        /**
         * Erstellt eine neue Instanz des Dialogs
         * 
         * @param memberId Die ID des zu konfigurierenden Mitglieds
         * @param currentAppName Der aktuelle App-Name
         * @param onSave Callback bei Speichern mit neuem Namen
         * @param onDismiss Callback beim Schließen des Dialogs
         */
        fun newInstance(
            memberId: Int,
            currentAppName: String,
            onSave: (String, Boolean) -> Unit,
            onDismiss: () -> Unit
        ): AppIconConfigDialogFragment {
            val fragment = AppIconConfigDialogFragment()
            val args = Bundle()
            // These keys must match the ones read in onCreate, or the member id falls back to 0
            // and the name falls back to the app_name string.
            args.putInt("member_id", memberId)
            args.putString("current_app_name", currentAppName)
            fragment.arguments = args
            // Callbacks are kept only on this instance, not in the arguments Bundle. A fragment
            // recreated by the system from its arguments has lost them and closes in onCreate.
            fragment.onSaveCallback = onSave
            fragment.onDismissCallback = onDismiss
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has an effect only before the dialog is created, which is why it runs here and
        // not in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
        // Re-created by the system: the caller's callbacks are gone, so it closes at once.
        if (savedInstanceState != null) dismiss()
        
        // Argumente auslesen
        arguments?.let { args ->
            memberId = args.getInt("member_id", 0)
            // The app_name default applies only when the key is missing from the Bundle, for
            // example when the fragment was not built by newInstance.
            currentAppName = args.getString("current_app_name", getString(
                R.string.app_name))
        }
        
        // Dependencies initialisieren
        imageRepository = MediaServerRepository.getInstance(requireContext())
        // All four helpers come from getInstance and are shared with the rest of the app. They
        // must be set before loadData runs, because it uses imageRepositoryAdapter.
        imageRepositoryAdapter = MediaDataAdapter.getInstance(requireContext())
        appIconManager = AppIconManager.getInstance(requireContext())
        screenMetricsHelper = ScreenMetricsHelper.getInstance(requireContext())
        
        // Daten vorladen
        loadData()
    }
    
    /**
     * The view is a single ComposeView. Its first content uses whatever member id, name and image
     * the fields hold at this moment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Dialog-Konfiguration - KEIN Titel
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        
        // ComposeView erstellen
        val view = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Keeping this reference tells loadData that a view exists and that it must redraw the
            // content once the data is loaded.
            composeView = this

            setContent {
                UnifiedAppTheme {
                    // The three lambdas handle, in order, a picked image, a save request and a
                    // cancel.
                    AppIconConfigDialogCompose(
                        memberId,
                        currentAppName,
                        currentImage,
                        { bitmap ->
                            if (bitmap != null) {
                                // Only stores the bitmap, so a later save compresses this image. A
                                // null bitmap is ignored and the previous image is kept.
                                currentImage = bitmap
                                debug.log(2) { 
                                    "Neues Bild von CoreImagePicker erhalten: ${bitmap.width}x${bitmap.height}" 
                                }
                            }
                        },
                        { appName, imageChanged, imageData ->
                            if (imageData != null) {
                                // The image sent with the save request takes priority over an
                                // earlier pick, because saveChanges reads currentImage.
                                currentImage = imageData
                            }
                            saveChanges(appName, imageChanged)
                        },
                        {
                            // Closes the dialog before the caller is told, so the callback already
                            // sees it dismissed.
                            dismiss()
                            onDismissCallback()
                        }
                    )
                }
            }
        }
        
        // Eindeutigen Tag setzen
        view.tag = "AppIconConfigComposeView"
        
        return view
    }
    
    /**
     * Repeats the content of onCreateView with the current field values. This is the only way the
     * loaded name and icon reach the screen after the first composition. The isAdded and view
     * checks skip the redraw when the fragment has been removed or its view is gone.
     */
    private fun updateComposeView() {
        if (isAdded && view != null) {
            // Takes the fragment's current view rather than the composeView field. If the view is
            // not a ComposeView, nothing happens.
            val composeView = view as? ComposeView
            composeView?.setContent {
                UnifiedAppTheme {
                    debug.log(3) { 
                        "Compose-Update - Image: ${currentImage != null}" 
                    }
                    
                    // Bild-Details loggen
                    if (currentImage != null) {
                        // The non-null assertions hold because the check just above ran in the
                        // same composition.
                        debug.log(3) {
                            "Bild-Dimensionen: ${currentImage!!.width}x${currentImage!!.height}"
                        }
                    }
                    
                    AppIconConfigDialogCompose(
                        memberId,
                        currentAppName,
                        currentImage,
                        { bitmap ->
                            if (bitmap != null) {
                                currentImage = bitmap
                                debug.log(2) { 
                                    "Neues Bild von CoreImagePicker erhalten: ${bitmap.width}x${bitmap.height}" 
                                }
                            }
                        },
                        { appName, imageChanged, imageData ->
                            if (imageData != null) {
                                currentImage = imageData
                            }
                            saveChanges(appName, imageChanged)
                        },
                        {
                            dismiss()
                            onDismissCallback()
                        }
                    )
                }
            }
        }
    }
    
    override fun onStart() {
        super.onStart()
        
        // Dialog-Größe über ScreenMetricsHelper setzen
        dialog?.window?.let { window ->
            val dimensions = screenMetricsHelper.dialogDimensions
            // Width comes from the helper, and the height first wraps the content so the real
            // height can be measured.
            window.setLayout(
                dimensions.width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Runs after layout. Only then does decorView.height hold the measured value, and if
            // it is taller than maxHeight the window is clamped to it.
            window.decorView.post {
                if (window.decorView.height > dimensions.maxHeight) {
                    window.setLayout(dimensions.width, dimensions.maxHeight)
                }
            }
            // With a transparent window background, only what the Compose content draws is visible
            // around the dialog.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            
            debug.log(3) { 
                "Dialog-Dimensionen: ${dimensions.width}x${kotlin.math.min(ViewGroup.LayoutParams.WRAP_CONTENT, dimensions.maxHeight)}px (max Höhe: ${dimensions.maxHeight})" 
            }
        }
    }
    
    /**
     * Lädt das aktuelle Icon und den Namen des Mitglieds
     */
    private fun loadData() {
        // lifecycleScope runs this coroutine on the main thread and cancels it when the fragment
        // is destroyed. The fields are therefore written on the same thread as the Compose
        // lambdas.
        lifecycleScope.launch {
            try {
                debug.log(3) {
                    "Starte Datenladen für Mitglied $memberId"
                }
                
                // 1. Versuche benutzerdefiniertes App-Icon zu laden
                var iconLoaded = false
                
                // Zuerst mit dem synchronen Adapter versuchen
                val customIcon = withContext(Dispatchers.IO) {
                    // Only the adapter read moves to IO. The later steps use the context and
                    // preferences back on the main thread.
                    imageRepositoryAdapter.getAppIcon(memberId)
                }
                
                // The sources are tried in this order: the icon stored for the member, the
                // installed app icon, then the launcher resources. iconLoaded stops the later
                // steps once one of them has produced a bitmap.
                if (customIcon != null) {
                    currentImage = customIcon
                    iconLoaded = true
                    debug.log(3) {
                        "Benutzerdefiniertes App-Icon synchron geladen: ${customIcon.width}x${customIcon.height}"
                    }
                }
                
                // 2. Wenn kein benutzerdefiniertes Icon vorhanden ist, Standard laden
                if (!iconLoaded) {
                    try {
                        // Any drawable that is not a BitmapDrawable, such as an adaptive icon,
                        // leaves iconLoaded false, so the resource fallback runs next.
                        val drawable = requireContext().packageManager.getApplicationIcon(
                            requireContext().packageName
                        )
                        if (drawable is BitmapDrawable) {
                            currentImage = drawable.bitmap
                            iconLoaded = true
                            debug.log(3) {
                                "Aktuelles App-Icon aus PackageManager geladen"
                            }
                        }
                    } catch (e: Exception) {
                        debug.error("Fehler beim Laden des aktuellen App-Icons: ${e.message}", e)
                    }
                }
                
                // 3. Fallback auf Standard-Icon, falls nichts anderes funktioniert hat
                if (!iconLoaded) {
                    try {
                        // Verwende R.mipmap.ic_launcher als Hauptquelle für das Standard-Icon
                        val drawable = requireContext().getDrawable(R.mipmap.ic_launcher)
                        if (drawable is BitmapDrawable) {
                            currentImage = drawable.bitmap
                            debug.log(3) {
                                "Standard-Icon-Resource aus R.mipmap.ic_launcher geladen"
                            }
                        } else {
                            // Falls R.mipmap.ic_launcher kein BitmapDrawable ist, versuche ic_launcher_foreground
                            val foregroundDrawable = requireContext().getDrawable(R.drawable.ic_launcher_foreground)
                            if (foregroundDrawable is BitmapDrawable) {
                                currentImage = foregroundDrawable.bitmap
                                debug.log(3) {
                                    "Icon-Ressource aus R.drawable.ic_launcher_foreground geladen"
                                }
                            }
                        }
                    } catch (e: Exception) {
                        debug.error("Fehler beim Laden des Standard-Icons: ${e.message}", e)
                    }
                }
                
                // 4. Aktuellen App-Namen synchron laden
                val prefs = requireContext().getSharedPreferences("app_config", android.content.Context.MODE_PRIVATE)
                // The key is built per member, so member 7 reads "app_name_7". A stored value, or
                // otherwise the app_name string, replaces the name from the arguments.
                val savedName = prefs.getString("app_name_$memberId", getString(R.string.app_name))
                if (savedName != null) {
                    currentAppName = savedName
                    debug.log(3) {
                        "App-Name synchron geladen: $currentAppName"
                    }
                } else {
                    debug.log(3) {
                        "Kein gespeicherter App-Name gefunden, verwende Standard: $currentAppName"
                    }
                }
                
                // Markiere Daten als geladen
                isDataLoaded = true
                
                // Update ComposeView mit aktuellem State
                if (composeView != null) {
                    // If the view does not exist yet, no redraw is needed, because onCreateView
                    // will read the fields when it builds the first content.
                    updateComposeView()
                }
                
            } catch (e: Exception) {
                // Catches, among others, the exception from requireContext if the fragment is
                // detached while loading.
                debug.error("Fehler beim Vorladen von Daten: ${e.message}", e)
                // Bei Fehlern Daten trotzdem als geladen markieren
                isDataLoaded = true
            }
        }
    }
    
    /**
     * Speichert Änderungen und schließt den Dialog
     * 
     * @param appName Der neue App-Name
     * @param imageChanged Ob das Bild geändert wurde
     */
    private fun saveChanges(appName: String, imageChanged: Boolean) {
        // The name is written first and the icon afterwards. The dialog closes after a fixed
        // delay, not when the icon store reports back.
        lifecycleScope.launch {
            try {
                // 1. App-Namen speichern
                val prefs = requireContext().getSharedPreferences("app_config", android.content.Context.MODE_PRIVATE)
                // apply() writes asynchronously. The same key is read by loadData the next time
                // the dialog opens.
                prefs.edit().putString("app_name_$memberId", appName).apply()
                
                // 2. App-Icon speichern wenn vorhanden und geändert
                if (imageChanged && currentImage != null) {
                    // Temporäre Datei erstellen
                    val tempFile = File(requireContext().cacheDir, "temp_app_icon_${System.currentTimeMillis()}.png")
                    // Writes the bitmap as a lossless PNG into a cache file. The millisecond
                    // timestamp in the name keeps consecutive saves from sharing a file.
                    FileOutputStream(tempFile).use { fos ->
                        currentImage!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                    
                    // Als URI speichern
                    val imageUri = Uri.fromFile(tempFile)
                    
                    // Mit dem Adapter speichern
                    imageRepositoryAdapter.saveAppIcon(memberId, imageUri) { success ->
                        // Hinweis: Dies ist ein asynchroner Callback
                        debug.log(3) {
                            "App-Icon lokale Speicherung: $success"
                        }
                        
                        // Wenn erfolgreich, verwende AppIconManager
                        if (success && currentImage != null) {
                            // The icon is handed to AppIconManager only after the adapter reports
                            // success, and it uses the bitmap currentImage holds when the callback
                            // runs.
                            appIconManager.saveCustomIcon(currentImage!!) { iconSuccess ->
                                debug.log(3) {
                                    "App-Icon Manager Speicherung: $iconSuccess"
                                }
                            }
                        } else if (!success) {
                            // Fehlermeldung für den Benutzer
                            activity?.runOnUiThread {
                                AppMessage.show(
                                    context,
                                    R.string.error_save_app_icon
                                )
                            }
                        }
                        
                        // Temporäre Datei löschen
                        try {
                            // The temp file is removed whether or not the store succeeded. A false
                            // return from delete is not logged; only a thrown exception is.
                            tempFile.delete()
                        } catch (e: Exception) {
                            debug.warn { "Konnte temporäre Datei nicht löschen: ${e.message}" }
                        }
                    }
                    
                    // Wir nehmen an, dass die Speicherung funktioniert und fahren fort
                    debug.log(3) {
                        "App-Icon-Speicherung initiiert für Mitglied $memberId"
                    }
                }
                
                // 3. Warten bis alle asynchronen Operationen abgeschlossen sind
                withContext(Dispatchers.IO) {
                    // Kurze Verzögerung um sicherzustellen, dass asynchrone Speichervorgänge abgeschlossen sind
                    Thread.sleep(500)
                }
                
                // 4. Dialog schließen und Callback aufrufen
                dismiss()
                // Runs after a sleep of 500 ms on the IO dispatcher. By then the adapter's
                // callback may or may not have run, so imageChanged reports what the user did, not
                // the outcome of the store.
                onSaveCallback(appName, imageChanged)
                
                // 5. Benutzer-Feedback geben
                AppMessage.show(context, getString(R.string.app_config_saved))
                
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation end the coroutine, for example when the fragment is
                // destroyed, without showing the save error message.
                throw e
            } catch (e: Exception) {
                debug.error("Fehler beim Speichern der Änderungen: ${e.message}", e)
                // Any other failure leaves the dialog open, because dismiss and onSaveCallback
                // come after the point where the exception is thrown.
                AppMessage.show(context, getString(R.string.error_saving_changes))
            }
        }
    }
}

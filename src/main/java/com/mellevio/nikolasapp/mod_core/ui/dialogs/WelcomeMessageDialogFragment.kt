/*
 * Shows a dialog for editing a welcome text: a member's message through CoreDataAdapter or, when
 * an own order reference exists, the app's own dedication through CoreDBaseRepository and
 * PremiumPersonalization. onCreate reads the arguments and starts loadData before any view exists.
 * onCreateView builds a ComposeView from whatever currentMessage holds at that moment, and
 * updateComposeView swaps in the loaded text once loading finishes. Saving runs in saveChanges on
 * lifecycleScope, with writes on Dispatchers.IO, then dismisses the dialog, calls the save
 * callback and shows a result message on the main thread. Callbacks exist only as fields set by
 * newInstance, not in the arguments bundle.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.BuildDefaults
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.ScreenMetricsHelper
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPersonalization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog zum Bearbeiten der Welcome Message für ein spezifisches Mitglied.
 * 🎯 PERFORMANCE: Daten werden bereits in onCreate geladen
 * 🎯 ZENTRALE DIMENSIONEN: Verwendet ScreenMetricsHelper für konsistente Dialog-Größen
 */
class WelcomeMessageDialogFragment : DialogFragment() {

    /**
     * Compose recomposition, onStart and both coroutines log through this instance; log levels 2
     * and 3 plus warn and error are used below.
     */
    private val debug = DebugLogger(WelcomeMessageDialogFragment::class)
    /**
     * Both lateinit fields are assigned in onCreate, so onStart and the coroutines can use them;
     * touching them before onCreate throws.
     */
    private lateinit var coreDataAdapter: CoreDataAdapter
    private lateinit var screenMetricsHelper: ScreenMetricsHelper
    
    // Daten
    private var memberId: Int = 0
    /**
     * Starts as the argument text and is overwritten by loadData; an empty string stands for "use
     * the default dedication".
     */
    private var currentMessage: String = ""
    private var isDataLoaded = false
    
    // UI State Management
    private var composeView: ComposeView? = null
    
    // Callbacks
    private var onSaveCallback: ((String) -> Unit) = {}
    /**
     * No-op defaults let dismiss and save run even when the fragment was not built through
     * newInstance.
     */
    private var onDismissCallback: (() -> Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created in the fragment lifecycle, or
        // it has no effect.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
        
        // Argumente abrufen
        arguments?.let { args ->
            memberId = args.getInt("member_id", 0)
            // Falls back to "" when the key is missing.
            currentMessage = args.getString("current_message", "")
        }
        
        // requireContext is safe here because onCreate only runs while the fragment is attached.
        coreDataAdapter = CoreDataAdapter.getInstance(requireContext())
        screenMetricsHelper = ScreenMetricsHelper.getInstance(requireContext())
        
        // 🔧 PERFORMANCE: Lade Daten sofort beim Erstellen, nicht erst beim Anzeigen
        loadData()
    }

    /**
     * Can run before or after loadData's coroutine finishes; either order ends with the loaded
     * text on screen, via currentMessage here or via updateComposeView later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Dialog Titel entfernen
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        
        // UI sofort erstellen
        composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Captures currentMessage as it is now: the argument value, or the loaded value if
            // loading already finished.
            setContent {
                UnifiedAppTheme {
                    WelcomeMessageDialogCompose(
                        memberId = memberId,
                        currentMessage = currentMessage,
                        onSave = { message, resetToDefault ->
                            saveChanges(message, resetToDefault)
                        },
                        onDismiss = {
                            dismiss()
                            onDismissCallback()
                        }
                    )
                }
            }
            tag = "WelcomeMessageComposeView"
        }
        
        // Cannot be null, since it was assigned on the line above.
        return composeView!!
    }

    override fun onStart() {
        super.onStart()
        
        // 🎯 ZENTRALE DIMENSIONEN: Verwendung des ScreenMetricsHelper
        dialog?.window?.apply {
            // Width comes from the helper; height first wraps content and is clamped only after
            // layout.
            val dialogDimensions = screenMetricsHelper.dialogDimensions
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            setLayout(dialogDimensions.width, height)
            // Runs after the first layout pass, so decorView.height is measured; e.g. maxHeight
            // 1200 and content 1500 gives a 1200px window, while content 800 keeps wrap_content.
            decorView.post {
                if (decorView.height > dialogDimensions.maxHeight) setLayout(dialogDimensions.width, dialogDimensions.maxHeight)
            }
            
            // Transparenter Hintergrund, Keyboard-Modus für bessere Texteingabe
            setBackgroundDrawableResource(android.R.color.transparent)
            // Resizes the window above the soft keyboard so the text field stays visible.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            
            // 🐛 DEBUG: Dialog-Dimensionen loggen
            debug.log(3) {
                "Dialog-Dimensionen: ${dialogDimensions.width}x${height}px (max Höhe: ${dialogDimensions.maxHeight})"
            }
        }
    }

    /**
     * Lädt alle benötigten Daten für den Dialog.
     * 🎯 PERFORMANCE: Aktualisiert die bereits vorhandenen Daten und Compose View
     */
    private fun loadData() {
        // Runs on the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            try {
                debug.log(2) { "Starte Datenladen für Mitglied $memberId" }

                // Eigene Bestellreferenz vorhanden → Widmung aus PremiumPersonalization
                val ownRef = BuildDefaults.ownOrderRef(requireContext())
                // A non-null reference switches to the app-level dedication and skips the member
                // lookup entirely.
                if (ownRef != null) {
                    val cached = withContext(Dispatchers.IO) {
                        PremiumPersonalization.cachedWelcome(requireContext(), ownRef)
                    }
                    // No cached dedication shows an empty field.
                    currentMessage = cached ?: ""
                    debug.log(2) { "Widmung dieser App geladen: '$currentMessage'" }
                    isDataLoaded = true
                    // Called without a composeView check because updateComposeView checks isAdded
                    // and view itself.
                    updateComposeView()
                    return@launch
                }

                // Welcome Message aus CoreDataAdapter
                val result = withContext(Dispatchers.IO) {
                    // Reads on the IO dispatcher; the result is handled back on the scope's main
                    // dispatcher.
                    coreDataAdapter.getWelcomeMessage(memberId)
                }

                when (result) {
                    is Result.Success -> {
                        val loaded = result.data.message
                        // Wenn der geladene Text genau der Standard-Widmungstext ist → leerer String
                        val defaultDedication = getString(R.string.app_dedication)
                        // A stored text equal to R.string.app_dedication shows as empty, so the
                        // editor only displays custom text.
                        currentMessage = if (loaded == defaultDedication) "" else loaded
                        debug.log(2) { "Welcome Message geladen: '$currentMessage'" }
                    }
                    is Result.Error -> {
                        // Feld bleibt leer
                        currentMessage = ""
                        // Any Error, such as no stored message, leaves the field empty rather than
                        // showing the argument text.
                        debug.log(3) { "Keine Welcome Message gefunden (${result.errorCode}) — Feld bleibt leer" }
                    }
                }

                isDataLoaded = true

                // Compose View aktualisieren
                if (composeView != null) {
                    // If the view does not exist yet, onCreateView will read the updated
                    // currentMessage instead.
                    updateComposeView()
                }
            } catch (e: Exception) {
                // On failure currentMessage keeps its previous value and the view is not
                // refreshed.
                debug.error("Fehler beim Vorladen von Daten: ${e.message}", e)
                isDataLoaded = true
            }
        }
    }
    
    
    /**
     * Speichert die geänderten Daten in der Datenbank.
     */
    private fun saveChanges(newMessage: String, resetToDefault: Boolean) {
        lifecycleScope.launch {
            try {
                // Eigene Bestellreferenz vorhanden → Widmung der App speichern
                val ownRef = BuildDefaults.ownOrderRef(requireContext())
                if (ownRef != null) {
                    // Reset is stored as an empty string for the app-level dedication.
                    val text = if (resetToDefault) "" else newMessage
                    val ok = withContext(Dispatchers.IO) {
                        CoreDBaseRepository.getInstance(requireContext()).saveAppWelcome(ownRef, text)
                    }
                    // The local cache is updated only after the database write reports success, so
                    // a failed write leaves the cached text unchanged.
                    if (ok) {
                        withContext(Dispatchers.IO) {
                            PremiumPersonalization.storeWelcome(requireContext(), ownRef, text)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        dismiss()
                        // The callback receives newMessage even when resetting or when the write
                        // failed.
                        onSaveCallback(newMessage)
                        val messageText = if (ok) {
                            R.string.welcome_message_saved
                        } else {
                            R.string.error_saving_changes
                        }
                        AppMessage.show(context, getString(messageText))
                    }
                    return@launch
                }

                // Reset deletes the member's record instead of saving an empty text.
                val messageResult = if (resetToDefault) {
                    // Reset: Welcome Message löschen
                    debug.log(2) { "Setze Widmung auf Standardtext zurück (Mitglied $memberId)" }
                    withContext(Dispatchers.IO) {
                        coreDataAdapter.deleteWelcomeMessage(memberId)
                    }
                } else {
                    // Normales Speichern mit CoreDataAdapter
                    debug.log(2) { "Speichere Welcome Message für Mitglied $memberId" }
                    withContext(Dispatchers.IO) {
                        coreDataAdapter.saveWelcomeMessage(newMessage, memberId)
                    }
                }
                // Any result other than Success counts as failure for logging and the feedback
                // message.
                val success = messageResult is Result.Success
                
                if (success) {
                    debug.log(2) { "✅ Welcome Message verarbeitet für Mitglied $memberId (reset=$resetToDefault)" }
                } else {
                    debug.warn {
                        "⚠️ Fehler bei Welcome Message für Mitglied $memberId: ${(messageResult as Result.Error).errorCode}"
                    }
                }
                
                // The dialog is dismissed and the callback fires whether or not the save
                // succeeded.
                withContext(Dispatchers.Main) {
                    // Dialog schließen
                    dismiss()
                    
                    // Callback aufrufen
                    onSaveCallback(newMessage)
                    
                    // Feedback anzeigen
                    val messageText = if (success) {
                        R.string.welcome_message_saved 
                    } else {
                        R.string.error_saving_changes
                    }
                    AppMessage.show(context, getString(messageText))
                }
            } catch (e: Exception) {
                debug.error("❌ Fehler beim Speichern der Änderungen: ${e.message}", e)
                
                // An exception only shows an error message; the dialog stays open and no callback
                // fires.
                withContext(Dispatchers.Main) {
                    AppMessage.show(context, getString(R.string.error_saving_changes))
                }
            }
        }
    }
    
    /**
     * Aktualisiert die Compose View mit den geladenen Daten.
     */
    private fun updateComposeView() {
        // Skips the update when the fragment is detached or its view is not created yet.
        if (isAdded && view != null) {
            // ComposeView finden
            (view as? ComposeView)?.setContent {
                UnifiedAppTheme {
                    // Runs on every recomposition, not only once per update.
                    debug.log(3) { "Compose-Update - Message: $currentMessage" }
                    WelcomeMessageDialogCompose(
                        memberId = memberId,
                        currentMessage = currentMessage,
                        onSave = { message, resetToDefault ->
                            saveChanges(message, resetToDefault)
                        },
                        onDismiss = {
                            dismiss()
                            onDismissCallback()
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Erstellt eine neue WelcomeMessageDialogFragment-Instanz.
         */
        fun newInstance(
            memberId: Int,
            currentMessage: String,
            onSave: (String) -> Unit,
            onDismiss: () -> Unit
        ): WelcomeMessageDialogFragment {
            // Id and text go into the arguments bundle, while the callbacks are only assigned as
            // fields.
            return WelcomeMessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("member_id", memberId)
                    putString("current_message", currentMessage)
                }
                onSaveCallback = onSave
                onDismissCallback = onDismiss
            }
        }
    }
}

/*
 * Shows a full-screen dialog whose content is a Compose screen and turns that screen's outcomes
 * into host callbacks. newInstance puts mode and device id into the arguments bundle and into
 * fields, and injects adapter, scope and callbacks as plain fields. onCreate re-reads mode and id
 * from the arguments, and onSaveInstanceState and onViewStateRestored carry them across
 * recreation. onCreateView hands mode, device id and the adapter's user id to
 * UserRegistrationDialogCompose: email and login success dismiss and notify, while the device and
 * demo choices run coroutines here that update CoreDataAdapter first. Every dismiss and host
 * callback is posted to the main looper.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.ui.ZIndexDialogFragment
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

import kotlinx.coroutines.launch

/**
 * User Registration Dialog mit Jetpack Compose
 * 
 * Das Aussehen und Verhalten des Dialogs wird durch eine Jetpack Compose-Funktion 
 * in UserRegistrationDialogCompose.kt gesteuert. Diese Klasse hält nur die 
 * Fragment-spezifische Logik und lädt den Compose Dialog.
 */
class UserRegistrationDialogFragment : ZIndexDialogFragment() {
    
    // Debug logger
    val debug = DebugLogger(UserRegistrationDialogFragment::class)
    
    // Correctly scoped parameters
    private var coreDataAdapter: CoreDataAdapter? = null
    /**
     * This field has the same name as the androidx lifecycleScope extension, so inside this class
     * the bare name means this nullable field; the fallbacks below therefore go explicitly through
     * viewLifecycleOwner.lifecycleScope.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null
    
    // Callback functions for navigation and state
    private var onRegistered: (Int) -> Unit = {}
    private var onLoggedIn: (Int) -> Unit = {}
    /**
     * Public, unlike onRegistered and onLoggedIn, so a host can replace it after newInstance; it
     * runs after a successful device-only registration.
     */
    var onDeviceRegistered: () -> Unit = {}
    private var onClose: () -> Unit = {}
    /**
     * Receives one readable message per failure, built by the handlers below from a short prefix
     * plus the exception or callback text.
     */
    var onError: (String) -> Unit = {}
    
    // Parameter für verschiedene Modi
    private var dialogMode: UserRegistrationMode = UserRegistrationMode.REGISTRATION
    /**
     * Null means the Compose screen is given adapter.getLocalDeviceId() instead, resolved when the
     * content is composed.
     */
    private var deviceId: String? = null
    var onDemoRequested: () -> Unit = {}
    
    /**
     * These keys are shared by the arguments bundle and the saved-state bundle, so one parsing
     * scheme reads both.
     */
    companion object {
        private const val ARG_MODE = "dialog_mode"
        private const val ARG_DEVICE_ID = "device_id"
        
        /**
         * Factory-Methode für verschiedene Dialog-Modi
         */
        fun newInstance(
            coreDataAdapter: CoreDataAdapter,
            lifecycleScope: LifecycleCoroutineScope,
            mode: UserRegistrationMode = UserRegistrationMode.REGISTRATION,
            deviceId: String? = null,
            onRegistered: (Int) -> Unit = {},
            onLoggedIn: (Int) -> Unit = {},
            onDeviceRegistered: () -> Unit = {},
            onDemoRequested: () -> Unit = {},
            onClose: () -> Unit,
            onError: (String) -> Unit
        ): UserRegistrationDialogFragment {
            val fragment = UserRegistrationDialogFragment()
            val args = Bundle().apply {
                // The enum is stored by its name so that onCreate and onViewStateRestored can
                // rebuild it with valueOf.
                putString(ARG_MODE, mode.name)
                // The key is written only for a non-null id; a missing key reads back as null,
                // which keeps the adapter fallback.
                deviceId?.let { putString(ARG_DEVICE_ID, it) }
            }
            fragment.arguments = args
            
            // Set up dependency injection
            fragment.coreDataAdapter = coreDataAdapter
            // These values live only in fields, not in the bundle, so an instance recreated by the
            // system starts with a null adapter and scope, resolved later by the fallbacks, and
            // the empty default callbacks.
            fragment.lifecycleScope = lifecycleScope
            fragment.onRegistered = onRegistered
            fragment.onLoggedIn = onLoggedIn
            fragment.onDeviceRegistered = onDeviceRegistered
            fragment.onDemoRequested = onDemoRequested
            fragment.onClose = onClose
            fragment.onError = onError
            
            // Set dialog mode
            fragment.dialogMode = mode
            // Setting the fields directly makes them valid before onCreate runs; onCreate then
            // overwrites them with the same values read from the arguments.
            fragment.deviceId = deviceId
            
            return fragment
        }
    }
    
    /**
     * Arguments exist only when the instance came from newInstance; without them the let is
     * skipped and the field defaults, REGISTRATION and a null device id, remain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Fullscreen Dialog-Style setzen BEVOR onCreateView aufgerufen wird
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
        
        // Dialog-Parameter aus Arguments extrahieren
        arguments?.let { args ->
            val modeString = args.getString(ARG_MODE)
            // A null name falls back to REGISTRATION; an unknown name makes valueOf throw, which
            // is logged and also yields REGISTRATION. valueOf is case-sensitive, so a stored
            // "registration" in lower case takes the catch path.
            dialogMode = try {
                UserRegistrationMode.valueOf(modeString ?: UserRegistrationMode.REGISTRATION.name)
            } catch (e: Exception) {
                debug.error("Ungültiger Dialog-Mode: $modeString", e)
                UserRegistrationMode.REGISTRATION
            }
            // Reading replaces the field outright; an absent key gives null.
            deviceId = args.getString(ARG_DEVICE_ID)
        }
        
        debug.log(2) { "Dialog erstellt mit Mode: $dialogMode, Device-ID: $deviceId" }
    }
    
    /**
     * No XML layout is inflated; the returned ComposeView is the dialog's whole content.
     */
    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View {
        debug.log(2) { "📱 onCreateView aufgerufen - Mode: $dialogMode" }
        
        // Compose View erstellen
        return ComposeView(requireContext()).apply {
            // The adapter and scope are resolved inside the composition; the context used for
            // getInstance is the ComposeView's own context.
            setContent {
                // Get CoreDataAdapter - use injected instance or get from context
                val adapter = coreDataAdapter ?: CoreDataAdapter.getInstance(context)
                
                // Use provided scope or fallback to viewLifecycleOwner
                val scope = lifecycleScope ?: viewLifecycleOwner.lifecycleScope
                
                // Rufe die extrahierte Compose-Funktion auf
                UserRegistrationDialogCompose(
                    currentUserId = adapter.getDeviceUserId(),
                    mode = dialogMode,
                    deviceId = deviceId ?: adapter.getLocalDeviceId(), // Use provided or get from adapter
                    lifecycleScope = scope,
                    onEmailSuccess = { userId ->
                        debug.log(1) { "✅ E-Mail-Verifikation erfolgreich - User-ID: $userId" }
                        Handler(Looper.getMainLooper()).post {
                            // Dismiss runs before onRegistered, so the host is notified only after
                            // the dialog has been asked to close; an exception from either is
                            // logged and forwarded to onError.
                            try {
                                dismiss()
                                onRegistered(userId)
                            } catch (e: Exception) {
                                debug.error("Fehler beim Verarbeiten der E-Mail-Verifikation: ${e.message}", e)
                                onError("Email verification processing error: ${e.message}")
                            }
                        }
                    },
                    onLoginSuccess = { userId ->
                        debug.log(1) { "✅ E-Mail-Login erfolgreich - User-ID: $userId" }
                        Handler(Looper.getMainLooper()).post {
                            try {
                                dismiss()
                                onLoggedIn(userId)
                            } catch (e: Exception) {
                                debug.error("Fehler beim Verarbeiten des E-Mail-Logins: ${e.message}", e)
                                onError("Email login processing error: ${e.message}")
                            }
                        }
                    },
                    onDeviceSuccess = {
                        debug.log(2) { "📱 Lokale Registration angefordert" }
                        handleLocalRegistration()
                    },
                    onDemoRequested = {
                        debug.log(2) { "🎭 Demo-Modus angefordert" }
                        handleDemoMode()
                    },
                    onDismiss = {
                        debug.log(2) { "❌ Dialog schließen angefordert" }
                        Handler(Looper.getMainLooper()).post {
                            // Unlike the other handlers, a failure here is only logged and not
                            // forwarded to onError.
                            try {
                                dismiss()
                                onClose()
                            } catch (e: Exception) {
                                debug.error("Fehler beim Schließen des Dialogs: ${e.message}", e)
                            }
                        }
                    },
                    onError = { errorMessage ->
                        debug.error("❌ Fehler vom Compose-Dialog: $errorMessage")
                        onError(errorMessage)
                    }
                )
            }
        }
    }
    
    /**
     * Behandelt den Demo-Modus komplett
     */
    private fun handleDemoMode() {
        debug.log(2) { "Fragment: Demo-Modus angefordert" }
        
        // Use injected or get from context
        val adapter = coreDataAdapter ?: CoreDataAdapter.getInstance(requireContext())
        // This runs from a Compose callback while the view exists, so viewLifecycleOwner is
        // available for the fallback.
        val scope = lifecycleScope ?: viewLifecycleOwner.lifecycleScope
        
        // Launch coroutine for setting demo mode
        scope.launch {
            // This catch sees only exceptions thrown by setDemoMode inside the coroutine; the
            // posted runnable runs later on the main looper and needs its own try.
            try {
                // Set demo mode in CoreDataAdapter
                adapter.setDemoMode(true)
                
                // Post to main thread for UI updates
                Handler(Looper.getMainLooper()).post {
                    // Runs only after setDemoMode returned without throwing, so the host's
                    // onDemoRequested always follows the adapter switch.
                    try {
                        debug.log(1) { "Fragment: Demo-Modus erfolgreich aktiviert" }
                        
                        // Dialog schließen
                        dismiss()
                        
                        // Demo-Callback ausführen
                        onDemoRequested()
                        
                    } catch (e: Exception) {
                        debug.error("Fragment: Fehler beim Verarbeiten der Demo-Anfrage: ${e.message}", e)
                        onError("Demo mode processing error: ${e.message}")
                    }
                }
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    debug.error("Fragment: Fehler beim Starten der Demo-Session: ${e.message}", e)
                    onError("Demo mode error: ${e.message ?: "Unknown error"}")
                }
            }
        }
    }
    
    /**
     * Behandelt die lokale Geräteregistration ohne E-Mail/Password
     * 
     * Führt eine lokale Registration durch, die nur auf dem Gerät funktioniert
     * und keine E-Mail oder Passwort-Eingabe erfordert.
     */
    private fun handleLocalRegistration() {
        debug.log(2) { "Fragment: Lokale Registration angefordert - Device-only ohne E-Mail/Password" }
        
        // Use injected or get from context
        val adapter = coreDataAdapter ?: CoreDataAdapter.getInstance(requireContext())
        val scope = lifecycleScope ?: viewLifecycleOwner.lifecycleScope
        
        // Launch coroutine for device-only authentication
        scope.launch {
            // The outer try covers only exceptions thrown synchronously by setDemoMode or
            // authenticateUser; the authentication result arrives later through the AuthCallback
            // methods.
            try {
                // Schalte Demo-Modus aus, falls er aktiv ist
                adapter.setDemoMode(false)
                
                // Rufe authenticateUser mit reistrationcode_login = false auf
                adapter.authenticateUser(
                    false,
                    false,
                    callback = object : CoreDataAdapter.AuthCallback {
                        // Each callback posts to the main looper because the thread that calls it
                        // is not known here.
                        override fun onAuthenticated(deviceRegistration: DeviceRegistration) {
                            Handler(Looper.getMainLooper()).post {
                                // The registration id is saved in the adapter before the dialog
                                // closes, so onDeviceRegistered runs with the local user id
                                // already stored.
                                try {
                                    debug.log(1) { "Fragment: Device-only Registration erfolgreich: ${deviceRegistration.id}" }
                                    
                                    // User-ID in coreDataAdapter speichern
                                    adapter.saveLocalUserId(deviceRegistration.id)
                                    
                                    // Dialog schließen
                                    dismiss()
                                    
                                    // Device-Registration Callback ausführen
                                    onDeviceRegistered()
                                    
                                } catch (e: Exception) {
                                    debug.error("Fragment: Fehler beim Verarbeiten des Device Registration Ergebnisses: ${e.message}", e)
                                    onError("Error processing device registration: ${e.message}")
                                }
                            }
                        }
                        
                        override fun onError(message: String) {
                            Handler(Looper.getMainLooper()).post {
                                debug.error("Fragment: Device-only Registration fehlgeschlagen: $message")
                                // The qualifier is required: inside this AuthCallback object a
                                // bare onError would resolve to the object's own onError(message)
                                // override and call itself.
                                this@UserRegistrationDialogFragment.onError("Device registration failed: $message")
                            }
                        }
                        
                        override fun onUnauthorized(message: String) {
                            Handler(Looper.getMainLooper()).post {
                                debug.error("Fragment: Device-only Registration nicht autorisiert: $message")
                                // Same qualification as in onError, so the message reaches the
                                // fragment's callback and not the object's override.
                                this@UserRegistrationDialogFragment.onError("Device registration unauthorized: $message")
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    debug.error("Fragment: Fehler bei Device-only Registration: ${e.message}", e)
                    // Outside the callback object, a bare onError already means the fragment's
                    // field; a null exception message becomes "Unknown error".
                    onError("Device registration error: ${e.message ?: "Unknown error"}")
                }
            }
        }
    }
    
    /**
     * Speichere den Dialog-State für Konfigurationsänderungen
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The same keys as the arguments are used, so onViewStateRestored can parse them exactly
        // like onCreate.
        outState.putString(ARG_MODE, dialogMode.name)
        deviceId?.let { outState.putString(ARG_DEVICE_ID, it) }
    }

    override fun onStart() {
        super.onStart()
        
        // The dialog window exists once onStart runs; it is sized full width with height wrapping
        // the Compose content.
        dialog?.window?.let { window ->
            // Fenster-Eigenschaften setzen
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            
            // Assigning the attributes back through the setter makes the window apply the changed
            // gravity.
            window.attributes = window.attributes?.let { attributes ->
                attributes.gravity = Gravity.CENTER
                attributes
            }
        }
    }
    
    /**
     * Führe weitere State-Wiederherstellung beim Re-Attachment durch
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        
        // On first creation savedInstanceState is null and the values from onCreate stay; when
        // present, an unknown mode name silently becomes REGISTRATION without the log that
        // onCreate writes.
        savedInstanceState?.let { state ->
            val modeString = state.getString(ARG_MODE)
            dialogMode = try {
                UserRegistrationMode.valueOf(modeString ?: UserRegistrationMode.REGISTRATION.name)
            } catch (e: Exception) {
                UserRegistrationMode.REGISTRATION
            }
            deviceId = state.getString(ARG_DEVICE_ID)
            debug.log(2) { "State wiederhergestellt - Mode: $dialogMode, Device-ID: $deviceId" }
        }
    }
}

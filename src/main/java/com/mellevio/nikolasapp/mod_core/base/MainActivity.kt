/*
 * Runs the app's main screen. At start it stops at an exit dialog when the signing signature is
 * not trusted, and hands off to a lock screen when the premium identity is barred. Otherwise it
 * builds the views, shows an initial portrait and launches an auto-login sequence;
 * handleAutoLoginResult routes its result to success, not-registered or server-error handlers. The
 * success and not-registered paths both reach one guarded initialization (isAppInitialized) that
 * sets up navigation and then runs either the registered-user workflow or the registration dialog.
 * Portrait updates share currentDisplayedPortraitUserId and the adapter's app-init-complete mark,
 * which showInitialPortrait sets; until it is set, updatePortrait does nothing. Premium APK
 * downloads run through one dialog that reacts to download status, installer broadcasts and the
 * unknown-sources permission, and Compose state fields drive a profile dashboard placed in the
 * content container.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.ComposeDialogDebugger
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.User
import com.mellevio.nikolasapp.mod_core.network.AppServer
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.ui.dashboard.ProfileDashboard
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.AppSnackbar
import com.mellevio.nikolasapp.mod_core.util.BuildDefaults
import com.mellevio.nikolasapp.mod_core.util.DialogManager
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.showSuperAdminDialog
import com.mellevio.nikolasapp.mod_core.util.showUserRegistrationDialog
import com.mellevio.nikolasapp.mod_core.util.auth.FeatureGate
import com.mellevio.nikolasapp.mod_core.util.auth.SuperAdminGate
import com.mellevio.nikolasapp.mod_core.util.auth.UserAuthenticationManager
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper
import com.mellevio.nikolasapp.mod_core.util.navigation.NavigationManager
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumAdoptHandoffReceiver
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkDownload
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkInstaller
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumDownloadTarget
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumInstallReceiver
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumOfferPostponed
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPackages
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPersonalization
import com.mellevio.nikolasapp.mod_core.util.security.SignatureGuard
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The adapters and the family-tree service are lateinit fields assigned partway through onCreate,
 * so any member that reads them before that point throws UninitializedPropertyAccessException.
 */
class MainActivity : BaseActivity() {

    /**
     * Logger tagged with this class; its debugLevel and tag also gate the raw Log.d calls in
     * exitApp, onResume and refreshPortrait.
     */
    internal val debug = DebugLogger(MainActivity::class)
    internal lateinit var coreDataAdapter: CoreDataAdapter
    private lateinit var userAuthManager: UserAuthenticationManager
    internal lateinit var mediaDataAdapter: MediaDataAdapter
    private var retryAdoptOnResume = false
    private lateinit var navigationManager: NavigationManager

    internal lateinit var famTreeDataService: FamilyTreeDataService

    private var optionsMenu: Menu? = null
    private var autoLoginSuccessful = false
    private var isAppInitialized = false
    private var isRegistrationDialogActive = false
    /**
     * Starts at -1, which never equals 0 (anonymous) or a positive user id, so the first
     * updatePortrait call for any such id is never skipped as already shown.
     */
    internal var currentDisplayedPortraitUserId: Int = -1
    private var bottomNavigationView: BottomNavigationView? = null

    /**
     * Compose snapshot state set by toggleProfileDashboard; onOptionsItemSelected and
     * onBackPressed read it to decide whether the up or back action only closes the dashboard.
     */
    internal var showProfileDashboard by mutableStateOf(false)
    /**
     * While null, the dashboard builds the own profile from adapter values; switchToProfile sets
     * it, and because it is snapshot state the dashboard recomposes with the chosen user.
     */
    internal var currentProfile by mutableStateOf<User?>(null)
    /**
     * Passed to ProfileDashboard as the shared list; an empty list also makes
     * shouldShowProfileDashboard return false.
     */
    private var sharedProfiles by mutableStateOf<List<User>>(emptyList())
    /**
     * Created in setupDashboardContainer and null before that, which is why toggleProfileDashboard
     * reaches it only through a safe call.
     */
    private var profileDashboardView: ComposeView? = null

    // Views
    internal var portraitImageView: ImageView? = null


    /**
     * The order of steps matters: the signature and barred checks run before any view exists, the
     * adapters are assigned before showInitialPortrait and setupDashboardContainer read them, and
     * auto-login starts last, once the portrait state it later updates is ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Signatur prüfen: bei nicht vertrauenswürdiger Signatur nicht starten.
        if (!enforceSignatureIntegrity()) return

        // Gesperrte Premium-Identität: Sperr-Ansicht statt App.
        if (CoreDataAdapter.getInstance(this).isPremiumBarred()) {
            // The lock activity starts first and this one then finishes, so the main screen is
            // never shown; finish here plays the slide-out animation from the override below.
            PremiumLockedActivity.start(this)
            finish()
            return
        }

        // Noch offene Premium-Übergabe melden; Fehler werden ignoriert.
        runCatching { PremiumAdoptHandoffReceiver.handOverPending(this) }

        setContentView(R.layout.activity_main)

        bottomNavigationView = findViewById(R.id.nav_bottom)
        bottomNavigationView?.let {
            // Einheitlicher Stil der Bottom Navigation
            BottomNavigationHelper.applyConsistentStyle(it, this)
            BottomNavigationHelper.seedSuperAdminVisibility(it, this)
        }

        // The false argument registers the debugger only for this activity's fragment manager, not
        // recursively for child fragment managers.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            ComposeDialogDebugger.FragmentDebugObserver(),
            false
        )

        findViewById<Toolbar>(R.id.toolbar_main)?.let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.title = BuildDefaults.appName(this)
        }

        // These assignments have to come before showInitialPortrait, setupDashboardContainer and
        // the auto-login sequence, all of which read the adapters.
        coreDataAdapter = CoreDataAdapter.getInstance(this)
        userAuthManager = UserAuthenticationManager.getInstance(this)
        mediaDataAdapter = MediaDataAdapter.getInstance(this)


        famTreeDataService = FamilyTreeDataService(this)
        debug.log(DebugLogger.DEBUG) { "✅ FamTree Service initialisiert (korrekte Architektur)" }

        // Looked up before showInitialPortrait, which reads this field and does nothing while it
        // is null.
        portraitImageView = findViewById(R.id.img_main_portrait)

        // Initiales Portrait anzeigen
        showInitialPortrait()

        // Adds the hidden dashboard ComposeView to container_content; toggleProfileDashboard later
        // makes it visible.
        setupDashboardContainer()

        // Profiles are loaded asynchronously here and again on every onResume.
        loadUserProfiles()

        debug.log(DebugLogger.INFO){ "🚀 Auto-Login reaktiviert - starte Auto-Login-Sequenz" }
        // The sequence runs in lifecycleScope, so onCreate returns before auto-login has finished
        // and the UI work that follows happens later on its result paths.
        startAutoLoginSequence()

        ComposeDialogDebugger.logActiveFragments(supportFragmentManager)
    }

    /**
     * Prüft die App-Signatur; bei nicht vertrauenswürdiger Signatur wird ein
     * nicht abbrechbarer Dialog gezeigt, der die App beendet.
     */
    private fun enforceSignatureIntegrity(): Boolean {
        // A trusted signature returns true at once and onCreate continues normally.
        if (SignatureGuard.isTrusted(this)) return true
        debug.error("⛔ Untrusted signature - refusing to start")
        // The dialog cannot be cancelled, so its single button is the only way out; finishAffinity
        // finishes this activity and every activity below it in the task with the same affinity.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.security_untrusted_signature_title)
            .setMessage(R.string.security_untrusted_signature_message)
            .setPositiveButton(R.string.security_untrusted_signature_exit) { _, _ ->
                finishAffinity()
            }
            .show()
        // False makes onCreate return right away.
        return false
    }

    /**
     * Auto-Login Sequenz - Nutzt CoreDataAdapter für Auto-Login
     */
    private fun startAutoLoginSequence() {
        // Launched in lifecycleScope, so it is cancelled when the activity is destroyed; onCreate,
        // the retry dialog's button and onResume all start it this way.
        lifecycleScope.launch {
            AutoLoginSequence(this@MainActivity)()
        }
    }

    var autoLoginAttempted = false

    suspend fun requestPremiumAdoptIfNeeded(): Boolean = false

    /** Kritischer Initialisierungsfehler → kein Demo, sondern Verbindungs-Retry. */
    internal suspend fun handleInitializationError() {
        debug.error("Kritischer Initialisierungsfehler - kein Demo, biete Wiederholung")
        // Moves to the main thread because an AlertDialog has to be built and shown on the UI
        // thread.
        withContext(Dispatchers.Main) { showConnectionRetryDialog() }
    }

    /** Demo-Modus-Pfad: initialer Portrait-Wert, dann direkt App-Init. */
    suspend fun handleAutoLoginDemoMode() {
        debug.log(DebugLogger.DEBUG) { "🎭 Demo-Modus - überspringe Authorization-Checks" }

        // Setze initialen demo Portrait-Wert
        updatePortrait(0)

        // initializeApp touches views and so runs on Main; its isAppInitialized guard turns any
        // repeated call into a no-op.
        withContext(Dispatchers.Main) {
            initializeApp()
        }
    }

    /**
     * Verteilt die Auto-Login-Ergebnisse auf die jeweiligen Handler.
     */
    suspend fun handleAutoLoginResult(
        result: CoreDataAdapter.AutoLoginApiResult
    ) {
        // The when covers all three result types, and each handler decides on its own whether and
        // how the app gets initialized.
        when (result) {
            is CoreDataAdapter.AutoLoginApiResult.Success -> {
                debug.log(DebugLogger.INFO) { "✅ Auto-Login erfolgreich für User: ${result.userData.userId}" }
                // Continues in handleAutoLoginSuccess, which sets autoLoginSuccessful before any
                // initialization step runs.
                handleAutoLoginSuccess(result.userData)
            }
            is CoreDataAdapter.AutoLoginApiResult.NotRegistered -> {
                debug.log(DebugLogger.DEBUG) { "⚠️ Auto-Login nicht möglich - Device nicht registriert" }
                handleAutoLoginNotRegistered(result.deviceId)
            }
            is CoreDataAdapter.AutoLoginApiResult.ServerError -> {
                debug.error("❌ Auto-Login Server-Fehler: ${result.message}")
                handleAutoLoginFailed(result.message)
            }
        }
    }

    /**
     * Behandelt erfolgreichen Auto-Login und startet App-Initialisierung
     */
    private suspend fun handleAutoLoginSuccess(
        userData: CoreDataAdapter.AutoLoginApiUserData
    ) {
        try {
            // Set first so that initializeApp, whichever path reaches it, takes the auto-login
            // branch and skips the registration checks.
            autoLoginSuccessful = true

            // Setze Session-Daten über Adapter (erweiterte Version)
            coreDataAdapter.establishAutoLoginSession(userData)

            debug.log(DebugLogger.DEBUG) { "Session etabliert: Type=${userData.sessionType}, Email=${userData.email}" }

            // Premium-Rolle auflösen; bei offener Übergabe den Dialog zeigen.
            lifecycleScope.launch {
                // Runs in its own coroutine after the session has been established above; because
                // launch returns at once, an exception here is not caught by the enclosing try.
                coreDataAdapter.resolvePremiumRoleIfNeeded()
                // Only a non-null handover value reaches the dialog, and showPremiumHandoverDialog
                // acts only when that value is "offered".
                coreDataAdapter.premiumHandover()?.let { showPremiumHandoverDialog(it) }
            }
            // Settings sync runs in parallel with the rest of this handler and does not block
            // initialization.
            lifecycleScope.launch { syncSettingsAfterAutoLogin() }

            // Prüfe ob Cache vom Server zurückgesetzt wurde
            if (userData.cacheCleared) {
                debug.log(DebugLogger.DEBUG) { "Cache wurde vom Server zurückgesetzt" }
                // This handler is not on Main at this point, so showCacheClearNotification posts
                // its message to the main looper itself.
                showCacheClearNotification()
            }

            // Portrait laden
            updatePortrait(userData.userId)

            // UI-Thread: Daten übernehmen
            withContext(Dispatchers.Main) {
                // View work such as the welcome message has to run on the main thread.
                showWelcomeAfterAutoLogin(userData)
            }

            // Direkt App-Initialisierung starten
            debug.log(DebugLogger.DEBUG) { "🎯 Auto-Login-Session etabliert - starte App-Initialisierung" }

            withContext(Dispatchers.Main) {
                // Shares the isAppInitialized guard with initializeApp, so only whichever of the
                // two runs first does any setup.
                initializeAppAfterAutoLogin()
            }

            // Ausstehende Premium-App-Downloads und freie Updates prüfen
            checkPendingPremiumAppDownload()
            checkPremiumSelfUpdate()
            // checkFreeTestUpdate and checkPendingPremiumAppDownload each launch their own
            // coroutine and return at once, so these calls do not delay the banner below.
            checkFreeTestUpdate()

            // Bei device_only Session - zeige Info-Banner
            if (userData.sessionType == "device_only") {
                // Compares against the literal session type "device_only"; any other value skips
                // the banner.
                debug.log(DebugLogger.DEBUG) { "Device-only Session - zeige Info-Banner" }
                withContext(Dispatchers.Main) {
                    showDeviceOnlyInfoBanner()
                }
            }

        } catch (e: Exception) {
            // Any exception from the steps above falls back to the normal authorization flow
            // through the adapter.
            debug.error("❌ Fehler beim Auto-Login-Success-Handling", e)
            // Fallback: Normale Authorization durchführen
            startNormalAuthorizationFlow()
        }
    }

    /** Premium-Selbst-Update ist deaktiviert. */
    private fun checkPremiumSelfUpdate() {}

    /**
     * Prüft beim Start, ob eine ausstehende Premium-App zum Download
     * angeboten werden soll.
     */
    private fun checkPendingPremiumAppDownload() {
        // The whole body sits inside try, so network or parsing failures are only logged and no
        // offer is shown.
        lifecycleScope.launch {
            try {
                val deviceId = coreDataAdapter.getDeviceId()
                // Without a device id there is nothing to look up, so no offer appears.
                if (deviceId.isNullOrEmpty()) return@launch
                val repository = CoreDBaseRepository.getInstance(this@MainActivity)
                val result = repository.getPendingPremiumApps(deviceId)
                // A repository error ends the check silently.
                if (result !is Result.Success) return@launch

                // Erste App mit APK-URL, die weder aktuell installiert noch zurückgestellt ist
                val app = result.data.firstOrNull {
                    // Picks the first entry that has an APK URL, is not already installed at that
                    // version, and has not been postponed; for entries [A without URL, B installed
                    // at its version, C] this selects C.
                    !it.apkUrl.isNullOrEmpty() &&
                        !isPremiumSiblingCurrent(it.orderRef, it.apkVersionCode) &&
                        !PremiumOfferPostponed.isPostponed(this@MainActivity, it.orderRef)
                } ?: return@launch

                // Only whether some package for the order is installed, whatever its version; the
                // value is passed to the dialog.
                val installed = isPremiumSiblingInstalled(app.orderRef)
                // Resolves the actual download target, whose URL and version can differ from the
                // values listed by the repository.
                val target = PremiumDownloadTarget.forOrder(
                    this@MainActivity, repository, app.orderRef, app.apkUrl, app.apkVersionCode, deviceId
                )
                val apkUrl = target.apkUrl
                // Checks again against the target's version: if the list says 7 and the target
                // says 9 while 8 is installed, the offer is still shown.
                if (apkUrl == null || isPremiumSiblingCurrent(app.orderRef, target.versionCode)) return@launch

                withContext(Dispatchers.Main) {
                    // The dialog is created on the main thread, with the resolved URL rather than
                    // the listed one.
                    showPendingPremiumAppDialog(installed, app, apkUrl, deviceId)
                }
            } catch (e: Exception) {
                debug.error("Fehler beim Premium-Download-Check beim Start", e)
            }
        }
    }

    /**
     * Prüft, ob die Premium-App zur Order-Ref installiert ist und mindestens
     * die angegebene Version hat.
     */
    private fun isPremiumSiblingCurrent(orderRef: String, versionCode: Int?): Boolean {
        // A blank order reference never counts as current.
        if (orderRef.isBlank()) return false
        try {
            // No package is known for the order, which means it is not installed and so not
            // current.
            val siblingPackage = PremiumPackages.packageFor(this, orderRef) ?: return false
            // With no required version, any installed version counts as current.
            if (versionCode != null) {
                val packageInfo = packageManager.getPackageInfo(siblingPackage, 0)
                @Suppress("DEPRECATION")
                val installedVersion = if (Build.VERSION.SDK_INT >= 28) {
                    // On API 28 and later longVersionCode is read; toInt keeps its lower 32 bits,
                    // which hold the plain versionCode. An installed 12 against a required 10
                    // gives true, against a required 15 gives false.
                    packageInfo.longVersionCode.toInt()
                } else {
                    packageInfo.versionCode
                }
                return installedVersion >= versionCode
            }
            return true
        } catch (e: Exception) {
            debug.error("Premium-Geschwisterprüfung fehlgeschlagen: ${e.message}", e)
            // On any exception the sibling is treated as current, so no download offer follows
            // from a failed check.
            return true
        }
    }

    /**
     * Checks only that a package is known for the order reference; the version is not compared.
     */
    private fun isPremiumSiblingInstalled(orderRef: String): Boolean {
        if (orderRef.isBlank()) return false
        return PremiumPackages.packageFor(this, orderRef) != null
    }

    /**
     * Fragt nach, ob die Premium-App freigegeben werden soll.
     */
    fun confirmPremiumRelease(orderRef: String, appName: String, deviceId: String) {
        // The positive button launches releasePremiumAppFlow in lifecycleScope; the cancel button
        // has no listener and only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.premium_app_named, appName))
            .setMessage(getString(R.string.app_family_release_body))
            .setPositiveButton(getString(R.string.app_family_release)) { _, _ ->
                lifecycleScope.launch {
                    releasePremiumAppFlow(orderRef, appName, deviceId)
                }
            }
            .setNegativeButton(getString(R.string.btn_cancel), null)
            .show()
    }

    /**
     * Verbindungs-/Server-Fehler nach erschöpften Wiederholungen: kein Demo,
     * keine Registrierung, sondern Wiederholung anbieten.
     */
    private suspend fun handleAutoLoginFailed(reason: String) {
        debug.error("Auto-Login fehlgeschlagen (transient erschöpft): $reason - kein Demo/Registrierung, biete Wiederholung")
        // Only a retry is offered; this path neither enters demo mode nor opens registration.
        withContext(Dispatchers.Main) { showConnectionRetryDialog() }
    }

    /**
     * Gerät nicht registriert: lokale User-ID löschen, Default-Portrait und
     * App-Initialisierung (mit Registrierungs-Dialog).
     */
    private suspend fun handleAutoLoginNotRegistered(deviceId: String) {
        debug.log(DebugLogger.DEBUG) { "📝 Auto-Login: Gerät nicht registriert ($deviceId) → Registration" }
        // autoLoginSuccessful is still false on this path, so initializeApp relies on
        // getDeviceUserId() and demo mode to choose between the registration dialog and the
        // registered workflow.
        coreDataAdapter.clearLocalUserId()
        updatePortrait(0)
        withContext(Dispatchers.Main) {
            initializeApp()
        }
    }

    /** Haupt-Initialisierung — Setup, Registrier-/Workflow-Weiche. */
    fun initializeApp() {
        // One flag shared with initializeAppAfterAutoLogin, so the whole setup happens at most
        // once per activity instance.
        if (isAppInitialized) {
            debug.log(DebugLogger.DEBUG) { "App bereits initialisiert - überspringe" }
            return
        }

        // Set before any work, so a second call returns immediately even while setup is still in
        // progress.
        isAppInitialized = true

        // Navigation Setup (isolated)
        setupNavigation()

        // After a successful auto-login the registration checks are skipped entirely.
        if (autoLoginSuccessful) {
            debug.log(DebugLogger.INFO){ "✅ App-Initialisierung nach erfolgreichem Auto-Login - überspringe Registration-Checks" }
            handleRegisteredUserWorkflow()
        } else {
            // Only an id above 0 counts as registered; 0 or a negative id takes the unregistered
            // branch.
            val isRegistered = coreDataAdapter.getDeviceUserId() > 0
            debug.log(DebugLogger.DEBUG) { "User registriert: $isRegistered" }

            if (!isRegistered) {
                // Unregistered but in demo mode: navigation is set up, but neither a dialog nor a
                // workflow is started.
                if (coreDataAdapter.isInDemoMode()) {
                    debug.log(DebugLogger.DEBUG) { "Demo-Modus laeuft - kein Registration Dialog" }
                    return
                }
            }

            if (!isRegistered) {
                debug.log(DebugLogger.DEBUG) { "Kein User registriert - starte Registration Dialog" }
                // Kurze Verzögerung vor dem Dialog
                Handler(Looper.getMainLooper()).postDelayed({
                    showRegistrationDialog()
                }, 1500)
            } else {
                debug.log(DebugLogger.DEBUG) { "User bereits registriert - starte User Workflow" }
                handleRegisteredUserWorkflow()
            }
        }
    }

    /**
     * App-Initialisierung nach erfolgreichem Auto-Login
     */
    private fun initializeAppAfterAutoLogin() {
        // Returns early if initializeApp has already run; both methods use the same flag.
        if (isAppInitialized) {
            debug.log(DebugLogger.DEBUG) { "App bereits initialisiert - überspringe" }
            return
        }

        isAppInitialized = true

        // Navigation Setup
        setupNavigation()

        // Da Auto-Login erfolgreich war, ist User bereits authentifiziert
        debug.log(DebugLogger.INFO) { "🎯 App-Initialisierung nach Auto-Login - User bereits authentifiziert" }
        // No registration check is made here, because this method is reached only after a
        // successful auto-login.
        handleRegisteredUserWorkflow()
    }

    /**
     * Normaler Authorization-Flow als Fallback
     */
    fun startNormalAuthorizationFlow() {
        debug.log(DebugLogger.DEBUG) { "🔐 Starte normalen Authorization-Flow (Auto-Login fehlgeschlagen)" }
        // An exception from the fallback check is logged and then leads, in a new coroutine, to
        // the connection-retry dialog in handleInitializationError.
        lifecycleScope.launch {
            try {
                checkUserAuthorizationWithCoreDataAdapter()
            } catch (e: Exception) {
                debug.error("❌ Fehler bei normalem Authorization-Flow", e)
                lifecycleScope.launch { handleInitializationError() }
            }
        }
    }

    /**
     * Autorisierungs-Prüfung über den CoreDataAdapter (Fallback)
     */
    private suspend fun checkUserAuthorizationWithCoreDataAdapter() {
        debug.log(DebugLogger.DEBUG) { "Prüfe Autorisierung über CoreDataAdapter (Fallback)" }
        // The callback wraps this activity, and the adapter reports the authorization outcome
        // through it.
        coreDataAdapter.checkUserAuthorization(UserAuthorizationCallback(this))
    }

    /**
     * Behandelt erfolgreiche E-Mail-Authentifizierung
     */
    private fun handleEmailAuthenticationSuccess(userId: Int) {
        lifecycleScope.launch {
            // Authentication runs as a suspend function in lifecycleScope, so this method returns
            // at once.
            authenticateEmailUser(userId)
        }
    }

    /**
     * Workflow für einen registrierten User
     */
    private fun handleRegisteredUserWorkflow() {
        // Each call launches a separate run of the workflow; it is reached from initialization,
        // registration callbacks and createAutoFamilyTreeAfterRegistration.
        lifecycleScope.launch {
            RegisteredUserWorkflow(this@MainActivity).run()
        }
    }

    /**
     * Behandelt erfolgreiche "Später" Registrierung - lokale Registration
     */
    internal fun createAutoFamilyTreeAfterRegistration(userId: Int) {
        lifecycleScope.launch {
            // Demo mode is switched off before the workflow starts, so the workflow sees a
            // non-demo state.
            coreDataAdapter.setDemoMode(false)
            handleRegisteredUserWorkflow()
        }
    }

    /**
     * Zeigt den SuperAdmin-Dialog (Identitätswechsel)
     */
    private fun showSuperAdminDialog() {
        try {
            val dialogManager = DialogManager(this)
            // On an identity change the menu is rebuilt and the portrait reloaded, then the cached
            // session and both gate caches are invalidated so that the next checks query again; a
            // change of admin status only refreshes the admin menu item.
            dialogManager.showSuperAdminDialog(
                onIdentityChanged = { newDeviceId ->
                    debug.log(DebugLogger.DEBUG) { "SuperAdmin-Dialog: Identitätswechsel zu $newDeviceId" }

                    // Aktualisiere UI
                    invalidateOptionsMenu()

                    // Aktualisiere Portrait
                    refreshPortrait()

                    coreDataAdapter.invalidateSession()
                    SuperAdminGate.invalidate()
                    FeatureGate.invalidate()
                },
                onAdminStatusChanged = {
                    // Aktualisiere Admin-Menü
                    updateAdminMenu()
                },
                context = this
            )
        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen des SuperAdmin-Dialogs", e)
            // Failures while building the dialog are shown to the user as a message instead of
            // crashing the activity.
            AppMessage.show(this, R.string.error_admin_dialog)
        }
    }

    /**
     * Zeigt die Willkommensnachricht: bei eigener Premium-Identität aus dem
     * Cache, sonst vom Server, ersatzweise den Fallback-Text.
     */
    fun showWelcomeMessageToast(memberId: Int) {
        lifecycleScope.launch {
            try {
                // The fallback is read first so that every later path, including the error paths,
                // has a text to show.
                val fallback = BuildDefaults.welcomeFallback(this@MainActivity)
                val orderRef = BuildDefaults.ownOrderRef(this@MainActivity)
                // Own premium identity: the cached welcome, or the fallback, is shown at once, a
                // refresh is launched separately, and the member lookup is skipped.
                if (orderRef != null) {
                    showCustomToast(
                        PremiumPersonalization.cachedWelcome(this@MainActivity, orderRef) ?: fallback
                    )
                    lifecycleScope.launch { refreshWelcomeToast(orderRef) }
                    return@launch
                }
                // Member id 0 shows the fallback without calling the server.
                if (memberId == 0) {
                    showCustomToast(fallback)
                } else when (val r = coreDataAdapter.getWelcomeMessage(memberId)) {
                    is Result.Success -> {
                        // A null or blank server message falls back; otherwise the text is
                        // trimmed, so "  Hello  " is shown as "Hello".
                        showCustomToast(
                            r.data.message?.takeIf { it.isNotBlank() }?.trim()
                                ?: fallback
                        )
                    }
                    is Result.Error -> showCustomToast(fallback)
                }
            } catch (e: Exception) {
                // Any exception, including one from the server call, still shows the fallback
                // text.
                showCustomToast(BuildDefaults.welcomeFallback(this@MainActivity))
            }
        }
    }

    /**
     * Zeigt eine Widmung als Willkommens-Snackbar an.
     */
    fun showCustomToast(message: String) {
        // Logs the message length together with the full text.
        debug.log(DebugLogger.INFO) { "Widmung wird gezeigt (${message.length} Zeichen): \"$message\"" }

        // Despite the method name, the text appears as a welcome snackbar through AppSnackbar.
        AppSnackbar.showWelcome(this, message)
    }

    /**
     * Zentrale Methode für alle Cloud-Profil-Verbindungen
     */
    private fun showAddCloudProfileDialog() {
        try {
            val dialogManager = DialogManager(this)

            // In this dialog only email success and error get real handling; the unregistered and
            // demo callbacks just log, and closing the dialog counts as cancelling.
            dialogManager.showUserRegistrationDialog(
                context = this,
                lifecycleScope = lifecycleScope,
                onEmailLoginSuccess = { userId ->
                    debug.log(DebugLogger.DEBUG) { "✅ Cloud-Profil erfolgreich verbunden - User-ID: $userId" }

                    AppMessage.show(this, getString(R.string.cloud_connected_success), true)

                    invalidateOptionsMenu()
                    updatePortrait(userId)

                },
                onUnregisteredUserSelected = {
                    debug.warn { "Device-Registration bei Cloud-Profil-Verbindung nicht erwartet" }
                },
                onDemoUserSelected = {
                    debug.warn { "Demo-Modus bei Cloud-Profil-Verbindung nicht erwartet" }
                },
                onDemoModeSelected = {
                    debug.log(DebugLogger.DEBUG) { "Cloud-Profil verbinden abgebrochen" }
                },
                onError = { errorMessage ->
                    debug.error("Fehler beim Cloud-Profil verbinden: $errorMessage")
                    AppMessage.show(this, errorMessage)
                }
            )
        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen des Cloud-Profil-Dialogs", e)
            AppMessage.show(this, getString(R.string.error_showing_dialog))
        }
    }

    /** Zeigt das Ergebnis der Premium-Installation. */
    fun showPremiumInstallResult(
        result: com.mellevio.nikolasapp.mod_core.util.premium.PremiumInstallReceiver.Result,
        appName: String
    ) {
        // One builder is used; each result branch sets its own title, message and buttons before
        // show.
        val b = AlertDialog.Builder(this)
        when (result) {
            is com.mellevio.nikolasapp.mod_core.util.premium.PremiumInstallReceiver.Result.Succeeded -> {
                // Installation gelungen: APK entsorgen, Erfolg + Start-Gang.
                com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkDownload
                    .discard(this, appName)
                // The success branch has already discarded the downloaded APK for this app name
                // before the dialog appears.
                b.setTitle(getString(R.string.premium_install_done_title))
                b.setMessage(getString(R.string.premium_install_done_msg, appName))
                // The button opens the installed app through PremiumApkDownload.
                b.setPositiveButton(getString(R.string.btn_open_app)) { _, _ ->
                    com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkDownload
                        .openInstalledApp(this, appName)
                }
                b.setNegativeButton(getString(R.string.btn_close), null)
            }
            is com.mellevio.nikolasapp.mod_core.util.premium.PremiumInstallReceiver.Result.Failed -> {
                // Dialog weg → Datei bleibt für Wiederholungsversuch im Verzeichnis.
                b.setTitle(getString(R.string.premium_install_failed_title))
                // The message names the kept APK file through fileNameFor, so the user can find it
                // for a retry.
                b.setMessage(getString(
                    R.string.premium_install_failed_msg, appName,
                    com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkDownload
                        .fileNameFor(appName)))
                b.setNegativeButton(getString(R.string.btn_close), null)
            }
        }
        b.show()
    }

    /**
     * [STUB] QR-Code Scanner - Platzhalter für zukünftige Implementierung
     */
    private fun showQRCodeScanner() {
        debug.log(DebugLogger.DEBUG) { "QR-Code Scanner angefordert" }
        AppMessage.show(this, getString(R.string.qr_scanner_coming))
    }

    /**
     * Setup Dashboard Container
     */
    private fun setupDashboardContainer(){
        // The double-bang throws NullPointerException if the layout has no container_content.
        val outReturn: ViewGroup = findViewById<ViewGroup>(R.id.container_content)!!
        profileDashboardView = ComposeView(this).apply {
            // A generated id gives the ComposeView an id that does not clash with ids defined in
            // the layout.
            id = View.generateViewId()
            visibility = View.GONE
            setContent {
                UnifiedAppTheme {
                    // Reading currentProfile here subscribes the composition to it; while it is
                    // null, a profile is built from the adapter's device user id, email and device
                    // id with status "active" and the premium flag.
                    val profile = currentProfile ?: User(
                        coreDataAdapter.getDeviceUserId(),
                        coreDataAdapter.getUserEmail(),
                        coreDataAdapter.getDeviceId(),
                        "active",
                        coreDataAdapter.isPremiumUser(),
                        false,
                        null,
                        null,
                        false,
                        null,
                        null
                    )

                    // Profile clicks go back to switchToProfile, and adding a profile opens the QR
                    // placeholder.
                    ProfileDashboard(
                        ownProfile = profile,
                        profiles = sharedProfiles,
                        onProfileClick = { user -> switchToProfile(user) },
                        onAddProfile = { showQRCodeScanner() }
                    )
                }

            }
        }
        // -1 for width and height is MATCH_PARENT, so the dashboard fills the container; it stays
        // GONE until toggled.
        outReturn.addView(profileDashboardView, ViewGroup.LayoutParams(-1, -1))
        debug.log(DebugLogger.DEBUG) { "Dashboard Container erfolgreich eingerichtet" }

    }

    // === DASHBOARD STEUERUNG ===

    /**
     * Wechselt zum gewählten Profil und schließt das Dashboard
     */
    private fun switchToProfile(user: User) {
        // The chosen profile is stored before the dashboard closes, so the next composition shows
        // it as the own profile.
        currentProfile = user
        debug.log(DebugLogger.DEBUG) { "Wechsle zu Profil: ${user.user_id}" }
        toggleProfileDashboard(false)
        // The confirmation message is sent from a coroutine in lifecycleScope.
        lifecycleScope.launch {
            AppMessage.show(
                this@MainActivity,
                getString(R.string.profile_switched_to, user.getDisplayName(this@MainActivity))
            )
        }
    }

    /**
     * Zeigt/versteckt das Profile Dashboard
     */
    internal fun toggleProfileDashboard(show: Boolean) {
        // The state flag is updated first; the direct visibility changes below keep the View-based
        // parts in step with it.
        showProfileDashboard = show
        debug.log(DebugLogger.DEBUG) { "Profile Dashboard: ${if (show) "anzeigen" else "verstecken"}" }


        profileDashboardView?.visibility = if (show) View.VISIBLE else View.GONE

        // Bottom navigation is always the inverse of the dashboard: hidden while the dashboard
        // shows.
        bottomNavigationView?.visibility = if (!show) View.VISIBLE else View.GONE

        supportActionBar?.let { actionBar ->
            actionBar.title = if (show) getString(R.string.my_profiles) else BuildDefaults.appName(this)
            // The up arrow is enabled only while the dashboard is shown, and android.R.id.home in
            // onOptionsItemSelected then closes it.
            actionBar.setDisplayHomeAsUpEnabled(show)
        }
    }

    /**
     * Prüft, ob Profile Dashboard angezeigt werden soll
     */
    fun shouldShowProfileDashboard(): Boolean {
        // Both conditions are needed: a premium user with 0 shared profiles gives false.
        val shouldShow = coreDataAdapter.isPremiumUser() && sharedProfiles.isNotEmpty()
        debug.log(DebugLogger.VERBOSE) { "Dashboard anzeigen? Premium=${coreDataAdapter.isPremiumUser()}, Shared=${sharedProfiles.size} -> $shouldShow" }
        return shouldShow
    }

    /**
     * Prüft Portrait-Updates
     */
    fun updatePortrait(deviceUserId: Int) {
        try {
            // Prüfe ob App-Init bereits abgeschlossen ist
            if (!coreDataAdapter.isAppInitComplete()) {
                debug.log(DebugLogger.VERBOSE) { "App-Init noch nicht abgeschlossen, warte..." }
                return
            }

            // Eigene Premium-Identität: Portrait kommt über die Order-Ref, nur Click-Listener setzen.
            if (portraitImageView != null && BuildDefaults.ownOrderRef(this) != null) {
                portraitImageView?.setOnClickListener { showWelcomeMessageToast(memberId = deviceUserId) }
                return
            }

            // Prüfe ob User ID gleich geblieben ist
            if (deviceUserId == currentDisplayedPortraitUserId) {
                // Portrait bereits korrekt angezeigt - keine Aktion nötig
                debug.log(DebugLogger.VERBOSE) { "Portrait-Update: User-ID $deviceUserId bereits angezeigt - keine Aktion" }
                // Same user as shown: only the click listener is refreshed, with no reload.
                portraitImageView?.setOnClickListener { showWelcomeMessageToast(memberId = deviceUserId) }
            }
            else if (deviceUserId == 0) {
                // Anonymer User - zeige Default Portrait
                debug.log(DebugLogger.VERBOSE) { "Portrait-Update: User-ID 0 -> Default Portrait" }
                // Id 0 shows the build's fallback portrait synchronously and records 0 as the
                // shown id.
                portraitImageView?.setImageResource(BuildDefaults.portraitFallback(this))
                currentDisplayedPortraitUserId = 0
                portraitImageView?.setOnClickListener { showWelcomeMessageToast(memberId = 0) }
            } else {
                debug.log(DebugLogger.VERBOSE) { "Portrait-Update für User-ID: $deviceUserId (vorher: $currentDisplayedPortraitUserId)" }
                portraitImageView?.let { imageView ->
                    lifecycleScope.launch {
                        // Any other id is loaded asynchronously by MainActivityUpdatePortrait81;
                        // this method does not set currentDisplayedPortraitUserId on that path.
                        MainActivityUpdatePortrait81(this@MainActivity, deviceUserId, imageView)()
                    }
                }
            }

        } catch (e: Exception) {
            // An exception is only logged, so the previous portrait stays on screen.
            debug.error("Fehler beim Prüfen des Portrait-Updates", e)
        }
    }

    /**
     * Setzt initiales Portrait beim App-Start
     */
    private fun showInitialPortrait() {
        try {
            // A local copy allows the smart cast below and keeps the view stable for the launched
            // coroutine.
            val imageView = portraitImageView
            if (imageView != null) {
                // Eigene Premium-Identität: Premium-Portrait laden.
                if (loadPremiumPortrait(imageView)) {
                    // The premium path records the device user id as shown and marks init complete
                    // while the image is still loading.
                    currentDisplayedPortraitUserId = coreDataAdapter.getDeviceUserId()
                    coreDataAdapter.markAppInitComplete()
                    return
                }

                val initialUserId = coreDataAdapter.getDeviceUserId()
                debug.log(DebugLogger.VERBOSE) { "Zeige initiales Portrait für User-ID $initialUserId" }

                // Id 0 sets the fallback portrait at once; any other id is loaded by the suspend
                // overload in lifecycleScope.
                if (initialUserId == 0) {
                    imageView.setImageResource(BuildDefaults.portraitFallback(this))
                    currentDisplayedPortraitUserId = 0
                    debug.log(DebugLogger.VERBOSE) { "Default Portrait angezeigt" }
                } else {
                    lifecycleScope.launch {
                        showInitialPortrait(initialUserId, imageView)
                    }
                }

                // App init is marked complete once the load has started, not when it ends, so
                // updatePortrait calls from then on are acted on.
                coreDataAdapter.markAppInitComplete()

                debug.log(DebugLogger.DEBUG) { "Initiales Portrait-Setup abgeschlossen für User-ID $initialUserId (Click-Listener wird nach Auto-Login gesetzt)" }
            }

        } catch (e: Exception) {
            debug.error("Fehler beim initialen Portrait-Setup", e)
            // Even after an exception the fallback is shown and init is marked complete, so later
            // updatePortrait calls are not blocked.
            portraitImageView?.setImageResource(BuildDefaults.portraitFallback(this))
            currentDisplayedPortraitUserId = 0
            coreDataAdapter.markAppInitComplete()
        }
    }

    /**
     * Lädt eine APK per DownloadManager und führt durch die Installation;
     * ohne DownloadManager wird die URL im Browser geöffnet.
     */
    fun startPremiumApkDownload(apkUrl: String, appName: String, waitTitle: String? = null) {
        // enqueue returns -1 when DownloadManager is unavailable; the URL then opens in the
        // browser and no dialog appears.
        val downloadId = com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkDownload
            .enqueue(this, apkUrl, appName)
        if (downloadId == -1L) {
            debug.error("DownloadManager nicht verfügbar — Browser-Fallback")
            com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkDownload
                .openInBrowser(this, apkUrl)
            return
        }
        // If the activity is closing, the download stays enqueued but no progress dialog is shown.
        if (isFinishing || isDestroyed) return
        val DL = com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkDownload
        // These locals are captured by the dialog, button and observer lambdas: cancelled is set
        // by the cancel button, and explainingPermission decides what the single positive button
        // does.
        var cancelled = false
        var explainingPermission = false
        var installEventsJob: Job? = null

        // The dialog cannot be cancelled; the non-empty placeholder label makes AlertDialog create
        // the positive button, which is then hidden and later relabelled.
        val dialog = AlertDialog.Builder(this)
            .setTitle(waitTitle ?: getString(R.string.premium_dl_waiting_title, appName))
            .setMessage(getString(R.string.premium_dl_waiting_msg))
            .setCancelable(false)
            .setPositiveButton(" ", null) // Label/Aktion wechseln dynamisch
            .setNegativeButton(getString(R.string.btn_cancel)) { _, _ ->
                cancelled = true
                // Cancelling stops the download as well; the builder's button also closes the
                // dialog, which triggers the dismiss cleanup.
                DL.cancel(this, downloadId)
            }
            .create()
        dialog.show()
        // getButton returns the button only after show(), which is why the lookup comes after
        // dialog.show().
        val positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positive?.visibility = View.GONE

        /**
         * Ein Versuch: Installation starten, nur bei Erfolg den Dialog
         * schließen. Blockade → Dialog führt durch Permission-Grant bzw.
         * erneuten Versuch.
         */
        fun handleInstallStep() {
            // install returns null when the installer was started and otherwise returns a Blocker;
            // the dialog closes only in the null case.
            PremiumApkInstaller.install(this, downloadId)?.let { blocker ->
                when (blocker) {
                    PremiumApkInstaller.Blocker.NEEDS_PERMISSION -> {
                        // From now on the positive button opens the unknown-sources settings
                        // instead of retrying.
                        explainingPermission = true
                        dialog.setTitle(getString(R.string.premium_install_permission_title))
                        dialog.setMessage(getString(R.string.premium_install_permission_msg, appName))
                        positive?.text = getString(R.string.btn_open_settings)
                        positive?.visibility = View.VISIBLE
                    }
                    // The APK could not be used, so the message names the expected file and the
                    // button offers another install attempt.
                    PremiumApkInstaller.Blocker.FILE_UNAVAILABLE -> {
                        dialog.setMessage(getString(R.string.premium_install_failed_msg, appName,
                            DL.fileNameFor(appName)))
                        positive?.text = getString(R.string.btn_install)
                        positive?.visibility = View.VISIBLE
                    }
                }
                // On a blocker the dialog stays open, waiting for the button or for the return
                // from settings.
                return
            }
            // Dismissing fires the dismiss listener, which removes the lifecycle observer and
            // cancels the event collector.
            dialog.dismiss()
        }

        // A listener set directly on the button replaces AlertDialog's automatic dismiss, so
        // pressing it keeps the dialog open.
        positive?.setOnClickListener {
            // Zwei Phasen im selben Button: erst Erlaubnis erteilen, dann Installation.
            if (explainingPermission) {
                // Opens the system setting; the startActivity override adds the slide animation.
                startActivity(PremiumApkInstaller.unknownSourcesSettings(this))
            } else {
                handleInstallStep()
            }
        }

        // Rückkehr aus den System-Einstellungen → Installation erneut versuchen.
        val permissionWatcher = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // The install is retried only if the dialog is still explaining the permission,
                // still showing, and the permission has now been granted.
                if (explainingPermission && dialog.isShowing && PremiumApkInstaller.canInstall(this@MainActivity)) {
                    handleInstallStep()
                }
            }
        }
        // The observer lives only as long as the dialog, because the dismiss listener below
        // removes it.
        lifecycle.addObserver(permissionWatcher)
        dialog.setOnDismissListener {
            lifecycle.removeObserver(permissionWatcher)
            // Stops collecting installer events once the dialog has closed.
            installEventsJob?.cancel()
        }

        // Installer-Resultat (Broadcast der PremiumInstallReceiver).
        installEventsJob = lifecycleScope.launch {
            // Events for other apps, or arriving after this dialog has closed, are ignored.
            // Collection lasts until the dialog is dismissed.
            PremiumInstallReceiver.events.collect { event ->
                if (!dialog.isShowing || event.appName != appName) return@collect
                // A matching installer event replaces the progress dialog with the result dialog.
                dialog.dismiss()
                showPremiumInstallResult(event.result, appName)
            }
        }

        lifecycleScope.launch {
            // Suspends until the download reaches a final status.
            val outcome = DL.awaitTerminalStatus(this@MainActivity, downloadId)
            // Does nothing if the user cancelled, the activity is going away, or the dialog has
            // already closed, for example because of an installer event.
            if (cancelled || isFinishing || isDestroyed || !dialog.isShowing) return@launch
            when (outcome) {
                PremiumApkDownload.Outcome.READY -> handleInstallStep()
                PremiumApkDownload.Outcome.FAILED -> {
                    // On failure the dialog stays open with the failure text and no action button,
                    // leaving only cancel.
                    dialog.setMessage(getString(R.string.premium_dl_failed_msg, appName))
                    positive?.visibility = View.GONE
                }
            }
        }
    }

    /** Zeigt den Dialog zu einer angebotenen Premium-Übergabe. */
    private fun showPremiumHandoverDialog(commonName: String) {
        // Acts only when the value is exactly "offered" and the activity is still alive.
        if (isFinishing || isDestroyed || commonName != "offered") return
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.premium_offered_title))
            .setMessage(getString(R.string.premium_offered_body))
            .setPositiveButton(R.string.premium_offered_withdraw) { dialog, _ ->
                lifecycleScope.launch {
                    // The dialog cannot be cancelled, and withdrawing runs cancelPremiumHandover
                    // with the dialog passed in.
                    cancelPremiumHandover(dialog)
                }
            }
            .show()
    }

    /**
     * Aktualisiert das Admin-Menu
     */
    private fun updateAdminMenu() {
        // Before onCreateOptionsMenu has stored a menu, nothing is updated.
        val menu = optionsMenu ?: return

        try {
            val adminItem = menu.findItem(R.id.action_admin)
            // The last known answer is shown at once and then replaced by the fresh result of
            // isSuperAdmin below.
            adminItem?.isVisible = SuperAdminGate.lastKnownAnswer(this)

            lifecycleScope.launch {
                val isAdmin = SuperAdminGate.isSuperAdmin(this@MainActivity)

                // Visibility is applied on the UI thread once the asynchronous check returns.
                runOnUiThread {
                    adminItem?.isVisible = isAdmin
                    debug.log(DebugLogger.VERBOSE) { "Admin-Menü aktualisiert. Sichtbar: $isAdmin" }
                }
            }
        } catch (e: Exception) {
            debug.error("Fehler beim Aktualisieren des Admin-Menüs", e)
        }
    }

    /**
     * Richtet Navigation Manager, Bottom Navigation und Drawer ein
     */
    private fun setupNavigation() {
        try {
            // A new NavigationManager is created and bound to the content container; the init
            // guard means this runs once per activity instance.
            navigationManager = NavigationManager(this)
            val contentContainer = findViewById<View>(R.id.container_content)
            navigationManager.setupWithContentContainer(contentContainer, true)

            // Looks up the bottom navigation again and sets it up with nav_home as the start item.
            bottomNavigationView = findViewById(R.id.nav_bottom)
            bottomNavigationView?.let {
                BottomNavigationHelper.setupNavigation(it, this, R.id.nav_home)
            }

            setupNavigationDrawer()
            debug.log(DebugLogger.DEBUG) { "Navigation erfolgreich eingerichtet" }
        } catch (e: Exception) {
            debug.error("Fehler beim Einrichten der Navigation", e)
        }
    }

    /**
     * Navigation Drawer Setup (nur falls ein nav_view vorhanden ist)
     */
    private fun setupNavigationDrawer() {
        try {
            // getIdentifier returns 0 when the resources define no id named nav_view, and the
            // drawer setup is then skipped.
            val navViewId = resources.getIdentifier("nav_view", "id", packageName)
            // If a view with that id exists but is not a NavigationView, the cast throws
            // ClassCastException, which the catch below logs.
            if (navViewId != 0) {
                // Ein vorhandenes nav_view muss ein NavigationView sein
                findViewById<View>(navViewId) as NavigationView?
                return
            }
            debug.log(DebugLogger.VERBOSE) { "Navigation View (nav_view) nicht gefunden - Navigation Drawer nicht verfügbar" }
        } catch (e: Exception) {
            debug.error("Fehler beim Setup des Navigation Drawers", e)
        }
    }

    /**
     * Richtet die Family-Tree-Daten mit den vorhandenen Stammbäumen ein.
     */
    fun setupFamilyTreeDataWithExistingTrees(userId: Int, existingTrees: List<FamilyTreeInfo>) {
        // Only the tree list is passed on to the suspend overload, which runs in lifecycleScope.
        lifecycleScope.launch {
            setupFamilyTreeDataWithExistingTrees(existingTrees)
        }
    }

    /**
     * Prüft kostenlose Update-Version
     */
    private fun checkFreeTestUpdate() {
        // The private prefs file "core_free_update" is handed to the suspend overload, which
        // performs the check.
        val prefs = getSharedPreferences("core_free_update", MODE_PRIVATE)

        lifecycleScope.launch {
            checkFreeTestUpdate(prefs)
        }
    }

    /**
     * Zeigt oder versteckt das Banner für ein freies Update; ein Klick
     * startet den Download.
     */
    fun updateFreeUpdateBanner(visible: Boolean, versionName: String) {
        // A layout without the banner makes this a no-op.
        val banner = findViewById<View>(R.id.banner_free_update) ?: return
        if (!visible) {
            banner.visibility = View.GONE
            return
        }
        // The banner text includes the offered version name.
        findViewById<TextView>(R.id.txt_free_update)?.text = getString(R.string.free_update_banner, versionName)
        banner.visibility = View.VISIBLE
        banner.setOnClickListener {
            // A click starts the shared APK download dialog for the free APK URL, using the app's
            // own name and a free-update waiting title.
            startPremiumApkDownload(
                AppServer.getFreeApkUrl(),
                getString(R.string.app_name),
                getString(R.string.free_dl_waiting_title, getString(R.string.app_name))
            )
        }
    }

    /**
     * Beendet die App: Task in den Hintergrund, Task entfernen und den
     * Prozess nach kurzer Verzögerung beenden.
     */
    private fun exitApp() {
        // Logs only when debugLevel is at least 1.
        if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN EXIT_APP ===")
        try {
            // The task is moved back and removed first; the process is ended 100 ms later on the
            // main looper.
            moveTaskToBack(true)
            finishAndRemoveTask()

            Handler(Looper.getMainLooper()).postDelayed({
                System.exit(0)
            }, 100)
        } catch (e: Exception) {
            // If the steps above throw, the process is ended at once instead.
            debug.error("Fehler beim Beenden der App", e)
            // Fallback: Sofort beenden
            System.exit(0)
        } finally {
            if (1 <= debug.debugLevel) Log.d(debug.tag, "§=== END EXIT_APP ===")
        }
    }

    // Standard Activity Options Menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is stored before updateAdminMenu runs, because that method returns early while
        // optionsMenu is null.
        menuInflater.inflate(R.menu.main_menu, menu)

        // Speichere Menu-Referenz für spätere Updates
        optionsMenu = menu

        // Initialisiere Admin-Menü-Status
        updateAdminMenu()

        // Update Profiles Menu
        updateProfilesMenu()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up closes the dashboard when it is shown and otherwise falls through to the default
            // handling.
            android.R.id.home -> {
                // Zurück-Taste für Dashboard
                if (showProfileDashboard) {
                    toggleProfileDashboard(false)
                    true
                } else {
                    super.onOptionsItemSelected(item)
                }
            }
            // Admin Dialog
            R.id.action_admin -> {
                // Opens the identity-change dialog and consumes the event.
                showSuperAdminDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Aktualisiert das Profile Menu (derzeit ohne Funktion)
     */
    private fun updateProfilesMenu() {}

    override fun startActivity(intent: Intent) {
        // Every startActivity(Intent) call on this activity, including the settings screen opened
        // during installation, gets the slide-in animation.
        super.startActivity(intent)
        // Animation für das Öffnen der Activity
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun finish() {
        // Closing plays the reverse slide animation, for the barred path in onCreate as well.
        super.finish()
        // Animation für das Schließen der Activity
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    override fun onResume() {
        super.onResume()

        // Erneuter Auto-Login nach Rückkehr, falls angefordert.
        if (retryAdoptOnResume) {
            // The flag is cleared before rerunning, so one request leads to exactly one auto-login
            // run.
            retryAdoptOnResume = false
            startAutoLoginSequence()
        }

        // The bracketing log lines appear only when debugLevel is at least 3.
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN ON_RESUME ===")
        try {
            // Aktualisiere Menüs beim Zurückkehren in die App
            invalidateOptionsMenu()

            // Aktualisiere Portrait
            refreshPortrait()
            // The test-phase banner is re-evaluated on every resume, because the email login state
            // may have changed elsewhere.
            updateTestPhaseBanner()

            // Lade Profile neu
            loadUserProfiles()

            // Bottom Navigation auf Home zurücksetzen
            bottomNavigationView?.post {
                // Posted to the view's queue; the selection changes only when an item other than
                // nav_home is selected.
                bottomNavigationView?.let {
                    if (it.selectedItemId != R.id.nav_home) {
                        it.selectedItemId = R.id.nav_home
                    }
                }
            }
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END ON_RESUME ===")
        }
    }

    /**
     * Lädt bei eigener Premium-Identität (Order-Ref) das Premium-Portrait;
     * liefert false, wenn keine Order-Ref vorhanden ist.
     */
    private fun loadPremiumPortrait(imageView: ImageView): Boolean {
        // Without an own order reference the method returns false and the caller falls back to the
        // regular portrait.
        val orderRef = BuildDefaults.ownOrderRef(this) ?: return false
        // The progress bar may be missing from the layout; it is passed on as is.
        val bar = findViewById<ProgressBar>(R.id.progress_main_portrait)
        lifecycleScope.launch { PremiumPortraitLoader(imageView, this@MainActivity, orderRef, bar).run() }
        // Returns true as soon as the loader has been launched, before the image has arrived.
        return true
    }


    private fun refreshPortrait() {
        if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN REFRESH_PORTRAIT ===")
        try {
            portraitImageView?.let { imageView ->
                if (loadPremiumPortrait(imageView)) {
                    // The lambda reads the device user id when clicked, not when the listener is
                    // set.
                    imageView.setOnClickListener { showWelcomeMessageToast(coreDataAdapter.getDeviceUserId()) }
                } else {
                    val userId = coreDataAdapter.getDeviceUserId()
                    debug.log(DebugLogger.VERBOSE) { "Refresh Portrait für User-ID: $userId" }
                    // Non-premium refresh runs the suspend overload for the current device user
                    // id.
                    lifecycleScope.launch { refreshPortrait(userId, imageView) }
                }
            }
        } catch (e: Exception) {
            debug.error("Fehler beim Initiieren des Portrait-Refresh", e)
            // On an exception the fallback portrait and a member-0 welcome listener are set.
            portraitImageView?.setImageResource(BuildDefaults.portraitFallback(this))
            portraitImageView?.setOnClickListener { showWelcomeMessageToast(0) }
        } finally {
            if (3 <= debug.debugLevel) Log.d(debug.tag, "§=== END REFRESH_PORTRAIT ===")
        }
    }

    /**
     * Zeigt das Test-Phase-Banner nur ohne E-Mail-Login an
     */
    private fun updateTestPhaseBanner() {
        val banner = findViewById<View>(R.id.banner_test_phase) ?: return
        // The banner shows whenever no email login is active.
        banner.visibility = if (coreDataAdapter.isEmailLoggedIn()) View.GONE else View.VISIBLE
    }

    private fun loadUserProfiles() {
        lifecycleScope.launch {
            // Each call starts a new loader run; it happens in onCreate and on every resume.
            UserProfilesLoader(this@MainActivity).run()
        }
    }

    /**
     * Zeigt den RegistrationDialog an
     */
    private fun showRegistrationDialog() {
        try {
            val dialogManager = DialogManager(this)
            // Captured by the callbacks so that closing the dialog after a choice can be told
            // apart from closing it without one.
            var registrationCompleted = false

            dialogManager.showUserRegistrationDialog(
                context = this,
                lifecycleScope = lifecycleScope,
                onEmailLoginSuccess = { userId ->
                    registrationCompleted = true
                    debug.log(DebugLogger.DEBUG) { "✅ E-Mail Registration erfolgreich - User-ID: $userId" }
                    handleEmailAuthenticationSuccess(userId)
                    invalidateOptionsMenu()
                },
                onDeviceRegistered = { userId ->
                    registrationCompleted = true
                    debug.log(DebugLogger.DEBUG) { "✅ Cloud-Login erfolgreich - User-ID: $userId" }
                    coreDataAdapter.setDemoMode(false)
                    handleRegisteredUserWorkflow()
                    invalidateOptionsMenu()
                },
                onUnregisteredUserSelected = {
                    registrationCompleted = true
                    debug.log(DebugLogger.DEBUG) { "📱 'Später' gewählt - lokale Registration" }
                    createAutoFamilyTreeAfterRegistration(coreDataAdapter.getDeviceUserId())
                },
                onError = { errorMessage ->
                    debug.error("⚠️ UI-Validierungsfehler: $errorMessage")
                },
                onDemoModeSelected = {
                    debug.log(DebugLogger.DEBUG) { "❌ Registration Dialog geschlossen" }
                    // Ohne vorherige Auswahl geschlossen → Demo-Modus
                    if (!registrationCompleted) {
                        // Only a close without a prior choice switches on demo mode; after a
                        // choice the mode set by that choice stays.
                        coreDataAdapter.setDemoMode(true)
                    }
                },
                onDemoUserSelected = {
                    debug.log(DebugLogger.DEBUG) { "🎭 'Demo' gewählt" }
                    coreDataAdapter.setDemoMode(true)
                }
            )
        } catch (e: Exception) {
            // If the dialog cannot be shown, the app falls back to demo mode.
            debug.error("💥 Fehler beim Registration Dialog", e)
            // Fallback: Demo Mode
            coreDataAdapter.setDemoMode(true)
        }
    }



    internal fun showConnectionErrorDialog(androidId: String, retryCount: Int = 0) {
        // retryCount 3 appends " #3" to the title; 0 appends nothing.
        val retryInfo = if (retryCount > 0) " #$retryCount" else ""
        // Closing the info dialog runs exitApp.
        DialogManager(this).showInfoDialog(
            title = getString(R.string.connection_error_title) + retryInfo,
            message = "${getString(R.string.connection_error_message)}\n\n${getString(R.string.android_id_colon)} $androidId\n\n${getString(R.string.try_again_later)}",
            { exitApp() }
        )
    }

    private fun showConnectionRetryDialog() {
        // No dialog once the activity is closing.
        if (isFinishing || isDestroyed) return
        // The dialog cannot be cancelled, and its retry button starts a new auto-login sequence.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.auth_no_connection_title))
            .setMessage(getString(R.string.auth_no_connection_msg))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.btn_retry)) { _, _ ->
                startAutoLoginSequence()
            }
            .show()
    }

    /**
     * Zeigt Benachrichtigung wenn Cache vom Server zurückgesetzt wurde
     */
    private fun showCacheClearNotification() {
        // Posted to the main looper because the caller runs in a coroutine that may not be on
        // Main.
        Handler(Looper.getMainLooper()).post {
            AppMessage.show(
                this,
                getString(R.string.cache_reset_by_support),
                true
            )
        }
    }


    /**
     * Zeigt Info-Banner für device-only Sessions
     */
    fun showDeviceOnlyInfoBanner() {
        try {
            val prefs = getSharedPreferences("app_prefs", MODE_PRIVATE)
            // The key is the number of whole days since the epoch: 172,900,000 ms divided by
            // 86,400,000 gives 2, so the key ends in "_2"; days change at UTC midnight and each
            // day adds a new key.
            val todayKey = "device_only_banner_shown_${System.currentTimeMillis() / (1000 * 60 * 60 * 24)}"

            // Prüfe ob heute schon angezeigt
            if (prefs.getBoolean(todayKey, false)) {
                debug.log(DebugLogger.VERBOSE) { "Device-only Banner bereits heute gezeigt" }
                return
            }

            val inflater = layoutInflater
            // Inflated without a parent, so layout params are set explicitly before the banner is
            // added.
            val bannerView = inflater.inflate(R.layout.device_only_info_banner, null)

            // Setze Text
            bannerView.findViewById<TextView>(R.id.banner_text)!!.text =
                getString(R.string.cloud_profile_info_message)

            // Button Click
            bannerView.findViewById<Button>(R.id.btn_add_email)!!.apply {
                // The action button gets the login label and opens the cloud-profile dialog after
                // hiding the banner.
                text = getString(R.string.btn_login)
                setOnClickListener {
                    debug.log(DebugLogger.DEBUG) { "Cloud-Profil verbinden aus Info-Banner geklickt" }
                    removeBanner(bannerView)
                    showAddCloudProfileDialog()
                }
            }

            // Close Button
            bannerView.findViewById<ImageButton>(R.id.btn_close_banner)!!.setOnClickListener {
                debug.log(DebugLogger.VERBOSE) { "Info-Banner geschlossen" }
                // The close button slides the banner out and removes it.
                removeBanner(bannerView)
            }

            // Füge Banner zum Content Container hinzu
            val contentFrame = findViewById<ViewGroup>(android.R.id.content)!!
            // Params for the FrameLayout behind android.R.id.content; the banner sits at the top,
            // below the configured margin, on top of the content.
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.TOP
                topMargin = resources.getDimensionPixelSize(R.dimen.m3_banner_top_margin)
            }

            bannerView.layoutParams = params
            // Added as a direct child of the content frame, above the activity layout.
            contentFrame.addView(bannerView)

            // Animation
            bannerView.translationY = -200f
            // Slides from -200 px to 0 over 500 ms; only when the animation ends is the day marked
            // as shown, and the 10000 ms auto-hide scheduled.
            bannerView.animate()
                .translationY(0f)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    // Markiere als heute gezeigt
                    prefs.edit().putBoolean(todayKey, true).apply()

                    // Auto-hide nach 10 Sekunden
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The banner may already be gone through close or login, so it is removed
                        // only while it still has a parent.
                        if (bannerView.parent != null) {
                            removeBanner(bannerView)
                        }
                    }, 10000)
                }
                .start()

            debug.log(DebugLogger.DEBUG) { "Device-only Info-Banner angezeigt" }

        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen des Info-Banners", e)
        }
    }

    private fun removeBanner(banner: View) {
        // Slides up by the banner's own height over 300 ms, then detaches it from its parent.
        banner.animate()
            .translationY(-banner.height.toFloat())
            .setDuration(300)
            .withEndAction {
                (banner.parent as? ViewGroup)?.removeView(banner)
            }
            .start()
    }

    /**
     * The dashboard check comes first, so back closes an open dashboard before any other handling.
     */
    override fun onBackPressed() {
        // Prüfe zuerst, ob wir das Profile Dashboard zurück zur App wechseln sollen
        if (showProfileDashboard) {
            debug.log(DebugLogger.DEBUG) { "Zurück-Taste im Profile Dashboard - zurück zur App" }
            toggleProfileDashboard(false)
        } else if (isRegistrationDialogActive) {
            debug.log(DebugLogger.DEBUG) { "Zurück-Taste während Registrierungsdialog gedrückt, App wird beendet" }
            exitApp()
        } else {
            super.onBackPressed()
        }
    }

}

/*
 * Hosts the settings area as a Compose screen: a top bar whose title, back arrow and help icon
 * depend on the current navigation route, a graph of settings screens, and a View-based bottom
 * navigation bar embedded through AndroidView. System back first pops the internal back stack; on
 * the first screen it syncs any unsynced changes and then closes. The first screen's save action
 * commits the pending appearance, serializes all settings with Gson and sends them through
 * CoreDataAdapter. Its cancel action discards the pending appearance and restores the server
 * snapshot, or defaults if there is none. Pending appearance is also discarded in onDestroy when
 * the activity is really finishing. Three public methods load user data in a coroutine and then
 * open configuration dialogs.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.settings.data.ThemeMode
import com.mellevio.nikolasapp.mod_core.settings.data.applyServerSnapshot
import com.mellevio.nikolasapp.mod_core.settings.data.clearAllSettings
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogFragment
import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogFragment
import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogFragment
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.BuildDefaults
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPersonalization
import kotlinx.coroutines.launch

/**
 * Settings Activity mit Navigation Component
 * Zeigt Settings-Navigation-Host mit TopAppBar und Bottom Navigation
 */
class SettingsActivity : AppCompatActivity() {

    private val debug = DebugLogger(SettingsActivity::class)
    /**
     * Assigned only inside setContent during the first composition, so code that can run earlier,
     * such as the back callback, must check isInitialized before using it.
     */
    private lateinit var navController: NavHostController

    // Direkte Referenz für robusteres Navigation-Handling
    private var bottomNavigationView: BottomNavigationView? = null

    /**
     * Assigned inside the try block of onCreate; if getInstance throws, the activity finishes and
     * the field is never set, so the composables that read it are never shown.
     */
    private lateinit var coreDataAdapter: CoreDataAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        debug.log(2) { "onCreate - Starte Settings mit Navigation" }

        // Edge-to-Edge: vollflächig zeichnen, das Compose-Scaffold
        // übernimmt dann die Bar-Inset-Paddings
        enableEdgeToEdge()
        // enableEdgeToEdge is called before super.onCreate, so the window is already edge-to-edge
        // when the content is installed.
        super.onCreate(savedInstanceState)

        // A null state means a fresh start; after a recreation such as a rotation, the slide-in
        // transition is not played again.
        if (savedInstanceState == null) {
            // Dies triggert die Slide-In-Animation für den Settings-Screen
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        // The adapter lookup, the back callback and setContent share this try; any exception shows
        // an error message and closes the activity through the overridden finish.
        try {
            // CoreDataAdapter initialisieren
            coreDataAdapter = CoreDataAdapter.getInstance(this)

            // Back-Press über den OnBackPressedDispatcher abfangen: solange ein
            // vorheriger Screen auf dem Back-Stack liegt, intern zurücknavigieren,
            // sonst Einstellungen behalten und die Activity schließen.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The back callback is registered before setContent, so it could in principle
                    // fire before navController is assigned; the isInitialized check stops a
                    // lateinit exception.
                    if (this@SettingsActivity::navController.isInitialized &&
                        navController.previousBackStackEntry != null
                    ) {
                        // From a sub-screen such as "account" this returns to the previous entry,
                        // usually "main", and the activity stays open.
                        navController.popBackStack()
                        return
                    }
                    // Reached on "main", where there is no previous entry, or before navigation
                    // exists; the activity then saves if needed and closes.
                    keepAndFinish()
                }
            })

            setContent {
                // rememberNavController returns the same instance across recompositions, so
                // re-running this assignment does not replace the controller or lose its back
                // stack.
                navController = rememberNavController()
                UnifiedAppTheme {
                    SettingsNavigationHost()
                }
            }

            debug.log(2) { "onCreate erfolgreich abgeschlossen - Navigation eingerichtet" }
        } catch (e: Exception) {
            debug.error("Fehler beim Initialisieren der Settings-Activity", e)
            AppMessage.show(this, getString(R.string.error_loading_settings))
            finish()
        }
    }

    /**
     * Every activity started from here, after the platform call, gets the same slide-in and
     * slide-out transition as the settings screen itself.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Every exit path (back, cancel and the error path in onCreate) goes through here, so the
     * reverse slide transition is always applied after super.finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    /**
     * Settings-Navigation-Host mit einheitlicher TopAppBar: der Titel ändert sich
     * pro Screen, außerhalb der Übersicht gibt es einen Zurück-Pfeil, und nur im
     * Familienbaum-Screen wird das Help-Icon angezeigt. Die Bottom Navigation
     * wechselt zwischen den Haupt-Tabs.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun SettingsNavigationHost() {
        // Reading the back stack entry as state makes the top bar recompose whenever the
        // destination changes, so the title and icons follow the route.
        val backStackEntry by navController.currentBackStackEntryAsState()
        val currentRoute = backStackEntry?.destination?.route

        // While the route is null, before the first destination, or unknown, the title falls back
        // to settings_title. Because the back arrow is shown for any route other than "main", a
        // null route also shows it.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        val titleRes = when (currentRoute) {
                            "main" -> R.string.settings_title
                            "account" -> R.string.settings_account
                            "appearance" -> R.string.settings_appearance
                            "premium" -> R.string.settings_premium
                            "privacy" -> R.string.settings_privacy
                            "tasks" -> R.string.settings_tasks
                            "family_tree" -> R.string.settings_family_tree
                            "storage" -> R.string.settings_storage
                            "info" -> R.string.settings_info
                            else -> R.string.settings_title
                        }
                        Text(
                            text = stringResource(titleRes),
                            style = MaterialTheme.typography.titleLarge
                        )
                    },
                    navigationIcon = {
                        if (currentRoute != "main") {
                            // The arrow uses the controller's navigateUp, while system back is
                            // handled by the activity callback, which closes the activity once
                            // only "main" is left.
                            IconButton(onClick = { navController.navigateUp() }) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                            }
                        }
                    },
                    actions = {
                        if (currentRoute == "family_tree") {
                            // The help icon is shown only for the "family_tree" route; every other
                            // screen shows no action icons.
                            HelpIcon("tree_settings_overview")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainer,
                        titleContentColor = MaterialTheme.colorScheme.onSurface,
                        navigationIconContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        actionIconContentColor = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
            },
            bottomBar = {
                Column(modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars)) {
                    // The factory runs when the view is created, not on every recomposition, so
                    // the menu inflation and helper setup below happen once for each created view.
                    AndroidView(
                        factory = { context ->
                            val view = BottomNavigationView(context, null)
                            view.id = R.id.nav_bottom
                            view.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            try {
                                // The menu is inflated before the helper runs, so the items,
                                // including nav_settings, exist when it wires up the listeners and
                                // the selection.
                                view.inflateMenu(R.menu.bottom_navigation_menu)

                                // Bottom Navigation mit mod_core Helfer konfigurieren
                                BottomNavigationHelper.setupNavigation(view, this@SettingsActivity, R.id.nav_settings)
                                // The reference is stored only when setup succeeds; if setup
                                // throws, the view is still returned so the layout stays valid,
                                // but the field stays null and onResume skips the focus
                                // correction.
                                bottomNavigationView = view
                                // Posting delays the selection until the view is attached and the
                                // menu is in place, so nav_settings is marked as the current tab.
                                view.post { view.selectedItemId = R.id.nav_settings }
                                debug.log(3) { "Bottom Navigation erfolgreich eingerichtet mit Focus auf Settings" }
                                view
                            } catch (e: Exception) {
                                debug.error("Fehler bei Bottom Navigation Setup", e)
                                view
                            }
                        }
                    )
                }
            },
            containerColor = MaterialTheme.colorScheme.background
        ) { innerPadding ->
            NavHost(
                navController = navController,
                startDestination = "main",
                modifier = Modifier.padding(innerPadding)
            ) {
                composable("main") {
                    // The first callback maps each category to a route; note that FAMCOM opens
                    // "tasks". Save runs the suspend snapshot in lifecycleScope, so it is
                    // cancelled if the activity is destroyed. Cancel starts its own coroutine
                    // inside cancelAndRestore.
                    SettingsMainScreen(
                        { category ->
                            when (category) {
                                SettingsCategory.ACCOUNT -> navController.navigate("account")
                                SettingsCategory.APPEARANCE -> navController.navigate("appearance")
                                SettingsCategory.PRIVACY -> navController.navigate("privacy")
                                SettingsCategory.FAMCOM -> navController.navigate("tasks")
                                SettingsCategory.FAMILY_TREE -> navController.navigate("family_tree")
                                SettingsCategory.STORAGE -> navController.navigate("storage")
                                SettingsCategory.INFO_SUPPORT -> navController.navigate("info")
                            }
                        },
                        { lifecycleScope.launch { saveSettingsSnapshot() } },
                        { cancelAndRestore() }
                    )
                }
                composable("account") {
                    // The account screen receives lifecycleScope, so work it launches is tied to
                    // this activity's lifecycle.
                    AccountSettingsScreen(navController, lifecycleScope)
                }
                composable("appearance") {
                    AppearanceSettingsScreen(navController)
                }
                composable("privacy") {
                    PrivacySettingsScreen(navController)
                }
                composable("tasks") {
                    FamComSettingsScreen()
                }
                composable("family_tree") {
                    FamTreeSettingsScreen()
                }
                composable("storage") {
                    // Storage and info screens use the adapter from onCreate, which is set at this
                    // point because composition starts only after it is assigned.
                    StorageSettingsScreen(coreDataAdapter)
                }
                composable("info") {
                    InfoSupportSettingsScreen(coreDataAdapter)
                }
            }
        }
    }

    /**
     * Rückweg: Einstellungen behalten (synchronisieren falls ungespeichert)
     * und die Settings-Activity schließen.
     */
    private fun keepAndFinish() {
        // The coroutine lets the suspend save finish before finish() is called; with no unsynced
        // changes the activity closes right away without a network save.
        lifecycleScope.launch {
            val dataManager = SettingsDataManager.getInstance(this@SettingsActivity)
            if (dataManager.hasUnsyncedChanges.value) {
                saveSettingsSnapshot()
            }
            finish()
        }
    }

    /** Bricht ab: Änderungen verwerfen, gespeicherte Einstellungen wiederherstellen. */
    private fun cancelAndRestore() {
        // Order matters here: the pending appearance is discarded first, so loadAppearanceSettings
        // returns the stored theme and not the live preview.
        lifecycleScope.launch {
            val dataManager = SettingsDataManager.getInstance(this@SettingsActivity)
            dataManager.discardPendingAppearance()
            // Gespeichertes Theme merken, bevor der Server-Snapshot wiederhergestellt wird
            val restoreMode = dataManager.loadAppearanceSettings().themeMode
            val restored = dataManager.applyServerSnapshot()
            // false means no server snapshot was applied, so all settings are reset to their
            // defaults instead.
            if (!restored) {
                debug.log(2) { "Cancel: no server snapshot found, restoring defaults" }
                dataManager.clearAllSettings()
            }
            debug.log(2) { "Cancel: settings restored (fromServer=$restored)" }
            // finish() comes before the night-mode change, so this activity is already finishing
            // when AppCompatDelegate applies the new mode to the other activities.
            finish()
            applyNightMode(restoreMode)
        }
    }

    /** Wendet den Theme-Modus über die AppCompatDelegate-Nachtmodus-Steuerung an. */
    private fun applyNightMode(themeMode: ThemeMode) {
        debug.log(2) { "Theme angewendet: $themeMode" }
        // setDefaultNightMode is process-wide and affects every AppCompat activity, not just this
        // one.
        AppCompatDelegate.setDefaultNightMode(themeMode.toNightMode())
    }

    /**
     * Speichert alle aktuellen Einstellungen als Snapshot über den CoreDataAdapter.
     */
    private suspend fun saveSettingsSnapshot() {
        // Any exception while loading, serializing or saving ends in the same error message as a
        // Result.Error, so the user always sees exactly one outcome message.
        try {
            debug.log(2) { "Saving settings snapshot" }
            val dataManager = SettingsDataManager.getInstance(this)
            // Geplantes Erscheinungs-Design übernehmen und gleich anwenden
            val committed = dataManager.commitPendingAppearance()
            committed?.let { applyNightMode(it.themeMode) }

            // Snapshot zusammenbauen und speichern
            val updatedSettings = dataManager.loadAllSettings()
            val jsonBody = Gson().toJson(updatedSettings)

            // Result has a Success and an Error branch here; only the error code is logged, and
            // the user gets a generic message.
            when (val result = coreDataAdapter.saveSettings(jsonBody)) {
                is Result.Success -> {
                    debug.log(1) { "Settings snapshot saved" }
                    AppMessage.show(this, getString(R.string.settings_sync_saved_ok))
                }
                is Result.Error -> {
                    debug.error("Settings snapshot save failed: ${result.errorCode}")
                    AppMessage.show(this, getString(R.string.settings_sync_saved_error))
                }
            }
        } catch (e: Exception) {
            debug.error("Error saving settings snapshot", e)
            AppMessage.show(this, getString(R.string.settings_sync_saved_error))
        }
    }

    override fun onResume() {
        super.onResume()
        debug.log(3) { "onResume - Settings-Activity ist aktiv" }

        // Robust Bottom Navigation Focus korrigieren
        bottomNavigationView?.let { nav ->
            nav.post {
                // The selection is written only when it differs, for example when another tab was
                // highlighted before returning to this screen.
                if (nav.selectedItemId != R.id.nav_settings) {
                    nav.selectedItemId = R.id.nav_settings
                    debug.log(2) { "Settings Bottom Navigation Focus korrigiert über direkte Referenz" }
                }
            }
        } ?: run {
            // The reference is null on the first onResume, before composition has created the
            // view, or when the bar setup failed.
            debug.log(2) { "Bottom Navigation noch nicht verfügbar in onResume" }
        }
    }

    override fun onPause() {
        super.onPause()
        debug.log(3) { "onPause - Settings-Activity verlassen" }
    }

    override fun onDestroy() {
        // Ausstehendes Live-Design verwerfen – nur bei echtem Finish
        // (nicht bei Rotation o.Ä.).
        if (isFinishing) {
            // isFinishing is false during a configuration change, so a live preview survives
            // rotation and is dropped only when the activity really leaves.
            SettingsDataManager.getInstance(this).discardPendingAppearance()
        }
        super.onDestroy()
        debug.log(3) { "onDestroy - Settings-Activity wird zerstört" }
    }

    /**
     * Zeigt den App-Icon-Konfigurationsdialog
     */
    fun showAppIconConfigDialog() {
        // The user ID and the current app name load in a coroutine before the dialog opens; this
        // try covers only the loading and showing, not the callbacks that run later.
        lifecycleScope.launch {
            try {
                val deviceUserId = coreDataAdapter.getDeviceUserId()
                val currentAppName = coreDataAdapter.getAppName(deviceUserId)

                val dialog = AppIconConfigDialogFragment.newInstance(
                    deviceUserId,
                    currentAppName,
                    { appName, iconChanged ->
                        // Speichere den App-Namen über CoreDataAdapter
                        val appNameSaved = coreDataAdapter.saveAppName(appName, deviceUserId)

                        // Speichere lokal, dass Icon geändert wurde
                        coreDataAdapter.saveAppIconChanged(iconChanged, deviceUserId)

                        if (appNameSaved) {
                            AppMessage.show(this@SettingsActivity, R.string.app_config_saved)
                            debug.log(2) { "App-Konfiguration gespeichert" }
                        } else {
                            AppMessage.show(this@SettingsActivity, R.string.error_save_app_config)
                        }

                        // The session cache is cleared only when the icon changed; a name change
                        // alone keeps it.
                        if (iconChanged) {
                            debug.log(2) { "App-Icon geändert - invalidiere Cache" }
                            coreDataAdapter.clearSessionCache()
                        }
                    },
                    {
                        debug.log(3) { "App-Icon-Konfiguration abgebrochen" }
                    }
                )
                dialog.show(supportFragmentManager, "app_icon_config_dialog")
            } catch (e: Exception) {
                debug.error("Fehler beim App-Icon-Dialog", e)
                AppMessage.show(this@SettingsActivity, "Fehler beim Anzeigen des Dialogs")
            }
        }
    }

    /**
     * Zeigt den Portrait-Konfigurationsdialog
     */
    fun showPortraitConfigDialog() {
        lifecycleScope.launch {
            try {
                val deviceUserId = coreDataAdapter.getDeviceUserId()
                // The init flag is only logged here and does not change which dialog is shown.
                val isAppInitComplete = coreDataAdapter.isAppInitComplete()
                debug.log(2) { "Portrait-Dialog: User ID=$deviceUserId, Init=$isAppInitComplete" }

                val dialog = PortraitConfigDialogFragment.newInstance(
                    deviceUserId,
                    { changed ->
                        if (changed) {
                            debug.log(2) { "Portrait geändert - invalidiere Cache" }
                            coreDataAdapter.clearSessionCache()
                            AppMessage.show(this@SettingsActivity, R.string.portrait_config_saved)
                        }
                    },
                    {
                        debug.log(3) { "Portrait-Konfiguration abgebrochen" }
                    }
                )
                dialog.show(supportFragmentManager, "portrait_config_dialog")
            } catch (e: Exception) {
                debug.error("Fehler beim Portrait-Dialog", e)
                AppMessage.show(this@SettingsActivity, "Fehler beim Anzeigen des Dialogs")
            }
        }
    }

    /**
     * Zeigt den Begrüßungsnachricht-Konfigurationsdialog
     */
    fun showWelcomeMessageDialog() {
        lifecycleScope.launch {
            try {
                val deviceUserId = coreDataAdapter.getDeviceUserId()
                debug.log(2) { "Welcome-Message-Dialog: User ID=$deviceUserId" }

                // Mit eigener Bestell-Referenz die gecachte persönliche Begrüßung,
                // sonst vom Adapter laden (die Standard-Widmung zählt als leer).
                val ownRef = BuildDefaults.ownOrderRef(this@SettingsActivity)
                // Without an own order reference the message comes from the adapter. A message
                // equal to the app_dedication string counts as empty, and an error also gives "",
                // so the dialog opens empty rather than showing the default dedication.
                val currentMessage = if (ownRef == null) {
                    when (val welcome = coreDataAdapter.getWelcomeMessage(deviceUserId)) {
                        is Result.Success -> welcome.data.message.let {
                            if (it == getString(R.string.app_dedication)) null else it
                        }.orEmpty()
                        is Result.Error -> ""
                    }
                } else {
                    // With an own order reference only the cached personal greeting is used,
                    // falling back to "" when nothing is cached.
                    PremiumPersonalization.cachedWelcome(this@SettingsActivity, ownRef).orEmpty()
                }

                // The save callback only logs the message; this activity does not store it itself.
                val dialog = WelcomeMessageDialogFragment.newInstance(
                    deviceUserId,
                    currentMessage,
                    { message ->
                        debug.log(2) {
                            "Begrüßungsnachricht gespeichert: $message"
                        }
                    },
                    {
                        debug.log(3) { "Begrüßungsnachricht-Konfiguration abgebrochen" }
                    }
                )
                dialog.show(supportFragmentManager, "welcome_message_dialog")
            } catch (e: Exception) {
                debug.error("Fehler beim Welcome-Message-Dialog", e)
                AppMessage.show(this@SettingsActivity, "Fehler beim Anzeigen des Dialogs")
            }
        }
    }
}

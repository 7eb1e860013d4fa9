/*
 * Gives the app one shared entry point for reading and writing its settings, handing each domain
 * to the load and save functions on its data class's companion with appContext, on the IO
 * dispatcher. Each loader here catches an exception from load, logs it and returns a
 * default-constructed instance, while each save lets exceptions reach the caller. loadAllSettings
 * and saveAllSettings fan out to the per-domain calls in a fixed order. Instance state is a
 * StateFlow dirty flag plus one buffered appearance value: staging sets the flag, and commit
 * writes the buffer through saveAppearanceSettings, then empties it.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

import android.content.Context

import com.google.gson.JsonParser

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguageSetting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * RESPONSIBILITY:
 * - Centralized data access manager for all application settings
 * - Lädt und speichert die Settings-Domains über die Companion-Objekte der Settings*Data-Klassen
 *
 * NOTES:
 * - Initialisierung erfolgt per getInstance(context)
 *
 * DEPENDENCIES:
 * - Domain-spezifische Settings-Klassen (Settings*Data)
 */
class SettingsDataManager private constructor(
    private val context: Context
) {

    /**
     * Holds the process-wide instance; the first getInstance call fixes which application context
     * is used, and later calls return that instance whatever context they pass.
     */
    companion object {
        /**
         * Volatile makes a fully built instance visible to threads taking the unlocked fast path
         * before the synchronized block.
         */
        @Volatile
        private var instance: SettingsDataManager? = null
        /**
         * PURPOSE: Singleton-Init — einmalig beim ersten Zugriff.
         * PARAMS: context – Android-Context
         * RETURNS: SettingsDataManager-Singleton
         */
        fun getInstance(context: Context): SettingsDataManager =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both missed the
                // fast path from each creating a manager; passing applicationContext keeps an
                // Activity from being held by the singleton.
                instance ?: SettingsDataManager(context.applicationContext).also {
                    instance = it
                    // Runs only on the call that actually created the instance, so the message
                    // appears once per process.
                    DebugLogger(SettingsDataManager::class).log(1) {
                        "SettingsDataManager initialisiert (Material 3 compliant, Premium in Account integriert)"
                    }
                }
            }
    }

    internal val debug = DebugLogger(SettingsDataManager::class)

    // Applikationskontext
    internal val appContext = context.applicationContext

    // CoreDataAdapter für Zugriff auf Core-Einstellungen
    internal val coreDataAdapter: CoreDataAdapter =
        CoreDataAdapter.getInstance(appContext)

    // ========== DIRTY-FLAG / SYNC-STATUS ==========

    private val _hasUnsyncedChanges = MutableStateFlow(false)
    /**
     * Live signal that settings have unsynced local changes.
     * Set by markDirty(), cleared by markClean().
     */
    val hasUnsyncedChanges: StateFlow<Boolean> = _hasUnsyncedChanges.asStateFlow()

    /** Mark settings as having unsaved (local) changes. */
    fun markDirty() {
        // Logs only on the false-to-true transition, so repeated calls stay quiet; the assignment
        // is harmless when already true because a StateFlow does not emit a value equal to its
        // current one.
        if (_hasUnsyncedChanges.value == false) {
            debug.log(3) { "Settings marked dirty" }
        }
        _hasUnsyncedChanges.value = true
    }

    /** Clear the dirty flag. */
    fun markClean() {
        // Mirror of markDirty: logs only when the flag actually flips from true to false.
        if (_hasUnsyncedChanges.value) {
            debug.log(3) { "Settings marked clean" }
        }
        _hasUnsyncedChanges.value = false
    }

    /** Checks whether a JSON snapshot is an object containing both "tree" and "account"; false on any parse error. */
    internal fun hasKnownSnapshotSchema(json: String): Boolean =
        runCatching {
            // asJsonObject throws for arrays or primitives, so input such as [] ends in
            // runCatching and yields false, as does malformed text.
            val root = JsonParser.parseString(json).asJsonObject
            // Only key presence is checked, not value types: {"tree":1,"account":"x"} passes,
            // while {"tree":{}} alone fails.
            root.has("tree") && root.has("account")
        }.getOrDefault(false)

    // ========== KONTO-EINSTELLUNGEN ==========

    suspend fun loadAccountSettings(): AccountSettingsData =
        withContext(Dispatchers.IO) {
            // An exception from reading, such as unreadable stored data, is logged and replaced by
            // the default AccountSettingsData, so callers get a value instead of that exception.
            try {
                AccountSettingsData.load(appContext)
            } catch (e: Exception) {
                debug.error("Fehler beim Laden der AccountSettings", e)
                AccountSettingsData()
            }
        }

    /**
     * Unlike the loaders, saves do not catch, so a write failure propagates to the caller.
     */
    suspend fun saveAccountSettings(settings: AccountSettingsData): Unit =
        withContext(Dispatchers.IO) {
            AccountSettingsData.save(appContext, settings)
        }

    // ========== ALLE EINSTELLUNGEN ==========

    data class AllSettingsData(
        val account: AccountSettingsData,
        val appearance: AppearanceSettingsData,
        val privacy: PrivacySettingsData,
        val famcom: FamComSettingsData,
        val tree: FamTreeSettingsData,
        val storage: StorageSettingsData,
        val infoSupport: InfoSupportSettingsData,
        val appLanguage: String? = null, // Expliziter Sprachcode oder null für "System"
        val lastUpdated: Long = System.currentTimeMillis()
    )

    /**
     * Domains load one after another, not in parallel; a domain whose loader falls back to
     * defaults does not stop the rest. A null from AppLanguageSetting.current() stays null, which
     * the field treats as the system language.
     */
    suspend fun loadAllSettings(): AllSettingsData = withContext(Dispatchers.IO) {
        AllSettingsData(
            account = loadAccountSettings(),
            appearance = loadAppearanceSettings(),
            privacy = loadPrivacySettings(),
            famcom = loadFamComSettings(),
            tree = loadTreeSettings(),
            storage = loadStorageSettings(),
            infoSupport = loadInfoSupportSettings(),
            appLanguage = AppLanguageSetting.current()?.code
        )
    }

    /**
     * Writes run sequentially in the listed order; if one throws, later domains are not written
     * and earlier writes stay in place. infoSupport, appLanguage and lastUpdated are not passed to
     * any save here.
     */
    suspend fun saveAllSettings(settings: AllSettingsData): Unit =
        withContext(Dispatchers.IO) {
            saveAccountSettings(settings.account)
            saveAppearanceSettings(settings.appearance)
            savePrivacySettings(settings.privacy)
            saveFamComSettings(settings.famcom)
            saveTreeSettings(settings.tree)
            saveStorageSettings(settings.storage)
        }

    /** Puffer einer noch nicht übernommenen Live-Vorschau-Änderung (Appearance). */
    var pendingAppearance: AppearanceSettingsData? = null
        /**
         * Only the stage, commit and discard methods change the buffer; other code can read it but
         * not assign it.
         */
        private set

    /**
     * Legt eine Live-Vorschau-Änderung unter [settings] ab — ohne sie zu persistieren.
     * Wird übernommen ([commitPendingAppearance]) oder verworfen
     * ([discardPendingAppearance]).
     */
    fun stagePendingAppearance(settings: AppearanceSettingsData) {
        pendingAppearance = settings
        // Staging counts as an unsynced change even though nothing has been written yet.
        markDirty()
        debug.log(2) { "Appearance gepuffert (noch nicht angewendet): ${settings.themeMode}" }
    }

    /**
     * Übernimmt die gepufferte Änderung als gespeicherten Wert.
     *
     * @return die übernommene [AppearanceSettingsData], oder null.
     */
    suspend fun commitPendingAppearance(): AppearanceSettingsData? {
        // With nothing staged, returns null without touching storage.
        val settings = pendingAppearance ?: return null
        saveAppearanceSettings(settings)
        // The buffer is cleared only after the save returns, so a failing save leaves the staged
        // value in place for another commit or a discard.
        pendingAppearance = null
        debug.log(1) { "Appearance übernommen: ${settings.themeMode}" }
        return settings
    }

    fun discardPendingAppearance() {
        // Only the buffer is dropped; the dirty flag set by staging is left as it is.
        if (pendingAppearance != null) {
            debug.log(2) { "Gepufferte Appearance verworfen" }
        }
        pendingAppearance = null
    }

    // ========== ERSCHEINUNGSBILD-EINSTELLUNGEN ==========

    /**
     * Lädt Erscheinungsbild-Einstellungen über AppearanceSettingsData.load().
     */
    suspend fun loadAppearanceSettings(): AppearanceSettingsData =
        withContext(Dispatchers.IO) {
            try {
                AppearanceSettingsData.load(appContext)
            } catch (e: Exception) {
                debug.error("Fehler beim Laden der AppearanceSettings", e)
                AppearanceSettingsData()
            }
        }

    suspend fun saveAppearanceSettings(settings: AppearanceSettingsData): Unit =
        withContext(Dispatchers.IO) {
            AppearanceSettingsData.save(appContext, settings)
        }

    // ========== DATENSCHUTZ-EINSTELLUNGEN ==========

    suspend fun loadPrivacySettings(): PrivacySettingsData =
        withContext(Dispatchers.IO) {
            try {
                PrivacySettingsData.load(appContext)
            } catch (e: Exception) {
                debug.error("Fehler beim Laden der PrivacySettings", e)
                PrivacySettingsData()
            }
        }

    suspend fun savePrivacySettings(settings: PrivacySettingsData): Unit =
        withContext(Dispatchers.IO) {
            PrivacySettingsData.save(appContext, settings)
        }

    // ========== FAMCOM-SPEZIFISCHE EINSTELLUNGEN ==========

    suspend fun loadFamComSettings(): FamComSettingsData =
        withContext(Dispatchers.IO) {
            try {
                FamComSettingsData.load(appContext)
            } catch (e: Exception) {
                debug.error("Fehler beim Laden der FamComSettings", e)
                FamComSettingsData()
            }
        }

    suspend fun saveFamComSettings(settings: FamComSettingsData): Unit =
        withContext(Dispatchers.IO) {
            FamComSettingsData.save(appContext, settings)
        }

    // ========== FAMTREE-SPEZIFISCHE EINSTELLUNGEN ==========

    suspend fun saveTreeSettings(settings: FamTreeSettingsData): Unit =
        withContext(Dispatchers.IO) {
            FamTreeSettingsData.save(appContext, settings)
        }

    // ========== SPEICHER-EINSTELLUNGEN ==========

    suspend fun loadStorageSettings(): StorageSettingsData =
        withContext(Dispatchers.IO) {
            try {
                StorageSettingsData.load(appContext)
            } catch (e: Exception) {
                debug.error("Fehler beim Laden der StorageSettings", e)
                StorageSettingsData()
            }
        }

    suspend fun saveStorageSettings(settings: StorageSettingsData): Unit =
        withContext(Dispatchers.IO) {
            StorageSettingsData.save(appContext, settings)
        }

    // ========== INFO & SUPPORT-EINSTELLUNGEN ==========

    /**
     * Lädt Info & Support Einstellungen.
     */
    suspend fun loadInfoSupportSettings(): InfoSupportSettingsData =
        withContext(Dispatchers.IO) {
            // Same fallback as the other loaders: a failed read is logged and yields
            // InfoSupportSettingsData() with its defaults.
            try {
                InfoSupportSettingsData.load(appContext)
            } catch (e: Exception) {
                debug.error("Fehler beim Laden der InfoSupportSettings", e)
                InfoSupportSettingsData()
            }
        }
}

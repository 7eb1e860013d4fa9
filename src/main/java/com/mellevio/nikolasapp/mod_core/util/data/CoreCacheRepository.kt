/*
 * Keeps the app's local cache in eight private SharedPreferences files, one per area: user, email,
 * theme, portrait, welcome messages, per-profile app config, session and auth. It also holds two
 * mode flags that live only in memory. Getters read straight from the files and fall back to fixed
 * defaults. Writers use apply(), so memory updates at once and disk is written later. Clearing is
 * layered: clearSessionCache runs clearEmailData, clearAuthorizationCache and
 * invalidatePortraitCache, then wipes the session file. clearAllCaches wipes all eight files and
 * removes a legacy preferences file. Welcome messages are keyed by profile id and count as expired
 * 24 hours after their stored sync time.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.content.Context
import android.util.Log
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.AppConfigDataSource
import com.mellevio.nikolasapp.mod_core.util.AuthenticationStatusProvider
import com.mellevio.nikolasapp.mod_core.util.DeviceAuthorizationProvider
import com.mellevio.nikolasapp.mod_core.util.EmailLocalStorage
import com.mellevio.nikolasapp.mod_core.util.EmailStatusProvider
import com.mellevio.nikolasapp.mod_core.util.WelcomeMessageLocalStorage
import com.mellevio.nikolasapp.mod_core.util.WelcomeMessageStatus
import com.mellevio.nikolasapp.mod_core.util.WelcomeMessageStatusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements seven interfaces. Methods marked override serve those interfaces, while the rest are
 * called on this class directly.
 */
class CoreCacheRepository(private val context: Context) :
    EmailLocalStorage, EmailStatusProvider,
    DeviceAuthorizationProvider, AuthenticationStatusProvider,
    WelcomeMessageLocalStorage, WelcomeMessageStatusProvider,
    AppConfigDataSource {

    // ✅ DEMO-MODUS: Nur Runtime-Flag, keine SharedPreferences mehr!
    @Volatile private var _isDemoMode = false
    /**
     * Import mode is also memory-only and starts as false. initializeSession resets it to false,
     * but clearAllCaches leaves it as it is.
     */
    @Volatile private var _isImportMode = false

    companion object {}

    private val debug = DebugLogger(CoreCacheRepository::class)

    // Verschiedene Cache-Bereiche
    private val userCachePrefs = context.getSharedPreferences("core_user_cache", Context.MODE_PRIVATE)
    /**
     * Each area has its own file, so clearing one area never touches keys in another. Equal key
     * names in different files do not collide.
     */
    private val emailCachePrefs = context.getSharedPreferences("core_email_cache", Context.MODE_PRIVATE)
    private val themeCachePrefs = context.getSharedPreferences("core_theme_cache", Context.MODE_PRIVATE)
    private val portraitCachePrefs = context.getSharedPreferences("core_portrait_cache", Context.MODE_PRIVATE)
    private val welcomeCachePrefs = context.getSharedPreferences("core_welcome_cache", Context.MODE_PRIVATE)
    private val appConfigCachePrefs = context.getSharedPreferences("core_app_config_cache", Context.MODE_PRIVATE)
    private val sessionCachePrefs = context.getSharedPreferences("core_session_cache", Context.MODE_PRIVATE)
    /**
     * Holds the premium and admin flags plus any remote, cloud or sync keys. Both
     * clearAuthorizationCache and clearRemoteDeviceData edit this file.
     */
    private val authCachePrefs = context.getSharedPreferences("core_auth_cache", Context.MODE_PRIVATE)

    // =====================================================
    // CORE CACHE MANAGER IMPLEMENTATION
    // =====================================================

    fun clearAllCaches() {
        // Each file is cleared in its own edit. The in-memory values are empty right away, and the
        // disk writes follow asynchronously.
        userCachePrefs.edit().clear().apply()
        emailCachePrefs.edit().clear().apply()
        authCachePrefs.edit().clear().apply()
        themeCachePrefs.edit().clear().apply()
        portraitCachePrefs.edit().clear().apply()
        welcomeCachePrefs.edit().clear().apply()
        appConfigCachePrefs.edit().clear().apply()
        sessionCachePrefs.edit().clear().apply()

        // ✅ WICHTIG: Demo-Status zurücksetzen
        _isDemoMode = false

        // ✅ Cleanup: Alte SharedPreferences bereinigen
        cleanupLegacyDemoPrefs()
    }

    /**
     * Removes the password, the session and auth tokens (from the session file) and the account
     * id, then the email fields below. Each step commits its own edit.
     */
    override fun clearEmailData() {
        clearPassword()
        clearSessionToken()
        clearEmailAccountId()
        // Only these three keys go. remembered_email and remembered_password stay until the whole
        // email file is cleared by clearAllCaches.
        emailCachePrefs.edit()
            .remove("email_address")
            .remove("email_verified")
            .remove("username")
            .apply()
    }

    // =====================================================
    // DEVICE ID PROVIDER
    // =====================================================

    fun getLocalDeviceId(): String {
        // Returns an empty string when nothing is stored, so "unset" and a saved empty id look the
        // same to callers.
        return sessionCachePrefs.getString("device_id", "") ?: ""
    }

    fun isRootDevice(): Boolean {
        // With no stored value the device counts as root, so a fresh install reports true.
        return sessionCachePrefs.getBoolean("is_root_device", true) // Standardmäßig Root
    }

    fun saveCurrentDeviceId(deviceId: String) {
        sessionCachePrefs.edit().putString("device_id", deviceId).apply()
    }

    // =====================================================
    // USER SESSION MANAGER
    // =====================================================

    fun getDeviceUserId(): Int {
        // 0 means no user is stored. getAuthenticationType and getCacheStats treat only values
        // above 0 as a real id.
        return userCachePrefs.getInt("user_id", 0)
    }

    fun clearEmailAccountId() {
        emailCachePrefs.edit().remove("email_account_id").apply()
    }

    fun clearLocalUserId() {
        userCachePrefs.edit().remove("user_id").apply()
    }

    fun clearPassword() {
        emailCachePrefs.edit().remove("password").apply()
    }

    fun clearRemoteDeviceData() {
        // Drops the cached remote-device list, count and last sync marker from the session file in
        // a single edit.
        sessionCachePrefs.edit().apply {
            // Entferne alle gecachten Device-Verbindungsdaten
            remove("remote_devices")
            remove("cloud_device_count")
            remove("last_cloud_sync")
        }.apply()

        // Takes a snapshot of the auth keys and queues a removal for each match, all applied
        // together. For example, "remote_token" and "x_sync_y" are removed, but
        // "cached_premium_status" is kept.
        authCachePrefs.edit().apply {
            // Entferne alle Remote-Device-spezifischen Einträge
            authCachePrefs.all.keys
                .filter { it.startsWith("remote_") || it.contains("_cloud_") || it.contains("_sync_") }
                .forEach { remove(it) }
        }.apply()
    }

    /**
     * The helpers run first, each with its own apply. The final clear then empties the session
     * file completely, including device_id.
     */
    fun clearSessionCache() {
        clearEmailData()
        clearAuthorizationCache()
        invalidatePortraitCache()
        sessionCachePrefs.edit().clear().apply()
    }

    fun clearSessionToken() {
        sessionCachePrefs.edit()
            .remove("session_token")
            .remove("auth_token")
            .apply()
    }

    fun getEmailAccountId(): Int? {
        // The contains check keeps a missing key apart from a stored value. Either way, only
        // positive ids come back: stored 17 returns 17, while stored 0 or -3 returns null.
        return if (emailCachePrefs.contains("email_account_id")) {
            val id = emailCachePrefs.getInt("email_account_id", 0)
            if (id > 0) id else null
        } else null
    }

    override fun getEmailAddress(): String? {
        return emailCachePrefs.getString("email_address", null)
    }

    fun getPassword(): String? {
        return emailCachePrefs.getString("password", null)
    }

    fun getTheme(): String {
        // Falls back to "default" when no theme has been saved.
        return getThemeInternal()
    }

    override fun getUserEmail(): String? {
        // Same value as getEmailAddress; both read email_address.
        return getEmailAddress()
    }

    fun getUsername(): String? {
        return emailCachePrefs.getString("username", null)
    }

    override fun isEmailVerified(): Boolean {
        return emailCachePrefs.getBoolean("email_verified", false)
    }

    override fun isEmailLoggedIn(): Boolean {
        // A stored empty string counts as logged out, just like a missing key.
        val email = getEmailAddress()
        return !email.isNullOrEmpty()
    }

    override fun saveEmailAddress(email: String) {
        emailCachePrefs.edit().putString("email_address", email).apply()
    }

    override fun saveEmailVerificationStatus(verified: Boolean) {
        emailCachePrefs.edit().putBoolean("email_verified", verified).apply()
    }

    /**
     * Saving 0 or a negative id makes getEmailAccountId return null.
     */
    fun saveEmailAccountId(id: Int) {
        emailCachePrefs.edit().putInt("email_account_id", id).apply()
    }

    /**
     * Saving 0 or less stops getAuthenticationType from choosing DEVICE.
     */
    fun saveLocalUserId(userId: Int) {
        userCachePrefs.edit().putInt("user_id", userId).apply()
    }

    fun saveUsername(username: String) {
        emailCachePrefs.edit().putString("username", username).apply()
    }

    // =====================================================
    // DEMO MODE PROVIDER
    // =====================================================

    fun isInDemoMode(): Boolean {
        return _isDemoMode
    }

    fun isInImportMode(): Boolean {
        return _isImportMode
    }

    fun setDemoMode(enabled: Boolean) {
        // Only the field changes, so the value is lost when the process ends.
        _isDemoMode = enabled

        debug.log(Log.VERBOSE) { "🎭 Demo-Modus ${if (enabled) "aktiviert" else "deaktiviert"} (nur für diese Session)" }
    }

    fun setImportMode(enabled: Boolean) {
        _isImportMode = enabled

        debug.log(Log.VERBOSE) { "📥 Import-Modus ${if (enabled) "aktiviert" else "deaktiviert"} (nur für diese Session)" }
    }

    // =====================================================
    // SESSION INITIALIZER
    // =====================================================

    suspend fun initializeSession(): Boolean = withContext(Dispatchers.IO) {
        // Every new session starts with import mode off. Demo mode is not touched here.
        _isImportMode = false

        // Runs on Dispatchers.IO because reading the legacy file can load it from disk.
        cleanupLegacyDemoPrefs()

        // Always reports success, because cleanup errors are caught inside cleanupLegacyDemoPrefs.
        true
    }

    // Cleanup-Funktion für alte Demo-Prefs
    private fun cleanupLegacyDemoPrefs() {
        try {
            val deviceMgr = context.getSharedPreferences(
                "data_mode_settings",
                Context.MODE_PRIVATE
            )
            // Clears the file only when it has entries, so the warning appears once and later
            // calls do nothing.
            val hadLegacySettings = deviceMgr.all.isNotEmpty()
            if (hadLegacySettings) {
                debug.warn { "⚠️ Bereinige alte Demo-Mode SharedPreferences" }
                deviceMgr.edit().clear().apply()
            }
        } catch (ex: Exception) {
            // Errors are logged and swallowed, so clearAllCaches and initializeSession never fail
            // because of this step.
            debug.error("Fehler beim Bereinigen alter Demo-Prefs: ${ex.message}", ex)
        }
    }

    // =====================================================
    // PREMIUM & ADMIN STATUS CACHE
    // =====================================================

    override fun getCachedPremiumStatus(): Boolean? {
        // Three states: null means the flag was never saved, otherwise the stored true or false is
        // returned.
        return if (authCachePrefs.contains("cached_premium_status")) {
            authCachePrefs.getBoolean("cached_premium_status", false)
        } else null
    }

    override fun getCachedAdminStatus(): Boolean? {
        // Follows the same tri-state rule as the premium flag.
        return if (authCachePrefs.contains("cached_admin_status")) {
            authCachePrefs.getBoolean("cached_admin_status", false)
        } else null
    }

    override fun saveCachedPremiumStatus(isPremium: Boolean) {
        authCachePrefs.edit().putBoolean("cached_premium_status", isPremium).apply()
    }

    override fun saveCachedAdminStatus(isAdmin: Boolean) {
        authCachePrefs.edit().putBoolean("cached_admin_status", isAdmin).apply()
    }

    // =====================================================
    // DEVICE AUTHORIZATION PROVIDER
    // =====================================================

    fun clearAuthorizationCache() {
        // Wipes the whole auth file, so afterwards both cached status getters return null.
        authCachePrefs.edit().clear().apply()
    }

    // =====================================================
    // AUTHENTICATION STATUS PROVIDER
    // =====================================================

    fun getAuthenticationType(): CoreDataAdapter.RegistrationType {
        // Email wins over device. With email "a@b" and user id 5 the result is EMAIL; with no
        // email and id 5 it is DEVICE; with neither it is UNKNOWN.
        return when {
            isEmailLoggedIn() -> CoreDataAdapter.RegistrationType.EMAIL
            getDeviceUserId() > 0 -> CoreDataAdapter.RegistrationType.DEVICE
            else -> CoreDataAdapter.RegistrationType.UNKNOWN
        }
    }

    // =====================================================
    // WELCOME MESSAGE MANAGER
    // =====================================================

    override fun clearWelcomeMessage(profileId: Int) {
        // Removes the message and its timestamp in one edit, so they never get out of step.
        welcomeCachePrefs.edit().apply {
            remove("welcome_message_$profileId")
            remove("welcome_timestamp_$profileId")
        }.apply()
    }

    // =====================================================
    // WELCOME MESSAGE LOCAL STORAGE
    // =====================================================

    override fun getWelcomeMessage(profileId: Int): Pair<String?, Long> {
        val message = welcomeCachePrefs.getString("welcome_message_$profileId", null)
        // With nothing stored the result is (null, 0). A 0 timestamp later rates as EXPIRED.
        val timestamp = welcomeCachePrefs.getLong("welcome_timestamp_$profileId", 0L)
        return message to timestamp
    }

    // =====================================================
    // USER PROFILE MANAGER
    // =====================================================

    override fun getAppName(index: Int): String {
        return try {
            // Index 3 with nothing stored gives "Profil 3". If reading fails, the same default is
            // returned.
            getAppNameInternal(index, "Profil $index")
        } catch (ex: Exception) {
            debug.error("❌ getProfileName Fehler: ${ex.message}", ex)
            "Profil $index"
        }
    }

    /**
     * Uses the same profile_name_ key that saveAppNameInternal writes.
     */
    private fun getAppNameInternal(profileId: Int, defaultValue: String): String =
        appConfigCachePrefs.getString("profile_name_$profileId", defaultValue) ?: defaultValue

    private fun getThemeInternal(): String =
        themeCachePrefs.getString("theme_name", "default") ?: "default"

    private fun saveAppIconChangedInternal(profileId: Int, changed: Boolean) {
        appConfigCachePrefs.edit().putBoolean("profile_icon_changed_$profileId", changed).apply()
    }

    private fun saveAppNameInternal(profileId: Int, value: String) {
        appConfigCachePrefs.edit().putString("profile_name_$profileId", value).apply()
    }

    override fun saveAppIconChanged(changed: Boolean, index: Int) {
        try {
            // The public method takes the index second, while the helper takes it first.
            saveAppIconChangedInternal(index, changed)
        } catch (ex: Exception) {
            debug.error("❌ saveProfileIconChanged Fehler: ${ex.message}", ex)
        }
    }

    override fun saveAppName(appName: String, index: Int): Boolean {
        return try {
            // true means the edit was queued in memory. apply() does not report a later disk
            // failure.
            saveAppNameInternal(index, appName)
            true
        } catch (ex: Exception) {
            debug.error("❌ saveProfileName Fehler: ${ex.message}", ex)
            false
        }
    }

    // =====================================================
    // INTEGRATION & DEBUGGING
    // =====================================================

    /**
     * Debug-Informationen über den aktuellen Cache-Zustand
     * ✅ v2.0 Premium-Architektur integriert + Demo-Modus Bereinigung
     */
    fun getCacheStats(): String {
        // Builds a text report for debugging. Most values come from the same getters the app uses.
        return buildString {
            appendLine("=== CORE CACHE REPOSITORY STATS ===")
            appendLine("User-ID: ${getDeviceUserId()}")
            appendLine("Device-ID: ${getLocalDeviceId()}")
            appendLine("E-Mail: ${getEmailAddress()}")
            appendLine("E-Mail verifiziert: ${isEmailVerified()}")
            appendLine("Theme: ${getTheme()}")
            appendLine("Demo Mode: ${isInDemoMode()} (Session-only, nicht persistent!)")
            appendLine("Import Mode: ${isInImportMode()} (Session-only, nicht persistent!)")
            // Looks only at the user id, so an email-only login shows false here while the
            // Registration Type still shows EMAIL.
            appendLine("Authenticated: ${getDeviceUserId() > 0}")
            appendLine("Registration Type: ${getAuthenticationType()}")

            appendLine("\n=== PREMIUM-ARCHITEKTUR v2.0 STATUS ===")
            appendLine("✅ Premium-Logik: Direkte is_premium Verwendung")
            appendLine("✅ Cache-Keys: is_premium statt is_free")
            appendLine("✅ Premium-Status gecacht: ${getCachedPremiumStatus()}")
            appendLine("✅ Admin-Status gecacht: ${getCachedAdminStatus()}")

            appendLine("\n=== DEMO-MODUS BEREINIGUNG ===")
            appendLine("✅ Demo-Modus ist NICHT mehr persistent")
            appendLine("✅ Startet IMMER mit false bei App-Start")
            appendLine("✅ Gilt nur für aktuelle Session")
            appendLine("✅ Alte SharedPreferences werden automatisch bereinigt")

            appendLine("\n=== KORREKTUR: KEIN runBlocking ===")
            appendLine("✅ getDeviceUserId() gibt 0 zurück wenn nichts im Cache")
            appendLine("✅ KEINE Server-Calls im Cache-Repository")
            appendLine("✅ NUR reine Cache-Operationen")

            appendLine("\n=== VOLLSTÄNDIGE INTERFACE-SEGREGATION ===")
            appendLine("✅ Session-Management (4 Interfaces)")
            appendLine("  - DeviceIdProvider: Device-ID-Verwaltung")
            appendLine("  - UserSessionManager: User-Session-Zustand")
            appendLine("  - SessionInitializer: Session-Initialisierung")
            appendLine("  - DemoModeProvider: Demo-Modus-Verwaltung (Session-only!)")
            appendLine("")
            appendLine("✅ E-Mail-Management (2 Interfaces)")
            appendLine("  - EmailLocalStorage: Lokale E-Mail-Daten-Speicherung")
            appendLine("  - EmailStatusProvider: E-Mail-Status-Abfragen")
            appendLine("")
            appendLine("✅ Authentication-Management (2 Interfaces)")
            appendLine("  - DeviceAuthorizationProvider: Device-Autorisierungs-Cache")
            appendLine("  - AuthenticationStatusProvider: Authentication-Status-Abfragen")
            appendLine("")
            appendLine("✅ WelcomeMessage-Management (2 Interfaces)")
            appendLine("  - WelcomeMessageLocalStorage: WelcomeMessage-Cache-Operationen")
            appendLine("  - WelcomeMessageStatusProvider: WelcomeMessage-Status-Management")

            // WelcomeMessage Status Info
            val currentUserId = getDeviceUserId()
            // Uses the device user id as the welcome profile id, so with no stored user this
            // reports on profile 0.
            appendLine("  - Current User WelcomeMessage Status: ${getWelcomeMessageStatus(currentUserId)}")
            appendLine("  - WelcomeMessage Cached: ${welcomeCachePrefs.contains("welcome_message_$currentUserId")}")
            // Works the status out a second time through isWelcomeMessageExpired.
            appendLine("  - WelcomeMessage Expired: ${isWelcomeMessageExpired(currentUserId)}")

            appendLine("")
            appendLine("✅ User-Profil-Management (1 Interface)")
            appendLine("  - AppConfigDataSource: User-Profil-Configuration für Multi-User-Dashboard")
            appendLine("")
            appendLine("✅ Cache-Lifecycle-Management (1 Interface)")
            appendLine("  - CacheDataSource: Cache-Lifecycle-Management")

            appendLine("\n=== AUTHENTICATION-CACHE-DETAILS ===")
            // The detail block is printed only when the device id key exists.
            if (authCachePrefs.contains("cached_device_auth_device_id")) {
                appendLine("Device ID: ${authCachePrefs.getString("cached_device_auth_device_id", "")}")
                appendLine("Exists: ${authCachePrefs.getBoolean("cached_device_auth_exists", false)}")
                // Prints "null" when no user id key exists, rather than the 0 default.
                appendLine("User ID: ${if (authCachePrefs.contains("cached_device_auth_user_id")) authCachePrefs.getInt("cached_device_auth_user_id", 0) else "null"}")
                appendLine("Is Premium: ${authCachePrefs.getBoolean("cached_device_auth_is_premium", false)}")
                appendLine("Is Admin: ${authCachePrefs.getBoolean("cached_device_auth_is_admin", false)}")
                appendLine("Clear Cache: ${authCachePrefs.getBoolean("cached_device_auth_clear_cache", false)}")
            } else {
                appendLine("Keine Device-Authorization gecacht")
            }
        }
    }

    // =====================================================
    // PORTRAIT CACHE LOGIC
    // =====================================================

    fun invalidatePortraitCache() {
        // Clears the whole portrait file, so isPortraitLoaded returns false afterwards.
        portraitCachePrefs.edit().clear().apply()
    }

    fun isPortraitLoaded(): Boolean {
        return portraitCachePrefs.getBoolean("portrait_loaded", false)
    }

    fun markPortraitLoaded() {
        portraitCachePrefs.edit().putBoolean("portrait_loaded", true).apply()
    }

    // =====================================================
    // ADDITIONAL HELPER METHODS
    // =====================================================

    /**
     * Speichert lokale Login-Daten für "Remember Me" Funktionalität
     */
    fun saveRememberedLogin(email: String, password: String) {
        // Stored under keys separate from email_address and password, so clearEmailData leaves
        // these in place.
        emailCachePrefs.edit()
            .putString("remembered_email", email)
            .putString("remembered_password", password)
            .apply()
    }

    /**
     * Holt "Remember Me" E-Mail
     */
    fun getRememberedEmail(): String? {
        return emailCachePrefs.getString("remembered_email", null)
    }

    /**
     * Holt "Remember Me" Passwort
     */
    fun getRememberedPassword(): String? {
        return emailCachePrefs.getString("remembered_password", null)
    }

    // =====================================================
    // WELCOME MESSAGE STATUS PROVIDER
    // =====================================================

    override fun getWelcomeMessageStatus(profileId: Int): WelcomeMessageStatus {
        try {
            // 1. Prüfe ob WelcomeMessage gecacht ist
            if (!welcomeCachePrefs.contains("welcome_message_$profileId")) {
                // The message key decides presence. A timestamp without a message still gives
                // NOT_FOUND.
                return WelcomeMessageStatus.NOT_FOUND
            }

            // 2. Prüfe ob Cache noch gültig ist (24 Stunden)
            val lastSync = getWelcomeMessage(profileId).second
            val currentTime = System.currentTimeMillis()
            // 24 × 60 × 60 × 1000 = 86,400,000 ms.
            val cacheValidDuration = 24 * 60 * 60 * 1000L // 24 Stunden in Millisekunden

            // If saved at T, then at T + 23 h it is CACHED and at exactly T + 24 h it is EXPIRED,
            // because the check is strict. A timestamp of 0 is always EXPIRED. A timestamp in the
            // future gives a negative difference and counts as CACHED.
            return if (lastSync > 0 && (currentTime - lastSync) < cacheValidDuration) {
                WelcomeMessageStatus.CACHED
            } else {
                WelcomeMessageStatus.EXPIRED
            }

        } catch (e: Exception) {
            // Any read error, such as a key that holds another type, is reported as NOT_FOUND.
            return WelcomeMessageStatus.NOT_FOUND
        }
    }

    /**
     * syncTime is compared with System.currentTimeMillis, so it must be in epoch milliseconds.
     * Passing 0 makes the message expired at once.
     */
    override fun saveWelcomeMessage(profileId: Int, message: String, syncTime: Long) {
        welcomeCachePrefs.edit().apply {
            putString("welcome_message_$profileId", message)
            putLong("welcome_timestamp_$profileId", syncTime)
        }.apply()
    }

    /**
     * Prüft ob WelcomeMessage für User abgelaufen ist
     */
    fun isWelcomeMessageExpired(profileId: Int): Boolean {
        // NOT_FOUND and CACHED both return false. Only a stored but stale or zero-timestamp
        // message returns true.
        return getWelcomeMessageStatus(profileId) == WelcomeMessageStatus.EXPIRED
    }
}

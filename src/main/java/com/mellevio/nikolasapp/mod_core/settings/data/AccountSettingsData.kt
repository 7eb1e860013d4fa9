/*
 * Builds a snapshot of account state for the settings screens from CoreDataAdapter, PremiumManager
 * and a private SharedPreferences file, and stores or clears the four personalization strings.
 * load refreshes the premium status first, because that status decides whether the personalization
 * keys are read at all. save writes only when the passed data reports premium through isPremium.
 * resetPersonalization removes the same keys whatever the status. All three companion functions
 * share the key constants, so the stored values only line up while those names stay unchanged.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

import android.content.Context
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumStatus

/**
 * Data model for the account settings.
 */
data class AccountSettingsData(
    val cloudStatus: CloudStatus = CloudStatus.NotConnected,
    val cloudEmail: String? = null,
    val cloudVerified: Boolean = false,
    val emailStatus: EmailStatus = EmailStatus.NoEmail,
    val emailAddress: String? = null,
    val emailVerified: Boolean = false,
    val deviceId: String = "",
    val userId: Int = 0,
    val isRootDevice: Boolean = true,
    val premiumStatus: PremiumStatus = PremiumStatus.FREE_DEFAULT,
    val isAdmin: Boolean = false,
    val isInDemoMode: Boolean = false,
    val demoRemainingDays: Int = 0,
    val customAppIcon: String? = null,
    val customAppName: String? = null,
    val customPortrait: String? = null,
    val welcomeMessage: String? = null
) {
    /**
     * The preference file name and keys are shared by load, save and resetPersonalization;
     * renaming one leaves existing stored values unreachable.
     */
    companion object {
        private const val PREFS_NAME = "account_settings"
        private const val KEY_CUSTOM_APP_ICON = "custom_app_icon"
        private const val KEY_CUSTOM_APP_NAME = "custom_app_name"
        private const val KEY_CUSTOM_PORTRAIT = "custom_portrait"
        private const val KEY_WELCOME_MESSAGE = "welcome_message"

        /**
         * Load account data from CoreDataAdapter, PremiumManager and the account preferences.
         * Personalization values are only read for premium users.
         */
        suspend fun load(context: Context): AccountSettingsData {
            val coreDataAdapter = CoreDataAdapter.getInstance(context)
            val premiumManager = PremiumManager.getInstance(context)
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

            // Refreshed before the object is built, so each hasPremium gate below and the returned
            // premiumStatus see the same value.
            val premiumStatus = premiumManager.refreshStatus()

            val isInDemoMode = coreDataAdapter.isInDemoMode()

            // isAdmin is always false here, demoRemainingDays is the constant 14 in demo mode and
            // 0 otherwise, and a null device id from the adapter becomes an empty string.
            return AccountSettingsData(
                cloudStatus = if (coreDataAdapter.isEmailLoggedIn()) CloudStatus.Connected else CloudStatus.NotConnected,
                cloudEmail = coreDataAdapter.getUserEmail(),
                cloudVerified = coreDataAdapter.isEmailVerified(),
                emailStatus = when {
                    // A missing email gives NoEmail even if the verified flag is true; only with
                    // an email present does the verified flag choose between Verified and
                    // NotVerified.
                    coreDataAdapter.getUserEmail() == null -> EmailStatus.NoEmail
                    coreDataAdapter.isEmailVerified() -> EmailStatus.Verified
                    else -> EmailStatus.NotVerified
                },
                emailAddress = coreDataAdapter.getUserEmail(),
                emailVerified = coreDataAdapter.isEmailVerified(),
                deviceId = coreDataAdapter.getDeviceId() ?: "",
                userId = coreDataAdapter.getDeviceUserId(),
                isRootDevice = coreDataAdapter.isRootDevice(),
                premiumStatus = premiumStatus,
                isAdmin = false,
                isInDemoMode = isInDemoMode,
                demoRemainingDays = if (isInDemoMode) 14 else 0,
                customAppIcon = if (premiumStatus.hasPremium) {
                    // Non-premium users get null for every personalization field, even if values
                    // are still stored in the preferences.
                    prefs.getString(KEY_CUSTOM_APP_ICON, null)
                } else null,
                customAppName = if (premiumStatus.hasPremium) {
                    prefs.getString(KEY_CUSTOM_APP_NAME, null)
                } else null,
                customPortrait = if (premiumStatus.hasPremium) {
                    prefs.getString(KEY_CUSTOM_PORTRAIT, null)
                } else null,
                welcomeMessage = if (premiumStatus.hasPremium) {
                    // For a premium user with no stored message this yields "Willkommen!", so a
                    // cleared message reads back as that default.
                    prefs.getString(KEY_WELCOME_MESSAGE, "Willkommen!")
                } else null
            )
        }

        /**
         * Save personalization settings (premium users only).
         */
        suspend fun save(context: Context, data: AccountSettingsData) {
            // When the data is not premium the call does nothing, and previously stored values
            // stay untouched.
            if (data.isPremium) {
                val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                prefs.edit().apply {
                    // In SharedPreferences, putString with a null value removes the key, so null
                    // fields clear what was stored before.
                    putString(KEY_CUSTOM_APP_ICON, data.customAppIcon)
                    putString(KEY_CUSTOM_APP_NAME, data.customAppName)
                    putString(KEY_CUSTOM_PORTRAIT, data.customPortrait)
                    putString(KEY_WELCOME_MESSAGE, data.welcomeMessage)
                    // apply updates the in-memory preferences at once but writes to disk
                    // asynchronously, so this function returns before the write is persisted.
                    apply()
                }
            }
        }

        /**
         * Reset all personalization to defaults.
         */
        suspend fun resetPersonalization(context: Context) {
            // Unlike save, this has no premium check; after it, a premium load returns null fields
            // and the "Willkommen!" message.
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit().apply {
                remove(KEY_CUSTOM_APP_ICON)
                remove(KEY_CUSTOM_APP_NAME)
                remove(KEY_CUSTOM_PORTRAIT)
                remove(KEY_WELCOME_MESSAGE)
                apply()
            }
        }
    }

    /**
     * save reads this flag to decide whether to persist personalization.
     */
    val isPremium: Boolean
        get() = premiumStatus.hasPremium
}

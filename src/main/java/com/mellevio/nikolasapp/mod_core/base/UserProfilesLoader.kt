/*
 * Builds the current user's own profile from values held by the core data adapter and stores it as
 * the activity's currentProfile. It then opens the profile dashboard on the UI thread, but only
 * when the activity reports that the dashboard should be shown and it is not already showing.
 * Exceptions are logged and swallowed. A failure before the assignment leaves currentProfile
 * unchanged.
 */
package com.mellevio.nikolasapp.mod_core.base

import com.mellevio.nikolasapp.mod_core.model.User

/**
 * Loads and sets up user profiles
 */
internal class UserProfilesLoader(private val activity: MainActivity) {

    /**
     * Loads and sets up user profiles
     */
    suspend fun run() {
        try {
            // Lade aktuelle User-ID vom Core
            val userId = activity.coreDataAdapter.getDeviceUserId()
            activity.debug.log(2) { loadingProfileMessage(userId) }
            
            // WICHTIG: Erstelle IMMER das eigene Profil
            val ownProfile = User(
                userId,
                activity.coreDataAdapter.getUserEmail(),
                activity.coreDataAdapter.getDeviceId(),
                "active",
                activity.coreDataAdapter.isPremiumUser(),
                false,
                null,
                null,
                false,
                null,
                null
            )
            
            // This unconditionally replaces any earlier profile. profileSummary reads is_premium
            // back from the activity, so the assignment must come before that log.
            activity.currentProfile = ownProfile
            activity.debug.log(3) { profileSummary(activity) }

            // Dashboard anzeigen WENN Eigenschaften setzen es verlangen
            if (activity.shouldShowProfileDashboard() && !activity.showProfileDashboard) {
                activity.debug.log(2) { dashboardMessage() }
                // runOnUiThread runs the toggle at once if already on the main thread and
                // otherwise queues it. The showProfileDashboard check above prevents toggling a
                // dashboard that is already open.
                activity.runOnUiThread {
                    showDashboard(activity)
                }
            }

        } catch (e: Exception) {
            activity.debug.error("Fehler beim Laden der Profile", e)
        }
    }

    companion object {
        fun loadingProfileMessage(userId: Int): String = "Lade User-Profile für User-ID: $userId"
        fun profileSummary(activity: MainActivity): String = "Eigenes Profil erstellt: Premium=${activity.currentProfile?.is_premium}"
        private fun dashboardMessage(): String = "Dashboard sollte angezeigt werden"
        fun showDashboard(activity: MainActivity) = activity.toggleProfileDashboard(true)
    }
}

/*
 * Runs startup for a user already registered on the device. It reads the device user id, binds the
 * portrait click to a welcome toast for that id, and loads the user's trees on the IO dispatcher.
 * It then either passes the trees to the activity's tree setup or switches demo mode off when
 * there are none. A Result.Error is handled like an empty list, so a failed load also ends with
 * demo mode off. Any exception is logged and swallowed. The BEGIN and END markers bracket the run
 * whenever the logger level is at least 1.
 */
package com.mellevio.nikolasapp.mod_core.base

import android.util.Log
import android.view.View

import com.mellevio.nikolasapp.mod_core.model.TreesLoadResult
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Workflow für bereits registrierte User
 */
internal class RegisteredUserWorkflow(private val activity: MainActivity) {

    /**
     * Führt den Workflow durch
     */
    suspend fun run() {
        val logger = activity.debug
        val tag = "REGISTERED_USER_WORKFLOW"
        // This is a raw Log.d call rather than debug.log, but it uses the same threshold as the
        // END marker in finally, so both markers appear or neither does, even when the try block
        // throws.
        if (1 <= logger.debugLevel) {
            Log.d(logger.tag, "§=== BEGIN $tag ===")
        }
        try {
            activity.debug.log(1) { "🔵 Starte Workflow für registrierten User" }

            // User-ID aus CoreDataAdapter holen
            val userId = activity.coreDataAdapter.getDeviceUserId()
            activity.debug.log(1) { "🔍 CoreDataAdapter.getDeviceUserId() = $userId" }

            // Portrait-Klick zeigt die Welcome Message für diese User-ID
            activity.portraitImageView?.setOnClickListener { v -> onPortraitClick(activity, userId, v) }
            activity.debug.log(1) { "🖼️ Portrait-Click-Listener gesetzt mit User-ID: $userId" }

            // Hole Familienstammbäume für diesen User
            activity.debug.log(1) { "📋 Hole Familienstammbäume für User $userId..." }

            val result = withContext(Dispatchers.IO) {
                activity.loadUserTrees(userId)
            }

            activity.debug.log(1) { resultTypeMessage(result) }

            // Both branches yield a list. Past this point, an error cannot be told apart from a
            // user who has zero trees.
            val trees = when (result) {
                is Result.Success -> {
                    activity.debug.log(1) { "✅ Result.Success mit ${result.data.trees.size} Trees" }
                    result.data.trees
                }

                is Result.Error -> {
                    activity.debug.error("❌ Result.Error: ${result.errorCode}")
                    activity.debug.log(1) { "Error Details: code=${result.errorCode}, httpCode=${result.httpCode}" }
                    emptyList<FamilyTreeInfo>()
                }
            }

            activity.debug.log(1) { foundTreesMessage(trees) }

            if (trees.isNotEmpty()) {
                // User hat Stammbäume → normaler Setup
                activity.debug.log(1) { treeCountMessage(trees) }
                // Nur die ersten drei Bäume protokollieren
                trees.take(3).forEachIndexed { index, tree ->
                    activity.debug.log(2) { "Tree $index: ID=${tree.tree_id}, Name='${tree.tree_name}', Root=${tree.root_person_id}" }
                }
                // The activity receives the full list, not just the three that were logged.
                activity.setupFamilyTreeDataWithExistingTrees(userId, trees)
            } else {
                // KEINE Stammbäume: leer lassen, kein Demo-Modus
                activity.debug.log(1) { emptyTreesMessage() }
                // Demo mode is set to false explicitly rather than left unchanged, so an empty or
                // failed tree load never leaves demo mode on.
                activity.coreDataAdapter.setDemoMode(false)
            }
        } catch (e: Exception) {
            activity.debug.error("💥 Kritischer Fehler im registrierten User Workflow", e)
            activity.debug.log(1) { exceptionMessage(e) }
        } finally {
            if (1 <= logger.debugLevel) {
                Log.d(logger.tag, "§=== END $tag ===")
            }
        }
    }

    companion object {
        private fun resultTypeMessage(result: Result<TreesLoadResult>): String =
            "📊 Result Type: ${result.javaClass.simpleName}"

        fun foundTreesMessage(trees: List<FamilyTreeInfo>): String =
            "🎯 Gefundene Stammbäume: ${trees.size}"

        fun treeCountMessage(trees: List<FamilyTreeInfo>): String =
            "✅ User hat ${trees.size} Stammbäume - starte Setup"

        fun portraitClickMessage(userId: Int): String =
            "Portrait geklickt - zeige Welcome Message für User-ID: $userId"

        fun exceptionMessage(e: Exception): String =
            "Exception: ${e.javaClass.name}: ${e.message} - kein Demo"

        private fun emptyTreesMessage(): String =
            "Keine Stammbäume — leer lassen (keine Auto-Erstellung)"

        /**
         * Installed by run() as the portrait click handler. The log at level 3 and the toast both
         * use the id captured when the workflow started.
         */
        fun onPortraitClick(activity: MainActivity, userId: Int, v: View) {
            activity.debug.log(3) { portraitClickMessage(userId) }
            activity.showWelcomeMessageToast(userId)
        }
    }
}

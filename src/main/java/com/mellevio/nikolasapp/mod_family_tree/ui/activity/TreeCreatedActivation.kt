/*
 * Activates a freshly created family tree by giving it a root person and switching the screen to
 * it. run first reloads the device user's trees to find the one with newTreeId. It then creates a
 * placeholder root person on the server, points that person's id and creatorId at the
 * server-assigned ID, and stores the ID as the tree's root_person_id. Finally it clears caches and
 * reloads the trees. Server calls run in the calling coroutine, and only view and activity state
 * changes are posted to the UI thread. Failures end the flow with a logged error or a shown
 * message, while cancellation is rethrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.util.Log
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.Language
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keeps no state beyond newTreeId; every read and write goes through helper.
 */
internal class TreeCreatedActivation(
    private val helper: FamilyTreeSelectionHelper,
    private val newTreeId: Int
) {
    suspend fun run() {
        if (1 <= helper.debug.debugLevel) {
            Log.d(helper.debug.tag, "\u00a7=== BEGIN NEW_TREE_ACTIVATION ===")
        }
        try {
        val deviceUserId = helper.coreDataAdapter.getDeviceUserId()
        helper.debug.log(1) { "User ID: $deviceUserId" }
        helper.debug.log(1) { "Loading updated trees..." }
        val result = helper.dataService.getFamilyTreesByUserId(deviceUserId)
        if (result is Result.Success) {
            helper.debug.log(1) { "${result.data.trees.size} trees loaded" }
        } else if (result is Result.Error) {
            helper.debug.error("Error loading trees: ${result.errorCode}")
        }
        // An error result becomes an empty list, so a failed load ends at the same not-found exit
        // as a tree that is absent.
        val newTree = (when (result) {
            is Result.Success -> result.data.trees
            is Result.Error -> emptyList()
        }).firstOrNull { it.tree_id == newTreeId }

        if (newTree == null) {
            helper.debug.error("New tree with ID $newTreeId not found!")
            return
        }

        helper.debug.log(1) { "New tree found: ${newTree.tree_name}" }
        helper.debug.log(1) { "Creating root person..." }

        // id and creatorId stay 0 until the server assigns an ID.
        val root = Person(
            id = 0,
            birthFirstName = helper.activity.getString(R.string.default_root_first_name),
            birthLastName = helper.activity.getString(R.string.default_root_last_name),
            confessionEnum = Confession.UNKNOWN,
            nationalityEnum = Nationality.UNKNOWN,
            motherTongueEnum = Language.UNKNOWN,
            gender = Gender.UNSPECIFIED,
            creatorId = 0
        )

        // The auto-login runs right before createPerson so the device token is refreshed for that
        // request; its result is not checked.
        helper.coreDataAdapter.performAutoLoginFlow(helper.coreDataAdapter.getDeviceId())
        helper.debug.log(1) { "Pre-createPerson: device token refreshed via auto_login" }

        val personResult = helper.dataService.createPerson(root)
        val newId = when (personResult) {
            is Result.Success -> {
                helper.debug.log(1) { "Person created with ID: ${personResult.data}" }
                personResult.data
            }
            is Result.Error -> {
                helper.debug.error("Error creating root person: code=${personResult.errorCode}, http=${personResult.httpCode}")
                null
            }
        }

        // A zero or negative ID also counts as failure, since 0 is the placeholder the root was
        // built with.
        if (newId == null || newId <= 0) {
            helper.debug.error("Invalid person ID")
            return
        }

        // The root person references itself once its ID is known
        helper.dataService.updatePerson(root.copy(id = newId, creatorId = newId))

        // A null tree name is sent as "New Tree". The update result is only logged, so a failed
        // update still continues to the reload below.
        val updateData = hashMapOf<String, Any>("tree_name" to (newTree.tree_name ?: "New Tree"), "root_person_id" to newId)
        val updateResult = helper.dataService.updateFamilyTree(newTreeId, updateData)
        when (updateResult) {
            is Result.Success -> helper.debug.log(1) { "Tree update successful" }
            is Result.Error -> helper.debug.error("Error updating tree")
        }

        // Caches are cleared first so the reload returns the tree with its new root_person_id
        // rather than a cached copy.
        helper.dataService.clearAllCaches()
        val loadResult = helper.dataService.getFamilyTreesByUserId(deviceUserId)
        val trees = when (loadResult) {
            is Result.Success -> loadResult.data.trees
            is Result.Error -> emptyList()
        }
        helper.activity.availableTrees = trees

        // If the reloaded list lacks the tree, for example because the reload failed and gave an
        // empty list, nothing is activated and no message or error appears.
        val activeTree = helper.activity.availableTrees.find { it.tree_id == newTreeId }
        activeTree?.let { tree ->
            helper.dataService.setCurrentTreeId(newTreeId)

            helper.activity.runOnUiThread {
                helper.lastViewedGroupId = null
                helper.activity.activeTreeId = newTreeId
                helper.activity.currentTreeCreatorId = tree.root_person_id
                helper.treeView.setCurrentTree(tree)
                helper.activity.uiHelper.updateToolbarTitle()

                helper.refreshTreeSelectionView(newTreeId)

                // In selection mode the screen leaves the tree list for the members view;
                // otherwise the member list is fully rebuilt in place.
                if (helper.activity.isInTreeSelectionMode) {
                    helper.returnToFamilyMembersView()
                } else {
                    helper.activity.memberHelper.forceCompleteRefresh()
                }
                
                AppMessage.show(helper.activity, helper.activity.getString(R.string.new_family_tree_created_and_activated))
        }
    }
    } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, instead of being caught below
            // and shown as an error message.
            throw e
        } catch (e: Exception) {
            helper.debug.error("Exception in tree activation", e)
            helper.activity.runOnUiThread {
                AppMessage.show(helper.activity, "Error: ${e.message}", true)
            }
        } finally {
            // The END marker is logged in finally, so it also appears after the early returns and
            // after caught exceptions.
            if (1 <= helper.debug.debugLevel) {
                Log.d(helper.debug.tag, "\u00a7=== END NEW_TREE_ACTIVATION ===")
            }
        }
    }
}

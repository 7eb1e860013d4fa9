package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FamilyTreeMemberHelper(private val activity: FamilyTreeActivity) {

    private val debug = DebugLogger(FamilyTreeMemberHelper::class)

    private val dataService get() = activity.dataService
    private val treeView get() = activity.treeView
    private val treeFilterHelper get() = activity.treeFilterHelper

    /**
     * Performs a complete refresh of the tree including data filtering and view updates.
     *
     * @param focusedPersonId The person ID to focus on after refresh (or null)
     * @param centerInView Whether to center the focused person in the view
     */
    private fun performCompleteRefresh(focusedPersonId: Int?, centerInView: Boolean) {
        // Only the synchronous clearing is inside this try. The posted block and the coroutine run
        // after this method has returned, so their exceptions are not caught or logged here.
        try {
            debug.log(2) { "performCompleteRefresh: focusedPersonId=$focusedPersonId, centerInView=$centerInView" }

            // Clear all caches
            treeFilterHelper.clearCache()
            // The view is emptied before the 100 ms delayed reload, so nothing from the old member
            // list or render cache can be drawn with the new data.
            treeView.resetLoadingState()
            treeView.setMembersToShow(emptyList())
            treeView.nodeRenderer?.clearCache()

            // Continue after a short delay
            Handler(Looper.getMainLooper()).postDelayed({

                // Restore focus before loading data
                if (focusedPersonId != null && centerInView) {
                    // When centering, focus is set before the members load. Otherwise focus is
                    // applied only after loading, without moving the view.
                    treeView.setFocusedMember(focusedPersonId)
                }

                // Ensure only long press listener is active
                activity.ensureOnlyLongPressListener()

                // Reload filtered data
                activity.lifecycleScope.launch {
                    // The UI block below runs only after this load has finished, so focus and
                    // kinship are applied to the new member list.
                    activity.dataLoadingHelper.loadFilteredMembers()

                    activity.runOnUiThread {
                        // If not centered, just restore focus without scrolling
                        if (focusedPersonId != null && !centerInView) {
                            debug.log(2) { "Restoring focus on Person $focusedPersonId after refresh" }
                            // Without animation or centering, the current scroll position is kept
                            // and only the highlight moves back to the same person.
                            treeView.setFocusedMember(focusedPersonId, animate = false, centerInView = false)
                        }

                        // Force view update
                        treeView.invalidate()
                        // invalidate only redraws. requestLayout is also needed so the view is
                        // measured again for the new member count.
                        treeView.requestLayout()

                        // Refresh kinship
                        treeView.refreshKinship()
                    }
                }
            }, 100)

        } catch (e: Exception) {
            // Only logged; the user sees no message when the refresh setup fails.
            debug.error("Error in performCompleteRefresh: ${e.message}", e)
        }
    }

    /**
     * Force complete refresh by clearing all tree state and reloading
     */
    fun forceCompleteRefresh() {
        // Get current focus info
        val currentFocusId = treeView.focusedMemberInstance?.personId

        // Use the shared helper function
        performCompleteRefresh(currentFocusId, false) // centerInView = false for force refresh
    }

    /**
     * Show enhanced delete confirmation dialog with person name
     */
    fun showPersonDeleteConfirmDialog(personDisplay: PersonDisplay) {
        try {
            // Create detailed title with name and nickname
            val titleBuilder = StringBuilder()
            // The title reads "First Last", plus " (Nick)" when a birth nickname is present. A
            // blank nickname is left out.
            titleBuilder.append(personDisplay.currentFirstName)
            titleBuilder.append(" ").append(personDisplay.currentLastName)

            // Add nickname if available
            personDisplay.person.birthNickname?.takeIf { it.isNotBlank() }?.let { nickname ->
                titleBuilder.append(" (").append(nickname).append(")")
            }

            val detailedTitle = titleBuilder.toString()

            // The negative button has no listener, so it just closes the dialog. Only the positive
            // button starts the soft delete.
            MaterialAlertDialogBuilder(activity)
                .setTitle(detailedTitle)
                .setMessage(activity.getString(R.string.delete_person_confirmation))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.btn_delete) { _, _ ->
                    performPersonDelete(personDisplay)
                }
                .show()

        } catch (e: Exception) {
            debug.error("Error showing delete dialog: ${e.message}", e)
            // The user gets a generic error here, while a failing permanent-delete dialog (below)
            // is only logged.
            AppMessage.show(activity, activity.getString(R.string.error_generic))
        }
    }

    /**
     * Show confirmation dialog for permanent deletion
     */
    fun showPermanentDeleteConfirmDialog(personDisplay: PersonDisplay) {
        try {
            // The full name is passed as a format argument into the message resource.
            val fullName = "${personDisplay.currentFirstName} ${personDisplay.currentLastName}"

            MaterialAlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.menu_delete_permanently))
                .setMessage(activity.getString(R.string.dialog_permanent_delete_message, fullName))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.btn_delete) { _, _ ->
                    performPermanentDelete(personDisplay)
                }
                .show()

        } catch (e: Exception) {
            debug.error("Error showing permanent delete dialog: ${e.message}", e)
        }
    }

    /**
     * Perform permanent person deletion
     */
    private fun performPermanentDelete(personDisplay: PersonDisplay) {
        // Launch coroutine to perform permanent deletion
        activity.lifecycleScope.launch {
            try {
                debug.log(1) { "Permanently deleting person: ${personDisplay.id}" }

                val result = dataService.permanentDeletePerson(personDisplay.id)

                // The result handling touches views and shows messages, so it is moved to the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    when (result) {
                        is Result.Success -> {
                            debug.log(1) { "Person permanently deleted" }
                            AppMessage.show(activity, activity.getString(R.string.person_permanently_deleted))
                            // The refresh keeps the id of whichever member is focused at this
                            // moment.
                            forceCompleteRefresh()
                        }
                        is Result.Error -> {
                            debug.error("Permanent delete failed: ${result.errorCode}")

                            // Show specific error message based on the error code
                            val errorMessage = when (result.errorCode) {
                                "error_person_has_relationships" -> {
                                    activity.getString(R.string.error_person_has_relationships)
                                }
                                else -> {
                                    activity.getString(R.string.error_delete_failed)
                                }
                            }

                            AppMessage.show(activity, errorMessage, true)
                        }
                    }
                }

            } catch (e: Exception) {
                debug.error("Exception during permanent delete: ${e.message}", e)
                // Exceptions from the data call and from the result handling both end here with
                // the same user-facing message.
                withContext(Dispatchers.Main) {
                    AppMessage.show(activity, activity.getString(R.string.error_delete_failed), true)
                }
            }
        }
    }

    /**
     * Perform the actual person deletion
     */
    private fun performPersonDelete(personDisplay: PersonDisplay) {
        // Launch coroutine to perform the soft deletion
        activity.lifecycleScope.launch {
            try {
                debug.log(1) { "Deleting person: ${personDisplay.id}" }

                // A soft delete moves the person to trash. performPersonRestore undoes it.
                val result = dataService.softDeletePerson(personDisplay.id)

                withContext(Dispatchers.Main) {
                    when (result) {
                        is Result.Success -> {
                            debug.log(1) { "Person successfully moved to trash" }
                            AppMessage.show(activity, activity.getString(R.string.person_deleted_success))
                            forceCompleteRefresh()
                        }
                        is Result.Error -> {
                            debug.error("Delete failed: ${result.errorCode}")

                            // Show specific error message based on the error code
                            val errorMessage = when (result.errorCode) {
                                "error_person_has_relationships" -> {
                                    activity.getString(R.string.error_person_has_relationships)
                                }
                                "error_person_already_deleted" -> {
                                    activity.getString(R.string.error_person_already_deleted)
                                }
                                else -> {
                                    activity.getString(R.string.error_delete_failed)
                                }
                            }

                            AppMessage.show(activity, errorMessage, true)
                        }
                    }
                }

            } catch (e: Exception) {
                debug.error("Exception during delete: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    AppMessage.show(activity, activity.getString(R.string.error_delete_failed), true)
                }
            }
        }
    }

    /**
     * Find the best alternative person for focus when the current focus becomes unconnected
     * Priority: 1) Active partner of current person, 2) Partners from the person's other relationships,
     * 3) Parents, 4) Children of the person's relationships, 5) Any other connected person
     */
    fun findBestConnectedFocusAlternative(
        currentFocusedPerson: PersonDisplay?,
        allPersons: List<PersonDisplay>,
        relationships: List<Relationship>
    ): PersonDisplay? {
        // With no current focus, the search goes straight to the tree-wide fallback.
        if (currentFocusedPerson == null) {
            // No current focus, find any connected person
            return findAnyConnectedPerson(allPersons, relationships)
        }
        // Relationships are searched by the original id when there is one. For example, a display
        // entry with id 42 and originalPersonId 7 is looked up as 7.
        val currentPersonId =
            currentFocusedPerson.originalPersonId ?: currentFocusedPerson.id
        // Priority 1: Try to find the person's active partner
        val activeRel = currentFocusedPerson.activeRelationship
        if (activeRel != null) {
            val partnerId = activeRel.getPartnerId(currentPersonId)
            val partner = allPersons.find { partnerId != null && it.id == partnerId }
            if (partner != null && !isPersonUnconnected(partner, relationships)) {
                return partner
            }
        }
        // Priority 2: Try any partner with another relationship
        val otherRelationships = relationships.filter {
            // This also matches the active relationship from priority 1, so that partner gets a
            // second check here that also matches on originalPersonId.
            it.person1Id == currentPersonId || it.person2Id == currentPersonId
        }
        // The first connected partner in relationship-list order is returned.
        for (relationship in otherRelationships) {
            val partnerId = relationship.getPartnerId(currentPersonId)
            val partner = allPersons.find { it.id == partnerId || it.originalPersonId == partnerId }
            if (partner != null && !isPersonUnconnected(partner, relationships)) {
                return partner
            }
        }
        // Priority 3: Try the parents from the person's parents' relationship
        val parentRShipId = currentFocusedPerson.person.parentsRShipId
        if (parentRShipId != null) {
            // If the parents' relationship is not in the given list, priority 3 is skipped
            // entirely.
            val parentRel = relationships.find { it.id == parentRShipId }
            if (parentRel != null) {
                // Try the parents
                val parent1 = allPersons.find { it.id == parentRel.person1Id || it.originalPersonId == parentRel.person1Id }
                if (parent1 != null && !isPersonUnconnected(parent1, relationships)) {
                    return parent1
                }
                val parent2 = allPersons.find { it.id == parentRel.person2Id || it.originalPersonId == parentRel.person2Id }
                if (parent2 != null && !isPersonUnconnected(parent2, relationships)) {
                    return parent2
                }
            }
        }
        // Priority 4: Try persons whose parents' relationship is one of this person's relationships
        val siblingRels = relationships.filter {
            it.person1Id == currentPersonId || it.person2Id == currentPersonId
        }
        val siblingRelIds = siblingRels.map { rel -> rel.id }
        val siblings = allPersons.filter { person ->
            person.person.parentsRShipId != null &&
            siblingRelIds.contains(person.person.parentsRShipId)
        }
        // Every candidate has a non-null parentsRShipId, which already counts as connected. So
        // this returns the first such child in allPersons order, if there is one.
        val connectedSibling = siblings.find { !isPersonUnconnected(it, relationships) }
        if (connectedSibling != null) {
            return connectedSibling
        }
        // Priority 5: Fall back to any connected person
        return findAnyConnectedPerson(allPersons, relationships)
    }
    
    /**
     * Find any connected person in the tree as final fallback
     * Priority: 1) Creator, 2) Any other connected person
     */
    fun findAnyConnectedPerson(
        allPersons: List<PersonDisplay>,
        relationships: List<Relationship>
    ): PersonDisplay? {
        // Priority 1: Try the creator
        val creator = allPersons.find { person ->
            val creatorId = person.creatorId
            (creatorId != null && person.id == creatorId) ||
            (person.originalPersonId != null && person.originalPersonId == creatorId)
        }
        // The creator is returned without a connection check; isPersonUnconnected also always
        // treats the creator as connected.
        if (creator != null) {
            return creator
        }
        // Priority 2: Find any other connected person
        return allPersons.find { !isPersonUnconnected(it, relationships) }
    }
    
    /**
     * Helper function to determine if a person is unconnected from the tree.
     * A person is considered connected if they have:
     * 1. Any relationship (as partner/parent/child), OR
     * 2. A parentsRShipId (meaning they're connected via their parents' relationship), OR
     * 3. Is the creator (always considered connected)
     * @param person The person to check.
     * @param relationships The list of all relationships to check membership.
     * @return True if the person is not part of any connected relationship structure, false otherwise.
     */
    fun isPersonUnconnected(person: PersonDisplay, relationships: List<Relationship>): Boolean {
        // A person matches a relationship through either the display id or originalPersonId.
        val personId = person.id
        val originalPersonId = person.originalPersonId
        // 1. Check if they have any relationship
        val hasRelationship = relationships.any {
            it.person1Id == personId || it.person2Id == personId ||
            (originalPersonId != null && (it.person1Id == originalPersonId || it.person2Id == originalPersonId))
        }
        // 2. Check if they have parentsRShipId (connected via parents' relationship)
        val hasParentsRShipId = person.person.parentsRShipId != null
        // 3. Check if they are the creator
        val creatorId = person.creatorId
        // If creatorId is null, the second comparison can never be true, because a non-null
        // originalPersonId never equals null.
        val isCreator = (creatorId != null && personId == creatorId) ||
                       (originalPersonId != null && originalPersonId == creatorId)

        // A person is unconnected if they have NO relationship AND NO parentsRShipId AND are NOT the creator
        return !hasRelationship && !hasParentsRShipId && !isCreator
    }
    
    /**
     * Restore a soft-deleted person
     */
    fun performPersonRestore(personDisplay: PersonDisplay) {
        // Launch coroutine to perform the restore operation
        activity.lifecycleScope.launch {
            try {
                debug.log(1) { "Restoring person: ${personDisplay.id}" }

                // Restore reports every error code with the same message and then refreshes only
                // on success.
                val result = dataService.restorePerson(personDisplay.id)

                withContext(Dispatchers.Main) {
                    when (result) {
                        is Result.Success -> {
                            debug.log(1) { "Person successfully restored" }
                            AppMessage.show(activity, activity.getString(R.string.person_restored_success))
                            forceCompleteRefresh()
                        }
                        is Result.Error -> {
                            debug.error("Restore failed: ${result.errorCode}")
                            AppMessage.show(activity, activity.getString(R.string.error_person_restore_failed), true)
                        }
                    }
                }

            } catch (e: Exception) {
                debug.error("Exception during restore: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    AppMessage.show(activity, activity.getString(R.string.error_person_restore_failed), true)
                }
            }
        }
    }
}

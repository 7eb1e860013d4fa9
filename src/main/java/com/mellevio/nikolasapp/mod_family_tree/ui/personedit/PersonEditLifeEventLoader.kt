/*
 * Fetches a registered person's life events from the data service and publishes them into Compose
 * state holders. The same list goes into both the working and the original state, so the two start
 * out equal. A loading flag is raised before the fetch and cleared in every outcome.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent

/**
 * Loads life events for a registered person (called after the person is saved
 * and their ID is assigned).
 */
internal suspend fun loadLifeEventsAfterRegistration(
    debugLogger: DebugLogger,
    famTreeDataService: FamilyTreeDataService,
    isRegistered: MutableState<Boolean>,
    currentMemberId: MutableIntState,
    isLoadingLifeEvents: MutableState<Boolean>,
    lifeEvents: MutableState<List<PersonLifeEvent>>,
    originalLifeEvents: MutableState<List<PersonLifeEvent>>
) {
    // Returns before touching any state when the person is not registered or the ID is 0 or below.
    if (!isRegistered.value || currentMemberId.intValue <= 0) return

    debugLogger.log(1) {
        "Post-registration: loading life events for personId=${currentMemberId.intValue}"
    }

    isLoadingLifeEvents.value = true

    try {
        val result = famTreeDataService.getLifeEventsForPerson(currentMemberId.intValue)
        if (result is Result.Success) {
            val events = result.data
            // Put them in both lists
            lifeEvents.value = events
            // A result that is not Success leaves both lists as they were, with no log entry.
            originalLifeEvents.value = events

            debugLogger.log(2) {
                "Post-reg: Loaded ${lifeEvents.value.size} life events"
            }
        }
    } catch (e: Exception) {
        debugLogger.error("Post-reg: Error loading life events", e)
    } finally {
        // Runs after success, a non-Success result or a caught exception, so the flag never stays
        // raised.
        isLoadingLifeEvents.value = false
    }
}

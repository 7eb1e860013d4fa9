/*
 * Fetches a person's life events for the edit screen and publishes them through Compose
 * MutableState. It first checks for a new member or a non-positive id, then sets the loading flag
 * and calls getLifeEventsForPerson. A success is copied into both lists, and the flag is cleared
 * in finally.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent as LifeEvent

internal class PersonEditLifeEventsLoader(
    private val isNewMember: Boolean,
    private val memberId: Int,
    private val service: FamilyTreeDataService,
    private val logger: DebugLogger,
    private val isLoadingLifeEvents: MutableState<Boolean>,
    private val lifeEvents: MutableState<List<LifeEvent>>,
    private val originalLifeEvents: MutableState<List<LifeEvent>>
) {
    suspend fun load() {
        // With memberId 0, this returns at once and isLoadingLifeEvents is never set to true.
        if (isNewMember || memberId <= 0) {
            return
        }

        isLoadingLifeEvents.value = true
        try {
            when (val result = service.getLifeEventsForPerson(memberId)) {
                is Result.Success -> {
                    lifeEvents.value = result.data
                    originalLifeEvents.value = result.data
                    logger.log(2) { "📅 Loaded ${lifeEvents.value.size} life events" }
                }
                else -> {}
            }
        } catch (exception: Exception) {
            // Exceptions are logged and swallowed, so callers of load() never see them.
            logger.error("Error loading life events", exception)
        } finally {
            isLoadingLifeEvents.value = false
        }
    }
}

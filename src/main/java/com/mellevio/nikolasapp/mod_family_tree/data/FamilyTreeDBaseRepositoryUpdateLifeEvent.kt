/*
 * Sends one edited life event to the backend and returns the server's copy of it, mapped back to a
 * PersonLifeEvent. Each instance is built with the repository and the event and is invoked once.
 * It relies on the repository's apiService, debug logger, errorParser and mapLifeEventDtoToModel.
 * Timeouts and unknown hosts become fixed error codes. Other exceptions are logged and returned as
 * error_unexpected, while coroutine cancellation is rethrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.UpdateLifeEventRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal class FamilyTreeDBaseRepositoryUpdateLifeEvent(
    private val repository: FamilyTreeDBaseRepository,
    private val event: PersonLifeEvent
) {
    suspend operator fun invoke(): Result<PersonLifeEvent> {
        return try {
            repository.debug.log(2) { getUpdateStartMessage(event) }
            val request = UpdateLifeEventRequest(
                id = event.id,
                relationship_id = event.relationshipId,
                event_type = event.eventType.name,
                title = event.title,
                event_date = event.eventDate?.toString(),
                event_date_precision = event.eventDatePrecision.name.lowercase(),
                event_date_modifier = event.eventDateModifier.name,
                event_date_range_end = event.eventDateRangeEnd?.toString(),
                event_date_range_end_precision = event.eventDateRangeEndPrecision.name.lowercase(),
                place = event.place,
                country = event.country,
                address = event.address,
                description = event.description,
                sort_order = event.sortOrder
            )
            val response = repository.apiService.updateLifeEvent(request)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // A 2xx reply that says success but carries no life_event still counts as a
                // failure and yields the server's error_code, or error_unknown, with the HTTP
                // status.
                if (body.success && body.life_event != null) {
                    val mapped = repository.mapLifeEventDtoToModel(body.life_event)
                    repository.debug.log(1) { getUpdatedMessage() }
                    Result.Success(mapped)
                } else {
                    Result.Error(body.error_code ?: "error_unknown", response.code())
                }
            } else {
                // Replies that are not 2xx, or have no body, are turned into a Result by
                // errorParser.
                repository.errorParser.parseErrorResponse(response)
            }
        } catch (e: SocketTimeoutException) {
            Result.Error("error_network_timeout")
        } catch (e: UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            // Catching Exception would otherwise swallow cancellation and report it as
            // error_unexpected.
            if (e is CancellationException) throw e
            repository.debug.error("updateLifeEvent failed", e)
            Result.Error("error_unexpected")
        }
    }

    companion object {
        fun getUpdateStartMessage(event: PersonLifeEvent): String = "📅 Aktualisiere LifeEvent ${event.id}"
        fun getUpdatedMessage(): String = "✅ LifeEvent aktualisiert"
    }
}

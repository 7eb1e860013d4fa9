/*
 * Builds a CreateLifeEventRequest from one PersonLifeEvent, sends it through the repository's
 * apiService, and maps the reply to a Result<Int> that holds the new life event id. The repository
 * supplies the API service, the debug logger and the error parser, and the instance keeps the
 * event, so every create() call sends the same request again. Failures come back as Result.Error
 * string codes instead of exceptions; coroutine cancellation is the one case that is rethrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.CreateLifeEventRequest
import com.mellevio.nikolasapp.mod_core.model.CreateLifeEventResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Erstellt ein Life Event über den Netzwerk-Endpoint und mappt
 * die Antwort auf Result<Int>.
 */
internal class LifeEventCreation(
    private val repository: FamilyTreeDBaseRepository,
    private val event: PersonLifeEvent,
) {

    /**
     * Führt den API-Call aus und wandelt das Ergebnis in ein Result<Int> um.
     */
    suspend fun create(): Result<Int> {
        return try {
            repository.debug.log(2) { describeLifeEventStart(event) }
            // Enum fields are sent by their constant names; only the two precision fields are
            // lowercased (a constant named DAY goes out as "day"), while eventType and the date
            // modifier keep their case. Dates are sent via toString() and stay null when absent.
            val request = CreateLifeEventRequest(
                person_id = event.personId,
                creator_id = event.creatorId,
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

            val response = repository.apiService.createLifeEvent(request)
            // Body nur bei erfolgreicher HTTP-Antwort auswerten
            val body = if (response.isSuccessful) response.body() else null

            // A null body covers both a non-2xx status and a 2xx reply without a body, and both go
            // to the error parser.
            if (body != null) {
                val lifeEventId = body.life_event_id

                // Success needs both the flag and a non-null id; success=true with a null id falls
                // into the else branch and becomes error_unknown unless the server set an
                // error_code.
                if (body.success && lifeEventId != null) {
                    repository.debug.log(1) { describeLifeEventCreated(body) }
                    Result.Success(lifeEventId)
                } else {
                    val errorCode = body.error_code ?: "error_unknown"
                    // The HTTP status is kept next to the server code, so a 200 reply with
                    // success=false carries 200.
                    val parsedError = Result.Error(errorCode, response.code())
                    parsedError
                }
            } else {
                val parsedError =
                    repository.errorParser.parseErrorResponse<CreateLifeEventResponse>(response)
                parsedError
            }

        } catch (e: SocketTimeoutException) {
            // The two network cases must be caught before the general Exception clause, which
            // would otherwise take them.
            val timeoutError = Result.Error("error_network_timeout")
            timeoutError
        } catch (e: UnknownHostException) {
            val unavailableError = Result.Error("error_network_unavailable")
            unavailableError
        } catch (e: Exception) {
            // CancellationException is an Exception subclass, so without this rethrow a cancelled
            // coroutine would be reported as error_unexpected instead of ending.
            if (e is CancellationException) throw e
            repository.debug.error("createLifeEvent failed", e)
            val genericError = Result.Error("error_unexpected")
            genericError
        }
    }

    internal companion object {
        private fun describeLifeEventStart(event: PersonLifeEvent): String {
            return "📅 Erstelle LifeEvent für Person ${event.personId}"
        }

        private fun describeLifeEventCreated(response: CreateLifeEventResponse): String {
            return "✅ LifeEvent erstellt mit ID: ${response.life_event_id}"
        }
    }
}

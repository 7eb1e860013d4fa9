/*
 * Loads all life events of a person from the server and returns them as a Result, passing each DTO
 * through mapLifeEventDtoToModel. A successful body with success set and a life_events list yields
 * Result.Success. A failing body yields its error code with the HTTP status, and a non-successful
 * response or missing body goes to errorParser.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal fun loadingLifeEventsMessage(personId: Int) = "📅 Lade LifeEvents für Person $personId"
internal fun lifeEventsLoadedMessage(events: ArrayList<PersonLifeEvent>) = "✅ ${events.size} LifeEvents geladen"

/**
 * Q: Was macht diese Funktion?
 * A: Lädt alle Lebensereignisse einer Person vom Server
 */
suspend fun FamilyTreeDBaseRepository.getLifeEvents(personId: Int): Result<List<PersonLifeEvent>> {
    return try {
        debug.log(2) { loadingLifeEventsMessage(personId) }

        val response = apiService.getLifeEventsForPerson(personId)

        if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()!!

            if (apiResponse.success && apiResponse.life_events != null) {
                val events = apiResponse.life_events.map { mapLifeEventDtoToModel(it) }

                debug.log(1) { lifeEventsLoadedMessage(ArrayList(events)) }

                Result.Success(events)
            } else {
                Result.Error(apiResponse.error_code ?: "error_unknown", response.code()
                )
            }
        } else {
            return errorParser.parseErrorResponse(response)
        }

    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")

    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")

    } catch (e: Exception) {
        // Cancellation is rethrown so it propagates to the caller instead of being reported as
        // error_unexpected; every other exception is logged and mapped to that code.
        if (e is CancellationException) throw e
        debug.error("getLifeEvents failed", e)
        Result.Error("error_unexpected")
    }
}

/*
 * Fetches every death event of a family tree from the API and builds a map from person id to a
 * parsed death date and its precision. A failed HTTP status or an empty body goes to the error
 * parser. A body marked unsuccessful, or one without events, becomes an error with the server's
 * error code and the HTTP status. Timeouts and unknown hosts map to fixed network error keys, and
 * other exceptions are logged as unexpected.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException

/**
 * Lädt Todesdaten für alle Personen im Stammbaum
 */
suspend fun FamilyTreeDBaseRepository.loadDeathEventsForTree(creatorId: Int): Result<Map<Int, Pair<LocalDate?, DatePrecision>>> {
    return try {
        debug.log(2) {"\uD83D\uDCC5 Batch-Load DEATH events for tree " + creatorId }

        val response = apiService.getDeathEventsForTree(creatorId)

        if(!(response.isSuccessful)) {
            return errorParser.parseErrorResponse(response)
        }

        val responseBody = response.body()
        if(responseBody == null) return errorParser.parseErrorResponse(response)
        // A response with a successful HTTP status can still report success=false, so both flags
        // are checked before the loop reads death_events.
        if (!responseBody.success || responseBody.death_events == null) {
            return Result.Error(responseBody.error_code ?: "error_unknown", response.code())
        }

        val deathEvents = mutableMapOf<Int, Pair<LocalDate?, DatePrecision>>()

        for (dto in responseBody.death_events) {
            debug.log(1) {
                "DEBUG DTO: person_id=${dto.person_id}, " +
                        "event_date=${dto.event_date}, " +
                        "precision_raw='${dto.event_date_precision}'"
            }

            // Unparsable dates are stored as null
            val eventDate = dto.event_date?.let {
                try {
                    java.time.LocalDate.parse(it)
                } catch (e: Exception) {
                    null
                }
            }

            // The precision is parsed on its own, so a valid precision is kept even when the date
            // itself becomes null.
            val precision = parseDatePrecision(dto.event_date_precision)

            debug.log(1) {
                "DEBUG PARSED: person_id=${dto.person_id}, " +
                        "date=$eventDate, " +
                        "precision=$precision"
            }

            // If two DTOs share a person_id, the later one overwrites the earlier, so each person
            // has at most one entry.
            deathEvents[dto.person_id] = Pair(eventDate, precision)
        }

        debug.log(1) {deathEvents.size.toString() + " DEATH events loaded for tree" }
        // toMap copies the entries into a read-only map, so callers cannot change the map filled
        // here.
        Result.Success(deathEvents.toMap())

    } catch (_: java.net.SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (_: java.net.UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Coroutine cancellation is rethrown so that a cancelled job is not turned into an error
        // result.
        if (e is CancellationException) throw e
        debug.error("getDeathEventsForTree failed",e)
        Result.Error("error_unexpected")
    }
}

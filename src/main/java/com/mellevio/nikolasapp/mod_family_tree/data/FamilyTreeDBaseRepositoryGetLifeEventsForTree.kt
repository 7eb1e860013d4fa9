/*
 * Fetches every life event of one tree in a single API call and turns the reply into a Result: on
 * success it returns the events mapped to model objects, otherwise it returns an error code. The
 * private helpers above build the log texts, and they are called only inside the lambdas passed to
 * debug.log.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

private fun batchLoadMessage(creatorId: Int): String =
    "📅 Batch-Load ALL life events for tree $creatorId"

private fun loadedCountMessage(events: List<PersonLifeEvent>): String =
    "✅ ${events.size} life events loaded for tree"

/**
 * Ruft alle LifeEvents für einen Family-Tree ab
 *
 * Zurückgegeben wird die **flache** [List] für alle Personen eines Trees.
 *
 * @return [Result.Success] mit Liste aller LifeEvents, [Result.Error] bei Fehler
 */
internal suspend fun FamilyTreeDBaseRepository.getLifeEventsForTree(creatorId: Int): Result<List<PersonLifeEvent>> {
    return try {
        debug.log(2) { batchLoadMessage(creatorId) }

        val response = apiService.getLifeEventsForTree(creatorId)
        val body = response.body()

        if (response.isSuccessful && body != null) {
            // A successful HTTP reply can still fail. If the success flag is false or life_events
            // is null, the body's error_code is used, or "error_unknown" when it is missing, and
            // it is paired with the HTTP status.
            if (body.success && body.life_events != null) {
                val events = body.life_events.map { dto -> mapLifeEventDtoToModel(dto) }

                debug.log(1) { loadedCountMessage(events) }
                Result.Success(events)
            } else {
                val errorCode = body.error_code ?: "error_unknown"
                Result.Error(errorCode, response.code())
            }
        } else {
            // A non-2xx status or a missing body is handed to errorParser to produce the Result.
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // CancellationException is rethrown so that coroutine cancellation is not turned into
        // "error_unexpected". The timeout and unknown-host cases are caught earlier because catch
        // clauses are checked in order.
        if (e is CancellationException) throw e
        debug.error("getLifeEventsForTree failed", e)
        Result.Error("error_unexpected")
    }
}

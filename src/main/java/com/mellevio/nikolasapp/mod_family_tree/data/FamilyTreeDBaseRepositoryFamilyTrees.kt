package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.FamilyTreeListResponse
import com.mellevio.nikolasapp.mod_core.model.TreesLoadResult
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 📊 LOG HELPER FUNCTIONS
 */
internal fun loadingTreesMessage(userId: Int) = "🌳 Lade Stammbaeume fuer User: $userId"
internal fun loadedTreesMessage(response: FamilyTreeListResponse) = "✅ ${response.trees?.size} Stammbaeume geladen"


/**
 * Lädt die Stammbäume eines Users vom Server.
 */
suspend fun FamilyTreeDBaseRepository.getFamilyTreesByUserId(userId: Int): Result<TreesLoadResult> {
    // Network catches come before the generic one, which would otherwise absorb them.
    return try {
        // S0: Log API call start
        debug.log(2) { loadingTreesMessage(userId) }

        // S1: API call
        val response = apiService.getFamilyTreesByUserId(userId)

        // S2: Process response
        if (response.isSuccessful && response.body() != null) {
            // Relies on the non-null body() check above.
            val apiResponse = response.body()!!

            // Success needs both the flag and non-null trees. Missing incomplete-tree lists become
            // empty lists, so callers never get null there.
            if (apiResponse.success && apiResponse.trees != null) {
                // S3: Log bei Erfolg
                debug.log(1) { loadedTreesMessage(apiResponse) }

                // S4: Gib erfolgreiches Ergebnis zurück
                Result.Success(
                    data = TreesLoadResult(
                        trees = apiResponse.trees,
                        incompleteTreeIds = apiResponse.incomplete_tree_ids ?: emptyList(),
                        incompleteTrees = apiResponse.incomplete_trees ?: emptyList()  //Incomplete trees mitgeben
                    )
                )
            } else {
                // API meldet Fehler im Response
                Result.Error(apiResponse.error_code ?: "error_unknown", response.code()
                )
            }
        } else {
            // Server-Antwort ist nicht erfolgreich
              return errorParser.parseErrorResponse(response)
        }

    } catch (e: SocketTimeoutException) {
        // Timeout (Server antwortet nicht rechtzeitig)
        Result.Error("error_network_timeout")

    } catch (e: UnknownHostException) {
        // Kein Internet / Server nicht erreichbar
        Result.Error("error_network_unavailable")

    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Only unexpected failures are logged here. Timeouts and unknown hosts return their key
        // without a log entry.
        debug.error("API call failed", e)
        // The exception message is dropped, so callers always get this fixed key.
        Result.Error("error_unexpected")
    }
}

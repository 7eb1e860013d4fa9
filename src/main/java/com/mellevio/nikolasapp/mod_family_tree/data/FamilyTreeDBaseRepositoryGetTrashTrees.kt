/*
 * Loads a user's trashed family trees from the API and converts each returned entry into a
 * FamilyTreeInfo wrapped in a Result. A null userId short-circuits to an empty success without any
 * request. Server rejections, HTTP failures and network exceptions each map to an error key, while
 * coroutine cancellation is passed on.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Lädt alle gelöschten Stammbäume (Papierkorb) für einen Benutzer.
 *
 * @param userId ID des Benutzers
 *
 * @return Result.Success<List<FamilyTreeInfo>> - Liste gelöschter Stammbäume
 * @return Result.Error bei Fehlern
 */
suspend fun FamilyTreeDBaseRepository.fetchTrashTrees(userId: Int?): Result<List<FamilyTreeInfo>> {
    if (userId == null) {
        debug.warn { "⚠️ getTrashTrees: userId ist null" }
        // A null userId means an empty trash, not an error, so callers always get a list.
        return Result.Success(emptyList())
    } else {
        return try {
            debug.log(2) { "🗑️ Lade Papierkorb für User $userId" }
            val response = this.apiService.getTrashTrees(userId)
            if (response.isSuccessful && response.body() != null) {
                // The !! relies on the non-null body check one line above.
                val apiResponse = response.body()!!
                if (apiResponse.success) {
                    // A missing trees list becomes an empty list. Fields the DTO does not carry
                    // are filled with null, 0 or false, and a missing root_person_id becomes 0.
                    val trashTrees = apiResponse.trees?.map { dto ->
                        FamilyTreeInfo(
                            dto.tree_id, null, 0,
                            dto.root_person_id ?: 0, null,
                            dto.tree_name, null, null,
                            dto.deleted_at, false
                        )
                    } ?: emptyList()
                    debug.log(1) { "✅ ${trashTrees.size} Stammbäume im Papierkorb" }
                    Result.Success(trashTrees)
                } else {
                    debug.warn { "❌ Server-Fehler: ${apiResponse.error_code}" }
                    // Returns the server's error_code, or "error_unknown" when it is absent,
                    // together with the HTTP status from response.code().
                    Result.Error(apiResponse.error_code ?: "error_unknown", response.code())
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: SocketTimeoutException) {
            debug.warn { "⏱️ Timeout" }
            Result.Error("error_network_timeout")
        } catch (e: UnknownHostException) {
            debug.warn { "🌐 Kein Netzwerk" }
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            // Rethrows cancellation so that a cancelled coroutine is not turned into an
            // "error_unexpected" result.
            if (e is CancellationException) throw e
            debug.error("getTrashTrees fehlgeschlagen", e)
            Result.Error("error_unexpected")
        }
    }
}

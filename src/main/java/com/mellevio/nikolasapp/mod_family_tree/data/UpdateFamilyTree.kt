/*
 * Builds an UpdateFamilyTreeRequest from a loosely typed map, sends it through the repository's
 * apiService, and on a reported success clears the device user's tree cache. Failures become
 * Result.Error in layers: the backend's error_code with the HTTP status, errorParser for non-2xx
 * or empty replies, and fixed codes for timeouts, unknown hosts and other exceptions, with
 * coroutine cancellation rethrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.UpdateFamilyTreeRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Update family tree metadata.
 *
 * Calls the API and, on success, invalidates the tree cache of the device user.
 *
 * @param treeData Map with optional keys: `tree_id`, `tree_name`,
 *                 `root_person_id`, `language_tag`, `history`.
 * @return [Result.Success] if the update was applied, [Result.Error] with code otherwise.
 */
suspend fun updateFamilyTree(
    repository: FamilyTreeDBaseRepository,
    treeData: HashMap<String, Any?>
): Result<Boolean> {
    return try {
        repository.debug.log(2) { updatingTreeMessage() }

        // Each key is read with a safe cast, so a missing key or a value of another type becomes
        // null; tree_id instead falls back to 0, e.g. a Long 5L or the String "5" under tree_id
        // yields 0.
        val request = UpdateFamilyTreeRequest(
            tree_id = treeData["tree_id"] as? Int ?: 0,
            tree_name = treeData["tree_name"] as? String,
            root_person_id = treeData["root_person_id"] as? Int,
            language_tag = treeData["language_tag"] as? String,
            history = treeData["history"] as? String
        )

        val response = repository.apiService.updateFamilyTree(request)
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            if (body.success) {
                repository.debug.log(1) { successMessage() }
                // Invalidation runs only after the backend confirms success, so a rejected or
                // failed update leaves the cached trees untouched.
                repository.cacheRepository.invalidateTreeCacheForUser(repository.coreDataAdapter.getDeviceUserId())
                return Result.Success(true)
            } else {
                val errorCode = body.error_code ?: "error_unknown"
                return Result.Error(errorCode, response.code())
            }
        }

        return repository.errorParser.parseErrorResponse(response)

    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Without this rethrow, a cancelled coroutine would be caught as an ordinary Exception and
        // turned into error_unexpected.
        if (e is CancellationException) throw e
        repository.debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}

private fun updatingTreeMessage(): String = "\u00f0\u0178\u201d\u201e Aktualisiere Stammbaum"
private fun successMessage(): String = "\u00e2\u0153\u2026 Stammbaum erfolgreich aktualisiert"

/*
 * Creates a family tree on the server from a loosely typed map and yields the new tree id.
 * Invoking the instance reads each field with safe casts and sends a CreateFamilyTreeRequest
 * through the repository's apiService. On success it clears the creator's tree cache. The reply,
 * or any thrown exception, is then mapped to Success or to an Error code. The companion only
 * builds log texts.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.CreateFamilyTreeRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class CreateFamilyTreeBody(
    private val repository: FamilyTreeDBaseRepository,
    private val treeData: HashMap<String, Any>
) {
    suspend operator fun invoke(): Result<Int> {
        return try {
            repository.debug.log(2) { describeTreeCreationStart() }

            // Safe casts treat a value of the wrong type as absent. For example, is_import stored
            // as the string "true" reads as false, and a missing uniq_id stays null.
            val isImport = treeData["is_import"] as? Boolean ?: false
            val uniqId = treeData["uniq_id"] as? String
            repository.debug.log(1) { describeCreateTreeDebug(uniqId, isImport) }

            // The creator id uses user_id first, then creator_id, then 0. A map with user_id 7 and
            // creator_id 9 sends 7, and a Long or String id is skipped because only Int casts
            // succeed. A missing tree_name is sent as "".
            val request = CreateFamilyTreeRequest(
                tree_name = treeData["tree_name"] as? String ?: "",
                root_person_id = treeData["root_person_id"] as? Int,
                creator_id = treeData["user_id"] as? Int ?: treeData["creator_id"] as? Int ?: 0,
                language_tag = treeData["language_tag"] as? String,
                is_import = isImport,
                uniq_id = uniqId,
                history = treeData["history"] as? String
            )

            val response = repository.apiService.createFamilyTree(request)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                if (data.success) {
                    repository.debug.log(1) { describeTreeCreated() }
                    // The cache is cleared for request.creator_id, which is the resolved value and
                    // may be 0. This happens before tree_id is checked.
                    repository.cacheRepository.invalidateTreeCacheForUser(request.creator_id)

                    // A success reply without a tree_id throws here. The generic catch below logs
                    // the exception and returns error_unexpected, and the cache has already been
                    // cleared by that point.
                    val treeId = data.tree_id
                        ?: throw IllegalStateException("API returned success but no tree_id")

                    repository.debug.log(1) { describeNewTreeId(treeId) }

                    return Result.Success(treeId)
                }
                // Successful HTTP call, but the server reported an error
                return Result.Error(data.error_code ?: "error_unknown", response.code())
            }

            // Non-successful statuses and null bodies are turned into a Result by the errorParser.
            repository.errorParser.parseErrorResponse(response)
        } catch (e: SocketTimeoutException) {
            Result.Error("error_network_timeout")
        } catch (e: UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of returning
            // error_unexpected.
            if (e is CancellationException) throw e
            repository.debug.error("API call failed", e)
            Result.Error("error_unexpected")
        }
    }

    companion object {
        fun describeTreeCreationStart(): String {
            return "\u00f0\u0178\u0152\u00b1 Erstelle neuen Stammbaum"
        }

        /**
         * A missing uniq_id appears in the log as "null".
         */
        fun describeCreateTreeDebug(uniqId: String?, isImport: Boolean): String {
            return "\uD83D\uDD0D DEBUG createFamilyTree: is_import = $isImport, uniq_id = $uniqId"
        }

        fun describeTreeCreated(): String {
            return "\u00e2\u0153\u2026 Stammbaum erfolgreich erstellt"
        }

        fun describeNewTreeId(treeId: Int): String {
            return "\u2705 Neuer Stammbaum ID: $treeId"
        }
    }
}

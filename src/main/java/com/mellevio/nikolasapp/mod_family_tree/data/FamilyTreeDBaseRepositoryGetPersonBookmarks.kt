/*
 * Loads all person bookmarks for the current user and returns the DTO list unchanged, with no
 * mapping. It follows the same order as the other repository calls: check the HTTP status and
 * body, then the success flag, then map exceptions to fixed error codes. The private message
 * helpers are used only for debug output.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarksResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

private fun loadingBookmarksMessage(): String = "🔖 Lade Merkpunkte"

private fun bookmarksLoadedMessage(response: PersonBookmarksResponse): String =
    "✅ ${response.bookmarks.size} Merkpunkte geladen"

private fun bookmarksErrorMessage(response: PersonBookmarksResponse): String =
    "❌ Merkpunkte: success=false, code=${response.errorCode}"

/**
 * peek() reads the error body without consuming it, so errorParser can still read the full body
 * afterwards. Only the first 200 characters appear in the log.
 */
private fun httpErrorMessage(response: Response<PersonBookmarksResponse>): String =
    "❌ Merkpunkte: HTTP ${response.code()}, body=${response.errorBody()?.source()?.peek()?.readUtf8()?.take(200)}"

/**
 * Alle Merkpunkte abrufen
 */
internal suspend fun FamilyTreeDBaseRepository.getPersonBookmarks(): Result<List<PersonBookmarkDto>> {
    return try {
        debug.log(2) { loadingBookmarksMessage() }

        val response = apiService.getPersonBookmarks()
        val body = response.body()

        if (response.isSuccessful && body != null) {
            if (body.success) {
                debug.log(2) { bookmarksLoadedMessage(body) }
                Result.Success(body.bookmarks)
            } else {
                debug.log(2) { bookmarksErrorMessage(body) }
                // When the server reports success=false, errorCode falls back to "error_unknown",
                // and the HTTP status is kept alongside it.
                Result.Error(body.errorCode ?: "error_unknown", response.code())
            }
        } else {
            debug.log(2) { httpErrorMessage(response) }
            // The log call runs before parsing, and because it only peeks, parseErrorResponse
            // still receives an unread error body.
            errorParser.parseErrorResponse(response)
        }
    } catch (e: SocketTimeoutException) {
        Result.Error("error_network_timeout")
    } catch (e: UnknownHostException) {
        Result.Error("error_network_unavailable")
    } catch (e: Exception) {
        // Cancellation must propagate out of the coroutine. Every other unexpected exception is
        // logged and reported as "error_unexpected".
        if (e is CancellationException) throw e
        debug.error("API call failed", e)
        Result.Error("error_unexpected")
    }
}

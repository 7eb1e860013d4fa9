/*
 * Deletes a person's avatar on the backend and reports the outcome as a Boolean Result. An avatar
 * that is already absent counts as deleted, whether the backend says so through error_not_found or
 * through an HTTP 404. Other outcomes go to body error keys, the shared error parser, or a
 * catch-all fallback.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * FamilyTreeDBaseRepositoryDeleteAvatar.kt
 *
 * Löscht Avatar einer Person im Backend.
 */

suspend fun FamilyTreeDBaseRepository.deleteAvatar(personId: Int): Result<Boolean> {
    return try {
        debug.log(3) {
            "\uD83D\uDDBC\uFE0F Lösche Avatar für Person $personId"
        }

        val response = apiService.deleteAvatar(personId)
        // The code is read once here because both the body error branch and the HTTP-level 404
        // check need it.
        val responseCode = response.code()

        val body = response.body()
        if (response.isSuccessful && body != null) {
            if (body.success) {
                debug.log(2) { "✅ Avatar gelöscht" }
                Result.Success(true)
            } else {
                // error_not_found bedeutet: Avatar war sowieso nicht vorhanden → TRUE
                if (body.error_code == "error_not_found") {
                    debug.log(3) { "ℹ️ Kein Avatar vorhanden" }
                    Result.Success(true)
                } else {
                    Result.Error(body.error_code ?: "error_unknown", responseCode)
                }
            }
        } else {
            // 404 direkt als Erfolg behandeln
            if (responseCode == 404) Result.Success(true)
            else errorParser.parseErrorResponse(response)
        }

    } catch (e: Exception) {
        debug.error("deleteAvatar fehlgeschlagen", e)
        // Any exception ends as Success(false) rather than Error, so callers see a failed deletion
        // without an error key.
        Result.Success(false)
    }
}

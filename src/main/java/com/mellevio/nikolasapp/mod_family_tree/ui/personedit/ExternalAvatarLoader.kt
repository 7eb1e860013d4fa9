/*
 * Decides from Compose state holders whether to fetch a remote image, then writes the decoded
 * bitmap or an error message back into those holders. The suspend function checks avatarUrl and
 * bitmap, then does one of three things: starts a download in the caller's lifecycle scope, clears
 * the external state when the URL is empty, or only logs. The loading flag is raised before the
 * download starts and lowered in a finally block, so it stays true only while the fetch runs. The
 * private builders below produce the log strings, passed in lambdas to debugLogger.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads an external avatar URL when [avatarUrl] is non-empty and there is no
 * in-memory [bitmap].
 *
 *   - When avatarUrl empty: clear external state, reset flags
 *   - When conditions met (non-empty URL, no local bitmap, valid URL): set loading,
 *     fetch via lifecycleScope (IO dispatcher), decode, set externalBitmap or error
 *   - Else: log conditions-not-met for diagnostic
 *
 * Parameter [reloadExternalAvatar] is only read for logging and is not mutated here.
 */
suspend fun runExternalAvatarEffect(
    lifecycleScope: androidx.lifecycle.LifecycleCoroutineScope,
    debugLogger: DebugLogger,
    avatarUrl: androidx.compose.runtime.MutableState<String>,
    bitmap: androidx.compose.runtime.MutableState<Bitmap?>,
    reloadExternalAvatar: androidx.compose.runtime.MutableState<Int>,
    isLoadingExternalAvatar: androidx.compose.runtime.MutableState<Boolean>,
    externalAvatarError: androidx.compose.runtime.MutableState<String?>,
    externalBitmap: androidx.compose.runtime.MutableState<Bitmap?>
) {
    debugLogger.log(1) { launchedEffectMessage(avatarUrl, bitmap, reloadExternalAvatar) }
    // A local bitmap blocks the fetch. The URL validity check runs only after the cheaper checks
    // pass.
    if (avatarUrl.value.isNotEmpty() && bitmap.value == null && isValidImageUrl(avatarUrl.value)) {
        debugLogger.log(1) { conditionsMetMessage() }
        isLoadingExternalAvatar.value = true
        externalAvatarError.value = null
        debugLogger.log(2) { loadingAvatarMessage(avatarUrl) }
        // The function returns as soon as the coroutine is launched, so the bitmap or error
        // arrives later. avatarUrl.value is read again inside the IO block, so the URL fetched is
        // whatever the state holds when that block runs.
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    val url = URL(avatarUrl.value)
                    val connection = url.openConnection()
                    // Both timeouts are in milliseconds: 10 s to connect and 10 s for a blocking
                    // read.
                    connection.connectTimeout = 10000
                    connection.readTimeout = 10000
                    val inputStream = connection.getInputStream()
                    // use closes the stream even if decoding throws. decodeStream returns null for
                    // bytes it cannot decode, which is handled below.
                    inputStream.use { BitmapFactory.decodeStream(it) }
                }
                if (result != null) {
                    externalBitmap.value = result
                    debugLogger.log(2) { externalAvatarLoadedMessage(result) }
                } else {
                    externalAvatarError.value = "Could not decode image from URL"
                    debugLogger.log(1) { decodeFailureMessage() }
                }
            } catch (e: Exception) {
                // This catches a malformed URL, a timeout or an I/O failure, and stores the
                // exception's message, or a fallback when it has none.
                externalAvatarError.value = e.message ?: "Unknown error"
                debugLogger.error("Error loading external avatar", e)
            } finally {
                // Runs after success, a null decode or an exception, so the flag always ends
                // false.
                isLoadingExternalAvatar.value = false
            }
        }
    } else if (avatarUrl.value.isEmpty()) {
        debugLogger.log(2) { emptyUrlMessage() }
        // Only the external state is reset here. The local bitmap is left as it is.
        externalBitmap.value = null
        externalAvatarError.value = null
        isLoadingExternalAvatar.value = false
    } else {
        // For example, a non-empty URL while bitmap already holds a portrait ends up here, and
        // externalBitmap is left untouched.
        debugLogger.log(1) { conditionsNotMetMessage(avatarUrl, bitmap) }
    }
}

private fun launchedEffectMessage(
    avatarUrl: androidx.compose.runtime.MutableState<String>,
    bitmap: androidx.compose.runtime.MutableState<Bitmap?>,
    reloadExternalAvatar: androidx.compose.runtime.MutableState<Int>
) = "🔍 LaunchedEffect triggered - URL: ${avatarUrl.value}, bitmap: ${bitmap.value != null}, reload: ${reloadExternalAvatar.value}"

private fun conditionsMetMessage() = "✅ Conditions met - loading external avatar"

private fun loadingAvatarMessage(avatarUrl: androidx.compose.runtime.MutableState<String>) =
    "🌐 Loading external avatar from URL: ${avatarUrl.value}"

private fun externalAvatarLoadedMessage(result: Bitmap) =
    "✅ External avatar loaded: ${result.width}x${result.height}"

private fun decodeFailureMessage() = "⚠️ Failed to decode external avatar"

private fun emptyUrlMessage() = "🔍 URL is empty - clearing external avatar"

/**
 * Calls isValidImageUrl again so the log shows which of the three checks failed.
 */
private fun conditionsNotMetMessage(
    avatarUrl: androidx.compose.runtime.MutableState<String>,
    bitmap: androidx.compose.runtime.MutableState<Bitmap?>
) = "⚠️ Conditions NOT met - URL: '${avatarUrl.value}', bitmap==null: ${bitmap.value == null}, isValid: ${isValidImageUrl(avatarUrl.value)}"

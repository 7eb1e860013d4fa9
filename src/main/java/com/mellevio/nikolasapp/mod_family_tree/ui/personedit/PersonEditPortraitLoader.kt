package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import android.content.Context
import android.graphics.Bitmap
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter

/**
 * Loads the person's portrait from [MediaDataAdapter] for [memberId] and updates
 * [bitmap] + [hadImageBeforeEdit].
 *
 * Side-effecting: writes state via [bitmap].value and [hadImageBeforeEdit].value.
 */
suspend fun loadPersonPortrait(
    debugLogger: DebugLogger,
    context: Context,
    memberId: Int,
    bitmap: androidx.compose.runtime.MutableState<Bitmap?>,
    hadImageBeforeEdit: androidx.compose.runtime.MutableState<Boolean>
) {
    debugLogger.log(3) { portraitLoadingMessage(memberId) }
    val mediaAdapter = MediaDataAdapter.getInstance(context)
    bitmap.value = mediaAdapter.loadImage(memberId, "avatar")
    // Records whether a stored portrait existed when editing began. It is false when loadImage
    // returns null, meaning no "avatar" image for this ID.
    hadImageBeforeEdit.value = bitmap.value != null
}

private fun portraitLoadingMessage(id: Int) = "🖼️ Loading portrait for ID=$id"

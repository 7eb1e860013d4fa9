/*
 * Runs the supplied ZIP loader on a picked URI while the loading flag is set, then passes the
 * loaded count to finishAvatarLoad.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.net.Uri

import androidx.compose.runtime.MutableState

internal suspend fun photoZipPicked(
    avatarLoading: MutableState<Boolean>,
    loadAvatarsFromPhotoZip: suspend (Uri) -> Int,
    uri: Uri,
    finishAvatarLoad: (Int) -> Unit
) {
    avatarLoading.value = true
    val loaded = loadAvatarsFromPhotoZip(uri)
    avatarLoading.value = false
    finishAvatarLoad(loaded)
}

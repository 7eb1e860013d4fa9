/*
 * Loads avatars from URLs first and opens the photo ZIP picker only when none loaded. The loading
 * flag stays set while the URL load runs.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadAvatarsUrlFirst(
    context: android.content.Context,
    avatarLoading: MutableState<Boolean>,
    photoZipPickerLauncher: ActivityResultLauncher<Array<String>>,
    finishAvatarLoad: (Int) -> Unit
) {
    avatarLoading.value = true
    // The URL load runs on the IO dispatcher.
    val urlLoaded = withContext(Dispatchers.IO) {
        loadAvatarsUrlsForLoaded(context)
    }
    // The flag is cleared before either branch, so it is already off when the picker opens or the
    // result is handed on.
    avatarLoading.value = false
    if (urlLoaded > 0) {
        finishAvatarLoad(urlLoaded)
    } else {
        // Nothing could be loaded from URLs, let the user pick a photo ZIP instead
        photoZipPickerLauncher.launch(arrayOf("*/*"))
    }
}

/*
 * Loads avatars from the URLs held in ImportCache, applies the cached crops and returns how many
 * loaded; loadAvatarsUrlFirst calls it on the IO dispatcher.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache

internal fun loadAvatarsUrlsForLoaded(context: android.content.Context): Int {
    val helper = ImageImportHelper(context)
    val result = helper.loadAvatarsByUrl(
        ImportCache.getInstance().getAvatarUrls(),
        ImportCache.getInstance().avatarCrops
    )
    return result.loadedCount
}

/*
 * Loads avatars from the URLs held in ImportCache with the cached crops and returns how many
 * loaded, just as loadAvatarsUrlsForLoaded does.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache

internal fun loadAvatarsUrlsForStatistics(context: android.content.Context): Int {
    val helper = ImageImportHelper(context)
    val result = helper.loadAvatarsByUrl(
        ImportCache.getInstance().getAvatarUrls(),
        ImportCache.getInstance().avatarCrops
    )
    return result.loadedCount
}

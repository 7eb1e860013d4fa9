/*
 * Handles a gallery image picked for scanning. It decodes a code from the image off the main
 * thread, then either passes the text to the activity's scan handling and reveals the resulting
 * shop, or tells the user nothing was readable.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost.revealScannedShop
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun galleryScanPicked(
    activity: SpendingActivity,
    uri: Uri,
    level: MutableState<SpendingActivity.Level>,
    isLoading: MutableState<Boolean>,
    entries: MutableState<List<TimelineEntryDto>>,
    pending: MutableIntState,
    entriesHaveMore: MutableState<Boolean>,
    shops: MutableState<List<ShopDto>>,
    shopsFailed: MutableState<Boolean>,
    entryTab: MutableIntState,
    myLocation: MutableState<Location?>,
    nearbyLoading: MutableState<Boolean>,
    nearbyShops: MutableState<List<ShopDto>>,
    nearbyHasMore: MutableState<Boolean>,
    articlesState: MutableState<ArticlesUiState>,
    lastLoadedQuery: MutableState<String?>,
) {
    // Decoding runs on the IO dispatcher. Execution resumes on the caller's context, so the state
    // updates below happen there.
    val scanned = withContext(Dispatchers.IO) { decodeScanImage(activity, uri) }
    if (scanned != null) {
        // The lambda gives handleScanResult a way to reload the gallery with these same state
        // holders. Whether and when it runs is decided there.
        val outcome = activity.handleScanResult(scanned) {
            reloadGallery(
                level, activity, isLoading, entries, pending, entriesHaveMore,
                shops, shopsFailed, entryTab, myLocation,
                nearbyLoading, nearbyShops, nearbyHasMore, articlesState, lastLoadedQuery,
            )
        }
        revealScannedShop(level, entryTab, nearbyShops, outcome)
    } else {
        // A null result only logs and shows a message; no state is changed.
        activity.debug.error("Kein QR im gewählten Bild gefunden")
        AppMessage.show(activity, activity.getString(R.string.error_receipt_qr_unreadable))
    }
}

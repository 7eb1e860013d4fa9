/*
 * Stores a picked bitmap for a shop by forwarding to SpendingHost.storeImage with the screen's
 * state holders.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost.storeImage

/**
 * target.first is the shop and target.second the string, both passed just before the bitmap. The
 * state holders follow storeImage's order, which differs from this parameter list.
 */
internal suspend fun imagePickerStore(
    target: Pair<ShopDto, String>,
    bitmap: Bitmap,
    activity: SpendingActivity,
    isSettingPosition: MutableState<ShopDto?>,
    shops: MutableState<List<ShopDto>>,
    shopsFailed: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    level: MutableState<SpendingActivity.Level>,
    entries: MutableState<List<TimelineEntryDto>>,
    pending: MutableIntState,
    entriesHaveMore: MutableState<Boolean>,
) = storeImage(
    activity, isSettingPosition, shops, shopsFailed, isLoading, level, entries, pending,
    entriesHaveMore, target.first, target.second, bitmap,
)

/*
 * Hands removal of the shop media chosen by mediaType to SpendingActivity.removeImage, passing the
 * caller's state holders so any write it makes reaches the caller.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import androidx.compose.runtime.MutableIntState

internal suspend fun removeImageAction(dto: ShopDto, mediaType: String, activity: SpendingActivity, isSettingPosition: MutableState<ShopDto?>, shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<SpendingActivity.Level>, entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>) {
    // Unlike the period actions, no rate period state is passed here.
    SpendingActivity.removeImage(activity, isSettingPosition, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, dto, mediaType)
}

package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import z2.w0_2

/**
 * mediaType is passed through as given, after dto; no ratePeriods here, so the state list matches
 * storeRateAction.
 */
internal suspend fun removeImageAction(dto: ShopDto, mediaType: String, activity: SpendingActivity, isSettingPosition: MutableState<Any?>, shops: MutableState<Any?>, shopsFailed: MutableState<Any?>, isLoading: MutableState<Any?>, level: MutableState<Any?>, entries: MutableState<Any?>, pending: w0_2, entriesHaveMore: MutableState<Any?>) {
    SpendingActivity.removeImage(activity, isSettingPosition, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, dto, mediaType)
}

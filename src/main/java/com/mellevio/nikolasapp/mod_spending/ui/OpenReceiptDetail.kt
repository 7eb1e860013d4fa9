package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.ReceiptDto
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.Level
import kotlinx.coroutines.CoroutineScope

// Loads the full receipt detail; if that fails, the detail opens with the list row's receipt
// and a load-failed message is shown.
internal suspend fun CoroutineScope.openReceiptDetail(
    activity: SpendingActivity, receipt: ReceiptDto, current: Level,
    level: MutableState<Level>
) {
    // Both branches cast current to Level.Receipts, so calling this from any other level throws
    // ClassCastException.
    when (val result = activity.dataAdapter.getReceiptDetail(receipt.id)) {
        is Result.Success -> level.value =
            Level.Detail(result.data, current as Level.Receipts)

        is Result.Error -> {
            // The list row's receipt stands in, so the detail still opens when loading fails.
            level.value = Level.Detail(receipt, current as Level.Receipts)
            AppMessage.show(activity, activity.getString(R.string.spending_load_failed))
        }
    }
}

/*
 * Sets a shopping item's checked flag, then fetches the shop list again. shoppingChange receives
 * the working flag and the item-list state along with the request lambda.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost.loadShops
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost.shoppingChange
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.shoppingCheckHandler(
    activity: SpendingActivity, item: ShoppingItemDto, checked: Boolean,
    shoppingWorking: MutableState<Boolean>, shoppingItems: MutableState<List<ShoppingItemDto>?>,
    shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>,
    isLoading: MutableState<Boolean>
) {
    shoppingChange(activity, shoppingWorking, shoppingItems) {
        shoppingCheckRequest(activity, item, checked)
    }
    // Runs only after shoppingChange returns, with refresh = true and the shops, failure and
    // loading states passed to loadShops.
    loadShops(activity, shops, shopsFailed, isLoading, refresh = true)
}

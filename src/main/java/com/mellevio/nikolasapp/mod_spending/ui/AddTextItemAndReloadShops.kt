/*
 * Adds a typed item to the shopping list, then reloads the shops.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto

internal suspend fun addTextItemAndReloadShops(
    activity: SpendingActivity,
    text: String,
    shoppingWorking: MutableState<Boolean>,
    shoppingItems: MutableState<List<ShoppingItemDto>?>,
    shops: MutableState<List<ShopDto>>,
    shopsFailed: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
) {
    // The add call is handed to shoppingChange as a lambda, together with the working flag and the
    // item list state.
    SpendingActivity.SpendingHost.shoppingChange(activity, shoppingWorking, shoppingItems) { addShoppingItemFromText(activity, text) }
    // This runs only once shoppingChange has returned, and passes true as the last flag.
    SpendingActivity.SpendingHost.loadShops(activity, shops, shopsFailed, isLoading, true)
}

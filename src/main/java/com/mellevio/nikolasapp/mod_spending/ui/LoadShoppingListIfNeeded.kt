/*
 * Reloads the shopping list each time the level becomes ShoppingList, handing getShoppingList as
 * the request to SpendingActivity.shoppingChange together with the working flag and the item
 * state.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto

/** Einkaufsliste neu laden, sobald sie angezeigt wird. */
@Suppress("ComposableNaming")
@Composable
internal fun loadShoppingListIfNeeded(
    activity: SpendingActivity,
    level: MutableState<SpendingActivity.Level>,
    shoppingItems: MutableState<List<ShoppingItemDto>?>,
    shoppingWorking: MutableState<Boolean>,
) {
    LaunchedEffect(level.value) {
        if (level.value is SpendingActivity.Level.ShoppingList) {
            // Clears the old items first, so stale items from an earlier visit are not shown while
            // the list loads.
            shoppingItems.value = null
            SpendingActivity.shoppingChange(activity, shoppingWorking, shoppingItems) {
                activity.dataAdapter.getShoppingList()
            }
        }
    }
}

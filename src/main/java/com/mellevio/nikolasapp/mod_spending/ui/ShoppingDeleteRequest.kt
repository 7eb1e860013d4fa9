/*
 * Asks the data adapter to delete the item by id and returns its Result carrying a shopping item
 * list.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto
import com.mellevio.nikolasapp.mod_core.util.Result

internal suspend fun shoppingDeleteRequest(
    activity: SpendingActivity, item: ShoppingItemDto
): Result<List<ShoppingItemDto>> = activity.dataAdapter.deleteShoppingItem(item.id)

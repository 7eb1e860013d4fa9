/*
 * Sends the item's id and checked value to the data adapter, returning its Result with a shopping
 * item list.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto
import com.mellevio.nikolasapp.mod_core.util.Result

internal suspend fun shoppingCheckRequest(
    activity: SpendingActivity, item: ShoppingItemDto, checked: Boolean
): Result<List<ShoppingItemDto>> = activity.dataAdapter.checkShoppingItem(item.id, checked)

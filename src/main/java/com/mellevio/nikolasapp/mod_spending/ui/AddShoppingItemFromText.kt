/*
 * Adds a shopping item from free text, passing only the text to the data adapter and returning its
 * result.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto
import com.mellevio.nikolasapp.mod_core.util.Result

internal suspend fun addShoppingItemFromText(
    activity: SpendingActivity,
    text: String,
): Result<List<ShoppingItemDto>> = activity.dataAdapter.addShoppingItem(text)

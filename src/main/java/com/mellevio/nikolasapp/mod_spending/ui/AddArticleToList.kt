/*
 * Turns a chosen article into a shopping-list entry through the activity's data adapter.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import com.mellevio.nikolasapp.mod_core.model.ArticleDto
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto
import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Passes display name, name and merchant id in that order, and returns the adapter's result as is.
 */
internal suspend fun addArticleToList(
    activity: SpendingActivity,
    article: ArticleDto,
): Result<List<ShoppingItemDto>> =
    activity.dataAdapter.addShoppingItem(article.displayName, article.name, article.merchantId)

/*
 * Runs the add through shoppingChange, then shows a confirmation and forces a shop reload, in that
 * order, so an exception from the add skips both later steps.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.ArticleDto
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto
import com.mellevio.nikolasapp.mod_core.util.AppMessage

/**
 * Adds a picked article to the shopping list, confirms it to the user and
 * reloads the shops.
 */
internal suspend fun SpendingActivity.addToListShopping(
    article: ArticleDto, shoppingWorking: MutableState<Boolean>,
    shoppingItems: MutableState<List<ShoppingItemDto>?>,
    shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
) {
    // The trailing lambda does the actual addArticleToList call, while shoppingChange is given the
    // working flag and the item list that go with it.
    SpendingActivity.shoppingChange(
        this, working = shoppingWorking, items = shoppingItems,
    ) { addArticleToList(this, article) }
    // The message is shown only after the suspend call above has returned.
    AppMessage.show(this@addToListShopping, getString(R.string.spending_shopping_added))
    // refresh = true is passed together with the shop list, error flag and loading flag that
    // loadShops updates.
    SpendingActivity.loadShops(this, shops, shopsFailed, isLoading, refresh = true)
}

/*
 * Lists shops as cards in a lazy column, after any items the caller supplies, with an optional
 * total-balance card and a load-more button. shopCount is the only local state: it limits how many
 * of the given shops are composed. The load-more button first raises it within the loaded list;
 * once every shop is visible it moves it 25 past the list size and calls onLoadMore, so shops
 * appended later appear without another tap. ShopCard draws each shop with ShopEmblem and
 * SpendingFormat, and TotalBalanceCard sums the shown balances in one currency.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.util.pluralString
import java.util.Locale

/**
 * Shop list screen. Shops are shown as cards, 25 at a time, with a trailing load-more item that
 * reveals more cards or asks for more data. [contentTop] items always come first; with
 * [showShops] false nothing else is added.
 */
@Composable
fun SpendingShopsScreen(
    shops: List<ShopDto>,
    loading: Boolean,
    emptyText: String,
    showTotalBalance: Boolean,
    locale: Locale,
    onShopClick: (ShopDto) -> Unit,
    modifier: Modifier = Modifier,
    contentTop: (LazyListScope.() -> Unit)? = null,
    showShops: Boolean = true,
    moreAvailable: Boolean = false,
    onLoadMore: () -> Unit = {},
) {
    val spacing = dimensionResource(R.dimen.spacing_normal)
    // Number of shops shown; kept when the list changes so loaded shops stay in place.
    var shopCount by remember { mutableIntStateOf(25) }
    // A centered spinner fills the screen only when loading, with no shops and no contentTop.
    if (loading && shops.isEmpty() && contentTop == null) {
        // The full-screen spinner replaces the whole list, and the return skips the LazyColumn.
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(spacing),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.m3_spacing_small)),
    ) {
        // contentTop runs first in this LazyListScope, so its items come before everything else,
        // even when there are no shops.
        contentTop?.invoke(this)
        // With showShops false only the contentTop items remain: no spinner, empty text, total
        // card or load-more button.
        if (!showShops) return@LazyColumn
        // This is reached with no shops when contentTop is set or loading is false; it adds one
        // item, a spinner while loading and emptyText otherwise.
        if (shops.isEmpty()) {
            item {
                if (loading) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else {
                    Text(
                        text = emptyText,
                        modifier = Modifier.fillMaxWidth().padding(vertical = spacing),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            return@LazyColumn
        }
        // The total covers all shops, not just the visible ones; it is hidden unless positive.
        val sum = shops.sumOf { it.balance }
        // Negative balances lower the sum: balances of 100, -20 and 0 give 80, so the card shows
        // 80.
        if (showTotalBalance && sum > 0.0) {
            item { TotalBalanceCard(shops, sum, locale) }
        }
        // take returns the whole list when shopCount exceeds its size. Shop ids must be distinct,
        // because a lazy list rejects duplicate keys.
        items(shops.take(shopCount), key = { it.id }) { shop ->
            ShopCard(shop, locale, onClick = { onShopClick(shop) })
        }
        // A load-more item follows while some shops are still hidden, or while more can be asked.
        if (shopCount < shops.size || moreAvailable) {
            item {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    TextButton(onClick = {
                        // Show the next 25 shops first; ask for more only once all are visible.
                        if (shopCount < shops.size) {
                            // With 60 shops, taps raise shopCount from 25 to 50, then to 60, since
                            // minOf caps it at the list size.
                            shopCount = minOf(shops.size, shopCount + 25)
                        } else {
                            // With 60 shops all visible, shopCount becomes 85, so up to 25 newly
                            // loaded shops show at once. If nothing new arrives and moreAvailable
                            // is false, shopCount exceeds the size and the button disappears.
                            shopCount = shops.size + 25
                            onLoadMore()
                        }
                    }) {
                        Text(text = stringResource(R.string.spending_show_more))
                    }
                }
            }
        }
    }
}

/**
 * One clickable shop card: the emblem on the left, the name and optional detail lines in the
 * middle, and the amounts on the right. Each detail line has its own condition.
 */
@Composable
internal fun ShopCard(shop: ShopDto, locale: Locale, onClick: () -> Unit) {
    val spacing = dimensionResource(R.dimen.spacing_normal)
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Row(
            modifier = Modifier.padding(start = 8.dp, top = spacing, end = spacing, bottom = spacing),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // mapIcon sets the icon type and is also passed as the token; with a blank or null
            // mapIcon, or an id of 0 or less, the emblem shows the first letter of displayName.
            ShopEmblem(shop.id, shopIconType(shop.mapIcon), shop.mapIcon, shop.displayName)
            // The weight gives the name column all the width left after the emblem and the amounts
            // column.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = shop.displayName,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall,
                )
                // With an action end date, the text shows the percentage and the date in tertiary;
                // without one, only the percentage in primary.
                if (shop.givesDiscount) {
                    val discountText = if (shop.actionUntil != null) {
                        stringResource(
                            R.string.spending_shop_action,
                            SpendingFormat.percentage(shop.discountPct, locale),
                            SpendingFormat.date(shop.actionUntil, locale),
                        )
                    } else {
                        stringResource(R.string.spending_shop_discount, SpendingFormat.percentage(shop.discountPct, locale))
                    }
                    Text(
                        text = discountText,
                        color = if (shop.actionUntil != null) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The date comes first and the percentage second, the reverse of spending_shop_action.
                if (shop.nextPct != null && shop.nextFrom != null) {
                    // The upcoming-action line needs both nextPct and nextFrom and does not depend
                    // on givesDiscount.
                    Text(
                        text = stringResource(
                            R.string.spending_shop_action_upcoming,
                            SpendingFormat.date(shop.nextFrom, locale),
                            SpendingFormat.percentage(shop.nextPct, locale),
                        ),
                        color = MaterialTheme.colorScheme.tertiary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The distance line appears only when distanceM is set; the value fills the
                // string's argument.
                shop.distanceM?.let { distance ->
                    Text(
                        text = stringResource(R.string.spending_distance_m, distance),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // An extra note marks shops for which shoppingMarked is true.
                if (shop.shoppingMarked) {
                    Text(
                        text = stringResource(R.string.spending_shop_on_list),
                        color = MaterialTheme.colorScheme.tertiary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // Turnover is always shown; the balance only for discount-giving shops. Weighted as well,
            // so it no longer takes the width before the name column gets its share.
            Column(modifier = Modifier.weight(1f, fill = false), horizontalAlignment = Alignment.End) {
                Text(
                    text = stringResource(
                        R.string.spending_shop_turnover,
                        SpendingFormat.amount(shop.turnover, shop.currency, locale),
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                if (shop.givesDiscount) {
                    Text(
                        text = stringResource(
                            R.string.spending_balance_with_amount,
                            SpendingFormat.amount(shop.balance, shop.currency, locale),
                        ),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
    }
}

/**
 * The whole sum uses the currency of the first shop with a positive balance. The card is only
 * added when the sum is above 0, which means at least one balance is positive, so the "RSD"
 * fallback is not reached from SpendingShopsScreen.
 */
@Composable
private fun TotalBalanceCard(shops: List<ShopDto>, sum: Double, locale: Locale) {
    val currency = shops.firstOrNull { it.balance > 0.0 }?.currency ?: "RSD"
    // Only positive balances are counted, so with balances of 100, -20 and 0 the total reads 80
    // while count is 1.
    val count = shops.count { it.balance > 0.0 }
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_normal)),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = stringResource(R.string.spending_balance_total),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = SpendingFormat.amount(sum, currency, locale),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = pluralString(
                    count,
                    R.string.spending_balance_total_hint_one,
                    R.string.spending_balance_total_hint_few,
                    R.string.spending_balance_total_hint_many,
                    count,
                ),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

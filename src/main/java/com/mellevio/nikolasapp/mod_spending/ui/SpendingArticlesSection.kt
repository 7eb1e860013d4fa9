/*
 * Adds the articles block to a lazy list that the caller owns, and takes all its data from one
 * ArticlesUiState. Each user action goes back out through a callback, and the block keeps no state
 * of its own. The title, the filter chips and the search field are always added. After them comes
 * exactly one of three endings: a loading spinner, an empty message, or the article rows with an
 * optional show-more button. Each article row is drawn by ArticleItem, which turns a tap on the
 * card and a tap on its add button into two separate callbacks.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.ArticleDto
import com.mellevio.nikolasapp.mod_core.util.pluralString
import java.util.Locale

/**
 * The articles of the last days as list items: a title, the filter chips ("all" or "discount"),
 * the search field, then the articles with a show-more button, or a message when none came.
 */
internal fun LazyListScope.articlesSection(
    state: ArticlesUiState,
    locale: Locale,
    onFilterChange: (String) -> Unit,
    onQueryChange: (String) -> Unit,
    onArticleClick: (ArticleDto) -> Unit,
    onAddToList: (ArticleDto) -> Unit,
    onLoadMore: () -> Unit,
) {
    // These keys share one key space with every other item in the caller's list, and Compose
    // rejects duplicate keys, so no other section may use the same strings.
    item(key = "articles_title") {
        // The day count is passed twice: the first argument chooses the plural form and the second
        // fills the number into it. With windowDays 5, the form for 5 is chosen and "5" is written
        // into it.
        Text(
            text = pluralString(
                state.windowDays,
                R.string.spending_articles_title_one,
                R.string.spending_articles_title_few,
                R.string.spending_articles_title_many,
                state.windowDays,
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
        )
    }
    item(key = "articles_filter") {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The chip state comes from an exact string match. If state.filter holds any value
            // other than "all" or "discount", neither chip is shown as selected.
            FilterChip(
                selected = state.filter == "all",
                onClick = { onFilterChange("all") },
                label = { Text(stringResource(R.string.spending_filter_all)) },
            )
            FilterChip(
                selected = state.filter == "discount",
                onClick = { onFilterChange("discount") },
                label = { Text(stringResource(R.string.spending_filter_discount)) },
            )
        }
    }
    item(key = "articles_search") {
        // The field shows only state.query, so typed text appears only after the caller writes it
        // back into the state through onQueryChange.
        OutlinedTextField(
            value = state.query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.spending_search_hint)) },
            trailingIcon = if (state.isLoading && state.articles.isNotEmpty()) {
                { CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp) }
            } else {
                null
            },
            singleLine = true,
        )
    }
    // While the first page loads, a spinner stands in for the list.
    if (state.isLoading && state.articles.isEmpty()) {
        item(key = "articles_loading") {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        // Returning here ends the whole section, so no empty message, article rows or show-more
        // button are added while the first page loads.
        return
    }
    // This point is reached only when no load is running, because a running load with no articles
    // has already returned above.
    if (state.articles.isEmpty()) {
        item(key = "articles_empty") {
            Text(
                text = if (state.query.isNotBlank()) {
                    stringResource(R.string.spending_articles_none_match)
                } else {
                    pluralString(
                        state.windowDays,
                        R.string.spending_articles_empty_one,
                        R.string.spending_articles_empty_few,
                        R.string.spending_articles_empty_many,
                        state.windowDays,
                    )
                },
                modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.spacing_normal)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        return
    }
    // Keys are built from article ids, so the ids in state.articles must be unique. Stable keys
    // also let rows keep their place when a new page is appended.
    items(state.articles, key = { "article_${it.id}" }) { article ->
        ArticleItem(article, locale, onClick = { onArticleClick(article) }, onAdd = { onAddToList(article) })
    }
    if (state.hasMore) {
        item(key = "articles_more") {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The button is disabled while a load runs, so a page that is already being
                // requested cannot be requested a second time.
                TextButton(onClick = onLoadMore, enabled = !state.isLoading) {
                    Text(stringResource(R.string.spending_show_more))
                }
            }
        }
    }
}

/**
 * One article: the shop's emblem, the name, the shop and date, the price, and a button that puts
 * the article on the shopping list. Tapping the card opens the shop.
 */
@Composable
private fun ArticleItem(article: ArticleDto, locale: Locale, onClick: () -> Unit, onAdd: () -> Unit) {
    // The whole card reacts to taps and calls onClick. The add button further along handles its
    // own taps.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Row(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ShopEmblem(article.merchantId, article.iconType, article.iconRef, article.merchantDisplayName, size = 40.dp)
            // The text column takes the width that the emblem, price and button leave over, so
            // long names wrap instead of pushing the price off the card.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = article.displayName.ifBlank { article.name },
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = article.merchantDisplayName + " · " + SpendingFormat.dateTime(article.sdcTime, locale),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The discount line is shown only for articles whose shop gives a discount.
                if (article.givesDiscount) {
                    Text(
                        text = stringResource(R.string.spending_shop_discount, SpendingFormat.percentage(article.discountPct, locale)),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            Text(
                text = SpendingFormat.amount(article.unitPrice, article.currency, locale),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The icon button has its own click handler, which takes the tap, so a tap on it calls
            // onAdd and does not also open the article through the card.
            IconButton(onClick = onAdd) {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = stringResource(R.string.spending_shopping_add_article),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

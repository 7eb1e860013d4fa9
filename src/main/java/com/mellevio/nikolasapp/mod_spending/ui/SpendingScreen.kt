/*
 * Draws the spending screens: a shop's timeline, a receipt's detail and the shop administration
 * dialog. All data comes in as parameters and every change goes out through a callback. Only small
 * local state is kept: the selected admin tab, the text in the edit fields, whether the period
 * dialog is open, and the pasted position. The role string controls the administration view.
 * Exactly "manager" gets five tabs, and any other value gets only the team tab, which then shows
 * the day's redemptions. Amounts, dates and numbers are formatted through SpendingFormat with the
 * given locale.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.RatePeriodDto
import com.mellevio.nikolasapp.mod_core.model.ReceiptDto
import com.mellevio.nikolasapp.mod_core.model.ReceiptItemDto
import com.mellevio.nikolasapp.mod_core.model.RedemptionsResponse
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.StaffMemberDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import com.mellevio.nikolasapp.mod_core.model.TimelineRedemptionDto
import com.mellevio.nikolasapp.mod_core.util.pluralString
import com.mellevio.nikolasapp.mod_spending.util.PlusCode
import java.time.LocalDate
import java.util.Locale

/**
 * A shop's timeline: the shop's card with its balance and actions, the count of receipts still
 * pending at the tax office, then receipts and redemptions, newest first, with a show-more button.
 */
@Composable
fun SpendingListScreen(
    shop: ShopDto,
    entries: List<TimelineEntryDto>,
    pending: Int,
    loading: Boolean,
    hasMore: Boolean,
    locale: Locale,
    role: String?,
    onReceiptClick: (ReceiptDto) -> Unit,
    onShowMore: () -> Unit,
    onRedeem: () -> Unit,
    onAdmin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same spacing pads the list and the empty-state box, so the two line up.
    val spacing = dimensionResource(R.dimen.spacing_normal)
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(spacing),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.m3_spacing_small)),
    ) {
        // The shop header is always the first item, even when the timeline is empty or still
        // loading.
        item(key = "shop_header") { ShopHeader(shop, locale, role, onRedeem, onAdmin) }
        // The pending notice appears only when the count is above zero, so a count of zero or less
        // hides it.
        if (pending > 0) {
            item(key = "pending") {
                Text(
                    text = pluralString(
                        pending,
                        R.string.spending_pending_count_one,
                        R.string.spending_pending_count_few,
                        R.string.spending_pending_count_many,
                        pending,
                    ),
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // An empty timeline shows a spinner while loading and an empty message otherwise.
        // Returning from the LazyColumn builder also leaves out the show-more button, even when
        // hasMore is true.
        if (entries.isEmpty()) {
            item(key = "timeline_empty") {
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = spacing), contentAlignment = Alignment.Center) {
                    if (loading) {
                        CircularProgressIndicator()
                    } else {
                        Text(
                            text = stringResource(R.string.spending_empty_title),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
            return@LazyColumn
        }
        // A receipt entry without a receipt, or a redemption entry without its data, draws nothing.
        items(entries) { entry ->
            when (entry.kind) {
                // These items have no keys, so Compose tracks them by position. The when has no
                // else branch, so an entry of any other kind also takes a slot but draws nothing.
                TimelineEntryDto.KIND_RECEIPT -> entry.receipt?.let { ReceiptCard(it, locale, onClick = { onReceiptClick(it) }) }
                TimelineEntryDto.KIND_REDEMPTION -> entry.redemption?.let { RedemptionCard(it, shop, locale) }
            }
        }
        // The button only asks for the next page through onShowMore. The new entries arrive later
        // through the entries parameter.
        if (hasMore) {
            item(key = "timeline_more") {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    TextButton(onClick = onShowMore) { Text(stringResource(R.string.spending_show_more)) }
                }
            }
        }
    }
}

/** The shop's card on top of its timeline, with the redeem button and, for its staff, the administration. */
@Composable
private fun ShopHeader(shop: ShopDto, locale: Locale, role: String?, onRedeem: () -> Unit, onAdmin: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_normal)),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The "avatar" emblem type is passed only when the shop has a non-blank logo.
                // Without a logo, the type is null and the logo value is passed as it is.
                ShopEmblem(shop.id, if (shop.logo.isNullOrBlank()) null else "avatar", shop.logo, shop.displayName)
                Column(modifier = Modifier.weight(1f)) {
                    Text(shop.displayName, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onPrimaryContainer)
                    // The address line is shown only when an address exists and is not blank.
                    shop.address?.takeIf { it.isNotBlank() }?.let {
                        Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onPrimaryContainer)
                    }
                }
            }
            if (shop.givesDiscount) {
                Text(
                    text = stringResource(R.string.spending_shop_discount, SpendingFormat.percentage(shop.discountPct, locale)),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Text(
                text = stringResource(R.string.spending_shop_turnover, SpendingFormat.amount(shop.turnover, shop.currency, locale)),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The balance label and the amount are joined with ": " here, so the string resource
            // holds only the label.
            Text(
                text = stringResource(R.string.spending_shop_balance) + ": " + SpendingFormat.amount(shop.balance, shop.currency, locale),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Redeeming needs a positive balance.
                if (shop.balance > 0.0) {
                    Button(onClick = onRedeem) { Text(stringResource(R.string.spending_redeem)) }
                }
                // Any non-null role shows the administration button. The dialog then decides from
                // the exact role value which tabs it offers.
                if (role != null) {
                    OutlinedButton(onClick = onAdmin) { Text(stringResource(R.string.spending_shop_admin_title)) }
                }
            }
        }
    }
}

/** One receipt of the timeline: date, item count, total and what it earned. */
@Composable
internal fun ReceiptCard(receipt: ReceiptDto, locale: Locale, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        Row(
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_normal)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(SpendingFormat.dateTime(receipt.sdcTime, locale), style = MaterialTheme.typography.titleSmall)
                Text(
                    text = pluralString(
                        receipt.itemCount,
                        R.string.spending_item_count_one,
                        R.string.spending_item_count_few,
                        R.string.spending_item_count_many,
                        receipt.itemCount,
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    SpendingFormat.amount(receipt.totalAmount, receipt.currency, locale),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The earned amount is hidden for dormant receipts even when it is positive, and
                // also for any receipt whose earned amount is zero or less.
                if (!receipt.dormant && receipt.earned > 0.0) {
                    Text(
                        text = stringResource(R.string.spending_receipt_earned_short) + " " +
                            SpendingFormat.amount(receipt.earned, receipt.currency, locale),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/** One redemption of the timeline: when and how much was taken off the balance. */
@Composable
internal fun RedemptionCard(redemption: TimelineRedemptionDto, shop: ShopDto, locale: Locale) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
    ) {
        Row(
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_normal)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.spending_timeline_redeemed), style = MaterialTheme.typography.titleSmall)
                Text(
                    SpendingFormat.dateTime(redemption.redeemedAt, locale),
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The minus sign is added here, so the redemption amount is expected to be positive.
            // The redemption carries no currency of its own, so the shop's currency is used.
            Text(
                "−" + SpendingFormat.amount(redemption.amount, shop.currency, locale),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * A receipt's detail: seller, time and numbers, its lines, then total, tax, payment and what it
 * earned.
 */
@Composable
fun ReceiptDetailScreen(receipt: ReceiptDto, locale: Locale, modifier: Modifier = Modifier) {
    val spacing = dimensionResource(R.dimen.spacing_normal)
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(spacing),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.m3_spacing_small)),
    ) {
        item(key = "receipt_header") {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(receipt.sellerName, style = MaterialTheme.typography.titleMedium)
                // Like the timeline, the header skips an address that is missing or blank.
                receipt.address?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                Text(SpendingFormat.dateTime(receipt.sdcTime, locale), style = MaterialTheme.typography.bodyMedium)
                DetailRow(stringResource(R.string.spending_receipt_number), receipt.pfrNumber)
                DetailRow(stringResource(R.string.spending_seller_tax_id), receipt.sellerPib)
            }
        }
        item(key = "receipt_items_title") {
            Text(stringResource(R.string.spending_items), style = MaterialTheme.typography.titleSmall)
        }
        // Receipt lines have no keys, so they are tracked by their position in receipt.items.
        items(receipt.items) { line -> ReceiptLine(line, receipt.currency, locale) }
        item(key = "receipt_totals") {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                HorizontalDivider()
                DetailRow(stringResource(R.string.spending_total), SpendingFormat.amount(receipt.totalAmount, receipt.currency, locale), bold = true)
                // The tax row and the payment row are shown only when the receipt carries those
                // values.
                receipt.taxAmount?.let { DetailRow(stringResource(R.string.spending_tax), SpendingFormat.amount(it, receipt.currency, locale)) }
                receipt.paymentMethod?.let { DetailRow(stringResource(R.string.spending_payment), it) }
                // Only receipts that are not dormant show the earned amount, followed by the
                // receipt's discount rate in parentheses with a percent sign.
                if (!receipt.dormant) {
                    DetailRow(
                        stringResource(R.string.spending_receipt_earned),
                        SpendingFormat.amount(receipt.earned, receipt.currency, locale) + " (" +
                            SpendingFormat.percentage(receipt.discountPct, locale) + " %)",
                    )
                }
            }
        }
    }
}

/**
 * A label and value pair: the label takes the free width on the left, and the value is placed at
 * the right edge. Bold is used only where a caller asks for it, such as the total.
 */
@Composable
private fun DetailRow(label: String, value: String, bold: Boolean = false) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        Text(value, fontWeight = if (bold) FontWeight.Bold else null, style = MaterialTheme.typography.bodyMedium)
    }
}

/** One line of a receipt: name, quantity times unit price, and the line total. */
@Composable
internal fun ReceiptLine(item: ReceiptItemDto, currency: String, locale: Locale) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(item.name, style = MaterialTheme.typography.bodyMedium)
            // The line total below is taken from the item as it is, not worked out here from
            // quantity times unit price.
            Text(
                SpendingFormat.quantity(item.qty, locale) + " × " + SpendingFormat.amount(item.unitPrice, currency, locale),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Text(SpendingFormat.amount(item.lineTotal, currency, locale), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The administration of a shop: for its managers the profile, discount, images, position and team
 * tabs; for its employees the day's redemptions and the team.
 */
@Composable
internal fun ShopAdminDialog(
    shop: ShopDto,
    role: String?,
    isSuperAdmin: Boolean,
    staff: List<StaffMemberDto>?,
    redemptions: RedemptionsResponse?,
    periods: List<RatePeriodDto>?,
    locale: Locale,
    onAlias: (String) -> Unit,
    onRate: (Double) -> Unit,
    onMinRedeem: (Double) -> Unit,
    onSavePeriod: (Double, String, String) -> Unit,
    onEndPeriod: (RatePeriodDto) -> Unit,
    onPickImage: (String) -> Unit,
    onRemoveImage: (String) -> Unit,
    onPositionHere: () -> Unit,
    onPositionPasted: (String) -> Unit,
    onMark: (StaffMemberDto) -> Unit,
    onUnmark: (StaffMemberDto) -> Unit,
    onGrant: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val spacing = dimensionResource(R.dimen.spacing_normal)
    // Only the exact string "manager" counts as manager. A null role, "employee" or any other
    // value gets the employee view.
    val manager = role == "manager"
    // The selected tab lives in this dialog's composition, so closing and reopening the dialog
    // starts again at the first tab.
    var tab by remember { mutableIntStateOf(0) }
    // Switching off the platform's default width lets the Surface fill the whole screen.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column {
                Row(modifier = Modifier.fillMaxWidth().padding(spacing), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(stringResource(R.string.spending_shop_admin_title), style = MaterialTheme.typography.titleLarge)
                        Text(
                            shop.displayName + " · " + stringResource(
                                when {
                                    role == "employee" -> R.string.spending_role_employee
                                    isSuperAdmin && manager -> R.string.spending_role_super_admin
                                    else -> R.string.spending_role_manager
                                }
                            ),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_close)) }
                }
                // The tab list holds string resource ids. Each id is used both as the tab's label
                // and as the key that the when below uses to choose a section.
                val tabs = if (manager) {
                    listOf(
                        R.string.spending_tab_profile, R.string.spending_tab_discount, R.string.spending_tab_images,
                        R.string.spending_tab_position, R.string.spending_tab_team,
                    )
                } else {
                    listOf(R.string.spending_tab_team)
                }
                // With only the team tab, no tab row is drawn and the team section is shown
                // straight away.
                if (tabs.size > 1) {
                    ScrollableTabRow(selectedTabIndex = tab) {
                        tabs.forEachIndexed { index, label ->
                            Tab(selected = tab == index, onClick = { tab = index }, text = { Text(stringResource(label)) })
                        }
                    }
                }
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(spacing),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                ) {
                    // The index is clamped to the last tab. For example, if tab 3 was selected and
                    // the role drops to a single tab, the index becomes 0 and the team section is
                    // shown. The else branch covers the team tab.
                    when (tabs[tab.coerceAtMost(tabs.size - 1)]) {
                        R.string.spending_tab_profile -> ProfileSection(shop, onAlias)
                        R.string.spending_tab_discount -> DiscountSection(shop, periods, locale, onRate, onMinRedeem, onSavePeriod, onEndPeriod)
                        R.string.spending_tab_images -> ImagesSection(shop, onPickImage, onRemoveImage)
                        R.string.spending_tab_position -> PositionSection(shop, onPositionHere, onPositionPasted)
                        else -> TeamSection(manager, staff, redemptions, shop, locale, onMark, onUnmark, onGrant)
                    }
                }
            }
        }
    }
}

/** A text field with its save button; the button needs a changed, valid value. */
@Composable
private fun SaveField(label: Int, hint: Int?, initial: String, save: Int, valid: (String) -> Boolean, onSave: (String) -> Unit) {
    // Keying remember on initial resets the text whenever a new saved value arrives. After a save
    // comes back, the field shows the stored value and the button turns off again.
    var text by remember(initial) { mutableStateOf(initial) }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(label)) },
            supportingText = hint?.let { { Text(stringResource(it)) } },
            singleLine = true,
        )
        // Saving needs text that differs from the initial value and passes the validator.
        // Unchanged text leaves the button disabled, even when it is valid.
        Button(onClick = { onSave(text) }, enabled = text != initial && valid(text)) { Text(stringResource(save)) }
    }
}

@Composable
private fun ProfileSection(shop: ShopDto, onAlias: (String) -> Unit) {
    // A blank legal name falls back to the shop's name.
    Text(shop.legalName.ifBlank { shop.name }, style = MaterialTheme.typography.bodyMedium)
    // Any text is accepted as an alias. A missing alias starts as an empty field, so typing
    // anything there enables the save button.
    SaveField(R.string.spending_shop_alias_label, null, shop.alias ?: "", R.string.spending_shop_alias_save, { true }, onAlias)
}

@Composable
private fun DiscountSection(
    shop: ShopDto,
    periods: List<RatePeriodDto>?,
    locale: Locale,
    onRate: (Double) -> Unit,
    onMinRedeem: (Double) -> Unit,
    onSavePeriod: (Double, String, String) -> Unit,
    onEndPeriod: (RatePeriodDto) -> Unit,
) {
    // The rate must parse and fall between 0 and 100, both ends included: "100" passes and "101"
    // or "abc" do not. Because the validator already requires a parsed number, the 0.0 fallback in
    // onRate is never reached through the button.
    SaveField(
        R.string.spending_shop_rate_label, R.string.spending_shop_rate_hint, SpendingFormat.plainNumber(shop.discountPct),
        R.string.spending_shop_rate_save, { SpendingFormat.parseNumber(it)?.let { pct -> pct in 0.0..100.0 } == true },
    ) { onRate(SpendingFormat.parseNumber(it) ?: 0.0) }
    // The minimum redeem amount must parse to zero or more, so a negative or unreadable value
    // keeps the button disabled.
    SaveField(
        R.string.spending_shop_min_label, R.string.spending_shop_min_hint, SpendingFormat.plainNumber(shop.minRedeemAmount),
        R.string.spending_shop_min_save, { SpendingFormat.parseNumber(it)?.let { amount -> amount >= 0.0 } == true },
    ) { onMinRedeem(SpendingFormat.parseNumber(it) ?: 0.0) }
    HorizontalDivider()
    Text(stringResource(R.string.spending_periods_title), style = MaterialTheme.typography.titleSmall)
    Text(stringResource(R.string.spending_period_welcome_hint), style = MaterialTheme.typography.bodySmall)
    // A null list means the periods are still loading and shows a spinner. An empty list shows the
    // "none" text.
    when {
        periods == null -> CircularProgressIndicator()
        periods.isEmpty() -> Text(stringResource(R.string.spending_periods_none), style = MaterialTheme.typography.bodyMedium)
        else -> periods.forEach { period -> RatePeriodRow(period, locale, onEnd = { onEndPeriod(period) }) }
    }
    // The dialog flag is cleared before onSavePeriod runs, so the dialog closes on confirm
    // whatever the save then does.
    var adding by remember { mutableStateOf(false) }
    OutlinedButton(onClick = { adding = true }) { Text(stringResource(R.string.spending_period_add)) }
    if (adding) {
        PeriodDialog(
            onConfirm = { pct, from, until ->
                adding = false
                onSavePeriod(pct, from, until)
            },
            onDismiss = { adding = false },
        )
    }
}

/**
 * A rate period: its rate and dates. A period not started yet can be removed, one still running
 * ended.
 */
@Composable
private fun RatePeriodRow(period: RatePeriodDto, locale: Locale, onEnd: () -> Unit) {
    // Today's date as an ISO string is compared with the period's date strings as text. This keeps
    // date order only while both sides use the same ISO year-month-day form.
    val today = LocalDate.now().toString()
    // Only the first ten characters of the end value are kept, which is the date part of an ISO
    // date-time.
    val until = period.validUntil?.take(10)
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(SpendingFormat.percentage(period.ratePct, locale) + " %", style = MaterialTheme.typography.titleSmall)
            Text(
                stringResource(
                    R.string.spending_period_range,
                    SpendingFormat.date(period.validFrom, locale),
                    until?.let { SpendingFormat.date(it, locale) } ?: stringResource(R.string.spending_period_open),
                ),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        when {
            // A period that starts after today can be removed and gets the error colour. This
            // button calls the same onEnd callback as the end button below.
            period.validFrom > today -> TextButton(onClick = onEnd) {
                Text(stringResource(R.string.spending_period_remove), color = MaterialTheme.colorScheme.error)
            }
            // A period with no end, or one that ends today or later, can be ended. A period that
            // has already ended matches neither case and gets no button.
            until == null || until >= today -> TextButton(onClick = onEnd) { Text(stringResource(R.string.spending_period_end)) }
        }
    }
}

/** A new rate period: its rate and first day (ISO dates), the last day may stay empty. */
@Composable
private fun PeriodDialog(onConfirm: (Double, String, String) -> Unit, onDismiss: () -> Unit) {
    var rate by remember { mutableStateOf("") }
    var from by remember { mutableStateOf(LocalDate.now().toString()) }
    var until by remember { mutableStateOf("") }
    // Validity is worked out again on every recomposition from the three text fields.
    val pct = SpendingFormat.parseNumber(rate)
    // The dialog needs a rate from 0 to 100 and a valid ISO start date. The end may stay blank,
    // but if it is filled it must be a valid ISO date that is not earlier than the start, compared
    // as text.
    val valid = pct != null && pct in 0.0..100.0 && isoDate(from) && (until.isBlank() || (isoDate(until) && until >= from))
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.spending_period_add)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(value = rate, onValueChange = { rate = it }, label = { Text(stringResource(R.string.spending_shop_rate_label)) }, singleLine = true)
                OutlinedTextField(value = from, onValueChange = { from = it }, label = { Text(stringResource(R.string.spending_period_from)) }, singleLine = true)
                OutlinedTextField(value = until, onValueChange = { until = it }, label = { Text(stringResource(R.string.spending_period_until)) }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(pct ?: 0.0, from.trim(), until.trim()) }, enabled = valid) { Text(stringResource(R.string.btn_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_cancel)) } },
    )
}

/**
 * Any text that LocalDate.parse rejects after trimming counts as not a date, because the exception
 * is caught and turned into false.
 */
private fun isoDate(text: String): Boolean = runCatching { LocalDate.parse(text.trim()) }.isSuccess

/** The shop's logo and map icon, each with its add or replace and remove buttons. */
@Composable
private fun ImagesSection(shop: ShopDto, onPickImage: (String) -> Unit, onRemoveImage: (String) -> Unit) {
    // Each entry pairs a media type string with its label and the current value. The media type
    // string is what onPickImage and onRemoveImage receive.
    listOf(
        Triple("avatar", R.string.spending_shop_logo, shop.logo),
        Triple("map_icon", R.string.spending_shop_map_icon, shop.mapIcon),
    ).forEach { (mediaType, label, token) ->
        val present = !token.isNullOrBlank()
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // As in the shop header, the media type is passed as the emblem type only when an
            // image is present.
            ShopEmblem(shop.id, if (present) mediaType else null, token, shop.displayName)
            Column(modifier = Modifier.weight(1f)) {
                Text(stringResource(label), style = MaterialTheme.typography.titleSmall)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { onPickImage(mediaType) }) {
                        Text(stringResource(if (present) R.string.spending_shop_image_replace else R.string.spending_shop_image_add))
                    }
                    if (present) {
                        TextButton(onClick = { onRemoveImage(mediaType) }) {
                            Text(stringResource(R.string.spending_shop_image_remove), color = MaterialTheme.colorScheme.error)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The shop's position: its plus code, which can be copied, the device's position as the shop's,
 * or a pasted "lat, lon" or plus code.
 */
@Composable
private fun PositionSection(shop: ShopDto, onPositionHere: () -> Unit, onPositionPasted: (String) -> Unit) {
    val clipboard = LocalClipboardManager.current
    val position = positionOrNull(shop)
    if (position != null) {
        // The plus code is worked out from the shop's current position on each recomposition, and
        // the copy button puts exactly that text on the clipboard.
        val plusCode = PlusCode.INSTANCE.encode(position.latitude, position.longitude)
        Text(stringResource(R.string.spending_shop_plus_code), style = MaterialTheme.typography.titleSmall)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(plusCode, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            TextButton(onClick = { clipboard.setText(AnnotatedString(plusCode)) }) {
                Text(stringResource(R.string.spending_shop_plus_code_copy))
            }
        }
    }
    // The button label depends only on whether the shop already has a position. Both labels call
    // onPositionHere.
    Button(onClick = onPositionHere) {
        Text(stringResource(if (position == null) R.string.spending_shop_position_here else R.string.spending_shop_position_update))
    }
    // The pasted text stays in the field after it is read. Working out what the text means is left
    // entirely to onPositionPasted.
    var pasted by remember { mutableStateOf("") }
    OutlinedTextField(
        value = pasted,
        onValueChange = { pasted = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.spending_shop_position_paste_label)) },
        supportingText = { Text(stringResource(R.string.spending_shop_position_paste_hint)) },
        singleLine = true,
    )
    // The button is enabled for any non-blank text. The text is passed on exactly as typed,
    // without trimming or parsing.
    OutlinedButton(onClick = { onPositionPasted(pasted) }, enabled = pasted.isNotBlank()) {
        Text(stringResource(R.string.spending_shop_position_paste_read))
    }
}

/**
 * The day's redemptions (for employees), the staff and, for managers, the buttons that create
 * role codes and the actions on each member.
 */
@Composable
private fun TeamSection(
    manager: Boolean,
    staff: List<StaffMemberDto>?,
    redemptions: RedemptionsResponse?,
    shop: ShopDto,
    locale: Locale,
    onMark: (StaffMemberDto) -> Unit,
    onUnmark: (StaffMemberDto) -> Unit,
    onGrant: (String) -> Unit,
) {
    // Only non-managers see the day's redemptions, followed by a divider above the staff list.
    if (!manager) {
        Text(stringResource(R.string.spending_redemptions_title), style = MaterialTheme.typography.titleSmall)
        when {
            // A null response means the redemptions are still loading.
            redemptions == null -> CircularProgressIndicator()
            redemptions.redemptions.isEmpty() -> Text(stringResource(R.string.spending_redemptions_empty), style = MaterialTheme.typography.bodyMedium)
            else -> {
                redemptions.redemptions.forEach { row ->
                    DetailRow(
                        SpendingFormat.dateTime(row.redeemedAt, locale) + " · " + row.pfrNumber,
                        SpendingFormat.amount(row.amount, shop.currency, locale),
                    )
                }
                // The total comes from the response itself and is not summed here from the rows
                // above.
                DetailRow(
                    stringResource(R.string.spending_redemptions_total),
                    SpendingFormat.amount(redemptions.total, shop.currency, locale),
                    bold = true,
                )
            }
        }
        HorizontalDivider()
    }
    Text(stringResource(R.string.spending_staff_title), style = MaterialTheme.typography.titleSmall)
    // A null staff list shows a spinner. An empty list shows nothing under the title.
    if (staff == null) {
        CircularProgressIndicator()
    } else {
        staff.forEach { member -> StaffRow(member, manager, locale, onMark, onUnmark) }
    }
    // The grant buttons pass the role as the plain string "employee" or "manager".
    if (manager) {
        HorizontalDivider()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { onGrant("employee") }) { Text(stringResource(R.string.spending_grant_employee)) }
            OutlinedButton(onClick = { onGrant("manager") }) { Text(stringResource(R.string.spending_grant_manager)) }
        }
    }
}

/** A staff member: name or device, role and since when; a manager can take the role away or give it back. */
@Composable
private fun StaffRow(
    member: StaffMemberDto,
    manager: Boolean,
    locale: Locale,
    onMark: (StaffMemberDto) -> Unit,
    onUnmark: (StaffMemberDto) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            // The member's name is chosen in order: the username if present, then a label built
            // from the device id, then a generic device label.
            Text(
                member.username ?: member.deviceId?.let { stringResource(R.string.spending_staff_device_named, it) }
                    ?: stringResource(R.string.spending_staff_device_name),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Only the exact role "manager" is labelled manager, and every other value is labelled
            // employee. Only the date part of createdAt, its first ten characters, is formatted.
            Text(
                stringResource(if (member.role == "manager") R.string.spending_role_manager else R.string.spending_role_employee) +
                    " · " + stringResource(R.string.spending_staff_since, SpendingFormat.date(member.createdAt.take(10), locale)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        if (manager) {
            // A member who has not been revoked gets the remove button, which calls onUnmark. A
            // revoked member gets a button that calls onMark instead.
            if (member.revokedAt == null) {
                TextButton(onClick = { onUnmark(member) }) {
                    Text(stringResource(R.string.spending_staff_remove), color = MaterialTheme.colorScheme.error)
                }
            } else {
                TextButton(onClick = { onMark(member) }) { Text(stringResource(R.string.spending_staff_unmark)) }
            }
        }
    }
}

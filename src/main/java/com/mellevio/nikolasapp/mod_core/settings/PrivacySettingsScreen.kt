/*
 * Draws a scrollable privacy settings page with three cards: security (app lock, biometric login,
 * auto-lock timeout, two-factor authentication, a sessions button), data management (clear cache,
 * delete account) and a legal link. Switch and menu values are read once from AppSecurityManager
 * into Compose state. Direct changes update that state and write back through the same manager
 * inside one callback. Actions that need confirmation only set a dialog state flag, and the PIN,
 * cache and delete dialogs composed after the Scaffold do the work in their onConfirm callbacks. A
 * scrollbar and top and bottom fades are drawn over the content, all driven by one ScrollState.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.navigation.NavController
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberDialogState
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ConfirmDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.InputDialog
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.pluralString
import kotlinx.coroutines.launch

@Composable
fun PrivacySettingsScreen(navController: NavController) {
    val context = LocalContext.current
    // This scope is used only to launch the toasts shown after a setting changes or a dialog is
    // confirmed.
    val scope = rememberCoroutineScope()
    // One ScrollState drives the scrolling Column, the scrollbar thumb position and size, and both
    // edge fades, so they always agree on the current position.
    val scrollState = rememberScrollState()
    // remember keeps the same adapter reference across recompositions; the screen uses it only
    // when the clear-cache dialog is confirmed.
    val dataAdapter = remember { CoreDataAdapter.getInstance(context) }
    // Both helpers are wrapped in remember so each recomposition reuses the same objects instead
    // of building new ones every time the screen redraws.
    val securityManager = remember { AppSecurityManager(context) }
    val biometricHelper = remember { AppBiometricHelper(context) }

    val spNormal = dimensionResource(R.dimen.spacing_normal)
    val spLarge = dimensionResource(R.dimen.m3_spacing_large)
    // cardSpacing reads the same dimension resource as spNormal, so changing that resource moves
    // the gap between cards and the outer content padding together.
    val cardSpacing = dimensionResource(R.dimen.spacing_normal)
    val spSmall = dimensionResource(R.dimen.m3_spacing_small)
    val cardRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardElev = dimensionResource(R.dimen.m3_card_elevation)
    val cardPad = dimensionResource(R.dimen.m3_card_padding)

    // Each initial value is read once, because remember has no key; a change made elsewhere while
    // this screen stays composed is not picked up. For that reason every callback below updates
    // both the local state and the manager, keeping the two in step.
    var isLockEnabled by remember { mutableStateOf(securityManager.isAppLockEnabled()) }
    var isBiometricEnabled by remember { mutableStateOf(securityManager.isBiometricEnabled()) }
    var timeout by remember { mutableIntStateOf(securityManager.getLockTimeout()) }
    var twoFactor by remember { mutableStateOf(securityManager.isTwoFactorEnabled()) }

    // Setting one of these states' value to true is how a button or switch asks for its dialog.
    // The dialogs themselves are composed after the Scaffold.
    val showPin = rememberDialogState()
    val showCache = rememberDialogState()
    val showDelete = rememberDialogState()
    val showSessions = rememberDialogState()

    // derivedStateOf makes readers recompose only when the boolean flips, not on every pixel of
    // scrolling.
    val canScrollBackward by remember { derivedStateOf { scrollState.value > 0 } }
    // The extra maxValue check keeps this false for content that fits the screen. In that case
    // maxValue and value are both 0.
    val canScrollForward by remember {
        derivedStateOf { scrollState.value < scrollState.maxValue && scrollState.maxValue > 0 }
    }

    // getFraction with base and pbase of 1 returns the resource fraction as a plain float, which
    // is then used directly as a colour alpha.
    val thumbAlpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1)
    val trackAlpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1)

    // With zero content insets the Scaffold adds no system-bar padding to paddingValues, so the
    // Box fills whatever area the caller gives this screen.
    Scaffold(contentWindowInsets = WindowInsets(0, 0, 0, 0)) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Leave room for the scrollbar only when the content can scroll
            val scrollbarSpacing = if (scrollState.maxValue > 0) {
                dimensionResource(R.dimen.m3_scrollbar_content_spacing)
            } else {
                0.dp
            }
            // Modifier order matters. The end padding comes before verticalScroll, so the
            // scrollbar gap sits outside the scrolling area and content never slides under the
            // bar. spNormal comes after it, so that padding belongs to the content and scrolls
            // with it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = scrollbarSpacing)
                    .verticalScroll(scrollState)
                    .padding(spNormal)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = spSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.security),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The help icon receives a topic key string; the data management header below
                    // passes a different key.
                    HelpIcon("privacy_security")
                }
                // The three cards share the same shape, surface colour and elevation resources;
                // only the legal card at the bottom has no bottom padding.
                Card(
                    modifier = Modifier.fillMaxWidth().padding(bottom = cardSpacing),
                    shape = RoundedCornerShape(cardRadius),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = cardElev)
                ) {
                    Column(modifier = Modifier.padding(cardPad)) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = spSmall),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = stringResource(R.string.app_lock),
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                Text(
                                    text = stringResource(R.string.app_lock_desc),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                            // The switch is controlled by isLockEnabled. Turning it on only opens
                            // the PIN dialog, so the switch stays off until a valid PIN sets
                            // isLockEnabled in the InputDialog callback. If the dialog is
                            // dismissed or the PIN is rejected, it remains off.
                            Switch(
                                checked = isLockEnabled,
                                onCheckedChange = { checked ->
                                    // Enabling asks for a PIN first; disabling takes effect at once
                                    if (checked) {
                                        showPin.value = true
                                    } else {
                                        isLockEnabled = false
                                        securityManager.disableAppLock()
                                    }
                                }
                            )
                        }
                        // These rows exist only while the lock is on. Anything remembered inside
                        // them, such as the menu's expanded flag, is dropped when the lock is
                        // switched off, so the menu is closed when the rows return.
                        if (isLockEnabled) {
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = spSmall),
                                color = MaterialTheme.colorScheme.outlineVariant
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(vertical = spSmall),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = stringResource(R.string.biometric_login),
                                        style = MaterialTheme.typography.bodyLarge
                                    )
                                    Text(
                                        text = if (biometricHelper.isBiometricAvailable()) {
                                            stringResource(R.string.biometric_available)
                                        } else {
                                            stringResource(R.string.biometric_unavailable)
                                        },
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                                // The change is stored at once with no confirmation. When
                                // biometrics are unavailable the switch is disabled but still
                                // shows the stored value.
                                Switch(
                                    checked = isBiometricEnabled,
                                    onCheckedChange = { checked ->
                                        isBiometricEnabled = checked
                                        securityManager.setBiometricEnabled(checked)
                                    },
                                    enabled = biometricHelper.isBiometricAvailable()
                                )
                            }
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(vertical = spSmall),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.auto_lock),
                                    modifier = Modifier.weight(1f),
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                // Open/closed state of the timeout menu, local to this row.
                                var expanded by remember { mutableStateOf(false) }
                                Box {
                                    TextButton(onClick = { expanded = true }) {
                                        Text(
                                            when (timeout) {
                                                0 -> stringResource(R.string.immediately)
                                                1 -> stringResource(R.string.after_1_minute)
                                                5 -> stringResource(R.string.after_5_minutes)
                                                15 -> stringResource(R.string.after_15_minutes)
                                                else -> pluralString(
                                                    timeout,
                                                    R.string.after_n_minutes_one,
                                                    R.string.after_n_minutes_few,
                                                    R.string.after_n_minutes_many
                                                )
                                            }
                                        )
                                        Icon(
                                            Icons.Filled.ArrowDropDown,
                                            contentDescription = null,
                                            modifier = Modifier.padding(start = dimensionResource(R.dimen.m3_spacing_xs))
                                        )
                                    }
                                    DropdownMenu(
                                        expanded = expanded,
                                        onDismissRequest = { expanded = false }
                                    ) {
                                        // The menu offers only these four minute values. Here only
                                        // 0 and 1 have their own strings, so the 5 and 15 entries
                                        // take the pluralString branch. Picking an entry stores it
                                        // in both state and manager, then closes the menu.
                                        listOf(0, 1, 5, 15).forEach { minutes ->
                                            DropdownMenuItem(
                                                text = {
                                                    Text(
                                                        when (minutes) {
                                                            0 -> stringResource(R.string.immediately)
                                                            1 -> stringResource(R.string.after_1_minute)
                                                            else -> pluralString(
                                                                minutes,
                                                                R.string.after_n_minutes_one,
                                                                R.string.after_n_minutes_few,
                                                                R.string.after_n_minutes_many
                                                            )
                                                        }
                                                    )
                                                },
                                                onClick = {
                                                    timeout = minutes
                                                    securityManager.setLockTimeout(minutes)
                                                    expanded = false
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // This divider sits outside the lock block, so it always separates the
                        // two-factor row, whether or not the lock rows are shown.
                        HorizontalDivider(
                            modifier = Modifier.padding(vertical = spSmall),
                            color = MaterialTheme.colorScheme.outlineVariant
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = spSmall),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = stringResource(R.string.two_factor_auth),
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                // The status line switches both its text and its colour on
                                // twoFactor, using the primary colour when enabled.
                                Text(
                                    text = if (twoFactor) {
                                        stringResource(R.string.activated)
                                    } else {
                                        stringResource(R.string.deactivated)
                                    },
                                    color = if (twoFactor) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    },
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                            // The new value is stored immediately, then a toast shows the
                            // activated or deactivated string through the resource-id overload of
                            // makeText.
                            Switch(
                                checked = twoFactor,
                                onCheckedChange = { checked ->
                                    twoFactor = checked
                                    securityManager.setTwoFactorEnabled(checked)
                                    scope.launch {
                                        // The toast is created inside a coroutine launched on the
                                        // composition's scope rather than directly in the
                                        // callback.
                                        Toast.makeText(
                                            context,
                                            if (checked) R.string.activated else R.string.deactivated,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            )
                        }
                        Divider(
                            modifier = Modifier.padding(vertical = spSmall),
                            color = MaterialTheme.colorScheme.outlineVariant
                        )
                        // This button only raises the sessions dialog flag.
                        TextButton(
                            onClick = { showSessions.value = true },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Icon(
                                Icons.Filled.Phone,
                                contentDescription = null,
                                modifier = Modifier.padding(end = spSmall)
                            )
                            Text(
                                text = stringResource(R.string.show_active_sessions),
                                modifier = Modifier.weight(1f)
                            )
                            Text(
                                text = stringResource(R.string.n_devices, 3),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(spLarge))
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = spSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.data_management),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium
                    )
                    HelpIcon("privacy_data_management")
                }
                Card(
                    modifier = Modifier.fillMaxWidth().padding(bottom = cardSpacing),
                    shape = RoundedCornerShape(cardRadius),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = cardElev)
                ) {
                    Column(modifier = Modifier.padding(cardPad)) {
                        // Clearing the cache goes through a confirmation dialog; this button only
                        // raises its flag.
                        TextButton(
                            onClick = { showCache.value = true },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Icon(
                                Icons.Filled.Delete,
                                contentDescription = null,
                                modifier = Modifier.padding(end = spSmall)
                            )
                            Text(
                                text = stringResource(R.string.btn_clear_cache),
                                modifier = Modifier.weight(1f)
                            )
                        }
                        Divider(
                            modifier = Modifier.padding(vertical = spSmall),
                            color = MaterialTheme.colorScheme.outlineVariant
                        )
                        // The error colour on icon and text marks this entry as destructive. The
                        // matching ConfirmDialog below is also given isDestructive.
                        TextButton(
                            onClick = { showDelete.value = true },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Icon(
                                Icons.Filled.Delete,
                                contentDescription = null,
                                modifier = Modifier.padding(end = spSmall),
                                tint = MaterialTheme.colorScheme.error
                            )
                            Text(
                                text = stringResource(R.string.delete_account),
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colorScheme.error
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(spLarge))
                Text(
                    text = stringResource(R.string.legal),
                    modifier = Modifier.padding(bottom = spSmall),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium
                )
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(cardRadius),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = cardElev)
                ) {
                    Column(modifier = Modifier.padding(cardPad)) {
                        // The privacy link opens through openPrivacyUrl with the current context,
                        // with no confirmation step.
                        TextButton(
                            onClick = { openPrivacyUrl(context) },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Icon(
                                Icons.Filled.Info,
                                contentDescription = null,
                                modifier = Modifier.padding(end = spSmall)
                            )
                            Text(
                                text = stringResource(R.string.privacy_policy_link),
                                modifier = Modifier.weight(1f)
                            )
                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                        }
                    }
                }
            }

            // The scrollbar overlay is drawn only when content can scroll, matching the end gap
            // reserved on the Column for that same condition.
            if (scrollState.maxValue > 0) {
                // The bar is pinned to the end edge at full height, inset by its vertical and end
                // paddings. Track and thumb both fill this box, so they share one height.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .width(dimensionResource(R.dimen.m3_scrollbar_width))
                        .padding(vertical = dimensionResource(R.dimen.m3_scrollbar_padding_vertical))
                        .padding(end = dimensionResource(R.dimen.m3_scrollbar_padding_end))
                ) {
                    // Scrollbar track
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = trackAlpha))
                    )
                    // Thumb shrinks as content grows, but never below a fifth of the track
                    val thumbSize = remember(scrollState.maxValue, scrollState.viewportSize) {
                        // viewportSize is the visible height in pixels and maxValue the hidden
                        // part, so their sum is the full content height.
                        val viewport = scrollState.viewportSize.toFloat()
                        (viewport / (scrollState.maxValue + viewport)).coerceAtLeast(0.2f)
                    }
                    // The thumb shrinks as the content grows but never drops below a fifth of the
                    // track. With viewport 400 and maxValue 400 it fills 400 / 800 = 0.5 of the
                    // track; with maxValue 3600 the raw 0.1 is raised to 0.2.
                    val thumbOffset = remember(scrollState.value, scrollState.maxValue) {
                        // This is the scroll position as a fraction from 0 at the top to 1 at the
                        // bottom. Returning 0 when maxValue is 0 avoids a division by zero.
                        if (scrollState.maxValue > 0) {
                            scrollState.value.toFloat() / scrollState.maxValue
                        } else {
                            0f
                        }
                    }
                    // BoxWithConstraints exposes the track height as maxHeight in dp, which the
                    // offset below scales.
                    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                        // The offset scales the free space by scroll progress. With thumbSize 0.5,
                        // a 600dp track and offset 0.5, the thumb moves 0.5 × 300 = 150dp. At the
                        // bottom (offset 1) it moves 300dp, so its lower edge meets the track end
                        // at 600dp. The (1 - thumbSize) factor keeps the thumb inside the track.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(thumbSize)
                                .offset(y = (1f - thumbSize) * (maxHeight * thumbOffset))
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                                .background(
                                    MaterialTheme.colorScheme.primary.copy(
                                        alpha = if (!canScrollBackward && !canScrollForward) 0.4f else thumbAlpha
                                    )
                                )
                        )
                    }
                }
                // Fade at the top edge while there is content above
                if (canScrollBackward) {
                    // The end padding keeps the fade over the content column and off the
                    // scrollbar. It goes from 90% opaque surface at the edge to transparent.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                            .height(dimensionResource(R.dimen.m3_fade_gradient_height))
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.surface.copy(alpha = 0.9f),
                                        Color.Transparent
                                    )
                                )
                            )
                    )
                }
                // Fade at the bottom edge while there is content below
                if (canScrollForward) {
                    // This mirrors the top fade: transparent above, 90% opaque surface at the
                    // bottom edge, with the same end padding to leave the scrollbar uncovered.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                            .height(dimensionResource(R.dimen.m3_fade_gradient_height))
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        MaterialTheme.colorScheme.surface.copy(alpha = 0.9f)
                                    )
                                )
                            )
                    )
                }
            }
        }
    }

    // Shown while showPin is true; this is the only path that turns the app lock on. For example,
    // "123" or "12a4" is rejected with a toast reusing the set_pin_label text, and the lock stays
    // off. Char.isDigit also accepts non-ASCII decimal digits.
    InputDialog(
        showPin,
        stringResource(R.string.set_pin_title),
        stringResource(R.string.set_pin_label),
        onConfirm = { pin ->
            // Only a PIN of exactly four digits is accepted
            if (pin.length == 4 && pin.all { it.isDigit() }) {
                // The local state is set together with enableAppLock so the switch and the stored
                // setting change in the same callback.
                isLockEnabled = true
                securityManager.enableAppLock(pin)
                scope.launch {
                    Toast.makeText(context, R.string.activated, Toast.LENGTH_SHORT).show()
                }
            } else {
                scope.launch {
                    Toast.makeText(context, R.string.set_pin_label, Toast.LENGTH_SHORT).show()
                }
            }
        }
    )

    // Confirming clears all caches through the data adapter, then shows a toast with the dialog
    // title text.
    ConfirmDialog(
        showCache,
        stringResource(R.string.clear_cache_title),
        stringResource(R.string.clear_cache_message),
        onConfirm = {
            dataAdapter.clearAllCaches()
            scope.launch {
                Toast.makeText(context, R.string.clear_cache_title, Toast.LENGTH_SHORT).show()
            }
        }
    )

    // The destructive flag is passed to the dialog. On confirm, the callback posts a short toast
    // with the delete account title text.
    ConfirmDialog(
        showDelete,
        stringResource(R.string.delete_account_title),
        stringResource(R.string.delete_account_message),
        onConfirm = {
            scope.launch {
                Toast.makeText(context, R.string.delete_account_title, Toast.LENGTH_SHORT).show()
            }
        },
        isDestructive = true
    )
}

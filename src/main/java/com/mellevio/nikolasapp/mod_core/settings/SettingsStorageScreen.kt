/*
 * Shows a Compose screen that reports storage sizes and offers three destructive actions: clearing
 * caches, resetting settings and deleting all data. Each action button opens a Material alert
 * dialog. Confirming it launches a coroutine in the screen's remembered scope, which does the work
 * on Dispatchers.IO and switches back to Dispatchers.Main to show messages or restart the app. The
 * size texts live in MutableState holders that the screen creates and hands to loadStorageInfo on
 * first composition, so that call and the clear-cache callback change what the cards display. A
 * scrollbar with edge fades is drawn over the scrolling column, driven only by its ScrollState,
 * and formatSize and extractSize convert between byte counts and size text.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.base.MainActivity
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.settings.data.clearAllSettings
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

/**
 * Clears all caches and settings, then shows feedback.
 */
private suspend fun runClearCache(context: Context, onCleared: () -> Unit) {
    // Any exception from the IO work, or from the main-thread report nested inside it, lands in
    // this catch, so a failure after clearing still ends in the error message instead of escaping
    // the coroutine.
    try {
        // The manager is constructed on the launching dispatcher; only the clearing itself is
        // moved to Dispatchers.IO.
        val cacheManager = SettingsCacheManager(context)

        withContext(Dispatchers.IO) {
            clearCacheWork(cacheManager, context, onCleared)
        }
    } catch (e: Exception) {
        // Switching to Main keeps the error message on the UI thread whichever dispatcher launched
        // this function.
        withContext(Dispatchers.Main) {
            reportCacheError(context)
        }
    }
}

/**
 * Runs on Dispatchers.IO and clears the caches first, then the stored settings, then hops to Main
 * to report. Settings are cleared whether or not the cache result reports success, and a throw
 * from either step skips the report and goes to the caller's catch.
 */
private suspend fun clearCacheWork(
    cacheManager: SettingsCacheManager,
    context: Context,
    onCleared: () -> Unit
) {
    val result = cacheManager.clearAllCaches()

    // Also clear all user settings
    val dataManager = SettingsDataManager.getInstance(context)
    dataManager.clearAllSettings()

    // The feedback and the onCleared callback touch UI state, so they must not run on the IO
    // thread.
    withContext(Dispatchers.Main) {
        reportCacheCleared(result, context, onCleared)
    }
}

/**
 * Picks the outcome from result.success. A successful clear shows the short cache_cleared text and
 * then calls onCleared; a failed one shows the long error text and skips the callback, so the
 * screen's displayed cache size stays as it was.
 */
private suspend fun reportCacheCleared(
    result: SettingsCacheManager.ClearCacheResult,
    context: Context,
    onCleared: () -> Unit
) {
    if (result.success) {
        AppMessage.show(
            context,
            context.getString(R.string.cache_cleared)
        )
        // In StorageSettingsScreen this sets the card's cache size text to "0 MB"; the breakdown
        // row's cache value reads a separate state and keeps its old text.
        onCleared()
    } else {
        AppMessage.show(
            context,
            context.getString(R.string.error_clearing_cache),
            isLong = true
        )
    }
}

/**
 * Uses the same long-duration error text that reportCacheCleared shows for an unsuccessful result.
 */
private suspend fun reportCacheError(context: Context) {
    AppMessage.show(
        context,
        context.getString(R.string.error_clearing_cache),
        isLong = true
    )
}

/**
 * Deletes all user data and restarts MainActivity.
 */
private suspend fun runDeleteAllData(adapter: CoreDataAdapter, context: Context) {
    // Wraps the whole delete-and-restart path, including the main-thread report, so a throw
    // anywhere in it ends in the delete error message.
    try {
        withContext(Dispatchers.IO) {
            deleteAllDataWork(adapter, context)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            reportDeleteError(context)
        }
    }
}

/**
 * Cache data is cleared before settings; if clearing the adapter's caches throws, the settings are
 * left untouched and no restart happens.
 */
private suspend fun deleteAllDataWork(adapter: CoreDataAdapter, context: Context) {
    adapter.clearAllCaches()

    // Also clear all settings
    val dataManager = SettingsDataManager.getInstance(context)
    dataManager.clearAllSettings()

    // Messages, starting an activity and finishing the current one all need the main thread.
    withContext(Dispatchers.Main) {
        reportDataDeleted(context)
    }
}

/**
 * context must be an Activity, because it is cast in order to finish the current screen after the
 * restart has been started; a failed cast propagates to runDeleteAllData's catch.
 */
private suspend fun reportDataDeleted(context: Context) {
    AppMessage.show(
        context,
        context.getString(R.string.data_deleted)
    )

    // Restart MainActivity in a fresh task
    val intent = Intent(context, MainActivity::class.java)
    // NEW_TASK combined with CLEAR_TASK discards every activity in the existing task, so
    // MainActivity starts as the root of a fresh task and back navigation cannot return here.
    intent.flags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    context.startActivity(intent)
    (context as Activity).finish()
}

/**
 * Long-duration message for any exception raised on the delete path.
 */
private suspend fun reportDeleteError(context: Context) {
    AppMessage.show(
        context,
        context.getString(R.string.error_deleting_data),
        isLong = true
    )
}

/**
 * Compose-based storage settings screen for cache management and data deletion.
 */
@Composable
fun StorageSettingsScreen(
    coreDataAdapter: CoreDataAdapter,
    modifier: Modifier = Modifier
) {
    // This context is passed to the dialogs and to the work functions, and reportDataDeleted later
    // casts it to Activity.
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // The scope is tied to this composable: leaving composition cancels it, and with it any clear,
    // delete or reset still running.
    val coroutineScope = rememberCoroutineScope()

    // Each size is kept as a MutableState holder, not only as a delegate, so the holders
    // themselves can be handed to loadStorageInfo. The first two start with placeholder text and
    // the other three with "0 MB".
    val cacheSizeState = remember { mutableStateOf("Berechne...") }
    val totalAppSizeState = remember { mutableStateOf("Berechne...") }
    val imagesSizeState = remember { mutableStateOf("0 MB") }
    val databaseSizeState = remember { mutableStateOf("0 MB") }
    val cacheSizeValueState = remember { mutableStateOf("0 MB") }
    // cacheSize is the only var delegate, because the clear-cache callback assigns to it; the
    // others are read-only views of their holders.
    var cacheSize by cacheSizeState
    val totalAppSize by totalAppSizeState
    val imagesSize by imagesSizeState
    val databaseSize by databaseSizeState
    val cacheSizeValue by cacheSizeValueState

    // Runs once when the screen enters composition and replaces the placeholders with the
    // measured sizes.
    LaunchedEffect(Unit) {
        // Arguments are positional and the holders are not passed in declaration order, so their
        // order must follow loadStorageInfo's own parameter list.
        loadStorageInfo(
            coreDataAdapter, context, cacheSizeValueState, totalAppSizeState, cacheSizeState,
            imagesSizeState, databaseSizeState
        )
    }

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel; the top fade appears as soon as the content has moved away from the top.
    val showTopFade by remember { derivedStateOf { scrollState.value > 0 } }
    // The bottom fade shows while content remains below the viewport; the maxValue check keeps it
    // off when nothing can scroll.
    val showBottomFade by remember {
        derivedStateOf { scrollState.value < scrollState.maxValue && scrollState.maxValue > 0 }
    }
    // getFraction with base and pbase both 1 returns the resource's fraction as a plain float,
    // used as the alpha for the thumb here and for the track on the next line.
    val thumbAlpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1)
    val trackAlpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1)

    // Children are layered in order, so the scrollbar and fades declared after the column draw on
    // top of it.
    Box(modifier = modifier.fillMaxSize()) {
        // Modifier order matters here. The end padding sits outside verticalScroll and reserves a
        // gutter for the scrollbar only when content can scroll, while the spacing_normal padding
        // after verticalScroll scrolls along with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    end = if (scrollState.maxValue > 0) {
                        dimensionResource(R.dimen.m3_scrollbar_content_spacing)
                    } else {
                        0.dp
                    }
                )
                .verticalScroll(scrollState)
                .padding(dimensionResource(R.dimen.spacing_normal)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_normal))
        ) {
            // Cache Management Section
            SettingsSection(
                stringResource(R.string.cache_management)
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.m3_elevation_level2))
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.m3_card_padding))
                    ) {
                        // cacheSize fills the cache_size format string and shows the placeholder,
                        // then the loaded value, then "0 MB" after a successful clear.
                        Text(
                            text = stringResource(R.string.cache_size, cacheSize),
                            style = MaterialTheme.typography.bodyLarge,
                            fontWeight = FontWeight.Medium
                        )

                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_xs)))

                        Text(
                            text = stringResource(R.string.clear_cache_description),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )

                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_dialog_item_spacing)))

                        // Clicking only opens the dialog; the trailing lambda becomes onConfirm
                        // and runs only after a successful clear.
                        TextButton(
                            onClick = {
                                showClearCacheDialog(context, coreDataAdapter, coroutineScope) {
                                    cacheSize = "0 MB"
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(
                                horizontal = dimensionResource(R.dimen.m3_spacing_large),
                                vertical = dimensionResource(R.dimen.m3_dialog_item_spacing)
                            )
                        ) {
                            Text(stringResource(R.string.clear_cache))
                        }
                    }
                }
            }

            // Storage Usage Section
            SettingsSection(
                stringResource(R.string.storage_usage)
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.m3_elevation_level2))
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.m3_card_padding))
                    ) {
                        // SpaceBetween pushes the label to the start and the value to the end of
                        // the row.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // total_app_size is a format string, filled here with an empty
                            // argument so that only its label text shows; the value is drawn by
                            // the separate Text beside it.
                            Text(
                                text = stringResource(R.string.total_app_size, ""),
                                style = MaterialTheme.typography.bodyLarge,
                                fontWeight = FontWeight.SemiBold
                            )

                            Text(
                                text = totalAppSize,
                                style = MaterialTheme.typography.bodyLarge,
                                fontWeight = FontWeight.SemiBold,
                                color = MaterialTheme.colorScheme.primary
                            )
                        }

                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_normal)))

                        Text(
                            text = stringResource(R.string.storage_breakdown),
                            style = MaterialTheme.typography.bodyMedium,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.m3_spacing_small))
                        )

                        // Images Storage
                        StorageBreakdownRow(
                            label = stringResource(R.string.storage_images, ""),
                            value = imagesSize
                        )

                        // Database Storage
                        StorageBreakdownRow(
                            label = stringResource(R.string.storage_database, ""),
                            value = databaseSize
                        )

                        // Cache Storage
                        StorageBreakdownRow(
                            label = stringResource(R.string.storage_cache, ""),
                            value = cacheSizeValue
                        )
                    }
                }
            }

            // Reset Settings Section
            SettingsSection(
                stringResource(R.string.reset_settings)
            ) {
                Button(
                    onClick = {
                        showResetSettingsDialog(context) {
                            // The work is launched rather than called, because resetAllSettings
                            // suspends and the dialog's click listener is not a coroutine.
                            coroutineScope.launch {
                                resetAllSettings(context)
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.m3_corner_radius_small)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.secondary,
                        contentColor = MaterialTheme.colorScheme.onSecondary
                    ),
                    contentPadding = PaddingValues(
                        horizontal = dimensionResource(R.dimen.m3_spacing_large),
                        vertical = dimensionResource(R.dimen.m3_dialog_item_spacing)
                    )
                ) {
                    Text(stringResource(R.string.reset_all_settings))
                }

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_dialog_item_spacing)))

                // The error-coloured card groups the warning text with the delete button.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer
                    )
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.m3_card_padding))
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                imageVector = Icons.Default.Warning,
                                contentDescription = null,
                                modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_medium)),
                                tint = MaterialTheme.colorScheme.error
                            )
                            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.m3_dialog_item_spacing)))
                            Text(
                                text = stringResource(R.string.delete_data_warning),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onErrorContainer
                            )
                        }

                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_dialog_item_spacing)))

                        // Unlike clear cache, no callback is passed: a successful delete restarts
                        // the app instead of updating this screen.
                        Button(
                            onClick = { showDeleteAllDataDialog(context, coreDataAdapter, coroutineScope) },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(dimensionResource(R.dimen.m3_corner_radius_small)),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.error,
                                contentColor = MaterialTheme.colorScheme.onError
                            )
                        ) {
                            Text(stringResource(R.string.delete_all_data))
                        }
                    }
                }
            }
        }

        // Scrollbar and edge fades are only shown while the content can scroll
        if (scrollState.maxValue > 0) {
            // The scrollbar strip is pinned to the right edge. Its vertical padding shortens the
            // track, and the thumb size and position below are fractions of this padded height.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(dimensionResource(R.dimen.m3_scrollbar_width))
                    .padding(vertical = dimensionResource(R.dimen.m3_scrollbar_padding_vertical))
                    .padding(end = dimensionResource(R.dimen.m3_scrollbar_padding_end))
            ) {
                // Track
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = trackAlpha))
                )

                // Thumb height shrinks as the scrollable range grows, floored at 20% of the track.
                // For example, viewport 400 and maxValue 400 give 400 / 800 = 0.5, and maxValue
                // 3600 gives 0.1, which is raised to 0.2.
                val thumbHeightFraction = remember(scrollState.maxValue, scrollState.viewportSize) {
                    // The Float conversion keeps the ratio from being truncated to zero by integer
                    // division; viewport plus maxValue is the full content height in pixels.
                    val viewport = scrollState.viewportSize.toFloat()
                    (viewport / (scrollState.maxValue + viewport)).coerceAtLeast(0.2f)
                }
                // Scroll progress runs from 0 at the top to 1 at the bottom, and the zero check
                // avoids a division by zero.
                val thumbOffsetFraction = remember(scrollState.value, scrollState.maxValue) {
                    if (scrollState.maxValue > 0) scrollState.value.toFloat() / scrollState.maxValue else 0f
                }

                // Thumb, dimmed while neither edge fade is visible
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    // The offset uses only the part of the track the thumb does not cover. For
                    // example, with maxHeight 400.dp and a thumb fraction of 0.25, progress 1
                    // gives 0.75 × 400 = 300.dp, so the thumb's bottom meets the track's end, and
                    // progress 0.5 gives 150.dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(thumbHeightFraction)
                            .offset(y = (1f - thumbHeightFraction) * (maxHeight * thumbOffsetFraction))
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                            .background(
                                MaterialTheme.colorScheme.primary.copy(
                                    alpha = if (!showTopFade && !showBottomFade) 0.4f else thumbAlpha
                                )
                            )
                    )
                }
            }

            // The top fade spans the width minus the scrollbar gutter and runs from nearly opaque
            // surface colour to transparent over the topmost content.
            if (showTopFade) {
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

            // Mirrors the top fade at the bottom edge: transparent at its top and nearly opaque
            // surface colour at the screen's lower edge.
            if (showBottomFade) {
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

/**
 * Lays out each titled block of the screen: the title, the caller's content in a ColumnScope, then
 * a divider with spacing_normal above it.
 */
@Composable
private fun SettingsSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.m3_dialog_item_spacing))
        )
        content()
        Divider(
            color = MaterialTheme.colorScheme.outlineVariant,
            thickness = dimensionResource(R.dimen.m3_divider_thickness),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_normal))
        )
    }
}

@Composable
private fun StorageBreakdownRow(
    label: String,
    value: String
) {
    // Draws one label/value line of the breakdown, with the label in the muted variant colour at
    // the start and the value at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.m3_spacing_xs)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Labels come from format strings; drop their placeholder part
        Text(
            text = label.replace(": %s", ""),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = value,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

// ============ Helper Functions ============

internal fun formatSize(size: Long): String = when {
    // Units are powers of 1024, and each branch below GB uses integer division, so values
    // truncate: 1536 gives "1 KB" and 1,572,863 gives "1 MB". The thresholds are Int products, the
    // largest being 1,073,741,824, which still fits in Int. Negative sizes fall into this first
    // branch and print as bytes.
    size < 1024 -> "$size B"
    size < 1024 * 1024 -> "${size / 1024} KB"
    // Only sizes of one gigabyte and up get two decimals; for example, 1,610,612,736 bytes gives
    // "1.50 GB". That format uses the default locale, so the decimal separator can be a comma.
    size < 1024 * 1024 * 1024 -> "${size / (1024 * 1024)} MB"
    else -> "%.2f GB".format(size.toDouble() / (1024 * 1024 * 1024))
}

/**
 * Returns the first number, with an optional decimal part, followed by optional whitespace and MB,
 * KB or GB; for example, "Cache: 12.5 MB used" gives "12.5 MB". Byte values such as formatSize's
 * "512 B" do not match, and the function then returns an empty string.
 */
internal fun extractSize(input: String): String {
    val pattern = Pattern.compile("\\d+(\\.\\d+)?\\s*(MB|KB|GB)")
    val matcher = pattern.matcher(input)
    return if (matcher.find()) matcher.group() else ""
}

/**
 * The positive button clears the caches in the given scope and calls onConfirm after a
 * successful clear. Cancel dismisses the dialog with no callback.
 */
private fun showClearCacheDialog(
    context: Context,
    adapter: CoreDataAdapter,
    scope: CoroutineScope,
    onConfirm: () -> Unit
) {
    // Work launched from the positive button runs in the composable's scope, so it outlives the
    // dialog but not the screen.
    MaterialAlertDialogBuilder(context)
        .setTitle(context.getString(R.string.clear_cache))
        .setMessage(context.getString(R.string.confirm_clear_cache))
        .setPositiveButton(R.string.btn_ok) { _, _ ->
            scope.launch {
                runClearCache(context, onConfirm)
            }
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * On confirmation this deletes all data and restarts the app, in the given scope. Cancel does
 * nothing.
 */
private fun showDeleteAllDataDialog(
    context: Context,
    adapter: CoreDataAdapter,
    scope: CoroutineScope
) {
    // The null listener on the negative button just dismisses the dialog; only the positive button
    // starts the delete.
    MaterialAlertDialogBuilder(context)
        .setTitle(context.getString(R.string.delete_all_data))
        .setMessage(context.getString(R.string.confirm_delete_all_data))
        .setPositiveButton(R.string.btn_ok) { _, _ ->
            scope.launch {
                runDeleteAllData(adapter, context)
            }
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * Unlike the other two dialogs, the confirm action comes from the caller and runs directly in the
 * click listener on the UI thread, so onConfirm should hand any slow work to a coroutine, as the
 * screen does.
 */
private fun showResetSettingsDialog(
    context: Context,
    onConfirm: () -> Unit
) {
    MaterialAlertDialogBuilder(context)
        .setTitle(context.getString(R.string.reset_all_settings))
        .setMessage(context.getString(R.string.confirm_reset_settings))
        .setPositiveButton(R.string.btn_ok) { _, _ ->
            onConfirm()
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * Clears settings on Dispatchers.IO without touching any caches, then shows a short toast on Main:
 * success shows the reset_all_settings string and a failure shows reset_settings. Exceptions are
 * caught inside the IO block, so callers never see them.
 */
internal suspend fun resetAllSettings(context: Context) {
    withContext(Dispatchers.IO) {
        try {
            val tempRepo = SettingsDataManager.getInstance(context)
            tempRepo.clearAllSettings()
            withContext(Dispatchers.Main) {
                // A Toast must be created on a thread with a Looper, hence the switch back to Main
                // for both outcomes.
                Toast.makeText(context, R.string.reset_all_settings, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, R.string.reset_settings, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/**
 * Holds a single DebugLogger built from this object's own class reference.
 */
internal object StorageSettingsLogger {
    val debug = DebugLogger(StorageSettingsLogger::class)
}

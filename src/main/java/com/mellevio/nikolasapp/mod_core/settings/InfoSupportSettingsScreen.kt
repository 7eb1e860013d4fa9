/*
 * Builds the info-and-support settings page as a scrollable column of three cards, with a custom
 * scrollbar and edge fades drawn over it when the content is taller than the viewport. Version and
 * build come from SettingsDataManager once on entry. Row clicks go to top-level helpers that open
 * links, show dialog fragments or run coroutines in the screen's scope. The update check hands a
 * download callback to checkFreeTestUpdate, and a queued download id kept in state shows
 * DownloadGuidanceDialog until it is dismissed. The support row asks the adapter for a token
 * before it opens its link.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Source
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.fragment.app.FragmentActivity
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.base.checkFreeTestUpdate
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.network.AppServer
import com.mellevio.nikolasapp.mod_core.settings.data.InfoSupportSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.ui.dialogs.AboutAppDialogFragment
import com.mellevio.nikolasapp.mod_core.ui.dialogs.OpenSourceLicensesDialogFragment
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Info and support: app version and build, about, update check; the legal texts and the
 * open-source licences; FAQ and the support page, which is opened with a single sign-on token.
 */
@Composable
fun InfoSupportSettingsScreen(coreDataAdapter: CoreDataAdapter) {
    // The helpers below use this context both as a plain Context, for links and resources, and
    // cast to an Activity or FragmentActivity for dialogs and the update check.
    val context = LocalContext.current
    // This scope is tied to the composition, so the update check and the support token request
    // started in it are cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Placeholder until the effect below loads the stored values; remember keeps the loaded data
    // across recompositions but not once the screen leaves composition.
    var info by remember { mutableStateOf(InfoSupportSettingsData("", "")) }
    // Holds the id of a queued free-build download; while it is not null the guidance dialog is
    // shown, and dismissing the dialog sets it back to null.
    var freeDownloadId by remember { mutableStateOf<Long?>(null) }
    // Read here because stringResource may only be called during composition, while the download
    // callback that needs the name runs later from a click.
    val appName = stringResource(R.string.app_name)

    // Keyed on Unit, so the settings load runs once when the screen enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        info = SettingsDataManager.getInstance(context).loadInfoSupportSettings()
    }

    // derivedStateOf makes readers recompose only when the answer flips, not on every scrolled
    // pixel; this flag drives the top fade and the thumb alpha.
    val canScrollBackward by remember { derivedStateOf { scrollState.value > 0 } }
    // True while content remains below the viewport; it drives the bottom fade.
    val canScrollForward by remember {
        derivedStateOf { scrollState.value < scrollState.maxValue && scrollState.maxValue > 0 }
    }
    // With base and parent base 1 the fraction resource comes back as its plain value, used as the
    // thumb alpha here and as the track alpha on the next line.
    val thumbAlpha = context.resources.getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1)
    val trackAlpha = context.resources.getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)

    Box(modifier = Modifier.fillMaxSize()) {
        // A gutter for the scrollbar is reserved only when maxValue shows that the content
        // overflows; otherwise the column uses the full width.
        val endPadding = if (scrollState.maxValue > 0) {
            dimensionResource(R.dimen.m3_scrollbar_content_spacing)
        } else {
            0.dp
        }
        // Modifier order matters: the end padding sits outside the scroll, so the scrollbar gutter
        // stays fixed, while the inner spacing_normal padding scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = endPadding)
                .verticalScroll(scrollState)
                .padding(dimensionResource(R.dimen.spacing_normal)),
            verticalArrangement = Arrangement.spacedBy(spacingSmall)
        ) {
            SectionTitle(stringResource(R.string.settings_info))
            // Version and build stay as they were loaded on entry; the actions below need the
            // context to be an Activity, or a FragmentActivity for the about dialog.
            InfoCard {
                InfoValueRow(stringResource(R.string.app_version), info.appVersion)
                InfoValueRow(stringResource(R.string.build_number), info.buildNumber)
                InfoActionItem(Icons.Filled.Info, stringResource(R.string.about_menu_item)) {
                    showAboutAppDialog(context)
                }
                InfoActionItem(Icons.Filled.Refresh, stringResource(R.string.check_updates)) {
                    // The trailing lambda is the download action handed to checkFreeTestUpdate; it
                    // runs only if that code calls it.
                    checkUpdates(context, coreDataAdapter, scope) {
                        // Only an id other than -1 is kept; for -1 the state stays unchanged and
                        // no guidance dialog opens.
                        val id = enqueuePremiumApkDownload(context, AppServer.getFreeApkUrl(), appName)
                        if (id != -1L) freeDownloadId = id
                    }
                }
            }
            SectionTitle(stringResource(R.string.legal))
            InfoCard {
                InfoActionItem(Icons.Filled.Description, stringResource(R.string.terms_of_service)) {
                    openTermsUrl(context)
                }
                InfoActionItem(Icons.Filled.Policy, stringResource(R.string.privacy_policy)) {
                    openPrivacyUrl(context)
                }
                InfoActionItem(Icons.Filled.Info, stringResource(R.string.imprint)) {
                    openImprintUrl(context)
                }
                InfoActionItem(Icons.Filled.Source, stringResource(R.string.open_source_licenses)) {
                    showOpenSourceLicensesDialog(context)
                }
            }
            SectionTitle(stringResource(R.string.support))
            InfoCard {
                InfoActionItem(Icons.Filled.QuestionAnswer, stringResource(R.string.help_faq)) {
                    openFaqUrl(context)
                }
                InfoActionItem(Icons.Filled.Email, stringResource(R.string.contact)) {
                    // Runs asynchronously: the link opens only after the token request returns.
                    onSupportItemClick(context, coreDataAdapter, scope)
                }
            }
        }

        // The dismiss callback clears the id, and the next recomposition drops the dialog.
        freeDownloadId?.let { DownloadGuidanceDialog(appName, it) { freeDownloadId = null } }

        // The track, the thumb and both fades are drawn only when there is something to scroll.
        if (scrollState.maxValue > 0) {
            // This overlay is aligned to the end edge over the reserved gutter; the track fills it
            // and the thumb is laid over the track.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(dimensionResource(R.dimen.m3_scrollbar_width))
                    .padding(vertical = dimensionResource(R.dimen.m3_scrollbar_padding_vertical))
                    .padding(end = dimensionResource(R.dimen.m3_scrollbar_padding_end))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.m3_scrollbar_corner_radius)))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = trackAlpha))
                )
                // Fraction of the track that the thumb covers, which is the viewport's share of
                // the whole content: viewport 1000 px and maxValue 3000 give 1000 / 4000 = 0.25,
                // while maxValue 9000 gives 0.1, which is raised to the 0.2 floor.
                val thumbSize = remember(scrollState.maxValue, scrollState.viewportSize) {
                    val viewport = scrollState.viewportSize.toFloat()
                    (viewport / (scrollState.maxValue + viewport)).coerceAtLeast(0.2f)
                }
                // Scroll progress from 0 at the top to 1 at the bottom: value 1500 of maxValue
                // 3000 gives 0.5. The zero check guards the division.
                val thumbOffset = remember(scrollState.value, scrollState.maxValue) {
                    if (scrollState.maxValue > 0) scrollState.value.toFloat() / scrollState.maxValue else 0f
                }
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    // The thumb travels only through the part of the track it does not cover. With
                    // thumbSize 0.25, offset 0.5 and a 400 dp track it moves down 0.75 × 200 = 150
                    // dp; at offset 1 it moves 300 dp, so its bottom meets the end of the track.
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
            // The top fade shows only once the content has been scrolled away from the top; its
            // end padding keeps it off the scrollbar gutter.
            if (canScrollBackward) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                        .height(dimensionResource(R.dimen.m3_fade_gradient_height))
                        .background(
                            Brush.verticalGradient(
                                listOf(MaterialTheme.colorScheme.surface.copy(alpha = 0.9f), Color.Transparent)
                            )
                        )
                )
            }
            // The bottom fade mirrors the top one and hides once the end of the content is
            // reached.
            if (canScrollForward) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(end = dimensionResource(R.dimen.m3_scrollbar_content_spacing))
                        .height(dimensionResource(R.dimen.m3_fade_gradient_height))
                        .background(
                            Brush.verticalGradient(
                                listOf(Color.Transparent, MaterialTheme.colorScheme.surface.copy(alpha = 0.9f))
                            )
                        )
                )
            }
        }
    }
}

/**
 * Category heading in the primary color; its top padding adds to the column's own spacing to set
 * the sections apart.
 */
@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = dimensionResource(R.dimen.m3_spacing_small)),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Wraps a group of rows in a full-width surface card; the content goes into a padded Column, so
 * callers emit their rows in order.
 */
@Composable
private fun InfoCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.m3_card_corner_radius)),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.m3_card_padding)), content = content)
    }
}

/**
 * SpaceBetween pins the label to the start of the row and the value to its end.
 */
@Composable
private fun InfoValueRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.m3_spacing_small)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, style = MaterialTheme.typography.bodyLarge)
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Full-width text button styled as a row: the weight on the label pushes the chevron to the end,
 * and both icons have no content description, so only the label is announced.
 */
@Composable
private fun InfoActionItem(icon: ImageVector, label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.padding(end = dimensionResource(R.dimen.m3_spacing_small))
        )
        Text(text = label, modifier = Modifier.weight(1f))
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
    }
}

/**
 * Starts a view intent for the URL. Any exception, such as no app being able to handle the link,
 * is caught and logged with the URL, so the click then has no visible effect.
 */
private fun openUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        InfoSupportLogger.debug.error("Link konnte nicht geöffnet werden: $url", e)
    }
}

/**
 * These four wrappers differ only in which AppServer getter supplies the URL. openPrivacyUrl is
 * internal and so visible across the module; the other three are private.
 */
private fun openTermsUrl(context: Context) = openUrl(context, AppServer.getTermsUrl())

internal fun openPrivacyUrl(context: Context) = openUrl(context, AppServer.getPrivacyUrl())

private fun openImprintUrl(context: Context) = openUrl(context, AppServer.getImprintUrl())

private fun openFaqUrl(context: Context) = openUrl(context, AppServer.getFaqUrl())

/**
 * Asks the server for the free build as the start does: a newer one is offered, else the
 * no-updates message shows. Does nothing unless the context is an Activity.
 */
private fun checkUpdates(context: Context, adapter: CoreDataAdapter, scope: CoroutineScope, download: () -> Unit) {
    // checkFreeTestUpdate is called as an extension on the Activity, so the cast must succeed
    // before anything runs.
    val activity = context as? Activity ?: return
    scope.launch {
        // This preferences file is passed to checkFreeTestUpdate as its store; renaming the file
        // would start from an empty store.
        val prefs = activity.getSharedPreferences("core_free_update", Context.MODE_PRIVATE)
        // offerAgain is set for this manual check, the two-argument callback does nothing, and the
        // download lambda is passed through. A false return shows the no-updates message.
        if (!activity.checkFreeTestUpdate(prefs, adapter, offerAgain = true, { _, _ -> }, download)) {
            showNoUpdatesMessage(context)
        }
    }
}

private fun showNoUpdatesMessage(context: Context) {
    // The message text comes from resources, so it follows the app's locale.
    AppMessage.show(context, context.getString(R.string.update_check_no_updates))
}

/**
 * This does nothing unless the context is a FragmentActivity.
 */
private fun showAboutAppDialog(context: Context) {
    (context as? FragmentActivity)?.let {
        // The tag names the fragment within the support fragment manager.
        AboutAppDialogFragment().show(it.supportFragmentManager, "about_app_dialog")
    }
}

/**
 * This does nothing unless the context is a FragmentActivity.
 */
private fun showOpenSourceLicensesDialog(context: Context) {
    (context as? FragmentActivity)?.let {
        // The dialog is built through newInstance rather than the constructor, and shown under its
        // own tag.
        OpenSourceLicensesDialogFragment.newInstance().show(it.supportFragmentManager, "open_source_licenses_dialog")
    }
}

/**
 * Opens the support page signed on with a fresh token; without a token the plain page opens.
 */
private fun onSupportItemClick(context: Context, adapter: CoreDataAdapter, scope: CoroutineScope) {
    // The token request runs in the screen's scope and is dropped if the screen leaves composition
    // before the request returns.
    scope.launch {
        // Uri.encode escapes the token for the query, so a token such as a+b/c is sent as
        // a%2Bb%2Fc. On an error the plain URL opens, and the error itself is not logged.
        val url = when (val result = adapter.issueSupportSsoToken()) {
            is Result.Success -> AppServer.getSupportUrl() + "?token=" + Uri.encode(result.data)
            is Result.Error -> AppServer.getSupportUrl()
        }
        // The link opens from the coroutine after the request; if the view cannot be started,
        // openUrl logs it.
        openUrl(context, url)
    }
}

private object InfoSupportLogger {
    /**
     * Logger tagged with this object's class and shared by the helpers in this file.
     */
    val debug = DebugLogger(InfoSupportLogger::class)
}

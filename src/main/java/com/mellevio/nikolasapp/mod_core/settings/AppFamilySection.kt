/*
 * Shows a settings section that lists the base app and the premium apps of an app family with
 * open, update or download actions, plus a card of other devices running each owned premium app,
 * where the user can block or unblock them and manage outstanding invitations. AppFamilySection
 * loads the server list for this device id and matches it against locally installed packages
 * through reconcileFamily. It reloads whenever refreshKey changes: on later lifecycle resumes, on
 * each PremiumInstallReceiver event, and through the block, rename and delete helpers, which
 * receive the refresh state. A download started from the family card goes through
 * enqueuePremiumApkDownload, and DownloadGuidanceDialog then follows that download id through
 * waiting, permission, install and result phases. The child composables hold only pending-dialog
 * state and report user actions back through callbacks.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.model.PremiumInvitationDto
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkDownload
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumApkInstaller
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumDownloadTarget
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumInstallReceiver
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumOfferPostponed
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPackages
import com.mellevio.nikolasapp.mod_core.util.toLocalDateTimeFromApiUtc
import com.mellevio.nikolasapp.mod_core.util.toUiString
import kotlinx.coroutines.launch

/**
 * The app family card (base app plus owned premium apps) and the where-it-runs card, followed by
 * the download guidance dialog for an APK download started from the family card.
 */
@Composable
fun AppFamilySection() {
    val context = LocalContext.current
    // Both singletons are resolved once through remember, so recompositions reuse the same
    // repository and adapter instances.
    val coreRepo = remember { CoreDBaseRepository.getInstance(context) }
    val coreDataAdapter = remember { CoreDataAdapter.getInstance(context) }
    // Read during composition because stringResource is composable and cannot be called from the
    // suspend reconcileFamily inside the effect below.
    val freeName = stringResource(R.string.subscription_free)
    var family by remember { mutableStateOf<List<FamilyEntry>>(emptyList()) }
    var whereItRuns by remember { mutableStateOf<List<AppInstalls>>(emptyList()) }
    var guidanceAppName by remember { mutableStateOf<String?>(null) }
    // -1 means no download is being followed, which matches the failure value returned by
    // enqueuePremiumApkDownload.
    var guidanceDownloadId by remember { mutableStateOf(-1L) }
    // Kept as a MutableState object, not only as a delegated var, so that the suspend helpers
    // launched from the where-it-runs callbacks can be given the same state.
    val refreshKeyState = remember { mutableStateOf(0) }
    var refreshKey by refreshKeyState
    val scope = rememberCoroutineScope()

    // Compose cancels and restarts this effect each time refreshKey changes, and it runs once on
    // first composition. An empty device id or a non-success result returns early and leaves the
    // previous lists untouched.
    LaunchedEffect(refreshKey) {
        val deviceId = coreDataAdapter.getDeviceId()
        if (deviceId.isEmpty()) return@LaunchedEffect
        val result = coreRepo.getPremiumFamily(deviceId)
        if (result !is Result.Success) return@LaunchedEffect
        family = reconcileFamily(context, freeName, result.data, coreRepo, deviceId)
        // Only apps with a non-empty orderRef are queried, one call after another. The current
        // device is filtered out, and an app with no other installs and no invitations is dropped.
        // Example: three apps, two with an orderRef, give two calls. If one of them reports only
        // this device and no invitations, just one AppInstalls entry remains.
        whereItRuns = result.data.filter { it.orderRef.isNotEmpty() }.mapNotNull { app ->
            val response = coreRepo.getPremiumInstalls(app.orderRef, deviceId)
            val others = response.installs.filter { !it.isThisDevice }
            if (others.isEmpty() && response.invitations.isEmpty()) {
                null
            } else {
                AppInstalls(app.orderRef, app.appName, others, response.invitations)
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner registers a fresh observer with resumedOnce
    // reset to false.
    DisposableEffect(lifecycleOwner) {
        // The first ON_RESUME follows the initial load; only later resumes trigger a refresh.
        var resumedOnce = false
        // Example: the first ON_RESUME only sets resumedOnce. The second raises refreshKey from 0
        // to 1, which restarts the loading effect above.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (resumedOnce) {
                    refreshKey = refreshKey + 1
                    return@LifecycleEventObserver
                }
                resumedOnce = true
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Each install broadcast also reloads the lists, so a freshly installed app changes its status
    // without the user leaving the screen.
    LaunchedEffect(Unit) {
        PremiumInstallReceiver.events.collect { refreshKey = refreshKey + 1 }
    }

    // The family card is drawn only when at least one entry is not the running app. If the list
    // holds only the base entry and the running package is that base, the card stays hidden.
    if (family.count { !it.isCurrent } > 0) {
        AppFamilyCard(
            family,
            onOpen = { pkg ->
                val launchIntent = context.packageManager.getLaunchIntentForPackage(pkg)
                if (launchIntent != null) {
                    // Packages without a launch intent are ignored, and the button then does
                    // nothing.
                    context.startActivity(launchIntent)
                }
            },
            onDownload = { url, name, orderRef ->
                PremiumOfferPostponed.resume(context, orderRef)
                val downloadId = enqueuePremiumApkDownload(context, url, name)
                if (downloadId != -1L) {
                    guidanceDownloadId = downloadId
                    guidanceAppName = name
                }
            }
        )
    }

    // Hidden when no owned app has other devices or outstanding invitations.
    if (whereItRuns.isNotEmpty()) {
        WhereItRunsCard(
            whereItRuns,
            onBlock = { orderRef, userId, blocked ->
                scope.launch {
                    // The device id is read at click time.
                    applyPremiumInstallBlock(coreDataAdapter, coreRepo, orderRef, userId, blocked, refreshKeyState)
                }
            },
            onRename = { orderRef, kind, note ->
                scope.launch {
                    // A blank note arrives here as null and is saved as an empty string.
                    saveGrantNote(coreDataAdapter, orderRef, kind, note ?: "", context, refreshKeyState)
                }
            },
            onDelete = { orderRef, kind ->
                scope.launch {
                    cancelGrant(coreDataAdapter, orderRef, kind, context, refreshKeyState)
                }
            }
        )
    }

    // Always composed but renders nothing while guidanceAppName is null. Dismissing clears only
    // the name, and the old id is kept until the next download replaces it.
    DownloadGuidanceDialog(guidanceAppName, guidanceDownloadId, onDismiss = { guidanceAppName = null })
}

/** One row per family app with its status and the open, update or download action. */
@Composable
private fun AppFamilyCard(
    family: List<FamilyEntry>,
    onOpen: (packageName: String) -> Unit,
    onDownload: (url: String, appName: String, orderRef: String) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.m3_card_corner_radius)),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.m3_card_elevation))
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.m3_card_padding))) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.app_family_title),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium
                )
                HelpIcon("info_app_family")
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.m3_spacing_small)))
            for (entry in family) {
                // An update needs an installed package, a download URL and a server versionCode
                // above the installed one. Example: installed 12 with APK 14 gives an update, but
                // APK 12 does not. Legacy entries carry installed=false, so they never show an
                // update.
                val updateAvailable = entry.installed && entry.apkUrl != null &&
                    entry.apkVersionCode != null && entry.apkVersionCode > entry.installedVersion
                // The order of the branches sets precedence. The running app always shows the
                // "this app" status, even when a newer APK exists.
                val statusText = when {
                    entry.isCurrent -> stringResource(R.string.app_family_this)
                    updateAvailable -> stringResource(R.string.app_family_update_available)
                    entry.installed -> stringResource(R.string.app_family_installed)
                    entry.legacyInstalled -> stringResource(R.string.app_family_legacy_installed)
                    entry.apkUrl != null -> stringResource(R.string.app_family_not_installed)
                    else -> stringResource(R.string.app_family_building)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(R.dimen.m3_spacing_xs)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // Entries with an empty orderRef show the bare name, and all others use
                        // the premium-name template.
                        val installedAs = if (entry.orderRef.isEmpty()) {
                            entry.name
                        } else {
                            stringResource(R.string.premium_app_named, entry.name)
                        }
                        Text(text = installedAs, style = MaterialTheme.typography.bodyMedium)
                        Text(
                            text = statusText,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                        if (entry.legacyInstalled) {
                            Text(
                                text = stringResource(R.string.app_family_legacy_hint),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The postponed hint disappears once the app is installed.
                        if (entry.postponed && !entry.installed) {
                            Text(
                                text = stringResource(R.string.app_family_postponed),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    when {
                        // The buttons follow the same precedence as the status text. The running
                        // app gets none, and an entry that is neither installed nor has a URL also
                        // gets none. The !! on apkUrl relies on updateAvailable having already
                        // required a non-null URL.
                        entry.isCurrent -> Unit
                        updateAvailable -> OutlinedButton(
                            onClick = { onDownload(entry.apkUrl!!, entry.name, entry.orderRef) }
                        ) {
                            Text(stringResource(R.string.app_family_update))
                        }
                        entry.installed -> OutlinedButton(onClick = { onOpen(entry.packageName) }) {
                            Text(stringResource(R.string.app_family_open))
                        }
                        entry.apkUrl != null -> OutlinedButton(
                            onClick = { onDownload(entry.apkUrl, entry.name, entry.orderRef) }
                        ) {
                            Text(stringResource(R.string.app_family_download))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Where each owned premium app runs on other devices, with block/unblock per device and the
 * outstanding invitations (rename, delete). With three or more apps each app collapses to a
 * one-line device summary that expands on tap.
 */
@Composable
private fun WhereItRunsCard(
    whereItRuns: List<AppInstalls>,
    onBlock: (orderRef: String, userId: Int, blocked: Boolean) -> Unit,
    onRename: (orderRef: String, kind: String, note: String?) -> Unit,
    onDelete: (orderRef: String, kind: String) -> Unit
) {
    val context = LocalContext.current
    // Each nullable value drives one confirmation dialog drawn after the card. Null means that
    // dialog is closed.
    var pendingBlock by remember { mutableStateOf<BlockTarget?>(null) }
    var pendingRename by remember { mutableStateOf<RenameGrant?>(null) }
    var pendingDelete by remember { mutableStateOf<RenameGrant?>(null) }
    // Collapsing starts at three apps. With one or two apps every device list is always shown.
    val collapsible = whereItRuns.size >= 3
    val unknownDevice = stringResource(R.string.app_where_unknown_device)
    // Holds the orderRefs the user expanded, and is reset whenever the number of apps changes.
    // Example: with three apps, tapping the second stores its orderRef. A refresh that returns
    // four apps empties the set again.
    var expanded by remember(whereItRuns.size) { mutableStateOf<Set<String>>(emptySet()) }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.m3_card_corner_radius)),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.m3_card_elevation))
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.m3_card_padding))) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.app_where_title),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium
                )
                HelpIcon("info_app_where")
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.m3_spacing_small)))
            Text(
                text = stringResource(R.string.app_where_explain),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.m3_spacing_small)))
            for (installs in whereItRuns) {
                // When collapsing is off every app counts as expanded, so the toggle below is
                // never attached.
                val isExpanded = !collapsible || installs.orderRef in expanded
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (collapsible) {
                                Modifier.clickable {
                                    // Tapping the header toggles this app's orderRef in or out of
                                    // the expanded set.
                                    expanded = if (isExpanded) {
                                        expanded - installs.orderRef
                                    } else {
                                        expanded + installs.orderRef
                                    }
                                }
                            } else {
                                Modifier
                            }
                        )
                        .padding(vertical = dimensionResource(R.dimen.m3_spacing_xs)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.premium_app_quoted, installs.appName),
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The collapsed summary joins the device labels with commas and replaces null
                    // or blank labels with the unknown-device text. Example: "Tablet" and a blank
                    // label read "Tablet, <unknown device>". The line is cut to one line with an
                    // ellipsis.
                    if (collapsible && !isExpanded) {
                        Text(
                            text = installs.installs.joinToString(", ") { r ->
                                r.deviceLabel?.takeIf { it.isNotBlank() } ?: unknownDevice
                            },
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                if (isExpanded) {
                    for (install in installs.installs) {
                        val label = install.deviceLabel?.takeIf { it.isNotBlank() }
                            ?: stringResource(R.string.app_where_unknown_device)
                        // Null when lastSeenAt is missing or the conversion yields null, and in
                        // that case the last-seen line is skipped.
                        val seen = install.lastSeenAt?.toLocalDateTimeFromApiUtc(context)?.toUiString(context)
                        val deviceModel = install.deviceModel?.takeIf { it.isNotBlank() }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = dimensionResource(R.dimen.m3_spacing_xs)),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                // Only these three label sources add a qualifier. Any other value,
                                // including null, shows the label alone.
                                val sourceLabel = when (install.deviceLabelSource) {
                                    "device_name" -> stringResource(R.string.app_where_src_device_name)
                                    "bluetooth" -> stringResource(R.string.app_where_src_bluetooth)
                                    "generated" -> stringResource(R.string.app_where_src_generated)
                                    else -> null
                                }
                                // When a model is known it becomes the main line, and the label
                                // drops to the smaller, muted style below it.
                                if (deviceModel != null) {
                                    Text(
                                        text = stringResource(
                                            R.string.app_where_qualified,
                                            deviceModel,
                                            stringResource(R.string.app_where_q_model)
                                        ),
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                                Text(
                                    text = if (sourceLabel == null) {
                                        label
                                    } else {
                                        stringResource(R.string.app_where_qualified, label, sourceLabel)
                                    },
                                    style = if (deviceModel == null) {
                                        MaterialTheme.typography.bodyMedium
                                    } else {
                                        MaterialTheme.typography.bodySmall
                                    },
                                    color = if (deviceModel == null) {
                                        MaterialTheme.colorScheme.onSurface
                                    } else {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    }
                                )
                                if (seen != null) {
                                    Text(
                                        text = stringResource(R.string.app_where_last_seen, seen),
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                                if (install.blocked) {
                                    val blockedAt = install.blockedAt
                                        ?.toLocalDateTimeFromApiUtc(context)
                                        ?.toUiString(context) ?: ""
                                    Text(
                                        text = stringResource(R.string.app_where_blocked, blockedAt),
                                        color = MaterialTheme.colorScheme.error,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }
                            // Installs on the user's own account get no block or unblock button.
                            if (!install.ownAccount) {
                                // Unblocking is sent at once. Blocking first opens a confirmation
                                // that names the device by its model, or by its label when the
                                // model is absent.
                                if (install.blocked) {
                                    OutlinedButton(onClick = { onBlock(installs.orderRef, install.userId, false) }) {
                                        Text(stringResource(R.string.app_where_unblock))
                                    }
                                } else {
                                    OutlinedButton(
                                        onClick = {
                                            pendingBlock = BlockTarget(
                                                installs.orderRef,
                                                install.userId,
                                                installs.appName,
                                                deviceModel ?: label
                                            )
                                        }
                                    ) {
                                        Text(stringResource(R.string.app_where_block))
                                    }
                                }
                            }
                        }
                    }
                    if (installs.invitations.isNotEmpty()) {
                        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_normal)))
                        Text(
                            text = stringResource(R.string.app_where_invitations_title),
                            style = MaterialTheme.typography.titleSmall
                        )
                        Text(
                            text = stringResource(R.string.app_where_invitations_hint),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                        for (invitation in installs.invitations) {
                            PremiumInvitationRow(
                                invitation,
                                onRename = { pendingRename = RenameGrant(installs.orderRef, invitation) },
                                onDelete = { pendingDelete = RenameGrant(installs.orderRef, invitation) }
                            )
                        }
                    }
                }
            }
        }
    }

    pendingRename?.let { grant ->
        var note by remember(grant.key) { mutableStateOf(grant.invitation.note ?: "") }
        StandardFormDialog(
            stringResource(R.string.share_note_rename_title),
            {
                // The note is trimmed, and a blank result is sent as null. The dialog is closed
                // before the callback runs.
                val trimmed = note.trim()
                val newNote = if (trimmed.isBlank()) null else trimmed
                pendingRename = null
                onRename(grant.orderRef, grant.invitation.kind, newNote)
            },
            { pendingRename = null },
            confirmText = stringResource(R.string.btn_save),
            scrollable = true
        ) {
            // An edit that would make the note longer than 100 characters is rejected whole.
            // Example: a paste that brings it to 101 leaves the previous text unchanged.
            M3FormField(
                stringResource(R.string.share_note_label),
                note,
                { if (it.length <= 100) note = it },
                Modifier.fillMaxWidth(),
                stringResource(R.string.share_give_note_hint)
            )
        }
    }

    pendingDelete?.let { grant ->
        val label = grant.invitation.note?.takeIf { it.isNotBlank() }
            ?: ShareCode.formatForDisplay(grant.invitation.token)
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        pendingDelete = null
                        onDelete(grant.orderRef, grant.invitation.kind)
                    }
                ) {
                    Text(stringResource(R.string.btn_delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) {
                    Text(stringResource(R.string.btn_cancel))
                }
            },
            title = { Text(stringResource(R.string.app_where_invitation_delete_title)) },
            text = { Text(stringResource(R.string.app_where_invitation_delete_message, label)) }
        )
    }

    // Confirming here is the only path that sends blocked=true. The dialog is closed before the
    // callback runs.
    pendingBlock?.let { target ->
        AlertDialog(
            onDismissRequest = { pendingBlock = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        pendingBlock = null
                        onBlock(target.orderRef, target.userId, true)
                    }
                ) {
                    Text(stringResource(R.string.app_where_block))
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingBlock = null }) {
                    Text(stringResource(R.string.btn_cancel))
                }
            },
            title = { Text(stringResource(R.string.premium_app_named, target.appName)) },
            text = { Text(stringResource(R.string.app_where_block_body, target.device)) }
        )
    }
}

/** One outstanding code under an owned app: note (or formatted code), expiry, kind, rename + delete. */
@Composable
private fun PremiumInvitationRow(
    invitation: PremiumInvitationDto,
    onRename: () -> Unit,
    onDelete: () -> Unit
) {
    val context = LocalContext.current
    // The formatted code is recomputed only when the token changes.
    val code = remember(invitation.token) { ShareCode.formatForDisplay(invitation.token) }
    val note = invitation.note?.takeIf { it.isNotBlank() }
    // Only the date part of the expiry is shown, and the expiry line is omitted when any step
    // returns null.
    val expires = invitation.expiresAt
        ?.toLocalDateTimeFromApiUtc(context)
        ?.toLocalDate()
        ?.toUiString(context)
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onRename)
                .padding(vertical = dimensionResource(R.dimen.m3_spacing_xs))
        ) {
            // The note is the main line when present. The formatted code then moves to the
            // monospace line below, and otherwise the code itself is the main line.
            Text(
                text = note ?: code,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.m3_spacing_small)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (note != null) {
                    Text(
                        text = code,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                if (expires != null) {
                    Text(
                        text = stringResource(R.string.share_expires_in, expires),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // Only the kind "transfer" gets the transfer label. Every other kind is shown as an
            // install grant.
            val kindLabel = stringResource(
                if (invitation.kind == "transfer") R.string.app_where_grant_transfer
                else R.string.app_where_grant_install
            )
            Text(
                text = kindLabel,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        IconButton(onClick = onDelete) {
            Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.btn_delete))
        }
    }
}

/**
 * Follows a started premium APK download: waits for it to finish, hands the file to the system
 * installer and guides through the unknown-sources permission. Shows nothing without [appName].
 */
@Composable
fun DownloadGuidanceDialog(appName: String?, downloadId: Long, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Returning before the remember calls drops their state while no app name is set, so a
    // reopened dialog starts again in WAITING.
    if (appName == null) return
    val fileName = remember(appName) { PremiumApkDownload.fileNameFor(appName) }
    // Phase and failure text also reset when a new download id arrives for the same app name.
    var phase by remember(downloadId) { mutableStateOf(Phase.WAITING) }
    var failureText by remember(downloadId) { mutableStateOf<String?>(null) }

    // A null result from the installer means the file was handed to the system installer, so the
    // dialog hides while in READY. A permission blocker leads to the settings prompt, and an
    // unavailable file leads to the failure state.
    fun startInstall() {
        phase = when (PremiumApkInstaller.install(context, downloadId)) {
            null -> Phase.READY
            PremiumApkInstaller.Blocker.NEEDS_PERMISSION -> Phase.NEEDS_PERMISSION
            PremiumApkInstaller.Blocker.FILE_UNAVAILABLE -> Phase.INSTALL_FAILED
        }
    }

    // Suspends until the download reaches a final status. On READY the install starts at once and
    // may move the phase to NEEDS_PERMISSION or INSTALL_FAILED. Any other outcome means
    // DOWNLOAD_FAILED.
    LaunchedEffect(downloadId) {
        val outcome = PremiumApkDownload.awaitTerminalStatus(context, downloadId)
        if (outcome == PremiumApkDownload.Outcome.READY) {
            phase = Phase.READY
            startInstall()
        } else {
            phase = Phase.DOWNLOAD_FAILED
        }
    }

    // Each install broadcast decides the result. Success shows INSTALLED, and a failure stores the
    // broadcast message and shows INSTALL_FAILED.
    LaunchedEffect(downloadId) {
        PremiumInstallReceiver.events.collect { event ->
            if (event.success) {
                phase = Phase.INSTALLED
            } else {
                failureText = event.message
                phase = Phase.INSTALL_FAILED
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on phase, so the observer is registered again after each phase change. An install is
    // retried only on a resume while in NEEDS_PERMISSION and only when installing is now allowed.
    DisposableEffect(lifecycleOwner, phase) {
        // Back from the unknown-sources settings: retry the install once it is allowed.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && phase == Phase.NEEDS_PERMISSION &&
                PremiumApkInstaller.canInstall(context)
            ) {
                startInstall()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // While the system installer has the file, the dialog stays hidden. It comes back when an
    // install broadcast or a retry changes the phase.
    if (phase == Phase.READY) return

    // WAITING and DOWNLOAD_FAILED share the waiting title. The READY branch is needed only to make
    // the when exhaustive.
    val titleRes = when (phase) {
        Phase.WAITING, Phase.DOWNLOAD_FAILED -> R.string.premium_dl_waiting_title
        Phase.NEEDS_PERMISSION -> R.string.premium_install_permission_title
        Phase.INSTALLED -> R.string.premium_install_done_title
        Phase.INSTALL_FAILED -> R.string.premium_install_failed_title
        Phase.READY -> R.string.premium_dl_waiting_title
    }

    // The empty dismiss handler means back presses and outside taps do not close the dialog. Only
    // its buttons close it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            when (phase) {
                // Retry hands the already downloaded file to the installer again without
                // downloading it a second time.
                Phase.INSTALL_FAILED -> TextButton(onClick = { startInstall() }) {
                    Text(stringResource(R.string.premium_install_retry))
                }
                Phase.NEEDS_PERMISSION -> TextButton(
                    onClick = { context.startActivity(PremiumApkInstaller.unknownSourcesSettings(context)) }
                ) {
                    Text(stringResource(R.string.premium_install_open_settings))
                }
                Phase.INSTALLED -> TextButton(
                    onClick = {
                        onDismiss()
                        PremiumApkDownload.openInstalledApp(context, appName)
                    }
                ) {
                    Text(stringResource(R.string.premium_install_open_app))
                }
                else -> Unit
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    if (phase == Phase.WAITING) {
                        // The download is cancelled only while still waiting. In the other phases
                        // the button just closes the dialog.
                        PremiumApkDownload.cancel(context, downloadId)
                    }
                    onDismiss()
                }
            ) {
                Text(stringResource(if (phase == Phase.INSTALLED) R.string.btn_close else R.string.btn_cancel))
            }
        },
        title = {
            Text(
                if (titleRes == R.string.premium_dl_waiting_title) {
                    // Only the waiting title takes the app name as an argument.
                    stringResource(titleRes, appName)
                } else {
                    stringResource(titleRes)
                }
            )
        },
        text = {
            val message = when (phase) {
                Phase.WAITING, Phase.READY -> stringResource(R.string.premium_dl_waiting_msg)
                Phase.DOWNLOAD_FAILED -> stringResource(R.string.premium_dl_failed_msg, appName)
                Phase.NEEDS_PERMISSION -> stringResource(R.string.premium_install_permission_msg, appName)
                Phase.INSTALLED -> stringResource(R.string.premium_install_done_msg, appName)
                // The failure message names the downloaded file as well as the app.
                Phase.INSTALL_FAILED -> stringResource(R.string.premium_install_failed_msg, appName, fileName)
            }
            Text(message)
        }
    )
}

/** Builds the family list: the base app, each owned premium app, and other installed premium apps. */
private suspend fun reconcileFamily(
    context: Context,
    freeName: String,
    apps: List<CoreDBaseRepository.PendingPremiumApp>,
    coreRepo: CoreDBaseRepository,
    deviceId: String
): List<FamilyEntry> {
    // The base entry always comes first. It is marked installed when its package info can be read,
    // its version falls back to 0, and it is current when it is the running package.
    val currentPackage = context.packageName
    val pm = context.packageManager
    val entries = ArrayList<FamilyEntry>()
    // Collects every package already listed, so the extras pass at the end does not list an app
    // twice.
    val known = LinkedHashSet<String>()
    val baseVersion = installedVersionOf(context, "com.example.suite")
    entries.add(
        FamilyEntry(
            freeName, "com.example.suite", null, null, "base", baseVersion != null,
            baseVersion ?: 0L, currentPackage == "com.example.suite"
        )
    )
    known.add("com.example.suite")
    // Lists the packages that have a receiver for the presence action. Any exception yields an
    // empty list, so the legacy lookup below simply finds nothing.
    val presence = try {
        pm.queryBroadcastReceivers(Intent("com.example.app.action.PREMIUM_PRESENCE"), 0)
            .mapNotNull { it.activityInfo?.packageName }
            .distinct()
    } catch (e: Exception) {
        emptyList()
    }
    for (app in apps) {
        // The package mapped to the order is used only when it starts with the base prefix plus a
        // dot and is installed. Otherwise the name is built from that prefix and the app's
        // applicationIdSuffix. Example: suffix "abc" gives the base package followed by ".abc".
        val expectedPackage = PremiumPackages.packageFor(context, app.orderRef)
            ?.takeIf { it.startsWith("com.example.suite.") && installedVersionOf(context, it) != null }
            ?: ("com.example.suite." + app.applicationIdSuffix)
        var installedVersion = installedVersionOf(context, expectedPackage)
        // The URL and version code shown for the entry come from this download target, not
        // directly from the server's app record.
        val target = PremiumDownloadTarget.forOrder(
            context, coreRepo, app.orderRef, app.apkUrl, app.apkVersionCode, deviceId
        )
        var packageName = expectedPackage
        var legacy = false
        // An install under an older package name is found through its presence receiver.
        if (installedVersion == null && app.applicationIdSuffix.isNotEmpty()) {
            // Takes the first presence package, other than the expected one, whose name ends in a
            // dot followed by the suffix. It counts as legacy only if its package info can also be
            // read.
            val legacyPackage = presence.firstOrNull {
                it != expectedPackage && it.endsWith("." + app.applicationIdSuffix)
            }
            if (legacyPackage != null) {
                installedVersion = installedVersionOf(context, legacyPackage)
                if (installedVersion != null) {
                    packageName = legacyPackage
                    legacy = true
                }
            }
        }
        // A legacy install is recorded with installed=false and version 0, so the card shows the
        // legacy status and offers the download when a URL exists. isCurrent still compares
        // against the package actually found.
        entries.add(
            FamilyEntry(
                app.appName,
                packageName,
                target.apkUrl,
                target.versionCode,
                app.status,
                installedVersion != null && !legacy,
                if (legacy || installedVersion == null) 0L else installedVersion,
                currentPackage == packageName,
                legacy,
                app.orderRef,
                app.permittedOnly,
                PremiumOfferPostponed.isPostponed(context, app.orderRef)
            )
        )
        // Both the expected package and a legacy package are recorded, so neither shows up again
        // as an extra.
        known.add(expectedPackage)
        if (legacy) {
            known.add(packageName)
        }
    }
    try {
        // Extras are presence packages whose names contain ".premium" and that are not already
        // listed. Any exception ends this pass and keeps the entries built so far.
        val extras = pm.queryBroadcastReceivers(Intent("com.example.app.action.PREMIUM_PRESENCE"), 0)
            .mapNotNull { it.activityInfo?.packageName }
            .filter { it.contains(".premium") && !known.contains(it) }
            .distinct()
        for (pkg in extras) {
            // Packages whose info cannot be read are skipped, and each remaining extra is added as
            // installed with its real version.
            val version = installedVersionOf(context, pkg) ?: continue
            val label = try {
                // Uses the system app label, falling back to the last dotted segment of the
                // package name when the label cannot be read.
                pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
            } catch (e: Exception) {
                pkg.substringAfterLast('.')
            }
            entries.add(
                FamilyEntry(label, pkg, null, null, "installed", true, version, currentPackage == pkg)
            )
            known.add(pkg)
        }
    } catch (e: Exception) {
    }
    return entries
}

/** The installed premium package for [orderRef], or null when none is installed. */
internal fun installedPremiumPackageFor(context: Context, orderRef: String): String? {
    // Returns null for an empty orderRef or an order with no mapped package, and returns the
    // mapped package only when its info can be read.
    if (orderRef.isEmpty()) return null
    val packageName = PremiumPackages.packageFor(context, orderRef) ?: return null
    return packageName.takeIf { installedVersionOf(context, it) != null }
}

private fun installedVersionOf(context: Context, packageName: String): Long? = try {
    val info = context.packageManager.getPackageInfo(packageName, 0)
    // longVersionCode exists from API 28 on. Older releases widen the int versionCode. Any
    // exception, such as a missing package, yields null, and callers treat null as not installed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
} catch (e: Exception) {
    null
}

/** Starts the APK download for [url]; when it cannot be queued, opens [url] in the browser. Returns the download id or -1. */
internal fun enqueuePremiumApkDownload(context: Context, url: String, appName: String): Long {
    // A -1 id means the download could not be queued, so the browser gets the URL. The caller
    // still receives -1 and therefore opens no guidance dialog.
    val id = PremiumApkDownload.enqueue(context, url, appName)
    if (id == -1L) {
        PremiumApkDownload.openInBrowser(context, url)
    }
    return id
}

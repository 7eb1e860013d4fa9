/*
 * Shows a two-tab dialog for one family tree: the first tab creates a snapshot of the tree, and
 * the second lists existing snapshots and restores one after a confirmation dialog. The snapshot
 * list loads in an effect keyed on the root person id and a counter, and a successful create bumps
 * that counter so the list reloads. Each network call runs on the IO dispatcher inside
 * runCatching, so a thrown exception becomes a failed result rather than a crash. A call counts as
 * successful only when it did not throw, the HTTP response is successful and the body's success
 * flag is true. Tapping a row stores that snapshot in confirmRestore, which opens the second
 * dialog, while snapshotRow, formatSnapshotDate and reasonLabel render each entry.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotCreateRequest
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotDto
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotRestoreRequest
import com.mellevio.nikolasapp.mod_core.network.RetrofitClient
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.PluralForms
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Create and restore requests are launched in the caller's lifecycleScope rather than a
 * composition scope, so they are tied to the caller's lifecycle and not to this dialog staying
 * composed.
 */
@Composable
fun TreeVersionHistoryDialogCompose(
    treeInfo: FamilyTreeInfo,
    userId: Int,
    onDismiss: () -> Unit,
    onRestored: () -> Unit,
    lifecycleScope: LifecycleCoroutineScope
) {
    val context = LocalContext.current
    // remember keeps one API service instance across recompositions instead of building a new one
    // each time.
    val api = remember { RetrofitClient.createApiService() }
    // Starts true so the restore tab shows a spinner before the first load finishes, not the
    // empty-list message.
    var isLoading by remember { mutableStateOf(true) }
    var loadError by remember { mutableStateOf(false) }
    var snapshots by remember { mutableStateOf<List<TreeSnapshotDto>>(emptyList()) }
    // A non-null value shows the confirmation dialog for that snapshot, and null hides it.
    var confirmRestore by remember { mutableStateOf<TreeSnapshotDto?>(null) }
    var restoring by remember { mutableStateOf(false) }
    var creating by remember { mutableStateOf(false) }
    // Used only as a LaunchedEffect key, so incrementing it reruns the snapshot load.
    var refreshTrigger by remember { mutableStateOf(0) }
    // 0 is the backup tab and 1 is the restore tab; the value also decides whether the confirm
    // button is enabled.
    var selectedTab by remember { mutableStateOf(0) }

    // The effect restarts when the root person or the trigger changes, and a restart cancels any
    // load still in progress.
    LaunchedEffect(treeInfo.root_person_id, refreshTrigger) {
        isLoading = true
        loadError = false
        // If the call throws, getOrNull below returns null and the code falls into the error
        // branch.
        val result = withContext(Dispatchers.IO) {
            runCatching { api.listTreeSnapshots(userId, treeInfo.root_person_id) }
        }
        val resp = result.getOrNull()
        // A null body, a non-2xx status or a false success flag all set loadError; the previous
        // snapshots value is left untouched but is hidden while loadError is true.
        if (resp != null && resp.isSuccessful && resp.body()?.success == true) {
            snapshots = resp.body()!!.snapshots
        } else {
            loadError = true
        }
        // Cleared in both branches, so the placeholder moves on from the spinner to the list, the
        // error text or the empty text.
        isLoading = false
    }

    val snackbarHostState = remember { SnackbarHostState() }
    // Messages go to this dialog's own snackbar host, so they appear inside the dialog rather than
    // behind it.
    val formMessage = rememberDialogMessage(snackbarHostState)
    val tabContentTopSpacing = dimensionResource(R.dimen.m3_dialog_tab_content_top_spacing)
    val spacingS = dimensionResource(R.dimen.m3_spacing_xs)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val minHeight = dimensionResource(R.dimen.m3_dialog_placeholder_min_height)

    // The main dialog's confirm button is the create-backup action, so the restore tab works only
    // through list rows.
    StandardFormDialog(
        title = stringResource(R.string.version_history_title),
        onConfirm = {
            creating = true
            lifecycleScope.launch {
                val resp = withContext(Dispatchers.IO) {
                    runCatching {
                        api.createTreeSnapshot(
                            TreeSnapshotCreateRequest(user_id = userId, root_person_id = treeInfo.root_person_id)
                        )
                    }
                }
                // Reset before the result is checked, so the button's loading state ends on
                // success and on failure alike.
                creating = false
                // On success the trigger is incremented, which reruns the load effect so the new
                // snapshot appears in the restore tab.
                if (resp.getOrNull()?.isSuccessful == true && resp.getOrNull()?.body()?.success == true) {
                    formMessage.show(R.string.version_create_success)
                    refreshTrigger++
                } else {
                    formMessage.show(R.string.version_create_error)
                }
            }
        },
        onDismiss = onDismiss,
        confirmText = stringResource(R.string.version_create_button),
        dismissText = stringResource(R.string.btn_close),
        confirmEnabled = selectedTab == 0,
        isLoading = creating,
        snackbarHostState = snackbarHostState
    ) {
        TabRow(
            selectedTabIndex = selectedTab,
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.primary
        ) {
            Tab(
                selected = selectedTab == 0,
                onClick = { selectedTab = 0 },
                text = { Text(text = stringResource(R.string.version_tab_backup)) }
            )
            Tab(
                selected = selectedTab == 1,
                onClick = { selectedTab = 1 },
                text = { Text(text = stringResource(R.string.version_tab_restore)) }
            )
        }
        Spacer(modifier = Modifier.height(tabContentTopSpacing))
        if (selectedTab == 0) {
            Text(
                text = stringResource(R.string.version_backup_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            Text(
                text = stringResource(R.string.version_restore_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // The list is drawn only when loading has finished without error and returned at least
            // one snapshot; every other case uses the placeholder box.
            if (!isLoading && !loadError && snapshots.isNotEmpty()) {
                Column(modifier = Modifier.fillMaxWidth().padding(top = spacingS)) {
                    snapshots.forEachIndexed { index, snap ->
                        snapshotRow(snap, onClick = { confirmRestore = snap })
                        // Draws dividers only between rows: with three snapshots, dividers follow
                        // index 0 and 1 but not index 2.
                        if (index < snapshots.lastIndex) {
                            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                        }
                    }
                }
            } else {
                // Placeholder area for the loading, error and empty states
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = minHeight)
                        .padding(top = spacingNormal),
                    contentAlignment = Alignment.Center
                ) {
                    // Branches are checked in order, so the spinner wins while loading, and
                    // reaching else means the load succeeded with an empty list.
                    when {
                        isLoading -> CircularProgressIndicator()
                        loadError -> Text(
                            text = stringResource(R.string.version_history_error),
                            color = MaterialTheme.colorScheme.error
                        )
                        else -> Text(
                            text = stringResource(R.string.version_history_empty),
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
        }
    }

    // Drawn alongside the main dialog whenever a snapshot is selected; its body is empty, so the
    // title and buttons carry the question.
    confirmRestore?.let { target ->
        StandardFormDialog(
            title = stringResource(R.string.version_restore_confirm_title),
            onConfirm = {
                restoring = true
                lifecycleScope.launch {
                    val resp = withContext(Dispatchers.IO) {
                        runCatching {
                            api.restoreTreeSnapshot(
                                TreeSnapshotRestoreRequest(
                                    user_id = userId,
                                    root_person_id = treeInfo.root_person_id,
                                    snapshot_id = target.id
                                )
                            )
                        }
                    }
                    // Clearing confirmRestore closes the confirmation dialog whatever the outcome,
                    // and a failure message then appears in the main dialog's snackbar.
                    restoring = false
                    confirmRestore = null
                    if (resp.getOrNull()?.isSuccessful == true && resp.getOrNull()?.body()?.success == true) {
                        // Uses AppMessage with the context instead of the dialog snackbar because
                        // onDismiss runs right after, and the snackbar would close with the
                        // dialog.
                        AppMessage.show(context, context.getString(R.string.version_restore_success))
                        onRestored()
                        onDismiss()
                    } else {
                        formMessage.show(R.string.version_restore_error)
                    }
                }
            },
            onDismiss = { if (!restoring) confirmRestore = null },
            confirmText = stringResource(R.string.version_restore_button),
            isLoading = restoring,
            dismissOnBackPress = false
        ) {}
    }
}

/**
 * Renders one tappable row with the date on top, the reason and person count underneath and an
 * arrow at the end; a tap calls onClick, which the parent uses to select the snapshot for
 * confirmation.
 */
@Composable
private fun snapshotRow(snap: TreeSnapshotDto, onClick: () -> Unit) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = dimensionResource(R.dimen.m3_dialog_item_spacing)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the remaining width, which keeps the arrow at the
        // right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = formatSnapshotDate(snap.created_at),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge
            )
            Row(modifier = Modifier.padding(top = dimensionResource(R.dimen.m3_spacing_xsmall))) {
                Text(
                    text = reasonLabel(snap.trigger_type, snap.label),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                // PluralForms picks the one, few or many string from person_count, and the dot
                // separator is prepended so the count reads as a continuation of the reason label.
                Text(
                    text = "  ·  " +
                        PluralForms.quantityString(
                            context,
                            snap.person_count,
                            R.string.count_persons_one,
                            R.string.count_persons_few,
                            R.string.count_persons_many
                        ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_small)),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

// Server timestamps are UTC; shown in the device's locale, or raw if unparseable
private fun formatSnapshotDate(raw: String): String = try {
    // Pinning the parser to Locale.US makes digit parsing independent of the device locale; a
    // string that does not match this exact pattern throws, and the catch returns it unchanged.
    val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    parser.timeZone = TimeZone.getTimeZone("UTC")
    // This formatter uses the device's default time zone, so a UTC value is shifted when
    // displayed: 14:30:00 UTC shows as 15:30 on a UTC+1 device.
    val display = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    // A null result from parse also falls back to the raw string, so the function always returns
    // something displayable.
    parser.parse(raw)?.let { display.format(it) } ?: raw
} catch (_: Exception) { raw }

/**
 * Maps a trigger type to a localized label; a manual snapshot shows its own label when it has one,
 * otherwise the generic manual text, and an unrecognized trigger string is shown exactly as
 * received.
 */
@Composable
private fun reasonLabel(trigger: String, label: String?): String = when (trigger) {
    "daily" -> stringResource(R.string.version_reason_daily)
    "pre_restore" -> stringResource(R.string.version_reason_pre_restore)
    "pre_risk" -> stringResource(R.string.version_reason_pre_risk)
    "manual" -> label ?: stringResource(R.string.version_reason_manual)
    else -> trigger
}

/*
 * Builds a Compose dialog that shows details about the current device and lets the user switch to
 * another identity. The identity can be picked from a recent, supported or test list, or typed in
 * by hand. The top-level composable keeps its list, input and device-info state in remembered
 * holders and passes them once to a loader in a launched effect. It then hands plain values and
 * callbacks down to private section composables. Picking an identity goes through
 * handleIdentitySelection, which records the pick in the recent list, reports the new id, shows a
 * message and closes the dialog. The recent and test lists are stored in SharedPreferences as a
 * small hand-built JSON array, which serializeIdentityItems writes and parseIdentityItems, with
 * splitTopLevel, reads back; both lists hold at most 20 entries, newest first.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.IdFormatter
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * Super admin dialog for inspecting the current device and switching the active identity
 */
@Composable
fun SuperAdminDialogCompose(
    onDismiss: () -> Unit,
    onIdentityChanged: (String) -> Unit,
    coreDataAdapter: CoreDataAdapter,
    famTreeDataService: FamilyTreeDataService,
    lifecycleScope: LifecycleCoroutineScope
) {
    val context = LocalContext.current
    // One snackbar host is remembered for the dialog's lifetime and shared by message and
    // StandardFormDialog, so both refer to the same host across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val message = rememberDialogMessage(snackbarHostState)
    val spacingNormal = dimensionResource(id = R.dimen.spacing_normal)
    val spacingSmall = dimensionResource(id = R.dimen.m3_spacing_small)
    val spacingXs = dimensionResource(id = R.dimen.m3_spacing_xs)
    val cornerRadius = dimensionResource(id = R.dimen.m3_corner_radius_medium)
    val buttonPadding = dimensionResource(id = R.dimen.m3_button_vertical_padding)
    val outlineWidth = dimensionResource(id = R.dimen.m3_card_outline_width)
        // Remembered so the SharedPreferences lookup runs once for this composition. This private
        // store is the one handed to the loader and to the selection and save helpers, which keep
        // their lists under the keys recent_ids and test_ids.
        val prefs = remember { context.getSharedPreferences("super_admin_prefs", Context.MODE_PRIVATE) }

        /**
         * State variables
         */

        // Tab state
        val selectedTabIndex = remember { mutableStateOf(0) }
        // A tab's position in this list is the index that the when block below switches on: 0
        // recent, 1 supported, 2 test, 3 device admin. Reordering the titles without the when
        // block would put the wrong content under each title.
        val tabTitles = listOf(
            stringResource(id = R.string.tab_recent),
            stringResource(id = R.string.tab_supported),
            stringResource(id = R.string.tab_test),
            stringResource(id = R.string.tab_device_admin)
        )

        // Identity lists
        val recentIdentities = remember { mutableStateOf<List<IdentityItem>>(emptyList()) }
        // Supported and test lists are only read when the user picks an identity. A pick from
        // either of them is recorded in the recent list, not in its own list.
        val supportedIdentities = remember { mutableStateOf<List<IdentityItem>>(emptyList()) }
        val testIdentities = remember { mutableStateOf<List<IdentityItem>>(emptyList()) }

        // Current device info
        val androidId = remember { mutableStateOf("") }

        val memberId = remember { mutableStateOf("") }

        val appInfo = remember { mutableStateOf("") }

        val member = remember { mutableStateOf("") }

        // Input fields
        val identityInput = remember { mutableStateOf("") }
        // The admin and friend inputs are kept here rather than inside DeviceAdminTab, so typed
        // text survives switching away from that tab and back.
        val adminInput = remember { mutableStateOf("") }
        val friendInput = remember { mutableStateOf("") }

        // While true, a spinner is drawn under the dialog content.
        val isLoading = remember { mutableStateOf(false) }

        /**
         * Initial load of data and device info
         */
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the loader runs once when the dialog enters composition and not on
            // recomposition. It receives the mutable holders themselves, not their values, so it
            // can write results into them.
            loadSuperAdminInitialData(
                context, coreDataAdapter, famTreeDataService, prefs, message,
                androidId, memberId, appInfo, member,
                recentIdentities, testIdentities, supportedIdentities
            )
        }

        /**
         * Main dialog layout
         */
        StandardFormDialog(
            title = stringResource(id = R.string.admin_super_admin_title),
            onDismiss = onDismiss,
            onConfirm = onDismiss,
            dismissText = stringResource(id = R.string.btn_close),
            scrollable = false,
            expandContent = true,
            snackbarHostState = snackbarHostState
        ) {
            // 1. Current device info - ALWAYS visible at top
            CurrentDeviceInfoSection(
                androidId = androidId.value,
                memberId = memberId.value,
                appInfo = appInfo.value,
                member = member.value
            )

            Spacer(modifier = Modifier.height(spacingSmall))

            // Demo mode switches the identity back to this device and closes the dialog
            OutlinedButton(
                onClick = {
                    coreDataAdapter.setDemoMode(true)
                    val demoText = context.getString(R.string.admin_demo_started)
                    AppMessage.show(context, demoText)
                    onIdentityChanged(androidId.value)
                    onDismiss()
                },
                modifier = Modifier.fillMaxWidth(1f)
            ) {
                Text(text = "Demo Mode")
            }

            Spacer(modifier = Modifier.height(spacingNormal))

            // 2. Tab row
            TabRow(
                selectedTabIndex = selectedTabIndex.value,
                containerColor = MaterialTheme.colorScheme.surfaceVariant,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant
            ) {
                // Clicking a tab only stores its index. The content box and the manual entry
                // condition both read selectedTabIndex, so they change together on the next
                // recomposition.
                tabTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex.value == index,
                        onClick = { selectedTabIndex.value = index },
                        text = {
                            Text(
                                text = title,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    )
                }
            }

            // 3. Tab content - ALL 4 tabs
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(1f)
                    .padding(top = spacingSmall)
            ) {
                // Any index outside 0 to 3 renders an empty box.
                when (selectedTabIndex.value) {
                    0 -> { // Recent
                        // Each list tab builds its selection handler from the current values at
                        // click time. The recent list is passed so the chosen item can be moved to
                        // its front and saved.
                        IdentityListTab(
                            title = stringResource(id = R.string.tab_recent),
                            identities = recentIdentities.value,
                            onIdentitySelected = { identity ->
                                handleIdentitySelection(
                                    identity, androidId.value, prefs, recentIdentities.value,
                                    onListUpdated = { recentIdentities.value = it },
                                    onIdentityChanged = onIdentityChanged,
                                    context = context,
                                    onDismiss = onDismiss
                                )
                            }
                        )
                    }

                    1 -> { // Supported
                        // Picking a supported identity still updates and saves the recent list,
                        // because onListUpdated here writes recentIdentities.
                        IdentityListTab(
                            title = stringResource(id = R.string.tab_supported),
                            identities = supportedIdentities.value,
                            onIdentitySelected = { identity ->
                                handleIdentitySelection(
                                    identity, androidId.value, prefs, recentIdentities.value,
                                    onListUpdated = { recentIdentities.value = it },
                                    onIdentityChanged = onIdentityChanged,
                                    context = context,
                                    onDismiss = onDismiss
                                )
                            }
                        )
                    }

                    2 -> { // Test
                        // Test entries take the same path. The test list itself changes only
                        // through the save-to-list button of the manual entry section.
                        IdentityListTab(
                            title = stringResource(id = R.string.tab_test),
                            identities = testIdentities.value,
                            onIdentitySelected = { identity ->
                                handleIdentitySelection(
                                    identity, androidId.value, prefs, recentIdentities.value,
                                    onListUpdated = { recentIdentities.value = it },
                                    onIdentityChanged = onIdentityChanged,
                                    context = context,
                                    onDismiss = onDismiss
                                )
                            }
                        )
                    }

                    3 -> { // Device Admin
                        // Both use buttons on this tab only show a message. The typed admin and
                        // friend ids stay in local state.
                        DeviceAdminTab(
                            adminInput = adminInput.value,
                            onAdminInputChanged = { adminInput.value = it },
                            friendInput = friendInput.value,
                            onFriendInputChanged = { friendInput.value = it },
                            onAdminUseClicked = { message.show(R.string.admin_id_coming_soon) },
                            onFriendUseClicked = { message.show(R.string.friend_id_coming_soon) }
                        )
                    }

                    else -> {}
                }
            }

            // Manual ID entry section - show in first 3 tabs only
            if (selectedTabIndex.value < 3) {
                // Manual entry is hidden on the device admin tab (index 3). What was typed in
                // identityInput is kept while that tab is shown, because it lives in remembered
                // state.
                Spacer(modifier = Modifier.height(spacingNormal))
                ManualIdEntrySection(
                    manualIdInput = identityInput.value,
                    onManualIdChanged = { identityInput.value = it },
                    onUseClicked = {
                        val unformattedId = if (IdFormatter.isFormattedId(identityInput.value)) {
                            // Formatted input is unformatted when possible; if unformatId returns
                            // null, the raw input is used as the id. Surrounding spaces are kept,
                            // because trimming only decides whether the button is enabled. The
                            // resulting id also becomes formattedId, unlike the test-list save,
                            // which runs it through IdFormatter.formatId.
                            IdFormatter.unformatId(identityInput.value) ?: identityInput.value
                        } else {
                            identityInput.value
                        }

                        val manualEntryText = context.getString(R.string.manual_entry)
                        val item = IdentityItem(
                            id = unformattedId,
                            name = manualEntryText,
                            memberId = null,
                            formattedId = unformattedId
                        )

                        handleIdentitySelection(
                            item,
                            androidId.value,
                            prefs,
                            recentIdentities.value,
                            { recentIdentities.value = it },
                            onIdentityChanged,
                            context,
                            onDismiss
                        )
                    },
                    onSaveToListClicked = {
                        lifecycleScope.launch {
                            // Runs in the lifecycle scope passed in, so the save is cancelled with
                            // that lifecycle. The state holders are passed whole, so the save can
                            // read the current input and replace the test list.
                            saveManualIdToTestList(
                                identityInput, androidId, testIdentities,
                                famTreeDataService, prefs, context, message
                            )
                        }
                    }
                )
            }

            // The spinner sits below the manual entry section, or below the tab content on the
            // device admin tab.
            if (isLoading.value) {
                Spacer(modifier = Modifier.height(spacingSmall))
                Box(
                    modifier = Modifier.fillMaxWidth(1f),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }

/**
 * Tab content for Recent/Supported/Test lists
 */
@Composable
private fun IdentityListTab(
    title: String,
    identities: List<IdentityItem>,
    onIdentitySelected: (IdentityItem) -> Unit
) {
    val context = LocalContext.current
    val typedValue = TypedValue()
    // The alpha is stored as a dimension resource that holds a float. getValue with resolveRefs
    // true follows any reference, and TypedValue.float reads the raw number, which is then used as
    // the text opacity.
    context.resources.getValue(R.dimen.m3_medium_emphasis_alpha, typedValue, true)
    val mediumEmphasisAlpha = typedValue.float
    val spacingXs = dimensionResource(id = R.dimen.m3_spacing_xs)

    Column(modifier = Modifier.fillMaxSize()) {
        // An empty list shows a centred placeholder instead of an empty LazyColumn.
        if (identities.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.admin_no_entries),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = mediumEmphasisAlpha),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(spacingXs)
            ) {
                // No key is given, so rows are identified by position. When a pick moves to the
                // front of the recent list, every row after it shifts by one index.
                items(identities) { identity ->
                    IdentityListItem(
                        item = identity,
                        onClick = onIdentitySelected
                    )
                }
            }
        }
    }
}

/**
 * Draws one identity as an outlined card: the name in bold, then the raw id, then the formatted id
 * at lower opacity. The whole card is clickable and hands the same item back to onClick.
 */
@Composable
internal fun IdentityListItem(
    item: IdentityItem,
    onClick: (IdentityItem) -> Unit
) {
    val context = LocalContext.current
    val cornerRadius = dimensionResource(id = R.dimen.m3_corner_radius_medium)
    val spacingSmall = dimensionResource(id = R.dimen.m3_spacing_small)
    val outlineWidth = dimensionResource(id = R.dimen.m3_card_outline_width)
    val typedValue = TypedValue()
    context.resources.getValue(R.dimen.m3_description_alpha, typedValue, true)
    val descriptionAlpha = typedValue.float

    Surface(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable { onClick(item) },
        shape = RoundedCornerShape(cornerRadius),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(outlineWidth, MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(spacingSmall)
        ) {
            Text(
                text = item.name,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                text = item.id,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = descriptionAlpha),
                style = MaterialTheme.typography.bodySmall
            )
            // For manual picks the formatted id equals the raw id, so the last two lines can show
            // the same text.
            Text(
                text = item.formattedId,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Manual ID entry section
 */
@Composable
private fun ManualIdEntrySection(
    manualIdInput: String,
    onManualIdChanged: (String) -> Unit,
    onUseClicked: () -> Unit,
    onSaveToListClicked: () -> Unit,
) {
    val spacingSmall = dimensionResource(id = R.dimen.m3_spacing_small)
    val spacingXs = dimensionResource(id = R.dimen.m3_spacing_xs)
    val cornerRadius = dimensionResource(id = R.dimen.m3_corner_radius_medium)
    val buttonPadding = dimensionResource(id = R.dimen.m3_button_vertical_padding)

    Column(modifier = Modifier.fillMaxWidth(1f)) {
        Text(
            text = stringResource(id = R.string.manual_id_entry),
            modifier = Modifier.padding(bottom = spacingXs),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )

        // A text keyboard with capitalisation off, so typed ids keep the case the user enters.
        M3FormField(
            stringResource(id = R.string.hint_enter_android_id),
            manualIdInput,
            onManualIdChanged,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Text
            ),
            singleLine = true
        )

        // Button column
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.spacedBy(spacingSmall)
        ) {
            // Both buttons are enabled only when the input has non-whitespace content. Their
            // callbacks take no argument and read the input from the caller's state.
            Button(
                onClick = onUseClicked,
                modifier = Modifier.fillMaxWidth(1f),
                enabled = manualIdInput.trim().isNotEmpty(),
                shape = RoundedCornerShape(cornerRadius),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {
                Text(
                    text = stringResource(id = R.string.btn_use),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(vertical = buttonPadding),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge
                )
            }

            OutlinedButton(
                onClick = onSaveToListClicked,
                modifier = Modifier.fillMaxWidth(1f),
                enabled = manualIdInput.trim().isNotEmpty(),
                shape = RoundedCornerShape(cornerRadius)
            ) {
                Text(
                    text = stringResource(id = R.string.btn_save_to_list),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(vertical = buttonPadding),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

/**
 * Current device info section
 */
@Composable
private fun CurrentDeviceInfoSection(
    androidId: String,
    memberId: String,
    appInfo: String,
    member: String,
) {
    val context = LocalContext.current
    val cornerRadius = dimensionResource(id = R.dimen.m3_corner_radius_medium)
    val spacingSmall = dimensionResource(id = R.dimen.m3_spacing_small)
    val spacingXs = dimensionResource(id = R.dimen.m3_spacing_xs)
    val outlineWidth = dimensionResource(id = R.dimen.m3_card_outline_width)
    val typedValue = TypedValue()
    context.resources.getValue(R.dimen.m3_description_alpha, typedValue, true)
    val descriptionAlpha = typedValue.float

    Surface(
        modifier = Modifier.fillMaxWidth(1f),
        shape = RoundedCornerShape(cornerRadius),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f),
        border = BorderStroke(outlineWidth, MaterialTheme.colorScheme.outline.copy(alpha = 0.5f))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(spacingSmall)
        ) {
            Text(
                text = stringResource(id = R.string.current_device),
                modifier = Modifier.padding(bottom = spacingXs),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )

            // Simple text rows
            DeviceInfoRow(
                label = stringResource(id = R.string.android_id_colon),
                value = androidId
            )

            DeviceInfoRow(
                label = stringResource(id = R.string.member_id_colon),
                value = memberId
            )

            DeviceInfoRow(
                label = stringResource(id = R.string.app_info_colon),
                value = appInfo
            )

            DeviceInfoRow(
                label = stringResource(id = R.string.member_colon),
                value = member
            )
        }
    }
}

/**
 * Label and value share each row 40 to 60 by weight, so a long value wraps inside its own column
 * instead of pushing the label aside.
 */
@Composable
private fun DeviceInfoRow(label: String, value: String)
 {
    val spacingXxs = dimensionResource(id = R.dimen.m3_spacing_xxs)
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(vertical = spacingXxs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(0.4f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = value,
            modifier = Modifier.weight(0.6f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Helper functions
 */
internal fun loadSavedIdentities(
    prefs: SharedPreferences,
    currentAndroidId: String,
    onRecentChanged: (List<IdentityItem>) -> Unit,
    onTestChanged: (List<IdentityItem>) -> Unit,
) {
    // Load recent list
    val recentString = prefs.getString("recent_ids", "[]")
    // A missing key returns the default "[]", and a null result falls back to an empty string,
    // which the parser turns into an empty list. Entries whose id equals the current device id are
    // filtered out, so the device does not list itself here.
    val loadedRecent = parseIdentityItems(recentString ?: "")
    onRecentChanged(loadedRecent.filter { it.id != currentAndroidId })

    // Load test list
    val testString = prefs.getString("test_ids", "[]")
    val loadedTest = parseIdentityItems(testString ?: "")
    onTestChanged(loadedTest.filter { it.id != currentAndroidId })
}

/**
 * Fills the device-info fields asynchronously. Each value arrives through its callback rather than
 * as a return value, and the function returns before any of them are delivered.
 */
internal fun loadCurrentDeviceInfo(
    coreDataAdapter: CoreDataAdapter,
    famTreeDataService: FamilyTreeDataService,
    context: Context,
    currentAndroidId: String,
    onFormattedIdLoaded: (String) -> Unit,
    onAppInfoLoaded: (String) -> Unit,
    onMemberLoaded: (String) -> Unit,
) {
    // A new scope on Dispatchers.Main is created for each call, so the work is not bound to the
    // dialog's lifecycle. The callbacks run on the main thread, where Compose state can be
    // written.
    CoroutineScope(Dispatchers.Main).launch {
        val deviceUserId = coreDataAdapter.getDeviceUserId()
        // Today's date in the device's default time zone is passed with the device user id to the
        // person lookup.
        val txnDate = LocalDate.now()

        val personDisplay = famTreeDataService.getPersonDisplay(deviceUserId, txnDate)

        personDisplay?.let {
            onFormattedIdLoaded(it.formattedId)

            val memberNameBuilder = StringBuilder()

            // The nickname is preferred over the first name, and the last name follows after one
            // space. Example: no nickname, first name A and last name B gives "A B"; nickname N
            // with an empty last name gives "N".
            if (!it.currentNickname.isNullOrEmpty()) {
                memberNameBuilder.append(it.currentNickname)
            } else if (it.currentFirstName.isNotEmpty()) {
                memberNameBuilder.append(it.currentFirstName)
            }

            if (it.currentLastName.isNotEmpty()) {
                if (memberNameBuilder.isNotEmpty()) memberNameBuilder.append(" ")
                memberNameBuilder.append(it.currentLastName)
            }

            // When nickname, first name and last name are all empty, the member label falls back
            // to Admin User.
            if (memberNameBuilder.isEmpty()) {
                memberNameBuilder.append("Admin User")
            }

            onMemberLoaded(memberNameBuilder.toString())
        }

        if (personDisplay == null) {
            // With no person record, the raw device user id is shown in place of a formatted id.
            onFormattedIdLoaded("$deviceUserId")
            onMemberLoaded("Admin User")
        }

        // Example: package p with versionName 1.2 gives "p v1.2". If getPackageInfo throws, for
        // example when the package is not found, the label falls back to the bare package name.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val appInfoText = buildString {
                append(context.packageName)
                append(" v")
                append(packageInfo.versionName)
            }
            onAppInfoLoaded(appInfoText)
        } catch (e: Exception) {
            onAppInfoLoaded(context.packageName)
        }
    }
}

/**
 * Reports an empty list synchronously, before the not-available message is shown from a separate
 * main-dispatcher coroutine.
 */
internal fun loadMembersFromDatabase(
    famTreeDataService: FamilyTreeDataService,
    currentAndroidId: String,
    message: DialogMessage,
    onMembersLoaded: (List<IdentityItem>) -> Unit,
) {
    // Stub for now - just set empty list
    onMembersLoaded(emptyList())

    // Show "not available" message
    CoroutineScope(Dispatchers.Main).launch {
        message.show(R.string.admin_list_not_available)
    }
}

/**
 * Runs in a fixed order. First the recent list is saved and updated, then the caller is told the
 * new id, then a message names the identity, and last the dialog is closed, so state updates land
 * before dismissal.
 */
private fun handleIdentitySelection(
    identity: IdentityItem,
    currentAndroidId: String,
    prefs: SharedPreferences,
    recentList: List<IdentityItem>,
    onListUpdated: (List<IdentityItem>) -> Unit,
    onIdentityChanged: (String) -> Unit,
    context: Context,
    onDismiss: () -> Unit,
) {
    addToRecentList(identity, currentAndroidId, recentList, prefs, onListUpdated)
    // The identity change is reported even when addToRecentList returned early because the pick
    // was the device's own id.
    onIdentityChanged(identity.id)
    val changedText = context.getString(R.string.identity_changed_to, identity.name)
    AppMessage.show(context, changedText)
    onDismiss()
}

private fun addToRecentList(
    identity: IdentityItem,
    currentAndroidId: String,
    currentList: List<IdentityItem>,
    prefs: SharedPreferences,
    onListUpdated: (List<IdentityItem>) -> Unit,
) {
    // Picking the device's own id leaves both the recent list state and the stored JSON unchanged.
    if (identity.id == currentAndroidId) return

    val newList = currentList.toMutableList()
    // Removing any earlier entry with the same id before inserting keeps ids unique and moves a
    // repeat pick to the front. Example: [B, A, C] with A picked becomes [A, B, C], and the size
    // stays the same.
    newList.removeAll { it.id == identity.id }
    newList.add(0, identity)

    // Only one entry is dropped, which covers an incoming list of at most 20. Example: 20 distinct
    // entries plus a new id give 21, and the last, oldest entry is removed.
    if (newList.size > 20) {
        newList.removeAt(newList.size - 1)
    }

    val jsonList = serializeIdentityItems(newList)
    // apply writes to disk asynchronously, and the in-memory list is updated right after without
    // waiting for that write.
    prefs.edit().putString("recent_ids", jsonList).apply()

    onListUpdated(newList)
}

/**
 * Adds a typed id to the front of the stored test list after rejecting the device's own id and
 * duplicates. Every outcome is reported through message, and onTestListUpdated runs only when the
 * item is added.
 */
internal suspend fun handleSaveToTestList(
    input: String,
    currentDeviceId: String,
    currentTestList: List<IdentityItem>,
    famTreeDataService: FamilyTreeDataService,
    prefs: SharedPreferences,
    context: Context,
    message: DialogMessage,
    onTestListUpdated: (List<IdentityItem>) -> Unit,
) {
    // The same normalisation as manual use: formatted input is unformatted when possible,
    // otherwise it is kept as typed.
    val unformattedId = if (IdFormatter.isFormattedId(input)) {
        IdFormatter.unformatId(input) ?: input
    } else {
        input
    }

    // Check if trying to add own ID
    if (unformattedId == currentDeviceId) {
        message.show(R.string.own_id_add_error)
        return
    }

    // Check if ID is already in test list
    if (currentTestList.any { it.id == unformattedId }) {
        // The duplicate check compares unformatted ids, so the same id typed in formatted or plain
        // form is caught either way.
        message.show(R.string.already_in_test_list)
        return
    }

    // Create new item
    val manualEntryText = context.getString(R.string.manual_entry)
    // Unlike a manual pick, the stored formattedId is produced by IdFormatter.formatId from the
    // unformatted id.
    val newItem = IdentityItem(
        id = unformattedId,
        name = manualEntryText,
        memberId = null,
        formattedId = IdFormatter.formatId(unformattedId)
    )

    // Create new test list
    val newTestList = mutableListOf<IdentityItem>().apply {
        addAll(currentTestList)
    }
    // New entries go first. Example: a full list of 20 gets the new item at index 0 and reaches
    // 21, and the entry now at index 20 is then dropped.
    newTestList.add(0, newItem)

    // Drop the oldest item once the list exceeds 20 entries
    if (newTestList.size > 20) {
        newTestList.removeAt(newTestList.size - 1)
    }

    // Save to SharedPreferences
    val jsonList = serializeIdentityItems(newTestList)
    // The whole list is rewritten under test_ids, replacing the previous JSON.
    prefs.edit().putString("test_ids", jsonList).apply()

    // Update the test list state
    onTestListUpdated(newTestList)

    // Show success message
    message.show(R.string.btn_added_to_test_list)
}

/**
 * Lays out two parallel sections, admin and friend. Each has a placeholder card, an id field and a
 * use button that is enabled only for non-blank input. The caller owns both inputs and both click
 * handlers.
 */
@Composable
private fun DeviceAdminTab(
    adminInput: String,
    onAdminInputChanged: (String) -> Unit,
    friendInput: String,
    onFriendInputChanged: (String) -> Unit,
    onAdminUseClicked: () -> Unit,
    onFriendUseClicked: () -> Unit,
) {
    val context = LocalContext.current
    val spacingMedium = dimensionResource(id = R.dimen.spacing_normal)
    val spacingSmall = dimensionResource(id = R.dimen.m3_spacing_small)
    val spacingXs = dimensionResource(id = R.dimen.m3_spacing_xs)
    val cornerRadius = dimensionResource(id = R.dimen.m3_corner_radius_medium)
    val typedValue = TypedValue()
    context.resources.getValue(R.dimen.m3_medium_emphasis_alpha, typedValue, true)
    val mediumEmphasisAlpha = typedValue.float

    // The tab scrolls on its own, because the surrounding Box gives it the weighted height left
    // over in the dialog.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // ADMIN IDs Section
        Text(
            text = stringResource(id = R.string.admin_devices),
            modifier = Modifier.padding(top = spacingMedium, bottom = spacingXs),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )

        Surface(
            modifier = Modifier.fillMaxWidth(1f),
            shape = RoundedCornerShape(cornerRadius),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
        ) {
            Text(
                text = "Admin functionality will be implemented later",
                modifier = Modifier.padding(spacingMedium),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = mediumEmphasisAlpha),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Spacer(modifier = Modifier.height(spacingSmall))

        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.weight(1f)) {
                M3FormField(
                    stringResource(id = R.string.hint_new_id),
                    adminInput,
                    onAdminInputChanged,
                    singleLine = true
                )
            }
            Button(
                onClick = onAdminUseClicked,
                modifier = Modifier.padding(top = spacingMedium),
                enabled = adminInput.trim().isNotEmpty(),
                shape = RoundedCornerShape(cornerRadius),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                Text(text = stringResource(id = R.string.btn_use))
            }
        }

        Spacer(modifier = Modifier.height(spacingMedium))

        // FRIEND IDs Section
        Text(
            text = stringResource(id = R.string.friend_devices),
            modifier = Modifier.padding(top = spacingMedium, bottom = spacingXs),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )

        Surface(
            modifier = Modifier.fillMaxWidth(1f),
            shape = RoundedCornerShape(cornerRadius),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f)
        ) {
            Text(
                text = "Friend functionality will be implemented later",
                modifier = Modifier.padding(spacingMedium),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = mediumEmphasisAlpha),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Spacer(modifier = Modifier.height(spacingSmall))

        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.weight(1f)) {
                M3FormField(
                    stringResource(id = R.string.hint_new_id),
                    friendInput,
                    onFriendInputChanged,
                    singleLine = true
                )
            }
            Button(
                onClick = onFriendUseClicked,
                modifier = Modifier.padding(top = spacingMedium),
                enabled = friendInput.trim().isNotEmpty(),
                shape = RoundedCornerShape(cornerRadius),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                Text(text = stringResource(id = R.string.btn_use))
            }
        }
    }

}

/**
 * Reads the JSON array written by serializeIdentityItems without a JSON library. Input that is not
 * wrapped in brackets yields an empty list. Any exception discards every entry, because items is
 * assigned only after the whole map completes.
 */
private fun parseIdentityItems(jsonString: String): List<IdentityItem> {
    var items: List<IdentityItem> = emptyList()

    // Parse JSON string into IdentityItems
    if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
        try {
            // Remove brackets and split into item strings
            val inner = jsonString.substring(1, jsonString.length - 1)
            // An empty array "[]" leaves items empty without calling the splitter.
            if (inner.isNotEmpty()) {
                // Entries are split on commas outside quoted values and outside any object, so
                // commas and braces inside a stored value stay part of that value.
                val itemStrings = splitTopLevel(inner)
                // Example: [{"id":"a1","name":"X","memberId":7,"formattedId":"A-1"}] splits into
                // one entry, because its commas are inside braces. With the braces stripped, it
                // yields four properties and IdentityItem(a1, X, 7, A-1).
                items = itemStrings.map { itemStr ->
                    val cleanedStr = itemStr.removePrefix("{").removeSuffix("}")

                    // Each property is split at the first colon only (limit = 2), so a value that
                    // itself contains a colon is kept whole. A key with no colon maps to an empty
                    // value. Quotes that the serializer escaped are restored.
                    val properties = splitTopLevel(cleanedStr).associate { pair ->
                        val keyValue = pair.split(":", limit = 2)
                        // Quotes are trimmed from both ends of the key. The value loses its
                        // surrounding quotes only when both are present, so a bare number such as
                        // 7, or null, passes through unchanged.
                        val key = keyValue[0].trim('"')
                        val value = keyValue.getOrNull(1)?.removeSurrounding("\"")?.replace("\\\"", "\"") ?: ""
                        key to value
                    }

                    val id = properties["id"] ?: ""
                    // A missing key defaults to an empty string, and a missing formattedId falls
                    // back to the id.
                    val formattedId = properties["formattedId"] ?: id
                    val memberIdStr = properties["memberId"]
                    var memberId: Int? = null
                    // Both the literal null and an absent key leave memberId null. A value that
                    // fails toInt is swallowed and leaves it null too.
                    if (memberIdStr != "null" && memberIdStr != null) {
                        try {
                            memberId = memberIdStr.toInt()
                        } catch (e: Exception) {
                        }
                    }
                    val name = properties["name"] ?: ""

                    IdentityItem(
                        id = id,
                        name = name,
                        memberId = memberId,
                        formattedId = formattedId
                    )
                }
            }
        } catch (e: Exception) {
            // The log entry is the only trace of a malformed store; the caller just receives an
            // empty list.
            SuperAdminDialogLogger.debug.error("Error parsing identity entries: " + e.message, e)
        }
    }

    return items
}

/**
 * Splits on commas that are neither inside double quotes nor inside braces. Example: a,"b,c",{d,e}
 * gives a, "b,c" and {d,e}, with quotes and braces kept in the parts.
 */
private fun splitTopLevel(text: String): List<String> {
    val parts = mutableListOf<String>()
    val current = StringBuilder()
    var inQuotes = false
    var depth = 0
    var i = 0
    while (i < text.length) {
        val c = text[i]
        // Inside quotes, a backslash and the next character are copied together and skipped, so an
        // escaped quote does not end the quoted value.
        if (inQuotes && c == '\\' && i + 1 < text.length) {
            current.append(c).append(text[i + 1])
            i += 2
            continue
        }
        when {
            // Braces change depth only outside quotes, so a brace inside a name does not affect
            // splitting.
            c == '"' -> inQuotes = !inQuotes
            !inQuotes && c == '{' -> depth++
            !inQuotes && c == '}' -> depth--
        }
        if (c == ',' && !inQuotes && depth == 0) {
            parts.add(current.toString())
            current.setLength(0)
        } else {
            current.append(c)
        }
        i++
    }
    // The last part is always added, so text with no top-level comma returns one element, and
    // empty text returns one empty element.
    parts.add(current.toString())
    return parts
}

/**
 * Only double quotes in the three string fields are escaped, with a backslash, which splitTopLevel
 * and parseIdentityItems undo. memberId is written bare, as a number or null. Example: a name x
 * "y" is written as x \"y\".
 */
private fun serializeIdentityItems(items: List<IdentityItem>): String {
    return items.joinToString(",", "[", "]") { item ->
        val id = item.id.replace("\"", "\\\"")
        val name = item.name.replace("\"", "\\\"")
        val memberId = if (item.memberId == null) "null" else item.memberId.toString()
        val formattedId = item.formattedId.replace("\"", "\\\"")

        "{\"id\":\"$id\",\"name\":\"$name\",\"memberId\":$memberId,\"formattedId\":\"$formattedId\"}"
    }
}

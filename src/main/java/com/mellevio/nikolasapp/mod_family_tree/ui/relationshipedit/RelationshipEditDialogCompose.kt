/*
 * Builds a full-screen-style dialog for viewing and editing the relationships of one person in a
 * family tree. One tab chooses the parent relationship and the other lists, edits, adds, deletes
 * and reorders the person's own relationships. A LaunchedEffect loads everything from
 * FamilyTreeDataService into remembered state, and the tab callbacks change that state or write
 * through the service in lifecycleScope. Reordering is only buffered in
 * pendingOwnRelationshipOrder: the check icon and the OK button write it with
 * commitPendingRelationshipOrder before reporting true, while back-dismiss discards it and reports
 * false. sortRelationshipsForCurrentPerson orders the list using the buffered order over the
 * stored one.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.AppSnackbarHost
import com.mellevio.nikolasapp.mod_core.ui.compose.LocalDialogSnackbar
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.WindowlessDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberDialogState
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ConfirmDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ErrorDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs.ParentRelationTypeDialog
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.OwnRelationshipsTabContent
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContent
import com.mellevio.nikolasapp.mod_family_tree.util.RelationshipOrderSorter
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.datetime.toKotlinLocalDate

/**
 * Relationship Edit Dialog - Modern M3 Design
 */
@Composable
fun RelationshipEditDialog(
    personId: Int,
    onResult: (Boolean) -> Unit = {},
    lifecycleScope: LifecycleCoroutineScope,
    allowFullscreen: Boolean = false
) {
    // The logger is remembered, so the "opened" message is written once when the dialog enters
    // composition rather than on every recomposition.
    val debugLogger = remember {
        DebugLogger(RelationshipEditDialogComposeLogger::class).also {
            it.log(2) { "\ud83d\udccb RelationshipEditDialog opened for person: $personId" }
        }
    }

    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // One service instance per composition, built from the current context; every load and write
    // in this dialog goes through it.
    val dataService = remember { FamilyTreeDataService(context) }

    // getFraction with base 1 and pbase 1 returns the raw fraction, so these two ratios size the
    // Surface as shares of the available width and height.
    val horizontalPaddingRatio = context.resources.getFraction(R.fraction.m3_dialog_small_screen_ratio, 1, 1)
    val verticalPaddingRatio = context.resources.getFraction(R.fraction.m3_dialog_height_screen_ratio, 1, 1)
    val cornerRadius = dimensionResource(R.dimen.m3_dialog_corner_radius)
    val dialogPadding = dimensionResource(R.dimen.m3_dialog_padding)
    val dialogElevation = dimensionResource(R.dimen.m3_dialog_elevation)
    val titleIconSpacing = dimensionResource(R.dimen.m3_dialog_title_icon_spacing)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val iconSizeMedium = dimensionResource(R.dimen.m3_icon_size_medium)
    val iconSizeLarge = dimensionResource(R.dimen.m3_icon_size_large)
    val touchTargetHeight = dimensionResource(R.dimen.m3_touch_target_height)
    val scrollbarWidth = dimensionResource(R.dimen.m3_scrollbar_width)
    val scrollbarCornerRadius = dimensionResource(R.dimen.m3_scrollbar_corner_radius)
    val scrollbarPaddingVertical = dimensionResource(R.dimen.m3_scrollbar_padding_vertical)
    val scrollbarPaddingEnd = dimensionResource(R.dimen.m3_scrollbar_padding_end)
    val scrollbarContentSpacing = dimensionResource(R.dimen.m3_scrollbar_content_spacing)
    val fadeGradientHeight = dimensionResource(R.dimen.m3_fade_gradient_height)

    // State Management
    var selectedTabIndex by remember { mutableStateOf(0) }
    // The list order must match the when branches below and the HelpIcon key choice: index 0 is
    // the parent tab and index 1 is the own-relationships tab.
    val tabTitles = listOf(
        stringResource(R.string.parent_relationship),
        stringResource(R.string.own_relationships)
    )
    // True only while the LaunchedEffect load runs; the content area then shows a spinner instead
    // of the tabs' content.
    var isLoading by remember { mutableStateOf(false) }
    var person by remember { mutableStateOf<Person?>(null) }
    var parentRelationship by remember { mutableStateOf<Relationship?>(null) }
    var ownRelationships by remember { mutableStateOf<List<Relationship>>(emptyList()) }
    // Maps a relationship id to its buffered position for this person: 1-based after a drag
    // reorder, or 0 for every entry after a reset. It is passed to each re-sort so the list shows
    // the buffered order, and it is written to the data service only when the dialog is confirmed.
    var pendingOwnRelationshipOrder by remember { mutableStateOf<Map<Int, Int>>(emptyMap()) }
    // Dates per relationship id, fetched once on load. They are attached as startDate on every
    // re-sort, including the one after a save, so later sorts use these loaded dates rather than
    // freshly fetched ones.
    var relationshipDates by remember { mutableStateOf<Map<Int, LocalDate>>(emptyMap()) }
    // Set by the own-relationships tab through its change callback; the close paths use it to
    // block closing while an edit or add form holds changes.
    var hasUnsavedChanges by remember { mutableStateOf(false) }
    // Id of the relationship whose form is open, or null. The callbacks here clear
    // isAddingRelationship whenever they set this, and clear this whenever they start adding.
    var editingRelationshipId by remember { mutableStateOf<Int?>(null) }
    var isAddingRelationship by remember { mutableStateOf(false) }
    var isEditingParentRelationship by remember { mutableStateOf(false) }
    var showParentRelationTypeDialog by remember { mutableStateOf(false) }
    // Passed to the name formatter and both tabs; it stays empty until the load finishes.
    var fatherInfoMap by remember { mutableStateOf<Map<Int, FatherInfo>>(emptyMap()) }
    // Person and relationship lookups keyed by id, filled on load and handed to the parent tab.
    var relationshipDetailsCache by remember { mutableStateOf<Map<Int, Person>>(emptyMap()) }
    var relationshipCache by remember { mutableStateOf<Map<Int, Relationship>>(emptyMap()) }

    // Reads fatherInfoMap at each call, so names formatted after loading use the loaded map. It is
    // also passed by reference to the own-relationships tab.
    fun formatFullName(firstName: String?, id: Int?, lastName: String?): String =
        RelationshipEditHelper.formatFullName(firstName, id, lastName, fatherInfoMap)

    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // derivedStateOf recomputes only when scrollState.value or maxValue changes. canScrollDown
    // also requires maxValue above 0, so content that fits reports neither direction.
    val canScrollUp by remember { derivedStateOf { scrollState.value > 0 } }
    val canScrollDown by remember {
        derivedStateOf { scrollState.value < scrollState.maxValue && scrollState.maxValue > 0 }
    }
    // Thumb and track alphas come from fraction resources, read the same way as the size ratios
    // above.
    val dialogAlpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrollbar_thumb_alpha, 1, 1)
    val separatorAlpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrollbar_track_alpha, 1, 1)

    // Error dialog state and its message. Each failed load or write below fills errorMessage
    // before setting the state to true.
    val errorDialogState = rememberDialogState()
    var errorMessage by remember { mutableStateOf("") }
    val deleteConfirmDialogState = rememberDialogState()
    // Set together by the delete callback and read by the confirm dialog, which builds its message
    // from the type and deletes this relationship.
    var relationshipPendingDelete by remember { mutableStateOf<Relationship?>(null) }
    var relationshipTypePendingDelete by remember { mutableStateOf<RelationshipType?>(null) }
    // Remembered so the same host survives recomposition; it is provided to the dialog content and
    // drawn at the bottom of the Surface.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on personId, so the whole load reruns and replaces all state if the dialog is
    // recomposed for another person.
    LaunchedEffect(personId) {
        isLoading = true
        try {
            // The person is loaded first because the tree load below depends on its creatorId.
            person = dataService.getPersonById(personId)
            parentRelationship = dataService.getParentRelationship(personId)
            // The parent tab offers the relationships of the person's whole tree.
            val treeData = person?.creatorId?.let { dataService.loadTreeData(it) }
            // If the person or its creatorId is null, treeData is null and orEmpty leaves only the
            // related persons. With map plus, the right side wins on duplicate ids, so entries
            // from getRelatedPersons replace tree entries with the same id; the next line merges
            // relationships the same way.
            relationshipDetailsCache = treeData?.persons.orEmpty().associateBy { it.id } + dataService.getRelatedPersons(personId)
            relationshipCache = treeData?.relationships.orEmpty().associateBy { it.id } + dataService.getRelatedRelationships(personId)
            fatherInfoMap = dataService.getFatherInfoMap(personId)
            relationshipDates = dataService.getRelationshipDates(personId)
            // The buffer is cleared before sorting so the initial order comes from the stored
            // per-person values only.
            pendingOwnRelationshipOrder = emptyMap()
            ownRelationships = sortRelationshipsForCurrentPerson(
                dataService.getOwnRelationships(personId).map { it to relationshipDates[it.id] },
                personId,
                pendingOwnRelationshipOrder
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the effect stops when the key changes or the dialog
            // leaves composition, instead of being reported in the error dialog.
            throw e
        } catch (e: Exception) {
            debugLogger.error("Failed to load relationships for person $personId", e)
            // An exception without a message falls back to the generic error title text.
            errorMessage = e.message ?: context.getString(R.string.error_title)
            errorDialogState.value = true
        } finally {
            // Runs on success, failure and cancellation, so the spinner does not stay up after any
            // of them.
            isLoading = false
        }
    }

    // Back/outside dismiss: warn about unsaved edits first, then leave open sub-states, then close
    WindowlessDialog(
        {
            // The dismiss handler checks its cases in order. An open edit or add form with changes
            // only gets a snackbar warning and the dialog stays open. Parent editing is left next.
            // With no form open, the dialog closes with false and the buffered order is dropped.
            // Otherwise the open form is closed without saving.
            if (editingRelationshipId != null && hasUnsavedChanges) {
                scope.launch {
                    snackbarHostState.showSnackbar(context.getString(R.string.unsaved_changes_warning))
                }
            } else if (isAddingRelationship && hasUnsavedChanges) {
                scope.launch {
                    snackbarHostState.showSnackbar(context.getString(R.string.unsaved_changes_warning))
                }
            } else if (isEditingParentRelationship) {
                // Back in parent-edit mode only leaves that mode; a further back press is needed
                // to close.
                isEditingParentRelationship = false
            } else if (editingRelationshipId == null && !isAddingRelationship) {
                // Dismissing drops buffered reorders without writing them; only the confirm paths
                // commit.
                if (pendingOwnRelationshipOrder.isNotEmpty()) {
                    debugLogger.log(1) {
                        "Dialog dismissed - discarding ${pendingOwnRelationshipOrder.size} buffered order changes"
                    }
                    pendingOwnRelationshipOrder = emptyMap()
                } else {
                    debugLogger.log(1) { "\ud83d\udeaa Dialog closed" }
                }
                // Dismiss reports false, while both confirm paths report true.
                onResult(false)
            } else {
                // Reached only when a form is open without unsaved changes, so leaving it loses
                // nothing.
                editingRelationshipId = null
                isAddingRelationship = false
            }
        },
        DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    ) {
        // The theme wraps the dialog content here, inside the window, so the whole Surface is
        // styled by it.
        UnifiedAppTheme {
            // Makes this dialog's snackbar host available to every composable below, so warnings
            // from the tabs appear inside this dialog.
            CompositionLocalProvider(LocalDialogSnackbar provides snackbarHostState) {
                // Back press can dismiss and outside clicks cannot. With platform default width
                // off, these fractions alone decide the dialog size.
                Surface(
                    modifier = Modifier.fillMaxWidth(horizontalPaddingRatio).fillMaxHeight(verticalPaddingRatio),
                    shape = RoundedCornerShape(cornerRadius),
                    color = MaterialTheme.colorScheme.surface,
                    tonalElevation = dialogElevation,
                    shadowElevation = dialogElevation
                ) {
                    // The Box stacks the snackbar host over the column, and the host is aligned to
                    // the bottom.
                    Box {
                        Column(modifier = Modifier.padding(dialogPadding).fillMaxWidth()) {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(bottom = titleIconSpacing),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Before the person loads, fullName is empty, and the title falls
                                // back to the version without a name.
                                val fullName = person?.let {
                                    formatFullName(it.birthFirstName, it.id, it.birthLastName)
                                } ?: ""
                                val title = if (fullName.isNotBlank()) {
                                    stringResource(R.string.relationships_title_with_name, fullName)
                                } else {
                                    stringResource(R.string.relationships_title)
                                }
                                Text(
                                    text = title,
                                    modifier = Modifier.weight(1f),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    style = MaterialTheme.typography.headlineSmall
                                )
                                // The help key follows the selected tab, so each tab opens its own
                                // help entry.
                                HelpIcon(if (selectedTabIndex == 0) "rel_parents" else "rel_relships")
                                // The check icon follows the same order of cases as the back
                                // handler, but it also scrolls to the top when it warns. In the
                                // no-form case it writes buffered reorders and closes with true.
                                IconButton(
                                    onClick = {
                                        if (editingRelationshipId != null && hasUnsavedChanges) {
                                            scope.launch {
                                                snackbarHostState.showSnackbar(
                                                    context.getString(R.string.unsaved_changes_warning)
                                                )
                                            }
                                            scope.launch { scrollState.animateScrollTo(0) }
                                        } else if (isAddingRelationship && hasUnsavedChanges) {
                                            scope.launch {
                                                snackbarHostState.showSnackbar(
                                                    context.getString(R.string.unsaved_changes_warning)
                                                )
                                            }
                                            scope.launch { scrollState.animateScrollTo(0) }
                                        } else if (isEditingParentRelationship) {
                                            isEditingParentRelationship = false
                                        } else if (editingRelationshipId == null && !isAddingRelationship) {
                                            if (pendingOwnRelationshipOrder.isNotEmpty()) {
                                                // The commit runs in lifecycleScope, not in the
                                                // composition scope, so its writes are not cancelled
                                                // if this composable leaves composition while they
                                                // run.
                                                lifecycleScope.launch {
                                                    commitPendingRelationshipOrder(
                                                        dataService,
                                                        ownRelationships,
                                                        personId,
                                                        pendingOwnRelationshipOrder,
                                                        debugLogger
                                                    )
                                                    // Called after all writes finish, including failed
                                                    // ones, because commitPendingRelationshipOrder only
                                                    // logs errors.
                                                    onResult(true)
                                                }
                                            } else {
                                                debugLogger.log(1) { "\u2705 Dialog closed successfully" }
                                                onResult(true)
                                            }
                                        } else {
                                            editingRelationshipId = null
                                            isAddingRelationship = false
                                        }
                                    },
                                    modifier = Modifier
                                        .size(touchTargetHeight)
                                        .clip(CircleShape)
                                        .background(MaterialTheme.colorScheme.primary)
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_check),
                                        contentDescription = stringResource(R.string.btn_ok),
                                        modifier = Modifier.size(iconSizeMedium),
                                        tint = MaterialTheme.colorScheme.onPrimary
                                    )
                                }
                            }

                            // Switching tabs closes any edit, add or parent-edit mode directly,
                            // without the unsaved-changes check the close paths use.
                            TabRow(selectedTabIndex = selectedTabIndex, modifier = Modifier.fillMaxWidth()) {
                                tabTitles.forEachIndexed { index, title ->
                                    Tab(
                                        selected = selectedTabIndex == index,
                                        onClick = {
                                            selectedTabIndex = index
                                            editingRelationshipId = null
                                            isAddingRelationship = false
                                            isEditingParentRelationship = false
                                        },
                                        text = { Text(title) }
                                    )
                                }
                            }

                            // The weight gives the scrolling area all height left between the
                            // header, the tabs and the OK row.
                            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                                if (isLoading) {
                                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(iconSizeLarge),
                                            color = MaterialTheme.colorScheme.primary
                                        )
                                    }
                                } else {
                                    // The end padding is added only when the content overflows,
                                    // which leaves room for the scrollbar drawn over the right
                                    // edge.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .verticalScroll(scrollState)
                                            .padding(top = spacingNormal)
                                            .padding(end = if (scrollState.maxValue > 0) scrollbarContentSpacing else 0.dp)
                                    ) {
                                        when (selectedTabIndex) {
                                            0 -> ParentRelationshipTabContent(
                                                parentRelationship,
                                                person,
                                                relationshipDetailsCache,
                                                relationshipCache,
                                                fatherInfoMap,
                                                { relationship ->
                                                    if (!allowFullscreen) {
                                                        // The parent selection is written only when
                                                        // allowFullscreen is false. A null relationship
                                                        // stores a null parentsRShipId. Local state is
                                                        // updated only after the service reports success, so
                                                        // a failed write leaves the screen unchanged.
                                                        lifecycleScope.launch {
                                                            when (val result = dataService.updatePerson(person!!.copy(parentsRShipId = relationship?.id))) {
                                                                is Result.Success -> {
                                                                    // The person and parentRelationship are changed
                                                                    // together so the tab and the type dialog below see
                                                                    // a matching pair.
                                                                    person = person?.copy(parentsRShipId = relationship?.id)
                                                                    parentRelationship = relationship
                                                                    isEditingParentRelationship = false
                                                                }
                                                                is Result.Error -> {
                                                                    debugLogger.error(
                                                                        "Failed to update parent relationship: ${result.errorCode}"
                                                                    )
                                                                    // The raw error code becomes the dialog text; there
                                                                    // is no lookup to a string resource here.
                                                                    errorMessage = result.errorCode.toString()
                                                                    errorDialogState.value = true
                                                                }
                                                            }
                                                        }
                                                    }
                                                },
                                                { showParentRelationTypeDialog = true },
                                                lifecycleScope,
                                                allowFullscreen
                                            )
                                            1 -> {
                                                // Checks whether any relationship has an effective
                                                // order above 0, with a buffered value taking
                                                // precedence over the stored one. For example,
                                                // stored orders 0 and 2 give true, but after a reset
                                                // buffers 0 for both it gives false.
                                                val hasCustomOrder = ownRelationships.any { relationship ->
                                                    (pendingOwnRelationshipOrder[relationship.id]
                                                        ?: relationship.getOrderForPerson(personId)) > 0
                                                }
                                                // The callbacks are passed by position in this
                                                // order: select for edit, start add, cancel, save,
                                                // delete, reorder, then change tracking and reset
                                                // after the scope, flag and custom-order value.
                                                OwnRelationshipsTabContent(
                                                    ownRelationships,
                                                    personId,
                                                    person,
                                                    editingRelationshipId,
                                                    isAddingRelationship,
                                                    fatherInfoMap,
                                                    ::formatFullName,
                                                    { relationshipId ->
                                                        editingRelationshipId = relationshipId
                                                        // Opening a relationship for editing ends any add in
                                                        // progress, so only one form is active.
                                                        isAddingRelationship = false
                                                    },
                                                    {
                                                        // Adding starts only when allowFullscreen is false,
                                                        // and it closes any open edit form.
                                                        if (!allowFullscreen) {
                                                            isAddingRelationship = true
                                                            editingRelationshipId = null
                                                        }
                                                    },
                                                    {
                                                        // Cancel closes both form kinds. hasUnsavedChanges
                                                        // is not reset here; it changes only through the
                                                        // tab's change callback.
                                                        editingRelationshipId = null
                                                        isAddingRelationship = false
                                                    },
                                                    { saveData ->
                                                        lifecycleScope.launch {
                                                            // On success the list is fetched again from the
                                                            // service and re-sorted with the current buffer, so
                                                            // buffered reorders still apply to the new list.
                                                            // Dates come from the map loaded at open, so a newly
                                                            // added relationship has no date for sorting.
                                                            when (val result = dataService.saveRelationship(saveData)) {
                                                                is Result.Success -> {
                                                                    editingRelationshipId = null
                                                                    isAddingRelationship = false
                                                                    ownRelationships = sortRelationshipsForCurrentPerson(
                                                                        dataService.getOwnRelationships(personId)
                                                                            .map { it to relationshipDates[it.id] },
                                                                        personId,
                                                                        pendingOwnRelationshipOrder
                                                                    )
                                                                }
                                                                is Result.Error -> {
                                                                    debugLogger.error(
                                                                        "Failed to save relationship: ${result.errorCode}"
                                                                    )
                                                                    errorMessage = result.errorCode.toString()
                                                                    errorDialogState.value = true
                                                                }
                                                            }
                                                        }
                                                    },
                                                    { relationship, type ->
                                                        if (!allowFullscreen) {
                                                            // Deletion only asks for confirmation here; the
                                                            // write happens in the ConfirmDialog callback below.
                                                            relationshipPendingDelete = relationship
                                                            relationshipTypePendingDelete = type
                                                            deleteConfirmDialogState.value = true
                                                        }
                                                    },
                                                    { newOrderIds ->
                                                        // Buffer the new order (1-based) until the dialog is closed
                                                        val newOrder = LinkedHashMap<Int, Int>()
                                                        // Positions are 1-based list indexes. For example,
                                                        // ids [7, 3, 9] become {7: 1, 3: 2, 9: 3}, and that
                                                        // map replaces the whole buffer rather than merging
                                                        // with it.
                                                        newOrderIds.forEachIndexed { index, relationshipId ->
                                                            newOrder[relationshipId] = index + 1
                                                        }
                                                        pendingOwnRelationshipOrder = newOrder
                                                        val relationshipsById = ownRelationships.associateBy { it.id }
                                                        // The list is rebuilt in the new order directly,
                                                        // without the sorter. Ids not in the current list
                                                        // are dropped, and relationships whose ids are
                                                        // missing from newOrderIds drop out of the list.
                                                        ownRelationships = newOrderIds.mapNotNull { relationshipsById[it] }
                                                        debugLogger.log(2) { "Reorder buffered: ${newOrder.size} entries" }
                                                    },
                                                    lifecycleScope,
                                                    allowFullscreen,
                                                    { hasChanges -> hasUnsavedChanges = hasChanges },
                                                    hasCustomOrder,
                                                    {
                                                        // A reset buffers 0 for every listed relationship
                                                        // and re-sorts with those zeros. On commit,
                                                        // relationships whose stored order is already 0 are
                                                        // skipped, so only the others are written.
                                                        pendingOwnRelationshipOrder =
                                                            ownRelationships.associateBy({ it.id }, { 0 })
                                                        ownRelationships = sortRelationshipsForCurrentPerson(
                                                            ownRelationships.map { it to relationshipDates[it.id] },
                                                            personId,
                                                            pendingOwnRelationshipOrder
                                                        )
                                                        debugLogger.log(2) {
                                                            "Reihenfolge zur\u00fcckgesetzt: ${ownRelationships.size} Beziehungen auf 0"
                                                        }
                                                    }
                                                )
                                            }
                                        }
                                    }

                                    // The track, thumb and fades are drawn only when content
                                    // overflows, and they are layered over the scrolling column in
                                    // the same Box.
                                    if (scrollState.maxValue > 0) {
                                        Box(
                                            modifier = Modifier
                                                .align(Alignment.CenterEnd)
                                                .fillMaxHeight()
                                                .width(scrollbarWidth)
                                                .padding(vertical = scrollbarPaddingVertical)
                                                .padding(end = scrollbarPaddingEnd)
                                        ) {
                                            // The track fills the padded strip; the thumb below is
                                            // drawn on top of it.
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .clip(RoundedCornerShape(scrollbarCornerRadius))
                                                    .background(
                                                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = separatorAlpha)
                                                    )
                                            )
                                            // The thumb is the visible share of the content but
                                            // never below 20% of the track. For example, viewport
                                            // 400 and maxValue 400 give 400 / 800 = 0.5, and
                                            // maxValue 3600 would give 0.1, which is raised to 0.2.
                                            val thumbFraction = remember(scrollState.maxValue, scrollState.viewportSize) {
                                                val viewport = scrollState.viewportSize.toFloat()
                                                (viewport / (scrollState.maxValue + viewport)).coerceAtLeast(0.2f)
                                            }
                                            // Scroll position as 0 to 1. The guard returns 0 when
                                            // maxValue is 0, which avoids dividing by zero.
                                            val scrollProgress = remember(scrollState.value, scrollState.maxValue) {
                                                if (scrollState.maxValue > 0) {
                                                    scrollState.value.toFloat() / scrollState.maxValue
                                                } else {
                                                    0f
                                                }
                                            }
                                            // BoxWithConstraints provides maxHeight, the track
                                            // height that the thumb offset is scaled by.
                                            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                                                // The offset moves the thumb across the track space
                                                // it does not cover. With thumbFraction 0.5 and
                                                // maxHeight 300dp, progress 0.5 gives 0.5 × 150dp =
                                                // 75dp, and progress 1 gives 150dp, so the thumb's
                                                // bottom edge meets the track end.
                                                Box(
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .fillMaxHeight(thumbFraction)
                                                        .offset(y = (1f - thumbFraction) * (maxHeight * scrollProgress))
                                                        .clip(RoundedCornerShape(scrollbarCornerRadius))
                                                        .background(
                                                            MaterialTheme.colorScheme.primary.copy(
                                                                alpha = if (!canScrollUp && !canScrollDown) 0.4f else dialogAlpha
                                                            )
                                                        )
                                                )
                                            }
                                        }

                                        // The top fade shows only when content is hidden above. It
                                        // stops short of the scrollbar strip because of its end
                                        // padding.
                                        if (canScrollUp) {
                                            Box(
                                                modifier = Modifier
                                                    .align(Alignment.TopCenter)
                                                    .fillMaxWidth()
                                                    .padding(end = scrollbarContentSpacing)
                                                    .height(fadeGradientHeight * 2)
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
                                        // The bottom fade mirrors the top one, going from
                                        // transparent to the surface color, and shows only when
                                        // content is hidden below.
                                        if (canScrollDown) {
                                            Box(
                                                modifier = Modifier
                                                    .align(Alignment.BottomCenter)
                                                    .fillMaxWidth()
                                                    .padding(end = scrollbarContentSpacing)
                                                    .height(fadeGradientHeight * 2)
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

                            // The bottom row holds the main confirm button, aligned to the end.
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(top = spacingNormal),
                                horizontalArrangement = Arrangement.End
                            ) {
                                // Unlike the check icon, this button does not look at parent-edit
                                // mode, and it closes even while a form is open without changes.
                                // Buffered reorders are written before it reports true.
                                Button(
                                    onClick = {
                                        if (editingRelationshipId != null && hasUnsavedChanges) {
                                            scope.launch {
                                                snackbarHostState.showSnackbar(
                                                    context.getString(R.string.unsaved_changes_warning)
                                                )
                                            }
                                            scope.launch { scrollState.animateScrollTo(0) }
                                        } else if (isAddingRelationship && hasUnsavedChanges) {
                                            scope.launch {
                                                snackbarHostState.showSnackbar(
                                                    context.getString(R.string.unsaved_changes_warning)
                                                )
                                            }
                                            scope.launch { scrollState.animateScrollTo(0) }
                                        } else if (pendingOwnRelationshipOrder.isNotEmpty()) {
                                            // The commit runs in lifecycleScope for the same
                                            // reason as with the check icon, and onResult follows
                                            // after all writes.
                                            lifecycleScope.launch {
                                                commitPendingRelationshipOrder(
                                                    dataService,
                                                    ownRelationships,
                                                    personId,
                                                    pendingOwnRelationshipOrder,
                                                    debugLogger
                                                )
                                                onResult(true)
                                            }
                                        } else {
                                            // With nothing buffered, the dialog closes at once
                                            // with true.
                                            debugLogger.log(1) { "\u2705 Dialog closed via button" }
                                            onResult(true)
                                        }
                                    }
                                ) {
                                    Text(stringResource(R.string.btn_ok))
                                }
                            }
                        }
                        AppSnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
                    }
                }
            }
        }
    }

    // The error dialog and the dialogs below are composed outside the WindowlessDialog content and
    // are driven only by their state holders.
    ErrorDialog(errorDialogState, stringResource(R.string.error_title), errorMessage)

    val deleteTitle = stringResource(R.string.confirm_delete_relationship_title)
    // The message is empty until a delete is requested, because relationshipTypePendingDelete
    // starts as null.
    val deleteMessage = relationshipTypePendingDelete?.let { type ->
        val typeLabel = when (type) {
            RelationshipType.MARRIAGE -> stringResource(R.string.relationship_marriage)
            RelationshipType.ENGAGEMENT -> stringResource(R.string.relationship_engagement)
            RelationshipType.PARTNERSHIP -> stringResource(R.string.relationship_partnership)
            RelationshipType.OTHER -> stringResource(R.string.relationship_other)
            // The ended types reuse the labels of their active counterparts, so a divorced
            // relationship is described with the marriage label.
            RelationshipType.DIVORCED -> stringResource(R.string.relationship_marriage)
            RelationshipType.ENGAGEMENT_ANNULLED -> stringResource(R.string.relationship_engagement)
            RelationshipType.PARTNERSHIP_ENDED -> stringResource(R.string.relationship_partnership)
        }
        stringResource(R.string.confirm_delete_relationship_message, typeLabel)
    } ?: ""
    // isDestructive and the delete label are passed to the shared confirm dialog; the confirm
    // action is the lambda below.
    ConfirmDialog(
        deleteConfirmDialogState,
        deleteTitle,
        deleteMessage,
        {
            // The pending relationship is read when confirm is pressed. If it is null, nothing
            // happens.
            val relationship = relationshipPendingDelete
            if (relationship != null) {
                lifecycleScope.launch {
                    when (val result = dataService.deleteRelationship(relationship.id)) {
                        is Result.Success -> {
                            // On success the relationship leaves both the list and the buffer, so
                            // a later commit has no stale entry for it.
                            ownRelationships = ownRelationships.filterNot { it.id == relationship.id }
                            pendingOwnRelationshipOrder = pendingOwnRelationshipOrder - relationship.id
                        }
                        is Result.Error -> {
                            debugLogger.error(
                                "Failed to delete relationship ${relationship.id} for person $personId: ${result.errorCode}"
                            )
                            errorMessage = result.errorCode.toString()
                            errorDialogState.value = true
                        }
                    }
                }
            }
        },
        confirmText = stringResource(R.string.btn_delete),
        isDestructive = true
    )

    // The type dialog needs both the person and its parent relationship loaded. The non-null
    // assertions below rely on this same check.
    if (showParentRelationTypeDialog && person != null && parentRelationship != null) {
        ParentRelationTypeDialog(
            person!!,
            parentRelationship!!,
            { showParentRelationTypeDialog = false },
            { updatedPerson ->
                lifecycleScope.launch {
                    // The updated person replaces local state only after the write succeeds. On
                    // failure the dialog stays open and the error is shown.
                    when (val result = dataService.updatePerson(updatedPerson)) {
                        is Result.Success -> {
                            person = updatedPerson
                            showParentRelationTypeDialog = false
                        }
                        is Result.Error -> {
                            debugLogger.error("Failed to update person: ${result.errorCode}")
                            errorMessage = result.errorCode.toString()
                            errorDialogState.value = true
                        }
                    }
                }
            },
            allowFullscreen
        )
    }
}

/**
 * Writes buffered per-person orders through the data service, one relationship at a time. It looks
 * up each buffered id in the given list, skips ids that are missing or whose stored order already
 * equals the buffered one, and updates the rest with withOrderForPerson. It returns nothing and
 * does not throw on a failed write, so callers continue as if it finished.
 */
internal suspend fun commitPendingRelationshipOrder(
    dataService: FamilyTreeDataService,
    ownRelationships: List<Relationship>,
    personId: Int,
    pendingOrder: Map<Int, Int>,
    debugLogger: DebugLogger
) {
    // With nothing buffered, it returns without logging or writing.
    if (pendingOrder.isEmpty()) return
    debugLogger.log(1) { "Committing ${pendingOrder.size} relationship-order changes for person $personId" }
    val relationshipsById = ownRelationships.associateBy { it.id }
    // Entries are handled in map iteration order, and each update is awaited before the next one
    // starts. For a LinkedHashMap built by the reorder callback, this is the new list order.
    for ((relationshipId, newOrder) in pendingOrder) {
        val relationship = relationshipsById[relationshipId]
        // An id can be buffered yet absent from the list, for example if the list was refetched
        // without it. Such ids are skipped with a warning rather than failing the whole commit.
        if (relationship == null) {
            debugLogger.warn { "Relationship $relationshipId in pending but not in ownRelationships - skipping" }
            continue
        }
        val oldOrder = relationship.getOrderForPerson(personId)
        // Equal orders need no write. For example, a reset that buffers 0 for a relationship
        // already stored at 0 causes no update call.
        if (oldOrder == newOrder) {
            debugLogger.log(3) { "Relationship $relationshipId order unchanged ($oldOrder) - skipping write" }
            continue
        }
        // Only this person's order is changed on the relationship; the rest of it goes to the
        // service as it was in the list.
        val updated = relationship.withOrderForPerson(personId, newOrder)
        debugLogger.log(2) { "Relationship $relationshipId: order $oldOrder -> $newOrder for person $personId" }
        // A failed write is only logged. The loop goes on with the next entry, and the caller is
        // not told about the failure.
        when (val result = dataService.updateRelationship(updated)) {
            is Result.Success -> debugLogger.log(3) { "  written" }
            is Result.Error -> debugLogger.error("  failed: ${result.errorCode}")
        }
    }
    debugLogger.log(1) { "Commit done" }
}

/**
 * Returns the given relationships in display order for personId. Each one is paired with a copy
 * that carries its effective order (buffered value first, stored value otherwise) and the date
 * from the pair as startDate. The copies are sorted with RelationshipOrderSorter's comparator, and
 * the originals are returned in that order.
 */
internal fun sortRelationshipsForCurrentPerson(
    relationshipsWithDates: List<Pair<Relationship, LocalDate?>>,
    personId: Int,
    pendingOrder: Map<Int, Int>
): List<Relationship> {
    // An empty input returns at once, without building the comparator.
    if (relationshipsWithDates.isEmpty()) return emptyList()
    // The comparator is built for this person, and it is applied only to the adjusted copies.
    val comparator = RelationshipOrderSorter.comparatorFor(personId)
    // Sort by copies carrying the effective order and date, but return the original relationships
    return relationshipsWithDates
        .map { (relationship, date) ->
            val effectiveOrder = pendingOrder[relationship.id] ?: relationship.getOrderForPerson(personId)
            // The copy carries the buffered order and the dates-map value, a null date setting
            // startDate to null. The originals keep their stored order, which
            // commitPendingRelationshipOrder compares against the buffer to decide whether to
            // write.
            relationship to relationship.withOrderForPerson(personId, effectiveOrder)
                .copy(startDate = date?.toKotlinLocalDate())
        }
        .sortedWith { first, second -> comparator.compare(first.second, second.second) }
        .map { it.first }
}

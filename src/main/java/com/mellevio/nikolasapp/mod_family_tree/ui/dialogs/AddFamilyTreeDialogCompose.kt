/*
 * Shows a Compose dialog that creates or edits a family tree or a tree group. All form values live
 * in remembered state holders. A one-time effect fills them with the languages and, when editing,
 * the stored history, group details and avatar. Confirm checks the name, sets isLoading and
 * launches one of four save paths in the caller's scope, chosen by whether the entry is a group
 * and whether it is new. Each path clears isLoading and closes the dialog only on success.
 * handleTreeImageChange, at the end of the file, stores or deletes a tree avatar once a tree
 * update has run.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ConfirmDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogTabs
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch

// Shared by the create/update helpers of this dialog in this package.
internal val debug = DebugLogger(FamilyTreeDialogComposeLogger::class)

/**
 * Creates or edits a family tree or a tree group: name and language (or visibility for a group),
 * history text and avatar, on the tabs GENERAL, HISTORY and AVATAR. A new entry can be created as
 * a tree or as a group.
 */
@Composable
fun AddFamilyTreeDialogCompose(
    treeId: Int,
    isNewTree: Boolean,
    preFetchedTreeInfo: FamilyTreeInfo?,
    onDialogClosed: (AddTreeDialogResult) -> Unit,
    scope: LifecycleCoroutineScope,
    onTreeCreated: (Int) -> Unit,
    userId: Int,
    isGroup: Boolean = false,
    groupId: Int = 0,
) {
    // The data service and media adapter are remembered, so recompositions reuse one instance of
    // each while the dialog stays on screen.
    val context = LocalContext.current
    val message = rememberDialogMessage()
    val dataService = remember { FamilyTreeDataService(context) }
    val imageRepositoryAdapter = remember { MediaDataAdapter.getInstance(context) }

    // Starts as GROUP only when the caller opened a group. Otherwise it starts as TREE, and only a
    // new tree can switch it with the radio row below.
    var type by remember { mutableStateOf(if (isGroup) TreeOrGroupType.GROUP else TreeOrGroupType.TREE) }
    var selectedTab by remember { mutableStateOf(FamilyTreeTab.GENERAL) }
    // Pre-filled from the prefetched tree info, or empty. When a group is edited, the loaded group
    // detail overwrites it.
    val treeName = remember { mutableStateOf(preFetchedTreeInfo?.tree_name ?: "") }
    var nameError by remember { mutableStateOf(false) }
    // Null when there is no prefetched info or it has no tag. LanguageDropdown then shows its
    // fallback label.
    var languageTag by remember { mutableStateOf(preFetchedTreeInfo?.language_tag) }
    // Pairs of (language tag, display label). A tag may be null. The list is empty until
    // loadAvailableLanguages fills it in the effect below.
    val availableLanguages = remember { mutableStateOf<List<Pair<String?, String>>>(emptyList()) }
    val historyText = remember { mutableStateOf("") }
    // Holds the same strings the visibility radios use, "private" and "public". A loaded group
    // writes its visibility enum name in lowercase, so a radio is only selected if that lowercase
    // name is one of these two strings.
    val groupVisibility = remember { mutableStateOf("private") }
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Set by a camera or gallery pick and by a confirmed avatar delete. Every save path receives
    // it, so a save can tell whether the avatar needs touching.
    val imageWasChanged = remember { mutableStateOf(false) }
    // Records whether an avatar existed when editing began. A null bitmap at save time with this
    // set to true means "delete". With it false, a null bitmap means "never had one".
    val hadImageBeforeEdit = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val hasUnsavedChanges = remember { mutableStateOf(false) }
    val confirmDeleteAvatar = remember { mutableStateOf(false) }
    // Recomputed on every recomposition. Switching the radio at once changes the title, the
    // history tab title, the name hint and whether visibility or language is shown.
    val isGroupEntry = type == TreeOrGroupType.GROUP

    // Runs once when the dialog enters composition. The first frame therefore shows the prefetched
    // or empty values, and loaded data replaces them afterwards. A new entry only loads the
    // language list.
    LaunchedEffect(Unit) {
        loadAvailableLanguages(context, availableLanguages)
        if (!isNewTree) {
            if (isGroup) {
                // A failed group load is only logged. The fields keep their defaults and the
                // dialog stays usable.
                when (val result = dataService.loadTreeGroupDetail(groupId)) {
                    is Result.Success -> {
                        treeName.value = result.data.name
                        historyText.value = result.data.history ?: ""
                        groupVisibility.value = result.data.visibility.name.lowercase()
                    }
                    is Result.Error -> debug.error("Group $groupId could not be loaded: ${result.errorCode}")
                }
                // The avatar is read separately from the detail, so a group whose detail failed to
                // load can still show its avatar.
                bitmap.value = imageRepositoryAdapter.getGroupAvatar(groupId)
            } else {
                // A tree's name and language come from the prefetched info. Only its history and
                // avatar are loaded here.
                when (val result = dataService.getTreeHistory(treeId)) {
                    is Result.Success -> historyText.value = result.data ?: ""
                    is Result.Error -> debug.error("History of tree $treeId could not be loaded: ${result.errorCode}")
                }
                bitmap.value = imageRepositoryAdapter.getTreeAvatar(treeId)
            }
            // Taken after the avatar read, so it reflects what is stored, not what the user later
            // picks.
            hadImageBeforeEdit.value = bitmap.value != null
        }
    }

    // GetContent hands back a content Uri, or null on cancel. A stream that cannot be opened or a
    // file BitmapFactory cannot decode gives null, and the current avatar is left unchanged.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            val picked = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            if (picked != null) onBitmapSelected(picked, bitmap, imageWasChanged, hasUnsavedChanges)
        }
    }
    // TakePicturePreview returns a small in-memory bitmap, or null when the user backs out of the
    // camera.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { picked: Bitmap? ->
        if (picked != null) onBitmapSelected(picked, bitmap, imageWasChanged, hasUnsavedChanges)
    }

    // The title depends on new versus edit and tree versus group. For example, isNewTree = false
    // with type GROUP falls through to edit_tree_group.
    val title = when {
        isNewTree && isGroupEntry -> stringResource(R.string.add_new_tree_group)
        isNewTree -> stringResource(R.string.add_new_family_tree)
        isGroupEntry -> stringResource(R.string.edit_tree_group)
        else -> stringResource(R.string.edit_family_tree)
    }

    // onConfirm rejects a blank name first. For example, "   " trims to "", which raises the field
    // error, switches to the GENERAL tab so the error is visible, and returns without setting
    // isLoading.
    StandardFormDialog(
        title = title,
        onConfirm = {
            val trimmedName = treeName.value.trim()
            if (trimmedName.isEmpty()) {
                // nameError stays true until the name is edited again, because the field's
                // onValueChange resets it.
                nameError = true
                selectedTab = FamilyTreeTab.GENERAL
                message.show(R.string.family_tree_name_required)
                return@StandardFormDialog
            }
            isLoading.value = true
            val closeWith: (AddTreeDialogResult?) -> Unit = { result -> if (result != null) onDialogClosed(result) }
            scope.launch {
                // Branch order matters. The new-group case must come before the plain isGroupEntry
                // case, which would otherwise catch new groups too. The isNewTree case is reached
                // only for trees.
                when {
                    // The group paths receive the state holders themselves rather than their
                    // values. They are also given closeWith, which ignores a null result, so the
                    // dialog stays open when no result comes back.
                    isGroupEntry && isNewTree -> handleSave(
                        context, imageRepositoryAdapter, trimmedName, closeWith, message, dataService,
                        historyText, groupVisibility, bitmap, imageWasChanged, isLoading, hasUnsavedChanges
                    )
                    // Editing a group uses groupId. treeId is not passed to this path.
                    isGroupEntry -> saveGroupChanges(
                        imageRepositoryAdapter, groupId, context, closeWith, message, dataService, trimmedName,
                        historyText, groupVisibility, imageWasChanged, bitmap, hadImageBeforeEdit, isLoading,
                        hasUnsavedChanges
                    )
                    // The tree paths receive values read when the coroutine starts, so edits made
                    // while saving are not part of the save.
                    isNewTree -> createNewFamilyTree(
                        trimmedName, userId, languageTag, historyText.value.trim(), bitmap.value,
                        imageWasChanged.value, context, imageRepositoryAdapter,
                        { success, newTreeId ->
                            isLoading.value = false
                            // On failure only isLoading is cleared and the dialog stays open for
                            // another try. On success onTreeCreated runs before the dialog reports
                            // TreeCreated.
                            if (success) {
                                hasUnsavedChanges.value = false
                                onTreeCreated(newTreeId)
                                onDialogClosed(AddTreeDialogResult.TreeCreated(newTreeId))
                            }
                        },
                        dataService
                    )
                    else -> updateExistingFamilyTree(
                        treeId, trimmedName, languageTag, historyText.value.trim(), imageWasChanged.value,
                        bitmap.value, hadImageBeforeEdit.value, imageRepositoryAdapter, context,
                        { success ->
                            isLoading.value = false
                            // On success the dialog closes with TreeUpdated for the same treeId it
                            // was opened with. On failure it stays open.
                            if (success) {
                                hasUnsavedChanges.value = false
                                onDialogClosed(AddTreeDialogResult.TreeUpdated(treeId))
                            }
                        },
                        dataService
                    )
                }
            }
        },
        onDismiss = { onDialogClosed(AddTreeDialogResult.Cancelled) },
        confirmText = stringResource(if (isNewTree) R.string.btn_create else R.string.btn_save),
        dismissText = stringResource(R.string.btn_cancel),
        isLoading = isLoading.value,
    ) {
        // Tree or group: only a new entry can choose.
        if (isNewTree && !isGroup) {
            Text(text = stringResource(R.string.tree_groups_type_label), style = MaterialTheme.typography.titleSmall)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Adds one radio row per TreeOrGroupType entry. TREE gets the tree label and any
                // other entry gets the group label.
                TreeOrGroupType.entries.forEach { option ->
                    Row(
                        modifier = Modifier.selectable(
                            selected = type == option,
                            role = Role.RadioButton,
                            onClick = { type = option },
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null so the row's selectable modifier handles both the click
                        // and the radio semantics as one item.
                        RadioButton(selected = type == option, onClick = null)
                        Text(
                            stringResource(
                                if (option == TreeOrGroupType.TREE) R.string.tree_groups_type_tree
                                else R.string.tree_groups_type_group
                            )
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                }
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
        }

        // The titles must keep the order of FamilyTreeTab's entries. selectedIndex is the tab's
        // ordinal and onSelect indexes entries by position, so reordering either side picks the
        // wrong tab.
        M3DialogTabs(
            titles = listOf(
                stringResource(R.string.family_tree_tab_general),
                stringResource(if (isGroupEntry) R.string.tree_group_history_title else R.string.tree_history_title),
                stringResource(R.string.family_tree_tab_avatar),
            ),
            selectedIndex = selectedTab.ordinal,
            onSelect = { selectedTab = FamilyTreeTab.entries[it] },
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_dialog_tab_content_top_spacing)))

        when (selectedTab) {
            FamilyTreeTab.GENERAL -> {
                // Typing clears the name error and marks the form as changed.
                M3FormField(
                    label = stringResource(R.string.family_tree_name_label),
                    value = treeName.value,
                    onValueChange = {
                        treeName.value = it
                        nameError = false
                        hasUnsavedChanges.value = true
                    },
                    placeholder = stringResource(
                        if (isGroupEntry) R.string.tree_group_name_hint else R.string.family_tree_name_hint
                    ),
                    isError = nameError,
                    errorText = if (nameError) stringResource(R.string.family_tree_name_required) else null,
                    singleLine = true,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_medium)))
                // A group shows visibility radios where a tree shows the language picker. The
                // other setting is not shown.
                if (isGroupEntry) {
                    Text(stringResource(R.string.tree_group_visibility_label))
                    // Each pair is (stored value, label resource). The stored value is what
                    // groupVisibility holds and what is compared for selection.
                    listOf(
                        "private" to R.string.tree_group_visibility_private,
                        "public" to R.string.tree_group_visibility_public,
                    ).forEach { (value, label) ->
                        Row(
                            modifier = Modifier.fillMaxWidth().selectable(
                                selected = groupVisibility.value == value,
                                role = Role.RadioButton,
                                onClick = {
                                    groupVisibility.value = value
                                    hasUnsavedChanges.value = true
                                },
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = groupVisibility.value == value, onClick = null)
                            Text(stringResource(label))
                        }
                    }
                } else {
                    Text(
                        text = stringResource(R.string.family_tree_language),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        text = stringResource(R.string.family_tree_language_description),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Selecting a language marks the form changed. The chosen tag may be null when
                    // the list offers an untagged option.
                    LanguageDropdown(
                        options = availableLanguages.value,
                        selected = languageTag,
                        onSelect = {
                            languageTag = it
                            hasUnsavedChanges.value = true
                        },
                    )
                }
            }
            FamilyTreeTab.HISTORY -> {
                // Plain multi-line field with a fixed 240 dp height. Its text is trimmed only when
                // saved.
                OutlinedTextField(
                    value = historyText.value,
                    onValueChange = {
                        historyText.value = it
                        hasUnsavedChanges.value = true
                    },
                    modifier = Modifier.fillMaxWidth().height(240.dp),
                    placeholder = { Text(stringResource(R.string.tree_history_hint)) },
                )
            }
            FamilyTreeTab.AVATAR -> {
                Text(text = stringResource(R.string.family_tree_avatar_label), style = MaterialTheme.typography.titleSmall)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_small)))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Read into a local once so the null check and the draw use the same bitmap.
                    val current = bitmap.value
                    if (current != null) {
                        Image(
                            bitmap = current.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.size(160.dp).clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_small)))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.m3_spacing_small)),
                ) {
                    AvatarButton(R.drawable.ic_photo_camera, R.string.camera_short) { cameraLauncher.launch(null) }
                    AvatarButton(R.drawable.ic_photo, R.string.gallery_short) { galleryLauncher.launch("image/*") }
                    // Delete appears only while a bitmap is shown. It opens the confirmation first
                    // and removes nothing itself.
                    if (bitmap.value != null) {
                        AvatarButton(R.drawable.ic_delete, R.string.delete_short) { confirmDeleteAvatar.value = true }
                    }
                }
            }
        }
    }

    // Confirming only clears the bitmap in memory and flags the change. Stored avatars are deleted
    // later, by the save path, when the user confirms the form.
    ConfirmDialog(
        visible = confirmDeleteAvatar,
        title = stringResource(R.string.delete_short),
        message = stringResource(R.string.family_tree_avatar_label),
        onConfirm = {
            confirmDeleteAvatar.value = false
            bitmap.value = null
            imageWasChanged.value = true
            hasUnsavedChanges.value = true
        },
        isDestructive = true,
    )
}

/**
 * Shared by the camera and gallery results. Every successful pick replaces the preview and flags
 * both the avatar change and unsaved changes.
 */
private fun onBitmapSelected(
    picked: Bitmap,
    bitmap: MutableState<Bitmap?>,
    imageWasChanged: MutableState<Boolean>,
    hasUnsavedChanges: MutableState<Boolean>,
) {
    debug.log(2) { "Image changed: ${picked.width}x${picked.height}" }
    bitmap.value = picked
    imageWasChanged.value = true
    hasUnsavedChanges.value = true
}

/**
 * icon is a drawable resource id and label a string resource id.
 */
@Composable
private fun AvatarButton(icon: Int, label: Int, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_small)),
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.m3_spacing_small)))
        Text(text = stringResource(label), style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * Read-only dropdown over (tag, label) pairs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LanguageDropdown(
    options: List<Pair<String?, String>>,
    selected: String?,
    onSelect: (String?) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // Shows the label of the selected tag, else the first option's label, else "". For example,
    // selected "de" with options [(null,"Default"),("en","English")] shows "Default". The caller's
    // tag stays "de" until something is picked.
    val selectedLabel = options.firstOrNull { it.first == selected }?.second
        ?: options.firstOrNull()?.second ?: ""
    // The text field is the non-editable menu anchor, so tapping it opens and closes the menu.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
        OutlinedTextField(
            value = selectedLabel,
            onValueChange = {},
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Picking an item passes its tag, which may be null, and closes the menu.
            options.forEach { (tag, label) ->
                DropdownMenuItem(
                    text = { Text(label) },
                    onClick = {
                        onSelect(tag)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * Saves or deletes the tree avatar after the tree itself was updated. A null bitmap deletes an
 * avatar that existed before the edit. onDone reports whether the avatar step worked.
 */
internal fun handleTreeImageChange(
    treeId: Int,
    bitmap: Bitmap?,
    hadImageBeforeEdit: Boolean,
    imageRepositoryAdapter: MediaDataAdapter,
    context: Context,
    onDone: (Boolean) -> Unit,
) {
    // There are three cases. If the avatar was removed and one existed, the stored avatar is
    // deleted. If there was none and there is none now, nothing is done and the step counts as
    // success. Otherwise the bitmap is saved.
    when {
        bitmap == null && hadImageBeforeEdit -> {
            val deleted = imageRepositoryAdapter.deleteTreeAvatar(treeId)
            // The user sees a message for both outcomes of the delete, and onDone gets the same
            // result.
            AppMessage.show(context, if (deleted) R.string.tree_avatar_deleted else R.string.error_delete_avatar)
            onDone(deleted)
        }
        bitmap == null -> onDone(true)
        else -> {
            try {
                // The bitmap is written to a cache file with a millisecond timestamp in its name,
                // because saveTreeAvatar takes a Uri rather than a Bitmap.
                val tempFile = File(context.cacheDir, "tree_avatar_${System.currentTimeMillis()}.png")
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                FileOutputStream(tempFile).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
                // The temp file is deleted inside the save callback, after the adapter reports
                // back, and then onDone gets the adapter's result.
                imageRepositoryAdapter.saveTreeAvatar(treeId, Uri.fromFile(tempFile)) { success ->
                    debug.log(2) { "Tree avatar save: $success" }
                    try { tempFile.delete() } catch (_: Exception) { }
                    onDone(success)
                }
            } catch (e: Exception) {
                // Covers failures to write the temp file and exceptions thrown while starting the
                // save. Either way the user sees an error and onDone gets false.
                debug.error("Error saving tree avatar: ${e.message}", e)
                AppMessage.show(context, R.string.error_save_avatar)
                onDone(false)
            }
        }
    }
}

/*
 * Runs an import in two screens, tracked by dialogState. The file screen collects filter options
 * and picks a file. The statistics screen shows counts and unsupported tags and offers an optional
 * photo ZIP. A picked file goes to importAndCheckDuplicates together with proceedToStatistics,
 * which fills the summary and switches screens. parseFileFromUri fills the shared ImportCache
 * singleton and buildStatistics reads it back. Cancel and Back clear that cache, so only the
 * preview path keeps parsed data.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.util.PluralForms
import com.mellevio.nikolasapp.mod_family_tree.import_.FilterConfig
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser
import com.mellevio.nikolasapp.mod_family_tree.import_.ParseResult
import com.mellevio.nikolasapp.mod_family_tree.import_.TextFilterPattern
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

/**
 * Import dialog: pick a file (the app's JSON export, GEDCOM, or a ZIP holding one of them with
 * photos), parse it into the ImportCache, refuse a tree that is already there, then show the
 * statistics. "Continue to preview" hands the counts and the file name on; the preview itself is
 * shown by the activity. For an own tree that is already there, its avatars can be reloaded.
 */
@Composable
fun ImportDialog(
    onDismiss: () -> Unit,
    onContinueToPreview: (Int, Int, String) -> Unit,
    onReloadAvatars: (Int) -> Unit = {},
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered so the same logger instance is passed to the parse and photo helpers across
    // recompositions.
    val debugLogger = remember { DebugLogger(ImportDialogComposeLogger::class) }
    // DisposableEffect needs its block to return the dispose result, which comes from
    // ImportDialogDisposeEffect. The effect is keyed on Unit, so it is set up once and disposed
    // when the dialog leaves composition.
    DisposableEffect(Unit) { ImportDialogDisposeEffect(debugLogger) }

    var dialogState by remember { mutableStateOf(ImportDialogState.FILE_SELECTION) }
    val isParsing = remember { mutableStateOf(false) }
    val isCheckingDuplicate = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val selectedPattern = remember { mutableStateOf(TextFilterPattern.NONE) }
    val normalizeEnabled = remember { mutableStateOf(false) }
    // Passed to importAndCheckDuplicates. While it is non-null, the file screen shows the
    // reload-avatars button, and a photo ZIP that loads avatars triggers onReloadAvatars for this
    // tree id.
    val duplicateReloadTreeId = remember { mutableStateOf<Int?>(null) }
    val avatarLoading = remember { mutableStateOf(false) }
    var fileName by remember { mutableStateOf<String?>(null) }
    var parseResultData by remember { mutableStateOf<ParseResultData?>(null) }
    var statistics by remember { mutableStateOf<ImportStatistics?>(null) }
    // The avatars row shows this count, not result.avatarCount. It starts with the avatars loaded
    // from URLs and is replaced after a photo ZIP.
    var avatarsLoaded by remember { mutableIntStateOf(0) }
    // 0 is the summary tab and 1 the unsupported-tags tab.
    var selectedTab by remember { mutableIntStateOf(0) }

    // Fills the summary, then the statistics, then the URL avatar count, and only then switches
    // state. The statistics screen therefore never opens before its data exists. The avatar step
    // runs on the IO dispatcher and suspends the caller until it finishes.
    val proceedToStatistics: suspend (ParseResult, String) -> Unit = { result, name ->
        parseResultData = ParseResultData(result.personCount, result.relationshipCount, name, result.avatarCount)
        statistics = buildStatistics(result)
        // Avatars given by URL in the file are loaded at once; the photo ZIP stays optional.
        avatarsLoaded = withContext(Dispatchers.IO) { loadAvatarsUrlsForStatistics(context) }
        dialogState = ImportDialogState.STATISTICS
    }

    // One launcher serves both the statistics screen and the reload flow, which is why
    // photoZipLauncher is also handed to loadAvatarsUrlFirst.
    val photoZipLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            // photoZipPicked receives the loading flag, a loader that reads the ZIP on the IO
            // dispatcher, the Uri, and a completion that stores the loaded count.
            scope.launch {
                photoZipPicked(
                    avatarLoading,
                    { zipUri -> withContext(Dispatchers.IO) { loadAvatarsFromPhotoZip(context, zipUri, debugLogger) } },
                    uri,
                ) { loaded ->
                    avatarsLoaded = loaded
                    // A reload is requested only in duplicate mode and only when at least one
                    // avatar was loaded. A ZIP with no matching photos leaves the tree alone.
                    duplicateReloadTreeId.value?.let { treeId ->
                        if (loaded > 0) onReloadAvatars(treeId)
                    }
                }
            }
        }
    }

    // All files are accepted because the format is decided later from the file name's extension.
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            // The name is resolved before the coroutine starts, so the selected-file label updates
            // at once. Clearing the duplicate id removes the reload button left from a previous
            // file.
            val name = displayName(context, uri)
            fileName = name
            duplicateReloadTreeId.value = null
            scope.launch {
                importAndCheckDuplicates(
                    debugLogger, context, proceedToStatistics, name, isParsing, errorMessage,
                    selectedPattern, normalizeEnabled, uri, isCheckingDuplicate, duplicateReloadTreeId,
                )
            }
        }
    }

    // The confirm button exists only on the statistics screen, and it is disabled while a photo
    // ZIP is loading.
    val inStatistics = dialogState == ImportDialogState.STATISTICS
    val spacing = dimensionResource(R.dimen.m3_spacing_medium)

    StandardFormDialog(
        title = stringResource(R.string.dialog_import_title),
        onConfirm = {
            val data = parseResultData ?: return@StandardFormDialog
            onContinueToPreview(data.personCount, data.relationshipCount, data.filename)
        },
        onDismiss = {
            // Leaving without continuing drops what was parsed.
            ImportCache.getInstance().clear()
            onDismiss()
        },
        confirmText = stringResource(R.string.btn_continue_to_preview),
        dismissText = stringResource(R.string.btn_cancel),
        confirmEnabled = inStatistics && !avatarLoading.value,
        showConfirmButton = inStatistics,
    ) {
        if (!inStatistics) {
            Text(text = stringResource(R.string.label_supported_formats), style = MaterialTheme.typography.titleSmall)
            Text(
                text = stringResource(R.string.format_json_1x) + ", " + stringResource(R.string.format_gedcom_5x),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(modifier = Modifier.height(spacing))
            Text(text = stringResource(R.string.label_import_options), style = MaterialTheme.typography.titleSmall)
            // The filter pattern and the normalize switch are read when a file is picked, so they
            // must be set before picking.
            FilterPatternDropdown(selectedPattern.value) { selectedPattern.value = it }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.label_normalize_caps), modifier = Modifier.weight(1f))
                Switch(checked = normalizeEnabled.value, onCheckedChange = { normalizeEnabled.value = it })
            }
            Spacer(modifier = Modifier.height(spacing))
            fileName?.let {
                Text(text = stringResource(R.string.label_selected_file) + ": " + it, style = MaterialTheme.typography.bodyMedium)
            }
            // While parsing or the duplicate check runs, the spinner replaces the pick button, so
            // a second file cannot be started mid-parse.
            if (isParsing.value || isCheckingDuplicate.value) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(stringResource(R.string.status_parsing_file))
                }
            } else {
                Button(
                    onClick = { fileLauncher.launch(arrayOf("*/*")) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(if (fileName == null) R.string.btn_select_file else R.string.btn_select_other_file))
                }
            }
            errorMessage.value?.let {
                Spacer(modifier = Modifier.height(spacing))
                Text(text = it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            }
            // it is the duplicate tree's id. The button is disabled while avatars load, so a
            // second reload cannot overlap.
            duplicateReloadTreeId.value?.let {
                OutlinedButton(
                    onClick = {
                        scope.launch {
                            // Receives the photo ZIP launcher as well as the completion. The
                            // completion stores the count and requests a reload only when
                            // something was loaded.
                            loadAvatarsUrlFirst(context, avatarLoading, photoZipLauncher) { loaded ->
                                avatarsLoaded = loaded
                                if (loaded > 0) onReloadAvatars(it)
                            }
                        }
                    },
                    enabled = !avatarLoading.value,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.import_reload_avatars))
                }
            }
        } else {
            // The statistics are read once, so the null checks below and the rows all use the same
            // value.
            val stats = statistics
            TabRow(selectedTabIndex = selectedTab) {
                Tab(selected = selectedTab == 0, onClick = { selectedTab = 0 }, text = { Text(stringResource(R.string.tab_summary)) })
                Tab(selected = selectedTab == 1, onClick = { selectedTab = 1 }, text = { Text(stringResource(R.string.tab_unsupported)) })
            }
            Spacer(modifier = Modifier.height(spacing))
            if (stats != null && selectedTab == 0) {
                fileName?.let { Text(text = it, style = MaterialTheme.typography.titleSmall) }
                StatisticsRow(stringResource(R.string.label_persons), stats.personCount)
                StatisticsRow(stringResource(R.string.label_relationships), stats.relationshipCount)
                StatisticsRow(stringResource(R.string.label_generations), stats.generationCount)
                StatisticsRow(stringResource(R.string.label_avatars), avatarsLoaded)
                HorizontalDivider(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(spacing))
                Text(text = stringResource(R.string.label_photo_zip_optional), style = MaterialTheme.typography.titleSmall)
                Text(
                    text = stringResource(R.string.import_photo_zip_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                if (avatarLoading.value) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                } else {
                    OutlinedButton(onClick = { photoZipLauncher.launch(arrayOf("*/*")) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(if (avatarsLoaded > 0) R.string.btn_select_other_photo_zip else R.string.btn_select_photo_zip))
                    }
                }
                // PluralForms picks among one, few and many forms for the count. The count is also
                // passed as the format argument.
                if (avatarsLoaded > 0) {
                    Text(
                        text = PluralForms.quantityString(
                            context, avatarsLoaded, R.string.import_avatars_loaded_one,
                            R.string.import_avatars_loaded_few, R.string.import_avatars_loaded_many, avatarsLoaded.toString()
                        ),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            } else if (stats != null) {
                if (stats.unsupportedTags.isEmpty()) {
                    Text(stringResource(R.string.unsupported_tags_vendor_generic))
                } else {
                    // Tags are sorted by count, highest first, and sortedByDescending is stable.
                    // For example, {"A":3,"B":12,"C":3} lists B, then A and C in map order.
                    stats.unsupportedTags.entries.sortedByDescending { it.value }.forEach { (tag, count) ->
                        StatisticsRow(tag, count)
                    }
                    Text(
                        text = stringResource(R.string.unsupported_tags_footer),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            Spacer(modifier = Modifier.height(spacing))
            // Back clears the cache but keeps fileName, so the file screen offers "select other
            // file". The old statistics stay in state until the next parse replaces them.
            TextButton(onClick = {
                ImportCache.getInstance().clear()
                dialogState = ImportDialogState.FILE_SELECTION
            }) {
                Text(stringResource(R.string.btn_back))
            }
        }
    }
}

/**
 * Label on the left and value on the right, across the full width.
 */
@Composable
private fun StatisticsRow(label: String, value: Int) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = MaterialTheme.typography.bodyMedium)
        Text(text = value.toString(), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Read-only dropdown listing every TextFilterPattern entry by its label resource.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FilterPatternDropdown(selected: TextFilterPattern, onSelect: (TextFilterPattern) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
        OutlinedTextField(
            value = stringResource(selected.labelRes),
            onValueChange = {},
            readOnly = true,
            label = { Text(stringResource(R.string.label_text_filter)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            TextFilterPattern.entries.forEach { pattern ->
                DropdownMenuItem(
                    text = { Text(stringResource(pattern.labelRes)) },
                    onClick = {
                        onSelect(pattern)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * Tries the provider's DISPLAY_NAME first, and a blank or missing name falls through. The fallback
 * is the Uri's last path segment cut after its last '/', or "import" when there is no segment. The
 * extension of this name later decides the parser.
 */
private fun displayName(context: Context, uri: Uri): String {
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val name = cursor.getString(0)
            if (!name.isNullOrBlank()) return name
        }
    }
    return uri.lastPathSegment?.substringAfterLast('/') ?: "import"
}

/**
 * Parses the file into the ImportCache. The format follows the file name: .json is the app's own
 * export, .ged/.gedcom is GEDCOM, and a .zip holds one of them plus the photos.
 */
internal fun parseFileFromUri(
    context: Context,
    uri: Uri,
    fileName: String,
    config: FilterConfig,
    debugLogger: DebugLogger,
): ParseResult {
    // A null stream fails with a message instead of throwing. use closes the stream on every path,
    // including the ZIP one.
    val stream = context.contentResolver.openInputStream(uri)
        ?: return failedParse(context.getString(R.string.error_file_not_opened))
    return stream.use { input ->
        val lower = fileName.lowercase()
        // Extensions are compared in lowercase, so "Tree.ZIP" counts as a ZIP and "Family.GED" as
        // GEDCOM.
        if (lower.endsWith(".zip")) {
            val helper = ImageImportHelper(context)
            val extracted = helper.extractZip(input)
            try {
                // A ZIP without a data file fails, but the finally block still removes the
                // extracted temp directory.
                val dataFile = extracted.dataFile
                    ?: return@use failedParse(context.getString(R.string.error_no_data_in_zip))
                // The inner file is dispatched by its own name, so a ZIP's parser depends on the
                // data file it contains, not on ".zip".
                val result = dataFile.inputStream().use { parseStream(context, it, dataFile.name, config) }
                // Photos are loaded only after a successful parse, matched through the parse's
                // export id map. An absent map becomes an empty one.
                if (result.success) {
                    val avatars = helper.loadAvatarsIntoImportCache(extracted.avatarsDir, result.exportIdMap ?: emptyMap())
                    debugLogger.log(2) { "ZIP avatars loaded: ${avatars.loadedCount}" }
                }
                result
            } finally {
                helper.cleanup(extracted.tempDir)
            }
        } else {
            parseStream(context, input, fileName, config)
        }
    }
}

/**
 * Only .json and .ged or .gedcom are recognised. Any other name, such as "tree.txt", gives a
 * failed result with the unknown-format message.
 */
private fun parseStream(context: Context, input: InputStream, fileName: String, config: FilterConfig): ParseResult {
    val lower = fileName.lowercase()
    return when {
        lower.endsWith(".json") -> JsonImportParser().parseToCache(input, config)
        lower.endsWith(".ged") || lower.endsWith(".gedcom") -> GedcomImportParser().parseToCache(input, config)
        else -> failedParse(context.getString(R.string.error_unknown_format))
    }
}

/**
 * A failed result with all counters 0 and all references null or empty. The arguments are
 * positional in ParseResult's constructor order, so adding or reordering fields there shifts them.
 */
private fun failedParse(message: String) = ParseResult(
    false, 0, 0, message, null, 0, null, null, null, null,
    0, 0, 0, 0, 0, 0, 0, 0, emptyMap(), null, null, 0
)

/** Statistics of the parsed tree; generations are counted along the parent links in the cache. */
private fun buildStatistics(result: ParseResult): ImportStatistics {
    // Reads the cache filled by the preceding parse, so it must run after a successful parse and
    // before the cache is cleared.
    val cache = ImportCache.getInstance()
    val persons = cache.persons
    val relationshipsById = cache.relationships.associateBy { it.id }
    val personsById = persons.associateBy { it.id }
    val depth = mutableMapOf<Int, Int>()
    // The depth of a person is 1 plus the deepest of their parents, and a person with no known
    // parents is 1. For example, if C is A's parent and A and B are X's parents, then C=1, A=2,
    // B=1 and X=3. Results are memoised in depth. Parents already on the current path are skipped,
    // so a parent loop stops instead of recursing forever.
    fun generationOf(personId: Int, seen: Set<Int>): Int = depth.getOrPut(personId) {
        val parents = personsById[personId]?.parentsRShipId?.let { relationshipsById[it] }
        val parentIds = listOfNotNull(parents?.person1Id, parents?.person2Id).filter { it !in seen }
        1 + (parentIds.maxOfOrNull { generationOf(it, seen + personId) } ?: 0)
    }
    // The generation count is the deepest person's depth, and 0 when the cache has no persons.
    val generations = persons.maxOfOrNull { generationOf(it.id, emptySet()) } ?: 0
    // Persons not counted as male, female or other. For example, 10 persons with 4 male, 5 female
    // and 0 other gives 1. Below, a negative result is raised to 0.
    val unspecified = result.personCount - result.maleCount - result.femaleCount - result.otherGenderCount
    return ImportStatistics(
        generations, result.personCount, result.maleCount, result.femaleCount, result.otherGenderCount,
        unspecified.coerceAtLeast(0), result.relationshipCount, result.marriageCount, result.partnershipCount,
        result.engagementCount, result.otherRelationshipCount, result.divorcedCount, result.unsupportedTags,
        result.detectedFormat, result.detectedVendor
    )
}

/**
 * Holds what onConfirm hands on: the person and relationship counts and the file name, plus the
 * avatar count from the parse.
 */
internal data class ParseResultData(
    val personCount: Int,
    val relationshipCount: Int,
    val filename: String,
    val avatarCount: Int,
)

/**
 * Fields in the positional order buildStatistics fills them, so the two must change together.
 */
internal data class ImportStatistics(
    val generationCount: Int,
    val personCount: Int,
    val maleCount: Int,
    val femaleCount: Int,
    val otherGenderCount: Int,
    val unspecifiedGenderCount: Int,
    val relationshipCount: Int,
    val marriageCount: Int,
    val partnershipCount: Int,
    val engagementCount: Int,
    val otherRelationshipCount: Int,
    val divorcedCount: Int,
    val unsupportedTags: Map<String, Int>,
    val detectedFormat: String?,
    val detectedVendor: String?,
)

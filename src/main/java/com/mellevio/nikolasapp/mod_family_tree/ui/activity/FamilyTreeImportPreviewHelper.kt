/*
 * Runs the family tree import preview for FamilyTreeActivity. A picked file becomes a URI and a
 * filename, which go to startImportPreview. activatePreviewMode switches the activity to a preview
 * that draws the import cache through the normal tree view, after copying every cached person,
 * relationship, life event and avatar into the DB cache under one creatorId. The user then either
 * confirms, which hands the write to SaveImportToDatabase, or cancels through ImportCleanUp.
 * Several things are shared between these steps: the isImportPreviewMode and isWritingToDb flags,
 * importParseResult, the ImportCache singleton, and nine StateFlows that the Compose banner
 * collects. Entering and leaving must be paired: the preview turns on CoreDataAdapter import mode
 * and swaps the FAB listener and menu, and ImportCleanUp or onAppBackgrounded turn them back.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.ImportLifeEvent
import com.mellevio.nikolasapp.mod_core.model.ImportPerson
import com.mellevio.nikolasapp.mod_core.model.ImportRelationship
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.PluralForms
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.media.MediaCacheRepository
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportPhase
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportPreviewBanner
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Transfers persons, relationships, life events and avatars from the import cache into the DB cache.
 * Every transferred entity gets the GED root person ID as its creatorId.
 */
internal suspend fun FamilyTreeImportPreviewHelper.transferImportCacheToDbCache() {
    // All three collections are read once before the loops. The persons list is walked twice,
    // first for the DB rows and then for avatars, so both passes see the same people.
    val persons = importCache.persons
    val relationships = importCache.relationships
    val lifeEvents = importCache.getLifeEvents()
    // The shared field is reset before it is logged and stamped onto each entity, so in this
    // function every transferred person, relationship and life event gets creatorId 0.
    // showImportPreview later copies the same field into activity.currentTreeCreatorId, so the
    // preview and the transferred rows agree as long as nothing changes the field in between.
    gedRootPersonId = 0
    debug.log(1) { TRANSFER_START_TOP_BORDER }
    debug.log(1) { TRANSFER_START_TITLE }
    debug.log(1) { TRANSFER_START_BOTTOM_BORDER }
    // Logs entity counts before transfer
    debug.log(1) { countsMessage(persons, relationships) }
    debug.log(1) { lifeEventsCountMessage(lifeEvents) }
    // Logs the creatorId that will be used for all imported entities
    debug.log(1) { rootPersonIdMessage(gedRootPersonId) }
    // Logs import mode state
    debug.log(1) { importModeMessage(coreDataAdapter.isInImportMode()) }

    // Transfer via dataService.createPerson()
    var personsTransferredCount = 0
    // Each cached person goes through the ordinary createPerson path, with copy replacing only
    // creatorId. The counter counts completed calls, so it equals persons.size when no call
    // throws.
    persons.forEach { person ->
        val validatedCreatorId = gedRootPersonId

        val personWithCorrectCreator = person.copy(
            creatorId = validatedCreatorId)
        dataService.createPerson(personWithCorrectCreator)
        personsTransferredCount++
    }
    // Logs transfer completion for persons
    debug.log(1) { personsTransferredMessage(personsTransferredCount) }

    // Transfer via dataService.createRelationship()
    var relationshipsTransferredCount = 0
    // Relationships keep their import-cache ids and person ids; only creatorId is replaced before
    // createRelationship.
    relationships.forEach { relationship ->

        val validatedCreatorId = gedRootPersonId

        val relationshipWithCorrectCreator = relationship.copy(
            creatorId = validatedCreatorId)
        dataService.createRelationship(relationshipWithCorrectCreator)
        relationshipsTransferredCount++
    }
    // Logs transfer completion for relationships
    debug.log(1) { relationshipsTransferredMessage(relationshipsTransferredCount) }

    // Transfer via dataService.createLifeEvent()
    var lifeEventsTransferredCount = 0
    // Life events are handled the same way: copy with the shared creatorId, then createLifeEvent,
    // one call per cached event.
    lifeEvents.forEach { lifeEvent ->

        val validatedCreatorId = gedRootPersonId

        val lifeEventWithCorrectCreator = lifeEvent.copy(
            creatorId = validatedCreatorId)
        dataService.createLifeEvent(lifeEventWithCorrectCreator)
        lifeEventsTransferredCount++
    }
    // Logs transfer completion for life events
    debug.log(1) { lifeEventsTransferredMessage(lifeEventsTransferredCount) }

    // Transfer Avatars via mediaCacheRepository.saveToCache()
    var avatarsTransferredCount = 0
    // Avatars are looked up by the import-cache person id and saved to the media cache under that
    // same id. That is the id the DB cache rows kept, because copy changed only creatorId.
    persons.forEach { person ->
        val avatarBlob = importCache.getAvatar(person.id)
        // Persons without a cached blob are skipped without a log line and are not counted.
        if (avatarBlob != null) {
            try {
                // The import cache stores avatars as raw bytes;
                // decode them to Bitmap and save through the normal cache system
                val bitmap = BitmapFactory.decodeByteArray(avatarBlob, 0, avatarBlob.size)
                // decodeByteArray returns null for bytes it cannot decode, and such an avatar is
                // skipped silently. Example: 10 persons, 4 blobs, one undecodable and one whose
                // saveToCache throws gives a count of 2 and one failure log line.
                if (bitmap != null) {
                    mediaCacheRepository.saveToCache("avatar", person.id, bitmap, "original", false)
                    avatarsTransferredCount++
                    debug.log(3) { avatarTransferredMessage(person.id) }
                }
            } catch (e: Exception) {
                // The catch is per person, so one failing avatar neither stops the remaining
                // avatars nor aborts the transfer.
                debug.log(1) { avatarTransferFailedMessage(person.id, e.message) }
            }
        }
    }
    // Logs transfer completion for avatars
    debug.log(1) { avatarsTransferredMessage(avatarsTransferredCount) }
    debug.log(1) { TRANSFER_COMPLETE_TOP_BORDER }
    debug.log(1) { TRANSFER_COMPLETE_TITLE }
    debug.log(1) { TRANSFER_COMPLETE_BOTTOM_BORDER }
}

/**
 * These are fixed strings written at level 1 before the transfer starts; the TRANSFER_COMPLETE
 * constants play the same role at the end.
 */
private const val TRANSFER_START_TOP_BORDER = "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"
private const val TRANSFER_START_TITLE = "\u2551   TRANSFER IMPORT CACHE \u2192 DB CACHE    \u2551"
private const val TRANSFER_START_BOTTOM_BORDER = "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"
/**
 * The message builders are private to this file and used only by transferImportCacheToDbCache;
 * each one formats a count or an id into a log line.
 */
private fun countsMessage(persons: List<Person>, relationships: List<Relationship>) = "📦 Persons: ${persons.size}, Relationships: ${relationships.size}"
private fun lifeEventsCountMessage(lifeEvents: List<PersonLifeEvent>) = "📦 LifeEvents: ${lifeEvents.size}"
private fun rootPersonIdMessage(gedRootPersonId: Int) = "📦 GED Root Person ID (creatorId): $gedRootPersonId"
private fun importModeMessage(isInImportMode: Boolean) = "📦 ImportMode active: $isInImportMode"
private fun personsTransferredMessage(count: Int) = "✅ $count persons transferred via createPerson()"
private const val TRANSFER_COMPLETE_TOP_BORDER = "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"
private const val TRANSFER_COMPLETE_TITLE = "\u2551   TRANSFER COMPLETE                   \u2551"
private const val TRANSFER_COMPLETE_BOTTOM_BORDER = "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"
private fun relationshipsTransferredMessage(count: Int) = "✅ $count relationships transferred via createRelationship()"
private fun lifeEventsTransferredMessage(count: Int) = "✅ $count life events transferred via createLifeEvent()"
private fun avatarTransferredMessage(personId: Int) = "Avatar transferred for person $personId"
private fun avatarTransferFailedMessage(personId: Int, errorMessage: String?) = "⚠️ Avatar transfer failed for person $personId: $errorMessage"
private fun avatarsTransferredMessage(count: Int) = "✅ $count avatars transferred"

/**
 * Helper class for Import Preview functionality in Family Tree.
 *
 * Handles:
 * - File picking and parsing
 * - Preview mode activation/deactivation
 * - Import confirmation (save to DB)
 * - Cleanup
 *
 * Data services are obtained from [activity] on each access.
 */
class FamilyTreeImportPreviewHelper(
    internal val activity: FamilyTreeActivity
) {

    /**
     * This logger is shared with the file-level transfer function, which reaches it through the
     * helper receiver.
     */
    internal val debug = DebugLogger(FamilyTreeImportPreviewHelper::class)

    // ========== Data Service Access ==========
    // These properties delegate to the Activity's current services.

    internal val dataService: FamilyTreeDataService get() = activity.dataService
    /**
     * dataService and coreDataAdapter are getters rather than stored values, so every access reads
     * the activity's current instance instead of one captured when the helper was built.
     */
    internal val coreDataAdapter: CoreDataAdapter get() = activity.coreDataAdapter

    /** Tree being written; reported for deletion if the app is backgrounded during the write. */
    @Volatile
    internal var currentImportTreeId: Int? = null

    /** Parse result of the previewed file. */
    internal var importParseResult: ImportParseResult? = null

    /** GED ID of the root person, used as creator ID in the preview. */
    internal var gedRootPersonId: Int = 0

    /** True while the import is being written to the DB. */
    @Volatile
    internal var isWritingToDb = false

    /** True while the import preview is shown. */
    @Volatile
    internal var isImportPreviewMode = false

    // Parsers and caches for the import
    internal val gedcomParser = GedcomImportParser()
    /**
     * Both parsers are created once per helper instance.
     */
    internal val jsonParser = JsonImportParser()
    /**
     * The ImportCache comes from getInstance, so it is the store that the transfer,
     * activatePreviewMode and uploadImportedAvatars all read. onAppBackgrounded clears it.
     */
    internal val importCache = ImportCache.getInstance()
    /**
     * The media cache is obtained with the activity when the helper is constructed. The transfer
     * saves decoded avatars into it.
     */
    internal val mediaCacheRepository = MediaCacheRepository.getInstance(activity)

    /**
     * The phase starts as PREVIEW. onImportStarted moves it to IMPORTING, ImportCleanUp and
     * onAppBackgrounded move it to COMPLETE, and onImportFailed and showPreviewBanner put it back
     * to PREVIEW.
     */
    internal val _importPhase = MutableStateFlow(ImportPhase.PREVIEW)

    /**
     * These are progress values the banner displays. In this class only onImportStarted writes
     * them: it sets the two totals and zeroes the two imported counts.
     */
    private val _personsImported = MutableStateFlow(0)
    private val _relationshipsImported = MutableStateFlow(0)
    private val _totalPersons = MutableStateFlow(0)
    private val _totalRelationships = MutableStateFlow(0)
    private val _personsUpdated = MutableStateFlow(0)
    private val _totalPersonsToUpdate = MutableStateFlow(0)
    private val _lifeEventsImported = MutableStateFlow(0)
    private val _totalLifeEvents = MutableStateFlow(0)

    // File picker launcher for import
    private val filePickerLauncher = activity.registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // This runs when the GetContent picker returns. uri is null when the picker closes
            // without a choice, and the let block then does nothing. Because registration happens
            // in a property initializer, the helper must be built before the activity reaches
            // STARTED, as the Activity Result API requires.
            val filename: String? = getFilenameFromUri(it)
            if (filename != null) {
                startImportPreview(it, filename)
            } else {
                // This message is shown when getFilenameFromUri yields null, which happens only
                // when the content resolver query itself returns null.
                val errorMsg = activity.getString(R.string.error_could_not_determine_filename)
                AppMessage.show(activity, errorMsg)
            }
        }
    }

    /**
     * Gets the filename from a URI
     */
    private fun getFilenameFromUri(uri: Uri): String? {
        // The name comes from the DISPLAY_NAME column of the first row. A missing column makes
        // getColumnIndex return -1 and getString throw; that exception, and any other, falls back
        // to the URI's last path segment.
        return try {
            activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // The result of moveToFirst is not checked. An empty cursor therefore reaches
                // getString, and its exception lands in the catch, giving the lastPathSegment
                // fallback.
                cursor.moveToFirst()
                cursor.getString(nameIndex)
            }
        } catch (e: Exception) {
            uri.lastPathSegment
        }
    }

    /**
     * Starts the import preview process
     */
    private fun startImportPreview(uri: Uri, filename: String) {
        // Parsing, the import-mode switch and the preview live in the extracted body.
        activity.lifecycleScope.launch { startImportPreview(filename, uri) }
    }
    /**
     * Activates the preview mode after successful parsing
     */
    fun activatePreviewMode(personCount: Int, relationshipCount: Int, filename: String) {
        // The method runs synchronously up to the launch. It sets importParseResult, enables
        // CoreDataAdapter import mode and posts UI changes, then returns while the preview
        // continues in a coroutine. The closing "activated" log lines are therefore written before
        // activatePreviewModeBody has run.
        debug.log(DebugLogger.LogLevel.INFO) { "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557" }
        debug.log(DebugLogger.LogLevel.INFO) { "\u2551   ACTIVATE PREVIEW MODE - START       \u2551" }
        debug.log(DebugLogger.LogLevel.INFO) { "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d" }
        debug.log(DebugLogger.LogLevel.INFO) { "📊 Parse Results:" }
        debug.log(DebugLogger.LogLevel.INFO) { "   Persons: $personCount" }
        debug.log(DebugLogger.LogLevel.INFO) { "   Relationships: $relationshipCount" }
        debug.log(DebugLogger.LogLevel.INFO) { "   File: $filename" }

        // When the activity shows the tree selection list, it returns to the member view first, so
        // the preview has the tree view to draw into.
        if (activity.isInTreeSelectionMode) {
            debug.log(DebugLogger.LogLevel.INFO) { "⚠️  User is in TreeSelectionView" }
            debug.log(DebugLogger.LogLevel.INFO) { "🔄 Switching to TreeView for preview..." }
            activity.returnToFamilyMembersView()
            debug.log(DebugLogger.LogLevel.INFO) { "✅ Switched to TreeView" }
        } else {
            debug.log(DebugLogger.LogLevel.INFO) { "✅ Already in TreeView" }
        }

        // The result built here always has success true and a fixed message. confirmImport uses
        // its filename, showImportInfo displays it, and the confirm dialog uses its counts.
        val parseResult = ImportParseResult(
            success = true,
            personCount = personCount,
            relationshipCount = relationshipCount,
            message = "Successfully parsed",
            filename = filename
        )

        this.importParseResult = parseResult

        debug.log(DebugLogger.LogLevel.INFO) { "🗂️  ImportCache Status:" }
        // This is logging only: the cache sizes and the first cached person as a sample. The name
        // rootPerson just means the first list entry.
        val persons = importCache.persons
        val relationships = importCache.relationships
        debug.log(DebugLogger.LogLevel.INFO) { "   Cached Persons: ${persons.size}" }
        debug.log(DebugLogger.LogLevel.INFO) { "   Cached Relationships: ${relationships.size}" }

        // This guard is needed because first() throws NoSuchElementException on an empty list.
        if(persons.isNotEmpty()) {
            val rootPerson = persons.first()
            debug.log(DebugLogger.LogLevel.INFO) { "   Sample Person:" }
            debug.log(DebugLogger.LogLevel.INFO) { "      ID: ${rootPerson.id}" }
            debug.log(DebugLogger.LogLevel.INFO) { "      Name: ${rootPerson.birthFirstName} ${rootPerson.birthLastName}" }
            debug.log(DebugLogger.LogLevel.INFO) { "      Creator ID: ${rootPerson.creatorId}" }
        }

        debug.log(DebugLogger.LogLevel.INFO) { "🎛️  Enabling Import Mode in CoreDataAdapter..." }
        // Only the adapter's flag is set here. isInImportMode() returns the separate
        // isImportPreviewMode flag, so for the delay window the adapter is in import mode while
        // the helper still reports false.
        coreDataAdapter.setImportMode(true)
        debug.log(DebugLogger.LogLevel.INFO) { "✅ Import Mode Status: ${coreDataAdapter.isInImportMode()}" }

        // Level controls are updated before the preview is shown
        debug.log(DebugLogger.LogLevel.INFO) { "🎛️  Hiding Level Controls immediately..." }
        // There are two separate runOnUiThread blocks. Called from the main thread they run at
        // once in order; from another thread they are posted in order.
        activity.runOnUiThread {
            activity.updateLevelControls()
        }

        activity.runOnUiThread {
            // The tree is hidden and the spinner shown while the preview data is prepared.
            // showImportPreview then clears the focus and calls loadAndRevealPreview.
            activity.treeView.visibility = View.GONE
            activity.loadingIndicator.visibility = View.VISIBLE
        }

        // Switch to Import Preview mode
        activity.lifecycleScope.launch {
            // Wait for Activity flags to update
            delay(100)

            // The import cache goes into the DB cache first; the body then sets the preview flag,
            // which must be true before showImportPreview runs (updateFABForImportMode and
            // updateMenuForImportMode both check isInImportMode()), and shows the preview.
            activatePreviewModeBody()
        }

        debug.log(DebugLogger.LogLevel.INFO) { "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557" }
        debug.log(DebugLogger.LogLevel.INFO) { "\u2551   PREVIEW MODE ACTIVATED              \u2551" }
        debug.log(DebugLogger.LogLevel.INFO) { "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d" }
    }

    /**
     * Shows the import preview UI (banner, FAB, tree without filters)
     */
    internal fun showImportPreview() {
        // All the UI work runs inside one runOnUiThread block. The runOnUiThread call inside
        // showPreviewBanner therefore executes immediately instead of being queued.
        debug.log(DebugLogger.LogLevel.INFO) { "=== SHOW IMPORT PREVIEW ===" }

        activity.runOnUiThread {
            showPreviewBanner()
            // The title is a fixed literal and is not taken from a string resource.
            activity.txtTreeName.text = "Import Preview"
            activity.fab_add.setImageResource(R.drawable.ic_check)
            activity.fab_add.contentDescription = activity.getString(R.string.import_confirm)
            // The icon and description change unconditionally, but the click listener changes only
            // if isInImportMode() is already true. Otherwise the FAB shows the check mark but
            // keeps its previous listener.
            updateFABForImportMode(activity.fab_add)
            AppMessage.show(activity, "Preview Mode - Review before importing", true)

            debug.log(DebugLogger.LogLevel.INFO) { "📥 Loading Preview Data..." }
            // The preview belongs to no saved tree, so activeTreeId is cleared. creatorId becomes
            // the value the transfer stamped onto every cached entity.
            activity.activeTreeId = null
            activity.currentTreeCreatorId = gedRootPersonId
            debug.log(DebugLogger.LogLevel.INFO) { "   Preview: activeTreeId=null, creatorId=$gedRootPersonId" }

            debug.log(DebugLogger.LogLevel.INFO) { "🔧 Disabling filters for Import Preview..." }
            // The direct-line filter is turned off so that DirectLineMode does not narrow what the
            // preview shows.
            activity.treeFilterHelper.setDirectLineMode(TreeFilterHelper.DirectLineMode.OFF)
            debug.log(DebugLogger.LogLevel.INFO) { "   DirectLineMode: OFF" }

            // This coroutine belongs to the activity's lifecycleScope, so it is cancelled if the
            // activity is destroyed before the reload finishes.
            activity.lifecycleScope.launch {
                // The focus is cleared before the reload, so the preview starts with no focused
                // person.
                dataService.focusNoSpecificPersonId()
                loadAndRevealPreview()
            }

            // invalidateOptionsMenu makes Android rebuild the options menu. That rebuild is where
            // updateMenuForImportMode can add the preview menu.
            activity.invalidateOptionsMenu()
        }
    }

    /**
     * Cancel import and return to previous state
     */
    fun cancelImport() {
        debug.log(DebugLogger.LogLevel.INFO) { "=== CANCEL IMPORT ===" }

        // Nothing is torn down unless Yes is pressed. No passes a null listener and only dismisses
        // the dialog. The back press, the banner's cancel and the cancel menu item all arrive
        // here.
        MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.import_cancel_title))
            .setMessage(activity.getString(R.string.import_cancel_message))
            .setPositiveButton(activity.getString(R.string.btn_yes)) { _, _ ->
                // Release cache and UI
                ImportCleanUp()
            }
            .setNegativeButton(activity.getString(R.string.btn_no), null)
            .show()
    }

    /**
     * Exits the import preview mode and restores normal operation
     */
    internal fun ImportCleanUp() {
        // This reverses activatePreviewMode: the banner, the adapter flag, the DB import caches,
        // the helper flags and the FAB with its menu.
        debug.log(DebugLogger.LogLevel.INFO) { "=== EXIT IMPORT MODE ===" }

        // COMPLETE is set before the banner is hidden. The banner composition keeps collecting
        // this flow even after it becomes GONE.
        _importPhase.value = ImportPhase.COMPLETE
        hidePreviewBanner()
        // This undoes setImportMode(true) from activatePreviewMode. The two calls must stay
        // paired, or the adapter remains in import mode after the preview ends.
        coreDataAdapter.setImportMode(false)

        // This clears the DB-side import data that transferImportCacheToDbCache wrote through
        // dataService.
        dataService.clearDBImportCaches()

        // From here on isInImportMode() is false. handleBackPress and updateMenuForImportMode
        // return false, and the rebuilt menu has no preview items.
        isImportPreviewMode = false
        importParseResult = null

        // Update UI in Activity
        activity.runOnUiThread {
            activity.fab_add.setImageResource(R.drawable.ic_add)
            activity.fab_add.contentDescription = activity.getString(R.string.import_add_person)
            // setupFABListeners replaces the confirm listener installed by updateFABForImportMode.
            // Without it the FAB would still open the import confirm dialog.
            activity.setupFABListeners()

            activity.invalidateOptionsMenu()
        }

        debug.log(DebugLogger.LogLevel.INFO) { "=== IMPORT CLEANUP COMPLETE ===" }
    }

    /**
     * Confirm and save import
     */
    fun confirmImport() {
        // This is reached from the banner's confirm, the confirm dialog and the confirm menu item;
        // the menu path skips the dialog. Without a parse result, the filename falls back to
        // "imported_tree".
        debug.log(DebugLogger.LogLevel.INFO) { "=== CONFIRM IMPORT - CREATING NEW TREE ===" }

        // Get the filename from the parse result
        val filename = importParseResult?.filename ?: "imported_tree"

        debug.log(DebugLogger.LogLevel.INFO) { "📞 Starting saveImportToDatabase('$filename')" }

        // This touches a View directly, so it must run on the main thread. Dialog buttons, Compose
        // callbacks and menu handlers all do.
        activity.loadingIndicator.visibility = View.GONE
        // This returns at once; the write continues in the coroutine started by
        // saveImportToDatabase.
        saveImportToDatabase(filename)
    }

    /**
     * Saves imported data to database
     */
    private fun saveImportToDatabase(filename: String) {
        // The whole write happens inside one lifecycleScope coroutine, and isWritingToDb brackets
        // it.
        debug.log(DebugLogger.LogLevel.INFO) { "🔄 === SAVE IMPORT TO DATABASE (OPTIMIZED) ===" }

        activity.lifecycleScope.launch {
            // The flag is set inside the coroutine, so onAppBackgrounded sees it only once this
            // block starts running. Duplicate check, bulk save, avatars and the messages are the
            // extracted import body.
            isWritingToDb = true
            // The flag stays true while run() suspends. That is the window in which
            // onAppBackgrounded reports currentImportTreeId for deletion.
            SaveImportToDatabase(this@FamilyTreeImportPreviewHelper, filename).run()
            isWritingToDb = false
            // The callback runs once per save, after the flag is cleared. A null callback is
            // skipped by the safe call.
            onImportFinished?.invoke()
        }
    }

    /**
     * Passing null removes a previously set callback.
     */
    fun setOnImportFinished(callback: (() -> Unit)?) {
        onImportFinished = callback
    }
    private var onImportFinished: (() -> Unit)? = null

    /**
     * Resets the progress counters and switches the banner to the importing phase
     */
    internal fun onImportStarted(totalPersons: Int, totalRelationships: Int) {
        // The totals come from the caller, and the imported counts restart at 0, so a second
        // import does not show the first one's progress. Example: totals of 120 persons and 95
        // relationships start the banner at 0 of 120 and 0 of 95.
        debug.log(DebugLogger.LogLevel.INFO) { "📊 Import started: $totalPersons persons, $totalRelationships relationships" }
        _totalPersons.value = totalPersons
        _totalRelationships.value = totalRelationships
        _personsImported.value = 0
        _relationshipsImported.value = 0
        // The phase switch is the last step, after the totals and counters have been set.
        _importPhase.value = ImportPhase.IMPORTING
    }

    /**
     * Returns the banner to the preview phase after a failed import
     */
    internal fun onImportFailed(error: String) {
        // The phase goes back to PREVIEW, the phase showPreviewBanner starts with. The counters
        // keep their values, and the error text is only logged.
        debug.log(DebugLogger.LogLevel.INFO) { "❌ Import failed: $error" }
        _importPhase.value = ImportPhase.PREVIEW
    }

    /**
     * Update FAB for import mode (shows checkmark icon for confirm)
     */
    fun updateFABForImportMode(fab: FloatingActionButton) {
        // There is no else branch. When not in import mode, the FAB keeps whatever listener it
        // already had.
        if (isInImportMode()) {
            fab.setOnClickListener {
                showImportConfirmDialog()
            }
        }
    }

    /**
     * Handle back press during import mode
     * Returns true if handled, false otherwise
     */
    fun handleBackPress(): Boolean {
        // Returning true consumes the back press. In preview, leaving always goes through the
        // cancel dialog instead of closing the screen.
        return if (isInImportMode()) {
            cancelImport()
            true  // Handled
        } else {
            false  // Not handled, let parent handle
        }
    }


    /**
     * Shows the preview info banner with action buttons
     */
    private fun showPreviewBanner() {
        // The banner content is rebuilt on every call; its state comes only from the helper's
        // StateFlows.
        debug.log(DebugLogger.LogLevel.INFO) { "=== SHOW PREVIEW BANNER ===" }
        // The phase is reset before composing, so a banner shown again after COMPLETE starts in
        // the preview phase.
        _importPhase.value = ImportPhase.PREVIEW

        activity.runOnUiThread {
            val bannerComposeView = activity.bannerComposeView
            // When bannerComposeView is null, no banner appears. The preview then offers only the
            // FAB, the menu and the back press for confirming or cancelling.
            if (bannerComposeView != null) {
                // setContent replaces any earlier composition on this view, so repeated calls do
                // not stack banners.
                bannerComposeView.setContent {
                    UnifiedAppTheme {
                        // Each collectAsState subscribes to one flow. A change in any of the nine
                        // flows recomposes ImportPreviewBanner with fresh values.
                        val phase by _importPhase.collectAsState()
                        val personsImported by _personsImported.collectAsState()
                        val relationshipsImported by _relationshipsImported.collectAsState()
                        val totalPersons by _totalPersons.collectAsState()
                        val totalRelationships by _totalRelationships.collectAsState()
                        val personsUpdated by _personsUpdated.collectAsState()
                        val totalPersonsToUpdate by _totalPersonsToUpdate.collectAsState()
                        val lifeEventsImported by _lifeEventsImported.collectAsState()
                        val totalLifeEvents by _totalLifeEvents.collectAsState()

                        ImportPreviewBanner(
                            phase = phase,
                            personsImported = personsImported,
                            relationshipsImported = relationshipsImported,
                            totalPersons = totalPersons,
                            totalRelationships = totalRelationships,
                            personsUpdated = personsUpdated,
                            totalPersonsToUpdate = totalPersonsToUpdate,
                            lifeEventsImported = lifeEventsImported,
                            totalLifeEvents = totalLifeEvents,
                            onCancel  = { cancelImport() },
                            onConfirm = { confirmImport() }
                        )
                    }
                }
                // The view is made visible only after its content has been set.
                bannerComposeView.visibility = View.VISIBLE
            }
            debug.log(DebugLogger.LogLevel.DEBUG) { "Banner visible with reactive phase state" }
        }
    }

    /**
     * Hides the preview info banner and forces a layout refresh
     */
    private fun hidePreviewBanner() {
        // Hiding the banner leaves its composition in place. The next showPreviewBanner call
        // replaces it through setContent.
        debug.log(DebugLogger.LogLevel.INFO) { "=== HIDE PREVIEW BANNER ===" }

        activity.runOnUiThread {
            val banner = activity.bannerComposeView
            banner?.let {
                // GONE removes the banner from layout. invalidate and requestLayout ask for a
                // redraw and a new layout pass.
                it.visibility = View.GONE
                // Force complete layout refresh
                it.invalidate()
                it.requestLayout()
            }

            // Also force the parent container to refresh
            val contentView = activity.findViewById<View>(android.R.id.content)
            // The content view is checked with is before calling invalidate. Only a redraw is
            // requested here, not a new layout.
            if (contentView is ViewGroup) {
                contentView.invalidate()
            }

            debug.log(DebugLogger.LogLevel.DEBUG) { "Banner hidden + invalidated" }
        }
    }

    /**
     * Update the options menu for import mode
     */
    fun updateMenuForImportMode(menu: Menu): Boolean {
        // true tells the caller the preview menu was inflated into the menu. false leaves the menu
        // untouched for the normal menu code.
        return if (isInImportMode()) {
            activity.menuInflater.inflate(R.menu.menu_import_preview, menu)
            true
        } else {
            false
        }
    }

    /**
     * Show confirmation dialog before saving imported data
     */
    private fun showImportConfirmDialog() {
        // Without a parse result both counts default to 0, and the dialog still shows.
        val personCount = importParseResult?.personCount ?: 0
        val relationshipCount = importParseResult?.relationshipCount ?: 0

        // Only Import proceeds, via confirmImport. Cancel and Review both just dismiss, so the
        // preview stays active.
        MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.import_confirm))
            .setMessage(activity.getString(R.string.import_confirm_message,
                PluralForms.persons(activity, personCount),
                PluralForms.relationships(activity, relationshipCount)))
            .setPositiveButton(activity.getString(R.string.btn_import)) { _, _ ->
                confirmImport()
            }
            .setNegativeButton(activity.getString(R.string.btn_cancel), null)
            .setNeutralButton(activity.getString(R.string.btn_review)) { _, _ ->
                // "Review" button just dismisses the dialog for user to review preview
            }
            .show()
    }

    /**
     * Shows detailed import information
     */
    private fun showImportInfo() {
        // With no parse result the method returns silently, without a dialog or message.
        val parseResult = importParseResult ?: return

        MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.import_information))
            .setMessage(activity.getString(R.string.import_info_message,
                parseResult.filename,
                parseResult.personCount,
                parseResult.relationshipCount
            ))
            .setPositiveButton(activity.getString(R.string.btn_ok), null)
            .show()
    }

    /**
     * Checks if currently in import mode
     */
    fun isInImportMode(): Boolean {
        // This reads only the helper's flag, not coreDataAdapter.isInImportMode(). The two can
        // differ, for example during the delay in activatePreviewMode.
        return isImportPreviewMode
    }

    /**
     * Uploads the cached avatars of imported persons under their new IDs,
     * using a temporary directory in the cache that is removed afterwards.
     */
    internal suspend fun uploadImportedAvatars(idMap: Map<Int, Int>) {
        // idMap maps import-cache person ids to the ids the saved persons received. Avatars are
        // stored under the new ids.
        val allAvatars = importCache.getAllAvatars()
        // The method stops early when there is nothing to map, without creating the temporary
        // directory.
        if (allAvatars.isEmpty() || idMap.isEmpty()) {
            debug.log(DebugLogger.LogLevel.INFO) { "No avatars to upload (avatars=${allAvatars.size}, idMap=${idMap.size})" }
            return
        }

        val mediaAdapter = MediaDataAdapter.getInstance(activity)

        // A millisecond timestamp makes the directory name unique per call. It sits under
        // cacheDir, which the FileProvider paths configuration must cover for getUriForFile to
        // accept files there.
        val persistentDir = File(activity.cacheDir, "import_avatars_${System.currentTimeMillis()}")
        persistentDir.mkdirs()

        var successCount = 0
        var failCount = 0

        try {
            for ((oldPersonId, imageBytes) in allAvatars) {
                // Avatars whose old id is missing from idMap are skipped and counted as neither
                // success nor failure. Example: 3 cached avatars with 2 mapped ids give at most 2
                // counted results, and the final log says "of 3".
                val newId = idMap[oldPersonId] ?: continue
                try {
                    // Every file gets a .jpg name; the cached bytes are written exactly as stored.
                    val file = File(persistentDir, "avatar_$newId.jpg")
                    file.writeBytes(imageBytes)

                    // The authority must match a provider declared in the manifest. Otherwise
                    // getUriForFile throws IllegalArgumentException, which the catch below counts
                    // as a failure.
                    val uri = FileProvider.getUriForFile(
                        activity,
                        "${activity.packageName}.fileprovider",
                        file
                    )

                    // saveImageAsync: same path as "Save" button
                    val result = mediaAdapter.saveImageAsync(
                        id = newId,
                        uri = uri
                    )

                    // Any result other than Result.Success counts as a failure, without a log line
                    // of its own.
                    if (result is Result.Success) {
                        successCount++
                    } else {
                        failCount++
                    }
                } catch (e: Exception) {
                    // Exceptions are handled per avatar, so one bad file is logged and counted and
                    // the loop continues.
                    failCount++
                    debug.log(DebugLogger.LogLevel.WARNING) { "Avatar upload failed for person $newId: ${e.message}" }
                }
            }
        } finally {
            // The finally block removes the directory even when the loop ends through an exception
            // or coroutine cancellation. Each file is needed only during its own saveImageAsync
            // call, which finishes before the next iteration.
            persistentDir.deleteRecursively()
        }

        debug.log(DebugLogger.LogLevel.INFO) { "✅ Avatar upload: $successCount ok, $failCount failed (of ${allAvatars.size})" }
    }

    /**
     * Extension: convert Person (data_adapter) → ImportPerson (ImportCache)
     * A blank first name is stored as '****', a blank last name as null.
     */
    internal fun Person.toImportPerson() = ImportPerson(
        parserId = id,
        uniqId = uniqId,
        birthFirstName = if (birthFirstName.isBlank()) "****" else birthFirstName,
        birthLastName = if (birthLastName.isNullOrBlank()) null else birthLastName,
        birthNickname = birthNickname,
        birthDate = birthDate?.toString(),
        birthDatePrecision = birthDatePrecision.name.lowercase(),
        birthDateModifier = birthDateModifier.name,
        birthDateRangeEnd = birthDateRangeEnd?.toString(),
        birthDateRangeEndPrecision = birthDateRangeEndPrecision.name.lowercase(),
        birthPlace = birthPlace,
        birthCountry = birthCountry,
        siblingOrder = siblingOrder,
        isMultipleBirth = isMultipleBirth,
        confessionEnum = confessionEnum.name,
        confessionDetail = confessionDetail,
        nationalityEnum = nationalityEnum.name,
        nationalityDetail = nationalityDetail,
        motherTongueEnum = motherTongueEnum.name,
        motherTongueDetail = motherTongueDetail,
        gender = gender.name,
        avatarUrl = avatarUrl,
        avatarMimeType = avatarMimeType,
        avatarTitle = avatarTitle,
        gedcomVersion = gedcomVersion,
        parentsRshipParserId = parentsRShipId
    )

    /**
     * Extension: convert Relationship (data_adapter) → ImportRelationship (ImportCache)
     */
    internal fun Relationship.toImportRelationship() = ImportRelationship(
        parserId = id,
        person1ParserId = person1Id,
        person2ParserId = person2Id,
        person1FirstName = person1FirstName,
        person1LastName = person1LastName,
        person1Nickname = person1Nickname,
        person1ConfessionEnum = person1ConfessionEnum?.name,
        person1ConfessionDetail = person1ConfessionDetail,
        person1NationalityEnum = person1NationalityEnum?.name,
        person1NationalityDetail = person1NationalityDetail,
        person1Order = person1Order,
        person2FirstName = person2FirstName,
        person2LastName = person2LastName,
        person2Nickname = person2Nickname,
        person2ConfessionEnum = person2ConfessionEnum?.name,
        person2ConfessionDetail = person2ConfessionDetail,
        person2NationalityEnum = person2NationalityEnum?.name,
        person2NationalityDetail = person2NationalityDetail,
        person2Order = person2Order
    )

    /**
     * Extension: convert PersonLifeEvent (data_adapter) → ImportLifeEvent (ImportCache)
     */
    internal fun PersonLifeEvent.toImportLifeEvent() = ImportLifeEvent(
        personParserId = personId,
        relationshipParserId = relationshipId,
        eventType = eventType.name,
        title = title,
        eventDate = eventDate?.toString(),
        eventDatePrecision = eventDatePrecision.name.lowercase(),
        eventDateModifier = eventDateModifier.name,
        eventDateRangeEnd = eventDateRangeEnd?.toString(),
        eventDateRangeEndPrecision = eventDateRangeEndPrecision.name.lowercase(),
        place = place,
        country = country,
        address = address,
        description = description,
        sortOrder = sortOrder
    )

    /**
     * Handle menu item selection for import mode
     * Returns true if handled, false otherwise
     */
    fun handleMenuAction(itemId: Int): Boolean {
        // Ids not listed here return false so the activity handles them. The confirm item calls
        // confirmImport directly, skipping the confirm dialog that the FAB opens.
        return when (itemId) {
            R.id.action_confirm_import -> {
                confirmImport()
                true
            }
            R.id.action_cancel_import -> {
                cancelImport()
                true
            }
            R.id.action_import_info -> {
                showImportInfo()
                true
            }
            else -> false
        }
    }

    /**
     * Reloads the avatars of the given tree
     */
    fun reloadAvatarsForTree(treeId: Int) {
        // This returns immediately; the reload runs later in the activity's lifecycleScope.
        activity.lifecycleScope.launch {
            reloadAvatarsForTreeBody(treeId)
        }
    }

    /**
     * Called when app is backgrounded while the import is being written to the DB:
     * resets the import state and returns the treeId for deletion and
     * Activity-level UI reset. Returns null otherwise.
     */
    fun onAppBackgrounded(): Int? {
        // Both conditions must hold. While writing with no tree id set, nothing is reset and null
        // is returned.
        if (isWritingToDb && currentImportTreeId != null) {
            debug.log(DebugLogger.LogLevel.INFO) { "⚠️ App backgrounded during import! Tree $currentImportTreeId will be deleted." }

            // The id is captured before the field is cleared, because it is the return value.
            val treeId = currentImportTreeId
            isWritingToDb = false
            currentImportTreeId = null
            // After this isInImportMode() returns false, and the reset also covers the preview
            // flag, not just the write flag.
            isImportPreviewMode = false

            _importPhase.value = ImportPhase.COMPLETE
            coreDataAdapter.setImportMode(false)
            // This empties the ImportCache singleton itself, whereas ImportCleanUp clears the DB
            // import caches through dataService.
            importCache.clear()
            // Hiding the banner is posted through runOnUiThread inside hidePreviewBanner, so it
            // also works when this is called off the main thread.
            hidePreviewBanner()

            // Restore FAB (Activity UI)
            activity.runOnUiThread {
                // This is the same FAB restore as in ImportCleanUp: the add icon, its description
                // and the normal listeners.
                activity.fab_add.setImageResource(R.drawable.ic_add)
                activity.fab_add.contentDescription =
                    activity.getString(R.string.import_add_person)
                activity.setupFABListeners()
            }

            // The caller receives the tree id to delete and then resets the activity-level UI.
            return treeId
        }

        return null
    }




    // ========== IMPORT DATA CLASSES (used internally) ==========

    data class ImportParseResult(
        val success: Boolean,
        val personCount: Int,
        val relationshipCount: Int,
        val message: String,
        val filename: String
    )

}

/*
 * Moves a parsed family-tree import from the helper's import cache into the database as a single
 * bulk request. SaveImportToDatabase.run first checks for an existing tree with the same unique
 * id. It then converts the cached persons, relationships and life events into import models,
 * builds an ImportTreeRequest and passes it to the data service. All dialogs, toasts and result
 * screens are shown inside withContext(Dispatchers.Main), while the data work stays on the
 * caller's dispatcher. The private functions at the end build the debug log text and are passed to
 * helper.debug.log as lambdas.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.widget.Toast
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResult
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.import_.ImportProgressTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uses the helper for the import cache, data services, activity and result screens; the file name
 * only feeds the fallback tree name.
 */
internal class SaveImportToDatabase(
    private val helper: FamilyTreeImportPreviewHelper,
    private val filename: String,
) {
    suspend fun run() {
        try {
            val treeUuid = helper.importCache.treeUniqId
            // The duplicate check runs only when the cache holds a non-blank tree id; a null or
            // blank id skips it and the import goes on.
            if (!treeUuid.isNullOrBlank()) {
                helper.debug.log(1, { checkingDuplicateMessage(treeUuid) })
                val existingTree = helper.dataService.checkForDuplicateTree(treeUuid)
                if (existingTree.found) {
                    val existingName = existingTree.treeName ?: "Unknown"
                    helper.debug.log(1, { duplicateTreeAbortMessage(treeUuid, existingName) })
                    // The import stops here, before anything is written, and reports the name of
                    // the tree already stored.
                    withContext(Dispatchers.Main) { helper.abortDuplicateImport(existingName) }
                    return
                }
                helper.debug.log(1, { noDuplicateFoundMessage() })
            } else {
                helper.debug.log(2, { missingTreeUuidMessage() })
            }

            val persons = helper.importCache.persons
            val relationships = helper.importCache.relationships
            // An empty person list ends the import early, which also keeps persons.first() below
            // from throwing.
            if (persons.isEmpty()) {
                withContext(Dispatchers.Main) { helper.showNoPersonsToImport() }
                return
            }
            helper.debug.log(1, { importingCountsMessage(persons, relationships) })
            withContext(Dispatchers.Main) { helper.notifyImportStarted(persons, relationships) }

            helper.debug.log(2, { phase1Message() })
            // Import mode is switched off and the import caches are cleared before the device user
            // id is read and the bulk request is built.
            helper.coreDataAdapter.setImportMode(false)
            helper.dataService.clearDBImportCaches()

            helper.debug.log(2, { phase2Message() })
            val deviceUserId = helper.coreDataAdapter.getDeviceUserId()
            helper.debug.log(1, { deviceUserIdMessage(deviceUserId) })

            val bulkLifeEvents = helper.importCache.getLifeEvents()

            // The conversion calls run with helper as receiver, so each cached person,
            // relationship and life event maps to exactly one import model.
            val importPersons = with(helper) { persons.map { it.toImportPerson() } }
            val importRelationships = with(helper) { relationships.map { it.toImportRelationship() } }
            val importLifeEvents = with(helper) { bulkLifeEvents.map { it.toImportLifeEvent() } }

            val firstPerson = persons.first()
            // Without a stored tree name, derive one from the first person's birth name or the file name
            val importTreeName = helper.importCache.treeName?.takeUnless { it.isBlank() }
                ?: filename.substringBeforeLast('.').let {
                    // A usable birth last name wins, and "TBD" counts as missing. Otherwise the
                    // file name without its extension is used. For example,
                    // "mueller_family_export_final_version.ged" gives a 35-character base, which
                    // is over 30. Its first two underscore parts, "mueller" and "family", total 13
                    // characters, which is at most 25, so the name becomes "mueller family". A
                    // long base without underscores is cut to 25 characters plus "...".
                    val lastName = firstPerson.birthLastName
                    if (!lastName.isNullOrBlank() && lastName != "TBD") {
                        helper.activity.getString(R.string.import_family_tree_name, lastName)
                    } else if (it.length > 30) {
                        if (it.contains('_')) {
                            val parts = it.split('_').take(2)
                            if (parts.size >= 2 && parts[0].length + parts[1].length <= 25) {
                                "${parts[0]} ${parts[1]}"
                            } else it.take(25) + "..."
                        } else it.take(25) + "..."
                    } else it
                }
            // The language falls back to "de", and a blank tree id is sent as null rather than as
            // an empty string.
            val request = ImportTreeRequest(
                userId = deviceUserId,
                treeName = importTreeName,
                languageTag = helper.importCache.languageTag ?: "de",
                treeUniqId = helper.importCache.treeUniqId?.takeIf { it.isNotBlank() },
                persons = importPersons,
                relationships = importRelationships,
                lifeEvents = importLifeEvents,
            )
            helper.debug.log(1, { bulkRequestMessage(request) })

            withContext(Dispatchers.Main) {
                Toast.makeText(helper.activity, helper.activity.getString(R.string.import_creating_tree, importTreeName), Toast.LENGTH_SHORT).show()
            }

            val bulkResult = helper.dataService.importTree(request)
            // An Error result shows the error screen and returns; unlike the catch block, it
            // leaves isWritingToDb and the progress flags untouched.
            val result = when (bulkResult) {
                is Result.Error -> {
                    helper.debug.log(0, { bulkImportFailedMessage(bulkResult) })
                    withContext(Dispatchers.Main) { helper.showImportResultError(bulkResult) }
                    return
                }
                is Result.Success -> bulkResult.data
            }

            val treeId = result.treeId
            val rootPersonId = result.rootPersonId
            helper.debug.log(1, { bulkImportOkMessage(treeId, rootPersonId, result) })
            // Avatars are uploaded using the id map from the result, before the success screen is
            // shown.
            helper.uploadImportedAvatars(result.idMap)

            withContext(Dispatchers.Main) {
                helper.showImportSuccess(result, treeId, rootPersonId)
            }

            helper.debug.log(1, { importCompletedMessage() })
            helper.debug.log(1, { treeSummaryMessage(treeId, rootPersonId, result) })
        } catch (e: Exception) {
            // Any exception resets the write flag, the current tree id and the stored progress
            // flags before the error is shown on the main thread.
            helper.debug.log(0, { importFailedMessage(e) })
            e.printStackTrace()
            helper.isWritingToDb = false
            helper.currentImportTreeId = null
            ImportProgressTracker.clearFlags(helper.activity)
            withContext(Dispatchers.Main) { helper.showImportError(e) }
        }
    }
}

private fun checkingDuplicateMessage(treeUuid: String) = "🔍 Checking for existing tree with UUID: $treeUuid"

private fun duplicateTreeAbortMessage(treeUuid: String, existingName: String) =
    "❌ Import aborted: Tree with UUID '$treeUuid' already exists (Name: $existingName)"

private fun noDuplicateFoundMessage() = "✅ No duplicate found - proceeding with import"

private fun missingTreeUuidMessage() = "ℹ️ No tree UUID in import file - skipping duplicate check"

private fun importingCountsMessage(persons: List<*>, relationships: List<*>) =
    "📊 Importing ${persons.size} persons and ${relationships.size} relationships"

private fun phase1Message() = "PHASE 1: Disabling import mode, clearing import caches"

private fun phase2Message() = "PHASE 2: Getting device user ID"

private fun deviceUserIdMessage(deviceUserId: Int) = "✅ Device User ID: $deviceUserId"

private fun bulkRequestMessage(request: ImportTreeRequest) =
    "Bulk request: ${request.persons.size} persons, ${request.relationships.size} relationships, ${request.lifeEvents.size} life events"

private fun bulkImportFailedMessage(error: Result.Error) =
    "Bulk import failed: ${error.errorCode}"

private fun bulkImportOkMessage(treeId: Int, rootPersonId: Int, result: ImportTreeResult) =
    "Bulk import OK: tree=$treeId, root=$rootPersonId, persons=${result.personCount}, rels=${result.relationshipCount}, events=${result.lifeEventCount}"

private fun importCompletedMessage() = "=== IMPORT COMPLETED (bulk) -> tree list ==="

private fun treeSummaryMessage(treeId: Int, rootPersonId: Int, result: ImportTreeResult) =
    "Tree: $treeId, Root: $rootPersonId, Persons: ${result.personCount}, Relationships: ${result.relationshipCount}"

private fun importFailedMessage(e: Exception) = "❌ Import failed: ${e.message}"

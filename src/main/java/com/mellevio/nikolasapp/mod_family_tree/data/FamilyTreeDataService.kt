/*
 * Gives the family-tree screens one suspend API over a shared FamilyTreeDataAdapter, a
 * CoreDataAdapter for the device user and demo mode, and a cache repository for identity defaults.
 * Most methods forward to the adapter, often adding the device user id or turning an adapter error
 * into an empty value. The others combine several calls: they resolve the active tree, delete a
 * tree step by step, follow parent links across trees, retry short loads and save a relationship
 * with its events. The instance holds two flags that shape loading: getAllPersons passes
 * includeDeleted on, and isIncludeLinked decides whether loadTreeData follows links into other
 * trees. A tree's persons and relationships are looked up by the tree's root person id, which the
 * code passes as creatorId.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import android.util.Log
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.AddTreeToGroupRequest
import com.mellevio.nikolasapp.mod_core.model.CreateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.model.ImportPerson
import com.mellevio.nikolasapp.mod_core.model.ImportRelationship
import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResult
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.model.TreesLoadResult
import com.mellevio.nikolasapp.mod_core.model.UpdateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.IdentityDefaultsBundle
import com.mellevio.nikolasapp.mod_family_tree.model.Language
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.ShareAccessList
import com.mellevio.nikolasapp.mod_family_tree.model.ShareToken
import com.mellevio.nikolasapp.mod_family_tree.model.TransferToken
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.FatherInfo
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipSaveData
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate
import kotlinx.datetime.toJavaLocalDate

/**
 * What the family-tree screens call for their data. Every operation goes through
 * [FamilyTreeDataAdapter], which picks the demo repository or the server and keeps the cache.
 */
class FamilyTreeDataService(context: Context) {

    /**
     * Logger whose debugLevel and tag getCurrentTree reads directly to print its BEGIN and END
     * markers.
     */
    internal val debug = DebugLogger(FamilyTreeDataService::class)
    /**
     * Shared instance from getInstance; most methods forward to it. Internal, like debug and
     * coreDataAdapter, so module code that is handed this service, such as the helpers built with
     * this below, can reach it.
     */
    internal val dataAdapter: FamilyTreeDataAdapter = FamilyTreeDataAdapter.getInstance(context)
    /**
     * Source of the device user id and of demo mode. The group, focus and sharing calls take the
     * user id from here rather than from the caller.
     */
    internal val coreDataAdapter: CoreDataAdapter = CoreDataAdapter.getInstance(context)
    /**
     * Only written in this class: getIdentityDefaults and updateIdentityDefaults store bundles per
     * tree id, and nothing here reads them back.
     */
    private val cacheRepository: FamilyTreeCacheRepository = FamilyTreeCacheRepository.getInstance(context)

    /** Persons of other trees that the loaded persons descend from are loaded too. */
    var isIncludeLinked: Boolean = false

    /** Deleted persons are loaded too (shown greyed in the tree). */
    private var includeDeleted: Boolean = false

    /**
     * Resolves the device user's active tree by loading the user's trees, reading the stored
     * active tree id and returning the matching tree. Gives null in several cases: the user has no
     * trees, no id is stored, the load fails or anything throws. It also gives null when the
     * stored id is not among the loaded trees; that id is then cleared, so the next call finds
     * none stored either.
     */
    suspend fun getCurrentTree(): FamilyTreeInfo? = withContext(Dispatchers.IO) {
        // Frame the whole lookup with BEGIN/END markers in the debug log
        val logger = debug
        // Used only in the END marker; the BEGIN marker spells the same name inline.
        val section = "GET_CURRENT_TREE_DETAILED"
        // The markers go straight to Log.d, so they are printed only when the logger's level is at
        // least 1.
        if (1 <= logger.debugLevel) {
            Log.d(logger.tag, "§=== BEGIN GET_CURRENT_TREE_DETAILED ===")
        }
        // The inner try turns any exception into null. The outer try only makes sure the END
        // marker is printed on every path, including the early return for an empty tree list.
        try {
            try {
                debug.log(1) { "📋 getCurrentTree() AUFGERUFEN" }
                val userId = coreDataAdapter.getDeviceUserId()
                debug.log(1) { "📋 coreDataAdapter.getDeviceUserId() returned: $userId" }
                debug.log(1) { "🌳 getCurrentTree für User $userId" }
                debug.log(1) { "📚 Lade Trees für User $userId..." }
                when (val allTreesResult = dataAdapter.getFamilyTreesByUserId(userId)) {
                    is Result.Success -> {
                        debug.log(1) { "✅ ${allTreesResult.data.trees.size} Trees geladen" }
                        allTreesResult.data.trees.forEach { tree ->
                            debug.log(2) { "  - Tree ${tree.tree_id}: ${tree.tree_name}" }
                        }

                        val trees = allTreesResult.data.trees
                        // An empty list returns before the stored active id is read, so in that
                        // case a stale stored id is left in place.
                        if (trees.isEmpty()) {
                            debug.warn { "⚠️ Keine Trees für User $userId verfügbar" }
                            return@withContext null
                        }

                        debug.log(1) { "📂 Hole gespeicherten aktiven Tree für User $userId..." }
                        val savedTreeId = dataAdapter.getActiveTreeIdForUser(userId)
                        debug.log(1) { "💾 getActiveTreeIdForUser($userId) returned: $savedTreeId" }
                        if (savedTreeId == null) {
                            debug.log(1) { "⚠️ KEIN AKTIVER TREE GESPEICHERT für User $userId" }
                        }

                        // Example: trees 3 and 7 are loaded. A stored id 7 gives tree 7, and a
                        // stored id 5 gives null and removes the stored id. With no stored id the
                        // result is null and storage is left untouched, so the caller makes the
                        // choice.
                        val selectedTree = if (savedTreeId != null) {
                            debug.log(1) { "📂 Suche Tree mit ID $savedTreeId in verfügbaren Trees..." }
                            val foundTree = trees.find { it.tree_id == savedTreeId }
                            if (foundTree != null) {
                                debug.log(1) { "✅ AKTIVER TREE GEFUNDEN: '${foundTree.tree_name}' (ID: $savedTreeId)" }
                                foundTree
                            } else {
                                debug.error("⛔ Gespeicherter Tree $savedTreeId NICHT in verfügbaren Trees gefunden!")
                                debug.log(1) { "🧹 Lösche ungültigen Eintrag..." }
                                dataAdapter.clearActiveTreeIdForUser(userId)
                                null
                            }
                        } else {
                            debug.log(1) { "ℹ️ Kein aktiver Tree gespeichert - gebe null zurück (Activity soll entscheiden)" }
                            null
                        }

                        debug.log(1) { "📤 getCurrentTree() RETURN: ${selectedTree?.tree_id ?: "null"}" }
                        selectedTree
                    }
                    is Result.Error -> {
                        // A load error gives null just like the no-tree case, so callers cannot
                        // tell the two apart from the return value.
                        debug.error("⛔ Fehler beim Laden der Trees: ${allTreesResult.errorCode}")
                        null
                    }
                }
            } catch (e: Exception) {
                debug.error("💥 EXCEPTION in getCurrentTree: ${e.message}", e)
                e.printStackTrace()
                null
            }
        } finally {
            if (1 <= logger.debugLevel) {
                Log.d(logger.tag, "§=== END $section ===")
            }
        }
    }

    /**
     * Passes false where getAllPersons passes includeDeleted, whatever the flag says. The root is
     * the first person without a parent relationship, else the first person. Its values become the
     * defaults only if at least one of the three is not UNKNOWN; the bundle is then also cached
     * under creatorId. An empty tree, an all-unknown root or any exception gives a
     * default-constructed bundle and writes nothing.
     */
    suspend fun getIdentityDefaults(creatorId: Int): IdentityDefaultsBundle = withContext(Dispatchers.IO) {
        try {
            val persons = dataAdapter.getAllPersons(creatorId, false)
            // Root person: the one without parents, otherwise the first person
            val root = persons.firstOrNull { it.parentsRShipId == null } ?: persons.firstOrNull()
            // Example: a root with a known confession and the other two values UNKNOWN passes. The
            // bundle then holds the confession's name and the name UNKNOWN for the other two.
            if (root != null && (root.confessionEnum != Confession.UNKNOWN || root.nationalityEnum != Nationality.UNKNOWN || root.motherTongueEnum != Language.UNKNOWN)) {
                val defaults = IdentityDefaultsBundle(
                    confession = root.confessionEnum.name,
                    nationality = root.nationalityEnum.name,
                    motherTongue = root.motherTongueEnum.name
                )
                cacheRepository.updateIdentityDefaults(creatorId, defaults)
                debug.log(2) {
                    "Identity defaults loaded from root person ${root.id}: ${defaults.confession}/${defaults.nationality}/${defaults.motherTongue}"
                }
                defaults
            } else {
                debug.log(2) { "No identity defaults found in DB for tree $creatorId" }
                IdentityDefaultsBundle()
            }
        } catch (ex: Exception) {
            debug.error("Error loading identity defaults from DB", ex)
            IdentityDefaultsBundle()
        }
    }


    fun isInDemoMode(): Boolean = coreDataAdapter.isInDemoMode()

    fun getDeviceUserId(): Int = coreDataAdapter.getDeviceUserId()

    fun clearAllCaches() = dataAdapter.clearAllCaches()

    fun clearDBImportCaches() = dataAdapter.clearDBImportCaches()

    /**
     * Read on each getAllPersons call, so it affects later loads in loadTreeData,
     * getTreeDataCombinedWithIntegrity and getPersonDisplaysForTree. It does not affect
     * getIdentityDefaults.
     */
    fun setIncludeDeleted(include: Boolean) {
        includeDeleted = include
    }

    // ------------------------------
    // Trees
    // ------------------------------

    suspend fun getFamilyTreesByUserId(userId: Int): Result<TreesLoadResult> =
        dataAdapter.getFamilyTreesByUserId(userId)

    /** The user's own and shared trees, with the incomplete imports the server reports. */
    suspend fun loadTreesForUser(userId: Int): Result<TreesLoadResult> =
        dataAdapter.getFamilyTreesByUserId(userId)

    /**
     * Delegates to a GetTreeByIdCoroutine built with this service and the id, invoked straight
     * away.
     */
    suspend fun getTreeById(treeId: Int): FamilyTreeInfo? = GetTreeByIdCoroutine(this, treeId)()

    /** Stores the tree as the device user's active tree. */
    fun setCurrentTreeId(treeId: Int) {
        // getCurrentTree and focusNoSpecificPersonId read this id back for the same device user.
        // The adapter takes the tree id as its first argument and the user id second.
        dataAdapter.setActiveTreeIdForUser(treeId, coreDataAdapter.getDeviceUserId())
    }

    /**
     * Same as setCurrentTreeId.
     */
    fun setCurrentTree(treeId: Int) = setCurrentTreeId(treeId)

    suspend fun createFamilyTree(treeData: HashMap<String, Any>): Result<Int> =
        dataAdapter.createFamilyTree(treeData)

    suspend fun updateFamilyTree(treeId: Int, treeData: HashMap<String, Any>): Result<Boolean> =
        dataAdapter.updateFamilyTree(treeId, treeData)

    /** Looks for a tree with the same unique id; a failed lookup counts as no duplicate. */
    suspend fun checkForDuplicateTree(treeUuid: String): FamilyTreeDBaseRepository.DuplicateCheckResult =
        when (val result = dataAdapter.checkForDuplicateTree(treeUuid, null)) {
            is Result.Success -> result.data
            is Result.Error -> FamilyTreeDBaseRepository.DuplicateCheckResult(found = false)
        }

    /** Moves the tree to the trash. */
    suspend fun moveTreeToTrash(treeId: Int): Result<Boolean> = dataAdapter.deleteFamilyTree(treeId)

    /**
     * Same as moveTreeToTrash.
     */
    suspend fun deleteTree(treeId: Int): Result<Boolean> = moveTreeToTrash(treeId)

    suspend fun getTrashTrees(): Result<List<FamilyTreeInfo>> = dataAdapter.getTrashTrees()

    suspend fun restoreTreeFromTrash(treeId: Int): Result<Boolean> = dataAdapter.restoreTree(treeId)

    /** One step of [permanentDeleteTree]. */
    data class PermanentDeleteProgress(val step: Int, val totalSteps: Int, val description: String)

    /**
     * Each count is the value the adapter reports for its step.
     */
    data class PermanentDeleteResult(
        val relationshipsDeleted: Int,
        val personsDeleted: Int,
        val treeDeleted: Boolean
    ) {
        // Example: 4 relationships, 7 persons and a deleted tree entry give 12. A tree entry that
        // was not deleted adds 0.
        val totalDeleted: Int get() = relationshipsDeleted + personsDeleted + if (treeDeleted) 1 else 0
    }

    /**
     * Deletes a tree for good: its relationships, its persons, then the tree entry. Without
     * [treeRootPersonId] the root person is taken from the trash list.
     */
    suspend fun permanentDeleteTree(
        treeId: Int,
        treeRootPersonId: Int? = null,
        progressCallback: ((PermanentDeleteProgress) -> Unit)? = null
    ): Result<PermanentDeleteResult> = withContext(Dispatchers.IO) {
        // Without an explicit root, the tree is looked up in the trash list. If that load fails or
        // the tree is not in the trash, the root stays null.
        val rootPersonId = treeRootPersonId
            ?: (dataAdapter.getTrashTrees() as? Result.Success)?.data?.find { it.tree_id == treeId }?.root_person_id
        var relationshipsDeleted = 0
        var personsDeleted = 0
        // With no root id, or one of zero or below, the relationship and person steps are skipped
        // and their counts stay 0. The callback still reports step 3 of 3, and the tree entry is
        // still deleted.
        if (rootPersonId != null && rootPersonId > 0) {
            progressCallback?.invoke(PermanentDeleteProgress(1, 3, "relationships"))
            // Relationships go first, looked up by root person id. An error here returns before
            // any person is touched.
            when (val r = dataAdapter.deleteAllRelationships(rootPersonId)) {
                is Result.Success -> relationshipsDeleted = r.data
                is Result.Error -> return@withContext r
            }
            progressCallback?.invoke(PermanentDeleteProgress(2, 3, "persons"))
            // An error here returns after the relationships are already gone; nothing undoes that
            // step.
            when (val p = dataAdapter.deleteAllPersons(rootPersonId)) {
                is Result.Success -> personsDeleted = p.data
                is Result.Error -> return@withContext p
            }
        }
        progressCallback?.invoke(PermanentDeleteProgress(3, 3, "tree"))
        // The result carries whatever the adapter reports for the entry, so treeDeleted can be
        // false inside a Success.
        when (val t = dataAdapter.permanentDeleteTreeEntry(treeId)) {
            is Result.Success -> Result.Success(PermanentDeleteResult(relationshipsDeleted, personsDeleted, t.data))
            is Result.Error -> t
        }
    }

    /** The tree's chronicle; a tree without one gives an empty text. */
    suspend fun getTreeHistory(treeId: Int): Result<String> =
        when (val result = dataAdapter.getTreeHistory(treeId)) {
            is Result.Success -> Result.Success(result.data ?: "")
            is Result.Error -> result
        }

    /** The group's chronicle; a group without one gives an empty text. */
    suspend fun getGroupHistory(groupId: Int): Result<String> =
        when (val result = loadTreeGroupDetail(groupId)) {
            is Result.Success -> Result.Success(result.data.history ?: "")
            is Result.Error -> result
        }

    // ------------------------------
    // Import
    // ------------------------------

    suspend fun importTree(request: ImportTreeRequest): Result<ImportTreeResult> = dataAdapter.importTree(request)

    /** The new tree and the ids its persons got, keyed by their ids in the import. */
    data class ImportSaveResult(val treeId: Int, val personIdMap: Map<Int, Int>)

    /**
     * Saves imported persons and relationships as a new tree of the device user, named after the
     * file. Throws when the server refuses, so the caller can report the failure.
     */
    suspend fun saveImportAsNewTree(
        filename: String,
        persons: List<ImportPerson>,
        relationships: List<ImportRelationship>
    ): ImportSaveResult {
        // The tree name is the file name up to its last dot. For example, "smith.ged" gives
        // "smith", "a.b.ged" gives "a.b", and a name without a dot is kept whole. The language tag
        // is fixed to "de", and no life events are sent.
        val request = ImportTreeRequest(
            userId = coreDataAdapter.getDeviceUserId(),
            treeName = filename.substringBeforeLast('.'),
            languageTag = "de",
            persons = persons,
            relationships = relationships,
            lifeEvents = emptyList()
        )
        // On success, idMap maps each import id to the new person id. On error, the adapter's
        // errorCode becomes the exception message.
        return when (val result = dataAdapter.importTree(request)) {
            is Result.Success -> ImportSaveResult(result.data.treeId, result.data.idMap)
            is Result.Error -> throw IllegalStateException(result.errorCode)
        }
    }

    // ------------------------------
    // Groups
    // ------------------------------

    suspend fun loadTreeGroups(): Result<List<TreeGroup>> =
        dataAdapter.getTreeGroupsByUserId(coreDataAdapter.getDeviceUserId())

    /**
     * This and every group call below pass the device user id to the adapter.
     */
    suspend fun loadTreeGroupDetail(groupId: Int): Result<TreeGroupDetail> =
        dataAdapter.getTreeGroupById(groupId, coreDataAdapter.getDeviceUserId())

    /**
     * The description is sent as the group's history, which getGroupHistory reads back.
     */
    suspend fun createTreeGroup(name: String, description: String?, visibility: String): Result<Int> =
        dataAdapter.createTreeGroup(
            CreateTreeGroupRequest(
                user_id = coreDataAdapter.getDeviceUserId(),
                name = name,
                history = description,
                visibility = visibility
            )
        )

    /**
     * Gives the updated detail from the adapter; the description again goes to history.
     */
    suspend fun updateTreeGroup(
        treeGroupId: Int,
        name: String,
        description: String?,
        visibility: String
    ): Result<TreeGroupDetail> = dataAdapter.updateTreeGroup(
        UpdateTreeGroupRequest(
            group_id = treeGroupId,
            user_id = coreDataAdapter.getDeviceUserId(),
            name = name,
            history = description,
            visibility = visibility
        )
    )

    suspend fun deleteTreeGroup(groupId: Int): Result<Boolean> =
        dataAdapter.deleteTreeGroup(groupId, coreDataAdapter.getDeviceUserId())

    /**
     * removeTreeFromGroup takes a membership id here, not the tree id.
     */
    suspend fun addTreeToGroup(groupId: Int, treeId: Int): Result<Int> =
        dataAdapter.addTreeToGroup(
            groupId,
            AddTreeToGroupRequest(user_id = coreDataAdapter.getDeviceUserId(), family_tree_id = treeId)
        )

    suspend fun removeTreeFromGroup(groupId: Int, membershipId: Int): Result<Boolean> =
        dataAdapter.removeTreeFromGroup(groupId, membershipId, coreDataAdapter.getDeviceUserId())

    // ------------------------------
    // Sharing and transfer
    // ------------------------------

    suspend fun createShareToken(treeId: Int, createdBy: Int, note: String?): Result<ShareToken> =
        dataAdapter.createShareToken(treeId, createdBy, note ?: "")

    suspend fun createTransferToken(treeId: Int, userId: Int): Result<TransferToken> =
        dataAdapter.createTransferToken(treeId, userId)

    suspend fun claimShareToken(token: String, languageOverride: String?): Result<ClaimShareResponse> =
        dataAdapter.claimShareToken(token, languageOverride)

    suspend fun claimTransferToken(token: String): Result<ClaimTransferResponse> =
        dataAdapter.claimTransferToken(token)

    suspend fun getShareRecipients(treeId: Int): Result<ShareAccessList> = dataAdapter.getShareRecipients(treeId)

    /**
     * Token, access id and note are all nullable and are forwarded unchanged.
     */
    suspend fun updateShareNote(token: String?, accessId: Int?, note: String?): Result<Boolean> =
        dataAdapter.updateShareNote(token, accessId, note)

    suspend fun deleteShareToken(token: String): Result<Boolean> = dataAdapter.deleteShareToken(token)

    suspend fun revokeShare(accessId: Int): Result<Boolean> = dataAdapter.revokeShare(accessId)

    /**
     * Changes the device user's access to the given tree.
     */
    suspend fun updateSharedTreeAccess(treeId: Int, languageOverride: String?): Result<Boolean> =
        dataAdapter.updateSharedTreeAccess(coreDataAdapter.getDeviceUserId(), treeId, languageOverride)

    // ------------------------------
    // Tree data
    // ------------------------------

    suspend fun getAllPersons(creatorId: Int): List<Person> = dataAdapter.getAllPersons(creatorId, includeDeleted)

    /**
     * Unlike getAllPersons, this takes no includeDeleted flag.
     */
    suspend fun getAllRelationships(creatorId: Int): List<Relationship> = dataAdapter.getAllRelationships(creatorId)

    suspend fun getAllRelationshipsByCreatorId(creatorId: Int): List<Relationship> =
        dataAdapter.getAllRelationshipsByCreatorId(creatorId)

    /** The tree's relationships as stored, without the cache. */
    suspend fun getAllRelationshipsRaw(creatorId: Int): List<Relationship> =
        dataAdapter.getAllRelationshipsByCreatorId(creatorId)

    /**
     * Delegates to a LoadPersonsForTreeCoroutine built with this service. It takes a tree id,
     * whereas getAllPersons takes a creator id.
     */
    suspend fun loadPersonsForTree(treeId: Int): List<Person> = LoadPersonsForTreeCoroutine(this, treeId)()

    /**
     * The tree's persons and relationships. With [isIncludeLinked], the trees that persons' parent
     * relationships lead to are loaded as well, until no new tree turns up; links that lead
     * nowhere are cleared.
     */
    suspend fun loadTreeData(creatorId: Int): TreeData {
        // Both lists are mutable because persons and relationships of linked trees are appended to
        // them below.
        val persons = getAllPersons(creatorId).toMutableList()
        val relationships = getAllRelationships(creatorId).toMutableList()
        if (isIncludeLinked) {
            // Creator ids already loaded, starting with this tree. The set is handed to the
            // helper, and each new id is added before its data is loaded.
            val loadedCreatorIds = mutableSetOf(creatorId)
            // The helper fills this with ids of persons whose parent link leads nowhere. It is
            // applied to the persons after the loop.
            val clearedPersonIds = mutableSetOf<Int>()
            // Each pass checks only the persons added in the previous pass; the first pass checks
            // the whole own tree.
            var newPersons: List<Person> = persons.toList()
            while (newPersons.isNotEmpty()) {
                // Gets the creator ids to load next from this pass's persons. The helper is given
                // all relationships loaded so far, and that list grows with every pass.
                val newCreatorIds =
                    FindNewForeignCreatorIdsCoroutine(relationships, this, clearedPersonIds, loadedCreatorIds)(newPersons)
                if (newCreatorIds.isEmpty()) break
                val added = mutableListOf<Person>()
                // Example: tree 10 has a person whose parents relationship lies in tree 20. Pass
                // one loads tree 20's persons and relationships, and pass two checks only tree
                // 20's persons. The loop ends when a pass gives no new ids or adds no persons.
                for (foreignCreatorId in newCreatorIds) {
                    loadedCreatorIds += foreignCreatorId
                    added += getAllPersons(foreignCreatorId)
                    relationships += getAllRelationships(foreignCreatorId)
                }
                persons += added
                newPersons = added
            }
            if (clearedPersonIds.isNotEmpty()) {
                // Persons the helper marked are replaced by copies with no parent relationship;
                // all other persons are kept as they are.
                persons.replaceAll { if (it.id in clearedPersonIds) it.copy(parentsRShipId = null) else it }
            }
        }
        return TreeData(persons, relationships)
    }

    /** Tree data as persons ready for display; Incomplete when fewer came back than the tree holds. */
    sealed class TreeDataResult {
        abstract val persons: List<PersonDisplay>
        abstract val relationships: List<Relationship>

        /**
         * Returned when the counts are reached or the tree is not in the user's list.
         */
        data class Complete(
            override val persons: List<PersonDisplay>,
            override val relationships: List<Relationship>
        ) : TreeDataResult()

        /**
         * expectedPersons and expectedRelationships are the tree list's counts, not the numbers
         * that were loaded.
         */
        data class Incomplete(
            override val persons: List<PersonDisplay>,
            override val relationships: List<Relationship>,
            val expectedPersons: Int,
            val expectedRelationships: Int
        ) : TreeDataResult()
    }

    /**
     * Loads the tree's data and compares the counts with those the tree list reports. A short
     * load is retried twice with the caches cleared; [onRetry] runs before each retry.
     */
    suspend fun getTreeDataCombinedWithIntegrity(
        creatorId: Int,
        onRetry: suspend () -> Unit
    ): TreeDataResult {
        // The tree is the one in the device user's list whose root person id equals creatorId. If
        // the list fails or nothing matches, tree is null and the first load counts as complete.
        val tree = (getFamilyTreesByUserId(getDeviceUserId()) as? Result.Success)
            ?.data?.trees?.find { it.root_person_id == creatorId }
        var attempt = 0
        while (true) {
            val data = loadTreeData(creatorId)
            // Persons whose display cannot be built are dropped, so there can be fewer displays
            // than persons.
            val displays = data.persons.mapNotNull { getPersonDisplay(it.id) }
            // Only the tree's own persons that are not deleted are counted, so persons from linked
            // trees or deleted persons loaded through the flags cannot cover up a short load.
            val ownPersons = data.persons.count { it.creatorId == creatorId && !it.isDeleted() }
            val ownRelationships = data.relationships.count { it.creatorId == creatorId }
            // Counts at or above the listed ones pass. Example: the list says 50 persons and 80
            // relationships. Then 50 persons and 81 relationships pass, while 48 and 80 do not.
            val complete = tree == null ||
                (ownPersons >= tree.person_count && ownRelationships >= tree.relationship_count)
            if (complete) return TreeDataResult.Complete(displays, data.relationships)
            // attempt is 0 on the first load and goes up to 2, so there are at most three loads.
            // The tree cannot be null here, because a null tree counts as complete.
            if (attempt >= 2) {
                return TreeDataResult.Incomplete(displays, data.relationships, tree!!.person_count, tree.relationship_count)
            }
            attempt++
            debug.warn { "Tree $creatorId incomplete ($ownPersons/${tree!!.person_count} persons), retry $attempt" }
            // Clears this creator's persons and relationships caches, then runs onRetry before the
            // loop loads again.
            dataAdapter.clearPersonsCacheForCreator(creatorId)
            dataAdapter.clearRelationshipsCacheForCreator(creatorId)
            onRetry()
        }
    }

    /**
     * Uses the root person id as the creator id and loads no linked trees.
     */
    suspend fun getPersonDisplaysForTree(rootPersonId: Int): List<PersonDisplay> =
        getAllPersons(rootPersonId).mapNotNull { getPersonDisplay(it.id) }

    // ------------------------------
    // Persons
    // ------------------------------

    suspend fun getPersonById(personId: Int): Person? = dataAdapter.getPersonById(personId)

    /**
     * Same adapter call as getPersonById.
     */
    suspend fun getPersonByIdAsync(personId: Int): Person? = dataAdapter.getPersonById(personId)

    /** The person as shown on the given day: names from the relationship active then. */
    suspend fun getPersonDisplay(personId: Int, date: LocalDate = LocalDate.now()): PersonDisplay? =
        dataAdapter.getPersonDisplay(personId, date)

    suspend fun createPerson(person: Person): Result<Int> = dataAdapter.createPerson(person)

    suspend fun updatePerson(person: Person): Result<Boolean> = dataAdapter.updatePerson(person)

    suspend fun deletePerson(personId: Int): Result<Boolean> = dataAdapter.deletePerson(personId)

    suspend fun softDeletePerson(personId: Int): Result<Boolean> = dataAdapter.softDeletePerson(personId)

    suspend fun restorePerson(personId: Int): Result<Boolean> = dataAdapter.restorePerson(personId)

    suspend fun permanentDeletePerson(personId: Int): Result<Boolean> = dataAdapter.permanentDeletePerson(personId)

    /** Stores the identity values of a person as the defaults for new persons of that tree. */
    fun updateIdentityDefaults(treeId: Int, confession: Confession?, nationality: Nationality?, motherTongue: Language?) {
        // Nulls become UNKNOWN, so unlike getIdentityDefaults this stores a bundle even when all
        // three values are unknown.
        cacheRepository.updateIdentityDefaults(
            treeId,
            IdentityDefaultsBundle(
                confession = (confession ?: Confession.UNKNOWN).name,
                nationality = (nationality ?: Nationality.UNKNOWN).name,
                motherTongue = (motherTongue ?: Language.UNKNOWN).name
            )
        )
    }

    /**
     * Converts the confession and mother tongue strings with fromString, then stores them through
     * the other overload.
     */
    fun updateIdentityDefaults(treeId: Int, confession: String, nationality: Nationality?, motherTongue: String) =
        updateIdentityDefaults(treeId, Confession.fromString(confession), nationality, Language.fromString(motherTongue))

    suspend fun getLifeEventsForPerson(personId: Int): Result<List<PersonLifeEvent>> = dataAdapter.getLifeEvents(personId)

    suspend fun createLifeEvent(event: PersonLifeEvent): Result<PersonLifeEvent> = dataAdapter.createLifeEvent(event)

    /** The person's life events that belong to the relationship. */
    suspend fun getLifeEventsForRelationship(relationshipId: Int, personId: Int): List<PersonLifeEvent> =
        when (val result = dataAdapter.getLifeEvents(personId)) {
            is Result.Success -> result.data.filter { it.relationshipId == relationshipId }
            is Result.Error -> emptyList()
        }

    suspend fun getDocumentsForPerson(personId: Int): Result<List<PersonAttachment>> = dataAdapter.getDocuments(personId)

    suspend fun getExternalIdsForPerson(personId: Int): Result<List<PersonExternalId>> = dataAdapter.getExternalIds(personId)

    suspend fun addExternalId(personId: Int, params: String, url: String, description: String?): Result<PersonExternalId> =
        dataAdapter.addExternalId(personId, params, url, description)

    /**
     * Example: an id for which isNew is true is added with its description as given. Any other id
     * is updated, and a null description is sent as an empty string.
     */
    suspend fun setExternalId(personId: Int, externalId: PersonExternalId): Result<PersonExternalId> =
        if (externalId.isNew()) {
            addExternalId(personId, externalId.params, externalId.url, externalId.description)
        } else {
            dataAdapter.updateExternalId(externalId.id, externalId.params, externalId.url, externalId.description ?: "", personId)
        }

    // ------------------------------
    // Relationships
    // ------------------------------

    suspend fun getRelationshipById(relationshipId: Int): Relationship? = dataAdapter.getRelationshipById(relationshipId)

    /**
     * getOwnRelationships narrows this list to the relationships that name the person as person1
     * or person2.
     */
    suspend fun getRelationshipsForPerson(personId: Int): List<Relationship> = dataAdapter.getRelationshipsForPerson(personId)

    /** The relationship the person was born into. */
    suspend fun getParentRelationship(personId: Int): Relationship? =
        getPersonById(personId)?.parentsRShipId?.let { getRelationshipById(it) }

    /** The person's own (partner) relationships. */
    suspend fun getOwnRelationships(personId: Int): List<Relationship> =
        getRelationshipsForPerson(personId).filter { it.person1Id == personId || it.person2Id == personId }

    /** The parent and own relationships of the person, by id. */
    suspend fun getRelatedRelationships(personId: Int): Map<Int, Relationship> =
        (listOfNotNull(getParentRelationship(personId)) + getOwnRelationships(personId)).associateBy { it.id }

    /** The persons of the parent and own relationships, the person included, by id. */
    suspend fun getRelatedPersons(personId: Int): Map<Int, Person> {
        // An ordered set: the person first, then the persons of the parent relationship and of the
        // own relationships, each id once. Example: person 5, born to 1 and 2 and partnered with
        // 9, gives 5, 1, 2, 9.
        val ids = linkedSetOf(personId)
        getRelatedRelationships(personId).values.forEach { r ->
            r.person1Id?.let { ids += it }
            r.person2Id?.let { ids += it }
        }
        // Ids whose person cannot be found are left out of the map.
        return ids.mapNotNull { getPersonById(it) }.associateBy { it.id }
    }

    /** For the person and everyone related, the father's first name and mother tongue. */
    suspend fun getFatherInfoMap(personId: Int): Map<Int, FatherInfo> {
        val map = mutableMapOf<Int, FatherInfo>()
        for (person in getRelatedPersons(personId).values) {
            // Persons without a parent relationship, or whose relationship is not found, get no
            // entry.
            val parents = person.parentsRShipId?.let { getRelationshipById(it) } ?: continue
            // person1 is checked before person2, and the first MALE found is taken as the father.
            // If neither is MALE, the person gets no entry.
            val father = listOfNotNull(parents.person1Id, parents.person2Id)
                .mapNotNull { getPersonById(it) }
                .firstOrNull { it.gender == Gender.MALE } ?: continue
            // The entry is keyed by the child's id and holds the father's birth first name and
            // mother tongue.
            map[person.id] = FatherInfo(father.birthFirstName, father.motherTongueEnum)
        }
        return map
    }

    /** Start dates of the person's own relationships, from the relationship or its start event. */
    suspend fun getRelationshipDates(personId: Int): Map<Int, LocalDate> {
        // Events are fetched once for all relationships. If the fetch fails, only the
        // relationships' own start dates can be used.
        val events = (dataAdapter.getLifeEvents(personId) as? Result.Success)?.data.orEmpty()
        val dates = mutableMapOf<Int, LocalDate>()
        for (relationship in getOwnRelationships(personId)) {
            // The relationship's start date comes first. Otherwise the date comes from the first
            // event in the fetched list for this relationship whose type is MARRIAGE, ENGAGEMENT
            // or PARTNERSHIP. Relationships with neither are left out of the map.
            val date = relationship.startDate?.toJavaLocalDate()
                ?: events.firstOrNull {
                    it.relationshipId == relationship.id && it.eventType in RELATIONSHIP_START_EVENTS
                }?.eventDate
            if (date != null) dates[relationship.id] = date
        }
        return dates
    }

    suspend fun createRelationship(relationship: Relationship): Result<Int> = dataAdapter.createRelationship(relationship)

    suspend fun updateRelationship(relationship: Relationship): Result<Boolean> = dataAdapter.updateRelationship(relationship)

    suspend fun deleteRelationship(relationshipId: Int): Result<Boolean> = deleteRelationshipTask(relationshipId)

    /**
     * Creates or updates a relationship with its start and end events; the events are tied to the
     * relationship. Gives the relationship id.
     */
    suspend fun saveRelationship(saveData: RelationshipSaveData): Result<Int> {
        val relationship = saveData.relationship
        // An id above 0 means a stored relationship, which is updated. An id of 0 or below creates
        // a new relationship and takes its new id.
        val relationshipId = if (relationship.id > 0) {
            when (val updated = updateRelationship(relationship)) {
                is Result.Success -> relationship.id
                is Result.Error -> return updated
            }
        } else {
            when (val created = createRelationship(relationship)) {
                is Result.Success -> created.data
                is Result.Error -> return created
            }
        }
        // The start event is saved before the end event; missing events are skipped.
        for (event in listOfNotNull(saveData.startEvent, saveData.endEvent)) {
            // Each event is copied with the relationship id, so a new relationship's events point
            // at the id just created.
            val linked = event.copy(relationshipId = relationshipId)
            val saved = if (linked.isNew()) dataAdapter.createLifeEvent(linked) else dataAdapter.updateLifeEvent(linked)
            // The first failing event returns its error, while the relationship and any earlier
            // event stay saved. Example: the relationship is created as 42, the start event is
            // saved and the end event fails. The error comes back, but relationship 42 stays
            // stored.
            if (saved is Result.Error) return saved
        }
        return Result.Success(relationshipId)
    }

    // ------------------------------
    // Focus, view modes and bookmarks
    // ------------------------------

    /** The saved focus of the tree: person id and instance number. */
    fun getFocusedPersonWithInstance(treeId: Int): Pair<Int, Int>? = dataAdapter.getFocusedPersonForTree(treeId)

    fun getFocusedRelationshipForTree(treeId: Int): Int? = dataAdapter.getFocusedRelationshipForTree(treeId)

    /** Saves the focus of the tree; false without a tree. */
    fun setFocusedPersonWithInstance(treeId: Int?, personId: Int, instanceNumber: Int, relationshipId: Int?): Boolean {
        // Without a tree nothing is saved. Otherwise true is returned without checking what the
        // adapter did.
        if (treeId == null) return false
        dataAdapter.setFocusedPersonForTree(treeId, personId, instanceNumber, relationshipId)
        return true
    }

    suspend fun clearFocusedPerson(treeId: Int): Boolean = clearFocusedPersonTask(treeId)

    /**
     * Null when getCurrentTree finds no active tree.
     */
    suspend fun getCurrentTreeRootPersonId(): Int? = getCurrentTree()?.root_person_id

    /** Drops the saved focus of the active tree, so the next load starts at its root person. */
    suspend fun focusNoSpecificPersonId() {
        // Uses the stored active id as it is, without the check against the tree list that
        // getCurrentTree makes. When no id is stored, nothing happens.
        val userId = coreDataAdapter.getDeviceUserId()
        dataAdapter.getActiveTreeIdForUser(userId)?.let { clearFocusedPerson(it) }
    }

    fun getDirectLineModeForTree(treeId: Int): String? = dataAdapter.getDirectLineModeForTree(treeId)

    fun setDirectLineModeForTree(treeId: Int, mode: String) = dataAdapter.setDirectLineModeForTree(treeId, mode)

    suspend fun loadPersonBookmarks(): Result<List<PersonBookmarkDto>> = dataAdapter.loadPersonBookmarks()

    fun isPersonBookmarkedHere(personId: Int, relationshipId: Int?): Boolean? =
        dataAdapter.isPersonBookmarkedHere(personId, relationshipId)

    suspend fun setPersonBookmarked(personId: Int, relationshipId: Int?, bookmarked: Boolean): Result<Boolean> =
        dataAdapter.setPersonBookmarked(personId, relationshipId, bookmarked)

    fun treeHasBookmarks(creatorId: Int): Boolean = dataAdapter.treeHasBookmarks(creatorId)

    companion object {
        // The event types that getRelationshipDates accepts as the start of a relationship.
        private val RELATIONSHIP_START_EVENTS =
            setOf(LifeEventType.MARRIAGE, LifeEventType.ENGAGEMENT, LifeEventType.PARTNERSHIP)
    }
}

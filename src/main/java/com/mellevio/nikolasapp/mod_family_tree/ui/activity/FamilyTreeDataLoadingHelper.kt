/*
 * Loads the family tree for the activity and puts it on the tree view. In demo mode it hands off
 * to demo loading; otherwise it starts database cache initialization. The main path,
 * loadFilteredMembers, reads persons and relationships with an integrity check and can narrow them
 * to a direct line. It then expands them into instances and TBD placeholders, gives them to the
 * tree filter helper, picks a focus person and pushes the filtered members to the tree view on the
 * UI thread. debugDatabaseDirectly and handleMissingTreeCreatorId are fallbacks that show
 * everything unfiltered. restoreViewStateAndLoadMembers must restore the direct-line mode before
 * loading, because loadFilteredMembers reads that mode from the shared filter helper.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.refreshDeathEventsInBackground
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import kotlinx.datetime.toKotlinLocalDate
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.time.LocalDate
import kotlin.coroutines.resume

/**
 * Zuständig für: Laden der Familienstammbaum-Daten (DB/Demo), Cache-Initialisierung,
 * Anwenden gefilteter Daten auf die TreeView sowie Rückfrage (Wiederholen oder
 * trotzdem anzeigen) bei unvollständigen Daten.
 */
class FamilyTreeDataLoadingHelper(
    internal val activity: FamilyTreeActivity
) {
    /**
     * Level 1 messages are per-step summaries and level 2 messages are per-item traces. The
     * BEGIN/END markers below are written only when debugLevel is at least 2.
     */
    internal val debug = DebugLogger(FamilyTreeDataLoadingHelper::class)
    /**
     * Set through setOnMembersLoadedCallback. Only loadFilteredMembers invokes it, on the UI
     * thread, after members reach the tree view. The fallback paths and an empty filter result
     * never invoke it.
     */
    private var onMembersLoadedCallback: (() -> Unit)? = null
    /**
     * dataService is captured once at construction. coreDataAdapter, treeFilterHelper and treeView
     * are getters that read the activity on every access, so they always see the activity's
     * current instances.
     */
    internal val dataService: FamilyTreeDataService = activity.dataService
    internal val coreDataAdapter
        get() = activity.coreDataAdapter
    private val treeFilterHelper
        get() = activity.treeFilterHelper
    internal val treeView
        get() = activity.treeView
    /**
     * This helper owns its own instance generator, separate from anything on the activity.
     */
    private val instanceGenerationHelper = InstanceGenerationHelper()

    /**
     * Holds the tree id whose background DEATH refresh is in flight. Example: loading tree 5 sets
     * it to 5, and loading tree 7 before that callback arrives sets it to 7, so the tree-5 result
     * is ignored. Reloading tree 5 while 5 is still pending starts no second refresh. A delivered
     * result resets it to null, so the next load of that tree refreshes again.
     */
    private var pendingRefreshTreeId: Int? = null

    /**
     * Fallback reached from debugDatabaseDirectly only when a tree is active but no creator id can
     * be found. It loads the active tree unfiltered, using the tree's root person id as the query
     * id.
     */
    private suspend fun handleMissingTreeCreatorId() {
        val activeTree = activity.availableTrees.find { it.tree_id == activity.activeTreeId }
        debug.log(1) { "activeTree gefunden: ${activeTree != null}" }

        // A root_person_id of zero or below counts as unset, so the same error is shown as when
        // the tree is missing.
        if (activeTree == null || activeTree.root_person_id <= 0) {
            activity.showErrorMessage(activity.getString(R.string.error_no_tree_creator_id))
            return
        }

        debug.log(1) { "Verwende root_person_id aus activeTree: ${activeTree.root_person_id}" }
        // root_person_id is passed as the id argument to both queries, which otherwise receive a
        // creator id.
        val persons = dataService.getAllPersons(activeTree.root_person_id)
        val relationships = dataService.getAllRelationships(activeTree.root_person_id)
        debug.log(1) { "Personen: ${persons.size}, Beziehungen: ${relationships.size}" }

        if (persons.isEmpty()) {
            activity.showErrorMessage(activity.getString(R.string.error_no_tree_creator_id))
            return
        }

        // Each person is re-read as a display dated today. Ids for which getPersonDisplay returns
        // null are dropped, so fewer displays than persons can result.
        val detachedPersonDisplays =
            persons.mapNotNull { dataService.getPersonDisplay(it.id, LocalDate.now()) }
        // Called without the gender-mode argument, unlike loadFilteredMembers, which passes
        // isGenderLineMode().
        val membersWithInstances =
            instanceGenerationHelper.generateInstancesAndTbds(
                detachedPersonDisplays, relationships
            )

        debug.log(1) {
            val prefix = ">>> FALLBACK: Übergebe ${membersWithInstances.size} Personen an TreeFilterHelper"
            prefix
        }
        // The filter helper gets the full, unfocused set, with no direct-line filtering.
        treeFilterHelper.setPersonsWithInstances(membersWithInstances, relationships)

        // runOnUiThread runs the block at once on the main thread and otherwise posts it there,
        // because the tree view may only be touched on the main thread.
        activity.runOnUiThread {
            treeView.setMembersToShow(membersWithInstances)
            treeView.invalidate()
            activity.updateLevelControls()
        }
    }

    /**
     * Guards the database path against demo mode. If it is called in demo mode anyway, it
     * redirects to demo loading instead of touching real data. The real work runs in a lifecycle
     * coroutine, so this method returns before loading finishes.
     */
    private fun initializeCacheFromDatabase() {
        //WICHTIG: Nur für echte DB-Daten, nicht für Demo!
        if (dataService.isInDemoMode()) {
            debug.warn { "WARNUNG: initializeCacheFromDatabase() im Demo-Modus aufgerufen - sollte nicht passieren!" }
            activity.lifecycleScope.launch { loadDemoFamilyTreeData() }
            return
        }

        // echte Initialisierung in einer Coroutine: the user's trees, the active tree, then its
        // members around the saved focus
        activity.lifecycleScope.launch { InitializeCacheFromDatabaseCoroutine(this@FamilyTreeDataLoadingHelper)() }
    }

    /**
     * Lädt die Personen und Beziehungen des aktuellen Stammbaums (mit Integritätsprüfung),
     * wendet ggf. den Direkte-Linie-Filter an, erzeugt Instanzen und TBD-Platzhalter,
     * ermittelt die Fokus-Person und zeigt die gefilterten Mitglieder in der TreeView an.
     */
    suspend fun loadFilteredMembers(
        currentTreeCreatorIdArg: Int? = null,
        focusedInstanceArg: Int = 1,
        focusedRelationshipArg: Int? = null
    ) {
        // The marker is logged only from debug level 2 upward; the finally block writes the
        // matching END marker.
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN GEFILTERTE_MEMBERS_LADEN_NEU ===")
        }
        try {
            // The tree creator always comes from the activity. currentTreeCreatorIdArg is used
            // only as a focus person id (restoreViewStateAndLoadMembers passes the saved focus
            // person in it).
            val currentTreeCreatorId = activity.getCurrentTreeCreatorId()
            debug.log(1) {
                ">>> loadFilteredMembers currentTreeCreatorId=$currentTreeCreatorId, ImportMode=${coreDataAdapter.isInImportMode()}"
            }

            // Without a creator id, control goes to the unfiltered fallback, which may in turn try
            // the active tree's root person.
            if (currentTreeCreatorId == null) {
                debug.error("KEINE TREE CREATOR ID GEFUNDEN!")
                debugDatabaseDirectly()
                return
            }

            val startTime = System.currentTimeMillis()
            debug.log(1) { ">>> ⏱️ TIMING: Start loading data..." }
            // Database reads run on the IO dispatcher. The lambda given to the service switches
            // back to Main, because the loading indicator is a view change.
            val cacheResult = withContext(Dispatchers.IO) {
                dataService.getTreeDataCombinedWithIntegrity(currentTreeCreatorId) {
                    withContext(Dispatchers.Main) { treeView.setLoading(true) }
                }
            }

            val persons: List<PersonDisplay>
            val relationships: List<Relationship>
            // Both vals are assigned in every branch that falls through; the retry branch returns
            // before assigning them.
            when (cacheResult) {
                is FamilyTreeDataService.TreeDataResult.Complete -> {
                    persons = cacheResult.persons
                    relationships = cacheResult.relationships
                }

                is FamilyTreeDataService.TreeDataResult.Incomplete -> {
                    debug.error(
                        "INCOMPLETE DATA after retries: ${cacheResult.persons.size}/${cacheResult.expectedPersons} persons, " +
                            "${cacheResult.relationships.size}/${cacheResult.expectedRelationships} rels"
                    )
                    // Zeige Dialog und warte auf Benutzer
                    if (showIncompleteDataDialog()) {
                        debug.log(1) { "User chose RETRY - restarting loadFilteredMembers" }
                        // The original arguments are passed on, so the requested focus survives
                        // the retry. The outer finally still logs its END marker after the inner
                        // call returns.
                        loadFilteredMembers(currentTreeCreatorIdArg, focusedInstanceArg, focusedRelationshipArg)
                        return
                    }
                    debug.log(1) { "User chose SHOW ANYWAY - continuing with incomplete data" }
                    persons = cacheResult.persons
                    relationships = cacheResult.relationships
                }
            }

            val dataLoadTime = System.currentTimeMillis() - startTime
            debug.log(1) {
                ">>> ⏱️ TIMING [1/4] Data load: ${dataLoadTime}ms (${persons.size} persons, ${relationships.size} relationships)"
            }

            // DEATH-Ereignisse im Hintergrund aktualisieren (nicht im Import-Modus)
            if (pendingRefreshTreeId != currentTreeCreatorId && !coreDataAdapter.isInImportMode()) {
                pendingRefreshTreeId = currentTreeCreatorId
                dataService.refreshDeathEventsInBackground(currentTreeCreatorId) { freshDeathMap ->
                    if (pendingRefreshTreeId == currentTreeCreatorId) {
                        debug.log(1) { "DEATH events updated - soft refresh (tree=$currentTreeCreatorId)" }
                        pendingRefreshTreeId = null
                        // The data layer keeps java.time dates; the view's persons hold kotlinx dates.
                        treeView.updateDeathDates(freshDeathMap.mapValues { (_, death) ->
                            death.first?.toKotlinLocalDate() to death.second as DatePrecision
                        })
                    } else {
                        debug.log(1) { "DEATH events ignored - tree changed ($currentTreeCreatorId -> $pendingRefreshTreeId)" }
                    }
                }
            } else if (coreDataAdapter.isInImportMode()) {
                debug.log(1) { "Import mode - skipping DEATH events background refresh" }
            }

            // A load begun for the previous tree before the import preview took over is dropped,
            // so it cannot draw over the preview.
            if (coreDataAdapter.isInImportMode() && currentTreeCreatorId != activity.getCurrentTreeCreatorId()) {
                return
            }

            if (coreDataAdapter.isInImportMode() && persons.isNotEmpty()) {
                debug.log(1) {
                    ">>> ImportMode Sample: id=${persons.first().id}, creatorId=${persons.first().person.creatorId}"
                }
            }

            // Per-person and per-relationship traces appear only at debug level 2.
            persons.forEach { display ->
                debug.log(2) {
                    "  Person: id=${display.id}, name='${display.currentFirstName} ${display.currentLastName}', relationship_id=${display.person.parentsRShipId}"
                }
            }
            relationships.forEach { relationship ->
                debug.log(2) {
                    "  Beziehung: id=${relationship.id}, person1=${relationship.person1Id}, person2=${relationship.person2Id}"
                }
            }

            // This check comes after the DEATH refresh was scheduled, so pendingRefreshTreeId is
            // already set even when the tree turns out empty.
            if (persons.isEmpty()) {
                debug.error("KEINE PERSONEN für creator_id=$currentTreeCreatorId gefunden!")
                activity.showNoDataMessage()
                return
            }

            var filteredRelationships = relationships
            var filteredPersons = persons

            // Direct-line mode narrows persons and relationships before instances are generated;
            // outside it, the full lists go on unchanged.
            if (treeFilterHelper.isDirectLineMode()) {
                // The direct line is anchored on the requested focus person, else the view's
                // current focus, else the first loaded person. Example: no argument and the view
                // focused on person 10 gives anchor 10.
                val directLineFocusId = currentTreeCreatorIdArg
                    ?: treeView.focusedMemberInstance?.personId
                    ?: persons.firstOrNull()?.person?.id

                if (directLineFocusId != null) {
                    // The helper returns person ids; only persons whose person.id is in that set
                    // are kept.
                    val directLinePersonIds =
                        treeFilterHelper.getDirectLinePersonIds(directLineFocusId, persons, relationships)
                    val directLinePersons = persons.filter { directLinePersonIds.contains(it.person.id) }
                    debug.log(1) { ">>> DirectLine Pre-Filter: ${persons.size} -> ${directLinePersons.size} Personen" }

                    val directLineIds = directLinePersons.map { it.person.id }.toSet()
                    val genderLineMode = treeFilterHelper.isGenderLineMode()
                    val directLineSiblingIds = treeFilterHelper.getDirectLineSiblingIds()
                    // Siblings count for touching the line but, outside gender mode, not for being
                    // on it.
                    val directLineIdsWithSiblings = directLineIds + directLineSiblingIds

                    // Gender mode keeps any relationship with a partner on the line or a sibling.
                    // Otherwise each non-null partner must be on the line itself, and one partner
                    // must touch line or siblings. Example: A on the line with sibling S is kept
                    // only in gender mode. A with a null partner is kept in both modes. A
                    // relationship with both partners null is dropped, because touchesLine is
                    // false.
                    filteredRelationships = if (genderLineMode) {
                        relationships.filter {
                            it.person1Id in directLineIdsWithSiblings || it.person2Id in directLineIdsWithSiblings
                        }
                    } else {
                        // Beide Partner muessen (falls gesetzt) auf der direkten Linie liegen
                        relationships.filter { relationship ->
                            val person1OnLine =
                                relationship.person1Id == null || relationship.person1Id in directLineIds
                            val person2OnLine =
                                relationship.person2Id == null || relationship.person2Id in directLineIds
                            val touchesLine = relationship.person1Id in directLineIdsWithSiblings ||
                                relationship.person2Id in directLineIdsWithSiblings
                            person1OnLine && person2OnLine && touchesLine
                        }
                    }
                    debug.log(1) {
                        ">>> DirectLine Beziehungen: ${relationships.size} -> ${filteredRelationships.size} (GenderMode=$genderLineMode)"
                    }

                    // Verweise auf weggefilterte Beziehungen entfernen
                    val relationshipIds = filteredRelationships.map { it.id }.toSet()
                    val cleanedPersons = directLinePersons.map { display ->
                        var cleaned = display
                        if (display.person.parentsRShipId != null &&
                            display.person.parentsRShipId !in relationshipIds
                        ) {
                            debug.log(2) {
                                ">>> Bereinige parentsRShipId für ${display.currentFirstName} (war: ${display.person.parentsRShipId})"
                            }
                            cleaned = display.copy(person = display.person.copy(parentsRShipId = null))
                        }
                        val activeRelationshipId = cleaned.activeRelationship?.id
                        // Only siblings lose an active relationship that was filtered out,
                        // together with partnerId. Other persons keep theirs even if it was
                        // dropped.
                        if (directLineSiblingIds.contains(cleaned.person.id) &&
                            activeRelationshipId != null &&
                            !relationshipIds.contains(activeRelationshipId)
                        ) {
                            debug.log(2) {
                                ">>> Bereinige activeRelationship für Geschwister ${cleaned.currentFirstName} (war: $activeRelationshipId)"
                            }
                            cleaned = cleaned.copy(activeRelationship = null, partnerId = null)
                        }
                        cleaned
                    }
                    debug.log(1) {
                        ">>> DirectLine Personen bereinigt: ${cleanedPersons.count { it.person.parentsRShipId == null }} ohne Eltern"
                    }
                    filteredPersons = cleanedPersons
                } else {
                    debug.warn { "⚠️ Keine Fokus-Person für DirectLine - verwende alle" }
                }
            }

            val instanceStartTime = System.currentTimeMillis()
            debug.log(1) { ">>> Generiere Instanzen und TBD-Platzhalter" }
            // Gender-line mode is passed on so instance and TBD generation follow the same mode as
            // the relationship filter.
            val genderMode = treeFilterHelper.isGenderLineMode()
            val membersWithInstances = instanceGenerationHelper.generateInstancesAndTbds(
                filteredPersons, filteredRelationships, genderMode
            )
            val instanceGenerationTime = System.currentTimeMillis() - instanceStartTime
            debug.log(1) {
                ">>> ⏱️ TIMING [2/4] Instance generation: ${instanceGenerationTime}ms (${persons.size} -> ${membersWithInstances.size} persons)"
            }

            // Instance number 1 is the original entry; anything higher is an extra generated
            // instance of the same person.
            val instanceCount = membersWithInstances.count { it.instanceNumber > 1 }
            val tbdCount = membersWithInstances.count { it.isTbdPlaceholder }
            debug.log(1) { ">>> Instanzen: $instanceCount, TBD-Platzhalter: $tbdCount" }
            membersWithInstances.forEach { display ->
                if (display.instanceNumber > 1 || display.isTbdPlaceholder) {
                    debug.log(2) {
                        val kind = if (display.isTbdPlaceholder) "TBD" else "Instanz"
                        "  $kind: id=${display.id}, originalId=${display.originalPersonId}, instance#=${display.instanceNumber}, name='${display.currentFirstName} ${display.currentLastName}'"
                    }
                }
            }

            val filterSetupStartTime = System.currentTimeMillis()
            debug.log(1) {
                ">>> WICHTIG: Übergebe ${membersWithInstances.size} Personen MIT Instanzen an TreeFilterHelper"
            }
            // The helper gets the instance-expanded persons after direct-line filtering, together
            // with the unfiltered relationship list.
            treeFilterHelper.setPersonsWithInstances(membersWithInstances, relationships)
            val filterSetupTime = System.currentTimeMillis() - filterSetupStartTime
            debug.log(1) { ">>> ⏱️ TIMING [3/4] Filter setup: ${filterSetupTime}ms" }

            // Fokus ermitteln: gespeicherter Fokus hat Vorrang vor dem aktuellen Fokus der TreeView
            val focusedMemberInstance = treeView.focusedMemberInstance
            // An explicit focus argument wins, together with its instance number. Otherwise the
            // view's current focus and its instance are used, defaulting to 1. Example: arguments
            // (42, 2) search for person 42, instance 2.
            val focusedPersonId = currentTreeCreatorIdArg ?: focusedMemberInstance?.personId
            val focusedInstanceNumber = if (currentTreeCreatorIdArg != null) {
                focusedInstanceArg
            } else {
                focusedMemberInstance?.instanceNumber ?: 1
            }
            debug.log(2) { "FocusedPersonId: $focusedPersonId (saved: $currentTreeCreatorIdArg)" }
            debug.log(2) { "FocusedInstanceNumber: $focusedInstanceNumber" }

            // This local anonymous object keeps the person and instance pair together. The posted
            // focus block below captures it.
            val focusedPersonInstance = if (focusedPersonId != null) {
                object {
                    val personId: Int? = focusedPersonId
                    val instanceNumber = focusedInstanceNumber
                }
            } else {
                null
            }

            var focusedPerson: PersonDisplay? = null
            if (focusedPersonInstance != null) {
                debug.log(2) {
                    "Searching for originalPersonId=$focusedPersonId, instance=${focusedPersonInstance.instanceNumber}"
                }
                // Three lookups run in order: the instance tied to the saved relationship, then
                // the exact instance number, then any entry of the person. Each lookup matches on
                // either originalPersonId or id, so both original and generated entries are found.
                val byRelationship = if (focusedRelationshipArg != null) {
                    membersWithInstances.firstOrNull {
                        (it.originalPersonId == focusedPersonId || it.id == focusedPersonId) &&
                            it.activeRelationship?.id == focusedRelationshipArg
                    }
                } else {
                    null
                }
                if (focusedRelationshipArg != null) {
                    debug.log(2) {
                        "Fokus über Beziehung $focusedRelationshipArg -> Instanz ${byRelationship?.instanceNumber ?: "nicht gefunden"}"
                    }
                }
                val candidate = byRelationship
                    ?: membersWithInstances.firstOrNull {
                        (it.originalPersonId == focusedPersonId || it.id == focusedPersonId) &&
                            it.instanceNumber == focusedPersonInstance.instanceNumber
                    }
                    ?: membersWithInstances.firstOrNull {
                        it.originalPersonId == focusedPersonId || it.id == focusedPersonId
                    }

                // A candidate from another creator clears the view focus. An unconnected candidate
                // is replaced by a connected alternative. If no alternative exists, focusedPerson
                // stays null and the root person is used below.
                if (candidate != null && candidate.person.creatorId == currentTreeCreatorId) {
                    if (activity.memberHelper.isPersonUnconnected(candidate, relationships)) {
                        debug.warn { "FOKUSSIERTE PERSON IST UNGEBUNDEN - suche Alternative" }
                        val alternative = activity.memberHelper.findBestConnectedFocusAlternative(
                            candidate, membersWithInstances, relationships
                        )
                        if (alternative != null) {
                            treeView.setFocusedMember(alternative.id)
                            focusedPerson = alternative
                        } else {
                            debug.warn { "Keine Alternative gefunden - verwende Root Person" }
                        }
                    } else {
                        focusedPerson = candidate
                    }
                } else {
                    debug.warn { "Fokussierte Person $focusedPersonId gehört nicht zum aktuellen Stammbaum" }
                    treeView.setFocusedMember(null)
                }
            }

            if (focusedPerson == null) {
                debug.log(2) { "Keine fokussierte Person vorhanden - verwende Root Person" }
                // The root person comes from the data just given to treeFilterHelper.
                focusedPerson = treeFilterHelper.getCurrentRootPerson(currentTreeCreatorId)
            }

            // With neither a focus nor a root person, control goes to the unfiltered fallback.
            if (focusedPerson == null) {
                debug.error("KEINE FOKUS- ODER ROOT-PERSON GEFUNDEN!")
                debugDatabaseDirectly()
                return
            }
            val focusedMember: PersonDisplay = focusedPerson

            debug.log(1) {
                ">>> FocusedPerson: id=${focusedMember.id}, name='${focusedMember.currentFirstName} ${focusedMember.currentLastName}'"
            }
            // Level limits are updated before the focus-based filtering, which then reads the same
            // focus member.
            activity.updateViewLevelLimits()
            debug.log(2) { ">>> Lade Daten (Level-Filterung in Layout)" }
            val filteredMembers = treeFilterHelper.getFilteredMembers(focusedMember, currentTreeCreatorId)
            debug.log(1) { ">>> Gefilterte Members: ${filteredMembers.size} (sollten Instanzen enthalten!)" }

            val filteredInstanceCount = filteredMembers.count { it.instanceNumber > 1 }
            val filteredTbdCount = filteredMembers.count { it.isTbdPlaceholder }
            debug.log(1) { ">>> Nach Filterung: Instanzen: $filteredInstanceCount, TBDs: $filteredTbdCount" }
            filteredMembers.forEach { display ->
                debug.log(2) {
                    "  Gefiltert: id=${display.id}, instance#=${display.instanceNumber}, name='${display.currentFirstName} ${display.currentLastName}'"
                }
            }
            System.currentTimeMillis()

            if (filteredMembers.isNotEmpty()) {
                activity.runOnUiThread {
                    // Ausblenden bis Layout und Fokus gesetzt sind
                    treeView.alpha = 0f
                    // The active tree is looked up again on the UI thread; setCurrentTree is
                    // skipped if it is not found.
                    val activeTree = activity.availableTrees.find { it.tree_id == activity.activeTreeId }
                    activeTree?.let { treeView.setCurrentTree(it) }

                    val layoutStartTime = System.currentTimeMillis()
                    // This step is timed as the layout calculation for the given members.
                    treeView.setMembersToShow(filteredMembers)
                    debug.log(1) {
                        ">>> ⏱️ TIMING [4/4] Layout calculation: ${System.currentTimeMillis() - layoutStartTime}ms (${filteredMembers.size} persons)"
                    }
                    debug.log(1) { ">>> ⏱️ TIMING TOTAL: ${System.currentTimeMillis() - startTime}ms" }

                    // post runs this block after the current UI block ends, so positioned members
                    // and the focus are read only after setMembersToShow and invalidate.
                    treeView.post {
                        activity.positionedMembers = treeView.positionedMembers

                        val target: PersonDisplay
                        if (focusedPersonInstance != null) {
                            debug.log(1) {
                                "🎯 Looking for originalPersonId=${focusedPersonInstance.personId}, instance=${focusedPersonInstance.instanceNumber}"
                            }
                            // The same three-step lookup is repeated on filteredMembers, because
                            // focus-based filtering may have removed the instance picked earlier.
                            // The last resort is focusedMember.
                            var match: PersonDisplay? = focusedRelationshipArg?.let { relationshipId ->
                                filteredMembers.firstOrNull {
                                    (it.originalPersonId == focusedPersonInstance.personId ||
                                        it.id == focusedPersonInstance.personId) &&
                                        it.activeRelationship?.id == relationshipId
                                }?.also { found ->
                                    debug.log(1) { "  ✅ Beziehung $relationshipId -> Instanz ${found.instanceNumber}" }
                                }
                            }
                            if (match == null) {
                                match = filteredMembers.firstOrNull {
                                    (it.originalPersonId == focusedPersonInstance.personId ||
                                        it.id == focusedPersonInstance.personId) &&
                                        it.instanceNumber == focusedPersonInstance.instanceNumber
                                }?.also { found ->
                                    debug.log(1) {
                                        "  ✅ Found exact match: id=${found.id}, originalId=${found.originalPersonId}, instance=${found.instanceNumber}"
                                    }
                                }
                            }
                            if (match == null) {
                                debug.log(1) { "  ⚠️ No exact instance match, using any instance of person" }
                                match = filteredMembers.firstOrNull {
                                    it.originalPersonId == focusedPersonInstance.personId ||
                                        it.id == focusedPersonInstance.personId
                                }
                                if (match == null) {
                                    debug.log(1) { "  ❌ Person not found in filtered members, using default" }
                                    match = focusedMember
                                }
                            }
                            target = match
                        } else {
                            target = focusedMember
                        }

                        debug.log(1) {
                            "🎯 Setting focus to: id=${target.id}, originalId=${target.originalPersonId}, instance=${target.instanceNumber}"
                        }
                        val focusId = if (target.instanceNumber > 1 && target.originalPersonId != null) {
                            debug.log(1) { "🎯 Using generated instance ID: ${target.id}" }
                            target.id
                        } else {
                            debug.log(1) { "🎯 Using original person ID: ${target.id}" }
                            target.id
                        }
                        debug.log(1) {
                            "🎯 Calling setFocusedMember with ID: $focusId, instance: ${target.instanceNumber}"
                        }
                        // The view stays hidden at alpha 0 from the start of the UI block until
                        // focus and centering are done here.
                        treeView.setFocusedMember(focusId, target.instanceNumber, false, false)
                        treeView.smartCenterFocusedMember()
                        treeView.alpha = 1f
                        activity.updateLevelControls()
                    }
                    // invalidate and the loaded callback run in this block, before the posted
                    // focus block, so the callback sees the members set but not yet focused.
                    treeView.invalidate()

                    // Rufe Aktion auf, falls vorhanden
                    onMembersLoadedCallback?.invoke()
                }
            } else {
                // Data existed but focus-based filtering left nothing to show.
                debug.error("KEINE MEMBERS NACH FOKUS-BASIERTEM FILTER!")
                activity.showNoDataMessage()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown; otherwise the Exception catch below would swallow it,
            // since CancellationException is an IllegalStateException.
            throw e
        } catch (e: Exception) {
            debug.error("KRITISCHER FEHLER beim fokus-basierten Filtern: ${e.message}", e)
            e.printStackTrace()
            // A null exception message falls back to the generic unknown-error text.
            activity.showErrorMessage(e.message ?: activity.getString(R.string.unknown_error))
        } finally {
            // This also runs on every early return above, so BEGIN/END markers stay paired.
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END GEFILTERTE_MEMBERS_LADEN_NEU ===")
            }
        }
    }

    /**
     * Lädt Daten direkt aus der Datenbank (Fallback ohne Integritätsprüfung).
     * Wird verwendet, wenn keine Tree-Creator-ID oder keine Fokus-/Root-Person
     * ermittelt werden kann.
     */
    suspend fun debugDatabaseDirectly() {
        // This fallback runs without an integrity check, direct-line filtering or focus; it shows
        // every person of the creator.
        try {
            debug.log(1) { "=== debugDatabaseDirectly START ===" }
            debug.log(1) { "activeTreeId = ${activity.activeTreeId}" }
            debug.log(1) { "currentTreeCreatorId = ${activity.getCurrentTreeCreatorId()}" }
            debug.log(1) { "availableTrees.size = ${activity.availableTrees.size}" }

            val treeCreatorId = activity.getCurrentTreeCreatorId()
            debug.log(1) { ">>> debugDatabaseDirectly: treeCreatorId=$treeCreatorId" }

            // If a tree is active, its root person is tried; if none is active, only the error
            // remains.
            if (treeCreatorId == null) {
                debug.error("KEINE TREE CREATOR ID ERMITTELBAR!")

                // Fallback: Versuche activeTree zu verwenden
                if (activity.activeTreeId != null) {
                    handleMissingTreeCreatorId()
                } else {
                    activity.showErrorMessage(activity.getString(R.string.error_no_tree_creator_id))
                }
                return
            }

            debug.log(1) { "Lade Personen und Beziehungen für creator_id=$treeCreatorId" }
            val allPersons = dataService.getAllPersons(treeCreatorId)
            val allRelationships = dataService.getAllRelationships(treeCreatorId)
            debug.log(1) { ">>> ${allPersons.size} Personen und ${allRelationships.size} Beziehungen gefunden" }

            if (allPersons.isEmpty()) {
                debug.error("KEINE DATEN IN DATENBANK für creator_id $treeCreatorId!")
                activity.showNoDataMessage()
                return
            }

            // Konvertiere Persons zu PersonDisplays (Stand: heute)
            val detachedPersonDisplays =
                allPersons.mapNotNull { dataService.getPersonDisplay(it.id, LocalDate.now()) }
            // Each person is re-read as a display dated today, dropping ids that return null, then
            // expanded without a gender-mode argument.
            val membersWithInstances = instanceGenerationHelper.generateInstancesAndTbds(
                detachedPersonDisplays, allRelationships
            )

            debug.log(1) { ">>> DEBUG: Übergebe ${membersWithInstances.size} Personen an TreeFilterHelper" }
            treeFilterHelper.setPersonsWithInstances(membersWithInstances, allRelationships)

            // Zeige alle Daten
            activity.runOnUiThread {
                // Shown unfiltered on the UI thread; no loaded callback is invoked on this path.
                treeView.setMembersToShow(membersWithInstances)
                treeView.invalidate()
                activity.updateLevelControls()
            }
        } catch (e: Exception) {
            debug.error("Fehler bei direkter DB-Prüfung: ${e.message}", e)
            activity.showErrorMessage("Debug-Fehler: ${e.message}")
        }
    }

    /**
     * Stellt den Direkte-Linie-Modus für den geöffneten Tree wieder her, falls
     * er zuvor persistiert wurde.
     */
    private fun restoreDirectLineMode(treeId: Int) {
        // The mode is stored as an enum name string. A null, an unknown name or OFF changes
        // nothing, so the mode currently set stays. Errors are logged and not rethrown.
        try {
            val storedMode = activity.dataService.getDirectLineModeForTree(treeId) ?: return
            val mode = TreeFilterHelper.DirectLineMode.entries.firstOrNull { it.name == storedMode }
            if (mode != null && mode != TreeFilterHelper.DirectLineMode.OFF) {
                activity.treeFilterHelper.setDirectLineMode(mode)
                // Modus auch in den DisplayStateManager uebernehmen
                activity.displayStateManager.adoptDirectLineMode(mode)
                debug.log(1) { "Direkte-Linie-Modus wiederhergestellt: $mode (Tree $treeId)" }
            }
        } catch (e: Exception) {
            debug.error("Fehler beim Wiederherstellen des Direkte-Linie-Modus", e)
        }
    }

    /**
     * The focus is read first, then the direct-line mode is restored, because loadFilteredMembers
     * checks isDirectLineMode. Then members are loaded around the saved focus.
     */
    internal suspend fun restoreViewStateAndLoadMembers(treeId: Int) {
        // Lade Fokus-Person fuer diesen Tree (falls gespeichert)
        val focusedData = try {
            dataService.getFocusedPersonWithInstance(treeId)
        } catch (e: Exception) {
            // A failed focus read yields null, so loading continues with the view's own focus.
            debug.error("Fehler beim Lesen der Fokus-Person fuer Tree $treeId", e); null
        }

        debug.log(1) { "Ansicht wiederherstellen fuer Tree $treeId: Fokus=$focusedData" }

        // Zusaetzlich: Direkte-Linie-Modus des Tree wiederherstellen
        restoreDirectLineMode(treeId)

        // Ladeanzeige aktivieren
        activity.runOnUiThread { treeView.setLoading(true) }

        // Gespeicherte Fokus-Beziehung lesen und Mitglieder laden
        val focusedPersonId = focusedData?.first
        // focusedData is a pair of person id and instance number; a missing instance defaults to
        // the first.
        val focusedInstance = focusedData?.second ?: 1
        // Unlike the focus read, this call has no try, so its exceptions reach the caller.
        val focusedRelationship = dataService.getFocusedRelationshipForTree(treeId)
        loadFilteredMembers(focusedPersonId, focusedInstance, focusedRelationship)
    }

    /**
     * Suspends until the user picks a button and resumes with true for retry and false for show
     * anyway. The dialog is not cancelable, so only the two buttons can resume it.
     */
    private suspend fun showIncompleteDataDialog(): Boolean = suspendCancellableCoroutine { continuation ->
        activity.runOnUiThread {
            AlertDialog.Builder(activity)
                .setTitle(R.string.integrity_mismatch_title)
                .setMessage(R.string.integrity_mismatch_message)
                .setCancelable(false)
                .setPositiveButton(R.string.integrity_retry) { _, _ -> continuation.resume(true) }
                .setNegativeButton(R.string.integrity_show_anyway) { _, _ -> continuation.resume(false) }
                .show()
        }
    }

    /**
     * Entry point; it is not suspending and only launches coroutines, so loading finishes after it
     * returns.
     */
    fun loadFamilyTreeData() {
        if (2 <= debug.debugLevel) {
            Log.d(debug.tag, "§=== BEGIN STAMMBAUM_DATEN_LADEN ===")
        }
        try {
            debug.log(1) {">>> loadFamilyTreeData START"}

            // WICHTIG: Prüfe ZUERST Demo-Modus!
            val isDemoMode = dataService.isInDemoMode()
            debug.log(1) {"Demo-Modus: $isDemoMode"}

            if (isDemoMode) {
                // Nur Demo-Daten laden
                activity.lifecycleScope.launch { loadDemoFamilyTreeData() }
            } else {
                // Einlaufmeldung wird nur beim ersten Aufruf der Anwendung angezeigt
                if (activity.isInitialLoad) {
                    // The update notice appears on the first real load only; the flag is cleared
                    // right after.
                    AppMessage.show(activity, activity.getString(R.string.updating_family_tree))
                    activity.isInitialLoad = false
                }
                // It returns once its coroutine is launched. Exceptions thrown inside that
                // coroutine do not reach the catch below, which covers only the synchronous part.
                initializeCacheFromDatabase()
            }
        } catch (e: Exception) {
            debug.error("EXCEPTION in loadFamilyTreeData: ${e.message}", e)
            AppMessage.show(activity, activity.getString(R.string.error_loading_data, e.message ?: ""))

            // Lade verfuegbare Daten
            // Coroutine für das Laden der Mitglieder
            activity.lifecycleScope.launch {
                // Called with default arguments, so focus comes from the tree view's current
                // state.
                loadFilteredMembers()
            }
        } finally {
            // The END marker is logged right after launching, before any launched loading
            // completes.
            if (2 <= debug.debugLevel) {
                Log.d(debug.tag, "§=== END STAMMBAUM_DATEN_LADEN ===")
            }
        }
    }

    // Funktion setzen, die nach dem Laden aufgerufen werden soll
    fun setOnMembersLoadedCallback(onMembersLoadedCallback: (() -> Unit)?) {
        // Replaces any earlier callback; null clears it.
        this.onMembersLoadedCallback = onMembersLoadedCallback
    }

}

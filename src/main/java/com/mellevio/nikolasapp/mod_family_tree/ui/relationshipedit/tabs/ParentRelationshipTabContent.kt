/*
 * Lets the user choose which parent relationship (a couple record) the current person descends
 * from, including relationships that belong to other creators' trees. The first effect gathers
 * creator IDs from the current person, the person map and the relationship map. The second effect
 * turns those IDs into tree sources and picks a starting source. The third effect loads and
 * filters the relationships of the selected source, either from the in-memory maps or through the
 * data service. A derived search filter narrows that list for display. Picks from a different tree
 * pass through a breadth-first cycle check before `onSelectParent` is called, and a failed check
 * opens an error dialog instead.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.FatherInfo
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.ParentRelationshipCard
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import kotlinx.datetime.toJavaLocalDate
import java.time.Period

/**
 * Content tab for parent relationship selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParentRelationshipTabContent(
    parentRelationship: Relationship?,
    currentPerson: Person?,
    personMap: Map<Int, Person>,
    relMap: Map<Int, Relationship>,
    fatherInfoMap: Map<Int, FatherInfo>,
    onSelectParent: (Relationship?) -> Unit,
    onEditParentRelTypes: () -> Unit,
    lifecycleScope: LifecycleCoroutineScope,
    isReadOnly: Boolean = false,
) {
    // Keyed to the marker object at the end of the file; `remember` keeps one logger for the
    // lifetime of this composition.
    val debugLogger = remember { DebugLogger(ParentRelationshipTabContentLogger::class) }
    val context = LocalContext.current
    // Created once per composition from the current context; used to fetch other creators' data
    // and to walk ancestors during the cycle check.
    val dataService = remember { FamilyTreeDataService(context) }
    // Relationships of the selected source that passed the plausibility filter, before any search
    // text is applied.
    var possibleRelationships by remember { mutableStateOf<List<Relationship>>(emptyList()) }
    // Person lookup used to resolve the two parents on each card; for another tree it can contain
    // persons fetched for that tree on top of the input map.
    var displayPersonMap by remember { mutableStateOf<Map<Int, Person>>(emptyMap()) }
    var isLoading by remember { mutableStateOf(false) }
    var availableTreeSources by remember { mutableStateOf<List<TreeSource>>(emptyList()) }
    var selectedTreeSource by remember { mutableStateOf<TreeSource?>(null) }
    var expanded by remember { mutableStateOf(false) }
    // Once this flag is set, later reruns of the source effect refresh the list of sources but
    // leave the chosen source untouched.
    var initialSourceSelected by remember { mutableStateOf(false) }
    // Every creator ID found among the current person, the passed persons and the passed
    // relationships; each ID becomes one tree source.
    var linkedCreatorIds by remember { mutableStateOf<Set<Int>>(emptySet()) }
    var searchQuery by remember { mutableStateOf("") }
    // Set by the cycle check in handleSelectParent and cleared by either dismissal path of the
    // dialog.
    var showCycleError by remember { mutableStateOf(false) }
    // Tied to this composition, so a pending cycle check is cancelled if the tab leaves the
    // screen, and its selection is then never delivered.
    val coroutineScope = rememberCoroutineScope()

    // Build list of distinct tree sources from existing linked persons/relationships
    LaunchedEffect(personMap, relMap, currentPerson) {
        // The set removes duplicates and keeps insertion order. Because the current person's
        // creator is added first, it comes first whenever it is present. For example, persons with
        // creators 5, 5 and 7 plus a relationship by 7 give {5, 7}. Persons without a creator add
        // nothing.
        val ids = mutableSetOf<Int>()
        currentPerson?.creatorId?.let { ids.add(it) }
        personMap.values.forEach { p ->
            p.creatorId?.let { ids.add(it) }
        }
        relMap.values.forEach { r -> ids.add(r.creatorId) }
        linkedCreatorIds = ids
        debugLogger.log(2) { "Linked creator IDs from existing persons: ${ids.joinToString()}" }
    }

    // Rebuilds the sources in the same order as the ID set, so list order follows insertion order.
    LaunchedEffect(currentPerson, linkedCreatorIds) {
        availableTreeSources = linkedCreatorIds.map { TreeSource.fromCreatorId(it) }
        if (!initialSourceSelected) {
            // Preference order is the saved relationship's creator, then the person's creator,
            // then 0. For example, with no saved relationship, person creator 5 and sources [7,
            // 5], source 5 is chosen. If nothing matches, the first source is used.
            val initialCreatorId = parentRelationship?.creatorId ?: currentPerson?.creatorId ?: 0
            selectedTreeSource = availableTreeSources.find { it.creatorId == initialCreatorId }
                ?: availableTreeSources.firstOrNull()
            initialSourceSelected = true
        }
        debugLogger.log(2) { "Available tree sources: ${availableTreeSources.joinToString()}" }
    }

    // Load relationships when tree source changes
    LaunchedEffect(selectedTreeSource, currentPerson, relMap, personMap) {
        // Both a source and a current person are needed; without either the previous list stays as
        // it is.
        val source = selectedTreeSource ?: return@LaunchedEffect
        val person = currentPerson ?: return@LaunchedEffect
        isLoading = true
        // Cleared on every load so that an old query cannot hide the new tree's results.
        searchQuery = ""
        try {
            // For the person's own tree the already-loaded maps are used and nothing is fetched.
            val isCurrentTree = source.creatorId == person.creatorId
            val (allRels, allPersons) = if (isCurrentTree) {
                relMap.values.toList() to personMap
            } else {
                val rels = dataService.getAllRelationshipsByCreatorId(source.creatorId)
                // If any known person already belongs to this creator, the map is reused as is.
                // Otherwise that creator's persons are fetched and merged in, with fetched entries
                // winning on equal IDs.
                val persons = if (personMap.values.any { it.creatorId == source.creatorId }) {
                    personMap
                } else {
                    personMap + dataService.getAllPersons(source.creatorId).associateBy { it.id }
                }
                rels to persons
            }

            // Keep relationships of the selected tree whose known parents are plausible
            // for the current person
            val currentPersonBirthDate = person.birthDate
            // Every check below only sets isValid to false, so a relationship is kept only if none
            // of them rejects it.
            val filtered = allRels.filter { r ->
                if (r.creatorId != source.creatorId) return@filter false
                val p1Id = r.person1Id
                val p2Id = r.person2Id
                // A relationship with no parent IDs at all, or whose parents cannot be resolved in
                // the lookup, is dropped before any date checks.
                if (p1Id == null && p2Id == null) return@filter false
                val p1 = p1Id?.let { allPersons[it] }
                val p2 = p2Id?.let { allPersons[it] }
                if (p1 == null && p2 == null) return@filter false

                var isValid = true

                // The date rules run only when the current person has a birth date; without one,
                // only the self-parent rule below applies.
                if (currentPersonBirthDate != null) {
                    val currentBirthDate = currentPersonBirthDate.toJavaLocalDate()

                    // A parent with no birth date passes. Period.between counts whole years only,
                    // so a parent born twelve years and eleven months earlier yields 12 and is
                    // rejected, while exactly thirteen years yields 13 and is kept.
                    fun isValidParent(parent: Person): Boolean {
                        val parentBirthDate = parent.birthDate?.toJavaLocalDate() ?: return true
                        return Period.between(parentBirthDate, currentBirthDate).years >= 13
                    }

                    // A father may have died up to nine months before the birth
                    fun diedTooEarly(parent: Person): Boolean {
                        val deathDate = parent.deathDate ?: return false
                        // Only a male parent gets the nine-month allowance; any other parent must
                        // die on or after the birth date. A father who died ten months before the
                        // birth is rejected, one who died eight months before is kept, and a
                        // mother who died on the birth day is kept because the comparison is
                        // strict.
                        val monthsBefore = if (parent.gender == Gender.MALE) 9L else 0L
                        return deathDate < currentPersonBirthDate.minus(monthsBefore, DateTimeUnit.MONTH)
                    }

                    if (p1 != null && p1.birthDate != null && !isValidParent(p1)) {
                        isValid = false
                    }
                    if (p2 != null && p2.birthDate != null && !isValidParent(p2)) {
                        isValid = false
                    }
                    if (p1 != null && diedTooEarly(p1)) {
                        isValid = false
                    }
                    if (p2 != null && diedTooEarly(p2)) {
                        isValid = false
                    }
                    // A relationship that ended before the birth is rejected; one that ended on
                    // the birth day itself is kept.
                    val endDate = r.endDate
                    if (endDate != null && endDate < currentPersonBirthDate) {
                        isValid = false
                    }
                }
                // The current person cannot be one of their own parents
                if (p1Id == person.id || p2Id == person.id) {
                    // This rule holds even when the birth date is unknown.
                    isValid = false
                }
                isValid
            }
            // Sorted by the first parent's last name so the order stays the same across loads.
            possibleRelationships = if (parentRelationship == null) {
                filtered.sortedBy { it.person1LastName }
            } else {
                // Keep the current parent relationship at the top
                val (current, others) = filtered.partition { it.id == parentRelationship.id }
                // The saved relationship goes first only if it survived the filter; if it was
                // filtered out, it is simply absent from the list.
                current + others.sortedBy { it.person1LastName }
            }
            // Published together with the list so every card can resolve parents fetched from
            // another tree.
            displayPersonMap = allPersons

            debugLogger.log(2) {
                "${possibleRelationships.size} relationships loaded for tree '${source.treeName}' " +
                    "(creator=${source.creatorId}, isCurrent=$isCurrentTree)"
            }
        } catch (e: Exception) {
            // On failure the list is emptied and lookups fall back to the input map, so cards
            // never refer to half-loaded persons.
            debugLogger.error("Error loading relationships for tree ${source.treeName}", e)
            possibleRelationships = emptyList()
            displayPersonMap = personMap
        } finally {
            // Runs on success, failure and cancellation alike; a key change cancels the running
            // load, and this still clears the spinner.
            isLoading = false
        }
    }

    // Recomputed only when the list or the query changes. Matching is a case-insensitive substring
    // test over first name, last name and nickname of both parents, and missing names are skipped.
    // For example, the query "an" matches a nickname "Dan".
    val filteredRelationships by remember(possibleRelationships, searchQuery) {
        derivedStateOf {
            if (searchQuery.isBlank()) {
                possibleRelationships
            } else {
                val query = searchQuery.lowercase()
                possibleRelationships.filter { r ->
                    listOfNotNull(r.person1FirstName, r.person1LastName, r.person1Nickname, r.person2FirstName, r.person2LastName, r.person2Nickname)
                        .any { it.lowercase().contains(query) }
                }
            }
        }
    }

    // Passing null clears the choice at once. A same-tree pick is forwarded directly. A pick from
    // another tree is forwarded only after an asynchronous cycle check, and shows the dialog if
    // that check fails.
    fun handleSelectParent(rel: Relationship?) {
        if (rel == null) {
            onSelectParent(null)
            return
        }
        // Check for cycle before allowing selection
        val personCreatorId = currentPerson?.creatorId ?: 0
        if (rel.creatorId == personCreatorId) {
            // Same tree - always allow, same creator can't create cycles
            onSelectParent(rel)
            return
        }
        // The callback fires later, after suspend lookups, so the selection appears with a delay
        // for cross-tree picks.
        coroutineScope.launch {
            val wouldCycle = wouldCreateCycle(
                relMap,
                dataService,
                personMap,
                personCreatorId,
                rel.id,
            )
            if (wouldCycle) {
                debugLogger.log(1) { "Cycle detected: person creator=$personCreatorId, rel=${rel.id}" }
                showCycleError = true
            } else {
                onSelectParent(rel)
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.m3_spacing_small)),
    ) {
        // Uses the same fallback of 0 as the source effect, so the "own tree" grouping agrees with
        // the initial selection.
        val personCreatorId = currentPerson?.creatorId ?: 0
        val selectedCreatorId = parentRelationship?.creatorId
        // Sources are split into the own tree, linked other trees, and other trees that are not
        // linked; the menu lists them in that order with dividers between the groups.
        val myTree = availableTreeSources.filter { it.creatorId == personCreatorId }
        val otherTrees = availableTreeSources.filter { it.isLinked && it.creatorId != personCreatorId }
        val getCreator = availableTreeSources.filter { it.creatorId != personCreatorId && !it.isLinked }
        // Only show dropdown if not read-only AND there are more than one tree source
        if (availableTreeSources.size > 1 && !isReadOnly) {
            // Shown only when more than one source exists and editing is allowed; otherwise the
            // initially chosen source is the only one that is ever loaded.
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = it },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // A read-only anchor field; the own tree is shown through the current-tree string
                // template, and other trees by their plain name.
                OutlinedTextField(
                    value = selectedTreeSource?.let { src ->
                        if (src.creatorId == personCreatorId) {
                            stringResource(R.string.link_current_tree, src.treeName)
                        } else {
                            src.treeName
                        }
                    } ?: "",
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    readOnly = true,
                    textStyle = MaterialTheme.typography.bodyMedium,
                    leadingIcon = selectedTreeSource?.let { src ->
                        @Composable {
                            // The own tree and unlinked trees both get the family tree icon; only
                            // linked other trees get the link icon.
                            Icon(
                                painter = painterResource(
                                    if (src.creatorId == personCreatorId) R.drawable.ic_family_tree
                                    else if (src.isLinked) R.drawable.ic_link
                                    else R.drawable.ic_family_tree,
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_small)),
                            )
                        }
                    },
                    trailingIcon = {
                        if (isLoading) {
                            // While loading, a spinner replaces the dropdown arrow.
                            CircularProgressIndicator(
                                modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_small)),
                                strokeWidth = 2.dp,
                            )
                        } else {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                        }
                    },
                    colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
                )
                // Bold marks the source that owns the saved parent relationship, not the source
                // currently being browsed.
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                ) {
                    // Choosing an entry changes selectedTreeSource, which restarts the loading
                    // effect and clears the search.
                    myTree.forEach { src ->
                        val isSelected = selectedCreatorId == src.creatorId
                        DropdownMenuItem(
                            text = {
                                Text(
                                    stringResource(R.string.link_current_tree, src.treeName),
                                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                                )
                            },
                            onClick = {
                                selectedTreeSource = src
                                expanded = false
                            },
                            leadingIcon = {
                                Icon(painter = painterResource(R.drawable.ic_family_tree), contentDescription = null)
                            },
                        )
                    }
                    if (otherTrees.isNotEmpty()) {
                        HorizontalDivider()
                        otherTrees.forEach { src ->
                            val isSelected = selectedCreatorId == src.creatorId
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        src.treeName,
                                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                                    )
                                },
                                onClick = {
                                    selectedTreeSource = src
                                    expanded = false
                                },
                                leadingIcon = {
                                    Icon(painter = painterResource(R.drawable.ic_link), contentDescription = null)
                                },
                            )
                        }
                    }
                    // Unlinked entries have no icon and are never shown in bold.
                    if (getCreator.isNotEmpty()) {
                        HorizontalDivider()
                        getCreator.forEach { src ->
                            DropdownMenuItem(
                                text = { Text(src.treeName, fontWeight = FontWeight.Normal) },
                                onClick = {
                                    selectedTreeSource = src
                                    expanded = false
                                },
                            )
                        }
                    }
                }
            }
        }

        // The threshold is checked against the unfiltered list, so the field stays visible while a
        // query narrows the results.
        if (possibleRelationships.size > 10) {
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyMedium,
                placeholder = { Text(stringResource(R.string.search_relationships)) },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true,
            )
        }
        // While loading, neither cards nor the "no parent" option are shown.
        if (!isLoading) {
            // Show relationship cards
            if (parentRelationship != null) {
                // Looked up in the search-filtered list, so a query that excludes the saved
                // relationship, or a plausibility filter that dropped it, hides its card.
                val selectedRel = filteredRelationships.find { it.id == parentRelationship.id }
                if (selectedRel != null) {
                    val parent1 = selectedRel.person1Id?.let { displayPersonMap[it] }
                    val parent2 = selectedRel.person2Id?.let { displayPersonMap[it] }
                    // Shown as selected only when editable. Tapping it re-sends the same
                    // relationship directly, without a cycle check.
                    ParentRelationshipCard(
                        relationship = selectedRel,
                        isSelected = !isReadOnly,
                        person1 = parent1,
                        person2 = parent2,
                        fatherInfoMap = fatherInfoMap,
                        onClick = { if (!isReadOnly) onSelectParent(selectedRel) },
                        isReadOnly = isReadOnly,
                        onEditParentRelTypes = onEditParentRelTypes,
                        person = currentPerson,
                    )
                }
            }
            // Show other relationship cards
            if (!isReadOnly) {
                // In read-only mode only the saved relationship's card is shown; otherwise every
                // other match is listed and routed through handleSelectParent.
                filteredRelationships.filter { rel -> parentRelationship == null || rel.id != parentRelationship.id }.forEach { rel ->
                    val parent1 = rel.person1Id?.let { displayPersonMap[it] }
                    val parent2 = rel.person2Id?.let { displayPersonMap[it] }
                    ParentRelationshipCard(
                        relationship = rel,
                        isSelected = false,
                        person1 = parent1,
                        person2 = parent2,
                        fatherInfoMap = fatherInfoMap,
                        onClick = { handleSelectParent(rel) },
                        onEditParentRelTypes = null,
                        person = null,
                    )
                }
            }
            // The no-results text appears only for a non-blank query, never for an empty tree.
            if (searchQuery.isNotBlank() && filteredRelationships.isEmpty()) {
                Text(
                    stringResource(R.string.link_no_results),
                    modifier = Modifier.padding(dimensionResource(R.dimen.spacing_normal)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            if (!isReadOnly) {
                HorizontalDivider()
            }
            // Option for having no parent relationship
            if (!isReadOnly || parentRelationship == null) {
                // Shown when editable, or when read-only with nothing saved, in which case it
                // reads as "not configured". It is highlighted only when editable and no
                // relationship is selected.
                Card(
                    onClick = { if (!isReadOnly) onSelectParent(null) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = if (parentRelationship == null && !isReadOnly) {
                            MaterialTheme.colorScheme.primaryContainer
                        } else {
                            MaterialTheme.colorScheme.surface
                        },
                    ),
                    border = if (parentRelationship == null && !isReadOnly) {
                        BorderStroke(dimensionResource(R.dimen.m3_divider_thick), MaterialTheme.colorScheme.primary)
                    } else {
                        null
                    },
                ) {
                    Text(
                        text = if (isReadOnly) {
                            stringResource(R.string.parent_relationship_not_configured)
                        } else {
                            stringResource(R.string.parent_relationship_not_in_list)
                        },
                        modifier = Modifier.padding(dimensionResource(R.dimen.spacing_normal)),
                        fontWeight = if (parentRelationship == null && !isReadOnly) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
        }
    }

    // Opened by a failed cross-tree pick; the rejected relationship is not forwarded.
    if (showCycleError) {
        AlertDialog(
            onDismissRequest = { showCycleError = false },
            confirmButton = {
                TextButton(onClick = { showCycleError = false }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(R.string.parent_relationship_cycle_title)) },
            text = { Text(stringResource(R.string.parent_relationship_cycle_message)) },
        )
    }
}

/**
 * Walks upward breadth-first from the chosen relationship. Each relationship's parents' own parent
 * relationships are enqueued, looking in the local maps first and the data service second. The
 * walk returns true as soon as any relationship other than the start belongs to the person's
 * creator. For example, start 40 by creator 7 leads to 41 by creator 7, which leads to 12 by
 * creator 5; with a person creator of 5 this returns true.
 */
private suspend fun wouldCreateCycle(
    relMap: Map<Int, Relationship>,
    dataService: FamilyTreeDataService,
    personMap: Map<Int, Person>,
    personCreatorId: Int,
    relId: Int,
): Boolean {
    // BFS upward from selected parent relationship's 2 parents
    // If any ancestor relationship (other than the start) belongs to the person's tree, a cycle exists
    val visited = mutableSetOf<Int>()
    // Holds relationship IDs; removing from the front makes the walk breadth-first.
    val queue = ArrayDeque<Int>()
    queue.addLast(relId)

    while (queue.isNotEmpty()) {
        val currentRelId = queue.removeFirst()
        // An ID can be enqueued more than once, but it is only processed once; this also ends
        // loops in the ancestor data.
        if (visited.contains(currentRelId)) continue
        visited.add(currentRelId)

        // A relationship found neither locally nor through the service is skipped rather than
        // treated as a cycle.
        val currentRel = relMap[currentRelId] ?: dataService.getRelationshipById(currentRelId) ?: continue

        // Relationship from the person's own tree found upstream (cycle!)
        if (currentRel.creatorId == personCreatorId && currentRelId != relId) {
            return true
        }

        // Get the two parents of this relationship
        val parentIds = listOf(currentRel.person1Id, currentRel.person2Id).filterNotNull()

        for (parentId in parentIds) {
            // An unresolvable parent, or one with no parent relationship, ends that branch.
            val parent = personMap[parentId] ?: dataService.getPersonByIdAsync(parentId) ?: continue
            parent.parentsRShipId?.let { queue.addLast(it) }
        }
    }

    // The queue emptied without reaching the person's own tree, so the pick is allowed.
    return false
}

/**
 * Serves only as the class key for this file's logger.
 */
object ParentRelationshipTabContentLogger

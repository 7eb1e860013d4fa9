package com.mellevio.nikolasapp.mod_family_tree.util.tree

import com.mellevio.nikolasapp.mod_core.platform.platformLogger
import com.mellevio.nikolasapp.mod_core.platform.section
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import kotlin.coroutines.cancellation.CancellationException

/**
 * Helferklasse für Filter-Operationen im Stammbaum
 * Kümmert sich um:
 * - Filtern nach direkter Linie
 * - Finden der aktuellen Root-Person
 * - Laden relevanter Personen basierend auf Filter-Status
 */
class TreeFilterHelper(private val dataService: TreeDataProvider) {

    private val debug = platformLogger(TreeFilterHelper::class)

    /**
     * Modus für die "Direkte Linie" Ansicht
     */
    enum class DirectLineMode {
        OFF,      // Keine Filterung
        PARENTS,  // Direkte Linie + Eltern der Fokusperson
        FEMALE,   // Direkte Linie nur weibliche Vorfahren + weibliche Nachkommen
        MALE      // Direkte Linie nur männliche Vorfahren + männliche Nachkommen
    }

    // Aktueller Modus für direkte Linie
    private var directLineMode: DirectLineMode = DirectLineMode.OFF

    // Option: Partner der Fokus-Person ebenfalls darstellen
    private var showCoupleDirectLine: Boolean = false

    // Option: Geschwister von Vorfahren und Nachkommen ebenfalls darstellen
    private var showSiblingsInDirectLine: Boolean = false

    // Geschwister-IDs der letzten Berechnung
    private var lastDirectLineSiblingIds: Set<Int> = emptySet()

    // Cache für bereits geladene Daten
    private var cachedFilteredMembers: List<PersonDisplay>? = null
    private var cachedExtendedFilteredMembers: List<PersonDisplay>? = null

    // Alle Personen mit ihren Instanzen
    private var allPersonsWithInstances: List<PersonDisplay> = emptyList()
    private var allRelationships: List<Relationship> = emptyList()

    /**
     * Setzt den Modus für die direkte Linie
     */
    fun setDirectLineMode(mode: DirectLineMode) {
        // This setter has no early return, so the cache is cleared even when the same mode is set
        // again.
        directLineMode = mode
        debug.log(2) { "📍 Direkte-Linie-Modus: $directLineMode" }
        clearCache()
    }

    /**
     * Aktiviert/Deaktiviert das Einbeziehen der Partner der Fokus-Person
     */
    fun setShowCoupleDirectLine(showCoupleDirectLine: Boolean) {
        // Setting the current value again returns early and keeps the cache.
        if (this.showCoupleDirectLine == showCoupleDirectLine) return
        this.showCoupleDirectLine = showCoupleDirectLine
        debug.log(2) { "💑 Paar-Linie in direkter Linie: $showCoupleDirectLine" }
        clearCache()
    }

    /**
     * Aktiviert/Deaktiviert das Einbeziehen von Geschwistern (Vorfahren und Nachkommen)
     */
    fun setShowSiblingsInDirectLine(showSiblingsInDirectLine: Boolean) {
        if (this.showSiblingsInDirectLine == showSiblingsInDirectLine) return
        this.showSiblingsInDirectLine = showSiblingsInDirectLine
        debug.log(2) { "👥 Geschwister in direkter Linie: $showSiblingsInDirectLine" }
        clearCache()
    }

    /**
     * Prüft, ob die Partner der Fokus-Person einbezogen werden
     */
    fun isShowCoupleDirectLine(): Boolean = showCoupleDirectLine

    /**
     * Prüft, ob Geschwister in der direkten Linie einbezogen werden
     */
    fun isShowSiblingsInDirectLine(): Boolean = showSiblingsInDirectLine

    /**
     * Prüft, ob der direkte-Linie-Modus aktiv ist
     */
    fun isDirectLineMode(): Boolean = directLineMode != DirectLineMode.OFF

    /**
     * Liefert den aktuell gesetzten Modus für die direkte Linie
     */
    fun getDirectLineMode(): DirectLineMode = directLineMode

    /**
     * Liefert die zuletzt im Direktlinien-Filter ermittelten Geschwister-IDs
     */
    fun getDirectLineSiblingIds(): Set<Int> = lastDirectLineSiblingIds

    /**
     * Liefert direkte-Linie-IDs (inkl. optionaler Paar-Linie)
     */
    fun getDirectLinePersonIds(
        focusId: Int,
        allPersons: List<PersonDisplay>,
        relationships: List<Relationship>
    ): Set<Int> {
        debug.log(2) { "🎯 Sammle DirectLine Person-IDs für Fokus: $focusId" }
        val descendantPersonIds = mutableSetOf<Int>()
        val partnerPersonIds = mutableSetOf<Int>()
        descendantPersonIds.add(focusId)

        collectAncestorIdsSimple(focusId, allPersons, relationships, descendantPersonIds, partnerPersonIds)
        collectDescendantIdsSimple(focusId, allPersons, relationships, descendantPersonIds, partnerPersonIds)

        // The couple line applies only in PARENTS mode. In MALE and FEMALE modes the focus
        // person's partners are never added here.
        if (showCoupleDirectLine && directLineMode == DirectLineMode.PARENTS) {
            val partnerIds = relationships.mapNotNull { rel ->
                when {
                    rel.person1Id == focusId -> rel.person2Id
                    rel.person2Id == focusId -> rel.person1Id
                    else -> null
                }
            }.distinct()
            debug.log(2) { "💑 Paar-Linie: ${partnerIds.size} Partner der Fokus-Person" }

            partnerIds.forEach { partnerId ->
                descendantPersonIds.add(partnerId)
                collectAncestorIdsSimple(partnerId, allPersons, relationships, descendantPersonIds, partnerPersonIds)
                collectDescendantIdsSimple(partnerId, allPersons, relationships, descendantPersonIds, partnerPersonIds)
            }
            // Partners who are themselves in the direct line, such as a partner reached through
            // the couple's descendants, count only once, as line members.
            partnerPersonIds.removeAll(descendantPersonIds)
        }

        val siblingIds = mutableSetOf<Int>()
        if (showSiblingsInDirectLine) {
            val genderIds = when (directLineMode) {
                DirectLineMode.MALE -> Gender.MALE
                DirectLineMode.FEMALE -> Gender.FEMALE
                else -> null
            }
            descendantPersonIds.forEach { personId ->
                val person = allPersons.firstOrNull { it.person.id == personId } ?: return@forEach
                addSiblings(person, allPersons, siblingIds, genderIds)
            }
            // Siblings are counted only where they are not already line members or partners, so
            // each id falls into exactly one of the three logged groups.
            siblingIds.removeAll(descendantPersonIds)
            siblingIds.removeAll(partnerPersonIds)
        }

        // This is overwritten on every call, and it is empty when siblings are switched off.
        lastDirectLineSiblingIds = siblingIds
        // A set union, so an id found by more than one path appears once.
        val totalIds = descendantPersonIds + partnerPersonIds + siblingIds
        debug.log(2) { "📊 DirectLine: ${descendantPersonIds.size} Personen, ${partnerPersonIds.size} Partner, ${siblingIds.size} Geschwister = ${totalIds.size} total" }
        return totalIds
    }

    /**
     * Liefert aktuelle Root-Person für gegebenen Creator
     * Berücksichtigt bereits angewendete Filter
     */
    suspend fun getCurrentRootPerson(creatorId: Int): PersonDisplay? {
        try {
            debug.log(2) { "🌱 Ermittle Root-Person für creator_id: $creatorId" }

            // Verwende bereits gefilterte Personen MIT Instanzen falls vorhanden
            val personsWithDisplay = if (allPersonsWithInstances.isNotEmpty()) {
                debug.log(2) { "Verwende bereits geladene Personen MIT Instanzen" }
                allPersonsWithInstances
            } else {
                debug.log(2) { "Lade Personen neu" }
                // This reload is not stored in allPersonsWithInstances, so each call without
                // preset data loads again.
                val fullLoad = dataService.loadTreeData(creatorId)
                getPersonsWithDisplay(fullLoad.persons, fullLoad.relationships)
            }

            if (personsWithDisplay.isEmpty()) {
                debug.warn { "⚠️ Keine Personen gefunden" }
                return null
            }

            // Root-Person bestimmen mit verschiedenen Strategien:

            // 1. Erste Priorität: Creator selbst (id = creatorId)
            personsWithDisplay.find { it.person.id == creatorId }?.let {
                debug.log(2) { "✅ Root-Person gefunden: ID ${it.person.id}" }
                return it
            }

            // 2. Zweite Priorität: Älteste Person ohne Eltern
            val rootCandidates = personsWithDisplay.filter { it.person.parentsRShipId == null }
            // Birth dates are compared as text. A missing date becomes "9999", so undated persons
            // sort behind those whose date text sorts lower.
            rootCandidates.minByOrNull { it.person.birthDate?.toString() ?: "9999" }?.let {
                debug.log(2) { "✅ Älteste Person ohne Eltern als Root: ID ${it.person.id}" }
                return it
            }

            // 3. Fallback: Erste Person
            return personsWithDisplay.firstOrNull()?.also {
                debug.warn { "⚠️ Fallback - erste Person als Root: ID ${it.person.id}" }
            } ?: run {
                debug.error("❌ Keine Root-Person gefunden!")
                null
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, including during loading, is logged and rethrown to the caller.
            debug.error("❌ Fehler bei Root-Person-Ermittlung", e)
            throw e
        }
    }

    /**
     * Lädt alle Personen und konvertiert zu PersonDisplay
     */
    private suspend fun getPersonsWithDisplay(
        persons: List<Person>,
        relationships: List<Relationship>
    ): List<PersonDisplay> {
        val allPersonsWithDisplay = mutableListOf<PersonDisplay>()

        // Persons for whom getPersonDisplay returns null are left out. There is one lookup per
        // person, run one after another.
        persons.forEach { person ->
            dataService.getPersonDisplay(person.id)?.let { personWithDisplay ->
                allPersonsWithDisplay.add(personWithDisplay)
            }
        }

        return allPersonsWithDisplay
    }

    /**
     * Filtert Mitglieder für direkte Linie
     * Berücksichtigt den aktuellen DirectLineMode
     */
    suspend fun getDirectLineMembers(
        currentProfile: PersonDisplay,
        creatorId: Int
    ): List<PersonDisplay> {
        return debug.section("DIRECT_LINE_FILTER") {
            // No loading happens here. If setPersonsWithInstances was never called, the result is
            // empty.
            debug.log(2) { "✅ Pre-Filter bereits angewendet - ${allPersonsWithInstances.size} Personen" }

            // Wenn ein Geschlechts-spezifischer Modus aktiv ist, zuerst irrelevante Vorfahren entfernen
            val startingList = if (isGenderLineMode()) {
                filterIrrelevantAncestorInstances(currentProfile.person.id, allPersonsWithInstances)
            } else {
                allPersonsWithInstances
            }

            debug.log(2) { "📊 Nach Instanz-Filter: ${startingList.size} Personen" }

            // Sortiere und gruppiere beim Zurückgeben
            val sortedList = startingList.sortedWith(
                compareBy<PersonDisplay> { it.level }
                    .thenBy(nullsLast()) { it.birthDate }
                    .thenBy { it.person.id }
            )

            val levelGroups = sortedList.groupBy { it.level }
            levelGroups.forEach { (level, persons) ->
                debug.log(2) { "  Level $level: ${persons.joinToString(", ") {
                    "${it.currentFirstName}(ID:${it.person.id},Inst:${it.instanceNumber})"
                }}" }
            }

            sortedList
        }
    }

    /**
     * Prüft, ob der aktuelle Modus eine geschlechts-spezifische Linie ist
     */
    fun isGenderLineMode(): Boolean {
        return directLineMode == DirectLineMode.MALE || directLineMode == DirectLineMode.FEMALE
    }

    /**
     * Entfernt Instanzen, deren aktive Beziehung keine Kinder in der Liste hat
     * Von der Fokus-Person bleibt mindestens ihre erste Instanz erhalten
     */
    private fun filterIrrelevantAncestorInstances(
        focusId: Int,
        persons: List<PersonDisplay>
    ): List<PersonDisplay> {
        var currentList = persons.toMutableList()
        var changed = true
        var iterations = 0
        val maxIterations = 20

        // Dropping one instance can leave another relationship with no children in the list, so
        // the pass repeats until nothing changes. It is capped at 20 passes, so very deep chains
        // may keep some childless instances.
        while (changed && iterations < maxIterations) {
            iterations++
            changed = false

            // Alle aktuellen Eltern-Relationen sammeln
            val activeParentRelationshipIds = currentList
                .mapNotNull { it.person.parentsRShipId }
                .toSet()

            val nextList = mutableListOf<PersonDisplay>()

            for (person in currentList) {
                val innerRelId = person.activeRelationship?.id

                // Beziehung ohne Kinder in der Liste -> Instanz ist irrelevant
                if (innerRelId == null || activeParentRelationshipIds.contains(innerRelId)) {
                    nextList.add(person)
                    continue
                }

                // Fokus-Person: nur die einzige bzw. erste Instanz bleibt erhalten
                if (person.person.id == focusId) {
                    val focusInstances = currentList.filter { it.person.id == focusId }
                    // The focus person's first childless instance is always kept, so the focus
                    // person never disappears. Any later childless instances of the focus person
                    // are dropped like everyone else's.
                    if (focusInstances.size == 1 || person == focusInstances.first()) {
                        nextList.add(person)
                        continue
                    }
                }

                debug.log(3) { "  ⚠️ Filtere Instanz ohne Kinder: ${person.currentFirstName}(ID:${person.person.id}, Inst:${person.instanceNumber}, Rel:$innerRelId)" }
                changed = true
            }

            // Parent relations are collected again from the reduced list on the next pass. For
            // example, removing a grandparent instance can empty its own parents' relationship on
            // the following pass.
            currentList = nextList
        }

        debug.log(2) { "  Instanz-Filter: $iterations Iterationen, ${persons.size} -> ${currentList.size}" }
        return currentList
    }

    // Hilfsmethode für Geschwister-Logik
    private fun addSiblings(
        person: PersonDisplay,
        all: List<PersonDisplay>,
        target: MutableSet<Int>,
        gCheck: Gender?
    ) {
        val p = person.person
        // A person without a parents relationship has no siblings by this rule.
        val r = p.parentsRShipId ?: return
        val sibs = all.filter { s ->
            s.person.id != p.id && s.person.parentsRShipId == r && (gCheck == null || s.gender == gCheck)
        }
        // The sibling's originalPersonId, when present, is added as well as its own id, so both
        // ids are matched later.
        sibs.forEach { target.add(it.person.id); it.originalPersonId?.let { oid -> target.add(oid) } }
    }

    private fun collectAncestorIdsSimple(
        id: Int, all: List<PersonDisplay>, rels: List<Relationship>,
        descendants: MutableSet<Int>, partners: MutableSet<Int>, visited: MutableSet<Int> = mutableSetOf()
    ) {
        // Visited ids stop the recursion from looping when relationships form a cycle.
        if (id in visited) return
        visited.add(id)
        val p = all.find { it.person.id == id } ?: return
        val relId = p.person.parentsRShipId ?: return
        val r = rels.find { it.id == relId } ?: return
        val p1 = r.person1Id; val p2 = r.person2Id

        when (directLineMode) {
            DirectLineMode.MALE -> {
                // Explizite Suche nach dem Mann
                val father = all.find { ((p1 != null && it.person.id == p1) || (p2 != null && it.person.id == p2)) && it.gender == Gender.MALE }
                if (father != null) {
                    descendants.add(father.person.id)
                    collectAncestorIdsSimple(father.person.id, all, rels, descendants, partners, visited)
                }
            }
            DirectLineMode.FEMALE -> {
                // Explizite Suche nach der Frau
                val mother = all.find { ((p1 != null && it.person.id == p1) || (p2 != null && it.person.id == p2)) && it.gender == Gender.FEMALE }
                if (mother != null) {
                    descendants.add(mother.person.id)
                    collectAncestorIdsSimple(mother.person.id, all, rels, descendants, partners, visited)
                }
            }
            else -> {
                // PARENTS / OFF: Beide Spalten aus der Relation übernehmen
                if (p1 != null) { descendants.add(p1); collectAncestorIdsSimple(p1, all, rels, descendants, partners, visited) }
                if (p2 != null) { descendants.add(p2); collectAncestorIdsSimple(p2, all, rels, descendants, partners, visited) }
            }
        }
    }

    private fun collectDescendantIdsSimple(
        descendantId: Int, all: List<PersonDisplay>, rels: List<Relationship>,
        descendants: MutableSet<Int>, partners: MutableSet<Int>, visited: MutableSet<Int> = mutableSetOf()
    ) {
        if (descendantId in visited) return
        visited.add(descendantId)
        val isLineMode = (directLineMode == DirectLineMode.MALE || directLineMode == DirectLineMode.FEMALE)
        val genderCheck = when(directLineMode) { DirectLineMode.MALE -> Gender.MALE; DirectLineMode.FEMALE -> Gender.FEMALE; else -> null }

        val asParent = rels.filter { it.person1Id == descendantId || it.person2Id == descendantId }
        for (r in asParent) {
            // A relationship's partner is added only when it has children that pass the filter.
            // Childless relationships add no partner.
            val partnerId = if (r.person1Id == descendantId) r.person2Id else r.person1Id

            // WICHTIG: Wir filtern Kinder betreffen, denen die gesuchte Beziehung
            // als 'parentsRShipId' zugewiesen ist.
            val children = all.filter { it.person.parentsRShipId == r.id }
            // In MALE and FEMALE modes only children of that gender are followed, so for example a
            // daughter's line is never walked in MALE mode.
            val targetChildren = if (isLineMode && genderCheck != null) children.filter { it.gender == genderCheck } else children

            if (targetChildren.isNotEmpty()) {
                // Partners are collected only outside the gender modes. In MALE and FEMALE modes
                // partnerPersonIds stays empty.
                if (!isLineMode && partnerId != null) partners.add(partnerId)
                for (c in targetChildren) {
                    descendants.add(c.person.id)
                    collectDescendantIdsSimple(c.person.id, all, rels, descendants, partners, visited)
                }
            }
        }
    }

    /**
     * Lädt ALLE Personen für den Stammbaum MIT Instanz-Informationen
     * WICHTIG: Lädt ALLE Personen, Level-Filter wird im Layout angewendet
     */
    suspend fun getFilteredMembers(
        currentProfile: PersonDisplay,
        creatorId: Int
    ): List<PersonDisplay> {

        // Any mode other than OFF uses only the preset list and never loads from dataService.
        if (directLineMode != DirectLineMode.OFF) {
            return getDirectLineMembers(currentProfile, creatorId)
        }

        return debug.section("FULL_TREE_LOAD") {
            try {
                debug.log(2) { "🌳 Lade ALLE Personen (Level-Filter in Layout)" }

                // WICHTIG: Wenn keine Personen mit Instanzen vorhanden sind, lade neue
                if (allPersonsWithInstances.isEmpty()) {
                    debug.warn { "⚠️ Keine Personen mit Instanzen vorhanden - lade Daten" }

                    val fullLoad = dataService.loadTreeData(creatorId)
                    val personsWithDisplay = getPersonsWithDisplay(fullLoad.persons, fullLoad.relationships)

                    allPersonsWithInstances = personsWithDisplay
                    allRelationships = fullLoad.relationships
                }

                // WICHTIG: KEINE Level-Filterung hier! Das passiert im Layout!

                debug.log(2) { "📋 Alle Personen: ${allPersonsWithInstances.size} (davon ${allPersonsWithInstances.count { isPersonUnconnected(it) }} verwaisst)" }

                allPersonsWithInstances

            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                debug.error("❌ Fehler in getFilteredMembers", e)
                throw e
            }
        }
    }

    fun clearCache() {
        debug.log(2) { "🧹 Cache wird geleert" }
        cachedFilteredMembers = null
        cachedExtendedFilteredMembers = null
    }

    /**
     * Setzt bereits geladene Personen MIT Instanzen (aus Pre-Filter)
     * WICHTIG: Verhindert separate Datenbankabfragen
     */
    fun setPersonsWithInstances(
        persons: List<PersonDisplay>,
        relationships: List<Relationship>
    ) {
        debug.log(2) { "🔄 Setze ${persons.size} Personen MIT Instanzen und ${relationships.size} Beziehungen" }
        allPersonsWithInstances = persons
        allRelationships = relationships

        // Identifiziere und protokolliere unverbundene Personen
        val unconnectedPersons = persons.filter { isPersonUnconnected(it) }
        debug.log(2) { "🔍 Verwaiste Personen gefunden: ${unconnectedPersons.size}" }
        unconnectedPersons.forEach { person ->
            debug.log(2) { "   → ${person.currentFirstName} ${person.currentLastName} (ID:${person.person.id}, Eltern:${person.person.parentsRShipId}, Beziehung:${person.activeRelationship?.id})" }
        }

        // Cache löschen, da neue Daten gesetzt wurden
        clearCache()
    }

    /**
     * Prüft, ob Person unverbunden ist
     */
    private fun isPersonUnconnected(personDisplay: PersonDisplay): Boolean {
        // A person is unconnected only when there is neither a parents relationship nor an active
        // relationship. Having one of them is enough to count as connected.
        val hasParents = personDisplay.person.parentsRShipId != null
        val hasPartnerships = personDisplay.activeRelationship != null
        return !hasParents && !hasPartnerships
    }
}

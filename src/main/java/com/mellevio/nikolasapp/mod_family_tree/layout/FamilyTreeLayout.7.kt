package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger
import com.mellevio.nikolasapp.mod_family_tree.layout.units.LayoutUnit
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.util.SiblingOrderSorter

class FamilyTreeLayout(private val debug: PlatformLogger) {

    /**
     * This value can change, so every height computed later uses the current value.
     */
    private var nodeHeight = 120f  // Höhe eines Knotens (dynamisch anpassbar)

    // ========================================================================
    // GEBURTENREIHENFOLGE IN FAMILIE (für Kindergruppen auf Höhe der Eltern)
    // ========================================================================

    /** Sortiert Einheiten in einer Kindergruppe basierend auf der Gruppe-Eltern-Geburtsreihenfolge.
     *
     * Bestimmt die Geschwister-Reihenfolge basierend auf der Position der Personen
     * in der Familie der Gruppe-Eltern (z.B. wer ist das 3. Kind).
     */
    private fun sortGroupByDominantChild(
        layoutUnits: List<LayoutUnit>,
        level0Persons: List<PersonDisplay>,
        groupParentRShipId: Int?
    ): List<LayoutUnit> {
        /**
         * Helper-Klasse mit allen Sortier-Kriterien einer Einheit.
         */
        data class UnitSortInfo(
            val unit: LayoutUnit,
            val orderPos: Int,
            val isPartnerOfGroupChild: Boolean,
            val sortKey: String?,
            val minInstanceNumber: Int
        )

        val level0 = ArrayList<PersonDisplay>()
        for (unit in layoutUnits) level0.addAll(unit.allPersons)

        // Alle Personen mit parentsRShipId
        val personsWithFamily = ArrayList<PersonDisplay>()
        for (p in level0) {
            if (p.effectiveParentsRShipId != null) personsWithFamily.add(p)
        }

        // ========================================================================
        // SCHRITT 1: Geschwister in der Familie der Gruppe-Eltern ermitteln
        // ========================================================================
        debug.log(1) { "\ud83d\udd32 GROUP-DOMINANT: familyId=$groupParentRShipId (group parent family)" }

        val groupParentSiblings = ArrayList<PersonDisplay>()
        for (p in personsWithFamily) {
            // If groupParentRShipId is null, nothing matches, because personsWithFamily holds only
            // non-null ids. Every unit then gets Int.MAX_VALUE and the order falls back to sortKey
            // and minInstanceNumber.
            if (p.effectiveParentsRShipId == groupParentRShipId) groupParentSiblings.add(p)
        }

        // Nach Geschwisterreihenfolge sortieren
        val sortedGroupParentSiblings =
            groupParentSiblings.sortedWith(SiblingOrderSorter.getDisplayComparator().thenBy { it.id })

        // Position in der Geschwisterreihenfolge bestimmen (0=Erstgeboren, 1=Zweitgeboren, ...)
        val groupParentBirthOrder = LinkedHashMap<Int, Int>()
        // Positions run from 0 to n-1 in display order. Ties in the sibling comparator are broken
        // by id, so the positions are stable across runs.
        var pos = 0
        for (p in sortedGroupParentSiblings) {
            groupParentBirthOrder[p.id] = pos++
        }

        debug.log(1) {
            "\ud83d\udd32 GROUP-DOMINANT birth order: " +
                sortedGroupParentSiblings.joinToString(", ") { "${it.currentFirstName}(idx=${groupParentBirthOrder[it.id]})" }
        }

        // ========================================================================
        // SCHRITT 2: Einheiten den Geschwistern zuordnen
        // ========================================================================
        val withOrderPos = ArrayList<UnitSortInfo>(layoutUnits.size)
        for (unit in layoutUnits) {
            val unitPersons = unit.allPersons

            // Kleinste instanceNumber der Einheit (letztes Sortierkriterium)
            val minDobOrder = unitPersons.minOfOrNull { p -> p.instanceNumber } ?: Int.MAX_VALUE

            // Priorität 1: Einheiten die Gruppe-Kind sind
            var directChildOfGroup: PersonDisplay? = null
            for (p in unitPersons) {
                // The first person found in the group's birth order decides the unit's position.
                // Later members are ignored.
                if (groupParentBirthOrder.containsKey(p.id)) { directChildOfGroup = p; break }
            }

            if (directChildOfGroup == null) {
                // Priorität 2: Einheiten mit gemeinsamer Beziehung zu einem Gruppe-Kind
                // Diese werden NEBEN dem Gruppe-Kind positioniert, mit dem sie verheiratet sind
                var partnerNeighbor: PersonDisplay? = null
                for (p in unitPersons) {
                    val relId = p.activeRelationship?.id
                    if (relId != null) {
                        // Each person's active relationship is checked against the group's
                        // children in level0Persons. The first match wins, so a unit with several
                        // people sides with the earliest member who is married to a group child.
                        partnerNeighbor = level0Persons.firstOrNull { other ->
                            groupParentBirthOrder.containsKey(other.id) && other.activeRelationship?.id == relId
                        }
                    }
                    if (partnerNeighbor != null) break
                }

                if (partnerNeighbor != null) {
                    // Einheit übernimmt die Position des Gruppe-Kindes, neben dem sie steht
                    withOrderPos.add(
                        UnitSortInfo(unit, groupParentBirthOrder[partnerNeighbor.id] ?: Int.MAX_VALUE, true, null, minDobOrder)
                    )
                } else {
                    // Priorität 3: übrige Einheiten ans Ende, untereinander nach sortKey
                    withOrderPos.add(UnitSortInfo(unit, Int.MAX_VALUE, false, unit.sortKey, minDobOrder))
                }
            } else {
                // Einheit hat Gruppe-Kind: Position aus groupParentBirthOrder
                withOrderPos.add(
                    UnitSortInfo(unit, groupParentBirthOrder[directChildOfGroup.id] ?: Int.MAX_VALUE, false, null, minDobOrder)
                )
            }
        }

        // Sortieren:
        // 1. Nach Position des Gruppe-Kindes
        // 2. Partner nach dem Gruppe-Kind
        // 3. Nach sortKey (fehlende zuletzt)
        // 4. Nach kleinster instanceNumber
        val sortedInfos = withOrderPos.sortedWith(
            compareBy<UnitSortInfo> { it.orderPos }
                .thenBy { it.isPartnerOfGroupChild }
                .thenBy(nullsLast<String>()) { it.sortKey }
                .thenBy { it.minInstanceNumber }
        )

        val result = ArrayList<LayoutUnit>(sortedInfos.size)
        for (swo in sortedInfos) result.add(swo.unit)
        return result
    }

    /**
     * Sortiert Parent-Units nach der Reihenfolge ihrer Kinder auf Level 1.
     *
     * Wenn eine Einheit ein Kind hat, das weiter links steht,
     * muss diese Einheit weiter links stehen.
     */
    private fun sortParentUnitsByChildrenOrder(
        parentUnits: List<RelationshipUnit>,
        allPersons: List<PersonDisplay>
    ): List<RelationshipUnit> {
        debug.log(4) { "    sortParentUnitsByChildrenOrder: ${parentUnits.size} Units" }

        /**
         * Helper-Klasse für Familieneinträge.
         */
        data class FamilyEntry(
            val familyId: Int, val childIndex: Int,
            val isLeftPartner: Boolean
        )

        // Personen auf Level 1
        val level1 = ArrayList<PersonDisplay>()
        // Only level-1 persons decide the order of the parent units. Other levels are ignored
        // here.
        for (p in allPersons) if (p.level == 1) level1.add(p)

        // Kinder auf Level 1 zu Einheiten gruppieren
        val level1Units = createRelationshipUnits(level1)

        debug.log(1) { "\ud83d\udd0d KINDER-UNITS (nach Geburtsdatum sortiert):" }
        for ((index, unit) in level1Units.withIndex()) {
            debug.log(1) { "\ud83d\udd0d   [$index] ${unit.debugString()}" }
        }

        // Erstelle Liste: (familyId, childIndex, isLeftPartner)
        // Bei Paaren zählen die Herkunftsfamilien beider Partner
        val familyEntries = ArrayList<FamilyEntry>()

        for ((unitIndex, unit) in level1Units.withIndex()) {
            // The female partner is placed on the left. If the first person is UNSPECIFIED and the
            // second is MALE, the first stays left. Every other combination swaps the pair, so a
            // male listed first moves to the right.
            if (unit.isPair && unit.persons.size == 2) {
                // Paar: Bestimme wer Partner 1 (links) und wer Partner 2 (rechts) ist
                val (p1, p2) = if (unit.persons[0].gender == Gender.FEMALE ||
                    (unit.persons[0].gender == Gender.UNSPECIFIED && unit.persons[1].gender == Gender.MALE)) {
                    Pair(unit.persons[0], unit.persons[1])
                } else {
                    Pair(unit.persons[1], unit.persons[0])
                }

                debug.log(1) {
                    "\ud83d\udd0d PAIR [$unitIndex]: LEFT=${p1.currentFirstName}(parentsRShipId=${p1.effectiveParentsRShipId}), " +
                        "RIGHT=${p2.currentFirstName}(parentsRShipId=${p2.effectiveParentsRShipId})"
                }

                // Partner 1 mit seiner Eltern-Ehe
                p1.effectiveParentsRShipId?.let { parentsRShipId ->
                    familyEntries.add(FamilyEntry(parentsRShipId, unitIndex, true))
                }
                // Partner 2 mit seiner Eltern-Ehe
                p2.effectiveParentsRShipId?.let { parentsRShipId ->
                    familyEntries.add(FamilyEntry(parentsRShipId, unitIndex, false))
                }
            } else {
                // Einzelperson: Verwende die erste Person
                val person = unit.persons.firstOrNull()
                debug.log(1) {
                    "\ud83d\udd0d SINGLE [$unitIndex]: ${person?.currentFirstName}(parentsRShipId=${person?.person?.parentsRShipId})"
                }

                // parentsRShipId der Person aus der person-Eigenschaft verwenden
                person?.person?.parentsRShipId?.let { parentsRShipId ->
                    familyEntries.add(FamilyEntry(parentsRShipId, unitIndex, true))
                }
            }
        }

        // Sortiere nach Kind-Index, linker Partner zuerst
        val sortedEntries = familyEntries.sortedWith(
            compareBy<FamilyEntry> { it.childIndex }.thenBy { !it.isLeftPartner }
        )

        debug.log(1) { "\ud83d\udd0d FAMILY-ENTRIES (sorted):" }
        sortedEntries.forEachIndexed { index, entry ->
            debug.log(1) {
                "\ud83d\udd0d   [$index] familyId=${entry.familyId}, childIndex=${entry.childIndex}, isLeft=${entry.isLeftPartner}"
            }
        }

        // Jede Familie erhält die Position ihres ersten Eintrags
        val familyToUniqueOrder = LinkedHashMap<Int, Int>()
        var entryIndex = 0
        // entryIndex counts every entry, including repeated families, so the positions have gaps.
        // Only their relative order matters. For example, entries A, B, A, C give A=0, B=1, C=3.
        for (entry in sortedEntries) {
            if (!familyToUniqueOrder.containsKey(entry.familyId)) {
                familyToUniqueOrder[entry.familyId] = entryIndex
            }
            entryIndex++
        }

        debug.log(1) {
            "\ud83d\udd0d FAMILY-ORDER Map: " +
                familyToUniqueOrder.entries.sortedBy { it.value }
                    .joinToString(", ") { "familyId=${it.key}->pos=${it.value}" }
        }

        debug.log(1) { "\ud83d\udd0d PARENT-UNITS before sorting:" }
        for ((i, u) in parentUnits.withIndex()) {
            debug.log(1) {
                "\ud83d\udd0d   [$i] ${u.debugString()}, parentsRShipId=${u.parentsRShipId}, " +
                    "orderPos=${u.parentsRShipId?.let { familyToUniqueOrder[it] }}"
            }
        }

        // Einheiten ohne bekannte Familienposition kommen zuletzt
        val sorted = parentUnits.sortedWith(
            compareBy<RelationshipUnit, Int?>(nullsLast()) { unit -> unit.parentsRShipId?.let { familyToUniqueOrder[it] } }
        )

        debug.log(1) {
            "\ud83d\udd0d PARENT-UNITS after sorting (FINAL for Level 0):"
        }

        for ((si, u) in sorted.withIndex()) {
            debug.log(1) { "\ud83d\udd0d   [$si] ${u.debugString()}" }
        }

        return sorted
    }

    /**
     * Sortiert Personen nach Ebene und dann nach Geschwisterreihenfolge.
     */
    private fun sortPersons(persons: List<PersonDisplay>): List<PersonDisplay> {
        // Persons are ordered by level first. Within a level the sibling display comparator
        // decides, and because sortedWith is stable, ties keep their input order.
        return persons.sortedWith(
            compareBy<PersonDisplay> { it.level }.then(SiblingOrderSorter.getDisplayComparator())
        )
    }

    private fun <T> Pair<T, T>.toList(): List<T> = listOf(first, second)

    /**
     * Gesamthöhe des Baums für die Ebenen 0 bis einschließlich [level], inklusive der Abstände dazwischen.
     */
    private fun totalTreeHeightFor(level: Int): Float {
        // Each level up to and including the given one adds one node height, and each gap between
        // two levels is added once. For example, level 2 with nodeHeight 120 gives 360 + gapFor(0)
        // + gapFor(1), and level 0 gives 120 with no gap.
        var height = (level + 1) * nodeHeight
        for (i in 0 until level) {
            height += gapFor(i)
        }
        return height
    }
}

package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

/**
 * Pure tree-layout engine.
 * Computes levels (generations) and positions (columns) for person nodes.
 */
class FamilyTreeLayout {

    private val debug = PlatformLogger
    private var focusPersonId: Int? = null
    private var maxAncestorLevels: Int = 3
    private var maxDescendantLevels: Int = 3
    /**
     * This is the amount subtracted from all levels by the last level filter, or 0 when none was
     * subtracted.
     */
    private var levelNormalizationOffset: Int = 0

    /**
     * If focusPersonId is set, filter persons to only include those within the configured level range.
     * Pass-through if no focus person or person not found.
     */
    private fun applyLevelFilter(persons: List<PersonDisplay>): List<PersonDisplay> {
        // Reset offset for fresh layout calculation
        levelNormalizationOffset = 0

        // With no focus set, the list passes through unchanged and the offset stays 0.
        val focusId = focusPersonId ?: return persons

        val focusPerson = persons.find { it.person.id == focusId }
        if (focusPerson == null) {
            debug.warn { "Fokus-Person $focusId nicht gefunden, kein Level-Filter" }
            return persons
        }

        val focusLevel = focusPerson.level
        val minLevel = focusLevel - maxAncestorLevels
        val maxLevel = focusLevel + maxDescendantLevels

        debug.log(2) { "Level-Filter: Fokus-Level=$focusLevel, Bereich=$minLevel..$maxLevel" }

        // Phase 1: Filter by level range
        // Orphan persons (no parent, no relationship) are always kept
        val filteredByRange = persons.filter {
            // An orphan has neither parents nor a partner relationship. It is kept whatever its
            // level, so it never falls out of the focus window.
            val isOrphan = it.effectiveParentsRShipId == null && it.activeRelationship == null
            isOrphan || (it.level in minLevel..maxLevel)
        }

        // Phase 2: Find the deepest level among the non-orphan persons
        val reLeveled = filteredByRange.toMutableList()
        val maxFilteredLevel = reLeveled.filter {
            // If no non-orphan remains, the deepest level is 0.
            it.effectiveParentsRShipId != null || it.activeRelationship != null
        }.maxOfOrNull { it.level } ?: 0

        // Assign orphan persons to one level below the deepest non-orphan level
        for (person in reLeveled) {
            val isOrphan = person.effectiveParentsRShipId == null && person.activeRelationship == null
            if (isOrphan) {
                // This changes the caller's objects, because filter keeps the same instances.
                // Orphans move to one level below the deepest kept non-orphan. If every kept
                // person is an orphan, they all land on level 1.
                person.level = maxFilteredLevel + 1
            }
        }

        debug.log(2) { "Level-Filter: ${persons.size} -> ${reLeveled.size} Personen (orphans always kept)" }

        // Phase 3: Normalize levels so earliest within-range level becomes 0
        if (minLevel > 0) {
            // Orphans count here too, since their new level was set above.
            val filteredMinLevel = reLeveled.minOfOrNull { it.level } ?: 0
            if (filteredMinLevel > 0) {
                for (person in reLeveled) {
                    person.level = person.level - filteredMinLevel
                }
                levelNormalizationOffset = filteredMinLevel
                debug.log(3) { "Level normalisiert um -$filteredMinLevel (offset=$levelNormalizationOffset)" }
            }
        }

        return reLeveled
    }

    private fun applyOrderingConstraints(
        families: List<FamilyOrderConstraint>,
        persons: List<PersonDisplay>
    ) {
        // Familien nach ID sortieren
        val sortedFamilies = families.sortedBy { it.familyId }

        // Validiere Hierarchie: Eltern-Familien sollten vor Kinder-Familien kommen
        val orderedFamilies = mutableListOf<FamilyOrderConstraint>()
        // This set keeps a family that was already added as a dependency from being added again.
        val processed = mutableSetOf<Int>()

        for (family in sortedFamilies) {
            if (family.familyId in processed) continue

            // Füge Familie hinzu, verarbeite alle abhängigen Kinder-Familien
            addFamilyWithDependencies(family, sortedFamilies, orderedFamilies, processed)
        }

        // Prüfe ob Reihenfolge geändert wurde
        if (hasOrderChanged(sortedFamilies, orderedFamilies)) {
            debug.log(4) { "    Reihenfolge hat sich geaendert, verschiebe Familien" }
            repositionFamilies(orderedFamilies, persons)
        }
    }

    /**
     * Basis-Level-Zuweisung:
     * Personen ohne Eltern auf Level 0, Kinder jeweils mindestens ein Level unter ihren Eltern
     * (höchstens 20 Durchläufe).
     */
    private fun assignBasicLevels(persons: List<PersonDisplay>) {
        debug.log(2) { "=== START assignBasicLevels ===" }
        debug.log(3) { "  Gesamt-Personen: ${persons.size}" }
        debug.log(2) { "  ALLE Personen im Detail:" }
        persons.forEach { person ->
            debug.log(2) { "    ${person.currentFirstName}(ID:${person.person.id}, Inst:${person.instanceNumber}): parentsRShipId=${person.effectiveParentsRShipId}, activeRelationship.id=${person.activeRelationship?.id}" }
        }

        // Finde Root-Personen (ohne Eltern)
        val rootPersons = persons.filter { it.effectiveParentsRShipId == null }
        debug.log(3) { "  Root-Personen (${rootPersons.size}): ${rootPersons.joinToString { it.currentFirstName + "(Inst:" + it.instanceNumber + ")" }}" }
        rootPersons.forEach { it.level = 0 }

        // Cascade through parent-child relationships
        var iterations = 0
        val maxIterations = 20
        var changed = true

        // The cap ends the cascade even if levels are still changing, for example on a remaining
        // cycle. Levels then stay as the last pass left them.
        while (changed && iterations < maxIterations) {
            changed = false
            iterations++
            debug.log(3) { "  --- Iteration $iterations ---" }

            persons.forEach { parent ->
                val relationship = parent.activeRelationship ?: return@forEach
                debug.log(4) { "    Pruefe Parent: ${parent.currentFirstName}(Level:${parent.level}, activeRelationship=${relationship.id})" }

                val children = persons.filter {
                    it.effectiveParentsRShipId == relationship.id
                }

                if (children.isEmpty()) return@forEach

                debug.log(4) { "      Gefundene Kinder fuer Beziehung ${relationship.id}: ${children.size} (${children.joinToString { it.currentFirstName + "(L:" + it.level + ")" }})" }

                children.forEach { child ->
                    val newLevel = parent.level + 1
                    // Levels only ever rise. A child reachable from several parents ends one below
                    // the deepest of them.
                    if (child.level < newLevel) {
                        debug.log(3) { "      \u00e2\u0153\u201c Kind ${child.currentFirstName}(Inst:${child.instanceNumber}) \u00e2\u2020\u2019 Level $newLevel (von Parent ${parent.currentFirstName}, Parent-Level:${parent.level})" }
                        child.level = newLevel
                        changed = true
                    } else {
                        debug.log(5) { "      - Kind ${child.currentFirstName} bereits auf Level ${child.level} (required: $newLevel)" }
                    }
                }
            }

            if (!changed) {
                debug.log(3) { "  Keine Aenderungen in Iteration $iterations - ENDE" }
            }
        }

        // WARNUNG: Prüfe ob Personen mit Eltern noch auf Level 0 sind
        val stillLevel0 = persons.filter { it.level == 0 && it.effectiveParentsRShipId != null }
        if (stillLevel0.isNotEmpty()) {
            debug.log(2) { "!!! WARNUNG: ${stillLevel0.size} Personen auf Level 0 haben parentsRShipId:" }
            stillLevel0.forEach { person ->
                debug.log(2) { "    ${person.currentFirstName}(ID:${person.person.id}, Inst:${person.instanceNumber}): parentsRShipId=${person.effectiveParentsRShipId}" }

                // Prüfe ob Eltern gefunden wurden
                val parents = persons.filter { it.activeRelationship?.id == person.effectiveParentsRShipId }
                if (parents.isEmpty()) {
                    debug.log(2) { "      -> KEINE Eltern mit activeRelationship.id=${person.effectiveParentsRShipId} gefunden!" }
                    debug.log(2) { "      -> Moegliche Ursache: activeRelationship zeigt auf andere Beziehung oder Person hat keine Beziehung" }
                } else {
                    debug.log(2) { "      -> Eltern gefunden: ${parents.joinToString { it.currentFirstName + "(L:" + it.level + ")" }}" }
                }
            }
        }

        debug.log(2) { "=== ENDE assignBasicLevels - Level-Verteilung: ===" }
        persons.groupBy { it.level }.toSortedMap().forEach { (level, levelPersons) ->
            debug.log(2) { "  Level $level (${levelPersons.size}): ${levelPersons.joinToString { it.currentFirstName + "(ID:" + it.person.id + ",Inst:" + it.instanceNumber + ",pRShip:" + it.effectiveParentsRShipId + ")" }}" }
        }
    }

    /**
     * Level-Zuweisung in einem Schritt:
     * 1. Zyklen aufbrechen und Basis-Level zuweisen
     * 2. Partner + deren Eltern angleichen, bei Level-Eskalation zurückrollen
     * 3. Level normalisieren und auf leere Level prüfen
     */
    private fun assignLevelsWithParentAdjustment(persons: List<PersonDisplay>) {
        debug.log(3) { "Level-Zuweisung mit Eltern-Anpassung startet" }

        // Cycle detection: break circular references before level assignment
        val brokenOrphanIds = detectAndBreakCycles(persons)
        if (brokenOrphanIds.isNotEmpty()) {
            debug.warn { "Cycle detection broke ${brokenOrphanIds.size} circular reference(s). Affected person IDs: $brokenOrphanIds. These persons will appear as root-level entries." }
        }

        // Reset levels
        persons.forEach { it.level = -1 }

        // Basis Zuweisung
        assignBasicLevels(persons)

        // Speichere Original-Level für Fallback
        val originalLevels = persons.associate { it.id to it.level }

        // Partner und deren Eltern angleichen
        adjustPartnersAndTheirParents(persons, originalLevels)

        // Sanity check: level inflation
        val maxLevel = persons.maxOfOrNull { it.level } ?: 0
        // Levels above min(size, 50) mean runaway adjustment. For example, with 12 persons a
        // maxLevel of 13 restores the snapshot taken before partner adjustment.
        val sanityLimit = minOf(persons.size, 50)
        if (maxLevel > sanityLimit) {
            debug.warn { "LEVEL ESCALATION DETECTED: maxLevel=$maxLevel exceeds sanityLimit=$sanityLimit (persons=${persons.size}). Rolling back to pre-adjustment levels." }
            persons.forEach { person ->
                originalLevels[person.id]?.let { person.level = it }
            }
        }

        // Normalize levels
        normalizeLevels(persons)

        // Gap detection - purely diagnostic
        val finalMaxLevel = persons.maxOfOrNull { it.level } ?: 0
        val levelCounts = persons.groupBy { it.level }
        // This assumes levels are contiguous from 0 to the max. For example, with max 9 and 4
        // distinct levels, 6 are empty, which warns when there are fewer than 12 persons.
        val expectedLevels = finalMaxLevel + 1
        val actualLevels = levelCounts.size
        val emptyLevels = expectedLevels - actualLevels
        if (emptyLevels > persons.size / 2) {
            debug.warn { "Suspicious layout: $emptyLevels empty levels out of $expectedLevels total (${persons.size} persons in $actualLevels levels). Possible data inconsistency." }
        }
    }
}

/*
 * Computes generation levels and screen coordinates for family-tree nodes, writing them into each
 * PersonDisplay's level, x and y. calculateLayout copies the input, measures node size through
 * nodeRenderer, splits off persons with neither parents nor an active relationship, and assigns
 * levels to the rest. It can then cut a level window around a focus person. Each level is placed
 * as an orphan row, as relationship units, or, for the two deepest connected levels, as family
 * blocks; family reordering, centering and overlap removal follow. Settings live in mutable
 * fields, and the updateParameters overload that takes a NodeGeometry must run before
 * calculateLayout.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger
import com.mellevio.nikolasapp.mod_core.platform.platformLogger
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeGeometry
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlock
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlockBuilder
import com.mellevio.nikolasapp.mod_family_tree.layout.units.LayoutUnit
import com.mellevio.nikolasapp.mod_family_tree.layout.units.PairUnit
import com.mellevio.nikolasapp.mod_family_tree.layout.units.SingleUnit
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.util.SiblingOrderSorter
import kotlinx.datetime.LocalDate
import kotlin.math.abs

/**
 * Pure tree-layout engine.
 * Computes levels (generations) and positions (columns) for person nodes.
 */
/**
 * Layout-Klasse mit Ordnungserhaltung der Familien
 */
@Suppress("SpellCheckingInspection")
class FamilyTreeLayout {

    /**
     * Box width used in every horizontal width and edge calculation. configure and both
     * updateParameters overloads set it, and calculateLayout then overwrites it with the measured
     * size of the first person before any positioning.
     */
    private var nodeWidth = 0f
    /**
     * Box height, added to the level gaps in levelY and totalTreeHeightFor. calculateLayout also
     * replaces it with the measured height.
     */
    private var nodeHeight = 0f
    /**
     * Default vertical gap below a level. gapFor returns it whenever levelGaps has no entry for
     * that level. configure sets it to 200 times levelGapScale.
     */
    private var levelHeight = 0f
    // Optional feiner modulierbare Level-Abstände
    private var levelGaps: FloatArray? = null
    /**
     * Rebuilt at the start of every calculateLayout with the current sizes and spacings, so it
     * never carries values from an earlier run. Only positionLastTwoLevelsAsBlocks reads it.
     */
    private lateinit var familyBlockBuilder: FamilyBlockBuilder

    private val debug: PlatformLogger = platformLogger(FamilyTreeLayout::class)

    /**
     * When true and both connected and unconnected persons exist, calculateLayout puts all
     * unconnected persons on one extra level below the connected ones.
     * calculateRelationshipBasedPositions then lays that level out as a plain centered row. It is
     * set through setUniformLevelSpacing.
     */
    private var separateOrphanLevel: Boolean = false // Option für einheitlichen Abstand

    /**
     * Level range of the connected persons, recorded by calculateLayout before the focus filter
     * runs, so it uses the unfiltered numbering. configure resets it to 0.
     */
    private var calculatedLevelMin: Int = 0
    private var calculatedLevelMax: Int = 0
    /**
     * Level of the focus person right after level assignment. It is null when no focus is set or
     * the focus person is not in the list.
     */
    private var focusLevelGlobal: Int? = null

    /**
     * Must be assigned through the updateParameters overload that takes a NodeGeometry before
     * calculateLayout runs. Otherwise the measure call throws, calculateLayout catches the
     * exception and returns an empty list.
     */
    private lateinit var nodeRenderer: NodeGeometry
    /**
     * Gap between families and between unrelated neighbouring units, returned by getFamilySpacing.
     */
    private var normalSpacing: Float = 0f

    /**
     * Gap between the partners of a pair and between plain siblings, returned by getPartnerSpacing
     * and getSiblingSpacing.
     */
    private var coupleSpacing: Float = 0f

    /**
     * Person id around which applyLevelFilter cuts the level window. Null disables the filter.
     */
    private var focusPersonId: Int? = null
    /**
     * Size of the window kept by applyLevelFilter: this many levels above the focus level and, in
     * the next field, this many below it.
     */
    private var maxAncestorLevels: Int = 3
    private var maxDescendantLevels: Int = 3
    /**
     * Amount that applyLevelFilter subtracted from every level so the window starts at 0. Adding
     * it to a displayed level gives the level number before the shift. It is reset to 0 at the
     * start of each filter run and stays 0 when no shift happens.
     */
    var levelNormalizationOffset: Int = 0
        private set

    /**
     * If focusPersonId is set, filter persons to only include those within the configured level range.
     * Pass-through if no focus person or person not found.
     */
    private fun applyLevelFilter(persons: List<PersonDisplay>): List<PersonDisplay> {
        // Reset offset for fresh layout calculation
        levelNormalizationOffset = 0

        // Without a focus id the input list comes back unchanged and levelNormalizationOffset
        // stays 0.
        val focusId = focusPersonId ?: return persons

        // Matches on the underlying person id. When a person appears as several instances, the
        // first one in list order supplies the focus level.
        val focusPerson = persons.find { it.person.id == focusId }
        if (focusPerson == null) {
            debug.warn { "Fokus-Person $focusId nicht gefunden, kein Level-Filter" }
            return persons
        }

        val focusLevel = focusPerson.level
        // Example: a focus on level 4 with 3 ancestor and 2 descendant levels keeps levels 1 to 6.
        // A negative lower bound simply means nothing above the focus is cut.
        val minLevel = focusLevel - maxAncestorLevels
        val maxLevel = focusLevel + maxDescendantLevels

        debug.log(2) { "Level-Filter: Fokus-Level=$focusLevel, Bereich=$minLevel..$maxLevel" }

        // Phase 1: Filter by level range
        // Orphan persons (no parent, no relationship) are always kept
        val filteredByRange = persons.filter {
            // Same orphan test as identifyOrphans. Orphans survive the range cut whatever their
            // level.
            val isOrphan = it.effectiveParentsRShipId == null && it.activeRelationship == null
            isOrphan || (it.level in minLevel..maxLevel)
        }

        // Phase 2: Find the deepest level among the non-orphan persons
        val reLeveled = filteredByRange.toMutableList()
        // Deepest level among the kept connected persons. It is 0 when only orphans remain, which
        // puts the orphans on level 1.
        val maxFilteredLevel = reLeveled.filter {
            it.effectiveParentsRShipId != null || it.activeRelationship != null
        }.maxOfOrNull { it.level } ?: 0

        // Assign orphan persons to one level below the deepest non-orphan level
        for (person in reLeveled) {
            val isOrphan = person.effectiveParentsRShipId == null && person.activeRelationship == null
            if (isOrphan) {
                // This overwrites whatever level calculateLayout gave the orphans (0 or the
                // separate orphan level), so after filtering they sit one level below the deepest
                // connected person. Example: a deepest connected level of 5 puts every orphan on
                // level 6.
                person.level = maxFilteredLevel + 1
            }
        }

        debug.log(2) { "Level-Filter: ${persons.size} -> ${reLeveled.size} Personen (orphans always kept)" }

        // Phase 3: Normalize levels so earliest within-range level becomes 0
        if (minLevel > 0) {
            // The shift happens only when the window starts below the top, that is when minLevel
            // is above 0. Example: window 2 to 6 with smallest kept level 2 moves every level, the
            // orphan level included, down by 2 and stores 2 as the offset.
            val filteredMinLevel = reLeveled.minOfOrNull { it.level } ?: 0
            if (filteredMinLevel > 0) {
                for (person in reLeveled) {
                    person.level = person.level - filteredMinLevel
                }
                levelNormalizationOffset = filteredMinLevel
                debug.log(3) { "Level normalisiert um -$filteredMinLevel (offset=$levelNormalizationOffset)" }
            }
        }

        // The returned list holds the same PersonDisplay objects as the input; their levels were
        // changed in place.
        return reLeveled
    }

    /**
     * Reorders the families of one level so that each family lands to the right of the families in
     * its shouldBeRightOf set, starting from their current left-to-right order. If the resulting
     * sequence differs, repositionFamilies hands out the existing left x positions in the new
     * order. Example: current order 9, 7, where 9 must be right of 7, yields 7, 9.
     */
    private fun applyOrderingConstraints(
        families: List<FamilyOrderConstraint>,
        persons: List<PersonDisplay>
    ) {
        // Familien nach aktueller X-Position sortieren
        val sortedFamilies = families.sortedBy { it.currentX }

        // Validiere Hierarchie: Eltern-Familien sollten vor Kinder-Familien kommen
        val orderedFamilies = mutableListOf<FamilyOrderConstraint>()
        // Shared with addFamilyWithDependencies. It holds the family ids already placed, so no
        // family is added twice and mutual constraints cannot recurse forever.
        val processed = mutableSetOf<Int>()

        for (family in sortedFamilies) {
            // A family already pulled in as a dependency of an earlier one is not added again at
            // its own sorted position.
            if (family.familyId in processed) continue

            // Füge Familie hinzu, verarbeite alle abhängigen Kinder-Familien
            addFamilyWithDependencies(family, sortedFamilies, orderedFamilies, processed)
        }

        // Prüfe ob Reihenfolge geändert wurde
        if (hasOrderChanged(sortedFamilies, orderedFamilies)) {
            debug.log(4) { "    Reihenfolge hat sich geaendert, verschiebe Familien" }
            // Only persons whose active relationship is one of these families move; their children
            // are not moved here.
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
        // Everyone else keeps the -1 set by the caller until the cascade reaches them.
        rootPersons.forEach { it.level = 0 }

        // Cascade through parent-child relationships
        var iterations = 0
        val maxIterations = 20
        var changed = true

        // Repeats until a pass changes nothing, with a cap of 20 passes, and levels only ever
        // increase. A pass can carry a change down several generations when parents appear before
        // their children in the list; otherwise it carries one generation per pass. Very deep
        // chains listed bottom-up can therefore still be unfinished when the cap is reached.
        while (changed && iterations < maxIterations) {
            changed = false
            iterations++
            debug.log(3) { "  --- Iteration $iterations ---" }

            // Every person with an active relationship acts as a parent candidate, so each couple
            // is visited once per partner. The child ends below the deeper of the two partners.
            persons.forEach { parent ->
                val relationship = parent.activeRelationship ?: return@forEach
                debug.log(4) { "    Pruefe Parent: ${parent.currentFirstName}(Level:${parent.level}, activeRelationship=${relationship.id})" }

                // Children are found by comparing their parents' relationship id with this
                // parent's active relationship id. This scan over all persons runs for every
                // parent in every pass.
                val children = persons.filter {
                    it.effectiveParentsRShipId == relationship.id
                }

                if (children.isEmpty()) return@forEach

                debug.log(4) { "      Gefundene Kinder fuer Beziehung ${relationship.id}: ${children.size} (${children.joinToString { it.currentFirstName + "(L:" + it.level + ")" }})" }

                children.forEach { child ->
                    val newLevel = parent.level + 1
                    // Example: a parent on level 2 and a child still on -1 give the child level 3;
                    // a child already on level 4 stays on 4.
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
        // Diagnostic only. A child whose parents were never reached from a root is lifted from -1
        // to 0 by a parent still at -1. That is the case reported here, together with whether any
        // parent exists at all.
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
        // Log output only. toSortedMap lists the levels in ascending order.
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
        // The steps run in a fixed order. First, loops in the parent chain are detected and their
        // persons marked with cycleBreak. Then every level is reset to -1, meaning not yet
        // reached, and the base cascade runs. A snapshot of those levels is taken by PersonDisplay
        // id before partners and their parents are aligned. Finally the levels are normalized so
        // the smallest one is 0.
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
        // The limit is the person count, capped at 50. Example: 12 persons ending with a maximum
        // level of 15 exceed the limit of 12, so every level is restored from the snapshot; with
        // 80 persons the limit is 50.
        val sanityLimit = minOf(persons.size, 50)
        if (maxLevel > sanityLimit) {
            debug.warn { "LEVEL ESCALATION DETECTED: maxLevel=$maxLevel exceeds sanityLimit=$sanityLimit (persons=${persons.size}). Rolling back to pre-adjustment levels." }
            // The rollback uses the same PersonDisplay id key as the snapshot.
            persons.forEach { person ->
                originalLevels[person.id]?.let { person.level = it }
            }
        }

        // Normalize levels
        normalizeLevels(persons)

        // Gap detection - purely diagnostic
        val finalMaxLevel = persons.maxOfOrNull { it.level } ?: 0
        // Example: levels 0, 1 and 5 in use give 6 expected and 3 actual levels, so 3 are empty.
        // The warning fires only when that count exceeds half the person count; no level is
        // changed.
        val levelCounts = persons.groupBy { it.level }
        val expectedLevels = finalMaxLevel + 1
        val actualLevels = levelCounts.size
        val emptyLevels = expectedLevels - actualLevels
        if (emptyLevels > persons.size / 2) {
            debug.warn { "Suspicious layout: $emptyLevels empty levels out of $expectedLevels total (${persons.size} persons in $actualLevels levels). Possible data inconsistency." }
        }
    }

// This part of the class holds the level-placement and width helpers of the family tree layout.
// It uses these members, which are declared in other parts of the class:
//   private val familySpacing: Float
//   private val partnerSpacing: Float
//   private fun getSpacingBetweenUnits(unit: RelationshipUnit, unit1: RelationshipUnit): Float
//   private fun fixFinalOverlaps(list: List<PersonDisplay>)
//   private fun levelY(i: Int, f: Float): Float
//   private fun positionLastTwoLevelsAsBlocks(list: List<PersonDisplay>, list1: List<PersonDisplay>, list2: List<PersonDisplay>, i: Int, i1: Int, i2: Int, f: Float)
//   private fun positionLevelAsRelationshipUnits(list: List<PersonDisplay>, list1: List<PersonDisplay>, i: Int, i1: Int, f: Float)
//   private fun positionOrphanLevel(list: List<PersonDisplay>, i: Int, i1: Int, f: Float)
//   private fun totalTreeHeightFor(i: Int): Float
//   class RelationshipUnit
    private fun calculateMergedWidth(units: List<LayoutUnit>): Float {
        // Width of a row of layout units, with one familySpacing between neighbours and none at
        // the ends. Example: widths 100 and 150 with spacing 21 give 271; an empty list gives 0.
        // positionLastTwoLevelsAsBlocks centers its row with this value.
        if (units.isEmpty()) return 0f

        var totalWidth = 0f
        units.forEachIndexed { index, unit ->
            totalWidth += unit.width
            if (index < units.size - 1) {
                totalWidth += familySpacing
            }
        }
        return totalWidth
    }




    /**
     * Centers the whole tree vertically on the given height, then walks the levels from 0 to the
     * deepest and picks one strategy per level: a centered orphan row, the two deepest connected
     * levels placed together as family blocks, or placement by relationship units. A final overlap
     * pass runs over all levels. Any exception switches to calculateSimplePositions, which
     * recomputes every position from scratch.
     */
    private fun calculateRelationshipBasedPositions(
        allPersons: List<PersonDisplay>,
        screenWidth: Int,
        screenHeight: Int,
        verwaiste: List<PersonDisplay>
    ) {
        debug.log(2) { "BEZIEHUNGS-BASIERTE POSITIONIERUNG (Spacing als echter Abstand)" }

        try {
            val levelGroups = allPersons.groupBy { it.level }
            // Holds the highest level number present, that is the deepest generation. It bounds
            // the loop below and the height calculation.
            val firstDataLevel = levelGroups.keys.maxOrNull() ?: 0
            // All orphans share one level, so the first orphan's level stands for all of them. The
            // value is null when the separate orphan level is off or there are no orphans.
            val verwaisteLevel = if (separateOrphanLevel && verwaiste.isNotEmpty()) verwaiste[0].level else null

            debug.log(3){ "Level-Uebersicht: ${levelGroups.keys.toList()}, Verwaisten-Level: $verwaisteLevel, Max-Level: $firstDataLevel" }

            val totalHeight = totalTreeHeightFor(firstDataLevel)
            // Example: a screen height of 1000 and a tree height of 700 start the top row at 150;
            // a taller tree gives a negative start.
            val startY = (screenHeight - totalHeight) / 2

            // Hoechstes Level unter den Personen mit Eltern- oder Partnerbeziehung finden
            val personsWithChildren = allPersons.filter { it.effectiveParentsRShipId != null || it.activeRelationship != null }
            // Deepest level among connected persons. Orphans are left out so that an orphan row
            // below does not move the block pairing.
            val maxChildrenLevel = personsWithChildren.maxOfOrNull { it.level } ?: 0

            // Receives both levels of a block pair, so the loop skips the lower one when it gets
            // there.
            val processedLevels = mutableSetOf<Int>()

            // Empty levels are skipped, but they still take vertical space because levelY counts
            // every level above.
            for (level in 0..firstDataLevel) {
                val allPersonsOnLevel = levelGroups[level] ?: emptyList()
                if (allPersonsOnLevel.isEmpty()) continue

                // A level counts as an orphan row only if it is the orphan level and every person
                // on it is in the orphan list, compared by PersonDisplay id.
                val allAreOrphans = verwaisteLevel != null && level == verwaisteLevel &&
                        allPersonsOnLevel.all { person -> verwaiste.any { it.id == person.id } }

                if (processedLevels.contains(level)) {
                    debug.log(3){"Level $level: bereits durch EK-Block positioniert, SKIP" }
                    continue
                }

                debug.log(3) { "Positioniere ${if (allAreOrphans) "VERWAISTEN" else "NORMAL"} Level $level mit ${allPersonsOnLevel.size} Personen" }

                debug.log(1) {
                    val checkEK = level == maxChildrenLevel - 1 && maxChildrenLevel >= EK_BLOCK_MAX_LEVELS &&
                            (verwaisteLevel == null || verwaisteLevel != maxChildrenLevel)
                    "🔴 LEVEL-DECISION L$level: allAreOrphans=$allAreOrphans, maxRealLevel=$maxChildrenLevel, orphanLevel=$verwaisteLevel, " +
                            "checkEK=(level==${maxChildrenLevel - 1} && maxReal>=2 && orphan!=$maxChildrenLevel) = $checkEK"
                }


                when {
                    allAreOrphans -> {// Logische Verwaiste - bleiben auf ihren virtuellen Level
                        debug.log(1){"🔴 L$level -> positionOrphanLevel" }
                        positionOrphanLevel(allPersonsOnLevel, level, screenWidth, startY)
                    }
                    // EK-Block-Logik fuer die letzten beiden Hauptlevel
                    level == maxChildrenLevel - 1 && maxChildrenLevel >= EK_BLOCK_MAX_LEVELS && (verwaisteLevel == null || verwaisteLevel != maxChildrenLevel) -> {
                        // Block pairing applies when this level sits directly above the deepest
                        // connected level, that deepest level is at least EK_BLOCK_MAX_LEVELS, and
                        // orphans do not share it. Example: a deepest connected level of 3 pairs
                        // levels 2 and 3 here, and level 3 is skipped later.
                        val infantsAndKidsLevel = maxChildrenLevel // Level unter dem aktuellen Level
                        val eltern1 = allPersonsOnLevel

                        val eltern2 = levelGroups[infantsAndKidsLevel] ?: emptyList()

                        if (eltern2.isNotEmpty()) {
                            debug.log(3){"🔲 EK-BLOCK: Positioniere Level $level + $infantsAndKidsLevel zusammen" }
                            // Parents come from this level and children from the level below. All
                            // persons are passed as well so that parents can be looked up by
                            // relationship id.
                            positionLastTwoLevelsAsBlocks(eltern1, eltern2, allPersons, level, infantsAndKidsLevel, screenWidth, startY)
                            processedLevels.add(level)
                            processedLevels.add(infantsAndKidsLevel)
                        } else {
                            positionLevelAsRelationshipUnits(allPersonsOnLevel, allPersons, level, screenWidth, startY)
                        }
                    }
                    else -> {
                        debug.log(1){"🔴 L$level -> positionLevelAsRelationshipUnits (NORMAL)" }
                        positionLevelAsRelationshipUnits(allPersonsOnLevel, allPersons, level, screenWidth, startY)
                    }
                }
            }

            // Runs over every level, block levels included, and only ever moves units to the
            // right.
            fixFinalOverlaps(allPersons)

            allPersons.sortedBy { it.level }.forEach { person ->
                debug.log(1){
                    "🟢 FINAL-POS: ${person.currentFirstName}(ID:${person.id}) L${person.level} x=${person.x} y=${person.y} " +
                            "parentsRShipId=${person.effectiveParentsRShipId} activeRel=${person.activeRelationship?.id}"
                }
            }

        } catch (e: Exception) {
            // Any positions written by the failed attempt are overwritten by the fallback.
            debug.error("Fehler in calculateRelationshipBasedPositions: ${e.message}", e)
            calculateSimplePositions(allPersons, screenWidth, screenHeight)
        }
    }

    /**
     * Fallback grid: each level becomes one centered row of equally spaced boxes in list order,
     * using the same vertical start as the main path. Relationships are not taken into account.
     */
    private fun calculateSimplePositions(
        allPersons: List<PersonDisplay>,
        screenWidth: Int,
        screenHeight: Int
    ) {
        debug.log(2){ "Fallback auf einfache Positionierung" }

        val personsPerLevel = allPersons.groupBy { it.level }
        val maxLevel = personsPerLevel.keys.maxOrNull() ?: 0

        val totalHeight = totalTreeHeightFor(maxLevel)
        val startY = (screenHeight - totalHeight) / 2

        // Every level from 0 to the deepest gets a row; an empty level places nothing.
        for (level in 0..maxLevel) {
            val personsOnLevel = personsPerLevel[level] ?: emptyList()
            // Example: 3 persons, node width 60 and family spacing 21 give 3 times 60 plus 2 times
            // 21, which is 222. On a width of 400 the row starts at 89.
            val levelWidth = if (personsOnLevel.isEmpty()) 0f else {
                personsOnLevel.size * nodeWidth + (personsOnLevel.size - 1) * familySpacing
            }

            var startX = (screenWidth - levelWidth) / 2f

            personsOnLevel.forEachIndexed { index, person ->
                person.x = startX
                person.y = levelY(level, startY)

                if (index < personsOnLevel.size - 1) {
                    startX += nodeWidth + familySpacing
                }
            }
        }
    }

    /**
     * Width of a row of relationship units, counted the way positionUnit and the placement loops
     * advance. A pair adds two nodes plus one partnerSpacing, a single adds one node, and
     * getSpacingBetweenUnits separates neighbours. Example: a pair then a single, with node width
     * 60, partner spacing 10.5 and family spacing 21, give 130.5 plus 21 plus 60, which is 211.5.
     * Keeping this in step with positionUnit is what makes centered rows come out centered.
     */
    private fun calculateTotalWidth(units: List<RelationshipUnit>): Float {
        if (units.isEmpty()) return 0f

        var totalWidth = 0f
        units.forEachIndexed { index, unit ->
            val nodeCount = if (unit.isPair) 2 else 1
            totalWidth += nodeWidth * nodeCount + if (unit.isPair) (nodeCount - 1) * partnerSpacing else 0f

            // Fügen Sie den Spacing nur ZWISCHEN den Units hinzu (nicht am Ende)
            if (index < units.size - 1) {
                totalWidth += getSpacingBetweenUnits(unit, units[index + 1])
            }
        }
        return totalWidth
    }




        /**
         * Groups the units of one level by familyRelationshipId, which createRelationshipUnits
         * fills with the parents' relationship id. The groups are ordered by where that id first
         * appears among the active relationships of persons on the level with the next smaller
         * number. Grouping keeps the units of one family next to each other.
         */
        private fun assignUnitsToFamilies(
            units: List<RelationshipUnit>,
            allPersons: List<PersonDisplay>,
            currentLevel: Int
        ): Map<Int?, List<RelationshipUnit>> {

            debug.log(4){"    assignUnitsToFamilies fuer ${units.size} Units auf Level $currentLevel"}



            val unitsPerFamily = mutableMapOf<Int?, MutableList<RelationshipUnit>>()

            // 1. Personen 1 Level UNTER currentLevel
            val parentLevel = currentLevel - 1
            // Parents carry the level number one smaller than the current level.
            val parentsOfChildren = allPersons.filter { it.level == parentLevel }

            // 2. Gruppiere diese Personen nach ihrer EIGENEN activeRelationship.id
            val uniqueParentFamilies = parentsOfChildren
                .groupBy { it.activeRelationship?.id }

            // Ids are in order of first appearance in allPersons, which calculateLayout sorted by
            // level and sibling order, not by x position.
            val validParentFamilyIds = uniqueParentFamilies.keys.filterNotNull().toList()

            debug.log(4){"    Eltern-Familien auf Level $parentLevel: ${validParentFamilyIds.joinToString()}" }

            // 3. Gruppiere Units nach ihrer familyRelationshipId
            units.forEach { unit ->
                val familyId = unit.familyRelationshipId

                debug.log(5){"      Unit ${unit.persons.joinToString("+") { it.currentFirstName }}: familyRelId=$familyId (isPair=${unit.isPair})" }

                unitsPerFamily.getOrPut(familyId) { mutableListOf() }.add(unit)
            }

            // 4. Sortiere nach Reihenfolge in validParentFamilyIds
            val sortedMap = unitsPerFamily.keys
                .sortedBy { validParentFamilyIds.indexOf(it) }
                .associateWith { unitsPerFamily[it] ?: emptyList() }

            // indexOf gives -1 for ids not found on the parent level, null included, so those
            // groups come before all matched families. The sort is stable, so equal keys keep
            // their insertion order.
            return sortedMap
        }

    /**
     * Zentriert alle Levels um die gemeinsame Mitte (bezogen auf die breiteste Ebene).
     * Die Blocking-Levels werden nicht einzeln zentriert, sondern danach gemeinsam als Block verschoben.
     *
     * @param persons Liste aller PersonDisplay-Objekte
     * @param skipLevels Set von Levels, die übersprungen werden sollen (Blocking-Levels)
     */
    private fun centerAllLevelsExcept(
        persons: List<PersonDisplay>,
        skipLevels: Set<Int>
    ) {
        debug.log(4) { "  Zentriere alle Level (außer Block-Levels: $skipLevels)" }

        // Gruppiere Personen nach Level
        val levelGroups = mutableMapOf<Int, MutableList<PersonDisplay>>()
        for (person in persons) {
            levelGroups.getOrPut(person.level) { mutableListOf() }.add(person)
        }

        // Without persons there is nothing to center.
        val maxLevel = levelGroups.keys.maxOrNull() ?: return

        // Ermittle die breiteste Ebene (basierend auf min x bis max (x + nodeWidth))
        var maxWidth = 0f
        var sharedCenter = 0f

        // The deepest level is scanned first and the comparison is strict, so among equally wide
        // levels the deepest one supplies the center. Example: a level spanning 100 to 400 has
        // width 300 and center 250.
        for (level in maxLevel downTo 0) {
            val levelPersons = levelGroups[level]
            if (levelPersons.isNullOrEmpty()) continue

            val startX = levelPersons.minOf { it.x }
            val endX = levelPersons.maxOf { it.x + nodeWidth }
            val width = endX - startX

            if (width > maxWidth) {
                maxWidth = width
                sharedCenter = (startX + endX) / 2
            }
        }

        debug.log(4) { "    Referenz-Zentrum: $sharedCenter (Breite: $maxWidth)" }

        // Zentriere nun alle Levels <= maxLevel um sharedCenter, aber überspringe die Blocking-Levels
        for (level in 0..maxLevel) {
            // Überspringe Blocking-Levels (diese werden unten als Block verschoben)
            if (level in skipLevels) {
                debug.log(5) { "      Level $level: überspringe (Block-Level)" }
                continue
            }

            val levelPersons = levelGroups[level]
            if (!levelPersons.isNullOrEmpty()) {
                // WICHTIG: Zentriere das aktuelle Level um den SHARED center
                centerLevel(levelPersons, sharedCenter)
            }
        }

        // Behandle alle Blocking-Levels als eine Einheit und verschiebe sie als Block
        if (skipLevels.isNotEmpty()) {
            // Sammle alle Personen aus allen Blocking-Levels
            val blockPersons = persons.filter { it.level in skipLevels }

            // The block consists of every person on any protected level.
            if (blockPersons.isNotEmpty()) {
                // Finde die min und max x-Koordinaten aller Personen im Block
                val minX = blockPersons.minOf { it.x }
                val maxX = blockPersons.maxOf { it.x + nodeWidth }
                // Example: block persons spanning 0 to 500 have center 250. With a shared center
                // of 300 every block person moves by 50, so parents and children inside the block
                // keep their relative positions.
                val blockCenter = (minX + maxX) / 2

                // Sharedcenter bereits bekannt
                val offset = sharedCenter - blockCenter

                // Offsets of 0.1 or less are ignored, so float rounding does not cause moves.
                if (abs(offset) > 0.1) {
                    debug.log(4) { "    Block-Levels $skipLevels: Verschiebe zusammen um $offset" }

                    // Verschiebe ALLE Personen in den Blocking-Levels um denselben Offset
                    for (person in blockPersons) {
                        person.x += offset
                    }
                }
            }
        }
    }

    /**
     * Moves all persons of one level by one common offset so that the midpoint of the level's span
     * lands on targetCenter; relative spacing is unchanged. Example: a span of 50 to 350 (center
     * 200) and a target of 250 move every person by 50. Empty input returns at once.
     */
    private fun centerLevel(levelPersons: List<PersonDisplay>, targetCenter: Float) {
        if (levelPersons.isEmpty()) return

        // Berechne die aktuelle Mitte des Levels
        val currentStartX = levelPersons.minOf { it.x }
        val currentEndX = levelPersons.maxOf { it.x + nodeWidth }
        val currentCenter = (currentStartX + currentEndX) / 2

        // Berechne Verschiebung um zum targetCenter zu kommen
        val offset = targetCenter - currentCenter

        if (abs(offset) > 0.1) { // Nur verschieben wenn nennenswerte Abweichung
            debug.log(5) {
                "      Level ${levelPersons.first().level}: Verschiebe um $offset (von $currentCenter nach $targetCenter)"
            }

            for (person in levelPersons) {
                person.x += offset
            }
        }
    }

    /**
     * Sammelt die Eltern-Beziehungs-IDs aller Vorfahren einer Person (Breitensuche über die Eltern).
     */
    private fun collectAncestorRShipIds(
        person: PersonDisplay,
        allPersons: List<PersonDisplay>
    ): Set<Int> {
        // Walks upward breadth-first. Each visited person contributes its parents' relationship
        // id, and the persons whose active relationship has that id are queued as the next
        // generation. Both partners of a parent couple are queued, so both of their lines are
        // followed.
        val rshipIds = mutableSetOf<Int>()
        val visited = mutableSetOf<Int>()
        val queue = ArrayDeque<PersonDisplay>()
        queue.addLast(person)

        while (!queue.isEmpty()) {
            val current = queue.removeFirst()
            // Visited is keyed by PersonDisplay id, which stops repeats and loops in the parent
            // chain.
            if (!visited.add(current.id)) continue

            val parentsRShipId = current.effectiveParentsRShipId ?: continue
            rshipIds.add(parentsRShipId)

            // Die Eltern sind die Personen mit dieser aktiven Beziehung
            queue.addAll(allPersons.filter {
                val relationship = it.activeRelationship
                // Excluding the current person keeps someone whose own active relationship equals
                // its parents' id from queueing itself.
                relationship != null && relationship.id == parentsRShipId && it.id != current.id
            })
        }
        // The person's own parents' relationship id is included, so two siblings already share an
        // id.
        return rshipIds
    }

    /**
     * Sammle alle Ordnungs-Constraints für Familien basierend auf L-Shaped Beziehungen
     */
    private fun collectOrderingConstraints(
        level0Persons: List<PersonDisplay>,
        allPersons: List<PersonDisplay>
    ): List<FamilyOrderConstraint> {
        // Called with the persons of one level as level0Persons and the persons of the level above
        // as allPersons. One constraint per active relationship id among the upper persons records
        // that family's leftmost x. Couples on the lower level then require the left partner's
        // parent family to stay left of the right partner's parent family.
        val constraints = mutableMapOf<Int, FamilyOrderConstraint>()

        // Gruppiere Personen nach ihrer Beziehung (activeRelationship.id)
        val familyGroups = allPersons.groupBy { it.activeRelationship?.id }

        for ((familyId, familyPersons) in familyGroups) {
            if (familyId == null || familyPersons.isEmpty()) continue

            // All persons of a group come from the same level here, so the first one's level
            // stands for the group.
            val level = familyPersons.first().level
            val minX = familyPersons.minOf { it.x }

            constraints[familyId] = FamilyOrderConstraint(familyId, level, minX)
        }

        // Sammle alle Personen mit aktiver Beziehung
        val personsWithRelationship = level0Persons.filter { it.activeRelationship != null }

        val familiesByChildren = mutableMapOf<Int, MutableList<PersonDisplay>>()

        for(person in personsWithRelationship ){
            val familyId = person.activeRelationship?.id ?: continue
            familiesByChildren.getOrPut(familyId ) { mutableListOf()}.add(person)
        }

        for ((_, leftRight) in familiesByChildren){
            // Only groups of exactly two persons form a couple; singles and larger groups add no
            // constraint.
            if (leftRight.size != 2)continue
            val (left,right) = if(leftRight[0].x < leftRight[1].x){
                leftRight[0] to leftRight[1]
            } else{
                leftRight[1] to leftRight[0]
            }
            // Example: partners at x 100 with parents' relationship 7 and at x 200 with parents'
            // relationship 9 add 9 to the left-of set of 7, and 7 to the right-of set of 9. If a
            // parent family has no constraint entry because its parents are not on the upper
            // level, the ?. lookup skips it.
            val familyId1 = left.effectiveParentsRShipId
            val familyId2 = right.effectiveParentsRShipId

// Prüfe ob Beide Familien-IDs gefunden wurden UND unterschiedlich sind
            if (familyId1 != null && familyId2 != null && familyId1 != familyId2) {
                // Eltern-Familie des linken Partners soll links von der des rechten Partners liegen
                constraints[familyId1]?.shouldBeLeftOf?.add(familyId2)
                constraints[familyId2]?.shouldBeRightOf?.add(familyId1)

                debug.log(5) { "    Constraint: Familie $familyId1 sollte links von Familie $familyId2 sein" }
            }

        }
        return constraints.values.toList()
    }

    /**
     * Korrigiert die Reihenfolge der Familien Level für Level und zentriert danach alle Levels
     */
    private fun correctFamilyOrdering(persons: List<PersonDisplay>) {
        // Runs on persons that already have positions, so only x values change here.
        debug.log(3) { "Starte Familien-Neuordnung" }

        try {
            val levelGroups = mutableMapOf<Int, MutableList<PersonDisplay>>()
            for (person in persons) {
                levelGroups.getOrPut(person.level) { mutableListOf() }.add(person)
            }

            val maxLevel = levelGroups.keys.maxOrNull() ?: return

            // Identifiziere BLOCKING Levels für Korrektur
            val blockingLevels = mutableSetOf<Int>()

            // Finde das tatsächlich höchste reale Level
            val maxRealLevel = persons
                .filter { it.effectiveParentsRShipId != null || it.activeRelationship != null }
                .maxOfOrNull { it.level } ?: maxLevel

            // Level mit höchster_realer_Level und das Level darüber
            if (maxRealLevel >= 2) {
                // The two protected levels match the pairing that
                // calculateRelationshipBasedPositions placed as family blocks. They apply only
                // when the deepest connected level is at least 2.
                blockingLevels.add(maxRealLevel - 1)  // Selbes Level mit tiefsten Eltern-Familien
                blockingLevels.add(maxRealLevel)      // Selbe Level mit tiefsten Kind-Familien
            }

            debug.log(3) {
                "Block-Levels (geschützt): $blockingLevels (maxLevel=$maxLevel, maxRealLevel=$maxRealLevel)"
            }

            // Prozessiere absteigend von tiefstem zum höchsten Level
            // Überspringe BLOCKING levels komplett
            for (level in maxLevel downTo 1) {
                // Überspringe Levels die Blocking sind (Level selbst ODER benachbarte)
                val isBlockingLevel = blockingLevels.contains(level) ||
                        blockingLevels.contains(level - 1)

                // A level is skipped when it or the level above it is protected. Example: a
                // deepest connected level of 3 with an orphan level 4 protects levels 2 and 3, so
                // levels 4, 3 and 2 are skipped. Only level 1 is passed on, and
                // correctLevelOrdering returns there at once because its parent level is 0.
                if (isBlockingLevel) {
                    debug.log(4) { "  Level $level: überspringe (Block-Level geschützt)" }
                    continue
                }

                // Each call may reorder the families on the level with the next smaller number,
                // which holds the parents of this level.
                correctLevelOrdering(level, levelGroups, persons)
            }

            // WICHTIG: Level 0 wird NACH allen Level 1 Korrektionen verarbeitet
            // UND nur wenn Level 1 NICHT gesperrt ist!
            if (!blockingLevels.contains(1)) {
                // Example: a deepest connected level of 2 protects levels 1 and 2, so level 0 is
                // not reordered either.
                correctLevel0ByChildPositions(levelGroups)
            } else {
                debug.log(3) { "Level 0 Korrektur übersprungen (Level 1 ist Block-Level)" }
            }

            // JETZT zentriere alle Levels um die gemeinsame Mitte
            // centerAllLevelsExcept verschiebt die blockingLevels gemeinsam als Block
            centerAllLevelsExcept(persons, blockingLevels)

            // Behebe abschließend verbleibende Overlaps
            fixFinalOverlapsExcept(persons, blockingLevels)

        } catch (e: Exception) {
            // Errors are logged and the positions stay as far as they got; calculateLayout still
            // returns the persons.
            debug.error("Fehler bei Familien-Neuordnung: ${e.message}", e)
        }
    }

    /**
     * Korrigiert L-Shaped Eltern-Familien basierend auf den Positionen ihrer Kind-Familien im nächsten Level
     */
    private fun correctLevel0ByChildPositions(levelGroups: Map<Int, List<PersonDisplay>>) {
        // Kind-Position zusammen mit der Beziehung seiner Eltern
        data class ParentChildLink(val childX: Float, val childName: String?, val parentsRShipId: Int)

        // Paar in Level 0 mit seinem Sort-Index und seiner Breite
        data class PairPosition(
            val relationshipId: Int,
            val persons: List<PersonDisplay>,
            val order: Int,
            val width: Float
        )

        // Both level 0 and level 1 are needed; without either there is nothing to order by.
        val level0 = levelGroups[0] ?: return
        val level1 = levelGroups[1] ?: return

        if (level0.isEmpty() || level1.isEmpty()) return

        debug.log(3) { "Korrigiere Level 0 anhand der Kind-Positionen" }

        // 1. Finde Kinder im Level 1, deren Eltern-Familie in Level 0 liegt
        val childLinks = mutableListOf<ParentChildLink>()

        // Only children whose parents' relationship is the active relationship of some level-0
        // person give a link.
        for (person in level1.filter { it.effectiveParentsRShipId != null }) {
            val childParentRShipId = person.effectiveParentsRShipId!!

            // Prüfe ob dieses Kind zu einer L-Shaped Eltern-Familie gehört
            if (level0.any { it.activeRelationship?.id == childParentRShipId }) {
                // Hole die Position des Kindes (verwende die X-Position des Kindes)
                val childX = person.x
                val childName = person.currentFirstName

                childLinks.add(ParentChildLink(childX,childName, childParentRShipId))
                debug.log(4) {
                    "  Kind ${person.currentFirstName} (x=${person.x}) gehört zur Eltern-Familie $childParentRShipId"
                }
            }
        }

        if (childLinks.isEmpty()) {
            debug.log(4) { "  Keine Kinder mit Eltern-Familie in Level 0 gefunden" }
            return
        }


        // 2. Sortiere die Kinder nach ihrer Position
        val sortedChildFamilyPositions = childLinks
            .sortedBy { it.childX }

        debug.log(4) { "  Kinder nach Position sortiert:" }
        sortedChildFamilyPositions.forEachIndexed {index, it ->
            debug.log(4) { "    $index: ${it.childName} (x=${it.childX}) -> Eltern-Familie ${it.parentsRShipId}" }
        }


        // 3. Erstelle eine Map von Eltern-Familie-ID zu Sort-Index (erstes Kind zählt)
        val familyIdToSortIndex = mutableMapOf<Int, Int>()
        // Each parent family gets the index of its leftmost child among all links. Example:
        // children at x 300 (family 5), 100 (family 8) and 200 (family 5) sort to 8, 5, 5, so
        // family 8 gets 0 and family 5 gets 1.
        for ((index, it) in sortedChildFamilyPositions.withIndex()) {
            if (!familyIdToSortIndex.containsKey(it.parentsRShipId)) {
                familyIdToSortIndex[it.parentsRShipId] = index
            }
        }

        debug.log(4) { "  Sort-Index je Eltern-Familie: $familyIdToSortIndex" }

        // 4. Gruppiere Paare in den Eltern-Familien und ordne sie neu
        // Finde alle "Paar-Paare" im Level 0 (die Personen die geheiratet sind)
        val marriages = mutableListOf<PairPosition>()

        // Gruppiere Personen nach ihrer Beziehung (Ehe-ID)
        val marriageGroups = mutableMapOf<Int, MutableList<PersonDisplay>>()

        for (person in level0) {
            // Level-0 persons without an active relationship are not grouped and keep their x.
            val rshipId = person.activeRelationship?.id ?: continue
            marriageGroups.getOrPut(rshipId) { mutableListOf() }.add(person)
        }

        // Erstelle Paare und ihre Positionen
        for ((relationshipId, persons) in marriageGroups) {
            val sortIndex = familyIdToSortIndex[relationshipId]
            // Couples without a child link keep their x and take no slot in the repacked row.
            if (sortIndex == null) {
                debug.log(4) { "  Familie $relationshipId: keine Kinder in Level 1, übersprungen" }
                continue
            }
            val width = if (persons.size == 2) 2 * nodeWidth + partnerSpacing else nodeWidth

            marriages.add(PairPosition(relationshipId, persons, sortIndex, width))
            debug.log(4) { "  Familie $relationshipId: Sort-Index $sortIndex (${persons.size} Personen)" }
        }


        // Sortiere Ehen nach Kind-Familien-Indize
        val sortedMarriages = marriages.sortedBy { it.order }

        // 5. Ordne die Eltern-Familien neu an
        // Start bei der minimalen X-Position in Level 0 (sonst X=0)
        val minX = level0.minOfOrNull { it.x } ?: 0f
        // Families are repacked left to right, starting from the leftmost level-0 x. Example:
        // start 50, node width 60, partner spacing 10.5 and family spacing 21 put the partners at
        // 50 and 120.5 and start the next family at 201.5.
        var currentX = minX

        debug.log(4) { "  Start bei X=$minX" }

        for (pairPosition in sortedMarriages) {
            // Ordne die Partner innerhalb der Ehe an
            val partners = pairPosition.persons.sortedBy { it.x } // Behalte ursprüngliche Reihenfolge
            for ((partnerIndex, partner) in partners.withIndex()) {
                val oldX = partner.x
                partner.x = currentX

                debug.log(4) { "    ${partner.currentFirstName}: $oldX -> $currentX" }

                currentX += nodeWidth
                if (partnerIndex < partners.size - 1) {
                    currentX += partnerSpacing
                }
            }
            currentX += familySpacing
        }

        debug.log(3) { "Level 0 Korrektur abgeschlossen" }
    }

    /**
     * Reorders the families on the level above the given one, using the couples on the given level
     * as ordering hints. It returns when either level is absent, and when the level above is 0,
     * which correctLevel0ByChildPositions handles.
     */
    private fun correctLevelOrdering(level: Int, levels: Map<Int, List<PersonDisplay>>, persons: List<PersonDisplay>) {
        val currentLevel = levels[level] ?: return
        val parentLevel = levels[level - 1] ?: return

        // BESONDERS WICHTIG: Korrigiere nur wenn nicht Level 0!
        if (level - 1 == 0) {
            debug.log(4) {
                levelZeroSkippedMessage()
            }
            return // Level 0 wird separat korrigiert!
        }

        debug.log(4) {
            correctingLevelMessage(level)
        }

        val orderingConstraints = collectOrderingConstraints(currentLevel, parentLevel)
        // Families that must be both left of one family and right of another are dropped. Families
        // without constraints remain, so this list is empty only when every family conflicts. Ids
        // that point to dropped families are not found by applyOrderingConstraints and are
        // ignored.
        val validConstraints = orderingConstraints.filter { !it.hasConflict() }

        if (validConstraints.isNotEmpty()) {
            // Only persons on the level above move, matched by their active relationship id.
            applyOrderingConstraints(validConstraints, parentLevel)
        } else {
            debug.log(4) {
                noValidConstraintsMessage()
            }
        }
    }

    /**
     * Builds units from the persons of one level, grouped by active relationship id. Two persons
     * sharing an id become a pair, one person with a relationship a single, and each person
     * without a relationship a single of their own. Groups larger than two are only logged, so the
     * unit-based steps neither place nor move those persons. familyRelationshipId receives the
     * parents' relationship id and parentsRShipId the unit's own relationship id.
     */
    private fun createRelationshipUnits(levelPersons: List<PersonDisplay>): List<RelationshipUnit> {
        debug.log(4) {
            createUnitsStartMessage(levelPersons)
        }
        val units = mutableListOf<RelationshipUnit>()

        // 1. Alle Personen nach familyRelationshipId gruppieren
        val personsByRelationship = levelPersons.groupBy { it.activeRelationship?.id }

        // 2. Für jede Gruppe eine Unit erstellen
        personsByRelationship.forEach { (familyRelationshipId, persons) ->

            // FALL 2: Paar (ZWEI Personen mit gleicher Beziehung)
            if (persons.size == 2 && familyRelationshipId != null) {
                // The list keeps the input order. primaryPerson below only affects sorting;
                // positionUnit orders the pair by gender.
                val primary = persons[0]
                val spouse = persons[1]

                debug.log(1) {
                    pairUnitMessage(primary, spouse)
                }

                // Ermittle primaryPerson basierend auf birthDate
                val primaryPerson = when {
                    primary.birthDate != null && spouse.birthDate != null -> {
                        // Beide haben Geburtsdaten: WÄHLE DIE ÄLTERE PERSON!
                        val older = if (primary.birthDate!! < spouse.birthDate!!) primary else spouse
                        debug.log(1) {
                            olderPrimaryMessage(older)
                        }
                        older
                    }
                    else -> {
                        debug.log(1) {
                            fallbackPrimaryMessage(primary)
                        }
                        primary
                    }
                }

                // Extrahiere parentsRelationshipId von einem der Personen
                val parentsRelationshipId = primary.effectiveParentsRShipId
                    ?: spouse.effectiveParentsRShipId

                // Pair units keep the two persons in input order.
                units.add(
                    RelationshipUnit(
                        persons = listOf(primary, spouse),
                        isPair = true,
                        primaryPerson = primaryPerson,
                        familyRelationshipId = parentsRelationshipId,
                        startDate = primary.activeRelationship?.startDate,
                        parentsRShipId = familyRelationshipId
                    )
                )
                debug.log(1) {
                    pairUnitDetailsMessage(parentsRelationshipId, primary, spouse)
                }

            }
            // FALL 1: Einzelperson mit Beziehung
            else if (persons.size == 1 && familyRelationshipId != null) {
                val single = persons[0]

                units.add(
                    RelationshipUnit(
                        persons = listOf(single),
                        isPair = false,
                        primaryPerson = single,
                        familyRelationshipId = single.effectiveParentsRShipId,
                        parentsRShipId = familyRelationshipId,
                        startDate = single.activeRelationship?.startDate
                    )
                )
                debug.log(5) {
                    singleWithRelationshipMessage(single)
                }

            }
            // FALL 3: Einzelpersonen OHNE Beziehung
            else if (familyRelationshipId == null) {
                // Each person without an active relationship becomes a single unit of their own.
                persons.forEach { person ->
                    units.add(
                        RelationshipUnit(
                            persons = listOf(person),
                            isPair = false,
                            primaryPerson = person,
                            familyRelationshipId = person.effectiveParentsRShipId,
                            parentsRShipId = null,
                            startDate = null
                        )
                    )
                    debug.log(5) {
                        singleWithoutRelationshipMessage(person)
                    }
                }
            }
            // FALL 4: Fehlerfall
            else {
                // A group with more than two members produces no unit.
                debug.warn {
                    tooManyMembersMessage(
                        familyRelationshipId,
                        persons
                    )
                }
            }
        }

        // 4. Sortiere Units nach birthDate
        debug.log(1) { sortingUnitsMessage(units) }

        // The key is the relationship start date, otherwise the primary person's birth date. Units
        // with neither compare as null, which compareBy sorts first. Ties fall back to the first
        // person's id and then the unit's own relationship id, so the order is deterministic.
        val sortedUnits = units.sortedWith(
            compareBy<RelationshipUnit> {
                // Primär: Startdatum (Eltern) oder birthDate
                it.startDate ?: it.primaryPerson.birthDate
            }
                .thenBy { it.persons[0].id }
                .thenBy { it.parentsRShipId }
        )

        // 5. Debug-Ausgabe
        debug.log(1) {
            sortedOrderHeaderMessage()
        }
        // Log output only.
        sortedUnits.forEachIndexed { i, unit ->
            debug.log(1) {
                sortedUnitMessage(i, unit)
            }
        }

        return sortedUnits
    }

    /**
     * Erkennt Zyklen in der Eltern-Kette und bricht sie an der Person, die den Zyklus schließt.
     * @return Liste der personIds, an denen Zyklen gebrochen wurden
     */
    private fun detectAndBreakCycles(persons: List<PersonDisplay>): List<Int> {
        // Walks upward from each person, following the first person whose active relationship
        // matches the current person's parents' relationship id. When a person id repeats within
        // one walk, a loop closes there: every instance with that person id gets cycleBreak set
        // and the id is reported. Example: A's parents' relationship is held by B and B's by A, so
        // the walk goes A, B, A and cuts at A.
        debug.log(2) { cycleDetectionStartMessage() }

        val cycleBreakPoints = mutableListOf<Int>()
        val childrenMap = mutableMapOf<Int, MutableList<PersonDisplay>>()
        persons.filter { it.effectiveParentsRShipId != null }.forEach {
            childrenMap.getOrPut(it.effectiveParentsRShipId!!) { mutableListOf() }.add(it)
        }

        // A person may appear as several PersonDisplay instances sharing one person id.
        val personsByRawId = persons.groupBy { it.person.id }
        val globalVisited = mutableSetOf<Int>()

        for (startNode in persons) {
            val startId = startNode.person.id
            if (globalVisited.contains(startId)) continue

            val visited = LinkedHashSet<Int>()
            val path = ArrayList<Int>()
            var current: PersonDisplay? = startNode

            while (current != null) {
                val currentId = current.person.id
                // Reaching a person covered by an earlier walk ends this walk without a report.
                // Each step follows one fixed parent, so any loop above that person was already
                // met in the earlier walk.
                if (globalVisited.contains(currentId)) break
                if (visited.contains(currentId)) {
                    debug.warn {
                        cycleDetectedMessage(
                            current!!,
                            currentId,
                            path
                        )
                    }
                    debug.log(1) {
                        cycleBreakMessage(current!!, currentId)
                    }

                    val instancesToCut = personsByRawId[currentId] ?: emptyList()
                    // Every instance is marked, not only the one met in this walk.
                    for (instance in instancesToCut) {
                        instance.cycleBreak = true
                    }
                    for (children in childrenMap.values) {
                        children.removeAll { it.person.id == currentId }
                    }

                    cycleBreakPoints.add(currentId)
                    break
                }

                visited.add(currentId)
                path.add(currentId)
                val parentsId = current.effectiveParentsRShipId
                // Only one parent is followed per step: the first match in list order.
                current = parentsId?.let { id -> persons.find { it.activeRelationship?.id == id } }
            }
            // Everything seen in this walk is recorded, so later walks stop when they reach it and
            // no person is walked through twice.
            globalVisited.addAll(visited)
        }

        if (cycleBreakPoints.isEmpty()) {
            debug.log(2) { noCyclesMessage() }
        } else {
            debug.warn { brokenCyclesMessage(cycleBreakPoints) }
        }
        debug.log(2) { cycleDetectionEndMessage() }
        return cycleBreakPoints
    }

    /**
     * Called with the persons of one level. Units are sorted by left edge, and each unit is pushed
     * right when the gap to its left neighbour is below getSpacingBetweenUnits. Because the moved
     * unit becomes the next left neighbour, shifts carry on to the right. Example: a right edge at
     * 200, a left edge at 210 and a required gap of 21 move the right unit by 11.
     */
    private fun ensureMinimumSpacingBetweenFamilies(allPersons: List<PersonDisplay>) {
        // Wir betrachten nicht ganze Ebenen, sondern Units,
        // um zu vermeiden, dass wir einzelne Personen verschieben
        if (allPersons.size < 2) return

        debug.log(5) {
            familySpacingStartMessage(allPersons)
        }

        // 1. Bilde Units
        val units = createRelationshipUnits(allPersons)

        // 2. Sortiere so, wie das Ergebnis am Ende aussehen soll (l->r)
        val sortedUnits = units.sortedBy { unit -> unit.persons.minOf { it.x } }

        // 3. Prüfe jedes Paar benachbarter Units auf Kollision
        for (i in 1 until sortedUnits.size) {
            val unitA = sortedUnits[i - 1] // Linke Unit
            val unitB = sortedUnits[i]     // Rechte Unit

            // Effektive Breiten
            // A: RechterRand des rechten Partners
            val rightEdgeA = unitA.persons.maxOf { it.x + nodeWidth }
            // B: LinkerRand des linken Partners
            val leftEdgeB = unitB.persons.minOf { it.x }

            val actualGap = leftEdgeB - rightEdgeA
            val requiredGap = getSpacingBetweenUnits(unitA, unitB)

            // Only gaps that are too small are corrected. Larger gaps stay as they are, so units
            // are never pulled left.
            if (actualGap < requiredGap) {
                val correction = requiredGap - actualGap

                debug.log(5) {
                    spacingCorrectionMessage(
                        unitA,
                        unitB,
                        actualGap,
                        requiredGap,
                        correction
                    )
                }

                // WICHTIG: Wir schieben die GESAMTE Unit B weiter nach rechts.
                // Wir schieben keine Individuen dieser Ebene, sondern die ganze Familie/das Paar.
                unitB.persons.forEach { person ->
                    person.x += correction
                }
            }
        }
    }

    private fun gapFor(level: Int): Float {
        // Example: levelGaps of 150 and 120 give 150 below level 0 and 120 below level 1. Level 2,
        // or a null array, falls back to levelHeight.
        return levelGaps?.getOrNull(level) ?: levelHeight
    }

    // Y-Position eines Levels: Startwert plus Boxhöhe und Abstand jedes darüberliegenden Levels
    private fun levelY(level: Int, startY: Float): Float {
        // Example: start 10, node height 75 and gaps of 150 and 120 put level 2 at 10 plus 225
        // plus 195, which is 430.
        var y = startY
        for (i in 0 until level) {
            y += nodeHeight + gapFor(i)
        }
        return y
    }

    // Familienabstand = normaler Abstand
    private fun getFamilySpacing() = normalSpacing
    // Partnerabstand = coupleSpacing
    private fun getPartnerSpacing() = coupleSpacing
    // Geschwisterabstand = coupleSpacing (kleiner als normalSpacing)
    private fun getSiblingSpacing() = coupleSpacing

    /**
     * JvmName keeps the JVM getter of this property from clashing with the private function
     * getFamilySpacing, which has the same signature. The partner spacing property below needs it
     * for the same reason.
     */
    private val familySpacing: Float @JvmName("familySpacingValue") get() = getFamilySpacing()

    private val partnerSpacing: Float @JvmName("partnerSpacingValue") get() = getPartnerSpacing()

    // Abstand zwischen zwei benachbarten Units: einzelne Geschwister ohne eigene Eltern-Beziehung enger, sonst Familienabstand
    private fun getSpacingBetweenUnits(unit1: RelationshipUnit, unit2: RelationshipUnit): Float {
        // Sibling spacing applies only when both units are singles without a relationship of their
        // own and they share a non-null parents' relationship. Every other case, including two
        // pairs from one family, uses family spacing. Example: with normal spacing 21 and couple
        // spacing 10.5, two unmarried siblings are 10.5 apart and a sibling next to a married
        // sibling is 21 apart.
        val sameParents = unit1.familyRelationshipId == unit2.familyRelationshipId && unit1.familyRelationshipId != null
        val spacing = when {
            sameParents && !unit1.isPair && !unit2.isPair && unit1.parentsRShipId == null && unit2.parentsRShipId == null -> getSiblingSpacing()
            sameParents && (unit1.isPair || unit2.isPair || unit1.parentsRShipId != null || unit2.parentsRShipId != null) -> getFamilySpacing()
            !sameParents -> getFamilySpacing()
            else -> getFamilySpacing()
        }
        this.debug.log(6){"        Spacing zwischen ${unit1.persons[0].currentFirstName} und ${unit2.persons[0].currentFirstName}: $spacing (sameParents:$sameParents, Pair1:${unit1.isPair}, Pair2:${unit2.isPair})"}
        return spacing
    }
    
    /**
     * Konfiguriert das Layout mit Abstands-Skalierung
     * @param levelGapScale Skalierung für vertikale Abstände (Generationenhöhe)
     * @param personSpaceScale Skalierung für horizontale Personenabstände
     * @param nodeWidthDp Breite einer Personenbox in dp
     * @param nodeHeightDp Höhe einer Personenbox in dp
     */
    fun configure(
        levelGapScale: Float = 1f,
        personSpaceScale: Float = 1f,
        nodeWidthDp: Float = 120f,
        nodeHeightDp: Float = 90f
    ) {
        // Basis-Parameter mit Skalierung
        nodeWidth = nodeWidthDp * personSpaceScale
        // Node height is not scaled; only width and level gap follow the scale factors. Example:
        // the defaults give width 120, normal spacing 42, couple spacing 21 and level height 200.
        // A personSpaceScale of 0.5 gives width 60 with spacings 21 and 10.5.
        nodeHeight = nodeHeightDp
        levelHeight = 200f * levelGapScale
        
        // Horizontale Abstände mit nodeWidth-Abhängigkeit
        normalSpacing = nodeWidth * 0.35f // Abstand zwischen Personen/Familien (35% der Boxbreite)
        // Vorgabe: Geschwister-Abstand = 0.5 * normalSpacing
        coupleSpacing = normalSpacing * 0.5f // effektiver Geschwisterabstand
        
        // Level-Bereich zurücksetzen
        calculatedLevelMin = 0
        // getCalculatedLevelBounds reports 0 to 0 until the next calculateLayout; the focus level
        // is not reset.
        calculatedLevelMax = 0
    }
    
    /**
     * Applies one scale to gaps and width over fixed base boxes of 60 by 75, and does not assign
     * nodeRenderer. Example: scale 2 gives width 120, height 75, level height 400 and spacings 42
     * and 21.
     */
    fun updateParameters(scaleFactor: Float) {
        configure(
            levelGapScale = scaleFactor,
            personSpaceScale = scaleFactor,
            nodeWidthDp = 60f,
            nodeHeightDp = 75f
        )
        debug.log(5) { "ℹ️ FAMILY TREE LAYOUT: updateParameters(scaleFactor=$scaleFactor) – Basis-Parameter neu berechnet" }
    }
    



    // Hebt Kinder wiederholt (höchstens 10 Durchläufe) mindestens ein Level unter das tiefste Level ihrer Eltern
    private fun ensureParentChildConsistency(personDisplays: List<PersonDisplay>) {
        // Moves children to one below the deepest of their parents, repeating until nothing
        // changes or ten passes have run. Example: parents on levels 2 and 4 with a child on 3
        // move the child to 5.
        var changed = true; var safety = 0
        while (changed && safety++ < 10) {
            changed = false
            val relsByFamily = personDisplays.mapNotNull { it.activeRelationship }.distinctBy { it.id }
            for (rel in relsByFamily) {
                val parents = personDisplays.filter { it.activeRelationship?.id == rel.id }
                // Children still on a negative level have not been assigned and are not touched.
                val children = personDisplays.filter { it.effectiveParentsRShipId == rel.id && it.level >= 0 }
                if (parents.isEmpty() || children.isEmpty()) continue
                val parentMax = parents.maxOf { it.level }
                val needed = parentMax + 1
                children.forEach { ch ->
                    if (ch.level < needed) {
                        this.debug.log(4){"    Konsistenz: Kind ${ch.currentFirstName}(Inst:${ch.instanceNumber}) \u00e2\u2020\u2019 Level $needed"}
                        ch.level = needed; changed = true
                    }
                }
            }
        }
    }

    // Verschiebt alle nicht-negativen Level so, dass das kleinste bei 0 beginnt
    private fun normalizeLevels(persons: List<PersonDisplay>) {
        // The shift uses only non-negative levels. Entries at -1 are left out of the minimum and
        // are then lifted to 0. Example: levels 2, 3 and -1 become 0, 1 and 0. maxOf below throws
        // on an empty list; calculateLayout calls the level assignment only when connected persons
        // exist.
        val currentMin = persons.filter { it.level >= 0 }.minOfOrNull { it.level } ?: 0
        if (currentMin != 0) {
            val offset = -currentMin
            this.debug.log(3){"  Normalisiere Level: Verschiebe alle um $offset"}
            persons.forEach { p -> if (p.level >= 0) p.level = p.level + offset }
        }
        // Letzter Fallback: übrig gebliebene -1
        val stillNegative = persons.filter { it.level == -1 }
        if (stillNegative.isNotEmpty()) {
            this.debug.log(3){"  Fallback: ${stillNegative.size} Personen mit -1 auf Level 0 gehoben"}
            stillNegative.forEach { it.level = 0 }
        }
        // Höchstes Level protokollieren
        val maxLevel = persons.maxOf { it.level }
        this.debug.log(3){"  FINAL Levelverteilung: max=$maxLevel"}
    }

    // Trennt Personen ohne Eltern-Beziehung und ohne aktive Beziehung (verwaist) von verbundenen Personen
    private fun identifyOrphans(personDisplays: List<PersonDisplay>): Pair<List<PersonDisplay>, List<PersonDisplay>> {
        val orphans = mutableListOf<PersonDisplay>()
        val connected = mutableListOf<PersonDisplay>()
        for (person in personDisplays) {
            val hasNoParents = person.effectiveParentsRShipId == null
            val hasNoRelationship = person.activeRelationship == null
            // An orphan has no parents' relationship and no active relationship. Someone with a
            // partner but no parents counts as connected.
            if (hasNoParents && hasNoRelationship) {
                orphans.add(person)
                this.debug.log(4){"  Verwaist: ${person.currentFirstName}(ID:${person.person.id}, Inst:${person.instanceNumber}, Level:${person.level})"}
                continue
            }
            connected.add(person)
        }
        this.debug.log(3){"Identifikation abgeschlossen: ${orphans.size} verwaiste (${orphans.joinToString { it.currentFirstName }}), ${connected.size} verbundene Personen"}
        // Both lists keep the input order; the first list holds the orphans.
        return Pair(orphans, connected)
    }

    // Führt einen finalen Überlappungs-Check pro Level durch und verschiebt Units nur bei Kollisionen nach rechts
    private fun fixFinalOverlaps(personDisplays: List<PersonDisplay>) {
        // Applies the same rightward pushing as ensureMinimumSpacingBetweenFamilies to every
        // level. Units are rebuilt from the current positions, so persons in groups larger than
        // two take no part.
        this.debug.log(3){"Finale Ueberlappungs-Korrektur"}
        val personsByLevel = personDisplays.groupBy { it.level }
        for ((level, levelPersons) in personsByLevel) {
            if (levelPersons.isEmpty()) continue
            // Sorting by left edge makes the pass run left to right over the level as it is
            // currently drawn.
            val units = createRelationshipUnits(levelPersons).sortedBy { unit -> unit.persons.minOf { it.x } }
            for (i in 1 until units.size) {
                val unit = units[i]
                val previousUnit = units[i - 1]
                val previousRight = previousUnit.persons.maxOf { it.x + nodeWidth }
                val unitLeft = unit.persons.minOf { it.x }
                val requiredLeft = previousRight + getSpacingBetweenUnits(previousUnit, unit)
                if (unitLeft < requiredLeft) {
                    val shift = requiredLeft - unitLeft
                    this.debug.log(4){"    Level $level: Verschiebe ${unit.persons[0].currentFirstName} um $shift nach rechts (Ueberlappung behoben)"}
                    for (person in unit.persons) {
                        person.x = person.x + shift
                    }
                }
            }
        }
    }

    // Wie fixFinalOverlaps, lässt aber die übergebenen Block-Levels unverändert
    private fun fixFinalOverlapsExcept(personDisplays: List<PersonDisplay>, blockLevels: Set<Int>) {
        // Identical pass that leaves the protected block levels untouched, because
        // centerAllLevelsExcept moved them as one block.
        this.debug.log(3){"Finale Ueberlappungs-Korrektur (außer Block-Levels: $blockLevels)"}
        val personsByLevel = personDisplays.groupBy { it.level }
        for ((level, levelPersons) in personsByLevel) {
            if (levelPersons.isEmpty()) continue
            if (level in blockLevels) {
                this.debug.log(4){"    Level $level: überspringe (Block-Level geschützt)"}
                continue
            }
            val units = createRelationshipUnits(levelPersons).sortedBy { unit -> unit.persons.minOf { it.x } }
            for (i in 1 until units.size) {
                val unit = units[i]
                val previousUnit = units[i - 1]
                val previousRight = previousUnit.persons.maxOf { it.x + nodeWidth }
                val unitLeft = unit.persons.minOf { it.x }
                val requiredLeft = previousRight + getSpacingBetweenUnits(previousUnit, unit)
                if (unitLeft < requiredLeft) {
                    val shift = requiredLeft - unitLeft
                    this.debug.log(4){"    Level $level: Verschiebe ${unit.persons[0].currentFirstName} um $shift nach rechts"}
                    for (person in unit.persons) {
                        person.x = person.x + shift
                    }
                }
            }
        }
    }

    // Reihenfolge gilt als geändert, wenn Länge oder Familie an einer Position abweicht
    private fun hasOrderChanged(oldOrder: List<FamilyOrderConstraint>, newOrder: List<FamilyOrderConstraint>): Boolean {
        // Lists of different length count as changed; otherwise the families are compared position
        // by position by id.
        if (oldOrder.size != newOrder.size) return true
        return oldOrder.zip(newOrder).any { (oldConstraint, newConstraint) -> oldConstraint.familyId != newConstraint.familyId }
    }

    // Prüft, ob zwei Personen gemeinsame Vorfahren-Beziehungen (parentsRShipIds) haben
    private fun hasSharedAncestralLineage(person1: PersonDisplay, person2: PersonDisplay, personDisplays: List<PersonDisplay>): Boolean {
        // True when the two ancestries share any parents' relationship id. Example: siblings share
        // their own parents' id at once, and cousins share their grandparents' id.
        val ancestors1 = collectAncestorRShipIds(person1, personDisplays)
        val ancestors2 = collectAncestorRShipIds(person2, personDisplays)
        val shared = ancestors1.intersect(ancestors2)
        if (shared.isNotEmpty()) {
            this.debug.log(3){"Shared ancestral lineage: ${person1.currentFirstName} & ${person2.currentFirstName} share parentsRShipIds=$shared"}
        }
        return shared.isNotEmpty()
    }


    /**
     * Ordnet ein Paar so, dass die Frau (oder eine Person ohne Angabe neben einem Mann) zuerst steht
     */
    private fun orderPairByGender(first: PersonDisplay, second: PersonDisplay): Pair<PersonDisplay, PersonDisplay> {
        // Example: MALE then FEMALE becomes FEMALE then MALE, and UNSPECIFIED then MALE stays.
        // UNSPECIFIED then UNSPECIFIED, and MALE then MALE, are swapped, so for same-gender pairs
        // the result depends on the input order.
        if (first.gender != Gender.FEMALE
            && (first.gender != Gender.UNSPECIFIED || second.gender != Gender.MALE)
        ) {
            return Pair(second, first)
        }
        return Pair(first, second)
    }


    // ===== PRIVATE METHODEN (in der Nähe ihrer Verwendung) =====

    /**
     * Fügt eine Familie nach den Familien ein, die links von ihr stehen sollen (rekursiv).
     */
    private fun addFamilyWithDependencies(
        family: FamilyOrderConstraint,
        allFamilies: List<FamilyOrderConstraint>,
        orderedFamilies: MutableList<FamilyOrderConstraint>,
        processed: MutableSet<Int>
    ) {
        // The family is marked before recursing, so mutual right-of references end instead of
        // looping. Example: with sorted families 9, 7, where 9 must be right of 7, processing 9
        // first adds 7 and then 9.
        if (!processed.add(family.familyId)) return
        for (leftId in family.shouldBeRightOf) {
            allFamilies.find { it.familyId == leftId }?.let { addFamilyWithDependencies(it, allFamilies, orderedFamilies, processed) }
        }
        orderedFamilies.add(family)
    }

    /**
     * Verteilt die bisherigen X-Plätze der Familien (von links nach rechts) in der neuen Reihenfolge.
     */
    private fun repositionFamilies(orderedFamilies: List<FamilyOrderConstraint>, persons: List<PersonDisplay>) {
        // The families' left x values, sorted, are handed out in the new order, and each family's
        // persons move by the difference. Example: 9 at 100 and 7 at 300 with the new order 7, 9
        // move 7 by -200 and 9 by +200. Only persons whose active relationship is the family id
        // move.
        val slots = orderedFamilies.map { it.currentX }.sorted()
        orderedFamilies.forEachIndexed { index, family ->
            val dx = slots[index] - family.currentX
            if (dx != 0f) {
                persons.filter { it.activeRelationship?.id == family.familyId }.forEach { it.x += dx }
            }
        }
    }

    /**
     * Partner auf ein gemeinsames Level bringen (das tiefere), die Eltern eines verschobenen Partners
     * direkt darüber und Kinder mindestens ein Level unter ihre Eltern (höchstens 20 Durchläufe).
     */
    private fun adjustPartnersAndTheirParents(persons: List<PersonDisplay>, originalLevels: Map<Int, Int>) {
        // Runs up to 20 passes while anything changes. Each pass moves every partner to the
        // deepest level within the couple and pulls the moved partner's parents, recursively, to
        // directly above it if they sat higher. It then pushes every child to one below its
        // deepest parent. Example: A on level 1 with partner B on level 3 moves A to 3, A's
        // parents from 0 to 2, and A's children to at least 4.
        var iterations = 0
        var changed = true
        // Zieht die Eltern (und deren Eltern) direkt über eine verschobene Person.
        fun pullParents(person: PersonDisplay) {
            val parentsRShipId = person.effectiveParentsRShipId ?: return
            persons.filter { it.activeRelationship?.id == parentsRShipId && it.level < person.level - 1 }.forEach { parent ->
                parent.level = person.level - 1
                changed = true
                pullParents(parent)
            }
        }
        // The post-increment check allows exactly 20 passes.
        while (changed && iterations++ < 20) {
            changed = false
            persons.filter { it.activeRelationship != null }
                .groupBy { it.activeRelationship!!.id }
                .values
                .filter { it.size >= 2 }
                .forEach { partners ->
                    val level = partners.maxOf { it.level }
                    // Only partners above the deepest partner move, and only downward.
                    partners.filter { it.level < level }.forEach { moved ->
                        debug.log(4) { "Partner ${moved.currentFirstName}: Level ${moved.level} -> $level (vorher ${originalLevels[moved.id]})" }
                        moved.level = level
                        changed = true
                        pullParents(moved)
                    }
                }
            for (child in persons) {
                val parentsRShipId = child.effectiveParentsRShipId ?: continue
                // Children are placed under their deepest parent; a child with no parent in the
                // list is left alone.
                val parentLevel = persons.filter { it.activeRelationship?.id == parentsRShipId }.maxOfOrNull { it.level } ?: continue
                if (child.level <= parentLevel) {
                    child.level = parentLevel + 1
                    changed = true
                }
            }
        }
    }

    /**
     * Verwaiste Personen als zentrierte Reihe auf ihrem eigenen Level.
     */
    private fun positionOrphanLevel(persons: List<PersonDisplay>, level: Int, screenWidth: Int, startY: Float) {
        // Example: 3 orphans with node width 60 and family spacing 21 make a row of 222 that
        // starts at 89 on a width of 400. All of them share the y of their level.
        val rowWidth = persons.size * nodeWidth + (persons.size - 1) * familySpacing
        var x = (screenWidth - rowWidth) / 2f
        val y = levelY(level, startY)
        for (person in persons) {
            person.x = x
            person.y = y
            x += nodeWidth + familySpacing
        }
    }

    /**
     * Ein Level als Beziehungs-Einheiten: je Herkunftsfamilie nach Geschwisterfolge, Geburtsdatum
     * und Instanz sortiert, dann über [positionFamilyGroups] platziert.
     */
    private fun positionLevelAsRelationshipUnits(
        levelPersons: List<PersonDisplay>,
        allPersons: List<PersonDisplay>,
        level: Int,
        screenWidth: Int,
        startY: Float
    ) {
        // Units are sorted inside each parent family by sibling order, then birth date, then
        // highest instance number. This replaces the date order from createRelationshipUnits;
        // assignUnitsToFamilies sets the order of the families themselves.
        val units = createRelationshipUnits(levelPersons)
        // The sibling order comes from the unit's first person with parents. A missing value, or
        // one of 0 or less, counts as Int.MAX_VALUE and sorts last.
        val siblingOrder = compareBy<RelationshipUnit> { unit ->
            unit.persons.firstOrNull { it.effectiveParentsRShipId != null }?.person?.siblingOrder
                .let { if (it == null || it <= 0) Int.MAX_VALUE else it }
        }.thenBy { unit ->
            val child = unit.persons.firstOrNull { it.effectiveParentsRShipId != null }
            // For a unit containing a child of the family, that child's birth date counts;
            // otherwise the first known birth date in the unit counts. Missing dates become
            // MAX_SORT_DATE and sort last.
            if (child != null) child.birthDate ?: MAX_SORT_DATE else unit.persons.firstNotNullOfOrNull { it.birthDate } ?: MAX_SORT_DATE
        }.thenBy { unit -> unit.persons.maxOfOrNull { it.instanceNumber } ?: Int.MAX_VALUE }
        val familyGroups = assignUnitsToFamilies(units, allPersons, level)
            .mapValues { (_, familyUnits) -> familyUnits.sortedWith(siblingOrder) }
        // positionFamilyGroups receives the level number in its levelY parameter and this computed
        // y in its levelHeight parameter.
        positionFamilyGroups(familyGroups, allPersons, level, levelY(level, startY), screenWidth)
    }

    /**
     * Setzt die Personen einer Einheit ab [startX] auf die Höhe [y] (Paar: Frau links) und gibt das
     * rechte Ende der Einheit zurück.
     */
    private fun positionUnit(unit: RelationshipUnit, startX: Float, y: Float): Float {
        // Pairs are placed in gender order; other units place only their first person. The method
        // returns the x just right of the last box, with no spacing added. Example: start 100,
        // node width 60 and partner spacing 10.5 place the pair at 100 and 170.5 and return 230.5.
        val ordered = if (unit.isPair && unit.persons.size == 2) {
            orderPairByGender(unit.persons[0], unit.persons[1]).toList()
        } else {
            unit.persons.take(1)
        }
        var x = startX
        ordered.forEachIndexed { index, person ->
            person.x = x
            person.y = y
            x += nodeWidth
            // No spacing follows the last person of the unit.
            if (index < ordered.size - 1) x += partnerSpacing
        }
        return x
    }

    /**
     * Einheiten ohne Herkunftsfamilie als zentrierte Reihe.
     */
    private fun positionUnitsNormally(units: List<RelationshipUnit>, level: Int, y: Float, canvasWidth: Int) {
        // Centered with calculateTotalWidth, which counts the same advances as the loop below, so
        // the row ends where the width says.
        var currentX = (canvasWidth - calculateTotalWidth(units)) / 2
        debug.log(4) { "    Level $level: ${units.size} Units ohne Herkunftsfamilie ab X=$currentX" }
        units.forEachIndexed { index, unit ->
            currentX = positionUnit(unit, currentX, y)
            if (index < units.size - 1) currentX += getSpacingBetweenUnits(unit, units[index + 1])
        }
    }

    /**
     * Ordnet Familienblöcke und kinderlose Einheiten nach ihrer Herkunftsfamilie (von links nach
     * rechts wie deren Eltern eine Ebene höher), innerhalb einer Herkunftsfamilie nach
     * [sortGroupByDominantChild].
     */
    private fun sortByDominantFamily(
        familyBlocks: List<FamilyBlock>,
        childlessParents: List<LayoutUnit>,
        parents: List<PersonDisplay>,
        allPersons: List<PersonDisplay>,
        parentLevel: Int
    ): List<LayoutUnit> {
        // Groups are keyed by each unit's familyId and ordered by the leftmost x of persons on
        // level parentLevel - 1 whose active relationship has that id. A null id, or an id with no
        // such person, sorts to the end. Inside each group sortGroupByDominantChild orders the
        // units, using the parent-level persons for partner lookups.
        val byFamily = (familyBlocks + childlessParents).groupBy { it.familyId }
        val familyOrder = byFamily.keys.sortedBy { familyId ->
            familyId?.let { id ->
                allPersons.filter { it.activeRelationship?.id == id && it.level == parentLevel - 1 }.minOfOrNull { it.x }
            } ?: Float.MAX_VALUE
        }
        // getValue always finds its key because familyOrder is built from the same keys.
        return familyOrder.flatMap { familyId -> sortGroupByDominantChild(byFamily.getValue(familyId), parents, familyId) }
    }


        /**
         * Geschwister-Units positionieren
         */
        private fun positionFamilyGroups(
            familyGroups: Map<Int?, List<RelationshipUnit>>, allPersons: List<PersonDisplay>,
            levelY: Int, levelHeight: Float, canvasWidth: Int
        )
        {
            // Places one level of family groups at the y passed in levelHeight, with the level
            // number in levelY. Level 0 is ordered by the level-1 children and centered. The
            // deepest connected level centers each family under its parents' bottom anchors. Any
            // other level joins the families in parent order and centers the whole row. A
            // minimum-spacing pass over the whole level follows in every case.
            debug.log(4) {
                "    positionFamilyGroups fuer ${familyGroups.size} Familien auf Level $levelY"
            }

            val connectedPersons =
                allPersons.filter { it.effectiveParentsRShipId != null || it.activeRelationship != null }
            val maxRealLevel = connectedPersons.maxOfOrNull { it.level } ?: 0
            // The deepest connected level reaches this branch only when it was not placed as part
            // of a block, for example when the deepest connected level is 1.
            val isLastLevel = levelY == maxRealLevel

            debug.log(1) {
                "\uD83D\uDD0D LEVEL-DEBUG L$levelY: maxRealLevel=$maxRealLevel, isLastLevel=$isLastLevel, totalPersons=${allPersons.size}, connectedPersons=${connectedPersons.size}, familyGroups=${familyGroups.size}"
            }

            if (levelY == 0) {
                val allUnits = familyGroups.values
                    .flatten()
                // Level-1 x positions are not read here. The order comes from the date order of
                // the level-1 units.
                val sortedUnits = sortParentUnitsByChildrenOrder(allUnits, allPersons)
                val totalWidth = calculateTotalWidth(sortedUnits)

                var currentX =
                    (canvasWidth - totalWidth) / 2  // WICHTIG: Keine zusätzliche Verschiebung
                debug.log(4) { "    Level 0: Zentriere ${sortedUnits.size} Units (nach Kinder-Reihenfolge), Gesamtbreite: $totalWidth" }

                sortedUnits.forEachIndexed { index, unit ->
                    currentX = positionUnit(unit, currentX, levelHeight)

                    // The spacing after each unit depends on the next unit, so siblings pack
                    // tighter than families.
                    if (index < sortedUnits.size - 1) {
                        val spacing = getSpacingBetweenUnits(unit, sortedUnits[index + 1])
                        currentX += spacing
                        debug.log(5) { "      \u00e2\u2020\u2019 Abstand zur naechsten Unit: $spacing" }
                    }
                }
            } else if (isLastLevel) {
                debug.log(1) { "\uD83D\uDD0D LAST-LEVEL L$levelY: ${familyGroups.size} familyGroups" }

                for ((familyId, relationshipUnits) in familyGroups) {
                    debug.log(1) {
                        "\uD83D\uDD0D LAST-LEVEL familyGroup: familyId=$familyId, units=${relationshipUnits.size}: ${
                            relationshipUnits.joinToString(
                                ", "
                            ) { unit -> "${unit.persons.joinToString("+") { it.currentFirstName }}(isPair=${unit.isPair}, parentsRShipId=${unit.parentsRShipId}, familyRelId=${unit.familyRelationshipId})" }
                        }"
                    }

                    if (familyId != null) {
                        val parents = allPersons.filter { person ->
                            person.activeRelationship?.id == familyId && person.level == levelY - 1
                        }

                        debug.log(1) {
                            "\uD83D\uDD0D LAST-LEVEL parents for familyId=$familyId: ${
                                if (parents.isEmpty()) "NONE FOUND!" else parents.joinToString(
                                    ", "
                                ) { "${it.currentFirstName}(x=${it.x}, activeRel=${it.activeRelationship?.id}, level=${it.level})" }
                            }"
                        }

                        // Families whose parents are not on the level above are only logged and
                        // are not placed.
                        if (parents.isNotEmpty()) {
                            // Example: bottom-center anchors at 130 and 200 give a center of 165,
                            // and a group width of 211.5 then starts at 59.25. With a single
                            // parent, that parent's anchor is the center.
                            val centerX = if (parents.size >= 2) {
                                val leftParent = parents.minByOrNull { it.x }!!
                                val rightParent = parents.maxByOrNull { it.x }!!
                                val leftCenter = nodeRenderer.connectionPoint(
                                    leftParent,
                                    leftParent.x,
                                    leftParent.y,
                                    NodeAnchor.BOTTOM_CENTER
                                )
                                val rightCenter = nodeRenderer.connectionPoint(
                                    rightParent,
                                    rightParent.x,
                                    rightParent.y,
                                    NodeAnchor.BOTTOM_CENTER
                                )
                                (leftCenter.x + rightCenter.x) / 2
                            } else {
                                nodeRenderer.connectionPoint(
                                    parents[0],
                                    parents[0].x,
                                    parents[0].y,
                                    NodeAnchor.BOTTOM_CENTER
                                ).x
                            }
                            val groupWidth = calculateTotalWidth(relationshipUnits)

                            // Start-X für die Gruppe berechnen, sodass die Gruppe zentriert um centerX ist
                            val startX = centerX - groupWidth / 2
                            debug.log(1) { "\uD83D\uDD0D LAST-LEVEL positioning: familyId=$familyId, parentCenterX=$centerX, totalWidth=$groupWidth, startX=$startX" }

                            var currentX = startX
                            relationshipUnits.forEachIndexed { index, unit ->
                                val nextX = positionUnit(unit, currentX, levelHeight)
                                currentX = nextX
                                debug.log(1) { "\uD83D\uDD0D LAST-LEVEL placed: ${unit.persons.joinToString("+") { it.currentFirstName }} at x=${unit.persons[0].x}" }

                                if (index < relationshipUnits.size - 1) {
                                    val spacing =
                                        getSpacingBetweenUnits(unit, relationshipUnits[index + 1])
                                    currentX += spacing
                                    debug.log(1) { "\uD83D\uDD0D LAST-LEVEL spacing to next: $spacing" }
                                }
                            }
                        } else {
                            // Wenn KEINE Eltern gefunden - dann Warning
                            debug.warn { "\uD83D\uDD0D LAST-LEVEL: Keine Eltern fuer Familie $familyId gefunden!" }
                        }
                    } else {
                        // familyId=null - VERWENDEN SIE DIE NORMALE FUNKTION!
                        debug.log(1) { "\uD83D\uDD0D LAST-LEVEL: familyId=null, positionUnitsNormally" }
                        // Units without a parents' relationship are centered on the canvas as a
                        // row of their own. The spacing pass at the end separates them from the
                        // families.
                        positionUnitsNormally(relationshipUnits, levelY, levelHeight, canvasWidth)
                    }

                }
            } else {   // === MITTLERE LEVEL (nicht Level 0, aber isLastLevel=false) ===
                debug.log(3) { "    MITTLERES LEVEL $levelY - Normale horizontale Positionierung" }

                // Families are ordered by the leftmost x of their parents on the level above.
                // Families whose parents are not found get a null key, which sortedBy puts first.
                val allUnits = mutableListOf<RelationshipUnit>()

                // Familien in Kinder-Reihenfolge sortieren
                val sortedFamilyIds = familyGroups.keys.sortedBy { familyId ->
                    allPersons.filter { it.activeRelationship?.id == familyId && it.level == levelY - 1 }
                        .minOfOrNull { it.x }
                }


                for (familyId in sortedFamilyIds) {
                    familyGroups[familyId]?.let { units ->
                        allUnits.addAll(units)
                    }
                }

                val totalWidth = calculateTotalWidth(allUnits)

                // The joined row is centered on the canvas as a whole, not under the individual
                // parents.
                var currentX = (canvasWidth - totalWidth) / 2
                debug.log(4) { "      ${allUnits.size} Units, Gesamtbreite: $totalWidth, Start bei X: $currentX" }
                allUnits.forEachIndexed { index, unit ->

                    currentX = positionUnit(unit, currentX, levelHeight)

                    if (index < allUnits.size - 1) {
                        val spacing = getSpacingBetweenUnits(unit, allUnits[index + 1])
                        currentX += spacing
                        debug.log(5) { "        \u00e2\u2020\u2019 Abstand zur naechsten Unit: $spacing" }
                    }
                }
            }

            // Überprüfen, ob die horizontalen Abstände zwischen Familien eingehalten werden
            val familiesOnLevel = allPersons.filter { it.level == levelY }
            // Takes every person whose level equals this level number, so the pass covers all
            // units on the level regardless of branch.
            ensureMinimumSpacingBetweenFamilies(familiesOnLevel)
        }

        /**
         * Positioniert die letzten zwei Level als Familienblöcke:
         * Eltern auf yParent, Kinder auf yChild, Orphan-Kinder am Ende der Reihe
         */
        private fun positionLastTwoLevelsAsBlocks(
            parents: List<PersonDisplay>,
            children: List<PersonDisplay>,
            allPersons: List<PersonDisplay>,
            parentLevel: Int,
            childLevel: Int,
            canvasWidth: Int,
            verticalOffset: Float
        ) {
            // SCHRITT 0: Y-Positionen berechnen
            val yParent = levelY(parentLevel, verticalOffset)
            // Parent and child rows use the same levelY stepping as every other level, so the
            // block rows line up with neighbouring levels.
            val yChild = levelY(childLevel, verticalOffset)
            debug.log(1) { "BLOCK-DIAG intended: nodeHeight=$nodeHeight, levelHeight=$levelHeight, parentLevel=$parentLevel, childLevel=$childLevel, verticalOffset=$verticalOffset, yParent=$yParent, yChild=$yChild, stride=${yChild - yParent}" }

            // SCHRITT 1: FamilyBlocks erstellen und Orphans isolieren
            val buildResult = familyBlockBuilder.buildBlocks(parents, children)
            // The result separates family blocks, parents without children and children without a
            // block; only these three lists are used below.
            val familyBlocks = buildResult.familyBlocks
            val childlessParents = buildResult.childlessParents
            val orphanChildren = buildResult.orphanChildren


            debug.log(1) { "\uD83D\uDD32 FamilyBlocks: ${familyBlocks.size} blocks, ${childlessParents.size} childless, ${orphanChildren.size} orphans" }

            // SCHRITT 2: Blöcke und kinderlose Eltern sortieren und zentrieren
            val allLayoutUnits = sortByDominantFamily(familyBlocks, childlessParents, parents, allPersons, parentLevel)
            // Only blocks and childless units count toward the centered width. Orphan children are
            // appended afterwards, so with orphan children the row extends to the right of the
            // centered span.
            val totalWidth = calculateMergedWidth(allLayoutUnits)
            val startX = (canvasWidth - totalWidth) / 2
            debug.log(1) { "\uD83D\uDD32 Total width: $totalWidth, startX: $startX" }
            var currentX = startX

            // SCHRITT 3: Positioniere alle FamilyBlocks und kinderlosen Units
            for (unit in allLayoutUnits) {
                // A unit of any other type is neither placed nor advances currentX, because the
                // when has no else branch.
                when (unit) {
                    is FamilyBlock -> {
                        // setPosition receives both row y values, so the block places its parent
                        // and child rows itself.
                        unit.setPosition(currentX, yParent, yChild)
                        debug.log(1) { "\uD83D\uDD32 Positioned: ${unit.debugString()} at x=$currentX" }
                        // Spacing follows every unit, the last one included, which leaves one
                        // familySpacing before the first orphan child.
                        currentX += unit.width + getFamilySpacing()
                    }
                    is PairUnit -> {
                        // Kinderlose Paare positionieren
                        unit.setPosition(currentX, yParent)
                        debug.log(1) { "\uD83D\uDD32 Positioned childless: ${unit.debugString()} at x=$currentX" }
                        currentX += unit.width + getFamilySpacing()
                    }
                    is SingleUnit -> {
                        // Einzelpersonen ohne Kinder - auf Parent-Ebene
                        unit.setPosition(currentX, yParent)
                        debug.log(1) { "\uD83D\uDD32 Positioned childless: ${unit.debugString()} at x=$currentX" }
                        currentX += unit.width + getFamilySpacing()
                    }
                }
            }

            // SCHRITT 4: Orphan-Kinder ans Seiten-Ende setzen (vermeidet Überlapp mit Family-Blöcken)
            for (unit in orphanChildren) {
                if (unit is PairUnit) {
                    unit.setPosition(currentX, yChild)
                } else if (unit is SingleUnit) {
                    unit.setPosition(currentX, yChild)
                }
                debug.log(1) { "\uD83D\uDD32 Positioned orphan: ${unit.debugString()} at x=$currentX" }
                // currentX advances for every orphan unit, even one that matched neither type.
                currentX += unit.width + getFamilySpacing()
            }

            debug.log(1) { "\uD83D\uDD32 Blocks done: ${parents.size} parents, ${children.size} children" }
        }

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
            val sortKey: LocalDate?,
            val minInstanceNumber: Int
        )

        // Collects all persons of the units. The siblings are those whose parents' relationship is
        // the group's id. With a null group id nobody qualifies, so every unit falls to the
        // sortKey-ordered tail.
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
            if (p.effectiveParentsRShipId == groupParentRShipId) groupParentSiblings.add(p)
        }

        // Nach Geschwisterreihenfolge sortieren
        val sortedGroupParentSiblings =
            groupParentSiblings.sortedWith(SiblingOrderSorter.getDisplayComparator().thenBy { it.id })

        // Position in der Geschwisterreihenfolge bestimmen (0=Erstgeboren, 1=Zweitgeboren, ...)
        val groupParentBirthOrder = LinkedHashMap<Int, Int>()
        // Positions start at 0 for the first sibling in display order, then 1 for the next, keyed
        // by PersonDisplay id.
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
                // The first person of the unit found among the siblings decides the unit's
                // position.
                if (groupParentBirthOrder.containsKey(p.id)) { directChildOfGroup = p; break }
            }

            if (directChildOfGroup == null) {
                // Priorität 2: Einheiten mit gemeinsamer Beziehung zu einem Gruppe-Kind
                // Diese werden NEBEN dem Gruppe-Kind positioniert, mit dem sie verheiratet sind
                var partnerNeighbor: PersonDisplay? = null
                for (p in unitPersons) {
                    val relId = p.activeRelationship?.id
                    if (relId != null) {
                        // The partner lookup searches the parent-level persons passed in, not the
                        // units, for a sibling who shares this person's active relationship.
                        partnerNeighbor = level0Persons.firstOrNull { other ->
                            groupParentBirthOrder.containsKey(other.id) && other.activeRelationship?.id == relId
                        }
                    }
                    if (partnerNeighbor != null) break
                }

                // Example: the first child has position 0 and the second 1. A unit holding only
                // the second child's spouse also gets 1 but is flagged as a partner, so it sorts
                // right after the second child's unit.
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
                .thenBy(nullsLast<LocalDate>()) { it.sortKey }
                .thenBy { it.minInstanceNumber }
        )

        // Units come out sorted by sibling position, then direct children before partners, then
        // sortKey with missing keys last, then smallest instance number.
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
        // Orders the level-0 units by where their children appear among the level-1 units. Each
        // level-1 unit lists the parent families of its left and right partner, or of its single
        // person, and each family takes the index of its first entry. Parent units are sorted by
        // the index of their own relationship id, with unknown ones last. Example: level-1 units
        // made of a pair with left parents 5 and right parents 8, then a single with parents 3,
        // rank the families 5, 8, 3.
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

        // unitIndex is the unit's place in the date order of level 1 and serves as the child
        // index.
        for ((unitIndex, unit) in level1Units.withIndex()) {
            if (unit.isPair && unit.persons.size == 2) {
                // Paar: Bestimme wer Partner 1 (links) und wer Partner 2 (rechts) ist
                val (p1, p2) = if (unit.persons[0].gender == Gender.FEMALE ||
                    (unit.persons[0].gender == Gender.UNSPECIFIED && unit.persons[1].gender == Gender.MALE)) {
                    // The left partner is chosen by the same gender rule as orderPairByGender, so
                    // left and right here match where positionUnit draws the pair.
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
                // Singles use parentsRShipId of the underlying person record, while pairs use
                // effectiveParentsRShipId.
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
        // The stored value is the entry index, so positions are not consecutive per family; only
        // their relative order matters for the sort.
        var entryIndex = 0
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
        // Sorts by level ascending, then by SiblingOrderSorter's display order within a level.
        // Later groupBy calls inherit this order for first appearances.
        return persons.sortedWith(
            compareBy<PersonDisplay> { it.level }.then(SiblingOrderSorter.getDisplayComparator())
        )
    }

    /**
     * Turns the gender-ordered pair from orderPairByGender into the two-element list that
     * positionUnit iterates.
     */
    private fun <T> Pair<T, T>.toList(): List<T> = listOf(first, second)

    /**
     * Gesamthöhe des Baums für die Ebenen 0 bis einschließlich [level], inklusive der Abstände dazwischen.
     */
    private fun totalTreeHeightFor(level: Int): Float {
        // Example: levels 0 to 2 with node height 75 and gaps of 150 and 120 give 3 times 75 plus
        // 270, which is 495. That equals levelY of level 2 plus one node height when the start is
        // 0.
        var height = (level + 1) * nodeHeight
        for (i in 0 until level) {
            height += gapFor(i)
        }
        return height
    }

    /**
     * Berechnet die Layout-Positionen mit gruppierten unbehafteten Personen
     */
    fun calculateLayout(personDisplays: List<PersonDisplay>, offsetX: Int, offsetY: Int): List<PersonDisplay> {
        // Entry point, with its steps in a fixed order: copy, measure, split orphans, assign
        // levels to connected persons, set the orphan level, record level bounds and the focus
        // level, filter around the focus, sort, position, then reorder families. It returns the
        // filtered, positioned persons, or an empty list for empty input or any exception.
        debug.log(2, { "FamilyTreeLayout.calculateLayout begonnen mit ${personDisplays.size} Personen" })
        try {
            if (personDisplays.isEmpty()) {
                return emptyList()
            }
            // Beachten dass es hier eine flache Kopie auf PersonDisplay erstellt wird, die geänderte Werte enthält
            val positionedPersons = personDisplays.map { it.copy() }.toMutableList()
            // The first person's measured size is used for every node. It replaces the width and
            // height from configure or updateParameters, while the spacings keep their earlier
            // values.
            val sizes = nodeRenderer.measure(positionedPersons.first())
            nodeWidth = sizes.width
            nodeHeight = sizes.height
            // Initialisierung des FamilyBlockBuilders
            familyBlockBuilder = FamilyBlockBuilder(
                nodeWidth,
                nodeHeight,
                levelHeight,
                getPartnerSpacing(),
                getSiblingSpacing(),
                getFamilySpacing()
            )
            // Separiere unbehaftete Personen
            val (unconnectedPersons, connectedPersons) = identifyOrphans(positionedPersons)
            debug.log(3, { "Unbehaftete: ${unconnectedPersons.size}, Verbundene: ${connectedPersons.size}" })

            // Level-Zuweisung mit Anpassung für Partnerschaften UND Waisen
            if (connectedPersons.isNotEmpty()) {
                // Verbundene Personen nutzen die normale Level-Berechnung
                assignLevelsWithParentAdjustment(connectedPersons)
            }
            // Unbehaftete Personen bekommen ein gemeinsames Level
            if (separateOrphanLevel && unconnectedPersons.isNotEmpty() && connectedPersons.isNotEmpty()) {
                // Finde das höchste Level der verbundenen Personen direkt aus connectedPersons
                val maxConnectedLevel = connectedPersons.filter { it.level >= 0 }.maxOfOrNull { it.level } ?: 0
                // Alle unbehafteten Personen bekommen ein gemeinsames Level NACH den verbundenen
                val unconnectedLevel = maxConnectedLevel + 1
                // Example: a deepest connected level of 4 puts every unconnected person on level
                // 5.
                unconnectedPersons.forEach { person ->
                    person.level = unconnectedLevel
                    debug.log(4, { "Person ${person.currentFirstName} auf Level $unconnectedLevel gesetzt" })
                }
                debug.log(3, { "Unbehaftete Personen werden Level $unconnectedLevel zugewiesen (höchstes verbundenes Level: $maxConnectedLevel)" })
            } else if (unconnectedPersons.isNotEmpty()) {
                // Without the separate level, or when nobody is connected, unconnected persons
                // share level 0 with the roots.
                unconnectedPersons.forEach { person ->
                    person.level = 0
                    debug.log(4, { "Person ${person.currentFirstName} auf Level 0 gesetzt" })
                }
                if (unconnectedPersons.isNotEmpty()) {
                    val reason = if (!separateOrphanLevel) {
                        "separater Level deaktiviert"
                    } else {
                        "keine verbundenen Personen"
                    }
                    debug.log(3, { "Unbehaftete Personen werden Level 0 zugewiesen ($reason)" })
                }
            }
            // Die unbehafteten Personen bleiben bei ihrem Level (0 oder separates Level)

            // Füge unbehaftete Personen wieder zusammen
            val allPersons = (connectedPersons + unconnectedPersons).toMutableList()

            // Speichere die ursprünglichen Level-Bereiche (aus den verbundenen Personen, sonst aus allen)
            val (levelMin, levelMax) = connectedPersons.ifEmpty { allPersons }
                .mapNotNull { if (it.level >= 0) it.level else null }
                .let { if (it.isEmpty()) (0 to 0) else (it.minOrNull()!! to it.maxOrNull()!!) }
            // Bounds come from the connected persons when there are any, otherwise from everyone.
            // Negative levels are ignored, and with no valid level the bounds are 0 to 0. They are
            // recorded before the focus filter, so they use the unfiltered numbering.
            calculatedLevelMin = levelMin
            // Level-Range
            calculatedLevelMax = levelMax

            // Finde Focus-Level
            focusLevelGlobal = null
            if (focusPersonId != null) {
                // The focus may be given as either the underlying person id or the PersonDisplay
                // id.
                val focusPerson = allPersons.find { it.person.id == focusPersonId || it.id == focusPersonId }
                focusLevelGlobal = focusPerson?.level
            }

            debug.log(2, { "Level-Bereich: $calculatedLevelMin->$calculatedLevelMax, Focus: $focusLevelGlobal, Personen: ${allPersons.size}" })
            // applyLevelFilter may drop persons and renumber levels; persons2 holds its result.
            var persons2 = applyLevelFilter(allPersons)
            persons2 = sortPersons(persons2)
            debug.log(3, { "Nach dem Sortieren: ${persons2.size} Personen" })

            // Partnerschafts- und Familien-Positionierung
            calculateRelationshipBasedPositions(persons2, offsetX, offsetY, unconnectedPersons)
            // Family reordering works on persons that are already placed and only shifts x values.
            // The positioning call above receives offsetX and offsetY as its canvas width and
            // height.
            correctFamilyOrdering(persons2)

            debug.log(2, { "FamilyTreeLayout.calculateLayout abgeschlossen" })
            return persons2

        } catch (e: Exception) {
            debug.error( "Fehler in calculateLayout: ${e.message}",e)
            // This also covers the case where nodeRenderer was never assigned.
            return emptyList()
        }
    }

    /**
     * Gibt die berechneten Level-Grenzen zurück
     */
    fun getCalculatedLevelBounds(): Triple<Int, Int, Int?> {
        // Returns min level, max level and focus level from the most recent calculateLayout, in
        // the numbering used before the focus filter. The focus level is null without a focus
        // person.
        debug.log(1, { "Level-Grenzen: $calculatedLevelMin->$calculatedLevelMax, Focus: $focusLevelGlobal" })
        return Triple(calculatedLevelMin, calculatedLevelMax,focusLevelGlobal)
    }

    /**
     * Konfiguriert Level-Filter für Layout
     */
    fun setLevelFilter(focusPersonId: Int?, maxAncestorLevels: Int, maxDescendantLevels: Int) {
        // Takes effect on the next calculateLayout.
        this.focusPersonId = focusPersonId
        this.maxAncestorLevels = maxAncestorLevels
        this.maxDescendantLevels = maxDescendantLevels
        debug.log(2, { "Level-Filter gesetzt: Fokus=$focusPersonId, Vorfahren=$maxAncestorLevels, Nachkommen=$maxDescendantLevels" })
    }

    fun setLevelGaps(levelGaps: FloatArray?) {
        // The array is stored as given, so later writes to it change subsequent layouts. Entry i
        // is the gap below level i.
        this.levelGaps = levelGaps
    }

    fun setUniformLevelSpacing(enabled: Boolean) {
        // This flag controls the separate orphan level used by calculateLayout and
        // calculateRelationshipBasedPositions.
        this.separateOrphanLevel = enabled
        debug.log(2, { "Einheitlicher Level-Abstand: $enabled" })
    }

    fun updateParameters(
        nodeWidth: Float,
        nodeHeight: Float,
        levelHeight: Float,
        normalSpacing: Float,
        coupleSpacing: Float,
        nodeRenderer: NodeGeometry
    ) {
        // This is the only place that assigns nodeRenderer. calculateLayout still replaces
        // nodeWidth and nodeHeight with measured values.
        this.nodeWidth = nodeWidth
        this.nodeHeight = nodeHeight
        this.levelHeight = levelHeight
        this.normalSpacing = normalSpacing
        this.coupleSpacing = coupleSpacing
        this.nodeRenderer = nodeRenderer
        debug.log(3, { "Layout-Parameter aktualisiert: Knoten ${this.nodeWidth}x${this.nodeHeight}, coupleSpacing=$coupleSpacing" })
    }

    /**
     * Describes one family on a level: its relationship id, its level, its leftmost x, and the ids
     * of families it must stay left or right of. collectOrderingConstraints fills the two sets.
     */
    data class FamilyOrderConstraint(
        val familyId: Int,
        val level: Int,
        val currentX: Float,
        val shouldBeLeftOf: MutableSet<Int> = mutableSetOf(),
        val shouldBeRightOf: MutableSet<Int> = mutableSetOf()
    ) {
        fun hasConflict(): Boolean {
            // A family bound on both sides counts as conflicting, and correctLevelOrdering
            // excludes it.
            return shouldBeLeftOf.isNotEmpty() && shouldBeRightOf.isNotEmpty()
        }
    }

    /**
     * This is the only constructor. The lateinit renderer and builder are assigned later, by
     * updateParameters and by calculateLayout.
     */
    constructor(centerX: Float) {
        this.levelGaps = null
    }

    /**
     * familyRelationshipId holds the parents' relationship id of the unit's person (the first
     * partner's, else the spouse's, for pairs). parentsRShipId holds the unit's own active
     * relationship id and startDate that relationship's start date. persons has one or two
     * entries.
     */
    data class RelationshipUnit(
        val persons: List<PersonDisplay>,
        val isPair: Boolean,
        val primaryPerson: PersonDisplay,
        val familyRelationshipId: Int?,
        val startDate: LocalDate?,
        val parentsRShipId: Int?
    ) {
        fun debugString() =
            "Unit[${persons.joinToString("+") { "${it.currentFirstName}(ID:${it.person.id},Inst:${it.instanceNumber})" }}, Pair:$isPair, Family:$familyRelationshipId, RelID:$parentsRShipId]"
    }

    /**
     * Holds layout constants and log message builders. EK_BLOCK_MAX_LEVELS is the smallest deepest
     * connected level at which the two deepest levels are placed as blocks.
     */
    companion object {
        // Konstanten
        private const val EK_BLOCK_MAX_LEVELS = 2

        // Sortierschlüssel für Einheiten ohne Geburtsdatum (ans Ende)
        private val MAX_SORT_DATE = LocalDate(9999, 12, 31) // Mindestwert des hoechsten Levels fuer die EK-Block-Logik

        private fun level0CorrectionStartMessage(): String =
            "🔧 KORRIGIERE Level 0 nach Kind-Positionen (Hauptkriterium)"

        private fun level0CoupleOrderMessage(
            eltRShipId: Int,
            entry: Int?,
            eltPositions: List<PersonDisplay>
        ): String = "🔧   Paar RelID=$eltRShipId: orderIndex=$entry, ${eltPositions.joinToString("+") { it.currentFirstName }}"

        private fun level0CoupleWithoutOrderMessage(eltRShipId: Int): String =
            "🔧   Paar RelID=$eltRShipId: KEIN orderIndex (kein Kind auf Level 1)"

        private fun level0NewPositionsMessage(currentX: Float): String =
            "🔧 NEUE POSITIONEN (startX=${currentX}):"

        private fun level0PositionChangeMessage(
            display: PersonDisplay,
            oldX: Float,
            newX: Float
        ): String = "🔧   ${display.currentFirstName}: x=$oldX → x=$newX"

        private fun level0CorrectionDoneMessage(): String =
            "🔧 Level 0 Korrektur FERTIG"

        private fun level0ChildLinkMessage(
            child: PersonDisplay,
            idx: Int
        ): String = "🔧   Kind ${child.currentFirstName} (x=${child.x}) → Eltern-RelID=$idx"

        private fun level0NoLinksMessage(): String =
            "🔧   Keine Eltern-Kind-Verbindungen gefunden"

        private fun level0SortedOrderHeaderMessage(): String =
            "🔧 Sortierte Reihenfolge nach Kind-X:"

        private fun level0SortedLinkMessage(
            idx: Int,
            childName: String,
            childX: Float,
            parentsRShipId: Int
        ): String = "🔧   [$idx] $childName (x=$childX) → RelID=$parentsRShipId"

        private fun level0FamilyOrderMessage(eltSorted: Map<Int?, Int>): String =
            "🔧 FAMILY-ORDER: ${eltSorted.entries.sortedBy { it.key }.joinToString { "RelID=${it.key}→pos=${it.value}" }}"

        /**
         * Used by correctLevelOrdering when the parent level is 0.
         */
        private fun levelZeroSkippedMessage(): String =
            "  Level 0 wird separat korrigiert - überspringe hier"

        private fun correctingLevelMessage(level: Int): String =
            "  Korrigiere Reihenfolge auf Level $level"

        private fun noValidConstraintsMessage(): String =
            "    Keine gueltigen Constraints gefunden"

        private fun createUnitsStartMessage(levelPersons: List<PersonDisplay>): String =
            "    createRelationshipUnits fuer ${levelPersons.size} Personen"

        /**
         * Pair-unit messages logged by createRelationshipUnits while choosing primaryPerson.
         */
        private fun pairUnitMessage(p1: PersonDisplay, p2: PersonDisplay): String {
            return "🔍 PAAR-UNIT: ${p1.currentFirstName}(birth=${p1.birthDate}) + ${p2.currentFirstName}(birth=${p2.birthDate})"
        }

        private fun olderPrimaryMessage(primary: PersonDisplay): String {
            return "🔍   primaryPerson: ${primary.currentFirstName} (beide Daten vorhanden, ältere gewählt)"
        }

        private fun fallbackPrimaryMessage(primary: PersonDisplay): String {
            return "🔍   primaryPerson: ${primary.currentFirstName} (FALLBACK - mind. ein birthDate=null!)"
        }

        private fun pairUnitDetailsMessage(
            familyRelationshipId: Int?,
            primary: PersonDisplay,
            spouse: PersonDisplay
        ): String {
            return "🔍   familyRelationshipId=$familyRelationshipId (p1=${primary.effectiveParentsRShipId}, p2=${spouse.effectiveParentsRShipId}), startDate=${primary.activeRelationship?.startDate}"
        }

        private fun singleWithRelationshipMessage(single: PersonDisplay): String =
            "      Single-Unit mit Beziehung: ${single.currentFirstName}(Inst:${single.instanceNumber})"

        private fun singleWithoutRelationshipMessage(person: PersonDisplay): String =
            "      Single-Unit ohne Beziehung: ${person.currentFirstName}(Inst:${person.instanceNumber})"

        private fun tooManyMembersMessage(
            familyRelationshipId: Int?,
            persons: List<PersonDisplay>
        ): String = "Beziehung $familyRelationshipId hat ${persons.size} Mitglieder! Erwarte max. 2."

        private fun sortingUnitsMessage(units: List<RelationshipUnit>): String =
            "🔍 SORTIERE ${units.size} Units..."

        private fun sortedOrderHeaderMessage(): String =
            "🔍 SORTIERTE REIHENFOLGE:"

        private fun sortedUnitMessage(i: Int, unit: RelationshipUnit): String =
            "🔍   [$i] ${unit.debugString()}"

        private fun familySpacingStartMessage(levelPersons: List<PersonDisplay>): String =
            "      ensureMinimumSpacingBetweenFamilies fuer ${levelPersons.size} Personen"

        private fun spacingCorrectionMessage(
            unitA: RelationshipUnit,
            unitB: RelationshipUnit,
            actualGap: Float,
            requiredGap: Float,
            correction: Float
        ): String =
            "        Korrigiere Abstand: ${unitA.persons[0].currentFirstName} \u00e2\u2020\u201d ${unitB.persons[0].currentFirstName}: current:$actualGap, required:$requiredGap, shift:$correction"

        private fun cycleDetectionStartMessage(): String = "=== START detectAndBreakCycles ==="

        /**
         * The path lists person ids in walk order, up to the repeat.
         */
        private fun cycleDetectedMessage(
            current: PersonDisplay,
            currentId: Int,
            path: List<Int>
        ): String = "CYCLE DETECTED: ${current.currentFirstName}(ID:$currentId) closes a cycle. Path: ${path.joinToString(" -> ")}"

        private fun cycleBreakMessage(current: PersonDisplay, currentId: Int): String =
            "Breaking cycle at ${current.currentFirstName}(ID:$currentId) by clearing parentsRShipId=${current.effectiveParentsRShipId}"

        private fun noCyclesMessage(): String =
            "No cycles detected - tree structure is clean"

        private fun brokenCyclesMessage(cycleBreakPoints: List<Int>): String =
            "Broken ${cycleBreakPoints.size} cycle(s) at person IDs: $cycleBreakPoints"

        private fun cycleDetectionEndMessage(): String =
            "=== END detectAndBreakCycles ==="
    }
}

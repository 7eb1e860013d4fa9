package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger
import com.mellevio.nikolasapp.mod_family_tree.layout.units.LayoutUnit
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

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
class FamilyTreeLayout(
    private var separateOrphanLevel: Boolean = false,
    private val debug: PlatformLogger
) {

    companion object {
        // Konstanten
        private const val EK_BLOCK_MAX_LEVELS = 2 // Mindestwert des hoechsten Levels fuer die EK-Block-Logik
    }

    private var calculatedLevelMin: Int = 0
    private var calculatedLevelMax: Int = 0
    private var focusLevelGlobal: Int? = null

    private var nodeWidth = 0f


    /**
     * Spacing is added only between units. Example: widths 100 and 200 with familySpacing 20 give
     * 320.
     */
    private fun calculateMergedWidth(units: List<LayoutUnit>): Float {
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




    private fun calculateRelationshipBasedPositions(
        allPersons: List<PersonDisplay>,
        screenWidth: Int,
        screenHeight: Int,
        verwaiste: List<PersonDisplay>
    ) {
        debug.log(2) { "BEZIEHUNGS-BASIERTE POSITIONIERUNG (Spacing als echter Abstand)" }

        try {
            val levelGroups = allPersons.groupBy { it.level }
            val firstDataLevel = levelGroups.keys.maxOrNull() ?: 0
            // This is null unless separateOrphanLevel is set and there are orphans, which turns
            // off the orphan path below.
            val verwaisteLevel = if (separateOrphanLevel && verwaiste.isNotEmpty()) verwaiste[0].level else null

            debug.log(3){ "Level-Uebersicht: ${levelGroups.keys.toList()}, Verwaisten-Level: $verwaisteLevel, Max-Level: $firstDataLevel" }

            val totalHeight = totalTreeHeightFor(firstDataLevel)
            // This centres the tree vertically. The value goes negative when the tree is taller
            // than the screen.
            val startY = (screenHeight - totalHeight) / 2

            // Hoechstes Level unter den Personen mit Eltern- oder Partnerbeziehung finden
            val personsWithChildren = allPersons.filter { it.effectiveParentsRShipId != null || it.activeRelationship != null }
            val maxChildrenLevel = personsWithChildren.maxOfOrNull { it.level } ?: 0

            val processedLevels = mutableSetOf<Int>()

            // Only levels from 0 up to the highest level are visited. Missing levels are skipped
            // by the empty check.
            for (level in 0..firstDataLevel) {
                val allPersonsOnLevel = levelGroups[level] ?: emptyList()
                if (allPersonsOnLevel.isEmpty()) continue

                // A level counts as an orphan level only when every person on it is in verwaiste.
                // The level of the first entry in verwaiste stands for all of them.
                val allAreOrphans = verwaisteLevel != null && level == verwaisteLevel &&
                        allPersonsOnLevel.all { person -> verwaiste.any { it.id == person.id } }

                // This check runs after the orphan test, but a level already placed by the block
                // path is skipped either way.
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
                        val infantsAndKidsLevel = maxChildrenLevel // Level unter dem aktuellen Level
                        val eltern1 = allPersonsOnLevel

                        val eltern2 = levelGroups[infantsAndKidsLevel] ?: emptyList()

                        if (eltern2.isNotEmpty()) {
                            debug.log(3){"🔲 EK-BLOCK: Positioniere Level $level + $infantsAndKidsLevel zusammen" }
                            // Both levels are placed in one call. Marking maxChildrenLevel as
                            // processed makes the next loop iteration skip it.
                            positionLastTwoLevelsAsBlocks(eltern1, eltern2, allPersons, level, infantsAndKidsLevel, screenWidth, startY)
                            processedLevels.add(level)
                            processedLevels.add(infantsAndKidsLevel)
                        } else {
                            // If the lower level is empty, there is nothing to pair with, so this
                            // level is placed like any other level.
                            positionLevelAsRelationshipUnits(allPersonsOnLevel, allPersons, level, screenWidth, startY)
                        }
                    }
                    else -> {
                        debug.log(1){"🔴 L$level -> positionLevelAsRelationshipUnits (NORMAL)" }
                        positionLevelAsRelationshipUnits(allPersonsOnLevel, allPersons, level, screenWidth, startY)
                    }
                }
            }

            fixFinalOverlaps(allPersons)

            allPersons.sortedBy { it.level }.forEach { person ->
                debug.log(1){
                    "🟢 FINAL-POS: ${person.currentFirstName}(ID:${person.id}) L${person.level} x=${person.x} y=${person.y} " +
                            "parentsRShipId=${person.effectiveParentsRShipId} activeRel=${person.activeRelationship?.id}"
                }
            }

        } catch (e: Exception) {
            debug.error("Fehler in calculateRelationshipBasedPositions: ${e.message}", e)
            // Any exception during placement redoes every person with the simple grid, overwriting
            // positions already set.
            calculateSimplePositions(allPersons, screenWidth, screenHeight)
        }
    }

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

        for (level in 0..maxLevel) {
            val personsOnLevel = personsPerLevel[level] ?: emptyList()
            val levelWidth = if (personsOnLevel.isEmpty()) 0f else {
                // Example: 3 persons, nodeWidth 100, familySpacing 20 gives 340. On a 1000-wide
                // screen x is 330, 450 and 570.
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

    private fun calculateTotalWidth(units: List<RelationshipUnit>): Float {
        if (units.isEmpty()) return 0f

        var totalWidth = 0f
        units.forEachIndexed { index, unit ->
            val nodeCount = if (unit.isPair) 2 else 1
            // A pair takes 2 * nodeWidth + partnerSpacing, a single person takes nodeWidth.
            // Example: nodeWidth 100, partnerSpacing 10 gives 210 for a pair.
            totalWidth += nodeWidth * nodeCount + if (unit.isPair) (nodeCount - 1) * partnerSpacing else 0f

            // Fügen Sie den Spacing nur ZWISCHEN den Units hinzu (nicht am Ende)
            if (index < units.size - 1) {
                totalWidth += getSpacingBetweenUnits(unit, units[index + 1])
            }
        }
        return totalWidth
    }




        private fun assignUnitsToFamilies(
            units: List<RelationshipUnit>,
            allPersons: List<PersonDisplay>,
            currentLevel: Int
        ): Map<Int?, List<RelationshipUnit>> {

            debug.log(4){"    assignUnitsToFamilies fuer ${units.size} Units auf Level $currentLevel"}



            val unitsPerFamily = mutableMapOf<Int?, MutableList<RelationshipUnit>>()

            // 1. Personen 1 Level UNTER currentLevel
            val parentLevel = currentLevel - 1
            val parentsOfChildren = allPersons.filter { it.level == parentLevel }

            // 2. Gruppiere diese Personen nach ihrer EIGENEN activeRelationship.id
            val uniqueParentFamilies = parentsOfChildren
                .groupBy { it.activeRelationship?.id }

            // Persons without an activeRelationship fall under the null key and are left out of
            // the ordering list.
            val validParentFamilyIds = uniqueParentFamilies.keys.filterNotNull().toList()

            debug.log(4){"    Eltern-Familien auf Level $parentLevel: ${validParentFamilyIds.joinToString()}" }

            // 3. Gruppiere Units nach ihrer familyRelationshipId
            units.forEach { unit ->
                val familyId = unit.familyRelationshipId

                debug.log(5){"      Unit ${unit.persons.joinToString("+") { it.currentFirstName }}: familyRelId=$familyId (isPair=${unit.isPair})" }

                // Units with a null familyRelationshipId share one group under the null key.
                unitsPerFamily.getOrPut(familyId) { mutableListOf() }.add(unit)
            }

            // 4. Sortiere nach Reihenfolge in validParentFamilyIds
            val sortedMap = unitsPerFamily.keys
                .sortedBy { validParentFamilyIds.indexOf(it) }
                .associateWith { unitsPerFamily[it] ?: emptyList() }

            return sortedMap
        }
}

package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import kotlin.math.abs

@Suppress("SpellCheckingInspection")
class FamilyTreeLayout {

    /**
     * Every extent below adds nodeWidth to x, so x is treated as a node's left edge. With
     * nodeWidth at 0, a level holding a single person has width 0.
     */
    private var nodeWidth = 0f

    private val debug = PlatformLogger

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

        // Returns without moving anyone when the list is empty.
        val maxLevel = levelGroups.keys.maxOrNull() ?: return

        // Ermittle die breiteste Ebene (basierend auf min x bis max (x + nodeWidth))
        var maxWidth = 0f
        var sharedCenter = 0f

        // The loop runs from the deepest level upward and uses a strict ">", so when two levels
        // are equally wide, the deeper one supplies the reference center. If no level is wider
        // than 0, sharedCenter stays 0.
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

            // The block levels are shifted by one common offset rather than centered one by one.
            // This keeps the alignment between them that the caller protected, such as parents
            // above their children.
            if (blockPersons.isNotEmpty()) {
                // Finde die min und max x-Koordinaten aller Personen im Block
                val minX = blockPersons.minOf { it.x }
                val maxX = blockPersons.maxOf { it.x + nodeWidth }
                val blockCenter = (minX + maxX) / 2

                // Sharedcenter bereits bekannt
                val offset = sharedCenter - blockCenter

                // This tolerance matches centerLevel and skips negligible float shifts.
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
     * Moves the whole level rigidly, so spacing inside the level is kept. For example, with x=0
     * and x=100 and nodeWidth=50, the span is 0..150 and the center is 75. A target of 200 then
     * gives an offset of 125.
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
        val rshipIds = mutableSetOf<Int>()
        val visited = mutableSetOf<Int>()
        val queue = ArrayDeque<PersonDisplay>()
        queue.addLast(person)

        while (!queue.isEmpty()) {
            val current = queue.removeFirst()
            // Tracking visited ids by person stops the traversal when the same ancestor is reached
            // through several paths or through a cycle in the data.
            if (!visited.add(current.id)) continue

            val parentsRShipId = current.effectiveParentsRShipId ?: continue
            rshipIds.add(parentsRShipId)

            // Die Eltern sind die Personen mit dieser aktiven Beziehung
            queue.addAll(allPersons.filter {
                val relationship = it.activeRelationship
                // A person whose own active relationship equals its parents' relationship id is
                // excluded, so it is never counted as its own parent.
                relationship != null && relationship.id == parentsRShipId && it.id != current.id
            })
        }
        return rshipIds
    }

    /**
     * Sammle alle Ordnungs-Constraints für Familien basierend auf L-Shaped Beziehungen
     */
    private fun collectOrderingConstraints(
        level0Persons: List<PersonDisplay>,
        allPersons: List<PersonDisplay>
    ): List<FamilyOrderConstraint> {
        val constraints = mutableMapOf<Int, FamilyOrderConstraint>()

        // Gruppiere Personen nach ihrer Beziehung (activeRelationship.id)
        val familyGroups = allPersons.groupBy { it.activeRelationship?.id }

        for ((familyId, familyPersons) in familyGroups) {
            if (familyId == null || familyPersons.isEmpty()) continue

            // The level is taken from the first member, so all members of a relationship are
            // expected to share one level. minX is the leftmost member's x.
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
            // Only relationships with exactly two level-0 partners produce ordering constraints.
            if (leftRight.size != 2)continue
            // When both partners have equal x, the second list entry is treated as the left one.
            val (left,right) = if(leftRight[0].x < leftRight[1].x){
                leftRight[0] to leftRight[1]
            } else{
                leftRight[1] to leftRight[0]
            }
            val familyId1 = left.effectiveParentsRShipId
            val familyId2 = right.effectiveParentsRShipId

// Prüfe ob Beide Familien-IDs gefunden wurden UND unterschiedlich sind
            if (familyId1 != null && familyId2 != null && familyId1 != familyId2) {
                // Eltern-Familie des linken Partners soll links von der des rechten Partners liegen
                constraints[familyId1]?.shouldBeLeftOf?.add(familyId2)
                // The safe calls add a constraint only when both parent relationships have members
                // in allPersons. Otherwise the pair is silently ignored.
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
        debug.log(3) { "Starte Familien-Neuordnung" }

        try {
            val levelGroups = mutableMapOf<Int, MutableList<PersonDisplay>>()
            for (person in persons) {
                levelGroups.getOrPut(person.level) { mutableListOf() }.add(person)
            }

            // Returns without moving anyone when there are no persons.
            val maxLevel = levelGroups.keys.maxOrNull() ?: return

            // Identifiziere BLOCKING Levels für Korrektur
            val blockingLevels = mutableSetOf<Int>()

            // Finde das tatsächlich höchste reale Level
            val maxRealLevel = persons
                .filter { it.effectiveParentsRShipId != null || it.activeRelationship != null }
                .maxOfOrNull { it.level } ?: maxLevel

            // Level mit höchster_realer_Level und das Level darüber
            if (maxRealLevel >= 2) {
                // With maxRealLevel=4, levels 3 and 4 are blocked. Because the loop below also
                // skips a level whose upper neighbour is blocked, level 5 is left alone as well.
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

                // Level 0 never reaches this loop, because it is handled separately below, after
                // level 1 has been reordered.
                if (isBlockingLevel) {
                    debug.log(4) { "  Level $level: überspringe (Block-Level geschützt)" }
                    continue
                }

                // The steps run in a fixed order: reordering first, then centering, then removing
                // overlaps. Centering measures the positions produced by the reordering.
                correctLevelOrdering(level, levelGroups, persons)
            }

            // WICHTIG: Level 0 wird NACH allen Level 1 Korrektionen verarbeitet
            // UND nur wenn Level 1 NICHT gesperrt ist!
            if (!blockingLevels.contains(1)) {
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
            // The exception is logged and swallowed, and positions changed before the failure stay
            // as they are.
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

        val level0 = levelGroups[0] ?: return
        val level1 = levelGroups[1] ?: return

        if (level0.isEmpty() || level1.isEmpty()) return

        debug.log(3) { "Korrigiere Level 0 anhand der Kind-Positionen" }

        // 1. Finde Kinder im Level 1, deren Eltern-Familie in Level 0 liegt
        val childLinks = mutableListOf<ParentChildLink>()

        for (person in level1.filter { it.effectiveParentsRShipId != null }) {
            // The filter above guarantees that this id is not null.
            val childParentRShipId = person.effectiveParentsRShipId!!

            // Prüfe ob dieses Kind zu einer L-Shaped Eltern-Familie gehört
            if (level0.any { it.activeRelationship?.id == childParentRShipId }) {
                // Hole die Position des Kindes (verwende die X-Position des Kindes)
                val childX = person.x
                // childName is used only in log output.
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
        for ((index, it) in sortedChildFamilyPositions.withIndex()) {
            if (!familyIdToSortIndex.containsKey(it.parentsRShipId)) {
                // Only the leftmost child fixes a family's index. For example, children at x=300
                // (family 7), x=100 (family 9) and x=500 (family 7) give 9→0 and 7→1.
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
            val rshipId = person.activeRelationship?.id ?: continue
            marriageGroups.getOrPut(rshipId) { mutableListOf() }.add(person)
        }

        // Erstelle Paare und ihre Positionen
        for ((relationshipId, persons) in marriageGroups) {
            val sortIndex = familyIdToSortIndex[relationshipId]
            if (sortIndex == null) {
                debug.log(4) { "  Familie $relationshipId: keine Kinder in Level 1, übersprungen" }
                // Level-0 relationships without children in level 1 are not repositioned and keep
                // their current x.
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
        // Packing starts at the leftmost level-0 x, so the level as a whole does not drift
        // sideways. For example, with minX=0, nodeWidth=100, partnerSpacing=20 and
        // familySpacing=40, a couple is placed at 0 and 120, and the next family starts at 260.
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
}

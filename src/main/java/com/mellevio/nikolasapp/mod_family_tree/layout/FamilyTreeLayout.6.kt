package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeGeometry
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlock
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlockBuilder
import com.mellevio.nikolasapp.mod_family_tree.layout.units.LayoutUnit
import com.mellevio.nikolasapp.mod_family_tree.layout.units.PairUnit
import com.mellevio.nikolasapp.mod_family_tree.layout.units.SingleUnit
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

class FamilyTreeLayout(
    private var nodeRenderer: NodeGeometry,
    val debug: PlatformLogger
) {
    /**
     * Must be assigned before positionLastTwoLevelsAsBlocks runs, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var familyBlockBuilder: FamilyBlockBuilder
    private var nodeHeight = 0f
    /**
     * Inside positionFamilyGroups, the parameter of the same name hides this field.
     */
    private var levelHeight = 0f

    /**
     * Ordnet ein Paar so, dass die Frau (oder eine Person ohne Angabe neben einem Mann) zuerst steht
     */
    private fun orderPairByGender(first: PersonDisplay, second: PersonDisplay): Pair<PersonDisplay, PersonDisplay> {
        // Swaps unless the first is female, or the first is unspecified next to a male. (MALE,
        // FEMALE) becomes (FEMALE, MALE), (UNSPECIFIED, MALE) stays as given, and (MALE, MALE) is
        // swapped.
        if (first.gender != Gender.FEMALE
            && (first.gender != Gender.UNSPECIFIED || second.gender != Gender.MALE)
        ) {
            return Pair(second, first)
        }
        return Pair(first, second)
    }


    // ===== PRIVATE METHODEN (in der Nähe ihrer Verwendung) =====


        /**
         * Geschwister-Units positionieren
         */
        private fun positionFamilyGroups(
            familyGroups: Map<Int?, List<RelationshipUnit>>, allPersons: List<PersonDisplay>,
            levelY: Int, levelHeight: Float, canvasWidth: Int
        )
        {
            debug.log(4) {
                "    positionFamilyGroups fuer ${familyGroups.size} Familien auf Level $levelY"
            }

            val connectedPersons =
                allPersons.filter { it.effectiveParentsRShipId != null || it.activeRelationship != null }
            // Only persons with parents or an active relationship count, so unconnected persons on
            // deeper levels do not make a level the last one. With no connected persons this is 0.
            val maxRealLevel = connectedPersons.maxOfOrNull { it.level } ?: 0
            val isLastLevel = levelY == maxRealLevel

            debug.log(1) {
                "\uD83D\uDD0D LEVEL-DEBUG L$levelY: maxRealLevel=$maxRealLevel, isLastLevel=$isLastLevel, totalPersons=${allPersons.size}, connectedPersons=${connectedPersons.size}, familyGroups=${familyGroups.size}"
            }

            // Checked before isLastLevel, so a tree whose only real level is 0 takes the centering
            // branch, not the parent-centered one.
            if (levelY == 0) {
                val allUnits = familyGroups.values
                    .flatten()
                val sortedUnits = sortParentUnitsByChildrenOrder(allUnits, allPersons)
                val totalWidth = calculateTotalWidth(sortedUnits)

                // Centers the row on the canvas. If totalWidth exceeds canvasWidth, the start is
                // negative.
                var currentX =
                    (canvasWidth - totalWidth) / 2  // WICHTIG: Keine zusätzliche Verschiebung
                debug.log(4) { "    Level 0: Zentriere ${sortedUnits.size} Units (nach Kinder-Reihenfolge), Gesamtbreite: $totalWidth" }

                sortedUnits.forEachIndexed { index, unit ->
                    currentX = positionUnit(unit, currentX, levelHeight)

                    // Spacing is added only between units, never after the last one.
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
                        // Parents are persons one level up whose active relationship id equals
                        // this group's familyId.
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

                        // With no matching parent, the group's units are not positioned here and
                        // only a warning is logged.
                        if (parents.isNotEmpty()) {
                            // Centers under the outermost parents' bottom anchors, so with more
                            // than two parents the middle ones are ignored. Anchors at x=100 and
                            // x=300 give 200.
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
                                // Reads the first person's x after positionUnit has moved it.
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
                        // Units without a family id are laid out by positionUnitsNormally instead
                        // of centering under parents.
                        positionUnitsNormally(relationshipUnits, levelY, levelHeight, canvasWidth)
                    }

                }
            } else {   // === MITTLERE LEVEL (nicht Level 0, aber isLastLevel=false) ===
                debug.log(3) { "    MITTLERES LEVEL $levelY - Normale horizontale Positionierung" }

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

                // Centers the joined row of all families on the canvas, like level 0.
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
            // Runs after every branch and checks all persons on this level, whichever branch
            // placed them.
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
            // The stride yChild - yParent is logged so it can be compared with levelHeight.
            val yChild = levelY(childLevel, verticalOffset)
            debug.log(1) { "BLOCK-DIAG intended: nodeHeight=$nodeHeight, levelHeight=$levelHeight, parentLevel=$parentLevel, childLevel=$childLevel, verticalOffset=$verticalOffset, yParent=$yParent, yChild=$yChild, stride=${yChild - yParent}" }

            // SCHRITT 1: FamilyBlocks erstellen und Orphans isolieren
            val buildResult = familyBlockBuilder.buildBlocks(parents, children)
            val familyBlocks = buildResult.familyBlocks
            val childlessParents = buildResult.childlessParents
            val orphanChildren = buildResult.orphanChildren


            debug.log(1) { "\uD83D\uDD32 FamilyBlocks: ${familyBlocks.size} blocks, ${childlessParents.size} childless, ${orphanChildren.size} orphans" }

            // SCHRITT 2: Blöcke und kinderlose Eltern sortieren und zentrieren
            val allLayoutUnits = sortByDominantFamily(familyBlocks, childlessParents, parents, allPersons, parentLevel)
            // Orphan children are not part of this width. They are placed after the centered row,
            // so they extend past its right edge.
            val totalWidth = calculateMergedWidth(allLayoutUnits)
            val startX = (canvasWidth - totalWidth) / 2
            debug.log(1) { "\uD83D\uDD32 Total width: $totalWidth, startX: $startX" }
            var currentX = startX

            // SCHRITT 3: Positioniere alle FamilyBlocks und kinderlosen Units
            for (unit in allLayoutUnits) {
                when (unit) {
                    is FamilyBlock -> {
                        // Only FamilyBlock takes both rows. The childless Pair and Single units
                        // below sit on yParent only.
                        unit.setPosition(currentX, yParent, yChild)
                        debug.log(1) { "\uD83D\uDD32 Positioned: ${unit.debugString()} at x=$currentX" }
                        // The family gap is added after every unit, including the last, so the
                        // same gap also separates the first orphan from the last block.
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
                // Orphan units that are neither PairUnit nor SingleUnit are not positioned, but
                // currentX still advances by their width.
                if (unit is PairUnit) {
                    unit.setPosition(currentX, yChild)
                } else if (unit is SingleUnit) {
                    unit.setPosition(currentX, yChild)
                }
                debug.log(1) { "\uD83D\uDD32 Positioned orphan: ${unit.debugString()} at x=$currentX" }
                currentX += unit.width + getFamilySpacing()
            }

            debug.log(1) { "\uD83D\uDD32 Blocks done: ${parents.size} parents, ${children.size} children" }
        }


}

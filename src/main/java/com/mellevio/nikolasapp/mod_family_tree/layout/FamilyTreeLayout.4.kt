package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

class FamilyTreeLayout(
    private val debug: PlatformLogger
) {

    private var nodeWidth: Float

    /**
     * Reorders the level above (parentLevel) from constraints its children on `level` impose;
     * `level` itself is left as is. Returns without change when either level is absent from
     * `levels`.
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
        // Conflicting constraints are dropped instead of resolved; if all of them conflict, the
        // parent level keeps its current order.
        val validConstraints = orderingConstraints.filter { !it.hasConflict() }

        if (validConstraints.isNotEmpty()) {
            applyOrderingConstraints(validConstraints, parentLevel)
        } else {
            debug.log(4) {
                noValidConstraintsMessage()
            }
        }
    }

    /**
     * Builds one unit per active relationship (a couple or a single partner) and one per person
     * without a relationship, then sorts them by date.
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
                val primary = persons[0]
                val spouse = persons[1]

                debug.log(1) {
                    pairUnitMessage(primary, spouse)
                }

                // Ermittle primaryPerson basierend auf birthDate
                val primaryPerson = when {
                    // On equal birth dates `<` is false, so the spouse (second in the group)
                    // becomes primaryPerson. If either date is null, the first person in input
                    // order is used.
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

                // `persons` stays in input order even when the spouse is the older one, so
                // persons[0] need not be primaryPerson. The parents id and marriageDate come from
                // persons[0], with the spouse used only when the first has no parents id.
                units.add(
                    RelationshipUnit(
                        persons = listOf(primary, spouse),
                        isCouple = true,
                        primaryPerson = primaryPerson,
                        parentsRShipId = parentsRelationshipId,
                        marriageDate = primary.activeRelationship?.startDate,
                        rShipId = familyRelationshipId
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
                        isCouple = false,
                        primaryPerson = single,
                        parentsRShipId = single.effectiveParentsRShipId,
                        rShipId = familyRelationshipId,
                        marriageDate = single.activeRelationship?.startDate
                    )
                )
                debug.log(5) {
                    singleWithRelationshipMessage(single)
                }

            }
            // FALL 3: Einzelpersonen OHNE Beziehung
            else if (familyRelationshipId == null) {
                // The null key gathers everyone without an active relationship, so each becomes
                // its own single unit.
                persons.forEach { person ->
                    units.add(
                        RelationshipUnit(
                            persons = listOf(person),
                            isCouple = false,
                            primaryPerson = person,
                            parentsRShipId = person.effectiveParentsRShipId,
                            rShipId = null,
                            marriageDate = null
                        )
                    )
                    debug.log(5) {
                        singleWithoutRelationshipMessage(person)
                    }
                }
            }
            // FALL 4: Fehlerfall
            else {
                // A relationship with three or more members yields no unit. Those persons are
                // missing from the result and are never moved by the spacing pass.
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

        // A couple's marriageDate and a single's birthDate are compared on the same axis.
        // compareBy puts null keys first, so units with neither date lead. Ties fall back to the
        // first person's id, then the unit id.
        val sortedUnits = units.sortedWith(
            compareBy<RelationshipUnit> {
                // Primär: Startdatum (Eltern) oder birthDate
                it.marriageDate ?: it.primaryPerson.birthDate
            }
                .thenBy { it.persons[0].id }
                .thenBy { it.id }
        )

        // 5. Debug-Ausgabe
        debug.log(1) {
            sortedOrderHeaderMessage()
        }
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
        debug.log(2) { cycleDetectionStartMessage() }

        val cycleBreakPoints = mutableListOf<Int>()
        // Keyed by the parents' relationship id and used only so that a cut person can be removed
        // from every child list below.
        val childrenMap = mutableMapOf<Int, MutableList<PersonDisplay>>()
        persons.filter { it.effectiveParentsRShipId != null }.forEach {
            childrenMap.getOrPut(it.effectiveParentsRShipId!!) { mutableListOf() }.add(it)
        }

        // Several display instances can share one person.id; all of them are flagged when a cycle
        // is cut.
        val personsByRawId = persons.groupBy { it.person.id }
        val globalVisited = mutableSetOf<Int>()

        // Each person's chain of ancestors is walked upward once. globalVisited stops later walks
        // from re-walking a chain already checked from an earlier start.
        for (startNode in persons) {
            val startId = startNode.person.id
            if (globalVisited.contains(startId)) continue

            val visited = LinkedHashSet<Int>()
            val path = ArrayList<Int>()
            var current: PersonDisplay? = startNode

            while (current != null) {
                val currentId = current.person.id
                if (globalVisited.contains(currentId)) break
                // A second visit within the same walk closes a cycle. The cut happens at the first
                // repeated id, which is where the cycle is entered and not necessarily the start.
                // Example: A→B→C→B is cut at B.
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
                // The parent is the first person whose active relationship id equals this person's
                // parents id. For a couple that is whichever partner comes first in `persons`, so
                // both partners need not be walked. Each step is a linear search.
                current = parentsId?.let { id -> persons.find { it.activeRelationship?.id == id } }
            }
            // Includes the person where a cycle was cut, so later walks stop there instead of
            // cutting again.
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
     * Shifts x values in place, moving whole units only, and only to the right in a single
     * left-to-right pass.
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

            // Gaps are only widened, never narrowed. Example: nodeWidth 100, A at x=0 gives a
            // right edge of 100; B at x=120 with a required gap of 40 has an actual gap of 20, so
            // B moves by 20 to x=140.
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

    companion object {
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

        private fun levelZeroSkippedMessage(): String =
            "  Level 0 wird separat korrigiert - überspringe hier"

        private fun correctingLevelMessage(level: Int): String =
            "  Korrigiere Reihenfolge auf Level $level"

        private fun noValidConstraintsMessage(): String =
            "    Keine gueltigen Constraints gefunden"

        private fun createUnitsStartMessage(levelPersons: List<PersonDisplay>): String =
            "    createRelationshipUnits fuer ${levelPersons.size} Personen"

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

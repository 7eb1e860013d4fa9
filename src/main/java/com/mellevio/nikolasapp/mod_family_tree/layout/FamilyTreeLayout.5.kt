package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.TreeDataSet

class FamilyTreeLayout {
    
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     * updateParameters and calculateLayout both log, while configure does not.
     */
    private lateinit var debug: PlatformLogger

    class FamilyOrderConstraint(
        val familyId: Int,
        val parentsRShipId: Int?,
        val primaryParentPersonId: Int,
        val parentAnchorX: Float,
        val parentPairWidth: Float? = null,
        val parentCenterX: Float? = null
    )
    
    /**
     * Within createRelationshipUnits a unit never has both ids set. Pairs carry
     * familyRelationshipId, phase-1 singles carry parentsRShipId, and phase-2 units carry only
     * familyRelationshipId or neither. getSpacingBetweenUnits relies on this split.
     */
    class RelationshipUnit(
        val persons: MutableList<PersonDisplay>,
        val level: Int,
        val familyRelationshipId: Int?,
        val parentsRShipId: Int?,
        val isPair: Boolean = false,  // Kennzeichnet ob die Unit ein Paar ist
        var x: Float = 0f,
        var y: Float = 0f
    )
    
    private var nodeWidth = 0f
    private var nodeHeight = 0f
    private var levelHeight = 0f
    private var normalSpacing = 0f
    private var coupleSpacing = 0f
    private var calculatedLevelMin = 0
    private var calculatedLevelMax = 0
    private var focusLevelGlobal: Int? = null
    private var focusPersonId: Int? = null
    // Optional feiner modulierbare Level-Abstände
    private var levelGaps: FloatArray? = null

    private fun gapFor(level: Int): Float {
        // A level beyond the array, or a null array, falls back to levelHeight.
        return levelGaps?.getOrNull(level) ?: levelHeight
    }

    // Y-Position eines Levels: Startwert plus Boxhöhe und Abstand jedes darüberliegenden Levels
    private fun levelY(level: Int, startY: Float): Float {
        var y = startY
        for (i in 0 until level) {
            // Each level adds its box height plus its own gap. Example: nodeHeight 75 with no
            // levelGaps puts level 2 at startY + 2 * (75 + 200) = startY + 550.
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

    // Abstand zwischen zwei benachbarten Units: einzelne Geschwister ohne eigene Eltern-Beziehung enger, sonst Familienabstand
    private fun getSpacingBetweenUnits(unit1: RelationshipUnit, unit2: RelationshipUnit): Float {
        // Sibling spacing applies only to two single units sharing a non-null familyRelationshipId
        // with no parentsRShipId. In createRelationshipUnits that happens only for phase-2 persons
        // in a group of three or more sharing one active relationship. Example after
        // updateParameters(1f): siblings get 10.5, everything else gets 21.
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
        // Box height is not scaled, unlike width and gaps.
        nodeHeight = nodeHeightDp
        levelHeight = 200f * levelGapScale
        
        // Horizontale Abstände mit nodeWidth-Abhängigkeit
        normalSpacing = nodeWidth * 0.35f // Abstand zwischen Personen/Familien (35% der Boxbreite)
        // Vorgabe: Geschwister-Abstand = 0.5 * normalSpacing
        coupleSpacing = normalSpacing * 0.5f // effektiver Geschwisterabstand
        
        // Level-Bereich zurücksetzen
        calculatedLevelMin = 0
        calculatedLevelMax = 0
    }
    
    fun updateParameters(scaleFactor: Float) {
        configure(
            levelGapScale = scaleFactor,
            personSpaceScale = scaleFactor,
            nodeWidthDp = 60f,
            nodeHeightDp = 75f
        )
        debug.log(5) { "ℹ️ FAMILY TREE LAYOUT: updateParameters(scaleFactor=$scaleFactor) – Basis-Parameter neu berechnet" }
    }
    
    fun calculateLayout(treeDataSet: TreeDataSet, branchHeadingEnabled: Boolean = false): Map<PersonDisplay, PersonLayoutData> {
        // Reset
        calculatedLevelMin = 0
        calculatedLevelMax = 0
        
        val positions = mutableMapOf<PersonDisplay, PersonLayoutData>()
        
        // Setze globalen Focus-Level und Focus-Person für Ziel-Anfahrt
        focusLevelGlobal = treeDataSet.focusLevel
        focusPersonId = treeDataSet.focusPersonId
        
        // anonymizedPersonDisplays enthält alle Personen (inkl. Nachbarn)
        val personDisplays = treeDataSet.anonymizedPersonDisplays
        debug.log(3){"  Berechne Layout für ${personDisplays.size} Personen (inkl. Nachbarn)"}

        // Konsistenz garantieren BEVOR irgendetwas vom effectiveParentsRShipId abhängt
        ensureParentChildConsistency(personDisplays)

        // Level-Absolutwerte normalisieren
        normalizeLevels(personDisplays)

        debug.log(3){"  FamilyTree: Phase 1 – Assign Levels"}
        assignBasicLevels()

        debug.log(3){"  FamilyTree: Phase 2 – Identify Orphans"}
        val (floatingPersons, connectedPersons) = identifyOrphans(personDisplays)
        
        // FEHLERPRÜFUNG 1: Identifikation korrekt?
        debug.log(3){"    ✓ ${floatingPersons.size} verwaist, ${connectedPersons.size} verbunden"}
        
        debug.log(3){"  FamilyTree: Phase 3 – Position Connected Persons"}
        positionConnectedPersons(connectedPersons, positions)
        
        // FEHLERPRÜFUNG 2: Positionierung abgeschlossen?
        debug.log(3){"    ✓ ${positions.size}/${connectedPersons.size} verbundene Personen positioniert"}
        
        debug.log(3){"  FamilyTree: Phase 4 – Place Floating Persons"}
        placeFloatingPersons(floatingPersons, positions)
        
        // FEHLERPRÜFUNG 3: Floating-Platzierung abgeschlossen?
        debug.log(3){"    ✓ ${floatingPersons.size} verwaiste Personen platziert"}
        
        // FEHLERPRÜFUNG 4: Alle Personen haben Positionen?
        val allPositionedCount = positions.size
        val expectedTotal = personDisplays.size
        // This only logs; a count mismatch does not stop the layout.
        debug.log(3){"🔍 FEHLERPRÜFUNG: $allPositionedCount/$expectedTotal Personen positioniert ${if (allPositionedCount == expectedTotal) "✓" else "✗"}"}

        // Finale Post-Processing-Phasen
        debug.log(3){"  FamilyTree: Phase 5 – Cycle Detection (final post-processing)"}
        // calculatedLevelMin is read here after phases 1 to 4, having been reset to 0 at the start
        // of this call.
        detectAndBreakCycles(treeDataSet, calculatedLevelMin, personDisplays)

        debug.log(3){"  FamilyTree: Phase 6 – Level 0 Correction (final post-processing)"}
        correctLevel0ByChildPositions()

        // Überlappungen nach allen Korrekturen final beheben
        if (branchHeadingEnabled) {
            val towPersonLevelRange = treeDataSet.towPersonLevelRange
            debug.log(3){"🔍 Branch-Heading: towPersonLevelRange = $towPersonLevelRange"}
            if (towPersonLevelRange != null) {
                // Branch-Heading aktiv: Überspringe Lineage-Level
                fixFinalOverlapsExcept(personDisplays, towPersonLevelRange)
            } else {
                // Branch-Heading aktiv aber kein Range gefunden: Normale Überlappungs-Behebung
                fixFinalOverlaps(personDisplays)
            }
        } else {
            // Branch-Heading inaktiv: Normale Überlappungs-Behebung
            fixFinalOverlaps(personDisplays)
        }
        
        // Relationship-Logik pro Level für verbundene Personen (nach allen anderen Phasen)
        assignUnitsToFamilies()
        
        this.debug.log(3){"✅ FamilyTreeLayout: ${positions.size} Positionen berechnet (inkl. Family-Relationship-Logik & ${floatingPersons.size} finale verwaiste Personen)"}
        
        return positions
    }

    // Schritt 1 – Level zuweisen
    private fun assignLevelsWithParentAdjustment(personDisplays: List<PersonDisplay>) {
        // Grundlevel zuweisen
        assignBasicLevels()
    }

    private fun createRelationshipUnits(levelPersons: List<PersonDisplay>): List<RelationshipUnit> {
        val units = mutableListOf<RelationshipUnit>()
        val processed = mutableSetOf<PersonDisplay>()
        // All persons are expected on one level, and the level is taken from the first one. An
        // empty list gives level 0 and no units.
        val level = levelPersons.firstOrNull()?.level ?: 0
        
        // PHASE 1: Verarbeite Paare nach parentsRShipId → focusRShipId
        val levelPersonSet = levelPersons.toHashSet()
        // Grouping uses effectiveParentsRShipId, which ensureParentChildConsistency has already
        // aligned in calculateLayout. Every member of a non-null group belongs to this level, so
        // childrenPersons holds the whole group.
        val grouped = levelPersons.groupBy { it.effectiveParentsRShipId }
        
        for ((parentsRShipId, relationships) in grouped) {
            if (parentsRShipId != null) {
                // Personen mit diesem parentsRShipId (=focusRShipId)
                val focusPersons = relationships.filter { it.activeRelationship?.id == parentsRShipId }
                // Kinder die von diesem Paar abstammen (nur aktuelles Level!)
                val childrenPersons = relationships.filter { childPerson ->
                    childPerson.effectiveParentsRShipId == parentsRShipId && 
                    levelPersonSet.contains(childPerson)  // Nur Kinder in aktueller Levelliste!
                }
                
                // FEHLERPRÜFUNG: parentsRShipId Logik korrekt?
                debug.log(3){"   ParentsRShipId $parentsRShipId: ${focusPersons.size} Focus-Personen, ${childrenPersons.size} Kinder (gefiltert)"}
                
                when {
                    // Only the two focus persons are marked processed here. Other members of this
                    // group get no unit, because phase 2 only takes persons whose
                    // effectiveParentsRShipId is null.
                    focusPersons.size == 2 -> {
                        // Eltern-Paare, die mit einer bestimmten focus-parentsRShipId verknüpft sind
                        val sortedPersons = focusPersons.sortedBy { it.instanceNumber }
                        units.add(RelationshipUnit(
                            persons = sortedPersons.toMutableList(),
                            level = level,
                            familyRelationshipId = parentsRShipId, // Kinder-Beziehungs-ID
                            parentsRShipId = null, // Paare haben keine eigene familyRShipId
                            isPair = true
                        ))
                        processed.addAll(focusPersons)
                        this.debug.log(3){"   Paar-Unit erstellt (IPA-Logik): ${sortedPersons.map { it.currentFirstName + " (Inst:" + it.instanceNumber + ")" }} (DualBox)"}
                        
                        // Kinder werden nicht automatisch hinzugefügt, sondern von ihrer eigenen parentsRShipId-Gruppe verarbeitet
                    }
                    childrenPersons.size > 0 -> {
                        // Einzelkind-Units: Jedes parentsRShipId erstellt eine eigene Unit
                        for (child in childrenPersons) {
                            if (child !in processed) {
                                units.add(RelationshipUnit(
                                    persons = mutableListOf(child),
                                    level = level,
                                    familyRelationshipId = null,
                                    parentsRShipId = parentsRShipId, // parentsRShipId für Strahlen
                                    isPair = false
                                ))
                                processed.add(child)
                                this.debug.log(3){"   Einzelkind-Unit erstellt: ${child.currentFirstName} (Inst:${child.instanceNumber}) (parentsRShipId=$parentsRShipId)"}
                            }
                        }
                    }
                    focusPersons.size == 1 -> {
                        // Einzelperson mit parentsRShipId
                        val person = focusPersons.first()
                        units.add(RelationshipUnit(
                            persons = mutableListOf(person),
                            level = level,
                            familyRelationshipId = null,
                            parentsRShipId = parentsRShipId,
                            isPair = false
                        ))
                        processed.add(person)
                        this.debug.log(3){"   Einzelperson-Unit erstellt: ${person.currentFirstName} (Inst:${person.instanceNumber}) (parentsRShipId=$parentsRShipId)"}
                    }
                }
            }
        }
        
        // PHASE 2: Verbleibende Personen ohne parentsRShipId
        val remainingPersons = levelPersons.filter { it !in processed }
        val remainingGrouped = remainingPersons.groupBy { it.effectiveParentsRShipId }

        for ((parentsRShipId, relationships) in remainingGrouped) {
            if (parentsRShipId == null) {
                // Nach aktiver Beziehung aufteilen → separate Units pro Familien-Gruppe
                val groupedByFamily = relationships.groupBy { it.activeRelationship?.id }
                
                for ((familyRShipId, persons) in groupedByFamily) {
                    // Personen mit familyRShipId=null werden als Einzelpersonen-Units behandelt
                    when {
                        // Exactly two persons sharing a non-null active relationship form a pair,
                        // ordered by instanceNumber. One person or three or more each get their
                        // own unit.
                        persons.size == 2 && familyRShipId != null -> {
                            // Paare mit aktiver Beziehung
                            val sortedPersons = persons.sortedBy { it.instanceNumber }
                            units.add(RelationshipUnit(
                                persons = sortedPersons.toMutableList(),
                                level = level,
                                familyRelationshipId = familyRShipId,
                                parentsRShipId = null,
                                isPair = true
                            ))
                            processed.addAll(persons)
                            this.debug.log(3){"   Paar ohne parentsRShipId erstellt (IPA-Logik): ${sortedPersons.map { it.currentFirstName + " (Inst:" + it.instanceNumber + ")" }} (DualBox)"}
                        }
                        persons.size > 0 -> {
                            // Jede Person bekommt eine eigene Unit
                            for (person in persons) {
                                if (person !in processed) {
                                    units.add(RelationshipUnit(
                                        persons = mutableListOf(person),
                                        level = level,
                                        familyRelationshipId = familyRShipId,
                                        parentsRShipId = null,
                                        isPair = false
                                    ))
                                    processed.add(person)
                                    this.debug.log(3){"   Einzelperson-Unit erstellt (IPA-Logik): ${person.currentFirstName} (Inst:${person.instanceNumber}) (familyRShipId=${familyRShipId ?: "null"})"}
                                }
                            }
                        }
                    }
                }
            }
        }

        this.debug.log(3){"  Level $level: ${units.size} Units erstellt (Smart Units mit Paar-Anker)"}
        
        return units
    }

    // Sortiert Geschwister mit gemeinsamem Großeltern-Schlüssel neu und vergibt fortlaufende X-Werte
    private fun correctLevelOrdering(positions: MutableMap<PersonDisplay, PersonLayoutData>) {
        val grandparentSiblingGroups = mutableMapOf<Pair<Int?, Int>, MutableList<PersonDisplay>>()
        
        positions.keys.forEach { person ->
            val parentsRShipId = person.effectiveParentsRShipId ?: return@forEach
            // The first key in map iteration order whose id matches the father or mother is used,
            // so with several instances of a parent the grouping follows that order.
            val parentPerson = positions.keys.find { it.person.id == person.person.fatherId || it.person.id == person.person.motherId } ?: return@forEach
            val grandparentsRShipId = parentPerson.effectiveParentsRShipId
            // A parent without parents yields a null key part. All such children on the same level
            // then share one group.
            val grandparentKey = Pair(grandparentsRShipId, person.level - 1)
            
            grandparentSiblingGroups.getOrPut(grandparentKey) { mutableListOf() }.add(person)
        }
        
        grandparentSiblingGroups.forEach { (grandparentKey, persons) ->
            if (persons.size <= 1) return@forEach // Einzelkinder müssen nicht umsortiert werden
            
            // The expected basic level is chosen by rank, not by value. Example: basic levels {0,
            // 2, 5} and person.level 1 give key level 0, index 1, so the expected basic level is
            // 2. If there is no such rank, the group is skipped.
            val allBasicLevels = positions.values.map { it.basicLevel }.distinct().sorted()
            val expectedBasicLevel = allBasicLevels.getOrElse(grandparentKey.second + 1) { null } ?: return@forEach
            
            val generationPersons = persons.filter { positions[it]?.basicLevel == expectedBasicLevel }
            
            // Geschwister vor der Sortierung ermitteln
            val siblingMap = createSiblingMapping(generationPersons)
            
            // Nach Basis-Level und Geschwistergruppe sortieren
            val sortedPersons = generationPersons.sortedWith { a, b ->
                // Primärkriterium: Basis-Level
                val aParent = positions[a]?.basicLevel ?: return@sortedWith 0
                val bParent = positions[b]?.basicLevel ?: return@sortedWith 0
                // Sekundärkriterium: kleinste ID der Geschwistergruppe
                val aSiblingGroupId = siblingMap[a]?.sortedBy { it.id }?.firstOrNull()?.id ?: a.person.id
                val bSiblingGroupId = siblingMap[b]?.sortedBy { it.id }?.firstOrNull()?.id ?: b.person.id
                (aParent - bParent) * 1000 + (aSiblingGroupId - bSiblingGroupId)
            }
            
            // Neue X-Werte vergeben
            var nextX = generationPersons.minOf { positions[it]?.x ?: 0f }
            val spacing = normalSpacing * 2f
            sortedPersons.forEach { person ->
                val personData = positions[person]
                if (personData != null) {
                    val oldX = personData.x
                    positions[person] = personData.copy(x = nextX)
                    if (kotlin.math.abs(oldX - nextX) > 1f) {
                        this.debug.log(3){"  Korrige Level-Ordnung: ${person.currentFirstName} von x=$oldX nach x=$nextX (${sortedPersons.size} Geschwister)"}
                    }
                    nextX += spacing
                }
            }
        }
    }

    // Kreisförmige Platzierung verwaister Personen
    private fun placeFloatingPersons(
        floatingPersons: List<PersonDisplay>,
        positions: MutableMap<PersonDisplay, PersonLayoutData>
    ) {
        if (floatingPersons.isEmpty()) return
        
        this.debug.log(3){"  Platziere ${floatingPersons.size} verwaiste Personen in balanced Grid"}
        val aroundRadius = 400f
        floatingPersons.forEachIndexed { index, person ->
            val angle = (index.toFloat() / floatingPersons.size) * 360f
            val x = aroundRadius * kotlin.math.cos(Math.toRadians(angle.toDouble())).toFloat()
            val y = aroundRadius * kotlin.math.sin(Math.toRadians(angle.toDouble())).toFloat()
            positions[person] = PersonLayoutData(
                x = x, y = y, level = person.level, layoutMode = LayoutMode.GRID
            )
            
            this.debug.log(3){"  Platziere ${person.currentFirstName} (InstValef:${person.instanceNumber}, Level:${person.level}) bei x=${"%.1f".format(x)}, y=${"%.1f".format(y)}"}
        }
    }

    // Hebt Kinder wiederholt (höchstens 10 Durchläufe) mindestens ein Level unter das tiefste Level ihrer Eltern
    private fun ensureParentChildConsistency(personDisplays: List<PersonDisplay>) {
        var changed = true; var safety = 0
        // At most 10 passes are made, so relationships that keep raising each other stop there,
        // possibly before settling.
        while (changed && safety++ < 10) {
            changed = false
            val relsByFamily = personDisplays.mapNotNull { it.activeRelationship }.distinctBy { it.id }
            for (rel in relsByFamily) {
                val parents = personDisplays.filter { it.activeRelationship?.id == rel.id }
                // Children with a negative level are left out. normalizeLevels later lifts the
                // remaining -1 values to 0.
                val children = personDisplays.filter { it.effectiveParentsRShipId == rel.id && it.level >= 0 }
                if (parents.isEmpty() || children.isEmpty()) continue
                val parentMax = parents.maxOf { it.level }
                // The child goes one level below the deepest parent. Example: parents on levels 2
                // and 3 move a child on level 1 to level 4, and a child on level 5 is left alone.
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
        // Only non-negative levels are shifted. Example: levels 3, 5, -1 become 0, 2, -1, and the
        // -1 is then set to 0. Levels below -1 stay unchanged.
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
            // Only persons lacking both links count as orphans. Having either parents or an active
            // relationship keeps a person connected, and input order is preserved.
            if (hasNoParents && hasNoRelationship) {
                orphans.add(person)
                this.debug.log(4){"  Verwaist: ${person.currentFirstName}(ID:${person.person.id}, Inst:${person.instanceNumber}, Level:${person.level})"}
                continue
            }
            connected.add(person)
        }
        this.debug.log(3){"Identifikation abgeschlossen: ${orphans.size} verwaiste (${orphans.joinToString { it.currentFirstName }}), ${connected.size} verbundene Personen"}
        return Pair(orphans, connected)
    }

    // Führt einen finalen Überlappungs-Check pro Level durch und verschiebt Units nur bei Kollisionen nach rechts
    private fun fixFinalOverlaps(personDisplays: List<PersonDisplay>) {
        this.debug.log(3){"Finale Ueberlappungs-Korrektur"}
        val personsByLevel = personDisplays.groupBy { it.level }
        for ((level, levelPersons) in personsByLevel) {
            if (levelPersons.isEmpty()) continue
            // Units are sorted once by their leftmost x before any shift. A unit pushed past a
            // later one keeps its place in the order, and each shifted unit becomes the reference
            // for the next, so shifts cascade rightward.
            val units = createRelationshipUnits(levelPersons).sortedBy { unit -> unit.persons.minOf { it.x } }
            for (i in 1 until units.size) {
                val unit = units[i]
                val previousUnit = units[i - 1]
                val previousRight = previousUnit.persons.maxOf { it.x + nodeWidth }
                val unitLeft = unit.persons.minOf { it.x }
                // Example with nodeWidth 60: the previous unit at x=0 ends at 60, and family
                // spacing 21 requires a left edge of 81. A unit at 70 then moves 11 to the right,
                // while units never move left.
                val requiredLeft = previousRight + getSpacingBetweenUnits(previousUnit, unit)
                if (unitLeft < requiredLeft) {
                    val shift = requiredLeft - unitLeft
                    this.debug.log(4){"    Level $level: Verschiebe ${unit.persons[0].currentFirstName} um $shift nach rechts (Ueberlappung behoben)"}
                    for (person in unit.persons) {
                        // Shifts are written to PersonDisplay.x, not into the positions map filled
                        // in calculateLayout.
                        person.x = person.x + shift
                    }
                }
            }
        }
    }

    // Wie fixFinalOverlaps, lässt aber die übergebenen Block-Levels unverändert
    private fun fixFinalOverlapsExcept(personDisplays: List<PersonDisplay>, blockLevels: Set<Int>) {
        this.debug.log(3){"Finale Ueberlappungs-Korrektur (außer Block-Levels: $blockLevels)"}
        val personsByLevel = personDisplays.groupBy { it.level }
        for ((level, levelPersons) in personsByLevel) {
            if (levelPersons.isEmpty()) continue
            // Levels are compared after normalizeLevels has run, so blockLevels must use the
            // normalized numbering. Skipped levels keep overlaps as they are.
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
        // Only familyId at each position is compared; anchors, widths and centers are ignored.
        if (oldOrder.size != newOrder.size) return true
        return oldOrder.zip(newOrder).any { (oldConstraint, newConstraint) -> oldConstraint.familyId != newConstraint.familyId }
    }

    // Prüft, ob zwei Personen gemeinsame Vorfahren-Beziehungen (parentsRShipIds) haben
    private fun hasSharedAncestralLineage(person1: PersonDisplay, person2: PersonDisplay, personDisplays: List<PersonDisplay>): Boolean {
        val ancestors1 = collectAncestorRShipIds(person1, personDisplays)
        val ancestors2 = collectAncestorRShipIds(person2, personDisplays)
        // A single shared parentsRShipId is enough to return true.
        val shared = ancestors1.intersect(ancestors2)
        if (shared.isNotEmpty()) {
            this.debug.log(3){"Shared ancestral lineage: ${person1.currentFirstName} & ${person2.currentFirstName} share parentsRShipIds=$shared"}
        }
        return shared.isNotEmpty()
    }

    private fun optimizeFamilyGroups(positions: MutableMap<PersonDisplay, PersonLayoutData>) {
        this.debug.log(3){"🔧 OPTIMIERUNG: Zentriere ein- und zweimalige Duplikate zwischen ihren Eltern (basierend auf echter Partner-Logik)"}
    }
}

package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeGeometry
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlockBuilder
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import df.q_2

/**
 * Layout-Klasse mit Ordnungserhaltung der Familien
 */
class FamilyTreeLayout {

    private var nodeWidth = 0f
    private var nodeHeight = 0f
    private var levelHeight = 0f
    private var levelGaps: FloatArray? = null
    private lateinit var familyBlockBuilder: FamilyBlockBuilder
    private var focusPersonId: Int? = null

    private val debug: PlatformLogger = AppLogger.forTag("FamilyTreeLayout")

    private var maxAncestorLevels: Int = 0

    private var maxDescendantLevels: Int = 0

    private var separateOrphanLevel: Boolean = false // Option für einheitlichen Abstand

    private var calculatedLevelMin: Int = 0
    var levelNormalizationOffset: Int = 0
        private set
    private var calculatedLevelMax: Int = 0
    private var focusLevelGlobal: Int? = null

    private var nodeRenderer: NodeGeometry = NodeGeometry()
    private var normalSpacing: Float = 0f

    private var coupleSpacing: Float = 0f

    /**
     * Berechnet die Layout-Positionen mit gruppierten unbehafteten Personen
     */
    fun calculateLayout(personDisplays: List<PersonDisplay>, offsetX: Int, offsetY: Int): List<PersonDisplay> {
        debug.log(2, { "FamilyTreeLayout.calculateLayout begonnen mit ${personDisplays.size} Personen" })
        try {
            if (personDisplays.isEmpty()) {
                return emptyList()
            }
            // Beachten dass es hier eine flache Kopie auf PersonDisplay erstellt wird, die geänderte Werte enthält
            val positionedPersons = personDisplays.map { it.copy() }.toMutableList()
            // Node size is measured on the first person only, so every node gets that size; this
            // overrides any width and height given to updateParameters. The empty check above
            // keeps first() from throwing.
            val sizes = nodeRenderer.measure(positionedPersons.first())
            nodeWidth = sizes.width
            nodeHeight = sizes.height
            // Initialisierung des FamilyBlockBuilders
            familyBlockBuilder = FamilyBlockBuilder(
                nodeWidth = nodeWidth,
                nodeHeight = nodeHeight,
                levelHeight = levelHeight,
                partnerSpacing = getPartnerSpacing(),
                siblingSpacing = getSiblingSpacing(),
                familySpacing = getFamilySpacing()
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
                // Orphans go one level past the deepest connected level: a highest level of 3 puts
                // them on 4. If every connected level is negative, they land on 1.
                unconnectedPersons.forEach { person ->
                    person.level = unconnectedLevel
                    debug.log(4, { "Person ${person.currentFirstName} auf Level $unconnectedLevel gesetzt" })
                }
                debug.log(3, { "Unbehaftete Personen werden Level $unconnectedLevel zugewiesen (höchstes verbundenes Level: $maxConnectedLevel)" })
            } else if (unconnectedPersons.isNotEmpty()) {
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
            // Only levels of zero or more count toward the range, taken from connected persons
            // when there are any. Levels -1, 0 and 2 give 0 to 2; with no level of zero or more
            // the range is 0 to 0.
            calculatedLevelMin = levelMin
            // Level-Range
            calculatedLevelMax = levelMax

            // Finde Focus-Level
            focusLevelGlobal = null
            if (focusPersonId != null) {
                // Matches on either the person id or the display id, and the first hit wins.
                // Connected persons come before orphans in allPersons, so they are found first.
                val focusPerson = allPersons.find { it.person.id == focusPersonId || it.id == focusPersonId }
                focusLevelGlobal = focusPerson?.level
            }

            debug.log(2, { "Level-Bereich: $calculatedLevelMin->$calculatedLevelMax, Focus: $focusLevelGlobal, Personen: ${allPersons.size}" })
            // The bounds and focus level above are stored before filtering, so
            // getCalculatedLevelBounds reports the unfiltered range.
            var persons2 = applyLevelFilter(allPersons)
            persons2 = sortPersons(persons2)
            debug.log(3, { "Nach dem Sortieren: ${persons2.size} Personen" })

            // Partnerschafts- und Familien-Positionierung
            calculateRelationshipBasedPositions(persons2, offsetX, offsetY, unconnectedPersons)
            // Runs after positioning because the ordering correction works on the x values set in
            // the step before.
            correctFamilyOrdering(persons2)

            debug.log(2, { "FamilyTreeLayout.calculateLayout abgeschlossen" })
            return persons2

        } catch (e: Exception) {
            // Any exception gives an empty list, which callers cannot tell apart from empty input
            // except through the log.
            debug.error( "Fehler in calculateLayout: ${e.message}",e)
            return emptyList()
        }
    }

    /**
     * Gibt die berechneten Level-Grenzen zurück
     */
    fun getCalculatedLevelBounds(): Triple<Int, Int, Int?> {
        // Returns the values of the last calculateLayout call. Before the first call this is 0, 0
        // and null.
        debug.log(1, { "Level-Grenzen: $calculatedLevelMin->$calculatedLevelMax, Focus: $focusLevelGlobal" })
        return Triple(calculatedLevelMin, calculatedLevelMax,focusLevelGlobal)
    }

    /**
     * Konfiguriert Level-Filter für Layout
     */
    fun setLevelFilter(focusPersonId: Int?, maxAncestorLevels: Int, maxDescendantLevels: Int) {
        // Takes effect only on the next calculateLayout call.
        this.focusPersonId = focusPersonId
        this.maxAncestorLevels = maxAncestorLevels
        this.maxDescendantLevels = maxDescendantLevels
        debug.log(2, { "Level-Filter gesetzt: Fokus=$focusPersonId, Vorfahren=$maxAncestorLevels, Nachkommen=$maxDescendantLevels" })
    }

    fun setLevelGaps(levelGaps: FloatArray?) {
        this.levelGaps = levelGaps
    }

    fun setUniformLevelSpacing(enabled: Boolean) {
        this.separateOrphanLevel = true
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
        this.nodeWidth = nodeWidth
        this.nodeHeight = nodeHeight
        this.levelHeight = levelHeight
        this.normalSpacing = normalSpacing
        this.coupleSpacing = coupleSpacing
        this.nodeRenderer = nodeRenderer
        debug.log(3, { "Layout-Parameter aktualisiert: Knoten ${this.nodeWidth}x${this.nodeHeight}, coupleSpacing=$coupleSpacing" })
    }

    data class FamilyOrderConstraint(
        val familyId: Int,
        val level: Int,
        val currentX: Float,
        val shouldBeLeftOf: MutableSet<Int> = mutableSetOf(),
        val shouldBeRightOf: MutableSet<Int> = mutableSetOf()
    ) {
        /**
         * A conflict means the family has to sit both left of some families and right of others at
         * once.
         */
        fun hasConflict(): Boolean {
            return shouldBeLeftOf.isNotEmpty() && shouldBeRightOf.isNotEmpty()
        }
    }

    constructor(centerX: Float) {
        this.levelGaps = null
    }

    companion object

    data class RelationshipUnit(
        val persons: List<PersonDisplay>,
        val isPair: Boolean,
        val primaryPerson: PersonDisplay,
        val familyRelationshipId: Int?,
        val startDate: q_2?,
        val parentsRShipId: Int?
    ) {
        /**
         * Prints the instance number because the same person id can show up more than once.
         */
        fun debugString() =
            "Unit[${persons.joinToString("+") { "${it.currentFirstName}(ID:${it.person.id},Inst:${it.instanceNumber})" }}, Pair:$isPair, Family:$familyRelationshipId, RelID:$parentsRShipId]"
    }
}

package com.mellevio.nikolasapp.mod_family_tree.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.Log
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyUnit
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import com.mellevio.nikolasapp.mod_family_tree.view.shape.NodeShapeRenderer
import java.time.LocalDate
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.toJavaLocalDate

/**
 * Rendering-Engine für Familienbaum-Verbindungen.
 *
 * Verschmilzt horizontale Linien je Elternpaar, verteilt überlappende Linien und weicht
 * kollidierenden Nodes über alternative Routen aus.
 *
 * @param context Android-Kontext für Ressourcenzugriff
 */
class ConnectionRenderer(internal val context: Context) {

  internal val debug = DebugLogger(ConnectionRenderer::class)

  /**
   * Property initializers run in declaration order, and the paints and directionAdapter below read
   * settings, so this must stay above them. runBlocking holds the constructing thread until the
   * provider returns the settings.
   */
  internal var settings: FamTreeSettingsData = runBlocking {
    loadTreeSettingsOrDefaults()
  }

  /**
   * This starts with settings.nodeHeight. measureMaxLineDensity and drawConnections replace it
   * with the measured height.
   */
  private var directionAdapter = DirectionAdapter(settings.treeDirection, settings.nodeHeight)

  init {
    debug.log(2, { "DirectionAdapter initialisiert für ${settings.treeDirection}" })
  }

  /**
   * This is in pixels. It is the least shared X stretch for doParentPairsOverlap, and the largest
   * start-X distance still treated as one column by hasVerticalOverlapBetweenRepresentatives.
   */
  private val OVERLAP_TOLERANCE = 10f

  // Paints werden aus Settings-Konstanten erstellt

  // Hauptpinsel für Verbindungslinien (Eltern-Kind) - normale Strichstärke für bessere Optik
  private val linePaint =
      Paint().apply {
        color = context.getColor(R.color.tree_connection_line)
        style = Paint.Style.STROKE
        strokeWidth = settings.connectionLineWidth
        isAntiAlias = true
      }

  // Hilfspinsel für Punkte und Symbole
  private val pointPaint =
      Paint().apply {
        color = context.getColor(R.color.tree_connection_line)
        style = Paint.Style.FILL
        isAntiAlias = true
      }

  // Pinsel für Hochzeitsringe - etwas dickere Linie für bessere Sichtbarkeit
  private val ringPaint =
      Paint().apply {
        color = context.getColor(R.color.tree_marriage_ring)
        style = Paint.Style.STROKE
        strokeWidth = settings.connectionLineWidth * 1.5f
        isAntiAlias = true
      }

  // Pinsel für Partnerschaftszeichen - deutlich sichtbar
  private val rhombusPaint =
      Paint().apply {
        color = context.getColor(R.color.tree_connection_line)
        style = Paint.Style.STROKE
        strokeWidth = settings.connectionLineWidth * 1.2f // Etwas dicker als normale Linien
        isAntiAlias = true
      }

  // Pinsel für Verlobungsherzen
  private val heartPaint =
      Paint().apply {
        color = context.getColor(R.color.tree_node_border_female)
        style = Paint.Style.FILL
        isAntiAlias = true
      }

  // Gedämpfter, halbtransparenter Linienpinsel
  private var futureLinePaint =
      Paint().apply {
        color = context.getColor(R.color.tree_relationship_muted)
        style = Paint.Style.STROKE
        strokeWidth = settings.connectionLineWidth
        isAntiAlias = true
        // alpha 100 of 255 is about 39 % opacity.
        alpha = 100
      }

  /**
   * Ordnet jedem Eltern-Level die größte Anzahl überlappender Elternpaar-Gruppen mit horizontalen
   * Linien zu, ermittelt in [measureMaxLineDensity].
   */
  private var lastLineDensityByTransition: Map<Int, Int> = emptyMap()

  /**
   * In at-birth mode, deaths after atBirthCutoffDate are ignored when marking deceased partners.
   */
  private var atBirthMode = false
  private var atBirthCutoffDate: LocalDate? = null

  /** Linienbreite für externe Nutzung. */
  fun connectionLineWidth(): Float = settings.connectionLineWidth

  /**
   * Maximale Overlap-Linien pro Eltern-Level. Nur verlässlich nach einem Aufruf von
   * [measureMaxLineDensity] verfügbar.
   */
  fun getLastLineDensityByTransition(): Map<Int, Int> = lastLineDensityByTransition

  /**
   * Misst, wie viele überlappende Elternpaar-Gruppen mit horizontalen Linien je Eltern-Level
   * entstehen würden, ohne zu zeichnen. Gibt das Maximum über alle Level zurück.
   */
  fun measureMaxLineDensity(familyTreePeople: List<PersonDisplay>): Int {
    // This is cleared before the early returns, so an empty tree never leaves an earlier tree's
    // densities behind.
    lastLineDensityByTransition = emptyMap()
    if (familyTreePeople.isEmpty()) return 0

    // The first person's measured size stands for every node in the tree. measureMaxLineDensity
    // and drawConnections both measure this way, so their results stay consistent.
    val dims = nodeRenderer.measure(familyTreePeople.first())
    val nodeWidth = dims.width
    val nodeHeight = dims.height

    directionAdapter = DirectionAdapter(settings.treeDirection, nodeHeight)

    val connectionInfos =
        collectParentChildConnections(
            familyTreePeople,
            computePartnerConnectionPoints(familyTreePeople),
            nodeWidth,
            nodeHeight
        )
    // With no parent-child links, the density is 0 and the map stays empty.
    if (connectionInfos.isEmpty()) return 0

    val levelConnections =
        determineConnectionLevelPairs(
            connectionInfos,
            calculateLevelSpacing(familyTreePeople, nodeHeight)
        )

    val densityByLevel = mutableMapOf<Int, Int>()
    var maxDensity = 0
    // Example: a level has three parent pairs with horizontal lines; two overlap in X and one
    // stands alone. The groups have sizes 2 and 1, so this level's density is 2.
    for ((parentLevel, connectionsAtThisLevel) in levelConnections) {
      // Nur Elternpaare mit horizontalem Anteil zählen
      val horizontalGroups =
          connectionsAtThisLevel
              .groupBy { it.parentPairKey }
              .filterValues { !isVerticalOnly(it) }
              .map { (parentPairKey, connections) -> Pair(parentPairKey, connections) }

      if (horizontalGroups.isNotEmpty()) {
        val density = overlappingGroupsOf(horizontalGroups).maxOfOrNull { it.size } ?: 0
        densityByLevel[parentLevel] = density
        if (density > maxDensity) maxDensity = density
      }
    }

    // Only levels with at least one parent pair that needs a horizontal line get an entry.
    lastLineDensityByTransition = densityByLevel
    return maxDensity
  }

  /**
   * Berechnet Verbindungspunkte für Partnerbeziehungen. Gibt eine Map von PersonId zu zugehörigen
   * Verbindungspunkten (x, y) zurück, damit Kinder von beiden Partnern
   * wegverbunden werden können.
   */
  private fun computePartnerConnectionPoints(
      familyTreePeople: List<PersonDisplay>
  ): Map<Int, Pair<Float, Float>> {
    val partnerConnections = mutableMapOf<Int, Pair<Float, Float>>()
    val processedRelationships = mutableSetOf<Int>()

    for (display in familyTreePeople) {
      // Each relationship is handled once, when its first member appears in the list.
      val rel = display.activeRelationship ?: continue
      if (rel.id in processedRelationships) continue

      val partnerDisplay =
          familyTreePeople.firstOrNull { it.id != display.id && it.activeRelationship?.id == rel.id }

      if (partnerDisplay != null) {
        val startPoint =
            nodeRenderer.connectionPoint(
                display,
                display.x,
                display.y,
                com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor
                    .BOTTOM_CENTER
            )
        val endPoint =
            nodeRenderer.connectionPoint(
                partnerDisplay,
                partnerDisplay.x,
                partnerDisplay.y,
                com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor
                    .BOTTOM_CENTER
            )
        val rightConnect = nodeRenderer.connectionPoint(
            display,
            display.x,
            display.y,
            com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor.PARTNER_LEFT
        )

        // Example: bottom centres at x 100 and 300 put the children's start at x 200.
        val connectionX = (startPoint.x + endPoint.x) / 2f
        val connectionY = rightConnect.y // Verwende die Y-Koordinate des Partner-Verbindungspunkts

        // Both partners map to the same point, so a child can find it through either parent's id.
        // A later relationship of the same person id replaces the entry.
        partnerConnections[display.id] = Pair(connectionX, connectionY)
        partnerConnections[partnerDisplay.id] = Pair(connectionX, connectionY)
        processedRelationships.add(rel.id)
      }
    }

    return partnerConnections
  }

  /** Zeichnet Verbindungen zwischen Partnern, stellt sicher, dass jede unique relationship nur einmal gezeichnet wird. */
  private fun drawPartnerConnections(
      canvas: Canvas,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float,
      nodeHeight: Float,
      partnerConnections: MutableMap<Int, Pair<Float, Float>>,
      processedRelationships: MutableSet<Int>
  ) {
    // Zeichne Partnerverbindungen für jede Instanz einzeln mit ihrer eigenen personId
    debug.log(2, { "drawPartnerConnections: Starte mit ${familyTreePeople.size} Instanzen" })

    // Jede Instanz ihrer relationshipId zuordnen - bereits verarbeitete Beziehungen überspringen
    for (display in familyTreePeople) {
      val activeRel = display.activeRelationship
      if (activeRel == null || activeRel.id in processedRelationships) continue

      // Finde den richtigen Partner NUR für diese Instanz
      val partnerInstanceDisplay =
          familyTreePeople.firstOrNull {
            it.id != display.id && it.activeRelationship?.id == activeRel.id
          }

      // Zeichne nur wenn wir eine gültige Partner-Instanz gefunden haben
      if (partnerInstanceDisplay != null) {
        debug.log(2, {
          "ZEICHNE Verbindung: ${display.currentFirstName} (ID:${display.id}, Inst#${display.instanceNumber}) ⟷ " +
            "${partnerInstanceDisplay.currentFirstName} (ID:${partnerInstanceDisplay.id}, Inst#${partnerInstanceDisplay.instanceNumber}) " +
            "für Beziehung ${activeRel.id}"
        })

        val startPoint =
            nodeRenderer.connectionPoint(
                display,
                display.x,
                display.y,
                com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor
                    .BOTTOM_CENTER
            )
        val endPoint =
            nodeRenderer.connectionPoint(
                partnerInstanceDisplay,
                partnerInstanceDisplay.x,
                partnerInstanceDisplay.y,
                com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor
                    .BOTTOM_CENTER
            )
        val rightConnect = nodeRenderer.connectionPoint(
            display,
            display.x,
            display.y,
            com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor.PARTNER_LEFT
        )

        // Symbol-Typ: bei beendeten Partnerschaften den Typ für beendete Beziehungen verwenden
        val isEnded = activeRel.endDate != null || activeRel.endDatePrecision == DatePrecision.UNKNOWN

        // Deceased status for each partner
        // Death date exists OR death date precision is UNKNOWN
        val displayHasDeathDate = display.person.deathDate != null || display.person.deathDatePrecision == DatePrecision.UNKNOWN
        // UNKNOWN precision marks a death that is known to have happened but has no date.
        val partnerHasDeathDate = partnerInstanceDisplay.person.deathDate != null || partnerInstanceDisplay.person.deathDatePrecision == DatePrecision.UNKNOWN

        // In at-birth mode, a death counts only if it falls on or before the cutoff. A death
        // marked UNKNOWN without a date always counts. Outside the mode, any death record counts.
        val displayDeceasedNow = when {
          !displayHasDeathDate -> false
          atBirthMode && atBirthCutoffDate != null -> {
            val deathDate = display.person.deathDate?.toJavaLocalDate()
            // atBirthCutoffDate is a mutable property, so the compiler cannot smart-cast it after
            // the null check. The !! relies on the check in this branch.
            deathDate == null || deathDate.isBefore(atBirthCutoffDate!!) || deathDate.isEqual(atBirthCutoffDate!!)
          }
          else -> true
        }

        val partnerDeceasedNow = when {
          !partnerHasDeathDate -> false
          atBirthMode && atBirthCutoffDate != null -> {
            val deathDate = partnerInstanceDisplay.person.deathDate?.toJavaLocalDate()
            deathDate == null || deathDate.isBefore(atBirthCutoffDate!!) || deathDate.isEqual(atBirthCutoffDate!!)
          }
          else -> true
        }

        // Determine who died first
        val (displayDiedFirst, partnerDiedFirst) = when {
          // When only one partner is deceased, that one is marked. When both are, the earlier
          // death is marked.
          !displayDeceasedNow && !partnerDeceasedNow -> false to false
          displayDeceasedNow && !partnerDeceasedNow -> true to false
          !displayDeceasedNow && partnerDeceasedNow -> false to true
          else -> {
            // Both deceased - compare death dates
            val displayDeathDate =
              display.person.deathDate
            val partnerDeathDate =
              partnerInstanceDisplay.person.deathDate
            when {
              // A missing or equal death date cannot decide the order, so both sides are marked.
              displayDeathDate == null || partnerDeathDate == null -> true to true
              displayDeathDate == partnerDeathDate -> true to true
              displayDeathDate < partnerDeathDate -> true to false
              else -> false to true
            }
          }
        }

        // Ended relationships switch to their ended type, which selects the ended symbol in
        // drawRelationshipSymbols.
        val relType = if (isEnded) activeRel.relationshipType.endedType else activeRel.relationshipType

        debug.log(2, {
          "Symbol für Rel ${activeRel.id}: type=${activeRel.relationshipType}, isDivorced=$isEnded, " +
            "memberDiedFirst=$displayDiedFirst, partnerDiedFirst=$partnerDiedFirst, effectiveType=$relType"
        })

        // Linke und rechte Person bestimmen
        val leftDisplay = if (display.x < partnerInstanceDisplay.x) display else partnerInstanceDisplay
        // With equal X, the partner is put on the left.
        val rightDisplay = if (display.x < partnerInstanceDisplay.x) partnerInstanceDisplay else display

        // The line runs between the facing partner anchors. Its Y comes from display's
        // PARTNER_LEFT anchor, the same Y used for child connections.
        val lineX1 = nodeRenderer.connectionPoint(leftDisplay, leftDisplay.x, leftDisplay.y, NodeAnchor.PARTNER_RIGHT).x
        val lineX2 = nodeRenderer.connectionPoint(rightDisplay, rightDisplay.x, rightDisplay.y, NodeAnchor.PARTNER_LEFT).x
        val lineY = rightConnect.y

        // Durchgehende Linie nur für nicht beendete Beziehungen
        if (!isEnded) {
          // Ended relationships get no solid line, only their end symbols.
          canvas.drawLine(lineX1, lineY, lineX2, lineY, linePaint)
        }

        // Deceased flags relative to the left/right position
        val leftDiedFirst = if (display.x < partnerInstanceDisplay.x) displayDiedFirst else partnerDiedFirst
        // The deceased flags are remapped to screen sides so each symbol lands on the correct
        // partner.
        val rightDiedFirst = if (display.x < partnerInstanceDisplay.x) partnerDiedFirst else displayDiedFirst

        // Store symbol info for relative rendering
        pendingPartnerSymbols.add(PartnerSymbol(
          relType,
          lineX1, lineX2, lineY,
          leftDiedFirst, rightDiedFirst
        ))

        // Speichere die Partnerverbindungspunkte für Kinder-Zeichnung
        val connectionX = (startPoint.x + endPoint.x) / 2f
        val connectionY = rightConnect.y // Verwende die Y-Koordinate des Partner-Verbindungspunkts
        partnerConnections[display.id] = Pair(connectionX, connectionY)
        partnerConnections[partnerInstanceDisplay.id] = Pair(connectionX, connectionY)

        // The relationship is marked only after a partner was found, so the partner's own turn in
        // the loop is skipped.
        processedRelationships.add(activeRel.id)
      }
    }

    debug.log(2, { "drawPartnerConnections fertig: ${processedRelationships.size} Beziehungen verarbeitet" })
  }

  // Data class zur Speicherung von Symbol-Informationen für relative Positionierung
  data class PartnerSymbol(
    val relationshipType: RelationshipType,
    val startX: Float,
    val endX: Float,
    val y: Float,
    val isLeftDeceased: Boolean,
    val isRightDeceased: Boolean
  )

  // Liste der Symbole die nach der Linie gezeichnet werden müssen
  private val pendingPartnerSymbols = mutableListOf<PartnerSymbol>()

  /** Zeichnet Verbindungen zwischen Eltern und Kindern, mit Verbesserung für überlappende Eltern-Paare. */
  private fun drawParentChildConnectionsProfessional(
      canvas: Canvas,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float,
      nodeHeight: Float,
      partnerConnections: Map<Int, Pair<Float, Float>>
  ) {
    // 1. ERFASSUNG ALLER VERBINDUNGEN
    val connectionInfos =
        collectParentChildConnections(
            familyTreePeople,
            partnerConnections,
            nodeWidth,
            nodeHeight
        )
    debug.log(2, { "Gesammelt: ${connectionInfos.size} Verbindungen" })

    /**
     * Step order matters. Y distribution needs the level grouping, and merging needs both the line
     * Y and the optimized start columns.
     */
    if (connectionInfos.isNotEmpty()) {
      // 1.5. Verwende dynamische Level-Abstände statt feste Konstanten
      val dynamicLevelSpacing = calculateLevelSpacing(familyTreePeople, nodeHeight)

      // 2. GRUPPIERUNG NACH ELTERN-LEVEL
      val levelConnections =
          determineConnectionLevelPairs(
              connectionInfos,
              dynamicLevelSpacing
          )

      // 3. INTELLIGENTE HORIZONTALE Linien-POSITIONIERUNG
      val lineYByConnection =
          distributeHorizontalLines(
              levelConnections,
              dynamicLevelSpacing
          )

      // 3.5. Verbessere Start-X-Punkte nach Eltern-Paaren
      val optimizedStartXPositions =
          optimizeVerticalStartPointsByParentPairs(
              connectionInfos,
              familyTreePeople,
              nodeWidth
          )

      // 4. Horizontale Linien je Elternpaar verschmelzen
      val mergedLines =
          mergeHorizontalLinesByParentPair(
              connectionInfos,
              lineYByConnection,
              optimizedStartXPositions
          )

      // 5. ZEICHNEN mit alternativen Routen um kollidierende Nodes
      drawMergedConnectionsWithCollisionAvoidance(
          canvas,
          mergedLines,
          optimizedStartXPositions,
          familyTreePeople,
          nodeWidth,
          nodeHeight
      )
    }
  }

  /**
   * Erfasst alle aktiven Eltern-Kind-Verbindungen. Für Partner: Finde das richtige Partnerpaar über
   * DIE GLEICHE relationshipId.
   */
  private fun collectParentChildConnections(
      familyTreePeople: List<PersonDisplay>,
      partnerConnections: Map<Int, Pair<Float, Float>>,
      nodeWidth: Float,
      nodeHeight: Float
  ): List<ConnectionInfo> {
    val connectionInfos = mutableListOf<ConnectionInfo>()
    if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN ELTERN_KIND_VERBINDUNGEN_SAMMELN ===")
    try {
      // Für jede Person, die ein Kind mit einer Eltern-Beziehung ist
      for (child in familyTreePeople) {
        // Placeholders get no line to their parents, but they can still act as parents below.
        if (child.isTbdPlaceholder) continue

        // Analysiere, wer die Eltern dieses Kindes sind...
        // 1. Welche Beziehung hat dieses Kind als *Kind*?
        val parentsRelId = child.person.parentsRShipId
        // A person without parentsRShipId gets no parent line.
        if (parentsRelId != null) {
          debug.log(3, { "\nKind: ${child.currentFirstName} (ID: ${child.id})" })
          debug.log(3, { "  Eltern-Beziehung ID: $parentsRelId" })

          // 2. Finde alle *Instanzen* dieser Eltern-Beziehung
          val parentInstances =
              familyTreePeople.filter {
                (it.activeRelationship?.id == parentsRelId)
              }
          // Every display of the parent relationship is listed. A person shown in several
          // instances can add more than two entries.
          debug.log(3, { "  Gefundene Eltern-Instanzen: ${parentInstances.size}" })

          if (parentInstances.isEmpty()) {
            debug.warn({ "⚠️ Keine Eltern-Instanzen für Beziehung $parentsRelId gefunden!" })
            continue
          }

          for (parent in parentInstances) {
            debug.log(3, { "    ${parent.currentFirstName} (ID: ${parent.id}, TBD: ${parent.isTbdPlaceholder})" })
          }

          // 3. Bestimme, wer Vater (männlich) und Mutter (weiblich) in diesem Paar ist
          val maleParent = parentInstances.firstOrNull { it.gender == Gender.MALE }
          val femaleParent = parentInstances.firstOrNull { it.gender == Gender.FEMALE }

          // Irgendein Paar ist immer besser als gar keins
          val parent1 = maleParent ?: parentInstances.getOrNull(0)
          // Without a male parent, index 0 stands in; without a female, index 1 does. With only
          // one instance, parent2 stays null and the single-parent branch runs.
          val parent2 = femaleParent ?: parentInstances.getOrNull(1)

          if (parent1 == null) {
            // Fallback, wenn etwas komplett schief gelaufen ist
            debug.warn({ "⚠️ Keine Eltern gefunden für Kind ${child.currentFirstName}" })
            continue
          }

          // Berechne die Eltern-Endpunkte für diese Instanz-Gruppe
          val parentEndX: Float
          val parentEndY: Float

          if (parent2 != null) {
            // Standardfall: Ein Paar wurde gefunden, berechne seinen Endpunkt
            val parent1AnchorX = nodeRenderer.connectionPoint(parent1, parent1.x, parent1.y, com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor.BOTTOM_CENTER).x
            val parent2AnchorX = nodeRenderer.connectionPoint(parent2, parent2.x, parent2.y, com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor.BOTTOM_CENTER).x
            // Example: parent anchors at x 100 and 300 start the child line at x 200.
            parentEndX = (parent1AnchorX + parent2AnchorX) / 2f

            // Verwende die echte Partnerverbindungs-Y-Koordinate, sonst die Partnerhöhe des Elternteils mit größerem Y
            val realPartnerSpan =
                if (parent1.id != 0) partnerConnections[parent1.id]
                else if (parent2.id != 0) partnerConnections[parent2.id]
                else null
            // Ids of 0 are not looked up. The first parent with a non-zero id decides.
            if (realPartnerSpan != null) {
              parentEndY = realPartnerSpan.second
            } else {
              // Without a partner entry, the Y comes from the parent lower on screen (larger y).
              val lowerParent = if (parent1.y >= parent2.y) parent1 else parent2
              parentEndY = nodeRenderer.connectionPoint(lowerParent, lowerParent.x, lowerParent.y, NodeAnchor.PARTNER_LEFT).y
            }
          } else {
            // Alleinerziehender, nur Mutter ODER Vater gefunden
            val parentAnchor = nodeRenderer.connectionPoint(parent1, parent1.x, parent1.y, com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor.BOTTOM_CENTER)
            parentEndX = parentAnchor.x

            // Für alleinerziehende Eltern: Versuche echten Partnerverbindungs-Y-Wert
            val realPartnerY = if (parent1.id != 0) partnerConnections[parent1.id]?.second else null
            if (realPartnerY != null) {
              parentEndY = realPartnerY
            } else {
              // Fallback: Verwende die untere Position des bestehenden Elternteils
              parentEndY = parentAnchor.y
            }
          }

          // 4. Die Endpositionen des Kindes
          val childStartXRaw = nodeRenderer.connectionPoint(child, child.x, child.y, com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor.TOP_CENTER).x
          // The child's Y comes from directionAdapter, not from the TOP_CENTER anchor used for X,
          // so tree direction decides where the line meets the child.
          val childStartY = directionAdapter.getChildAttachmentY(child.y)

          // 5. Erstelle die Verbindungsinfo
          connectionInfos.add(
              ConnectionInfo(
                  startX = parentEndX,
                  startY = parentEndY,
                  endX = childStartXRaw,
                  endY = childStartY,
                  parentPairKey = parentsRelId, // Gruppiere nach *Beziehungs-ID*, nicht nach Instanzen
                  parentLevel = parent1.level,
                  childLevel = child.level,
                  lastChanceY = directionAdapter.getLastChanceY(childStartY)
              )
          )
          // The key is the relationship id, not an instance, so every instance of the same pair
          // merges into one horizontal line.
          debug.log(2, { "  ✓ Verbindung: ($parentEndX, $parentEndY) → ($childStartXRaw, $childStartY) für Beziehung $parentsRelId" })
        }
      }
    } finally {
      if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== END ELTERN_KIND_VERBINDUNGEN_SAMMELN ===")
    }

    debug.log(2, { "Gesamt: ${connectionInfos.size} Verbindungen" })

    return connectionInfos
  }

  /** Findet das Node-Display für einen Verbindungsendpunkt basierend auf X-Position. */
  private fun findNodeByEndPosition(
      connection: ConnectionInfo,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float
  ): PersonDisplay? {
    // Only X is compared. The first person in list order whose bottom centre lies within 5 px
    // wins, whatever its level.
    return familyTreePeople.find { node ->
      val nodeCenterX = nodeRenderer.connectionPoint(node, node.x, node.y, com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor.BOTTOM_CENTER).x
      abs(connection.endX - nodeCenterX) < 5f // Toleranz von 5 Pixeln
    }
  }

  /** Gruppiert Verbindungen nach Eltern-Level für horizontale Linien-Verschmelzung. */
  private fun determineConnectionLevelPairs(
      connectionInfos: List<ConnectionInfo>,
      dynamicLevelSpacing: Map<Int, Pair<Float, Float>>
  ): Map<Int, MutableList<ConnectionInfo>> {
    val levelConnections = mutableMapOf<Int, MutableList<ConnectionInfo>>()

    for (connection in connectionInfos) {
      val parentLevel = connection.parentLevel

      if (!levelConnections.containsKey(parentLevel)) {
        levelConnections[parentLevel] = mutableListOf()
      }
      levelConnections[parentLevel]!!.add(connection)
    }

    return levelConnections
  }

  /** Verteilt horizontale Linien optimal innerhalb jedes Level-Paares. */
  private fun distributeHorizontalLines(
      levelConnections: Map<Int, List<ConnectionInfo>>,
      dynamicLevelSpacing: Map<Int, Pair<Float, Float>>
  ): Map<ConnectionInfo, Float> {
    val lineYByConnection = mutableMapOf<ConnectionInfo, Float>()

    for ((parentLevel, connectionsAtThisLevel) in levelConnections) {
      // The last level gets no spacing entry, so its connections get no Y here and use the
      // fallback in mergeHorizontalLinesByParentPair.
      val levelSpan = dynamicLevelSpacing[parentLevel] ?: continue
      val levelStart = levelSpan.first
      val levelEnd = levelSpan.second

      // VERBESSERTE Y-POSITIONIERUNG mit Prüfung auf verfügbaren Platz
      val totalSpaceAvailable = directionAdapter.getAvailableSpace(levelStart, levelEnd)

      // One pair alone, or a pair without overlaps, uses the default line Y for the level.
      val singleLineY = directionAdapter.getOptimalHorizontalY(levelStart, totalSpaceAvailable)

      // Finde alle Elternpaare die zu diesem Level gehören
      val parentGroups =
          connectionsAtThisLevel.groupBy { it.parentPairKey }

      // Trenne Gruppen in vertikale und nicht-vertikale (mit horizontaler Linie)
      val verticalGroups = mutableListOf<Pair<Int, List<ConnectionInfo>>>()
      val horizontalGroups = mutableListOf<Pair<Int, List<ConnectionInfo>>>()

      for (pair in parentGroups) {
        val parentPairKey = pair.key
        val connectionsForParentPair = pair.value

        // Pairs whose children all sit straight below the start need no shared line. They go to
        // lastChanceY and never take part in the overlap spreading.
        if (isVerticalOnly(connectionsForParentPair)) {
          verticalGroups.add(Pair(parentPairKey, connectionsForParentPair))
        } else {
          horizontalGroups.add(Pair(parentPairKey, connectionsForParentPair))
        }
      }

      // Verarbeite vertikale Gruppen: Verwende lastChanceY
      for (G in verticalGroups) {
        for (conn in G.second) {
          lineYByConnection[conn] = conn.lastChanceY
        }
      }

      // Verarbeite horizontale Gruppen: Berechne optimale Y-Positionen
      if (horizontalGroups.isNotEmpty()) {
        debug.log(2, { "Level-Paar $parentLevel: ${horizontalGroups.size} Elternpaare mit horizontalen Verbindungen" })

        // A single horizontal pair cannot overlap, so the overlap search is skipped.
        if (horizontalGroups.size == 1) {
          // Nur ein Elternpaar: optimaler Y-Wert
          for (conn in horizontalGroups[0].second) {
            lineYByConnection[conn] = singleLineY
          }
          continue
        }

        // Prüfe welche horizontalen Gruppen sich X-seitig überlappen
        val overlapGroups = overlappingGroupsOf(horizontalGroups)
        debug.log(2, { "Gefunden: ${overlapGroups.size} überlappende Elternpaar-Gruppen" })

        // Nicht überlappende Gruppen erhalten den optimalen Y-Wert, überlappende werden im Level verteilt
        for (overlapOrNoOverlap in overlapGroups) {
          if (overlapOrNoOverlap.size == 1) {
            // Keine Überlappungen in dieser horizontalen Gruppe
            val singleGroup = overlapOrNoOverlap[0]
            for (conn in singleGroup.second) {
              lineYByConnection[conn] = singleLineY
            }
            debug.log(3, { "  Einzelnes Elternpaar (keine Überlappung) bei Y=$singleLineY" })
          } else {
            // Es gibt Überlappungen innerhalb dieser Gruppe - verteile Y-Positionen
            val linesInGroup = overlapOrNoOverlap.size

            for ((arrayIndex, overlap) in overlapOrNoOverlap.withIndex()) {
              val groupName = overlap.first
              val groupConnections = overlap.second

              // Y-Positionen gleichmäßig im verfügbaren Level-Raum verteilen
              val fraction = (arrayIndex + 1).toFloat() / (linesInGroup + 1)
              val lineYForThisGroup = directionAdapter.getOptimalHorizontalY(
                  levelStart,
                  totalSpaceAvailable,
                  fraction)

              for (conn in groupConnections) {
                lineYByConnection[conn] = lineYForThisGroup
              }

              debug.log(2, { "  Elternpaar (Beziehung $groupName) mit ${groupConnections.size} Kindern bei Y=$lineYForThisGroup (position=$fraction)" })
            }
          }
        }
      }
    }

    return lineYByConnection
  }

  /**
   * Bildet Gruppen von Elternpaaren, deren horizontale Linien sich in X-Richtung überlappen.
   * Die Elternpaare werden vorher nach ihrer Start-X-Position sortiert.
   */
  private fun overlappingGroupsOf(
      groups: List<Pair<Int, List<ConnectionInfo>>>
  ): List<List<Triple<Int, List<ConnectionInfo>, Float>>> {
    // Je Elternpaar: gesamte X-Ausdehnung aller Verbindungen
    val withSpan = groups.map { (parentPairKey, connections) ->
      val minX = connections.minOf { min(it.startX, it.endX) }
      val maxX = connections.maxOf { max(it.startX, it.endX) }
      // The third value is the pair's total X width, carried along with the group.
      Triple(parentPairKey, connections, maxX - minX)
    }

    // Sortierschlüssel: startX, negiert wenn die Kinder im Mittel rechts davon liegen
    val sortedPairs = withSpan.map { triple ->
      var sortKey = triple.second.firstOrNull()?.startX ?: 0f
      // The key is the first connection's startX, negated when the children's average endX lies to
      // its right. Example: startX 200 with children at 250 and 300 (average 275) gives key -200.
      // Two right-leaning pairs at 100 and 300 get -100 and -300, so the one at 300 sorts first.
      if (triple.second.map { it.endX }.average().toFloat() > sortKey) {
        sortKey = -sortKey
      }
      Pair(triple, sortKey)
    }.sortedBy { it.second }

    // Groups are built in this sorted order, so the line order inside each overlap group follows
    // the sort key.
    return findOverlappingParentPairGroups(sortedPairs.map { it.first })
  }

  /** Fasst Elternpaare transitiv zu Gruppen zusammen, solange sie sich mit einem Gruppenmitglied überlappen. */
  private fun findOverlappingParentPairGroups(
      parentPairs: List<Triple<Int, List<ConnectionInfo>, Float>>
  ): List<List<Triple<Int, List<ConnectionInfo>, Float>>> {
    val result = mutableListOf<List<Triple<Int, List<ConnectionInfo>, Float>>>()
    val assignedKeys = mutableSetOf<Int>()

    for (parentPair in parentPairs) {
      if (parentPair.first in assignedKeys) continue

      val group = mutableListOf(parentPair)
      assignedKeys.add(parentPair.first)

      // Gruppe so lange erweitern, bis kein weiteres überlappendes Paar hinzukommt
      var changed = true
      // Grouping is transitive. If A overlaps B and B overlaps C, all three form one group even
      // when A and C do not overlap. Passes repeat until a full pass adds nothing.
      while (changed) {
        changed = false
        for (candidate in parentPairs) {
          if (candidate.first in assignedKeys) continue
          // A candidate joins if it overlaps any current member, not just the first.
          if (group.any { doParentPairsOverlap(it.second, candidate.second) }) {
            group.add(candidate)
            assignedKeys.add(candidate.first)
            changed = true
          }
        }
      }
      result.add(group)
    }

    return result
  }

  /**
   * Verbessert die vertikalen Linien zwischen Elternpaaren mit horizontalen Segmenten. Lineare
   * Verteilung für VISUELL KONTINUIERLICHE Überlappungs-Auflösung.
   */
  private fun performInterParentPairOptimization(
      connectionInfos: List<ConnectionInfo>,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float,
      optimizedStartXPositions: MutableMap<ConnectionInfo, Float>
  ) {
    // Ein Repräsentant je Elternpaar
    val uniqueParentPairs = mutableMapOf<Int, ConnectionInfo>()
    // The first connection of each pair, in list order, represents the pair.
    for (conn in connectionInfos) {
      if (!uniqueParentPairs.containsKey(conn.parentPairKey)) {
        uniqueParentPairs[conn.parentPairKey] = conn
      }
    }

    val uniquePairsList = uniqueParentPairs.values.toList()

    // Finde DIE VERSCHIEDENEN Paare, die sich sichtbar überlappen (nicht das gleiche Paar)
    val handledPairs = mutableSetOf<ConnectionInfo>()
    // Each pair takes part in at most one adjustment. After the first overlapping partner is found
    // for pair i, the inner loop stops.
    for (i in uniquePairsList.indices) {
      if (handledPairs.contains(uniquePairsList[i])) continue

      for (j in i + 1 until uniquePairsList.size) {
        if (handledPairs.contains(uniquePairsList[j])) continue

        val pair1Representative = uniquePairsList[i]
        val pair2Representative = uniquePairsList[j]

        // Prüfe auf Überlappung zwischen VERSCHIEDENEN Paaren
        if (hasVerticalOverlapBetweenRepresentatives(
                pair1Representative,
                pair2Representative,
                optimizedStartXPositions
            )
        ) {
          // Lineare Optimierung: verteile die Paare gleichmäßig
          val connections1 =
              connectionInfos.filter { it.parentPairKey == pair1Representative.parentPairKey }
          val connections2 =
              connectionInfos.filter { it.parentPairKey == pair2Representative.parentPairKey }

          // Both pairs are marked handled even when no positions can be computed, so neither is
          // retried with another pair.
          val optimalPositions =
              calculateInterPairOptimizedPositions(
                  connections1,
                  connections2,
                  familyTreePeople,
                  nodeWidth
              )

          optimalPositions?.let {
            // Pair 1 nach links, Pair 2 nach rechts
            for (conn in connections1) optimizedStartXPositions[conn] = it.first
            for (conn in connections2) optimizedStartXPositions[conn] = it.second
          }

          // Markiere diese Paare als behandelt
          handledPairs.add(pair1Representative)
          handledPairs.add(pair2Representative)
          break // Behandle nur ein Überlappungspaar pro Durchlauf
        }
      }
    }
  }

  /**
   * Prüft ob die vertikalen Startlinien zweier Elternpaar-Repräsentanten in X nahe beieinander
   * liegen und sich in Y überschneiden.
   */
  private fun hasVerticalOverlapBetweenRepresentatives(
      pair1Representative: ConnectionInfo,
      pair2Representative: ConnectionInfo,
      optimizedStartXPositions: Map<ConnectionInfo, Float>
  ): Boolean {
    val startX1 = optimizedStartXPositions[pair1Representative] ?: pair1Representative.startX
    val startX2 = optimizedStartXPositions[pair2Representative] ?: pair2Representative.startX
    // Start columns 10 px or more apart never count as overlapping, whatever their Y ranges.
    if (abs(startX1 - startX2) >= OVERLAP_TOLERANCE) return false

    val range1 = directionAdapter.getVerticalOverlapRange(pair1Representative.startY, pair1Representative.lastChanceY)
    val range2 = directionAdapter.getVerticalOverlapRange(pair2Representative.startY, pair2Representative.lastChanceY)
    // These are closed ranges, so ranges that only touch at one end still count as overlapping.
    return !(range1.second < range2.first) && !(range2.second < range1.first)
  }

  /**
   * Führt die Überlappungserkennung und -verarbeitung innerhalb eines Elternpaars durch.
   */
  private fun performIntraParentPairOptimization(
      connectionInfos: List<ConnectionInfo>,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float,
      optimizedStartXPositions: MutableMap<ConnectionInfo, Float>
  ) {
    // Gruppiere Verbindungen nach Elternpaar
    val connectionsByParentPair = mutableMapOf<Int, MutableList<ConnectionInfo>>()

    for (conn in connectionInfos) {
      val parentPairKey = conn.parentPairKey

      if (!connectionsByParentPair.containsKey(parentPairKey)) {
        connectionsByParentPair[parentPairKey] = mutableListOf()
      }

      connectionsByParentPair[parentPairKey]!!.add(conn)
    }

    // Für jede Elternpaar-Gruppe mit >= 2 Verbindungen
    for (pair in connectionsByParentPair) {
      val groupConnections = pair.value

      // A pair with a single child cannot have overlapping child nodes.
      if (groupConnections.size < 2) continue

      // Prüfe auf Überlappungen in endX
      if (!checkForOverlappingEndpoints(groupConnections, familyTreePeople, nodeWidth)) {
        continue // Keine Überlappungen, keine Verbesserung nötig
      }

      val optimizedStartX =
          calculateOptimizedXForParentPair(
              groupConnections,
              familyTreePeople,
              nodeWidth
          )

      // Every connection of the pair moves to the same start column. On null, the original startX
      // stays in use.
      optimizedStartX?.let {
        for (conn in groupConnections) {
          optimizedStartXPositions[conn] = it
        }
      }
    }
  }

  /**
   * Verbessert die vertikalen Linien-Starts, wenn mehrere Eltern-Paare unter demselben
   * oberen Eltern-Level spawnen. ZWEI PHASEN: 1. Überlappungen innerhalb EINES Eltern-Paars
   * verbessern 2. Überlappungen zwischen VERSCHIEDENEN Eltern-Paaren verbessern
   */
  private fun optimizeVerticalStartPointsByParentPairs(
      connectionInfos: List<ConnectionInfo>,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float
  ): MutableMap<ConnectionInfo, Float> {
    // Phase 2 reads phase 1's results through the shared map and overwrites them for any pair it
    // moves.
    val optimizedStartXPositions = mutableMapOf<ConnectionInfo, Float>()

    // === PHASE 1: Überlappungsauflösung innerhalb eines Elternpaars ===
    performIntraParentPairOptimization(
        connectionInfos,
        familyTreePeople,
        nodeWidth,
        optimizedStartXPositions
    )

    // === PHASE 2: Überlappungsauflösung zwischen VERSCHIEDENEN Elternpaaren ===
    performInterParentPairOptimization(
        connectionInfos,
        familyTreePeople,
        nodeWidth,
        optimizedStartXPositions
    )

    return optimizedStartXPositions
  }

  /**
   * Prüft ob alle Verbindungen in einer Gruppe nur vertikale Segmente haben (endX liegt auf
   * startX).
   */
  private fun isVerticalOnly(connections: List<ConnectionInfo>): Boolean {
    // Eine Verbindung ist nur dann vertikal, wenn die X-Koordinaten praktisch gleich sind
    val toleranceY = 1f // Nur gleiche X werden als vertikal akzeptiert
    // Differences of up to 1 px in X still count as vertical.
    return connections.all { abs(it.endX - it.startX) <= toleranceY }
  }

  /**
   * Verschmelzt horizontale Linien je Elternpaar zu einer gemeinsamen Linie mit Segmenten
   * zwischen den sortierten X-Positionen.
   */
  private fun mergeHorizontalLinesByParentPair(
      connectionInfos: List<ConnectionInfo>,
      lineYByConnection: Map<ConnectionInfo, Float>,
      optimizedStartXPositions: MutableMap<ConnectionInfo, Float>
  ): MutableList<MergedHorizontalLine> {
    val mergedLines = mutableListOf<MergedHorizontalLine>()
    val cornerRadius = settings.cornerRadius

    // Finde alle einzigartigen Elternpaare und gruppiere Verbindungen nach ihrer Elternpair-ID
    val connectionsByParentPair = mutableMapOf<Int, MutableList<ConnectionInfo>>()
    for (conn in connectionInfos) {
      val parentPairKey = conn.parentPairKey
      if (!connectionsByParentPair.containsKey(parentPairKey)) {
        connectionsByParentPair[parentPairKey] = mutableListOf()
      }
      connectionsByParentPair[parentPairKey]!!.add(conn)
    }

    // Elternpaare in Einfügereihenfolge
    val sortedParentPairs = connectionsByParentPair.entries.toList()

    for (pair in sortedParentPairs) {
      val pairConnections = pair.value
      if (pairConnections.isEmpty()) continue

      // Alle Verbindungen für DIESES EINZIGE Elternpaar auf dieselbe Horizontal-Y
      val sharedY = lineYByConnection[pairConnections[0]] ?: pairConnections[0].lastChanceY

      // A set drops equal X values. Two children at the same X, or a child directly under the
      // start, add only one stop.
      val startXPositions = mutableSetOf<Float>()
      for (conn in pairConnections) {
        if (optimizedStartXPositions.containsKey(conn)) {
          startXPositions.add(optimizedStartXPositions[conn]!!)
        } else {
          startXPositions.add(conn.startX)
        }
        startXPositions.add(conn.endX)
      }

      val xPositions = startXPositions.sorted()

      if (xPositions.isEmpty()) continue

      val leftmostX = xPositions.first()
      val rightmostX = xPositions.last()

      val horizontalSegments = mutableListOf<Pair<Float, Float>>()

      // Each gap between neighbouring stops is trimmed by cornerRadius at both ends, leaving room
      // for the rounded bends. Example: stops 100, 200, 220 with radius 15 give one segment, 115
      // to 185. For the second gap, 215 is not below 205, so no segment is drawn there.
      if (xPositions.size >= 2 && rightmostX - leftmostX > 1f) {
        for (i in 0 until xPositions.size - 1) {
          val segStart = xPositions[i] + cornerRadius
          val segEnd = xPositions[i + 1] - cornerRadius
          if (segEnd > segStart) {
            horizontalSegments.add(Pair(segStart, segEnd))
          }
        }
      }

      val mergedLine =
          MergedHorizontalLine(
              y = sharedY,
              leftmostX = leftmostX,
              rightmostX = rightmostX,
              connections = pairConnections,
              horizontalSegments = horizontalSegments
          )
      mergedLines.add(mergedLine)
    }

    return mergedLines
  }

  /**
   * Berechnet optimale X-Positionen für überlappende endX-Koordinaten. Diese Positionen werden um
   * eine Node-Breite für die Kind-Node reserviert.
   */
  private fun calculateOptimizedXForParentPair(
      connections: List<ConnectionInfo>,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float
  ): Float? {
    // Finde die endX (Kind-Node-Zielpunkte) der Verbindungen
    val childNodeXPositions = mutableListOf<Float>()

    for (conn in connections) {
      val endNode = findNodeByEndPosition(conn, familyTreePeople, nodeWidth)
      if (endNode != null) {
        childNodeXPositions.add(endNode.x)
      }
    }

    val xPositions = childNodeXPositions.sortedBy { it }

    // Prüfe auf Überlappungen und finde Lücken
    if (xPositions.size < 2) return null

    // Finde Lücke zwischen Kind-Nodes
    for (i in 0 until xPositions.size - 1) {
      // Example: children at x 0 and 200 with node width 150 leave a 50 px gap from 150 to 200.
      // The start column becomes 175. Only the first gap wider than 10 px is used.
      val spaceBeforeX = xPositions[i] + nodeWidth
      val nextNodeX = xPositions[i + 1]

      if (nextNodeX - spaceBeforeX > 10f) { // 10px Mindestabstand ist ok
        val optimalX = spaceBeforeX + (nextNodeX - spaceBeforeX) / 2f // Mittig in der Lücke
        return optimalX
      }
    }

    return null
  }

  /**
   * Berechnet optimale Start-X-Positionen für zwei Elternpaare unter demselben Level, um ihre
   * vertikalen Linien schön verteilen zu lassen.
   */
  private fun calculateInterPairOptimizedPositions(
      pair1Connections: List<ConnectionInfo>,
      pair2Connections: List<ConnectionInfo>,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float
  ): Pair<Float, Float>? {
    // Finde die Kind-Nodes (endX Punkte) für beide Paare
    val child1Nodes = mutableListOf<PersonDisplay>()
    for (conn in pair1Connections) {
      val childNode = findNodeByEndPosition(conn, familyTreePeople, nodeWidth)
      if (childNode != null) child1Nodes.add(childNode)
    }

    val child2Nodes = mutableListOf<PersonDisplay>()
    for (conn in pair2Connections) {
      val childNode = findNodeByEndPosition(conn, familyTreePeople, nodeWidth)
      if (childNode != null) child2Nodes.add(childNode)
    }

    if (child1Nodes.isEmpty() || child2Nodes.isEmpty()) return null

    // Finde die äußersten X-Positionen
    val pair1RealLeft = child1Nodes.minByOrNull { it.x } ?: return null
    val pair1RealRight = child1Nodes.maxByOrNull { it.x } ?: return null
    val pair2RealLeft = child2Nodes.minByOrNull { it.x } ?: return null
    val pair2RealRight = child2Nodes.maxByOrNull { it.x } ?: return null

    // Links vs Rechts festlegen
    val linksEltern: PersonDisplay
    val rechtsEltern: PersonDisplay

    // Example: pair 1 children at x 0 and 100, pair 2 at 300 and 400, node width 80. The gap runs
    // from 80 to 400 (width 320), giving start columns at about 186.7 and 293.3.
    if (pair1RealLeft.x < pair2RealLeft.x) {
      linksEltern = pair1RealLeft
      rechtsEltern =
          if (pair1RealRight.x > pair2RealRight.x) pair1RealRight else pair2RealRight
    } else {
      linksEltern = pair2RealLeft
      rechtsEltern =
          if (pair1RealRight.x > pair2RealRight.x) pair1RealRight else pair2RealRight
    }

    // Freier Bereich zwischen dem linkesten Node-Ende und dem rechtesten Node
    val gapStart = linksEltern.x + nodeWidth
    val gapWidth = rechtsEltern.x - gapStart

    // ZWEI VERTIKALE LINIEN bei einem und zwei Dritteln des Bereichs
    if (gapWidth > 0f) {
      return Pair(gapStart + gapWidth * (1f / 3f), gapStart + gapWidth * (2f / 3f))
    }
    return null
  }

  /** Prüft ob zwei Elternpaar-Gruppen sich in X-Richtung überlappen. */
  private fun doParentPairsOverlap(
      group1: List<ConnectionInfo>,
      group2: List<ConnectionInfo>
  ): Boolean {
    // Nur Gruppen mit horizontalem Anteil (endX weicht von startX ab) können überlappen
    val group1StartRaw = group1.firstOrNull()?.startX ?: return false
    // A group whose ends all lie within 1 px of its first startX has no horizontal stretch and
    // never overlaps another group.
    val group1EndXs = group1.map { it.endX }.toSet()
    if (!group1EndXs.any { abs(it - group1StartRaw) > 1f }) return false

    val group2StartRaw = group2.firstOrNull()?.startX ?: return false
    val group2EndXs = group2.map { it.endX }.toSet()
    if (!group2EndXs.any { abs(it - group2StartRaw) > 1f }) return false

    val group1Left = min(group1StartRaw, group1EndXs.minOrNull() ?: group1StartRaw)
    val group1Right = max(group1StartRaw, group1EndXs.maxOrNull() ?: group1StartRaw)

    val group2Left = min(group2StartRaw, group2EndXs.minOrNull() ?: group2StartRaw)
    val group2Right = max(group2StartRaw, group2EndXs.maxOrNull() ?: group2StartRaw)

    // Überlappung, wenn die gemeinsame Strecke mindestens OVERLAP_TOLERANCE lang ist
    val overlapStart = max(group1Left, group2Left)
    val overlapEnd = min(group1Right, group2Right)

    // Groups must share at least OVERLAP_TOLERANCE px of X. Example: [0, 100] and [95, 200] share
    // only 5 px, so they do not overlap.
    return !(overlapEnd - overlapStart < OVERLAP_TOLERANCE)
  }

  /**
   * Prüft ob es Überlappungen zwischen Endpunkten innerhalb einer Verbindungsgruppe gibt. Berücksichtigt
   * dass jeder Endpunkt reservierte Node-Breite braucht.
   */
  private fun checkForOverlappingEndpoints(
      connections: List<ConnectionInfo>,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float
  ): Boolean {
    // Finde die endNode-X-Positionen für diese Verbindungsgruppe
    val endNodePositions = mutableListOf<PersonDisplay>()

    for (conn in connections) {
      val endNode = findNodeByEndPosition(conn, familyTreePeople, nodeWidth)
      if (endNode != null) {
        endNodePositions.add(endNode)
      }
    }

    if (endNodePositions.size < 2) return false

    // Prüfe jedes Paar verschiedener Nodes auf Überlappung
    for (i in 0 until endNodePositions.size) {
      for (j in i + 1 until endNodePositions.size) {
        val first = endNodePositions[i]
        val second = endNodePositions[j]
        // Überlappung wenn sich Rechtsseite des einen mit Linksseite des anderen überschneidet
        if (first.x + nodeWidth > second.x && second.x + nodeWidth > first.x) return true
      }
    }
    return false
  }

  /** Zeichnet die verschmolzenen Verbindungen mit Kollisionserkennung. */
  private fun drawMergedConnectionsWithCollisionAvoidance(
      canvas: Canvas,
      mergedLines: MutableList<MergedHorizontalLine>,
      optimizedStartXPositions: MutableMap<ConnectionInfo, Float>,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float,
      nodeHeight: Float
  ) {
    // Punktradius relativ zur Linienbreite
    val circleRadius = settings.connectionLineWidth * 3f

    // Zeichne Verbindungslinien
    for (mergedLine in mergedLines) {

      // A pair whose stops all lie within 1 px draws no horizontal segments, and each child gets a
      // straight line instead.
      val MathUtils_rightmostX_toleranceY = abs(mergedLine.rightmostX - mergedLine.leftmostX) <= 1f
      // Horizontale Verschmelzungslinie nur wenn sie horizontal ist
      if (!MathUtils_rightmostX_toleranceY) {
        for (DC in mergedLine.horizontalSegments) {
          canvas.drawLine(
              DC.first,
              mergedLine.y,
              DC.second,
              mergedLine.y,
              linePaint
          )
        }
      }

      // Zeichne Verbindungen - mit Kollisions-Vermeidung und Alternative-Routing
      for (connectionLineEnd in mergedLine.connections) {
        // The optimized start column replaces startX for the collision check, the drawn path and
        // the start dot alike.
        val optimizedStartX =
            optimizedStartXPositions[connectionLineEnd] ?: connectionLineEnd.startX

        // Erkenne Kollisionen mit anderen Nodes
        val correctedConnection = connectionLineEnd.copy(startX = optimizedStartX)
        val alternativeRoute =
            checkVerticalLineCollisions(
                correctedConnection,
                familyTreePeople,
                nodeWidth,
                nodeHeight,
                mergedLine.y
            )

        // When a detour exists, it replaces the whole path for this child. The pair's merged
        // horizontal segments are still drawn above.
        if (alternativeRoute?.isNotEmpty() == true) {
          drawAlternativeRoute(canvas, alternativeRoute)
        } else {
          if (!MathUtils_rightmostX_toleranceY) {
            drawConnectionPathWithRounding(
                canvas,
                optimizedStartX,
                connectionLineEnd.startY,
                connectionLineEnd.endX,
                connectionLineEnd.endY,
                mergedLine.y
            )
          } else {
            // Rein vertikale Verbindung: direkte Linie
             val path = Path().apply {
               moveTo(optimizedStartX, connectionLineEnd.startY)
               lineTo(connectionLineEnd.endX, connectionLineEnd.endY)
             }
            canvas.drawPath(path, linePaint)
          }
        }

        // Zeichne Punkte an beiden Enden
        canvas.drawCircle(optimizedStartX, connectionLineEnd.startY, circleRadius, pointPaint)
        // Dots go on both ends even for detoured connections. The start dot sits on the optimized
        // column.
        canvas.drawCircle(connectionLineEnd.endX, connectionLineEnd.endY, circleRadius, pointPaint)
      }
    }
  }

  /**
   * Prüft ob eine vertikale Verbindung andere Nodes kreuzt und liefert bei Kollision eine
   * alternative Route rechts am Kind vorbei. Vertikale Linien können VERSCHIEDENE X -
   * Spalten haben!
   */
  private fun checkVerticalLineCollisions(
      connection: ConnectionInfo,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float,
      nodeHeight: Float,
      horizontalLineY: Float
  ): List<PathSegment>? {
    val myVertialStartX = connection.startX
    val myVertialEndX = connection.endX

    // Taking min and max keeps the level range correct whichever way the tree grows.
    val startLevel = min(connection.parentLevel, connection.childLevel)
    val endLevel = max(connection.parentLevel, connection.childLevel)

    val collidingNodes = mutableListOf<PersonDisplay>()

    // Prüfe BEIDE vertikale Linien gegen ALLE Personen

    // VERTIKALE LINIE #1 (START): myVertialStartX von Eltern-Level zur horizontalLineY
    if (abs(myVertialStartX - myVertialEndX) > 1f) { // Nur bei verschiedenen Spalten prüfen
      for (node in familyTreePeople) {

        // Prüfe ob der Node zwischen den Levels liegt
        val yOverlapStart =
            directionAdapter.isLevelAbove(startLevel, node.level)
            && directionAdapter.isLevelAbove(node.level, endLevel)

        // Prüfe ob der Node in die X-Spalte der vertikalen Linie #1 fällt
        if (yOverlapStart
            && myVertialStartX >= node.x
            && myVertialStartX <= node.x + nodeWidth
        ) {

          if (directionAdapter.isVerticalLineCollidingWithNode(
              connection.startY,
              connection.endY,
              node.y,
              horizontalLineY
          )) {
            collidingNodes.add(node)
          }
        }
      }
    }

    // VERTIKALE LINIE #2 (END): myVertialEndX von horizontaler Y ZUR endY
    for (node in familyTreePeople) {

      val yOverlapEnd =
          directionAdapter.isLevelAbove(startLevel, node.level)
          && directionAdapter.isLevelAbove(node.level, endLevel)

      if (yOverlapEnd
          && myVertialEndX >= node.x
          && myVertialEndX <= node.x + nodeWidth
          && directionAdapter.isSecondVerticalCollidingWithNode(
              horizontalLineY,
              connection.endY,
              node.y
          )) {

        collidingNodes.add(node)
      }
    }

    // Entferne Duplikate anhand der ID
    val uniqueCollidingNodes = mutableListOf<PersonDisplay>()
    val seenIds = mutableSetOf<Int>()

    // Entries that share a person id collapse into the first one found.
    for (I in collidingNodes) {
      if (!seenIds.contains(I.id)) {
        uniqueCollidingNodes.add(I)
        seenIds.add(I.id)
      }
    }

    // null tells the caller to draw the normal path.
    if (uniqueCollidingNodes.isEmpty()) {
      return null
    }

    // Berechne alternative Route mit UNIQUE (duplikatfreie) kollidierende Nodes
    return calculateAlternativeRoute(
        connection,
        uniqueCollidingNodes,
        nodeWidth,
        nodeHeight,
        horizontalLineY
    )
  }

  /** Berechnet eine alternative vertikale Route rechts vom Kind-Endpunkt. */
  private fun calculateAlternativeRoute(
      originalConnection: ConnectionInfo,
      collidingNodes: List<PersonDisplay>,
      nodeWidth: Float,
      nodeHeight: Float,
      horizontalLineY: Float
  ): List<PathSegment> {
    return mutableListOf<PathSegment>().apply {
      // Versatz rechts vom Kind-Endpunkt
      val verticalOffset = (nodeWidth / 2f) + (settings.horizontalSpacing / 2f)
      // The detour column sits right of the child end. Example: node width 160 and
      // horizontalSpacing 40 give an offset of 100, so endX 500 detours at 600.
      val verticalX = originalConnection.endX + verticalOffset

      // Finde den ersten kollidierenden Node für die horizontale Position
      val primaryCollidingNode = collidingNodes.firstOrNull() ?: return@apply
      val allHorizontalYPoints: Pair<Float, Float> = directionAdapter.getObstacleEdges(primaryCollidingNode.y)
      // Only the first colliding node sets the detour height. Which of its edges is used depends
      // on the line direction.
      val currentElementY = if (directionAdapter.isLineGoingDown()) allHorizontalYPoints.second else allHorizontalYPoints.first

      val adjustedHorizontalY = directionAdapter.getAlternativeHorizontalY(currentElementY, originalConnection.endY)

      // 1. VERTIKALE LINIE #1: startX von startY zur horizontalLineY
      add(
          PathSegment(
              originalConnection.startX,
              originalConnection.startY,
              originalConnection.startX,
              horizontalLineY,
              true
          )
      )

      // 2. HORIZONTALE LINIE: auf horizontalLineY bis zur Umfahrungs-Spalte
      add(
          PathSegment(
              originalConnection.startX,
              horizontalLineY,
              verticalX,
              horizontalLineY,
              false
          )
      )

      // 3. VERTIKALE LINIE #2 (UMFAHRUNG): verticalX von horizontalLineY zur adjustedHorizontalY
      add(
          PathSegment(
              verticalX,
              horizontalLineY,
              verticalX,
              adjustedHorizontalY,
              true
          )
      )

      // 4. HORIZONTALE LINIE #2: verticalX von adjustedHorizontalY zu normaler X-Spalte
      add(
          PathSegment(
              verticalX,
              adjustedHorizontalY,
              originalConnection.endX,
              adjustedHorizontalY,
              false
          )
      )

      // 5. VERTIKALE LINIE #3: endX von adjustedHorizontalY zur endY (letzte verbleibende vertikale Linie)
      add(
          PathSegment(
              originalConnection.endX,
              adjustedHorizontalY,
              originalConnection.endX,
              originalConnection.endY,
              true
          )
      )
    }
  }

    /** Zeichnet einen Pfad mit Ecken entlang der vorgegebenen Punkte. */
    private fun drawAlternativeRoute(canvas: Canvas, segments: List<PathSegment>) {
        val path = Path()
        if (segments.isNotEmpty()) {
            path.moveTo(segments[0].startX, segments[0].startY)
            for (s in segments) {
                path.lineTo(s.endX, s.endY)
            }
            // linePaint is shared with partner lines and merged segments, so the corner effect is
            // removed again right after this path.
            linePaint.pathEffect = CornerPathEffect(settings.cornerRadius)
            canvas.drawPath(path, linePaint)
            linePaint.pathEffect = null
        }
    }

    /**
   * Data class für gesammelte Verbindungsinformationen für 2-Phasen-Rendering. Repräsentiert eine
   * komplette Eltern-Kind-Verbindung.
   */
  data class ConnectionInfo(
      val startX: Float, // X-Koordinate des Eltern-Endpunkts (meist Eltern-Node-Unterseite)
      val startY: Float, // Y-Koordinate des Eltern-Endpunkts
      val endX: Float, // X-Koordinate des Kind-Startpunkts
      val endY: Float, // Y-Koordinate des Kind-Startpunkts
      val parentPairKey: Int, // ID des Elternpaars für Gruppierung
      val parentLevel: Int, // Level der Eltern
      val childLevel: Int, // Level der Kinder
      val lastChanceY: Float
  )

  /**
   * Data class für verschmolzene horizontale Linien mit ihren kombinierten Verbindungen. Verwaltet
   * die horizontalen Segmente zwischen den X-Positionen.
   */
  data class MergedHorizontalLine(
      val y: Float,
      val leftmostX: Float,
      val rightmostX: Float,
      val connections: List<ConnectionInfo>,
      val horizontalSegments: List<Pair<Float, Float>> // Liste von [startX, endX] Paare für horizontale Linien
  )

  /** Berechnet Linien-Level-Abstände dynamisch basierend auf PersonDisplay-Level-Gruppen. */
  private fun calculateLevelSpacing(
      familyTreePeople: List<PersonDisplay>,
      nodeHeight: Float
  ): Map<Int, Pair<Float, Float>> {
    val levelStarts = mutableMapOf<Int, Pair<Float, Float>>()

    // Gruppiere Personen nach Level
    val levels = mutableMapOf<Int, MutableList<PersonDisplay>>()
    for (p in familyTreePeople) {
      val level = p.level
      if (!levels.containsKey(level)) {
        levels[level] = mutableListOf()
      }
      levels[level]!!.add(p)
    }

    /**
     * This is the highest level number. Levels run from 0 up to but not including it, so the
     * deepest level, which has no level below, gets no entry. Example: levels 0, 1, 2 give entries
     * for 0 and 1 only.
     */
    val avaibleLevels = levels.keys.maxOrNull() ?: 0

    // Berechne für jedes Level die Unterkante und die Oberkante des nächsten Levels
    for (level in 0 until avaibleLevels) {
      // A level with no persons passes an empty list to the adapter.
      val currentMaxY = levels[level]?.map { it.y } ?: emptyList()

      val nextLows = levels[level + 1]?.map { it.y } ?: emptyList()

      val levelBottom = directionAdapter.getLevelBottom(currentMaxY)
      val levelTop = directionAdapter.getLevelTop(nextLows)

      levelStarts[level] = Pair(levelBottom, levelTop)
    }

    return levelStarts
  }

  data class PathSegment(
      val startX: Float,
      val startY: Float,
      val endX: Float,
      val endY: Float,
      val isVertical: Boolean
  )

  /** Setzt die Referenz zum verwendeten Node-Renderer. */
  fun setNodeRenderer(style: NodeShapeRenderer) {
    /**
     * This must be called before measureMaxLineDensity or drawConnections. nodeRenderer is
     * lateinit, and reading it first throws UninitializedPropertyAccessException.
     */
    this.nodeRenderer = style
  }

  /** Aktiviert den At-Birth-Modus mit Stichtag und den noch nicht geborenen Personen. */
  fun setAtBirthMode(atBirthMode: Boolean, atBirthCutoffDate: LocalDate?, notYetBornIds: Set<Int>) {
    this.atBirthMode = atBirthMode
    this.atBirthCutoffDate = atBirthCutoffDate
    this.notYetBornIds = notYetBornIds
    debug.log(2, { "📅 ConnectionRenderer: At-Birth-Mode=$atBirthMode, Cutoff=$atBirthCutoffDate" })
  }

  /** Lädt die Einstellungen neu und aktualisiert Paints und Richtung bei Änderungen. */
  fun refreshSettings() {
    debug.log(2, { "Aktualisiere ConnectionRenderer Settings..." })
    val newSettings: FamTreeSettingsData = runBlocking {
      reloadTreeSettingsOrKeep()
    }
    // Paints and the adapter are rebuilt only when the new settings are not equal to the current
    // ones.
    if (newSettings != settings) {
      settings = newSettings
      debug.log(2, { "Settings haben sich geändert, aktualisiere Paint-Objekte" })
      linePaint.strokeWidth = settings.connectionLineWidth
      ringPaint.strokeWidth = settings.connectionLineWidth * 1.5f
      rhombusPaint.strokeWidth = settings.connectionLineWidth * 1.2f
      orphanSeparatorPaint.strokeWidth = settings.connectionLineWidth
      // The adapter uses settings.nodeHeight here. drawConnections swaps in the measured height on
      // its next run.
      directionAdapter = DirectionAdapter(settings.treeDirection, settings.nodeHeight)
      debug.log(2, {
        "ConnectionRenderer Settings aktualisiert: lineWidth=${settings.connectionLineWidth}, " +
          "cornerRadius=${settings.cornerRadius}, direction=${settings.treeDirection}"
      })
      return
    }
    debug.log(3, { "Settings unverändert, keine Aktualisierung nötig" })
  }

  /** Aktualisiert Theme-Farben für dynamischen Theme-Wechsel. */
  fun updateThemeColors() {
    debug.log(1, { "Aktualisiere Theme-Farben für ConnectionRenderer" })
    linePaint.color = context.getColor(R.color.tree_connection_line)
    pointPaint.color = context.getColor(R.color.tree_connection_line)
    ringPaint.color = context.getColor(R.color.tree_marriage_ring)
    rhombusPaint.color = context.getColor(R.color.tree_connection_line)
    heartPaint.color = context.getColor(R.color.tree_node_border_female)
    orphanSeparatorPaint.color = context.getColor(R.color.tree_connection_line)
  }

  private var notYetBornIds: Set<Int> = emptySet()
  private lateinit var nodeRenderer: NodeShapeRenderer

  /**
   * Zeichnet alle Verbindungen im Baum. Verwendet intern die von [nodeRenderer] gemeldeten
   * Dimensionen in Pixeln; die übergebenen [nodeWidth]- und [nodeHeight]-Parameter werden
   * ignoriert.
   */
  fun drawConnections(
    canvas: Canvas,
    familyTreePeople: List<PersonDisplay>,
    nodeWidth: Float,
    nodeHeight: Float
  ) {
    if (familyTreePeople.isEmpty()) return
    // Dimensionen kommen vom nodeRenderer (Pixel)
    val dims = nodeRenderer.measure(familyTreePeople.first())
    val nodeWidth = dims.width
    val nodeHeight = dims.height

    debug.log(1, {
      "drawConnections: nodeRenderer=${nodeRenderer::class.simpleName} -> $nodeWidth x $nodeHeight (any caller-passed dims discarded)"
    })

    // Symbol-Liste zurücksetzen für neue Zeichnung
    pendingPartnerSymbols.clear()

    if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== BEGIN VERBINDUNGEN_ZEICHNEN ===")

    try {
      debug.log(2, { "Anzahl Personen: ${familyTreePeople.size}" })
      debug.log(2, { "Knoten-Größe: ${nodeWidth}x$nodeHeight" })
      debug.log(2, { "Tree-Direction: ${settings.treeDirection}" })
    } finally {
      if (2 <= debug.debugLevel) Log.d(debug.tag, "§=== END VERBINDUNGEN_ZEICHNEN ===")
    }

    // The adapter is rebuilt from the renderer-measured height, not settings.nodeHeight. This way
    // every level, overlap and collision calculation in this pass uses the real pixel size.
    directionAdapter = DirectionAdapter(settings.treeDirection, nodeHeight)

    // Partner-Verbindungen zeichnen (liefert Verbindungspunkte für Eltern-Kind-Verbindungen)
    val partnerConnections = mutableMapOf<Int, Pair<Float, Float>>()

    // The partner pass must run before the parent-child pass. It fills partnerConnections, which
    // the child pass reads for each parent's line Y. It also refills pendingPartnerSymbols for
    // drawPartnerSymbols.
    drawPartnerConnections(
        canvas,
        familyTreePeople,
        nodeWidth,
        nodeHeight,
        partnerConnections,
        mutableSetOf()
    )

    // Eltern-Kind-Verbindungen zeichnen
    drawParentChildConnectionsProfessional(
        canvas,
        familyTreePeople,
        nodeWidth,
        nodeHeight,
        partnerConnections
    )

    // Separator zwischen verwaisten Personen und dem "Nest"
    drawOrphanSeparator(canvas, familyTreePeople, nodeWidth, nodeHeight)
  }

  /** Zeichnet Symbole für Partnerbeziehungen relativ zur gezeichneten Linie. */
  fun drawPartnerSymbols(canvas: Canvas) {
    debug.log(1, { "🎨 drawPartnerSymbols: ${pendingPartnerSymbols.size} Symbole zu zeichnen" })

    // This draws the symbols collected by the last drawConnections. Calling it afterwards puts the
    // symbols over the lines.
    for (s in pendingPartnerSymbols) {
      debug.log(1, {
        "🎨 Symbol: type=${s.relationshipType}, startX=${s.startX}, endX=${s.endX}, y=${s.y}, " +
          "leftDec=${s.isLeftDeceased}, rightDec=${s.isRightDeceased}"
      })
      // A failing symbol is logged and skipped so the remaining symbols are still drawn.
      try {
        drawRelationshipSymbols(canvas, s.relationshipType, s.startX, s.endX, s.y, s.isLeftDeceased, s.isRightDeceased)
      } catch (e: Exception) {
        debug.error("Fehler beim Zeichnen des Symbols", e)
      }
    }

    debug.log(1, { "🎨 drawPartnerSymbols fertig" })
  }

  /** Zeichnet die Beziehungssymbole an beiden Enden einer Partnerlinie. */
  private fun drawRelationshipSymbols(
    canvas: Canvas,
    relationshipType: RelationshipType,
    startX: Float,
    endX: Float,
    y: Float,
    isLeftDeceased: Boolean,
    isRightDeceased: Boolean
  ) {
    val lineWidth = settings.connectionLineWidth
    debug.log(1, {
      "🎨 drawRelationshipSymbols: type=$relationshipType, lineWidth=$lineWidth, leftDec=$isLeftDeceased, rightDec=$isRightDeceased"
    })
    when (relationshipType) {
      RelationshipType.MARRIAGE -> {
        // Sizes scale with line width. Example: width 2 gives ring radius 8, heart size 14,
        // rhombus size 7 and dot radius 4.
        val radius = lineWidth * 4f  // Kreisradius in Pixeln
        debug.log(1, { "🎨 MARRIAGE: drawing rings at startX=$startX, endX=$endX, y=$y, radius=$radius" })
        drawRing(canvas, startX, y, radius, isDeceased = isLeftDeceased)
        drawRing(canvas, endX, y, radius, isDeceased = isRightDeceased)
      }

      RelationshipType.ENGAGEMENT -> {
        val heartSize = lineWidth * 7f
        drawHeart(canvas, startX, y, heartSize, isDeceased = isLeftDeceased)
        drawHeart(canvas, endX, y, heartSize, isDeceased = isRightDeceased)
      }

      RelationshipType.PARTNERSHIP -> {
        val size = lineWidth * 3.5f
        drawRhombus(canvas, startX, y, size, isDeceased = isLeftDeceased)
        drawRhombus(canvas, endX, y, size, isDeceased = isRightDeceased)
      }

      RelationshipType.DIVORCED -> {
        val radius = lineWidth * 4f
        // Divorced rings take a muted stroke and ignore the deceased flags, so they are always
        // filled with the node background.
        val mutedColor = context.getColor(R.color.tree_relationship_muted)
        drawRing(canvas, startX, y, radius, mutedColor)
        drawRing(canvas, endX, y, radius, mutedColor)
      }

      RelationshipType.PARTNERSHIP_ENDED -> {
        val size = lineWidth * 3.5f
        // true draws the left end's half, pointing inward toward the partner line.
        drawHalfRhombusOutward(canvas, startX, y, size, true)
        drawHalfRhombusOutward(canvas, endX, y, size, false)
      }

      RelationshipType.ENGAGEMENT_ANNULLED -> {
        val heartSize = lineWidth * 7f
        drawBrokenHeart(canvas, startX, y, heartSize, true)
        drawBrokenHeart(canvas, endX, y, heartSize, false)
      }

      RelationshipType.OTHER -> {
        val r = lineWidth * 2f
        canvas.drawCircle(startX, y, r, pointPaint)
        canvas.drawCircle(endX, y, r, pointPaint)
      }
    }
  }

  private fun drawRhombus(
    canvas: Canvas,
    centerX: Float,
    y: Float,
    size: Float,
    isDeceased: Boolean = false
  ) {
    val path = Path().apply {
      moveTo(centerX, y - size)
      lineTo(centerX + size, y)
      lineTo(centerX, y + size)
      lineTo(centerX - size, y)
      close()
    }

    // Fill the area first (with deceased color if needed)
    val fillPaint = Paint().apply {
      // The fill goes first and covers the partner line under the symbol; the outline is then
      // drawn on top.
      this.color = if (isDeceased) {
        context.getColor(R.color.tree_relationship_deceased_fill)
      } else {
        context.getColor(R.color.tree_node_background)
      }
      style = Paint.Style.FILL
      isAntiAlias = true
    }
    canvas.drawPath(path, fillPaint)

    // Draw outline
    canvas.drawPath(path, rhombusPaint)
  }

  private fun drawHalfRhombusOutward(
    canvas: Canvas,
    centerX: Float,
    y: Float,
    size: Float,
    isLeft: Boolean
  ) {
    debug.log(2, { "◇ drawHalfRhombusOutward: centerX=$centerX, isLeft=$isLeft" })

    // Zeichne nur halbe hohle Raute in Hauptlinienfarbe
    val halfRhombusPaint = Paint().apply {
      color = context.getColor(R.color.tree_connection_line)
      style = Paint.Style.STROKE
      // The width is copied from rhombusPaint so ended and active partnerships match.
      strokeWidth = rhombusPaint.strokeWidth
      isAntiAlias = true
    }

    val path = Path()

    if (isLeft) {
      // Linke Hälfte: Spitze nach rechts, linke Seite offen
      path.moveTo(centerX, y - size)        // Top
      path.lineTo(centerX + size, y)        // Right
      path.lineTo(centerX, y + size)        // Bottom
    } else {
      // Rechte Hälfte: Spitze nach links, rechte Seite offen
      path.moveTo(centerX, y - size)        // Top
      path.lineTo(centerX - size, y)        // Left
      path.lineTo(centerX, y + size)        // Bottom
    }

    // Keine closePath() - bleibt offen
    canvas.drawPath(path, halfRhombusPaint)
  }

  private fun drawRing(
    canvas: Canvas,
    centerX: Float,
    y: Float,
    radius: Float,
    color: Int? = null,
    isDeceased: Boolean = false
  ) {
    debug.log(2, { "🔵 drawRing: centerX=$centerX, centerY=$y, radius=$radius, strokeColor=$color, fillGray=$isDeceased" })
    // Draw filled background circle (deceased fill or node background)
    val fillRadius = radius - (ringPaint.strokeWidth / 2f) + 1f
    val fillPaint = Paint().apply {
      this.color = if (isDeceased) {
        context.getColor(R.color.tree_relationship_deceased_fill)
      } else {
        context.getColor(R.color.tree_node_background)
      }
      style = Paint.Style.FILL
      isAntiAlias = true
    }

    canvas.drawCircle(centerX, y, fillRadius, fillPaint)

    // A separate paint carries the custom colour so the shared ringPaint keeps its colour.
    if (color != null) {
      val mutedRingPaint = Paint().apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = ringPaint.strokeWidth
        isAntiAlias = true
      }
      canvas.drawCircle(centerX, y, radius, mutedRingPaint)
    } else {
      canvas.drawCircle(centerX, y, radius, ringPaint)
    }
  }

  private fun drawHeart(
    canvas: Canvas,
    centerX: Float,
    centerY: Float,
    size: Float,
    isDeceased: Boolean = false
  ) {
    val path = Path()

    // Body (Unterteil des Herzens mit breiter Basis)
    path.moveTo(centerX, centerY + size * 0.5f)  // Bottom point (shifted down)
    // The shape runs from a bottom point 0.5 size below centre to a cleft 0.4 size above it; the
    // two curves mirror each other.
    path.cubicTo(
      centerX - size * 1.0f, centerY,         // Left control point
      centerX - size * 0.6f, centerY - size,  // Left upper control
      centerX, centerY - size * 0.4f          // Top point (where the concave cleft is)
    )
    path.cubicTo(
      centerX + size * 0.6f, centerY - size,  // Right upper control
      centerX + size * 1.0f, centerY,         // Right control point
      centerX, centerY + size * 0.5f          // Back to bottom point
    )
    path.close()

    // Fill the area first (with deceased color if needed)
    if (isDeceased) {
      val fillPaint = Paint().apply {
        color = context.getColor(R.color.tree_relationship_deceased_fill)
        style = Paint.Style.FILL
        isAntiAlias = true
      }
      canvas.drawPath(path, fillPaint)
    }

    // Draw outline
    if (isDeceased) {
      canvas.drawPath(path, Paint(heartPaint).apply {
        style = Paint.Style.STROKE
        strokeWidth = settings.connectionLineWidth
      })
    } else {
      canvas.drawPath(path, heartPaint)
    }
  }

  private fun drawBrokenHeart(
    canvas: Canvas,
    centerX: Float,
    centerY: Float,
    size: Float,
    isLeft: Boolean
  ) {
    debug.log(2, { "💔 drawBrokenHeart: centerX=$centerX, isLeft=$isLeft" })

    // Herzhälfte gefüllt in Hauptlinienfarbe
    val heartPaint = Paint().apply {
      color = context.getColor(R.color.tree_connection_line)
      style = Paint.Style.FILL
      isAntiAlias = true
    }

    val path = Path()
    val halfSize = size / 2f

    if (isLeft) {
      // Linke Herzhälfte: vom unteren Punkt über links nach oben und zurück
      path.moveTo(centerX, centerY + halfSize * 0.3f)  // Start beim unteren Punkt
      path.cubicTo(
        centerX - halfSize * 0.3f, centerY - halfSize * 0.2f,
        centerX - halfSize, centerY - halfSize * 0.5f,
        centerX - halfSize * 0.5f, centerY - halfSize          // Linker oberer Bogen
      )
      path.cubicTo(
        centerX - halfSize * 0.1f, centerY - halfSize * 0.8f,
        centerX, centerY - halfSize * 0.3f,
        centerX, centerY + halfSize * 0.3f                     // Zurück zum Start
      )
    } else {
      // Rechte Herzhälfte (gespiegelt)
      path.moveTo(centerX, centerY + halfSize * 0.3f)  // Start beim unteren Punkt
      path.cubicTo(
        centerX + halfSize * 0.3f, centerY - halfSize * 0.2f,
        centerX + halfSize, centerY - halfSize * 0.5f,
        centerX + halfSize * 0.5f, centerY - halfSize          // Rechter oberer Bogen
      )
      path.cubicTo(
        centerX + halfSize * 0.1f, centerY - halfSize * 0.8f,
        centerX, centerY - halfSize * 0.3f,
        centerX, centerY + halfSize * 0.3f                     // Zurück zum Start
      )
    }

    canvas.drawPath(path, heartPaint)
  }

  /** Zeichnet Verbindung zwischen verschmolzener horizontaler Linie und Eltern-Kind-Verbindungen. */
  private fun drawConnectionPathWithRounding(
      canvas: Canvas,
      startX: Float,
      startY: Float,
      endX: Float,
      endY: Float,
      y: Float
  ) {

    // When startX equals endX, the horizontal leg has zero length and the path is a straight
    // vertical line.
    val path = Path()

    // Starte bei Startpunkt → vertikal zur Linien-Y → horizontal → vertikal zum Ende

    // Starte bei Startpunkt
    path.moveTo(startX, startY)

    // 1. Einfache vertikale Linie von Start zur Linien-Y
    path.lineTo(startX, y)

    // 2. Horizontale Linie zur Endposition
    path.lineTo(endX, y)

    // 3. Einfache vertikale Linie zur endY
    path.lineTo(endX, endY)

    // Konfiguriere Eckrundungen um scharfe Ecken zu entschärfen
    linePaint.pathEffect = CornerPathEffect(settings.cornerRadius)

    canvas.drawPath(path, linePaint)

    // Reset PathEffect um zukünftige Zeichnungen nicht zu beeinflussen
    linePaint.pathEffect = null
  }

  // Paint für orphan-separator linie
  private lateinit var orphanSeparatorPaint: Paint

  init {
    // This init block runs after every property declared above it, so settings is ready. The dash
    // is 20 px drawn and 10 px gap.
    orphanSeparatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeWidth = settings.connectionLineWidth
      color = context.getColor(R.color.tree_connection_line)
      // Gestrichelte Linie für bessere Unterscheidung
      pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
    }
  }

  /**
   * Zeichnet eine gestrichelte Separator-Linie zwischen den verwaisten Personen
   * (ohne Eltern UND ohne Partner) und den eigentlichen Familien-Partnerschaften.
   */
  private fun drawOrphanSeparator(
      canvas: Canvas,
      familyTreePeople: List<PersonDisplay>,
      nodeWidth: Float,
      nodeHeight: Float
  ) {
    if (familyTreePeople.isEmpty()) return

    // Verwaiste Personen: ohne Eltern UND ohne Partner
    val orphans = familyTreePeople.filter {
      // An orphan has neither a parent relationship nor an active partner relationship.
      it.person.parentsRShipId == null && it.activeRelationship == null
    }

    if (orphans.isEmpty()) return

    // Alle übrigen Personen bilden das "Nest"
    val nestPersons = familyTreePeople.filter { !(it.person.parentsRShipId == null && it.activeRelationship == null) }
    if (nestPersons.isEmpty()) return

    // Berechne Y-Position genau mittig zwischen Nest-Unterkante und oberster verwaister Person
    val nestMaxY = nestPersons.maxOf { it.y + nodeHeight }
    val orphanMinY = orphans.minOf { it.y }

    val separatorY = (nestMaxY + orphanMinY) / 2f

    // Berechne horizontale Extremwerte des Nests
    val nestMinX = nestPersons.minOf { it.x }
    val nestMaxX = nestPersons.maxOf { it.x + nodeWidth }

    // Zeichne gestrichelte Trennlinie über die Breite des Nests
    canvas.drawLine(nestMinX, separatorY, nestMaxX, separatorY, orphanSeparatorPaint)
  }

  /**
   * Zeichnet die Separator-Linie zwischen verwaisten Einheiten und den übrigen Familieneinheiten.
   */
  fun drawConnectionsForUnits(canvas: Canvas, units: List<FamilyUnit>) {
    if (units.isEmpty()) return

    // Units use their own isOrphan flag and bounds instead of person fields. Without both kinds of
    // unit, nothing is drawn.
    val nestUnits = units.filter { !it.isOrphan }
    val orphanUnits = units.filter { it.isOrphan }
    if (nestUnits.isEmpty() || orphanUnits.isEmpty()) return

    // Mittig zwischen Nest-Unterkante und oberster verwaister Einheit
    val nestMaxY = nestUnits.maxOf { it.y + it.height }
    val orphanMinY = orphanUnits.minOf { it.y }

    // Horizontale Ausdehnung der Nest-Einheiten
    val nestMinX = nestUnits.minOf { it.x }
    val nestMaxX = nestUnits.maxOf { it.x + it.width }

    val separatorY = (nestMaxY + orphanMinY) / 2f
    canvas.drawLine(nestMinX, separatorY, nestMaxX, separatorY, orphanSeparatorPaint)
  }

}

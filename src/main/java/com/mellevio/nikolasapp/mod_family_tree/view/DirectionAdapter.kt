package com.mellevio.nikolasapp.mod_family_tree.view

import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData.TreeDirection
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Adapter für richtungsabhängige Linien-Berechnung und Kollisionslogik.
 *
 * Kapselt alle Vorzeichen-Logik zwischen TOP_DOWN und BOTTOM_UP:
 * Eltern oben, Kinder unten (TOP_DOWN) bzw. umgekehrt (BOTTOM_UP).
 *
 * Methodengruppen:
 * - Anbindungsposition: getChildAttachmentY / getChildAttachmentOffset
 * - Verfügbarer Raum: getAvailableSpace
 * - Horizontale Platzierung: getOptimalHorizontalY / getAlternativeHorizontalY
 * - Kollisionsbereiche: getObstacleEdges
 * - Ebenen-Hierarchie: isLevelAbove
 * - Linienrichtung: isLineGoingDown + is*CollidingWithNode-Methoden
 * - Ebenen-Grenzen: getLevelTop / getLevelBottom / getLastChanceY
 */
class DirectionAdapter(
    private val direction: TreeDirection,
    /** Höhe eines Person-Rechtecks – benötigt für BOTTOM_UP-Berechnungen */
    private val nodeHeight: Float
) {

    // ── Anbindungsposition ────────────────────────────────────────────────────

    /**
     * Offset relativ zum Top-Edge des Kind-Nodes für den Eingangspunkt der Verbindungslinie.
     * TOP_DOWN: 0 (von oben), BOTTOM_UP: nodeHeight (von unten)
     */
    fun getChildAttachmentOffset(): Float =
        if (direction == TreeDirection.TOP_DOWN) 0f else nodeHeight

    /**
     * Absolute Y-Koordinate des Eingangspunkts für den Kind-Node.
     */
    fun getChildAttachmentY(childNodeY: Float): Float =
        childNodeY + getChildAttachmentOffset()

    /**
     * Abstand von [startY] bis [endY] in Baumrichtung:
     * TOP_DOWN: endY − startY, BOTTOM_UP: startY − endY.
     */
    fun getAvailableSpace(startY: Float, endY: Float): Float =
        if (direction == TreeDirection.TOP_DOWN) endY - startY else startY - endY

    // ── Horizontale Platzierung ───────────────────────────────────────────────

    /**
     * Y-Koordinate der horizontalen Zwischenlinie: um [ratio] × [generationHeight]
     * in Baumrichtung von [spouseBarY] versetzt.
     */
    fun getOptimalHorizontalY(spouseBarY: Float, generationHeight: Float, ratio: Float = 0.5f): Float =
        if (direction == TreeDirection.TOP_DOWN) spouseBarY + generationHeight * ratio
        else spouseBarY - generationHeight * ratio

    /**
     * Alternative Y-Koordinate, um den halben Abstand zwischen proposedY und spouseBarY versetzt:
     * TOP_DOWN: proposedY + halber Abstand
     * BOTTOM_UP: proposedY − halber Abstand
     */
    fun getAlternativeHorizontalY(proposedY: Float, spouseBarY: Float): Float =
        if (direction == TreeDirection.TOP_DOWN) proposedY + abs(proposedY - spouseBarY) / 2f
        else proposedY - abs(proposedY - spouseBarY) / 2f

    // ── Kollisionsbereiche ────────────────────────────────────────────────────

    /**
     * Y-Bereich des blockierenden Hindernisses.
     * TOP_DOWN: (nodeTop, nodeTop + nodeHeight)
     * BOTTOM_UP: (nodeTop + nodeHeight, nodeTop)
     */
    fun getObstacleEdges(nodeTopY: Float): Pair<Float, Float> =
        if (direction == TreeDirection.TOP_DOWN)
            /**
             * first is the edge a line reaches first in tree direction. For BOTTOM_UP that is the
             * larger Y, so callers needing (min, max) must pass the pair through
             * getVerticalOverlapRange.
             */
            Pair(nodeTopY, nodeTopY + nodeHeight)
        else
            Pair(nodeTopY + nodeHeight, nodeTopY)

    /**
     * Ordnet zwei Y-Werte als (min, max).
     */
    fun getVerticalOverlapRange(y1: Float, y2: Float): Pair<Float, Float> =
        Pair(min(y1, y2), max(y1, y2))

    // ── Ebenen-Hierarchie ─────────────────────────────────────────────────────

    /**
     * Prüft ob die erste Generation (Eltern-Ebene) in Bildschirm-Koordinaten oberhalb ist.
     * TOP_DOWN: kleinerer Generationsindex liegt oben
     * BOTTOM_UP: größerer Generationsindex liegt oben
     */
    fun isLevelAbove(parentGen: Int, childGen: Int): Boolean =
        if (direction == TreeDirection.TOP_DOWN) parentGen < childGen
        else parentGen > childGen

    // ── Linienrichtungs-Helfer ────────────────────────────────────────────────

    /**
     * Linien verlaufen nur bei TOP_DOWN nach unten.
     */
    fun isLineGoingDown(): Boolean =
        direction == TreeDirection.TOP_DOWN

    /**
     * Prüft, ob eine Vertikale von [startY] bis [endY] den Node ab [nodeTopY] vollständig durchquert.
     */
    fun isVerticalLineCollidingWithNode(startY: Float, originalStartY: Float, nodeTopY: Float, endY: Float): Boolean =
        if (direction == TreeDirection.TOP_DOWN)
            /**
             * The comparisons are strict: a line that starts or ends exactly on a node edge does
             * not collide. Example: with nodeTop 100 and height 60, TOP_DOWN start 90 and end 170
             * collides, but end 160 does not.
             */
            startY < nodeTopY && endY > nodeTopY + nodeHeight
        else
            startY > nodeHeight + nodeTopY && endY < nodeTopY

    /**
     * Prüft, ob die zweite Vertikale von [startY] bis [endY] den Node ab [nodeTopY] vollständig durchquert.
     */
    fun isSecondVerticalCollidingWithNode(startY: Float, endY: Float, nodeTopY: Float): Boolean =
        if (direction == TreeDirection.TOP_DOWN)
            /**
             * This uses the same test as isVerticalLineCollidingWithNode, so both must change
             * together to keep first and second verticals consistent.
             */
            startY < nodeTopY && endY > nodeTopY + nodeHeight
        else
            startY > nodeHeight + nodeTopY && endY < nodeTopY



    /**
     * Oberkante einer Ebene in Baumrichtung:
     * TOP_DOWN: kleinstes Y
     * BOTTOM_UP: größtes Y + nodeHeight
     */
    fun getLevelTop(levelMembers: List<Float>): Float =
        if (direction == TreeDirection.TOP_DOWN)
            /**
             * An empty level gives 0f in both directions. Example: Ys [100, 200] with height 60
             * give a top of 100 in TOP_DOWN and 260 in BOTTOM_UP.
             */
            levelMembers.minOrNull() ?: 0f
        else
            levelMembers.maxOrNull()?.plus(nodeHeight) ?: 0f

    /**
     * Unterkante einer Ebene in Baumrichtung:
     * TOP_DOWN: größtes Y + nodeHeight
     * BOTTOM_UP: kleinstes Y
     */
    fun getLevelBottom(levelMembers: List<Float>): Float =
        if (direction == TreeDirection.TOP_DOWN)
            /**
             * This mirrors getLevelTop. For the same example, the bottom is 260 in TOP_DOWN and
             * 100 in BOTTOM_UP. An empty level gives 0f.
             */
            levelMembers.maxOrNull()?.plus(nodeHeight) ?: 0f
        else
            levelMembers.minOrNull() ?: 0f

    /**
     * Offset für die Ausweich-Y-Koordinate:
     * -50 bei TOP_DOWN, +50 bei BOTTOM_UP
     */
    fun getLastChanceDirection(): Float =
        if (direction == TreeDirection.TOP_DOWN) -50f else 50f

    /**
     * Ausweich-Y-Koordinate: [y] um [getLastChanceDirection] versetzt.
     */
    fun getLastChanceY(y: Float): Float =
        getLastChanceDirection() + y
}

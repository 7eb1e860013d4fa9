/*
 * Draws the group family tree onto a Canvas: a center circle for the group, dashed or highlighted
 * lines from it to positioned nodes, and member or subgroup circles around it, plus circle hit
 * tests for touch handling. Positions and radii come from the caller, while all draw methods share
 * the Paint objects held here. Some of those paints, such as the member fill color and the text
 * sizes, are changed during a draw call, so calls on one instance must not overlap. Each draw
 * method catches and logs its own exceptions and returns normally. updateThemeColors rereads the
 * color resources into the color fields and paints after a theme change.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.layout.TreeGroupLayout
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupMember
import kotlin.math.sqrt

/**
 * Gruppen-Baum-spezifische Node-Renderer-Klasse, die für das Zeichnen aller visuellen Elemente
 * des Gruppen-Stammbaums verantwortlich ist.
 *
 * Behält die vollständige Kapselung der Malimplementierung, indem jegliche
 * Zeichenoperationen, Paint-Objekte und visuelle Layout-Berechnungen zentral behandelt werden.
 */
class TreeGroupNodeRenderer(private val context: Context) {
    
    private val debug = DebugLogger(TreeGroupNodeRenderer::class)
    
    // Adapter zum Laden von Bildern
    private val imageAdapter = MediaDataAdapter.getInstance(context)
    
    // Tree selection colors from colors.xml
    private var colorGroup: Int = context.getColor(R.color.tree_selection_group)
    /**
     * Used only to initialize the border paints; updateThemeColors writes the border paints
     * directly.
     */
    private val colorBorder: Int = context.getColor(R.color.tree_selection_border)
    /**
     * Fill for members whose isOwnTree is true; drawMemberNode copies this or colorShared into
     * memberFillPaint on every call.
     */
    private var colorInactive: Int = context.getColor(R.color.tree_selection_inactive)
    private var colorShared: Int = context.getColor(R.color.tree_selection_shared)
    
    // Kapselte Paint-Objekte
    private val centerFillPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = colorGroup
    }
    
    private val centerBorderPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = colorBorder
    }
    
    private val memberFillPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = colorInactive
    }
    
    private val memberBorderPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = colorBorder
    }

    /**
     * Drawn 4 px inside the outer border in drawSubgroupNode to give subgroup circles their double
     * ring.
     */
    private val subgroupInnerBorderPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = colorBorder
    }

    /**
     * Default connection paint: 12 px dashes with 8 px gaps at alpha 160 of 255.
     */
    private val linePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = android.graphics.Color.GRAY
        alpha = 160
        pathEffect = DashPathEffect(floatArrayOf(12f, 8f), 0f)
    }

    /**
     * Chosen instead of linePaint for highlighted lines; it has no path effect, so the line is
     * solid.
     */
    private val lineHighlightPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 5f
        color = colorGroup
        alpha = 230
    }

    /**
     * Initials paint; its textSize is overwritten with radius * 0.7 on every initials draw, so the
     * 28f set here only holds until the first such draw.
     */
    private val namePaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.tree_selection_node_content)
        textSize = 28f
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }
    
    /**
     * Name label paint for members and subgroups; both draw methods set textSize to 22f before
     * use, replacing the 24f set here.
     */
    private val labelPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.tree_text_name)
        textSize = 24f
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT
    }

    /**
     * Used only for the group name under the center node, where the text is limited to a width of
     * three radii.
     */
    private val centerNamePaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.tree_selection_node_content)
        textSize = 30f
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }
    
    // Index des hervorgehobenen Knotens
    private var highlightedNodeIndex: Int = -1
    
    // Callback für Invalidierung
    private var invalidateCallback: (() -> Unit)? = null
    
    /**
     * Zeichnet den Center-Gruppen-Knoten (Avatar + Name).
     * Zeigt Gruppen-Avatar auf der Gruppenfarbe, Gruppenname darunter.
     */
    fun drawCenterNode(
        canvas: Canvas,
        x: Float,
        y: Float,
        radius: Float,
        groupDetail: TreeGroupDetail
    ) {
        // Order is fill, border, avatar or icon, then name, so each later layer is painted over
        // the earlier ones.
        try {
            // Draw circle background
            canvas.drawCircle(x, y, radius, centerFillPaint)
            canvas.drawCircle(x, y, radius, centerBorderPaint)
            
            // Bild mit Adapter laden
            val image = imageAdapter.getImage(groupDetail.groupId, "group_avatar")
            // dest is the circle's bounding square and the circular clip trims the bitmap to the
            // circle; restore removes the clip again, otherwise it would stay on the canvas and
            // cut off every later draw.
            if (image != null) {
                val dest = RectF(x - radius, y - radius, x + radius, y + radius)
                canvas.save()
                val clip = Path().apply {
                    addCircle(x, y, radius, Path.Direction.CW)
                }
                canvas.clipPath(clip)
                canvas.drawBitmap(image, null, dest, Paint().apply { isAntiAlias = true })
                canvas.restore()
            } else {
                // Fallback: Draw group icon drawable
                val groupIcon = context.getDrawable(R.drawable.ic_group)
                if (groupIcon != null) {
                    groupIcon.setTint(context.getColor(R.color.tree_selection_node_content))
                    // The icon is a square 70% of the radius, centered on (x, y); for example,
                    // radius 40 at (100, 100) gives size 28 and bounds 86..114 on both axes.
                    val size = (radius * 0.7f).toInt()
                    val iconLeft = (x - size / 2f).toInt()
                    val iconTop = (y - size / 2f).toInt()
                    groupIcon.setBounds(iconLeft, iconTop, iconLeft + size, iconTop + size)
                    groupIcon.draw(canvas)
                }
            }
            
            // Draw group name below center
            val labelY = y + radius + 30f
            // The name baseline sits 30 px below the circle edge, and the text is cut to three
            // radii, for example 150 px for radius 50.
            canvas.drawText(
                truncateText(groupDetail.name, centerNamePaint, radius * 3f),
                x, labelY, centerNamePaint
            )
            
        } catch (e: Exception) {
            // Errors are logged and swallowed, so the caller can go on to draw the next element.
            debug.error("Error drawing center node: " + e.message, e)
        }
    }
    
    /**
     * Zeichnet eine Verbindungslinie von Center zu Mitglied.
     * Die Linie verbindet den Rand des Center-Kreises mit dem Rand des Mitgliedskreises.
     */
    fun drawConnectionLine(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        centerRadius: Float,
        node: TreeGroupLayout.PositionedNode,
        memberRadius: Float,
        isHighlighted: Boolean
    ) {
        try {
            // Berechne Richtung von Center zu Mitglied
            val dx = node.x - centerX
            val dy = node.y - centerY
            // Example: center (0, 0) and node (300, 400) give distance 500 and unit vector (0.6,
            // 0.8); with centerRadius 50 and memberRadius 30, the line runs from (30, 40) to (282,
            // 376), from one circle edge to the other instead of from center to center.
            val distance = sqrt(dx * dx + dy * dy)
            
            // A node exactly at the center would make the division below produce NaN, so nothing
            // is drawn.
            if (distance == 0f) return
            
            // Normalisierter Richtungsvektor
            val nx = dx / distance
            val ny = dy / distance
            
            // Linienpunkte an den Kreisrändern berechnen
            val startX = centerX + nx * centerRadius
            val startY = centerY + ny * centerRadius
            val endX = node.x - nx * memberRadius
            val endY = node.y - ny * memberRadius
            
            // The highlight paint applies when the caller flags the line or when node.index equals
            // highlightedNodeIndex, whose initial value is -1.
            val paint = if (isHighlighted || node.index == highlightedNodeIndex) {
                lineHighlightPaint
            } else {
                linePaint
            }
            canvas.drawLine(startX, startY, endX, endY, paint)
            
        } catch (e: Exception) {
            debug.error("Error drawing connection line: " + e.message, e)
        }
    }
    
    /**
     * Zeichnet einen Mitgliedsknoten.
     * Zeigt das Mitglied mit Avatarbild oder Initialen, den Namen darunter, wenn hervorgehoben.
     */
    fun drawMemberNode(
        canvas: Canvas,
        node: TreeGroupLayout.PositionedNode,
        radius: Float,
        member: TreeGroupMember?,
        isHighlighted: Boolean
    ) {
        try {
            // Draw circle background — own tree: colorInactive, otherwise colorShared
            val fillColor = if (member != null && member.isOwnTree) colorInactive else colorShared
            // The shared memberFillPaint is recolored on every call, so the previous member's
            // color never carries over to the next one.
            memberFillPaint.color = fillColor
            canvas.drawCircle(node.x, node.y, radius, memberFillPaint)
            canvas.drawCircle(node.x, node.y, radius, memberBorderPaint)
            
            // A null member yields "?", which getInitials returns unchanged because it is a single
            // character.
            val name = member?.displayName ?: "?"
            
            // Avatar aus TreeGroupMember laden
            val image = if (member != null) {
                // A null member skips the image lookup, so the initials fallback is drawn.
                imageAdapter.getImage(member.familyTreeId, "tree_avatar")
            } else null
            
            // Same circular clip with save and restore as for the center avatar.
            if (image != null) {
                val dest = RectF(node.x - radius, node.y - radius, node.x + radius, node.y + radius)
                canvas.save()
                val clip = Path().apply {
                    addCircle(node.x, node.y, radius, Path.Direction.CW)
                }
                canvas.clipPath(clip)
                canvas.drawBitmap(image, null, dest, Paint().apply { isAntiAlias = true })
                canvas.restore()
            } else {
                // Fallback: Draw initials
                val initials = getInitials(name)
                // The initials font scales with the node; for example, radius 40 gives textSize
                // 28.
                namePaint.textSize = radius * 0.7f
                val textBounds = namePaint.fontMetrics
                // Moves the baseline so that the box from fontMetrics.top to bottom is centered on
                // node.y; with top -30 and bottom 8, the baseline lands 11 px below center and the
                // box spans 19 px above and below it.
                val textY = node.y + ((textBounds.bottom - textBounds.top) / 2 - textBounds.bottom)
                canvas.drawText(initials, node.x, textY, namePaint)
            }
            
            // Draw member name label below circle
            if (isHighlighted && member != null) {
                // The baseline sits 20 px below the circle edge.
                val labelY = node.y + radius + 20f
                labelPaint.textSize = 22f
                canvas.drawText(
                    truncateText(name, labelPaint, radius * 3f),
                    node.x, labelY, labelPaint
                )
            }
            
        } catch (e: Exception) {
            debug.error("Error drawing member node: " + e.message, e)
        }
    }

    /**
     * Zeichnet einen Untergruppen-Knoten: Kreis in der Gruppenfarbe mit doppeltem Rand
     * und Gruppen-Icon, den Namen darunter, wenn hervorgehoben.
     */
    fun drawSubgroupNode(
        canvas: Canvas,
        node: TreeGroupLayout.PositionedNode,
        radius: Float,
        subgroup: TreeGroup?,
        isHighlighted: Boolean
    ) {
        try {
            // centerFillPaint is borrowed for the subgroup fill; its color is set here and again
            // at the end, so the center node still draws with colorGroup.
            centerFillPaint.color = colorGroup
            canvas.drawCircle(node.x, node.y, radius, centerFillPaint)
            // The outer border uses the 3 px memberBorderPaint, and the 2 px inner ring 4 px
            // inside it forms the visible double edge.
            canvas.drawCircle(node.x, node.y, radius, memberBorderPaint)
            canvas.drawCircle(node.x, node.y, radius - 4f, subgroupInnerBorderPaint)

            val groupIcon = context.getDrawable(R.drawable.ic_group)
            if (groupIcon != null) {
                groupIcon.setTint(context.getColor(R.color.tree_selection_node_content))
                // The icon is 60% of the radius, smaller than the 70% used for the center fallback
                // icon.
                val size = (radius * 0.6f).toInt()
                val iconLeft = (node.x - size / 2f).toInt()
                val iconTop = (node.y - size / 2f).toInt()
                groupIcon.setBounds(iconLeft, iconTop, iconLeft + size, iconTop + size)
                groupIcon.draw(canvas)
            }

            // As with members, the label is drawn only when the node is highlighted and the
            // subgroup is known.
            if (isHighlighted && subgroup != null) {
                val labelY = node.y + radius + 20f
                labelPaint.textSize = 22f
                canvas.drawText(
                    truncateText(subgroup.name, labelPaint, radius * 3f),
                    node.x, labelY, labelPaint
                )
            }

            // Reset center fill paint color to colorGroup
            centerFillPaint.color = colorGroup

        } catch (e: Exception) {
            debug.error("Error drawing subgroup node: " + e.message, e)
        }
    }
    
    /**
     * Extrahiert Initialen aus Namen für Fallback-Anzeige.
     */
    private fun getInitials(name: String): String {
        // A blank name returns "?". After trim, a non-blank name starts with a non-space
        // character, so each part from the split is non-empty and first() cannot fail.
        if (name.isBlank()) return "?"
        
        val parts = name.trim().split("\\s+".toRegex())
        
        // Examples: "anna maria lena" gives "AM" because only the first two words count, "bo"
        // gives "BO" and "x" gives "X".
        if (parts.size >= 2) {
            val first = parts[0].first().toString()
            val second = parts[1].first().toString()
            return (first + second).uppercase()
        } else if (parts[0].length >= 2) {
            return parts[0].substring(0, 2).uppercase()
        } else {
            return parts[0].first().toString().uppercase()
        }
    }
    
    /**
     * Kürzt Text für verfügbare Breite.
     */
    private fun truncateText(text: String, paint: Paint, maxWidth: Float): String {
        if (text.isEmpty()) return text
        
        // Text that already fits is returned unchanged.
        val textWidth = paint.measureText(text)
        if (textWidth <= maxWidth) return text
        
        // Each pass drops one more character and measures the prefix together with "..."; for a
        // 15-character text the first try is 14 characters plus "...", and the shortest try is 3
        // characters plus "...".
        var maxLength = text.length
        while (maxLength > 3) {
            val truncated = text.substring(0, maxLength - 1)
            if (paint.measureText(truncated + "...") <= maxWidth) {
                return truncated + "..."
            }
            maxLength--
        }
        // If even three characters plus the ellipsis are too wide, only "..." is returned,
        // whatever maxWidth is.
        return "..."
    }
    
    /**
     * Prüft ob unser spezifizierter Punkt innerhalb eines Mitgliedskreises liegt.
     */
    fun isPointInMemberNode(x: Float, y: Float, node: TreeGroupLayout.PositionedNode, radius: Float): Boolean {
        // Compares squared distances to avoid a square root, and a point on the edge counts as
        // inside; for example, radius 30 and offset (18, 24) give 900 <= 900, which is a hit.
        val dx = x - node.x
        val dy = y - node.y
        return (dx * dx + dy * dy) <= (radius * radius)
    }
    
    /**
     * Prüft ob unser spezifizierter Punkt innerhalb des Center-Kreises liegt.
     */
    fun isPointInCenterNode(x: Float, y: Float, centerX: Float, centerY: Float, radius: Float): Boolean {
        // Same inclusive squared-distance test as isPointInMemberNode, but against explicitly
        // given center coordinates.
        val dx = x - centerX
        val dy = y - centerY
        return (dx * dx + dy * dy) <= (radius * radius)
    }
    
    /**
     * Setzt den Callback für die Invalidierung.
     */
    fun setInvalidateCallback(callback: () -> Unit) {
        // Replaces any callback set earlier.
        this.invalidateCallback = callback
    }
    
    /**
     * Aktualisiert die Paint-Farben basierend auf den aktuellen Theme-Ressourcen.
     */
    fun updateThemeColors() {
        // The paints and the colorGroup, colorInactive and colorShared fields are updated here.
        // The colorBorder field keeps the value read at construction.
        val newColorGroup = context.getColor(R.color.tree_selection_group)
        // The border color is read fresh here and written to all three border paints.
        val newColorBorder = context.getColor(R.color.tree_selection_border)
        val newColorInactive = context.getColor(R.color.tree_selection_inactive)
        
        // The color fields must change too, because drawMemberNode and drawSubgroupNode copy them
        // into the paints on every call.
        colorGroup = newColorGroup
        colorInactive = newColorInactive
        colorShared = context.getColor(R.color.tree_selection_shared)
        
        centerFillPaint.color = newColorGroup
        centerBorderPaint.color = newColorBorder
        memberFillPaint.color = newColorInactive
        memberBorderPaint.color = newColorBorder
        subgroupInnerBorderPaint.color = newColorBorder
        lineHighlightPaint.color = newColorGroup
        // Alpha is set again because setting a Paint's color also replaces its alpha with the
        // alpha of the new color.
        lineHighlightPaint.alpha = 230
    }
}

/*
 * Draws the selection nodes for family trees and groups onto a Canvas: a rounded background and
 * border, an optional circular avatar, a name wrapped to at most three lines, a share-count badge
 * and a bookmark flag. Tree settings and missing avatar bitmaps are loaded in coroutines on the
 * main dispatcher, and each finished load calls the invalidate callback so that the host view
 * redraws and drawTreeNode picks up the new values. The host sets the callback, calls drawTreeNode
 * for each node on every frame, calls updateThemeColors after a theme change and calls onDestroy
 * at the end. The dimension fields, paints and the textBounds rect are shared and change during
 * drawing, so draws must not run concurrently.
 */
package com.mellevio.nikolasapp.mod_family_tree.view

import com.mellevio.nikolasapp.mod_core.settings.data.loadTreeSettings
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * TreeNodeRenderer - Zeichnet Tree-Nodes (Stammbäume und Gruppen)
 */
class TreeNodeRenderer(private val context: Context) {

    // Debug-Logger
    private val debugManager: DebugLogger = DebugLogger(TreeNodeRenderer::class)

    // Trash-Modus Status
    private var isTrashMode: Boolean = false

    // Callback zum Neuzeichnen der Baum-Ansicht
    private var invalidateCallback: (() -> Unit)? = null

    /**
     * Ids checked against each tree's root_person_id in drawTreeNode; a match draws the bookmark
     * flag.
     */
    private var bookmarkedTreeIds: Set<Int> = emptySet()

    /**
     * Only replaces the set; no redraw is requested, so the caller must invalidate the view
     * itself.
     */
    public fun setTreesWithBookmarks(set: Set<Int>) {
        this.bookmarkedTreeIds = set
    }

    /**
     * Holds the defaults until loadSettings replaces them, so the first frames can be laid out
     * with default sizes.
     */
    private var settings: FamTreeSettingsData = FamTreeSettingsData.createDefaults()

    private val settingsManager: SettingsDataManager = SettingsDataManager.getInstance(context)

    /**
     * drawTreeAvatar reads bitmaps synchronously with getImage; on a miss, loadAvatarAsync calls
     * loadImage and then requests a redraw, relying on getImage returning the bitmap on the next
     * pass.
     */
    private val imageAdapter: MediaDataAdapter = MediaDataAdapter.getInstance(context)

    // Paint-Objekte
    private val backgroundPaint: Paint

    /**
     * Stroke paint reused for the outer border of every node and for the inner border of groups.
     */
    private val borderPaint: Paint

    /**
     * Used both to measure words while wrapping and to draw the name, so measuring and drawing
     * always agree on the text size.
     */
    private val treeNamePaint: TextPaint

    private val avatarPaint: Paint

    /**
     * Filled behind the avatar so that transparent pixels of the bitmap show this colour instead
     * of the node background.
     */
    private val avatarCirclePaint: Paint

    // Dimensionen aus den Settings
    private var CORNER_RADIUS = settings.cornerRadius * 2


    private var TREE_ICON_SIZE = settings.avatarSize * 0.315f

    /**
     * These dimension fields copy values out of settings at construction; loadSettings must
     * recompute every one of them, or they keep the default values.
     */
    private var BORDER_WIDTH = settings.borderWidth

    /**
     * Diameter of the avatar circle in pixels; it is also used to centre the avatar vertically and
     * to shift the text area.
     */
    private var AVATAR_SIZE = settings.avatarSize

    /**
     * Gap between the avatar and the text area; it is only applied while pictures are shown.
     */
    private var AVATAR_SPACING = settings.avatarPadding

    // Farben
    private var COLOR_INACTIVE = context.getColor(R.color.tree_selection_inactive)

    private var COLOR_ACTIVE = context.getColor(R.color.tree_selection_active)

    private var COLOR_BORDER = context.getColor(R.color.tree_selection_border)

    /**
     * In trash mode this colour overrides the active and inactive colours for every node.
     */
    private var COLOR_TRASH = context.getColor(R.color.tree_selection_trash)

    private var COLOR_GROUP = context.getColor(R.color.tree_selection_group)

    // Density-Faktor
    private val density = context.resources.displayMetrics.density

    // Coroutine Scope
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Tree-Avatar Loading-Jobs - WICHTIG: für Cancellation bei Clear
    private val avatarLoadingJobs = mutableMapOf<Int, Job>()

    // ✅ Bookmark-Indicator: Hintergrund-Paint des Abzeichens und
    // Glyph-Stroke-Paint für die Fahne.
    private val bookmarkPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        // Same colour resource as the share badge, so the two badges read as one row.
        color = context.getColor(R.color.tree_selection_shared)
    }

    private val bookmarkGlyphPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // Scaled by density so the flag outline keeps a thickness of 1.4 dp on every screen.
        strokeWidth = 1.4f * density
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = context.getColor(R.color.tree_selection_node_content)
    }

    /**
     * Property initializers above this block run first in declaration order, so BORDER_WIDTH and
     * COLOR_BORDER already hold values when borderPaint is built here.
     */
    init {
        // Paint-Objekte initialisieren
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            setShadowLayer(6f, 3f, 3f, Color.GRAY)
        }

        borderPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = BORDER_WIDTH
            color = COLOR_BORDER
        }

        // Text-Paint
        treeNamePaint = TextPaint().apply {
            isAntiAlias = true
            color = context.getColor(R.color.tree_text_name)
            // Starts from the default settings; loadSettings later writes the loaded size into
            // this paint.
            textSize = settings.nameTextSize
            textAlign = Paint.Align.LEFT
            typeface = Typeface.DEFAULT_BOLD
        }

        avatarPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }

        avatarCirclePaint = Paint().apply {
            color = context.getColor(R.color.tree_node_background)
            style = Paint.Style.FILL
            isAntiAlias = true
        }


        // Settings asynchron laden
        scope.launch {
            // Runs on the main dispatcher after construction; the redraw at the end of
            // loadSettings only happens if setTreeViewInvalidateCallback was called before the
            // load finished.
            loadSettings()
        }
    }

    /**
     * ✅ Zeichnet ein kleines Lesezeichen-Abzeichen als Kennzeichen, dass am zugehoerigen
     *    Stammbaum mindestens ein Lesezeichen liegt.
     *    Placement: ab der horizontalen Mitte des Knotens, oder rechts neben dem
     *    Share-Badge, falls eines gezeichnet wurde (shareBadgeRight != null).
     */
    private fun drawBookmarkIndicator(
        canvas: Canvas, left: Float, top: Float, nodeWidth: Float, shareBadgeRight: Float?
    ) {
        // The badge is a size × size rounded rect with corner radius size/2, so it is a circle.
        // For density 2: size 40 px and margin 12 px; without a share badge the left edge sits at
        // the node's horizontal centre, and the badge spans top + 12 to top + 52 with centerY =
        // top + 32.
        val size = 20f * density
        val margin = 6f * density
        val cx = if (shareBadgeRight != null) {
            // Rechts neben dem Share-Badge andocken — gleiche vertikale Linie, kein Ueberlagern
            shareBadgeRight + (10f * density)
        } else {
            left + (nodeWidth / 2f)
        }
        val centerY = top + margin + size / 2f

        val badgeBounds = RectF(cx, centerY - size / 2f, cx + size, centerY + size / 2f)
        canvas.drawRoundRect(badgeBounds, size / 2f, size / 2f, bookmarkPaint)

        // Fahnen-Glyphe (vektorbasiert) mittig im Badge
        val s = 8f * density
        val h = 11f * density
        val gx = badgeBounds.centerX() - s / 2f
        val gy = badgeBounds.centerY() - h / 2f
        val flag = android.graphics.Path().apply {
            moveTo(gx, gy)
            lineTo(gx + s, gy)
            lineTo(gx + s, gy + h)
            lineTo(gx + s / 2f, gy + h - 3f * density)   // Kerbe
            lineTo(gx, gy + h)
            close()
        }
        canvas.drawPath(flag, bookmarkGlyphPaint)
    }

    /**
     * Zeichnet einen Error-Node
     */
    private fun drawErrorNode(canvas: Canvas, left: Float, top: Float, errorMessage: String) {
        // Called from the catch block of drawTreeNode. Offsets of 10, 30 and 50 are raw pixels,
        // not scaled by density, and any failure here is only logged.
        try {
            // Error-Hintergrund
            val errorPaint = Paint().apply {
                color = context.getColor(R.color.tree_selection_inactive)
                style = Paint.Style.FILL
                isAntiAlias = true
            }

            val errorTextPaint = Paint().apply {
                color = context.getColor(R.color.tree_text_lastname)
                textSize = settings.lastNameTextSize
                textAlign = Paint.Align.LEFT
                typeface = Typeface.DEFAULT_BOLD
                isAntiAlias = true
            }

            val bounds = RectF(left, top, left + settings.nodeWidth, top + settings.nodeHeight)
            // Uses the same node size and corner radius as a normal node, so the error box takes
            // the same space in the layout.
            canvas.drawRoundRect(bounds, CORNER_RADIUS, CORNER_RADIUS, errorPaint)

            // Error-Text
            val errorText = errorMessage.take(20)

            canvas.drawText("ERROR", left + 10, top + 30, errorTextPaint)
            canvas.drawText(errorText, left + 10, top + 50, errorTextPaint)

        } catch (e: Exception) {
            debugManager.error("Fehler beim Error-Node: ${e.message}", e)
        }
    }

    // Temporäres Rect für Messungen
    private val textBounds = Rect()

    /**
     * Zeichnet einen mehrzeiligen Baum-Namen mit korrekter vertikaler Zentrierung
     */
    private fun drawMultilineTreeName(canvas: Canvas, treeName: String, x: Float, top: Float, maxWidth: Float, nodeHeight: Float) {
        // Splits the name into words, fills lines greedily up to maxWidth, cuts words that are too
        // wide on their own, then centres the whole block vertically in the node. The wrapping
        // text is measured with treeNamePaint into the shared textBounds rect.
        try {
            // An empty name draws nothing, not even the fallback.
            if (treeName.isEmpty()) {
                debugManager.warn { "Tree-Name ist leer!" }
                return
            }

            // Tree-Name in Zeilen aufteilen mit Wortumbruch bei Leerzeichen UND Bindestrich
            val lines = mutableListOf<String>()

            // ✅ Split bei Leerzeichen UND Bindestrich, das Trennzeichen bleibt am Wort
            val words = mutableListOf<String>()
            // Each space or hyphen stays attached to the word before it, so "Müller-Schmidt
            // Family" becomes "Müller-", "Schmidt " and "Family", and joining the words gives back
            // the original text.
            val currentWord = StringBuilder()
            for (ch in treeName) {
                currentWord.append(ch)
                if (ch == ' ' || ch == '-') {
                    words.add(currentWord.toString())
                    currentWord.clear()
                }
            }
            if (currentWord.isNotEmpty()) {
                words.add(currentWord.toString())
            }

            var currentLine = ""
            // Once three lines are full, the loop stops and the rest of the name, including the
            // current word, is not drawn.
            val maxLines = 3 // ✅ Maximal 3 Zeilen

            for (word in words) {
                val testLine = currentLine + word

                // Text-Breite messen
                treeNamePaint.getTextBounds(testLine, 0, testLine.length, textBounds)
                val textWidth = textBounds.width().toFloat()

                if (textWidth <= maxWidth) {
                    currentLine = testLine
                } else {
                    // When the line overflows, the line built so far is stored trimmed and the
                    // word that did not fit starts the next line.
                    if (currentLine.isNotEmpty()) {
                        lines.add(currentLine.trim())
                        currentLine = word

                        // Prüfe auf maximale Zeilenanzahl
                        if (lines.size >= maxLines) {
                            debugManager.log(3) { "Maximale Zeilenanzahl ($maxLines) erreicht" }
                            break
                        }
                    } else {
                        // ✅ Einfache Wort-Aufteilung
                        if (lines.size < maxLines) {
                            // A word wider than a whole line is cut in proportion to its width.
                            // Example: 12 characters measuring 300 px with maxWidth 200 give 12 ×
                            // 200 / 300 = 8, so 8 characters go on a line and 4 stay in
                            // currentLine. The cut is kept between 1 and length − 1, and a
                            // one-character word stays whole.
                            val approximateLength = (word.length * maxWidth / textWidth).toInt()
                            val maxLength = word.length - 1

                            val safeLength = approximateLength.coerceAtMost(maxLength).coerceAtLeast(1)

                            lines.add(word.substring(0, safeLength))
                            // The remainder is not measured on its own; it is only stored when the
                            // next word overflows or at the end.
                            currentLine = word.substring(safeLength)

                            // ✅ WICHTIG: Prüfe nach Wort-Aufteilung auf maximale Zeilenanzahl
                            if (lines.size >= maxLines) {
                                break
                            }
                        }
                    }
                }
            }

            // Verbleibenden Text hinzufügen, falls noch nicht das Maximum erreicht
            if (currentLine.isNotEmpty() && lines.size < maxLines) {
                lines.add(currentLine.trim())
            }

            debugManager.log(3) { "Text aufgeteilt in ${lines.size} Zeilen" }

            // ✅ Linksbündig am Anfang des Textbereichs
            val leftAlignedX = x

            val fontMetrics = treeNamePaint.fontMetrics
            // ascent is negative, so negating it and adding descent gives the full height of one
            // line.
            val lineHeight = -fontMetrics.ascent + fontMetrics.descent

            // ✅ BASIEREND AUF GRÖßE: Verwende nameTextSize statt hardcoded
            val baseTextSize = treeNamePaint.textSize
            val lineSpacing = baseTextSize * 0.2f // 20% der Schriftgröße als Zeilenabstand

            // Example: 2 lines, lineHeight 30 and text size 24 give a spacing of 4.8, so the total
            // is 60 + 4.8 = 64.8.
            val totalTextHeight = (lines.size * lineHeight) + ((lines.size - 1).coerceAtLeast(0) * lineSpacing)

            // Start-Y-Position für vertikale Zentrierung im Knoten
            val startY = top + nodeHeight / 2f - (totalTextHeight / 2f) - fontMetrics.ascent

            // Subtracting the negative ascent moves the first baseline one ascent below the top of
            // the block. With top 0, nodeHeight 100, a total of 64.8 and ascent −24: 50 − 32.4 +
            // 24 = 41.6.
            var currentY = startY
            for (index in lines.indices) {
                val line = lines[index]

                canvas.drawText(line, leftAlignedX, currentY, treeNamePaint)

                // Y-Position für nächste Zeile berechnen (mit korrektem Spacing)
                if (index < lines.size - 1) {
                    // The step is only added between lines, matching the (lines − 1) spacings
                    // counted in totalTextHeight.
                    currentY += lineHeight + lineSpacing
                }
            }

        } catch (e: Exception) {
            // On failure the whole name is drawn unwrapped on one line, with its baseline at the
            // node's vertical centre.
            debugManager.error("Fehler beim Multi-line Text: ${e.message}", e)
            // Fallback: Einzeiliger Text linksbündig
            canvas.drawText(treeName, x, top + nodeHeight / 2f, treeNamePaint)
        }
    }

    /**
     * Fill paint for the share badge. It uses the same colour resource as the bookmark badge.
     */
    private val shareBadgePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = context.getColor(R.color.tree_selection_shared)
    }
    private val shareBadgeTextPaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.tree_selection_node_content)
        // 11 dp bold text, centred horizontally on the x it is drawn at.
        textSize = 11f * density
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Returns the right edge of the badge so drawBookmarkIndicator can sit 10 dp to its right.
     * Measuring writes into the shared textBounds rect.
     */
    private fun drawShareBadge(canvas: Canvas, left: Float, top: Float, nodeWidth: Float, shareCount: Int): Float {
        val label = shareCount.toString()
        val height = 20f * density
        val radius = height / 2f
        shareBadgeTextPaint.getTextBounds(label, 0, label.length, textBounds)
        // Breite passt sich an laengere Zahlen an (z.B. 12) statt abgeschnitten zu werden.
        val width = (density * 8f * 2f + textBounds.width()).coerceAtLeast(height)
        val margin = density * 6f
        // The left edge sits at the node's horizontal centre, the same spot the bookmark uses when
        // there is no share badge.
        val badgeLeft = left + nodeWidth / 2f
        val badgeTop = top + margin
        val badgeBounds = RectF(badgeLeft, badgeTop, badgeLeft + width, badgeTop + height)
        canvas.drawRoundRect(badgeBounds, radius, radius, shareBadgePaint)
        val fontMetrics = shareBadgeTextPaint.fontMetrics
        // Moves the baseline from the badge centre by half the font box minus its bottom edge.
        // With top −30 and bottom 8, that is 19 − 8 = 11 px below the centre.
        val textBaseline = badgeTop + radius + ((fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom)
        canvas.drawText(label, badgeLeft + width / 2f, textBaseline, shareBadgeTextPaint)
        return badgeBounds.right
    }

    /**
     * Zeichnet ein Tree-Avatar mit angepasster Größe
     */
    private fun drawTreeAvatar(canvas: Canvas, treeNode: FamilyTreeNode, left: Float, top: Float) {
        // left and top are the top-left corner of an AVATAR_SIZE square, and the circle is
        // inscribed in it.
        try {
            // Kreis-Mittelpunkt für Clipping
            val centerX = left + AVATAR_SIZE/2
            val centerY = top + AVATAR_SIZE/2
            val radius = AVATAR_SIZE/2

            // Kreis-Hintergrund zeichnen (für Transparenz)
            canvas.drawCircle(centerX, centerY, radius, avatarCirclePaint)

            // ID und Typ ermitteln je nach Node-Typ
            val id = if (treeNode.isGroup)
                // A group without groupInfo is looked up under id 0.
                treeNode.groupInfo?.groupId ?: 0
            else
                treeNode.treeInfo.tree_id

            // Passed with the id to the image adapter, so group and tree avatars are requested
            // separately.
            val type = if (treeNode.isGroup) "group_avatar" else "tree_avatar"

            // Bild holen falls vorhanden
            val image = imageAdapter.getImage(id, type)

            // With a cached bitmap, the canvas is saved, clipped to the circle, drawn into the
            // square and restored. The restore keeps the clip from cutting off the text and badges
            // drawn afterwards.
            if (image != null) {
                // Rechteck für Bildzeichnung
                val avatarBounds = RectF(left, top, left + AVATAR_SIZE, top + AVATAR_SIZE)

                // Kreis-Clipping setzen
                canvas.save()
                val path = Path().apply {
                    addCircle(centerX, centerY, radius, Path.Direction.CW)
                }
                canvas.clipPath(path)

                // Bild mit Clipping zeichnen
                canvas.drawBitmap(image, null, avatarBounds, avatarPaint)
                canvas.restore()
            } else {
                // Fallback: Gruppe oder Stammbaum Icon
                val bgColor = if (treeNode.isGroup)
                    // Without a bitmap, the circle is filled with the group colour or the tree
                    // fallback colour, and an icon is drawn on top.
                    context.getColor(R.color.tree_selection_group)
                else
                    context.getColor(R.color.tree_avatar_fallback)

                // Hintergrund zeichnen
                val paintBg = Paint().apply {
                    color = bgColor
                    style = Paint.Style.FILL
                    isAntiAlias = true
                }
                canvas.drawCircle(centerX, centerY, radius, paintBg)

                // Icon zeichnen
                val iconResId = if (treeNode.isGroup)
                    R.drawable.ic_group
                else
                    R.drawable.ic_family_tree

                val icon = context.getDrawable(iconResId)
                icon?.let {
                    it.setTint(context.getColor(R.color.tree_text_name))

                    // Icon-Größe anpassen
                    val iconSize = (AVATAR_SIZE * 0.5f).toInt()
                    val iconLeft = (centerX - iconSize/2f).toInt()
                    val iconTop = (centerY - iconSize/2f).toInt()

                    it.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize)
                    it.draw(canvas)
                } ?: run {
                    // Icon nicht gefunden - zeichne Text als Fallback
                    val textPaint = Paint().apply {
                        color = context.getColor(R.color.tree_text_name)
                        textSize = AVATAR_SIZE * 0.4f
                        textAlign = Paint.Align.CENTER
                        typeface = Typeface.DEFAULT_BOLD
                        isAntiAlias = true
                    }

                    // The letter is centred vertically on the circle with the same font-box
                    // formula as the share badge.
                    val fontMetrics = textPaint.fontMetrics
                    val textHeight = fontMetrics.bottom - fontMetrics.top
                    val textOffset = (textHeight / 2f) - fontMetrics.bottom

                    canvas.drawText("T", centerX, centerY + textOffset, textPaint)
                }

                // Async Bild laden
                val isLoading = avatarLoadingJobs[id]?.isActive == true
                if (!isLoading) {
                    loadAvatarAsync(id, type)
                }
            }

            // Rahmen zeichnen
            if (settings.showAvatarBorder) {
                // The avatar border uses a fixed 2 px stroke in the border colour, and a new paint
                // is built on each call.
                val borderPaint = Paint().apply {
                    color = COLOR_BORDER
                    style = Paint.Style.STROKE
                    strokeWidth = 2f
                    isAntiAlias = true
                }
                canvas.drawCircle(centerX, centerY, radius, borderPaint)
            }

        } catch (e: Exception) {
            debugManager.error("Fehler beim Tree-Avatar: ${e.message}", e)
        }
    }
    /**
     * Lädt ein Tree-Avatar asynchron
     */
    private fun loadAvatarAsync(id: Int, type: String) {
        // Bereits ein Job aktiv?
        if (avatarLoadingJobs[id]?.isActive == true) return

        // Jobs are keyed by id alone, so a group and a tree with the same id share one slot, and a
        // running load for one blocks the other until it ends.
        debugManager.log(2) { "Starte Avatar-Loading für $type ID $id" }

        // Dispatchers.Main dispatches the body later, so the job is stored in the map before its
        // finally block can remove it.
        avatarLoadingJobs[id] = scope.launch {
            try {
                val bitmap = imageAdapter.loadImage(id, type)
                if (bitmap != null) {
                    debugManager.log(2) { "Avatar für $type ID $id erfolgreich geladen" }
                    // A redraw is only requested when a bitmap arrived. A null result just frees
                    // the slot, so a later draw starts a new attempt.
                    invalidateCallback?.invoke()
                } else {
                    debugManager.warn { "Kein Avatar für $type ID $id gefunden" }
                }
            } catch (e: CancellationException) {
                // Job wurde abgebrochen - das ist normal und kein Fehler
                debugManager.log(2) { "Avatar-Loading für $type ID $id abgebrochen" }
            } catch (e: Exception) {
                debugManager.error("Unerwarteter Fehler beim Avatar-Loading", e)
            } finally {
                // Always frees the slot, whether the load succeeded, failed or was cancelled;
                // after clearCache this removal finds nothing.
                avatarLoadingJobs.remove(id)
            }
        }
    }

    /**
     * Lädt alle relevanten Settings
     */
    private suspend fun loadSettings() {
        // Recomputes the dimension fields with the same formulas as their initializers and pushes
        // the new values into the paints, then asks for a redraw. On failure it only logs, and the
        // defaults stay in place.
        try {
            settings = settingsManager.loadTreeSettings()
            debugManager.log(2) { "TreeSettings geladen" }

            // Wichtige Werte aktualisieren
            CORNER_RADIUS = settings.cornerRadius * 2
            TREE_ICON_SIZE = settings.avatarSize * 0.315f
            BORDER_WIDTH = settings.borderWidth
            AVATAR_SIZE = settings.avatarSize
            AVATAR_SPACING = settings.avatarPadding

            // Paints aktualisieren
            backgroundPaint.setShadowLayer(6f, 3f, 3f, Color.GRAY)
            borderPaint.strokeWidth = BORDER_WIDTH
            treeNamePaint.textSize = settings.nameTextSize

            invalidateCallback?.invoke()
        } catch (e: Exception) {
            debugManager.error("Fehler beim Laden der Settings", e)
        }
    }

    /**
     * Set this before loadSettings or any avatar load finishes; otherwise their redraw requests
     * are lost.
     */
    public fun setTreeViewInvalidateCallback(callback: () -> Unit) {
        this.invalidateCallback = callback
    }

    /**
     * Only cancels pending avatar loads and empties the job map; bitmaps the image adapter already
     * holds are not touched.
     */
    public fun clearCache() {
        // Tree-Avatar-Loading Jobs canceln
        debugManager.log(2) { "Breche Tree-Avatar-Loading ab" }
        for (job in avatarLoadingJobs.values) job.cancel()
        avatarLoadingJobs.clear()
    }


    /**
     * HAUPT-METHODE: Zeichnet einen Tree-Knoten
     */
    public fun drawTreeNode(canvas: Canvas, treeNode: FamilyTreeNode, left: Float, top: Float) {
        // Draws in order: background, border, inner group border, avatar, name, share badge,
        // bookmark. Later steps paint over earlier ones, so the badges lie on top of the name.
        try {
            val nodeWidth = settings.nodeWidth
            val nodeHeight = settings.nodeHeight

            // Groups without groupInfo show "Group"; trees without a name get a default string
            // formatted with their tree_id.
            val displayName = if (treeNode.isGroup)
                treeNode.groupInfo?.name ?: "Group"
            else
                treeNode.treeInfo.tree_name ?: context.getString(R.string.family_tree_default_name, treeNode.treeInfo.tree_id)

            debugManager.log(3) { "Zeichne TreeNode: '$displayName' bei ($left, $top)" }

            // Hintergrund-Farbe je nach Zustand
            backgroundPaint.color = when {
                // Trash mode takes precedence over the active state.
                isTrashMode -> COLOR_TRASH
                treeNode.isActive -> COLOR_ACTIVE
                else -> COLOR_INACTIVE
            }

            // Geteilte, nicht editierbare Stammbaeume leicht gedimmt darstellen — nicht bei Groups
            backgroundPaint.alpha = if (!treeNode.isGroup && treeNode.isShared && !treeNode.treeInfo.can_edit) 230 else 255

            // The alpha was set after the colour because setting the colour also replaces the
            // alpha; 230 of 255 dims shared trees the user cannot edit to about 90 % opacity.
            val bounds = RectF(left, top, left + nodeWidth, top + nodeHeight)
            val cornerRadius = CORNER_RADIUS

            // Hintergrund
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)

            // Rahmen
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint)

            if (treeNode.isGroup) {
                // Groups get a second border inset by 4 px, with its corner radius reduced by 2 to
                // follow the outer curve.
                val innerBounds = RectF(
                    bounds.left + 4f,
                    bounds.top + 4f,
                    bounds.right - 4f,
                    bounds.bottom - 4f
                )
                canvas.drawRoundRect(innerBounds, cornerRadius - 2f, cornerRadius - 2f, borderPaint)
            }

            // Stammbaum-Avatar oder Gruppen-Icon
            val avatarTop = top + (nodeHeight - AVATAR_SIZE) / 2
            // Example: nodeHeight 100 and AVATAR_SIZE 60 put the avatar 20 px below the node top,
            // with avatarPadding as its left offset.
            if (settings.showPictures) {
                drawTreeAvatar(canvas, treeNode, left + settings.avatarPadding, avatarTop)
            }

            // Text-Bereich berechnen
            val avatarWidth = if (settings.showPictures) AVATAR_SIZE else 0f
            val spacing = if (settings.showPictures) AVATAR_SPACING else 0f
            // Example: nodeWidth 300, padding 10, avatar 60 and spacing 10 give a text area
            // starting at left + 80 that is 300 − 10 − 60 − 10 − 10 = 210 px wide.
            val textAreaLeft = left + settings.avatarPadding + avatarWidth + spacing
            val textAreaWidth = nodeWidth - settings.avatarPadding - avatarWidth - spacing - 10f

            // Baum-Name
            val maxNameWidth = textAreaWidth
            drawMultilineTreeName(canvas, displayName, textAreaLeft, top, maxNameWidth, nodeHeight)

            // Anzahl geteilter Nutzer (Share-Badge) — nur für Stammbäume, nicht für Gruppen.
            val badgeRight = if (!treeNode.isGroup && treeNode.shareCount > 0) {
                // Only trees with shareCount > 0 get the badge; a null result makes the bookmark
                // sit at the node centre.
                drawShareBadge(canvas, left, top, nodeWidth, treeNode.shareCount)
            } else null

            // ✅ Bookmark-Indikator: nur wenn am Stammbaum mindestens ein Lesezeichen liegt (Gruppen ausgenommen,
            //    analog zum Share-Badge). Sitzt rechts neben einem vorhandenen Share-Badge.
            if (!treeNode.isGroup && bookmarkedTreeIds.contains(treeNode.treeInfo.root_person_id)) {
                // The lookup uses the tree's root_person_id, not its tree_id.
                drawBookmarkIndicator(canvas, left, top, nodeWidth, badgeRight)
            }

        } catch (e: Exception) {
            debugManager.error("Fehler beim Zeichnen des Tree-Knotens: ${e.message}", e)
            // The error box is drawn over whatever was already painted for this node.
            drawErrorNode(canvas, left, top, e.message ?: "Unknown Error")
        }
    }


    /**
     * Cancelling the scope stops the settings load and all avatar jobs; clearCache then empties
     * the job map.
     */
    public fun onDestroy() {
        scope.cancel()
        clearCache()
    }

    /**
     * ✅ Trash-Modus aktivieren/deaktivieren
     */
    public fun setTrashMode(enabled: Boolean) {
        // Changes the background of every node from the next draw on; no redraw is requested here.
        isTrashMode = enabled
    }

    /**
     * Lädt die Theme-abhängigen Farben neu und aktualisiert die Paints
     */
    public fun updateThemeColors() {
        // Only rereads the node colours and the border, name and avatar-circle paints. The share
        // and bookmark paints keep the colours they got at construction, and the background picks
        // up the new colours on the next drawTreeNode call.
        debugManager.log(1) { "Aktualisiere Theme-Farben" }

        // Knoten-Farben aktualisieren
        COLOR_INACTIVE = context.getColor(R.color.tree_selection_inactive)
        COLOR_ACTIVE = context.getColor(R.color.tree_selection_active)
        COLOR_BORDER = context.getColor(R.color.tree_selection_border)
        COLOR_TRASH = context.getColor(R.color.tree_selection_trash)
        COLOR_GROUP = context.getColor(R.color.tree_selection_group)

        // Paint-Objekte aktualisieren
        borderPaint.color = COLOR_BORDER
        treeNamePaint.color = context.getColor(R.color.tree_text_name)
        avatarCirclePaint.color = context.getColor(R.color.tree_node_background)

        debugManager.log(2) { "Theme-Farben aktualisiert (Text bleibt dunkel)" }
    }
}

package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.settings.data.loadTreeSettings
import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager
import com.mellevio.nikolasapp.mod_core.settings.data.load
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import com.mellevio.nikolasapp.mod_family_tree.util.TreeNameSorter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * Handles layout calculations for the tree selection cards grid.
 * Arranges trees in cards with edit trees first, then alphabetically within each section.
 */
class TreeSelectionLayout(
    private val context: Context? = null
) {

    private val debug = DebugLogger(TreeSelectionLayout::class)
    /**
     * Without a context the padding falls back to 24.
     */
    private val padding: Float by lazy {
        context?.resources?.getDimension(R.dimen.m3_spacing_large) ?: 24f
    }

    // Settings manager for dynamic configuration
    private val settingsManager: SettingsDataManager? =
        context?.let { SettingsDataManager.getInstance(it) }
    private var settings: FamTreeSettingsData = FamTreeSettingsData.createDefaults()

    // Coroutine scope for settings
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Layout properties - loaded from settings
    private var nodeWidth = 400f       // Card width
    private var nodeHeight = 120f      // Card height
    private var horizontalSpacing = 120f      // Horizontal spacing between cards
    private var verticalSpacing = 120f        // Vertical spacing between cards
    private var headerTopSpacing = 120f     // Spacing before shared section
    private var headerBottomSpacing = 120f     // Spacing before shared section
    private val sectionSpacing: Float by lazy {
        context?.resources?.getDimension(R.dimen.m3_form_section_spacing) ?: verticalSpacing
    }


    init {
        // Load settings dynamically
        context?.let {
            scope.launch {
                loadSettings()
            }
        }
    }

    private fun applySettings(newSettings: FamTreeSettingsData) {
        nodeWidth = newSettings.nodeWidth                          // From settings
        nodeHeight = newSettings.nodeHeight                        // From settings
        // Both spacings come from the single horizontalSpacing setting divided by four, so a
        // setting of 480 gives 120 between cards in both directions and 240 for headerTopSpacing.
        horizontalSpacing = newSettings.horizontalSpacing / 4f         // Use same spacing for both
        verticalSpacing = newSettings.horizontalSpacing / 4f           // Use same spacing for both
        headerTopSpacing = newSettings.horizontalSpacing / 2f
        // This reads the verticalSpacing assigned two lines above, so that assignment must stay
        // first. With nameTextSize 40 and verticalSpacing 120 this gives 40 * 1.5 + 120 = 180.
        headerBottomSpacing = newSettings.nameTextSize * 1.5f + verticalSpacing

        debug.log(2) {
            "Settings applied: nodeWidth=$nodeWidth, nodeHeight=$nodeHeight, " +
                    "horizontalSpacing=$horizontalSpacing, verticalSpacing=$verticalSpacing"
        }
    }

    /**
     * Load settings from SettingsDataManager
     */
    private suspend fun loadSettings() {
        // Without a context there is no manager, and the defaults stay in effect.
        val manager = settingsManager ?: run {
            return
        }

        try {
            val loadedSettings = manager.loadTreeSettings()
            settings = loadedSettings
            applySettings(settings)
            debug.log(2) { "TreeSelectionLayout settings loaded" }
        } catch (e: Exception) {
            debug.error("Error loading settings", e)
        }
    }

    /**
     * Calculate layout for tree selection grid
     * CARDS ARRANGEMENT:
     * 1. Trees with edit permissions first (alphabetically)
     * 2. Then trees with read-only permissions (alphabetically)
     * 3. Groups appear first in each permission section
     */
    fun calculateLayout(
        treeNodes: List<FamilyTreeNode>,
        viewWidth: Int,
        viewHeight: Int
    ): List<FamilyTreeNode> {
        try {
            // Reload settings before calculating layout
            // This ensures the cards you see are rendered according to the latest configuration
            context?.let { ctx ->
                val latestSettings = kotlinx.coroutines.runBlocking {
                    // runBlocking holds the calling thread until the settings load returns.
                    FamTreeSettingsData.load(ctx)
                }
                // The latest settings are applied before any position is computed, so every
                // section in one pass uses the same sizes, whatever the init coroutine applied
                // earlier.
                applySettings(latestSettings)
            }

            debug.log(1) { "Calculating layout for ${treeNodes.size} trees (ViewSize: ${viewWidth}x${viewHeight})" }
            debug.log(2) { "Using dimensions: ${nodeWidth}x${nodeHeight}, Spacing: H=$horizontalSpacing, V=$verticalSpacing" }

            if (treeNodes.isEmpty()) {
                debug.log(1) { "No trees to position" }
                return emptyList()
            }

            // DEDUPLICATE trees by tree_id to prevent showing the same tree multiple times
            // For shared trees, prefer the node with can_edit=true (sharer view)
            val uniqueTrees = treeNodes
                .groupBy { it.treeInfo.tree_id }  // Group by tree_id
                .mapValues { (_, nodes) ->
                    // If multiple nodes for same tree_id, prefer the one with can_edit=true
                    nodes.maxByOrNull { if (it.treeInfo.can_edit) 1 else 0 } ?: nodes.first()
                }
                .values.toList()

            // The dedup above keeps one node per tree_id. maxByOrNull returns the first editable
            // node if there is one, otherwise the first node.
            if (uniqueTrees.size < treeNodes.size) {
                debug.log(2) { "Removed ${treeNodes.size - uniqueTrees.size} duplicate tree(s)" }
            }

            val comparator = createSerbianComparator()

            // Use DEDUPLICATED trees instead of raw treeNodes
            val ownGroups = uniqueTrees.filter { it.isGroup && it.canEdit }
                .sortedWith { a, b -> comparator.compare(a.getDisplayTitle(), b.getDisplayTitle()) }
            // A non-group card goes to exactly one of ownTrees or sharedTrees: unshared or
            // editable trees land here, and shared read-only trees land in sharedTrees.
            val ownTrees = uniqueTrees.filter { !it.isGroup && (!it.isShared || it.treeInfo.can_edit) }
                .sortedWith { a, b -> comparator.compare(a.treeInfo.tree_name ?: "", b.treeInfo.tree_name ?: "") }
            val sharedGroups = uniqueTrees.filter { it.isGroup && !it.canEdit }
                .sortedWith { a, b -> comparator.compare(a.getDisplayTitle(), b.getDisplayTitle()) }
            // A null tree_name compares as an empty string in both tree sorts.
            val sharedTrees = uniqueTrees.filter { !it.isGroup && it.isShared && !it.treeInfo.can_edit }
                .sortedWith { a, b -> comparator.compare(a.treeInfo.tree_name ?: "", b.treeInfo.tree_name ?: "") }

            debug.log(2) { "Sections: ownGroups=${ownGroups.size}, ownTrees=${ownTrees.size}, sharedGroups=${sharedGroups.size}, sharedTrees=${sharedTrees.size}" }

            val positionedNodes = mutableListOf<FamilyTreeNode>()

            // MULTI-COLUMN POSITIONING FOR SELECTION SCREEN
            // Calculate columns based on view width and number of trees

            var currentY = padding

            // Place "My Trees" section
            if (ownGroups.isNotEmpty()) {
                val groupNodes = calculateSectionLayout(ownGroups, viewWidth, viewHeight, currentY)
                positionedNodes.addAll(groupNodes)
                if (groupNodes.isNotEmpty()) {
                    // The next section starts one card height plus a spacing below the top of the
                    // lowest card.
                    val maxY = groupNodes.maxOf { it.y } + nodeHeight
                    currentY = maxY + verticalSpacing
                }
            }

            if (ownTrees.isNotEmpty()) {
                val treeNodes = calculateSectionLayout(ownTrees, viewWidth, viewHeight, currentY)
                positionedNodes.addAll(treeNodes)
                if (treeNodes.isNotEmpty()) {
                    val maxY = treeNodes.maxOf { it.y } + nodeHeight
                    // After own trees the gap is headerTopSpacing rather than verticalSpacing. The
                    // shared header gap is added below.
                    currentY = maxY + headerTopSpacing
                }
            }

            // Place "Shared with me" section
            if (sharedGroups.isNotEmpty() || sharedTrees.isNotEmpty()) {
                 // This is added only when a shared section exists. With own cards above it, the
                 // gap is headerTopSpacing + headerBottomSpacing, for example 240 + 180 = 420.
                 // Without own cards the shared section starts at padding + headerBottomSpacing.
                 currentY += headerBottomSpacing 
            }

            if (sharedGroups.isNotEmpty()) {
                val groupNodes = calculateSectionLayout(sharedGroups, viewWidth, viewHeight, currentY)
                positionedNodes.addAll(groupNodes)
                if (groupNodes.isNotEmpty()) {
                    val maxY = groupNodes.maxOf { it.y } + nodeHeight
                    currentY = maxY + verticalSpacing
                }
            }

            if (sharedTrees.isNotEmpty()) {
                val treeNodes = calculateSectionLayout(sharedTrees, viewWidth, viewHeight, currentY)
                positionedNodes.addAll(treeNodes)
            }

            debug.log(1) { "Layout calculation completed for ${positionedNodes.size} nodes" }
            return positionedNodes

        } catch (e: Exception) {
            debug.error("Error in layout calculation: ${e.message}", e)
            // On failure the input list is returned as given, without dedup, sorting or new
            // positions.
            return treeNodes
        }
    }

    /**
     * Calculate the optimal number of columns based on the number of trees and screen width.
     */
    private fun calculateOptimalColumnCount(nodeCount: Int, viewWidth: Int, viewHeight: Int): Int {
        try {
            // For example, viewWidth 1080 with padding 24 leaves 1032.
            val effectiveViewWidth = viewWidth - (padding * 2)
            val nodeWidthWithSpacing = nodeWidth + horizontalSpacing

            // Sanity check for view size
            if (effectiveViewWidth < nodeWidth) {
                debug.warn { "View too narrow for node width! viewWidth=$viewWidth, nodeWidth=$nodeWidth" }
                return 1
            }

            // One spacing is added because n cards need only n - 1 gaps. For example, (1032 + 120)
            // / 520 = 2.2, which truncates to 2. Past the narrow-view check above, this is always
            // at least 1.
            val maxPossibleColumns = ((effectiveViewWidth + horizontalSpacing) / nodeWidthWithSpacing).toInt()

            return when (nodeCount) {
                1 -> 1
                2 -> {
                    // If 2 trees fit side by side, do it.
                    if (effectiveViewWidth >= (nodeWidth * 2 + horizontalSpacing)) 2 else 1
                }
                3 -> maxPossibleColumns.coerceAtMost(3)
                else -> {
                    // For more trees, calculate based on screen size and aspect
                    val maxColumns = when {
                        // These breakpoints test the raw viewWidth, not the padded width.
                        viewWidth < 900 -> 1  // Very tight
                        viewWidth < 1200 -> 2 // Small tablet portrait / Phone landscape
                        viewWidth < 1600 -> 3 // Medium tablet
                        else -> 4 // Large tablet
                    }

                    // Balanced grid logic
                    val theoreticalGridSize = ceil(sqrt(nodeCount.toDouble())).toInt()

                    // Never exceed the screen limit, the fitting columns or the node count
                    val selectedColumns = listOf(theoreticalGridSize.coerceAtLeast(1), maxColumns, maxPossibleColumns.coerceAtLeast(1), nodeCount).min()

                    debug.log(3) {
                        "Column calculation: viewWidth=$viewWidth, availableWidth=$effectiveViewWidth, " +
                                "Theoretical=$theoreticalGridSize, ScreenMax=$maxColumns, MaxPossible=$maxPossibleColumns, Selected=$selectedColumns"
                    }
                    // For example, 10 cards give ceil(sqrt(10)) = 4, but at width 1080 the screen
                    // limit is 2, so the grid is 2 columns by 5 rows.
                    selectedColumns.coerceAtLeast(1)
                }
            }
        } catch (e: Exception) {
            debug.error("Error in column calculation: ${e.message}", e)
            return 1
        }
    }

    /**
     * Calculate layout for a section of similar nodes (groups or trees)
     */
    private fun calculateSectionLayout(
        sectionNodes: List<FamilyTreeNode>,
        viewWidth: Int,
        viewHeight: Int,
        startY: Float
    ): List<FamilyTreeNode> {
        // Single tree exception: Always center it
        if (sectionNodes.size == 1) {
            // A lone card skips the column logic and is centred on the full view width, then
            // clamped to padding. At width 1080 this gives (1080 - 400) / 2 = 340.
            val centerX = (viewWidth - nodeWidth) / 2f
            val singleNode = sectionNodes[0]
            val node = singleNode.copy(
                x = if (centerX < padding) padding else centerX,
                y = startY
            )
            debug.log(2) { "Single tree in section centered at (${node.x}, ${node.y})" }
            return listOf(node)
        }

        // For multiple trees, arrange in grid pattern
        val columnCount = calculateOptimalColumnCount(sectionNodes.size, viewWidth, viewHeight)
        debug.log(2) { "Using $columnCount columns for ${sectionNodes.size} trees in section" }

        // Calculate rows needed
        val rowCount = kotlin.math.ceil(sectionNodes.size.toDouble() / columnCount).toInt()

        // Grid width counts gaps only between columns. For example, 2 columns give 2 * 400 + 120 =
        // 920.
        val totalGridWidth = if (columnCount == 1) nodeWidth else (columnCount * nodeWidth + (columnCount - 1) * horizontalSpacing)

        // Total grid height, used for logging
        val totalGridHeight = (rowCount * nodeHeight) + ((rowCount - 1) * verticalSpacing)

        // Center the grid horizontally
        val viewWidthEffective = viewWidth - (padding * 2)
        val startX = if (totalGridWidth > viewWidthEffective) {
            padding
        } else {
            // For example, 24 + (1032 - 920) / 2 = 80. A grid wider than the padded width starts
            // at padding and extends to the right.
            padding + (viewWidthEffective - totalGridWidth) / 2
        }

        debug.log(3) { "Section grid: ${columnCount}x${rowCount}, totalWidth=$totalGridWidth, totalHeight=$totalGridHeight, Start: ($startX, $startY), Spacing: ${horizontalSpacing}x$verticalSpacing" }

        // Safety check: ensure we have valid dimensions
        if (columnCount <= 0 || rowCount <= 0) {
            debug.error("Invalid grid dimensions: columns=$columnCount, rows=$rowCount")
            return emptyList()
        }

        return sectionNodes.mapIndexed { index, node ->
            val row = index / columnCount
            // Cards fill row by row. Index 3 in 2 columns lands at row 1, column 1.
            val column = index % columnCount

            // For that card, x = 80 + 1 * 520 = 600 and y = startY + 1 * (120 + 120).
            val x = startX + column * (nodeWidth + horizontalSpacing)
            val y = startY + row * (nodeHeight + verticalSpacing)

            val positionedNode = node.copy(
                x = if (x < padding) padding else x,
                y = y
            )

            debug.log(3) {
                val rolePrefix = if (positionedNode.isActive) " [ACTIVE]"
                else (if (positionedNode.isShared && positionedNode.treeInfo.can_edit) " [SHARER]" else if (positionedNode.isShared && !positionedNode.treeInfo.can_edit) " [RECEIVER]" else "")
                "Tree '${positionedNode.displayName}' positioned at (${positionedNode.x}, ${y})$rolePrefix"
            }
            positionedNode
        }
    }

    /**
     * Serbian alphabetical comparator
     */
    private fun createSerbianComparator(): java.util.Comparator<String> {
        return TreeNameSorter.COMPARATOR
    }

    /**
     * Find tree node at the given touch coordinates
     */
    fun findTreeNodeAtPosition(
        x: Float,
        y: Float,
        treeNodes: List<FamilyTreeNode>
    ): FamilyTreeNode? {
        // When bounds overlap, the first node in list order wins.
        return treeNodes.firstOrNull { treeNode ->
            isPointInTreeNode(x, y, treeNode)
        }
    }

    /**
     * Check if a point is inside a tree node
     */
    fun isPointInTreeNode(x: Float, y: Float, treeNode: FamilyTreeNode): Boolean {
        // Bounds are inclusive on all four edges. The test uses the current nodeWidth and
        // nodeHeight, so it matches card positions only while the settings are unchanged since
        // layout.
        return x >= treeNode.x &&
                x <= treeNode.x + nodeWidth &&
                y >= treeNode.y &&
                y <= treeNode.y + nodeHeight
    }
}

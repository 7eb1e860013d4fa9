package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_core.platform.platformLogger
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeGeometry
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyUnit
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.util.RelationshipOrderSorter
import com.mellevio.nikolasapp.mod_family_tree.util.SiblingOrderSorter

/**
 * Layout manager for family units
 *
 * Organizes family units into rows based on generations and relationships:
 * - Generation 0 (root) at top
 * - Children units below parents
 * - Orphan units after the deepest connected generation
 * - Handles collapsed units (suppressed children)
 */
class FamilyUnitsLayout(
    private val settings: FamTreeSettingsData,
    private var nodeGeometry: NodeGeometry,                     // can be replaced via setNodeGeometry
    private var nodeWidth: Float,                               // bootstrap width, replaced by measured geometry
    private var nodeHeight: Float,                              // bootstrap height, replaced by measured geometry
    private val unitPadding: Float = 20f ,                      // spacing between parents and children, internal unit padding
    private val unitSpacingH: Float = 40f,                      // horizontal spacing between siblings/units in a row of units
    private val unitSpacingV: Float = 60f                       // vertical spacing between unit rows
){

    private val debug = platformLogger(FamilyUnitsLayout::class)

    /**
     * Parents sit one padding below the unit top, and the children row starts at this offset.
     * Example: nodeHeight 80 gives 120 here and 100 below.
     */
    private var unitHeaderHeight = nodeHeight + 2 * unitPadding  // calculated from bootstrap dims, updated in calculateLayout
    private var childrenRowHeight = nodeHeight + unitPadding     // calculated from bootstrap dims, updated in calculateLayout

    // [PUBLIC] Persistent state: holds the last computed FamilyUnit list, updated by calculateLayout
    var lastUnits: List<FamilyUnit> = emptyList()
        private set

    init {
        debug.log(1) { "FamilyUnitsLayout init: nodeGeometry=${nodeGeometry::class.simpleName}, bootstrap dims=${nodeWidth}x$nodeHeight" }
    }

    fun setNodeGeometry(style: NodeGeometry) {
        // The new geometry takes effect on the next calculateLayout; node size and stored units
        // keep their current values until then.
        nodeGeometry = style
    }

    /**
     * Assign generations to units via BFS over the unit graph, then relocate
     * in-law units, normalize connected generations to start at 0 and place
     * orphan units after the deepest connected generation.
     */
    private fun assignGenerations(units: List<FamilyUnit>, allPersonDisplays: List<PersonDisplay>) {
        if (units.isEmpty()) return

        // Build child→parent-units mapping: for each child ID, which parent units contain it
        val childToParentUnits = mutableMapOf<Int, MutableSet<Int>>()
        for (unit in units) {
            for (child in unit.children) {
                childToParentUnits.getOrPut(child.id) { mutableSetOf() }.add(unit.unitId)
            }
        }

        // Build parent-person→units mapping: for each parent ID, which units have them as parent
        val parentToUnits = mutableMapOf<Int, MutableSet<Int>>()
        for (unit in units) {
            for (parent in unit.parents) {
                parentToUnits.getOrPut(parent.id) { mutableSetOf() }.add(unit.unitId)
            }
        }

        // Build: for each unit, the units in which one of its children is a parent
        val splitCandidates = mutableMapOf<Int, MutableSet<Int>>()
        for (unit in units) {
            for (child in unit.children) {
                val childAsParentUnits = parentToUnits[child.id] ?: continue
                splitCandidates.getOrPut(unit.unitId) { mutableSetOf() }.addAll(childAsParentUnits)
            }
        }

        // Root units: non-orphan units none of whose parents is a child in any unit
        val withoutOrphan = units.filter { !it.isOrphan }

        // Roots are the units none of whose parents appears as a child anywhere. If every unit
        // sits in such a cycle there are no roots, and all connected units fall through to the
        // disconnected pass below.
        val rootUnits = withoutOrphan.filter { unit ->
            unit.parents.none { it.id in childToParentUnits }
        }

        // BFS
        val assignedGens = mutableSetOf<Int>() // unitId
        val unitLookup = units.associateBy { it.unitId }
        val queue = ArrayDeque<Pair<FamilyUnit, Int>>()
        for (root in rootUnits) {
            queue.addLast(Pair(root, 0))
        }

        while (queue.isNotEmpty()) {
            val (unit, gen) = queue.removeFirst()
            // A unit can be queued several times; the first dequeue fixes its generation and later
            // entries are dropped here.
            if (unit.unitId in assignedGens) continue

            assignedGens.add(unit.unitId)
            unit.generation = gen

            // Units in which one of this unit's children is a parent go one generation deeper
            val connected = splitCandidates[unit.unitId] ?: emptySet()
            for (otherId in connected) {
                val other = unitLookup[otherId]
                if (other != null && other.unitId !in assignedGens) {
                    queue.addLast(Pair(other, gen + 1))
                }
            }

            // Other units of this unit's parents share the same generation
            for (parent in unit.parents) {
                val parentUnitIds = parentToUnits[parent.id] ?: emptySet()
                for (otherUnitId in parentUnitIds) {
                    if (otherUnitId !in assignedGens) {
                        val other = unitLookup[otherUnitId]
                        if (other != null) {
                            queue.addLast(Pair(other, gen))
                        }
                    }
                }
            }
        }

        // Disconnected units: non-orphan units not reached by BFS from any root
        val disconnected = withoutOrphan.filter { it.unitId !in assignedGens }
        for (unit in disconnected) {
            unit.generation = 0
            assignedGens.add(unit.unitId)
            debug.log(3) { "Disconnected unit: ${unit.headerLabel} -> generation 0" }
        }

        val rootUnitIds = rootUnits.map { it.unitId }.sorted()

        // Step 1: Build person→generation map from child→parent relationships
        val personGen = mutableMapOf<Int, Int>()
        // Each child takes the generation of the unit in which it is a child; the row it is drawn
        // in.
        for (unit in units) {
            for (child in unit.children) {
                personGen[child.id] = unit.generation
            }
        }

        // Step 2: Relocate in-laws: a root unit whose child has a partner (in another unit)
        //         who is a child in a deeper generation moves down to that partner's generation
        val relocations = mutableMapOf<Int, Int>() // unitId -> target generation
        // An in-law root unit moves down to the shallowest generation where its child's partner
        // appears as a child. Example: unit A at gen 0 has child c, c's unit names partner p, and
        // p is a child in a gen-2 unit, so A is targeted at gen 2.
        for (unit in rootUnits) {
            for (child in unit.children) {
                val childUnitIds = parentToUnits[child.id] ?: continue
                for (otherId in childUnitIds) {
                    val other = unitLookup[otherId] ?: continue
                    // Only the first parent other than the child is treated as the partner.
                    val partner = other.parents.firstOrNull { it.id != child.id } ?: continue
                    val partnerGen = personGen[partner.id] ?: continue
                    if (partnerGen > unit.generation) {
                        val existing = relocations[unit.unitId]
                        if (existing == null || partnerGen < existing) {
                            relocations[unit.unitId] = partnerGen
                        }
                    }
                }
            }
        }

        // Step 3: For each unit to relocate, shift it AND all its descendants by the offset
        //         so that parent-child relationships stay in-order.
        for ((unitId, targetGen) in relocations) {
            val unit = unitLookup[unitId] ?: continue
            // Offsets use the unit's current generation, which an earlier relocation may already
            // have raised, so a target that is no longer deeper is skipped.
            val offset = targetGen - unit.generation
            if (offset <= 0) continue

            // BFS forward through splitCandidates to find all descendant units
            val descendantIds = mutableSetOf<Int>()
            descendantIds.add(unitId)
            val queue = ArrayDeque<Int>()
            queue.addLast(unitId)
            while (queue.isNotEmpty()) {
                val currentId = queue.removeFirst()
                for (descId in splitCandidates[currentId] ?: emptySet()) {
                    if (descId !in descendantIds) {
                        descendantIds.add(descId)
                        queue.addLast(descId)
                    }
                }
            }

            // The unit and every unit reachable through its children's partnerships shift
            // together, so children stay below their parents. Descendants shared by two relocated
            // units are shifted once for each.
            for (descId in descendantIds) {
                val desc = unitLookup[descId] ?: continue
                desc.generation += offset
            }
            debug.log(3) { "In-law relocation: ${unit.headerLabel} shifted by +$offset to gen $targetGen" }
        }

        // Pass 3: Normalize — shift so the minimum connected generation is 0
        val minConnectedGen = withoutOrphan.minOfOrNull { it.generation } ?: 0
        if (minConnectedGen != 0) {
            for (unit in withoutOrphan) {
                unit.generation -= minConnectedGen
            }
        }

        // Pass 4: Place orphans after the deepest connected generation
        val maxConnectedGen = withoutOrphan.maxOfOrNull { it.generation } ?: 0
        val orphanGen = maxConnectedGen + 1
        val orphans = units.filter { it.isOrphan }
        for (unit in orphans) {
            unit.generation = orphanGen
            debug.log(3) { "Orphan unit: ${unit.headerLabel} -> generation $orphanGen" }
        }

        val maxGen = units.maxOfOrNull { it.generation } ?: 0
        debug.log(2) { "Generations assigned: $maxGen max, ${rootUnits.size} root units" }
    }

    /**
     * Build clusters of units that are connected via shared parents.
     * Uses union-find to group units: if two units share any parent person,
     * they belong to the same cluster.
     *
     * @return list of clusters, each a list of units (order within cluster preserved)
     */
    private fun buildPartnerClusters(units: List<FamilyUnit>): List<List<FamilyUnit>> {
        // An empty input returns one empty cluster; positionUnits only passes non-empty generation
        // groups.
        if (units.size <= 1) return listOf(units)

        // Map each unit index to its parent person originalIds
        val parentToIndices = mutableMapOf<Int, MutableList<Int>>() // origId → list of indices
        for (i in units.indices) {
            for (parent in units[i].parents) {
                // Units are linked by originalId, so different instances of the same person join
                // one cluster.
                parentToIndices.getOrPut(parent.originalId) { mutableListOf() }.add(i)
            }
        }

        // Union-find
        val parentArr = IntArray(units.size) { it }
        fun find(x: Int): Int {
            var r = x
            while (parentArr[r] != r) r = parentArr[r]
            // path compression
            var c = x
            while (parentArr[c] != r) {
                val next = parentArr[c]
                parentArr[c] = r
                c = next
            }
            return r
        }
        fun union(a: Int, b: Int) {
            val ra = find(a); val rb = find(b)
            if (ra != rb) parentArr[ra] = rb
        }

        for ((_, indices) in parentToIndices) {
            for (i in 1 until indices.size) {
                union(indices[0], indices[i])
            }
        }

        // Group by root
        val clusters = mutableMapOf<Int, MutableList<FamilyUnit>>()
        for (i in units.indices) {
            val root = find(i)
            clusters.getOrPut(root) { mutableListOf() }.add(units[i])
        }

        // Clusters come out in the order their first unit appears in the input, and units keep
        // input order within a cluster.
        return clusters.values.toList()
    }

    /**
     * Build positioned PersonDisplay list from positioned FamilyUnits
     *
     * Collects the positioned parents and (unless collapsed) children of every unit
     */
    private fun buildPositionedPersons(units: List<FamilyUnit>): List<PersonDisplay> {
        val positioned = mutableListOf<PersonDisplay>()

        for (unit in units) {
            // Position parents in unit header row
            for (i in unit.parents.indices) {
                positioned.add(positionParentNode(unit, i))
            }

            // Position children in unit children row (if not collapsed)
            if (!unit.isCollapsed) {
                for (i in unit.children.indices) {
                    positioned.add(positionChildNode(unit, i))
                }
            }
        }

        return positioned
    }

    /**
     * Build family units from person display list.
     *
     * Each relationship (rShipId) produces exactly one FamilyUnit, grouping
     * parents and children from the same instance. Multiple units may share
     * the same parent person when that parent has multiple marriage instances.
     *
     * Orphans (unconnected persons) go into single-person orphan units.
     */
    private fun buildUnits(persons: List<PersonDisplay>): List<FamilyUnit> {
        val units = mutableListOf<FamilyUnit>()
        val processedPersonIds = mutableSetOf<Int>()

        // Group persons by active relationship id (when they have one)
        val childrenByRsId = persons
            .filter { it.activeRelationship != null }
            .groupBy { it.activeRelationship!!.id }

        // Group persons by effective parentsRelationship
        val parentsByRsId = persons
            .filter { it.effectiveParentsRShipId != null }
            .sortedBy { it.instanceNumber }
            .distinctBy { it.id }
            .groupBy { it.effectiveParentsRShipId!! }

        for ((rshipId, children) in childrenByRsId) {
            val relationship = children.firstOrNull()?.activeRelationship ?: continue
            val parents = parentsByRsId[rshipId] ?: emptyList()

            // Women go on the left, men in the middle, other genders on the right
            val sortedChildren = children.sortedWith(
                compareBy<PersonDisplay> {
                    when (it.gender) {
                        Gender.FEMALE -> 0
                        Gender.MALE -> 1
                        else -> 2
                    }
                }.thenBy { it.id }
            )
            val sortedParents = parents.sortedWith(SiblingOrderSorter.getDisplayComparator())

            // The list named children holds the persons whose active relationship is this one, so
            // they become the unit's parents; the list named parents holds persons whose parents'
            // relationship is this one, so they become the unit's children.
            val unit = FamilyUnit(
                relationship = relationship,
                parents = sortedChildren,
                children = sortedParents
            )
            units.add(unit)

            for (p in children) processedPersonIds.add(p.id)
            for (p in parents) processedPersonIds.add(p.id)

            debug.log(3) {
                "Unit: ${unit.headerLabel} (rShipId=$rshipId, ${parents.size} children)"
            }
        }

        // Orphans: persons not in any unit
        for (person in persons) {
            // Persons in neither role of any unit, including those whose parents' relationship has
            // no unit, get a single-person unit with no relationship.
            if (person.id !in processedPersonIds) {
                val unit = FamilyUnit(
                    relationship = null,
                    parents = listOf(person),
                    children = emptyList()
                )
                units.add(unit)
                debug.log(3) { "Orphan unit: ${person.currentFirstName} (id=${person.id})" }
            }
        }

        return units
    }

    /**
     * Pick the most-central person from a partner cluster to use as the
     * ordering anchor: the original parent who appears in the most unit
     * parent-slots (at least two).
     *
     * Returns null for single-unit clusters or when no parent is shared.
     */
    private fun clusterAnchorPersonId(cluster: List<FamilyUnit>): Int? {
        if (cluster.size <= 1) return null
        val counts = cluster.flatMap { unit ->
            unit.parents.map { it.originalId }.toSet()
        }.groupingBy { it }.eachCount()
        return counts.entries
            .filter { it.value > 1 }
            .sortedWith(compareByDescending<Map.Entry<Int, Int>> { it.value }.thenBy { it.key })
            .firstOrNull()?.key
    }

    /** Calculate dimensions for all units */
    private fun calculateUnitDimensions(units: List<FamilyUnit>) {
        for (unit in units) {
            // Parent row width (horizontal layout like siblings, spacing = unitPadding)
            val parentCount = unit.parents.size.coerceAtLeast(1)
            val parentRowWidth = parentCount * nodeWidth + (parentCount - 1) * unitPadding

            // Children row width (horizontal layout, spacing = padding)
            val childrenCount = unit.children.size
            val childrenRowWidth = if (childrenCount > 0) {
                childrenCount * nodeWidth + (childrenCount - 1) * unitPadding
            } else 0f

            // Unit width: max of parents and children, plus padding
            val minWidth = nodeWidth + unitPadding * 2
            // Example: nodeWidth 100, padding 20, two parents give a 220 row and width 260; three
            // children give 340 and width 380.
            unit.width = maxOf(parentRowWidth + unitPadding * 2, childrenRowWidth + unitPadding * 2, minWidth)

            // Unit height: parents + children rows
            unit.height = if (unit.isCollapsed || childrenCount == 0) {
                unitHeaderHeight
            } else {
                unitHeaderHeight + childrenRowHeight
            }
        }
    }

    /**
     * Split sorted cluster groups into rows.
     *
     * Greedily packs clusters left-to-right into rows with at most 6 units.
     * • Large single clusters (> 6) get their own row — never split
     */
    private fun chunkClustersIntoRows(
        sortedClusters: List<List<FamilyUnit>>
    ): List<List<FamilyUnit>> {
        val rows = mutableListOf<List<FamilyUnit>>()
        var currentRow = mutableListOf<FamilyUnit>()
        for (cluster in sortedClusters) {
            // Large cluster — own row
            if (cluster.size > 6) {
                if (currentRow.isNotEmpty()) {
                    rows.add(currentRow)
                    currentRow = mutableListOf()
                }
                rows.add(cluster.toList())
                continue
            }
            // Would exceed max — flush and start new row
            if (currentRow.size + cluster.size > 6) {
                rows.add(currentRow)
                currentRow = cluster.toMutableList()
            } else {
                currentRow.addAll(cluster)
            }
        }
        if (currentRow.isNotEmpty()) rows.add(currentRow)
        return rows
    }

    /**
     * Position units based on generations, partner clustering, and date ordering.
     *
     * Each generation (in ascending order) is laid out as follows:
     * 1. Partner clusters — units sharing parents are grouped together
     * 2. Clusters are sorted by dates; units within a cluster by relationship order
     * 3. Clusters are packed into rows of at most 6 units
     * 4. Horizontal centering for each row
     */
    private fun positionUnits(units: List<FamilyUnit>) {
        data class RowInfo(
            val units: List<FamilyUnit>,
            val totalWidth: Float,
            var y: Float,
            var maxHeight: Float
        )

        val generations = units.groupByTo(mutableMapOf()) { it.generation }

        // Phase 1: build all rows
        val rows = mutableListOf<RowInfo>()
        // The first row starts one vertical gap below 0; each row advances by its tallest unit
        // plus the gap. Example: spacing 60 and height 220 put the next row at 340.
        var currentY = unitSpacingV
        for (gen in generations.keys.sorted()) {
            val unitsInGen = generations[gen] ?: continue

            // Partner clusters → each cluster sorted internally by metadata
            val clusters = buildPartnerClusters(unitsInGen)
            val sortedClusters = clusters.sortedWith(
                compareBy(
                    // Ordinary (non-orphan) clusters first, orphan last
                    { it.all { u -> u.isOrphan } },
                    // Hard wins: clusters with start dates come before those without
                    { it.mapNotNull { u -> u.relationship?.startDate }.minOrNull() == null },
                    { it.mapNotNull { u -> u.relationship?.startDate }.minOrNull() },
                    // Then earliest parent birth date (undated last)
                    { it.flatMap { u -> u.parents }.mapNotNull { p -> p.birthDate }.minOrNull() == null },
                    { it.flatMap { u -> u.parents }.mapNotNull { p -> p.birthDate }.minOrNull() },
                    // Stable tiebreak
                    { it.mapNotNull { u -> u.relationship?.id }.minOrNull() ?: Int.MAX_VALUE }
                )
            )

            // Within each cluster:
            //   • Primary:  non-orphan units first
            //   • Secondary: the anchor person's relationship order
            //   • Then: start date (undated relationships go last)
            //   • Tiebreak: relationship id
            val sortedClustersWithIntraOrder = sortedClusters.map { cluster ->
                val anchorId = clusterAnchorPersonId(cluster)
                val cmp = anchorId?.let { RelationshipOrderSorter.comparatorFor(it) }

                cluster.sortedWith(
                    compareBy<FamilyUnit> { it.isOrphan }  // orphan last
                        .thenComparator { u1, u2 ->
                            val rel1 = u1.relationship
                            val rel2 = u2.relationship
                            // Without an anchor or a relationship on both sides this step reports
                            // a tie and ordering falls to start date and id.
                            if (cmp != null && rel1 != null && rel2 != null) {
                                cmp.compare(rel1, rel2)
                            } else 0
                        }
                        .thenBy { it.relationship?.startDate == null }
                        .thenBy { it.relationship?.startDate }
                        .thenBy { it.relationship?.id ?: Int.MAX_VALUE }
                )
            }

            // Split into rows of at most 6 units
            val genRows = chunkClustersIntoRows(sortedClustersWithIntraOrder)

            for (genRow in genRows) {
                // sumOf has no Float overload, hence the round trip through Double. Example:
                // widths 260 and 380 with spacing 40 give 680.
                val totalWidth = genRow.sumOf { it.width.toDouble() }.toFloat() +
                    (genRow.size - 1) * unitSpacingH
                val maxHeight = genRow.maxOfOrNull { it.height } ?: 0f
                rows.add(RowInfo(genRow, totalWidth, currentY, maxHeight))
                currentY += maxHeight + unitSpacingV
            }
            // extra gap between generation groups
            currentY += unitSpacingV * 0.5f
        }

        // Phase 2: center rows horizontally
        val maxTotalWidth = rows.maxOfOrNull { it.totalWidth } ?: 0f
        for (row in rows) {
            // Rows are centered against the widest row, which starts at x = 0. Example: widest
            // 1000, row 680 starts at 160.
            var currentX = (maxTotalWidth - row.totalWidth) / 2f
            for (unit in row.units) {
                unit.x = currentX
                unit.y = row.y
                currentX += unit.width + unitSpacingH
            }
        }
    }

    /**
     * Main layout calculation method.
     *
     * Returns list of positioned PersonDisplay objects for Canvas rendering.
     */
    fun calculateLayout(
        persons: List<PersonDisplay>,
        canvasWidth: Int,
        canvasHeight: Int
    ) : List<PersonDisplay> {

        debug.log(2) { "FamilyUnitsLayout: ${persons.size} persons, viewport ${canvasWidth}x$canvasHeight" }

        if (persons.isEmpty()) {
            lastUnits = emptyList()
            return emptyList()
        }

        // Use host-provided geometry nodeWidth and nodeHeight for variable node layout (override bootstrap)
        val dims = nodeGeometry.measure(persons.first())
        if (dims.width != nodeWidth || dims.height != nodeHeight) {
            debug.log(1) { "FamilyUnitsLayout: nodeGeometry=${nodeGeometry::class.simpleName} overrides ${nodeWidth}x$nodeHeight -> ${dims.width}x${dims.height}" }
            nodeWidth = dims.width
            nodeHeight = dims.height
            // Derived heights must be refreshed before calculateUnitDimensions, which reads them.
            unitHeaderHeight = nodeHeight + 2 * unitPadding
            childrenRowHeight = nodeHeight + unitPadding
        }

        // Build units from relationships
        val units = buildUnits(persons)
        debug.log(2) { "Built ${units.size} family units" }

        // Assign generations via BFS
        assignGenerations(units, persons)

        // Calculate dimensions
        calculateUnitDimensions(units)

        // Position units
        positionUnits(units)

        // Store for hit-testing and node lookup
        lastUnits = units

        // Build node list for Canvas rendering (node-based positioning)
        val positioned = buildPositionedPersons(units)
        debug.log(2) { "FamilyUnitsLayout complete: ${positioned.size} positioned persons in ${units.size} units" }
        return positioned
    }

    /**
     * Find a positioned person node matching the given globalId, preferring the given unit.
     *
     * When the globalId exists in both a parent slot and a child row (e.g. a child
     * who is also a parent in another unit), the preferred unit is searched first.
     */
    fun findPreferredPositionedNode(globalId: Int, preferredRsId: Int?): PersonDisplay? {
        // 1. Look for the node in the preferred unit

        if (preferredRsId != null) {
            val preferredUnit = lastUnits.find { it.unitId == preferredRsId }
            if (preferredUnit != null) {
                val idx = preferredUnit.parents.indexOfFirst { it.id == globalId }
                // Positions are recomputed and returned as fresh copies on each call; matching is
                // by id, not originalId.
                if (idx >= 0) return positionParentNode(preferredUnit, idx)

                if (!preferredUnit.isCollapsed) {
                    val cidx = preferredUnit.children.indexOfFirst { it.id == globalId }
                    if (cidx >= 0) return positionChildNode(preferredUnit, cidx)
                }
            }
        }

        // 2. Fall back to first child occurrence of the globalId
        for (unit in lastUnits) {
            // Children of collapsed units are not drawn, so they are never returned.
            if (unit.isCollapsed) continue
            val idx = unit.children.indexOfFirst { it.id == globalId }
            if (idx >= 0) return positionChildNode(unit, idx)
        }

        // 3. Any parent occurrence as last resort
        for (unit in lastUnits) {
            val idx = unit.parents.indexOfFirst { it.id == globalId }
            if (idx >= 0) return positionParentNode(unit, idx)
        }

        return null
    }

    /** Compute the positioned parent node for index i within a unit. */
    private fun positionParentNode(unit: FamilyUnit, i: Int): PersonDisplay {
        val parentCount = unit.parents.size.coerceAtLeast(1)
        val rowWidth = parentCount * nodeWidth + (parentCount - 1) * unitPadding
        val originX = unit.x + (unit.width - rowWidth) / 2f
        return unit.parents[i].copy(
            x = originX + i * (nodeWidth + unitPadding),
            y = unit.y + unitPadding
        )
    }

    /** Compute the positioned child node for index i within a unit. */
    private fun positionChildNode(unit: FamilyUnit, i: Int): PersonDisplay {
        val childRowWidth = unit.children.size * nodeWidth + (unit.children.size - 1) * unitPadding
        // The children row is centered inside the unit width, like the parent row.
        val childOriginX = unit.x + (unit.width - childRowWidth) / 2f
        return unit.children[i].copy(
            x = childOriginX + i * (nodeWidth + unitPadding),
            y = unit.y + unitHeaderHeight,
            renderAsChild = true
        )
    }

    /**
     * Find the topmost unit at the given canvas position.
     */
    fun findUnitAtPosition(x: Float, y: Float): FamilyUnit? {
        // Bounds are inclusive; when several units match, the first in lastUnits order wins.
        return lastUnits.firstOrNull { unit ->
            x >= unit.x && x <= unit.x + unit.width && y >= unit.y && y <= unit.y + unit.height
        }
    }

    companion object

}

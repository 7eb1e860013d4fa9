/*
 * Places circular avatars on rings around a central node, centred in a view of the given pixel
 * size. calculateLayout first calls findMinimumRingCount to get the fewest rings, up to 8, that
 * can hold an even split of the nodes along their circumferences. It then rebuilds the same radii
 * and walks the rings in order, giving each node a point on its ring at a shared angular step.
 * Nodes are numbered from ring 0 outward, and any index found in the caller's subgroup set is
 * flagged. GroupLayoutParams supplies every size, and the result is a LayoutResult of
 * PositionedNode values.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TreeGroupLayout {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Each instance has its own logger, and calculateLayout sends it three level-2 messages built
     * in lambdas: the inputs, the ring summary and the placement count.
     */
    private final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(TreeGroupLayout.class));

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    /**
     * Five sizes that drive every radius and capacity calculation; calculateLayout adds results
     * built from them directly to pixel positions.
     */
    public static final class GroupLayoutParams {
        public static final Companion Companion = new Companion(null);
        private final float avatarRadius;
        private final float centerGap;
        private final float centerNodeRadius;
        private final float nodeGap;
        private final float ringGap;

        public static final class Companion {
            private Companion() {
            }

            public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultArgsMarker) {
                this();
            }
        }

        /**
         * The argument order is avatarRadius, centerNodeRadius, centerGap, ringGap, nodeGap, which
         * is not the field declaration order, so positional callers must follow this signature.
         */
        public GroupLayoutParams(float avatarRadius, float centerNodeRadius, float centerGap, float ringGap, float nodeGap) {
            this.avatarRadius = avatarRadius;
            this.centerNodeRadius = centerNodeRadius;
            this.centerGap = centerGap;
            this.ringGap = ringGap;
            this.nodeGap = nodeGap;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GroupLayoutParams)) {
                return false;
            }
            GroupLayoutParams groupLayoutParams = (GroupLayoutParams) obj;
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // matches the Float.hashCode values that Objects.hash uses in hashCode.
            return Float.compare(this.avatarRadius, groupLayoutParams.avatarRadius) == 0 && Float.compare(this.centerNodeRadius, groupLayoutParams.centerNodeRadius) == 0 && Float.compare(this.centerGap, groupLayoutParams.centerGap) == 0 && Float.compare(this.ringGap, groupLayoutParams.ringGap) == 0 && Float.compare(this.nodeGap, groupLayoutParams.nodeGap) == 0;
        }

        public final float getAvatarRadius() {
            return this.avatarRadius;
        }

        public final float getCenterGap() {
            return this.centerGap;
        }

        public final float getCenterNodeRadius() {
            return this.centerNodeRadius;
        }

        public final float getNodeGap() {
            return this.nodeGap;
        }

        public final float getRingGap() {
            return this.ringGap;
        }

        public int hashCode() {
            return java.util.Objects.hash(this.avatarRadius, this.centerNodeRadius, this.centerGap, this.ringGap, this.nodeGap);
        }

        public String toString() {
            return "GroupLayoutParams(avatarRadius=" + this.avatarRadius + ", centerNodeRadius=" + this.centerNodeRadius + ", centerGap=" + this.centerGap
                    + ", ringGap=" + this.ringGap + ", nodeGap=" + this.nodeGap + ")";
        }
    }

    /**
     * One placed avatar: its sequential index, its centre point in view pixels, its ring number
     * counting from the innermost ring, its angle in radians, and whether the caller marked its
     * index as a subgroup.
     */
    public static final class PositionedNode {
        private final int index;
        private final boolean isSubgroup;
        private final float x;
        private final float y;
        private final int ring;
        private final float angle;

        /**
         * isSubgroup comes last here, although it is declared second among the fields.
         */
        public PositionedNode(int index, float x, float y, int ring, float angle, boolean isSubgroup) {
            this.index = index;
            this.x = x;
            this.y = y;
            this.ring = ring;
            this.angle = angle;
            this.isSubgroup = isSubgroup;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PositionedNode)) {
                return false;
            }
            PositionedNode positionedNode = (PositionedNode) obj;
            return this.index == positionedNode.index && Float.compare(this.x, positionedNode.x) == 0 && Float.compare(this.y, positionedNode.y) == 0 && this.ring == positionedNode.ring && Float.compare(this.angle, positionedNode.angle) == 0 && this.isSubgroup == positionedNode.isSubgroup;
        }

        public final int getIndex() {
            return this.index;
        }

        public final float getX() {
            return this.x;
        }

        public final float getY() {
            return this.y;
        }

        public int hashCode() {
            return java.util.Objects.hash(this.index, this.x, this.y, this.ring, this.angle, this.isSubgroup);
        }

        public final boolean isSubgroup() {
            return this.isSubgroup;
        }

        public String toString() {
            return "PositionedNode(index=" + this.index + ", x=" + this.x + ", y=" + this.y + ", ring=" + this.ring + ", angle=" + this.angle + ", isSubgroup=" + this.isSubgroup + ")";
        }
    }

    /**
     * Output of calculateLayout: the view centre, the central node radius, the placed nodes, the
     * avatar radius shared by every node, and the radius of each chosen ring.
     */
    public static final class LayoutResult {
        private final float centerRadius;
        private final float centerX;
        private final float centerY;
        private final List<PositionedNode> nodes;
        private final float nodeRadius;
        private final List<Float> ringRadii;

        /**
         * Both lists are stored by reference, so getNodes returns the same list object that was
         * passed in.
         */
        public LayoutResult(float centerX, float centerY, float centerRadius, List<PositionedNode> nodes, float nodeRadius, List<Float> ringRadii) {
            Intrinsics.checkNotNullParameter(nodes, "nodes");
            Intrinsics.checkNotNullParameter(ringRadii, "ringRadii");
            this.centerX = centerX;
            this.centerY = centerY;
            this.centerRadius = centerRadius;
            this.nodes = nodes;
            this.nodeRadius = nodeRadius;
            this.ringRadii = ringRadii;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LayoutResult)) {
                return false;
            }
            LayoutResult layoutResult = (LayoutResult) obj;
            // The lists compare element by element in order through Intrinsics.areEqual, so
            // results with the same nodes in a different order are not equal.
            return Float.compare(this.centerX, layoutResult.centerX) == 0 && Float.compare(this.centerY, layoutResult.centerY) == 0 && Float.compare(this.centerRadius, layoutResult.centerRadius) == 0 && Intrinsics.areEqual(this.nodes, layoutResult.nodes) && Float.compare(this.nodeRadius, layoutResult.nodeRadius) == 0 && Intrinsics.areEqual(this.ringRadii, layoutResult.ringRadii);
        }

        public final float getCenterRadius() {
            return this.centerRadius;
        }

        public final float getCenterX() {
            return this.centerX;
        }

        public final float getCenterY() {
            return this.centerY;
        }

        public final float getNodeRadius() {
            return this.nodeRadius;
        }

        public final List<PositionedNode> getNodes() {
            return this.nodes;
        }

        public int hashCode() {
            return java.util.Objects.hash(this.centerX, this.centerY, this.centerRadius, this.nodes, this.nodeRadius, this.ringRadii);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("LayoutResult(centerX=").append(this.centerX).append(", centerY=").append(this.centerY).append(", centerRadius=");
            builder.append(this.centerRadius);
            builder.append(", nodes=");
            builder.append(this.nodes);
            builder.append(", nodeRadius=");
            builder.append(this.nodeRadius);
            builder.append(", ringRadii=");
            builder.append(this.ringRadii);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Builds the first log line of calculateLayout from its arguments alone, including every gap
     * in params.
     */
    public static String describeInput(int numNodes, int widthPx, int heightPx, GroupLayoutParams params) {
        return "calculateLayout: " + numNodes + " nodes, view=" + widthPx + "x" + heightPx + ", avatar=" + params.getAvatarRadius() + ", centerR=" + params.getCenterNodeRadius() + ", gaps(center=" + params.getCenterGap() + ", ring=" + params.getRingGap() + ", node=" + params.getNodeGap() + ")";
    }

    /**
     * Splits numNodes over numRings as evenly as integers allow, so counts differ by at most one
     * and always add up to numNodes. Example: 10 nodes over 3 rings gives base 3 and remainder 1,
     * so [4, 3, 3].
     */
    private final List<Integer> buildBalancedDistribution(int numNodes, int numRings) {
        // Zero or negative ring counts return CollectionsKt.emptyList() instead of dividing by zero.
        if (numRings <= 0) {
            return CollectionsKt.emptyList();
        }
        int base = numNodes / numRings;
        int remainder = numNodes - (base * numRings);
        ArrayList<Integer> counts = new ArrayList<>(numRings);
        for (int ring = 0; ring < numRings; ring++) {
            // The first remainder rings, which are the innermost ones, each take the one extra
            // node.
            counts.add(Integer.valueOf(ring < remainder ? base + 1 : base));
        }
        return counts;
    }

    /**
     * Example: centerGap 10, centerNodeRadius 40, avatarRadius 20 and ringGap 8 give a first
     * radius of 70 and a step of 48, so 3 rings give [70, 118, 166].
     */
    private final List<Float> buildRingRadii(GroupLayoutParams params, int numRings) {
        if (numRings <= 0) {
            return CollectionsKt.emptyList();
        }
        ArrayList<Float> radii = new ArrayList<>();
        // The first ring's centre line sits one avatar radius beyond the central node's edge plus
        // centerGap, so an avatar on it stays centerGap clear of the central node.
        float firstRadius = params.getCenterGap() + params.getCenterNodeRadius() + params.getAvatarRadius();
        float ringStep = (params.getAvatarRadius() * 2) + params.getRingGap();
        radii.add(Float.valueOf(firstRadius));
        // Each further ring lies one avatar diameter plus the ring gap outside the previous one.
        for (int ring = 1; ring < numRings; ring++) {
            radii.add(Float.valueOf(radii.get(ring - 1).floatValue() + ringStep));
        }
        return radii;
    }

    /**
     * Builds the closing log line from the size of the placed list and the requested count.
     */
    public static String describePlacement(int numNodes, ArrayList nodes) {
        return "Layout complete: " + nodes.size() + "/" + numNodes + " nodes placed";
    }

    // Adds rings until every ring can hold its share of the nodes, stopping at 8 rings.
    private final Pair<Integer, List<Integer>> findMinimumRingCount(int numNodes, GroupLayoutParams params) {
        // Starts at one ring, and each pass rebuilds the distribution and radii from scratch for
        // the candidate count.
        int ringCount = 1;
        while (true) {
            List<Integer> distribution = buildBalancedDistribution(numNodes, ringCount);
            List<Float> radii = buildRingRadii(params, ringCount);
            boolean overflow = false;
            {
                for (int ring = 0; ring < distribution.size(); ring++) {
                    // ring indexes both lists, so each ring's count is checked against the
                    // capacity at its own radius.
                    if (distribution.get(ring).intValue() > ringCapacity(radii.get(ring).floatValue(), params)) {
                        overflow = true;
                        break;
                    }
                }
            }
            // The first count with no overcrowded ring is returned along with its distribution,
            // which calculateLayout reuses as is.
            if (!overflow) {
                return new Pair<>(Integer.valueOf(ringCount), distribution);
            }
            // At 8 rings the search stops and returns the 8-ring split even if some ring still
            // holds more nodes than ringCapacity allows.
            if (ringCount + 1 > 8) {
                return new Pair<>(Integer.valueOf(ringCount), distribution);
            }
            ringCount++;
        }
    }

    /**
     * Counts how many slots fit along the circumference 2πr, where each slot is one avatar
     * diameter plus nodeGap wide. Example: radius 70, avatarRadius 20 and nodeGap 4 give 439.8 /
     * 44 = 9.99, truncated to 9.
     */
    private final int ringCapacity(float radius, GroupLayoutParams params) {
        float slotWidth = (params.getAvatarRadius() * 2) + params.getNodeGap();
        int capacity = (int) ((radius * 6.2831855f) / slotWidth);
        // The floor of 1 means each ring takes at least one node, so any group of up to 8 nodes
        // fits at one node per ring at the latest.
        return capacity < 1 ? 1 : capacity;
    }

    /**
     * subgroupIndices only sets each node's isSubgroup flag and has no effect on positions;
     * entries outside 0 to numNodes - 1 are never looked up.
     */
    public final LayoutResult calculateLayout(int numNodes, Set<Integer> subgroupIndices, int widthPx, int heightPx, GroupLayoutParams params) {
        Intrinsics.checkNotNullParameter(subgroupIndices, "subgroupIndices");
        Intrinsics.checkNotNullParameter(params, "params");
        this.debug.log(2, () -> describeInput(numNodes, widthPx, heightPx, params));
        // The rings are centred on the view's midpoint, and no step here keeps outer rings inside
        // the view's bounds.
        float centerX = widthPx / 2.0f;
        float centerY = heightPx / 2.0f;
        float avatarRadius = params.getAvatarRadius();
        int ring = 0;
        // With no nodes, it returns early with empty node and radii lists and skips the ring
        // search.
        if (numNodes == 0) {
            return new LayoutResult(centerX, centerY, params.getCenterNodeRadius(), CollectionsKt.emptyList(), avatarRadius, CollectionsKt.emptyList());
        }
        Pair<Integer, List<Integer>> ringCountAndDistribution = findMinimumRingCount(numNodes, params);
        int ringCount = ringCountAndDistribution.getFirst().intValue();
        List<Integer> distribution = ringCountAndDistribution.getSecond();
        // These radii match the ones the search checked, because buildRingRadii depends only on
        // params and the ring count.
        List<Float> radii = buildRingRadii(params, ringCount);
        // The step is 2π over ring 0's count and is used on every ring. For positive numNodes,
        // ring 0 always holds at least one node, because a zero base leaves a remainder that gives
        // ring 0 one node, so this never divides by zero.
        float angleStep = (float) (6.283185307179586d / distribution.get(0).intValue());
        // One step is split evenly across the rings. Example: 3 rings with a 40 degree step give
        // an offset of about 13.3 degrees.
        float ringOffset = angleStep / ringCount;
        this.debug.log(2, () -> "Rings: n=" + ringCount + ", distribution=" + distribution + ", radii=" + radii + ", delta=" + Math.toDegrees(angleStep) + " deg, perRingOffset=" + Math.toDegrees(ringOffset) + " deg");
        ArrayList<PositionedNode> nodes = new ArrayList<>();
        int nodeIndex = 0;
        // Rings are walked from the innermost outward, so node indices run through ring 0 first,
        // then ring 1, and so on.
        while (ring < ringCount) {
            int ringSize = distribution.get(ring).intValue();
            if (ringSize != 0) {
                float radius = radii.get(ring).floatValue();
                // Ring 0 gets the largest rotation and the outermost ring gets none. Example: with
                // 3 rings and a 13.3 degree offset, the rings start at about 26.7, 13.3 and 0
                // degrees.
                float ringStart = ((ringCount - 1) - ring) * ringOffset;
                // Angles start at the top; rings smaller than the first one skip slot 0.
                int slot = 0;
                if (ringSize < distribution.get(0).intValue()) {
                    slot = 1;
                }
                // slotEnd keeps exactly ringSize nodes on the ring whether the first slot is 0 or
                // 1; the shift only turns that ring by one angleStep.
                int slotEnd = ringSize + slot;
                while (slot < slotEnd) {
                    // Stops placement once numNodes nodes exist, even if a ring's count would run
                    // past it.
                    if (nodeIndex >= numNodes) {
                        break;
                    }
                    // Example: slot 0 on the outermost ring has an angle of -π/2, where cos is 0
                    // and sin is -1, so the node sits at (centerX, centerY - radius).
                    float angle = (slot * angleStep) + (ringStart + -1.5707964f);
                    // Each node records its ring and its raw angle along with the point, and its
                    // subgroup flag comes from looking up its own index.
                    nodes.add(new PositionedNode(nodeIndex, centerX + (((float) Math.cos(angle)) * radius), centerY + (((float) Math.sin(angle)) * radius), ring, angle, subgroupIndices.contains(Integer.valueOf(nodeIndex))));
                    nodeIndex++;
                    slot++;
                }
            }
            ring++;
        }
        this.debug.log(2, () -> describePlacement(numNodes, nodes));
        // centerRadius and nodeRadius come straight from params, and the radii list covers every
        // chosen ring.
        return new LayoutResult(centerX, centerY, params.getCenterNodeRadius(), nodes, avatarRadius, radii);
    }

}

package com.mellevio.nikolasapp.mod_family_tree.layout.units;

import com.mellevio.nikolasapp.mod_core.platform.AndroidPlatformLoggerKt;
import com.mellevio.nikolasapp.mod_core.platform.PlatformLogger;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Splits two adjacent levels into family blocks, childless parent units and orphan children. Only
 * child units with no parents' relationship id become orphans. A child group whose id matches no
 * parent unit appears in none of the three lists.
 */
public final class FamilyBlockBuilder {
    private final PlatformLogger debug;
    private final float familySpacing;
    private final float levelHeight;
    private final float nodeHeight;
    private final float nodeWidth;
    private final float partnerSpacing;
    private final float siblingSpacing;

    /**
     * Result holder. equals and hashCode compare all three lists by content, in field order.
     */
    public static final class BuildResult {
        private final List<FamilyBlock> familyBlocks;
        private final List<LayoutUnit> childlessParents;
        private final List<LayoutUnit> orphanChildren;

        public BuildResult(List<FamilyBlock> familyBlocks, List<? extends LayoutUnit> childlessParents, List<? extends LayoutUnit> orphanChildren) {
            this.familyBlocks = familyBlocks;
            this.childlessParents = (List<LayoutUnit>) childlessParents;
            this.orphanChildren = (List<LayoutUnit>) orphanChildren;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BuildResult)) {
                return false;
            }
            BuildResult buildResult = (BuildResult) obj;
            return Objects.equals(this.familyBlocks, buildResult.familyBlocks) && Objects.equals(this.childlessParents, buildResult.childlessParents) && Objects.equals(this.orphanChildren, buildResult.orphanChildren);
        }

        public final List<LayoutUnit> getChildlessParents() {
            return this.childlessParents;
        }

        public final List<FamilyBlock> getFamilyBlocks() {
            return this.familyBlocks;
        }

        public final List<LayoutUnit> getOrphanChildren() {
            return this.orphanChildren;
        }

        @Override
        public int hashCode() {
            // Folds the three list hashes with multiplier 31, in the same field order that equals
            // checks.
            return this.orphanChildren.hashCode() + (this.childlessParents.hashCode() + this.familyBlocks.hashCode() * 31) * 31;
        }

        @Override
        public String toString() {
            List<FamilyBlock> familyBlocks = this.familyBlocks;
            List<LayoutUnit> childlessParents = this.childlessParents;
            List<LayoutUnit> orphanChildren = this.orphanChildren;
            StringBuilder sb = new StringBuilder();
            sb.append("BuildResult(familyBlocks=");
            sb.append(familyBlocks);
            sb.append(", childlessParents=");
            sb.append(childlessParents);
            sb.append(", orphanChildren=");
            sb.append(orphanChildren);
            sb.append(")");
            return sb.toString();
        }
    }

    public FamilyBlockBuilder(float nodeWidth, float nodeHeight, float levelHeight, float partnerSpacing, float siblingSpacing, float familySpacing) {
        this.nodeWidth = nodeWidth;
        this.nodeHeight = nodeHeight;
        this.levelHeight = levelHeight;
        this.partnerSpacing = partnerSpacing;
        this.siblingSpacing = siblingSpacing;
        this.familySpacing = familySpacing;
        this.debug = AndroidPlatformLoggerKt.platformLogger(Reflection.getOrCreateKotlinClass(FamilyBlockBuilder.class));
    }

    private static final String buildBlocks$lambda$0(List list, List list1) {
        return "FamilyBlockBuilder: " + list.size() + " parents, " + list1.size() + " children";
    }

    private static final String buildBlocks$lambda$2(Map map) {
        ArrayList list = new ArrayList<>(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Integer key = (Integer) entry.getKey();
            int size = ((List) entry.getValue()).size();
            list.add(key + " -> " + size);
        }
        return "Child groups by parentRelId: " + String.join(", ", (List<String>) list);
    }

    private static final String buildBlocks$lambda$3$2(LayoutUnit unit, List list, FamilyBlock block) {
        String s = unit.debugString();
        int size = list.size();
        float width = block.getWidth();
        return "FamilyBlock created: " + s + " -> " + size + " children (blockWidth=" + width + ")";
    }

    private static final String buildBlocks$lambda$3$3(LayoutUnit unit) {
        return "Childless: " + unit.debugString();
    }

    private static final String buildBlocks$lambda$3$4(LayoutUnit unit) {
        return "Childless (no relId): " + unit.debugString();
    }

    private static final String buildBlocks$lambda$4(List list) {
        return "Orphan children: " + ((List<LayoutUnit>) list).stream().map(FamilyBlockBuilder::buildBlocks$lambda$4$0).collect(java.util.stream.Collectors.joining(", "));
    }

    private static final CharSequence buildBlocks$lambda$4$0(LayoutUnit it) {
        return it.debugString();
    }

    private static final String buildBlocks$lambda$5(List list, List list1, List list2) {
        int size = list.size();
        int size1 = list1.size();
        int size2 = list2.size();
        return "BuildResult: " + size + " blocks, " + size1 + " childless, " + size2 + " orphans";
    }

    /**
     * Makes one unit per active-relationship group. Exactly two members become a PairUnit, and
     * exactly one member becomes a SingleUnit. Each person without an active relationship becomes
     * a SingleUnit. A group of three or more members sharing a relationship id yields no unit.
     */
    private final List<LayoutUnit> buildUnits(List<PersonDisplay> persons) {
        ArrayList units = new ArrayList();
        // Only persons without an active relationship are checked against this set. They are
        // skipped if their id was placed by an earlier group or repeats within the null group.
        LinkedHashSet placedIds = new LinkedHashSet();
        // LinkedHashMap keeps the groups in first-seen input order, so the checks against
        // placedIds depend on the input order.
        LinkedHashMap groups = new LinkedHashMap();
        // Group persons by the id of their active relationship (null when they have none).
        for (Object person : persons) {
            Relationship activeRelationship = ((PersonDisplay) person).getActiveRelationship();
            Integer relationshipId;
            if (activeRelationship != null) {
                relationshipId = activeRelationship.getId();
            } else {
                relationshipId = null;
            }
            Object group = groups.get(relationshipId);
            if (group == null) {
                group = new ArrayList();
                groups.put(relationshipId, group);
            }
            ((List) group).add(person);
        }
        Iterator it = groups.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Integer relationshipId = (Integer) entry.getKey();
            List members = (List) entry.getValue();
            if (relationshipId != null && members.size() == 2) {
                // Partner order inside the pair follows the input order of persons.
                PairUnit pairUnit = PairUnit.Companion.create((PersonDisplay) members.get(0), (PersonDisplay) members.get(1), this.nodeWidth, this.nodeHeight, this.partnerSpacing);
                units.add(pairUnit);
                Iterator memberIterator = members.iterator();
                while (memberIterator.hasNext()) {
                    placedIds.add(((PersonDisplay) memberIterator.next()).getId());
                }
                this.debug.log(4, () -> buildUnits$lambda$1$1(pairUnit));
            } else if (relationshipId != null && members.size() == 1) {
                Object member = members.get(0);
                SingleUnit singleUnit = new SingleUnit((PersonDisplay) member, this.nodeWidth, this.nodeHeight);
                units.add(singleUnit);
                placedIds.add(((PersonDisplay) member).getId());
                this.debug.log(4, () -> buildUnits$lambda$1$2(singleUnit));
            } else if (relationshipId == null) {
                for (PersonDisplay personDisplay : (List<PersonDisplay>) members) {
                    if (!placedIds.contains(personDisplay.getId())) {
                        SingleUnit singleUnit2 = new SingleUnit(personDisplay, this.nodeWidth, this.nodeHeight);
                        units.add(singleUnit2);
                        placedIds.add(personDisplay.getId());
                        this.debug.log(4, () -> buildUnits$lambda$1$3$0(singleUnit2));
                    }
                }
            }
        }
        // The returned order comes from the units' sort keys, not from the grouping order.
        return CollectionsKt.sortedWith(units, new SortKeyComparator<>());
    }

    private static final String buildUnits$lambda$1$1(PairUnit pairUnit) {
        return "  Created: " + pairUnit.debugString();
    }

    private static final String buildUnits$lambda$1$2(SingleUnit singleUnit) {
        return "  Created: " + singleUnit.debugString() + " (has relId)";
    }

    private static final String buildUnits$lambda$1$3$0(SingleUnit singleUnit) {
        return "  Created: " + singleUnit.debugString();
    }

    /**
     * Builds units for both levels. Each child unit is attached to the parent unit whose
     * relationship id equals the child's parents' relationship id.
     */
    public final BuildResult buildBlocks(List<PersonDisplay> parentLevelPersons, List<PersonDisplay> childLevelPersons) {
        this.debug.log(2, () -> buildBlocks$lambda$0(parentLevelPersons, childLevelPersons));
        List<LayoutUnit> parentUnits = buildUnits(parentLevelPersons);
        List<LayoutUnit> childUnits = buildUnits(childLevelPersons);
        LinkedHashMap childGroups = new LinkedHashMap();
        // Group child units by the parents' relationship id of their first person that has one.
        for (LayoutUnit childUnit : childUnits) {
            Iterable allPersons = childUnit.getAllPersons();
            ArrayList parentRelationshipIds = new ArrayList();
            Iterator it = allPersons.iterator();
            while (it.hasNext()) {
                Integer parentsRShipId = ((PersonDisplay) it.next()).getPerson().getParentsRShipId();
                if (parentsRShipId != null) {
                    parentRelationshipIds.add(parentsRShipId);
                }
            }
            // Units that get the null key here are the ones returned as orphanChildren.
            Integer parentRelationshipId = (Integer) CollectionsKt.firstOrNull(parentRelationshipIds);
            Object group = childGroups.get(parentRelationshipId);
            if (group == null) {
                group = new ArrayList();
                childGroups.put(parentRelationshipId, group);
            }
            ((List) group).add(childUnit);
        }
        this.debug.log(3, () -> buildBlocks$lambda$2(childGroups));
        ArrayList familyBlocks = new ArrayList();
        ArrayList childlessParents = new ArrayList();
        for (LayoutUnit layoutUnit : parentUnits) {
            Integer relationshipId = null;
            // A PairUnit carries its own relationship id. A SingleUnit falls back to its person's
            // active relationship, so a lone partner can still head a family block.
            if (layoutUnit instanceof PairUnit) {
                relationshipId = ((PairUnit) layoutUnit).getRelationshipId();
            } else if (layoutUnit instanceof SingleUnit) {
                Relationship activeRelationship = ((SingleUnit) layoutUnit).getPerson().getActiveRelationship();
                if (activeRelationship != null) {
                    relationshipId = activeRelationship.getId();
                }
            }
            if (relationshipId != null) {
                List children = (List) childGroups.get(relationshipId);
                if (children == null || children.isEmpty()) {
                    childlessParents.add(layoutUnit);
                    this.debug.log(3, () -> buildBlocks$lambda$3$3(layoutUnit));
                } else {
                    // Children are ordered by sibling order, with ties broken by sort key.
                    List sortedChildren = CollectionsKt.sortedWith(children, new ThenByComparator<>(new ChildGroupComparator<>()));
                    FamilyBlock familyBlock = new FamilyBlock(layoutUnit, sortedChildren, this.nodeWidth, this.nodeHeight, this.levelHeight, this.partnerSpacing, this.siblingSpacing, this.familySpacing);
                    familyBlocks.add(familyBlock);
                    this.debug.log(3, () -> buildBlocks$lambda$3$2(layoutUnit, sortedChildren, familyBlock));
                }
            } else {
                // A parent unit without any relationship id can never receive children.
                childlessParents.add(layoutUnit);
                this.debug.log(3, () -> buildBlocks$lambda$3$4(layoutUnit));
            }
        }
        List orphans = (List) childGroups.get(null);
        if (orphans == null) {
            // Callers always get a non-null orphan list, empty when no child unit lacks a parents'
            // relationship id.
            orphans = CollectionsKt.emptyList();
        }
        List orphanChildren = orphans;
        if (!orphanChildren.isEmpty()) {
            this.debug.log(3, () -> buildBlocks$lambda$4(orphanChildren));
        }
        this.debug.log(2, () -> buildBlocks$lambda$5(familyBlocks, childlessParents, orphanChildren));
        return new BuildResult(familyBlocks, childlessParents, orphanChildren);
    }
}

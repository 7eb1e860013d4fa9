/*
 * Splits two adjacent generations into layout units and matches them into family blocks.
 * buildBlocks turns each level's persons into units via buildUnits and groups the child units by
 * their parents' relationship id. It then walks the parent units: a parent whose relationship id
 * has children becomes a FamilyBlock with sorted children, and any other parent goes to the
 * childless list. Children with no parents' relationship id are returned as orphans. The node
 * sizes and spacings given to the constructor are passed into every PairUnit, SingleUnit and
 * FamilyBlock created.
 */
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

import kotlin.collections.CollectionsKt;

public final class FamilyBlockBuilder {
    private final PlatformLogger debug;
    private final float familySpacing;
    private final float levelHeight;
    private final float nodeHeight;
    private final float nodeWidth;
    private final float partnerSpacing;
    private final float siblingSpacing;

    /**
     * Holds the three outputs of buildBlocks. equals and hashCode cover all three lists, so two
     * results are equal exactly when their lists are.
     */
    public static final class BuildResult {
        private final List<FamilyBlock> familyBlocks;
        private final List<LayoutUnit> childlessParents;
        private final List<LayoutUnit> orphanChildren;

        public BuildResult(List<FamilyBlock> familyBlocks, List<LayoutUnit> childlessParents, List<LayoutUnit> orphanChildren) {
            this.familyBlocks = familyBlocks;
            this.childlessParents = childlessParents;
            this.orphanChildren = orphanChildren;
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
            // Computes ((hash(familyBlocks)*31)+hash(childlessParents))*31+hash(orphanChildren),
            // matching the field order used in equals.
            return this.orphanChildren.hashCode() + (this.childlessParents.hashCode() + this.familyBlocks.hashCode() * 31) * 31;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BuildResult(familyBlocks=");
            sb.append(this.familyBlocks);
            sb.append(", childlessParents=");
            sb.append(this.childlessParents);
            sb.append(", orphanChildren=");
            sb.append(this.orphanChildren);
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
        // Each builder gets a logger created from its Kotlin class. Messages are handed to it as
        // lambdas, not prebuilt strings.
        this.debug = AndroidPlatformLoggerKt.platformLogger(Reflection.getOrCreateKotlinClass(FamilyBlockBuilder.class));
    }

    private static final String levelSizesMessage(List<PersonDisplay> parentLevelPersons, List<PersonDisplay> childLevelPersons) {
        return "FamilyBlockBuilder: " + parentLevelPersons.size() + " parents, " + childLevelPersons.size() + " children";
    }

    private static final String childGroupsMessage(Map<Integer, List<LayoutUnit>> childGroups) {
        ArrayList<String> groupSizes = new ArrayList<>(childGroups.size());
        for (Map.Entry<Integer, List<LayoutUnit>> entry : childGroups.entrySet()) {
            groupSizes.add(entry.getKey() + " -> " + entry.getValue().size());
        }
        // A null key prints as "null", e.g. "12 -> 2, null -> 1", where the null entry is the
        // orphan group.
        return "Child groups by parentRelId: " + String.join(", ", groupSizes);
    }

    private static final String familyBlockCreatedMessage(LayoutUnit parentUnit, List<LayoutUnit> children, FamilyBlock block) {
        return "FamilyBlock created: " + parentUnit.debugString() + " -> " + children.size() + " children (blockWidth=" + block.getWidth() + ")";
    }

    private static final String childlessMessage(LayoutUnit unit) {
        return "Childless: " + unit.debugString();
    }

    private static final String childlessWithoutRelIdMessage(LayoutUnit unit) {
        return "Childless (no relId): " + unit.debugString();
    }

    private static final String orphanChildrenMessage(List<LayoutUnit> orphanChildren) {
        return "Orphan children: " + orphanChildren.stream().map(LayoutUnit::debugString).collect(java.util.stream.Collectors.joining(", "));
    }

    private static final String buildResultMessage(List<FamilyBlock> familyBlocks, List<LayoutUnit> childlessParents, List<LayoutUnit> orphanChildren) {
        return "BuildResult: " + familyBlocks.size() + " blocks, " + childlessParents.size() + " childless, " + orphanChildren.size() + " orphans";
    }

    /**
     * Turns one generation's persons into units. Two persons sharing an active relationship id
     * become a PairUnit, and a lone holder of an id becomes a SingleUnit. Persons without an
     * active relationship become SingleUnits, and the result is sorted by sort key.
     */
    private final List<LayoutUnit> buildUnits(List<PersonDisplay> persons) {
        ArrayList<LayoutUnit> units = new ArrayList<>();
        LinkedHashSet<Integer> placedIds = new LinkedHashSet<>();
        // LinkedHashMap keeps the order in which each relationship id was first seen, which sets
        // the unit order before sorting. Its null key collects persons with no active
        // relationship.
        LinkedHashMap<Integer, List<PersonDisplay>> groups = new LinkedHashMap<>();
        // Group persons by the id of their active relationship (null when they have none).
        for (PersonDisplay person : persons) {
            Relationship activeRelationship = person.getActiveRelationship();
            Integer relationshipId;
            if (activeRelationship != null) {
                relationshipId = activeRelationship.getId();
            } else {
                relationshipId = null;
            }
            List<PersonDisplay> group = groups.get(relationshipId);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(relationshipId, group);
            }
            group.add(person);
        }
        Iterator<Map.Entry<Integer, List<PersonDisplay>>> it = groups.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, List<PersonDisplay>> entry = it.next();
            Integer relationshipId = entry.getKey();
            List<PersonDisplay> members = entry.getValue();
            if (relationshipId != null && members.size() == 2) {
                // Partners are passed in list order, so members.get(0) is the one that appeared
                // first in persons.
                PairUnit pairUnit = PairUnit.Companion.create(members.get(0), members.get(1), this.nodeWidth, this.nodeHeight, this.partnerSpacing);
                units.add(pairUnit);
                Iterator<PersonDisplay> memberIterator = members.iterator();
                while (memberIterator.hasNext()) {
                    // Recording the ids of paired and relationship singles lets the null branch
                    // skip anyone already placed.
                    placedIds.add(memberIterator.next().getId());
                }
                this.debug.log(4, () -> pairCreatedMessage(pairUnit));
            } else if (relationshipId != null && members.size() == 1) {
                PersonDisplay member = members.get(0);
                SingleUnit singleUnit = new SingleUnit(member, this.nodeWidth, this.nodeHeight);
                units.add(singleUnit);
                placedIds.add(member.getId());
                this.debug.log(4, () -> singleWithRelIdCreatedMessage(singleUnit));
            } else if (relationshipId == null) {
                for (PersonDisplay personDisplay : members) {
                    // Also skips a person listed twice in the null group, so each id there yields
                    // at most one unit.
                    if (!placedIds.contains(personDisplay.getId())) {
                        SingleUnit unrelatedUnit = new SingleUnit(personDisplay, this.nodeWidth, this.nodeHeight);
                        units.add(unrelatedUnit);
                        placedIds.add(personDisplay.getId());
                        this.debug.log(4, () -> singleCreatedMessage(unrelatedUnit));
                    }
                }
            }
        }
        // Kotlin's sortedWith is stable, so units with equal sort keys keep their grouping order.
        // compareValues places null sort keys first.
        return CollectionsKt.sortedWith(units, new SortKeyComparator<>());
    }

    private static final String pairCreatedMessage(PairUnit pairUnit) {
        return "  Created: " + pairUnit.debugString();
    }

    private static final String singleWithRelIdCreatedMessage(SingleUnit singleUnit) {
        return "  Created: " + singleUnit.debugString() + " (has relId)";
    }

    private static final String singleCreatedMessage(SingleUnit singleUnit) {
        return "  Created: " + singleUnit.debugString();
    }

    /**
     * Each call builds a fresh BuildResult; the builder keeps only its configuration and logger
     * between calls.
     */
    public final BuildResult buildBlocks(List<PersonDisplay> parentLevelPersons, List<PersonDisplay> childLevelPersons) {
        this.debug.log(2, () -> levelSizesMessage(parentLevelPersons, childLevelPersons));
        List<LayoutUnit> parentUnits = buildUnits(parentLevelPersons);
        List<LayoutUnit> childUnits = buildUnits(childLevelPersons);
        LinkedHashMap<Integer, List<LayoutUnit>> childGroups = new LinkedHashMap<>();
        // Group child units by the parents' relationship id of their first person that has one.
        for (LayoutUnit childUnit : childUnits) {
            Iterable<PersonDisplay> allPersons = childUnit.getAllPersons();
            ArrayList<Integer> parentRelationshipIds = new ArrayList<>();
            Iterator<PersonDisplay> it = allPersons.iterator();
            while (it.hasNext()) {
                // Every person's parents' relationship id is collected, but only the first one
                // found keys the unit. A unit whose persons all lack one is keyed under null.
                Integer parentsRShipId = it.next().getPerson().getParentsRShipId();
                if (parentsRShipId != null) {
                    parentRelationshipIds.add(parentsRShipId);
                }
            }
            Integer parentRelationshipId = CollectionsKt.firstOrNull(parentRelationshipIds);
            List<LayoutUnit> group = childGroups.get(parentRelationshipId);
            if (group == null) {
                group = new ArrayList<>();
                childGroups.put(parentRelationshipId, group);
            }
            group.add(childUnit);
        }
        this.debug.log(3, () -> childGroupsMessage(childGroups));
        ArrayList<FamilyBlock> familyBlocks = new ArrayList<>();
        ArrayList<LayoutUnit> childlessParents = new ArrayList<>();
        for (LayoutUnit layoutUnit : parentUnits) {
            Integer relationshipId = null;
            // A pair uses its own relationship id. A single uses its active relationship's id,
            // which is null for persons without one, sending them to the childless list.
            if (layoutUnit instanceof PairUnit) {
                relationshipId = ((PairUnit) layoutUnit).getRelationshipId();
            } else if (layoutUnit instanceof SingleUnit) {
                Relationship activeRelationship = ((SingleUnit) layoutUnit).getPerson().getActiveRelationship();
                if (activeRelationship != null) {
                    relationshipId = activeRelationship.getId();
                }
            }
            if (relationshipId != null) {
                List<LayoutUnit> children = childGroups.get(relationshipId);
                // A relationship id with no child group, or an empty one, marks the parent unit
                // childless.
                if (children == null || children.isEmpty()) {
                    childlessParents.add(layoutUnit);
                    this.debug.log(3, () -> childlessMessage(layoutUnit));
                } else {
                    // Children are ordered by sibling order first, then by sort key when sibling
                    // orders tie.
                    List<LayoutUnit> sortedChildren = CollectionsKt.sortedWith(children, new ThenByComparator<>(new ChildGroupComparator<>()));
                    FamilyBlock familyBlock = new FamilyBlock(layoutUnit, sortedChildren, this.nodeWidth, this.nodeHeight, this.levelHeight, this.partnerSpacing, this.siblingSpacing, this.familySpacing);
                    familyBlocks.add(familyBlock);
                    this.debug.log(3, () -> familyBlockCreatedMessage(layoutUnit, sortedChildren, familyBlock));
                }
            } else {
                childlessParents.add(layoutUnit);
                this.debug.log(3, () -> childlessWithoutRelIdMessage(layoutUnit));
            }
        }
        // Child units keyed under null had no parents' relationship id and become the orphans. A
        // child group whose id matches no parent unit's id appears in none of the three lists.
        List<LayoutUnit> orphans = childGroups.get(null);
        if (orphans == null) {
            orphans = CollectionsKt.emptyList();
        }
        // orphans is reassigned above, so it is copied into a variable that never changes. Lambdas
        // can only capture effectively final locals.
        List<LayoutUnit> orphanChildren = orphans;
        if (!orphanChildren.isEmpty()) {
            this.debug.log(3, () -> orphanChildrenMessage(orphanChildren));
        }
        this.debug.log(2, () -> buildResultMessage(familyBlocks, childlessParents, orphanChildren));
        return new BuildResult(familyBlocks, childlessParents, orphanChildren);
    }
}

/*
 * Collects the descendants of a set of seed people from a list of displayed members. fromDisplays
 * builds two maps: one from each person to the ids of the active relationships naming them as
 * person1 or person2, and one from each parents' relationship id to the children who have it. walk
 * then steps through both maps a generation at a time. Only active relationships are indexed, so
 * children of a relationship that no member shows as active are not reached.
 */
package com.mellevio.nikolasapp.mod_family_tree.util.tree;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;

/**
 * Walks the relationship graph downstream from a seed set, returning every
 * person ID whose parents' relationship is the active relationship of a
 * reached person, generation by generation. Pure set expansion — no
 * chronology in here.
 */
public final class DescentHelper {
    public static final DescentHelper INSTANCE = new DescentHelper();

    private DescentHelper() {
    }

    public final Set<Integer> fromDisplays(Set<Integer> seedIds, List<PersonDisplay> members) {
        Intrinsics.checkNotNullParameter(seedIds, "seedIds");
        Intrinsics.checkNotNullParameter(members, "members");
        // person id -> ids of the active relationships they take part in
        Map<Integer, Set<Integer>> personToRships = new LinkedHashMap<>();
        for (PersonDisplay display : members) {
            Relationship activeRel = display.getActiveRelationship();
            // A member without an active relationship adds nothing here but can still be reached
            // as a child below.
            if (activeRel == null) {
                continue;
            }
            // Both partners are indexed. A spouse is therefore linked to another member's active
            // relationship even when the spouse's own display shows a different one.
            Number person1Id = activeRel.getPerson1Id();
            if (person1Id != null) {
                Integer key = person1Id.intValue();
                Set<Integer> rships = personToRships.get(key);
                if (rships == null) {
                    rships = new LinkedHashSet<>();
                    personToRships.put(key, rships);
                }
                rships.add(activeRel.getId());
            }
            Number person2Id = activeRel.getPerson2Id();
            if (person2Id != null) {
                Integer key = person2Id.intValue();
                Set<Integer> rships = personToRships.get(key);
                if (rships == null) {
                    rships = new LinkedHashSet<>();
                    personToRships.put(key, rships);
                }
                rships.add(activeRel.getId());
            }
        }
        // parents' relationship id -> ids of their children
        Map<Integer, Set<Integer>> parentsRShipToChildren = new LinkedHashMap<>();
        for (PersonDisplay display : members) {
            Integer parentsRShipId = display.getPerson().getParentsRShipId();
            // Members with a null parents' relationship id are never indexed as children, so walk
            // can't reach them.
            if (parentsRShipId != null) {
                Set<Integer> children = parentsRShipToChildren.get(parentsRShipId);
                if (children == null) {
                    children = new LinkedHashSet<>();
                    parentsRShipToChildren.put(parentsRShipId, children);
                }
                children.add(display.getPerson().getId());
            }
        }
        return walk(seedIds, personToRships, parentsRShipToChildren);
    }

    private final Set<Integer> walk(Set<Integer> seedIds, Map<Integer, ? extends Set<Integer>> personToRships, Map<Integer, ? extends Set<Integer>> parentsRShipToChildren) {
        // visited is both the result and the guard against revisiting. A child enters next only
        // the first time it is added, so the loop ends even if the data loops back on itself.
        Set<Integer> visited = new LinkedHashSet<>();
        // Seeds start outside visited, so a seed is returned only if it is a child of another
        // reached person. For example, seeds {A, B} with B a child of A return B.
        Set<Integer> frontier = seedIds;
        while (!frontier.isEmpty()) {
            Set<Integer> next = new LinkedHashSet<>();
            for (Integer personId : frontier) {
                // Seeds or children with no indexed relationship contribute nothing further.
                Set rels = personToRships.get(personId.intValue());
                if (rels == null) {
                    rels = EmptySet.INSTANCE;
                }
                for (Number rshipId : (Set<Number>) rels) {
                    Set children = parentsRShipToChildren.get(rshipId.intValue());
                    if (children == null) {
                        children = EmptySet.INSTANCE;
                    }
                    for (Number child : (Set<Number>) children) {
                        int childId = child.intValue();
                        if (visited.add(childId)) {
                            next.add(childId);
                        }
                    }
                }
            }
            frontier = next;
        }
        return visited;
    }
}

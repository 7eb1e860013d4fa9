/*
 * Selects which persons and relationships to keep for one root user, given flat lists of nodes and
 * edges that carry creator ids. keep first gathers what the root created. If that covers every
 * person, it keeps everything. Otherwise collectAncestors walks upward from each root-created
 * person whose parent relationship someone else created, adding parents, their siblings and those
 * siblings' partners. keep then keeps every edge that touches the gathered persons or is one of
 * their parent relationships, widens the person set with those edges' endpoints, and returns both
 * as id sets.
 */
package com.mellevio.nikolasapp.mod_family_tree.util;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Picks the persons and relationships created by one user, together with the foreign ancestors
 * (and their siblings and partners) that link those persons into the rest of the tree.
 */
public final class ForeignAncestorFilter {
    /**
     * Stateless singleton: keep and collectAncestors work only on their arguments, so the one
     * instance can be shared.
     */
    public static final ForeignAncestorFilter INSTANCE = new ForeignAncestorFilter();

    private ForeignAncestorFilter() {
    }

    /**
     * A person reduced to what the filter reads. keep treats a null creatorId as never matching
     * the root, and collectAncestors treats a null parentsRelationshipId as the end of the upward
     * walk.
     */
    public static final class Node {
        private final int id;
        private final Integer creatorId;
        private final Integer parentsRelationshipId;

        public Node(int id, Integer creatorId, Integer parentsRelationshipId) {
            this.id = id;
            this.creatorId = creatorId;
            this.parentsRelationshipId = parentsRelationshipId;
        }

        public final int getId() {
            return this.id;
        }

        public final Integer getCreatorId() {
            return this.creatorId;
        }

        public final Integer getParentsRelationshipId() {
            return this.parentsRelationshipId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Node)) {
                return false;
            }
            Node node = (Node) other;
            if (this.id != node.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.creatorId, node.creatorId)) {
                return false;
            }
            return Intrinsics.areEqual(this.parentsRelationshipId, node.parentsRelationshipId);
        }

        @Override
        public int hashCode() {
            // Combines the fields with factor 31 in the order equals checks them, hashing a null
            // field as 0, so equal nodes hash equally.
            int result = Integer.hashCode(this.id) * 31;
            result = (result + (this.creatorId == null ? 0 : this.creatorId.hashCode())) * 31;
            return result + (this.parentsRelationshipId == null ? 0 : this.parentsRelationshipId.hashCode());
        }

        @Override
        public String toString() {
            return "Node(id=" + this.id + ", creatorId=" + this.creatorId + ", parentsRelationshipId="
                    + this.parentsRelationshipId + ")";
        }
    }

    /**
     * A relationship between two persons; when it is some person's parent relationship, person1Id
     * and person2Id are taken as the two parents. A null endpoint is skipped wherever endpoints
     * are read.
     */
    public static final class Edge {
        private final int id;
        private final Integer creatorId;
        private final Integer person1Id;
        private final Integer person2Id;

        public Edge(int id, Integer creatorId, Integer person1Id, Integer person2Id) {
            this.id = id;
            this.creatorId = creatorId;
            this.person1Id = person1Id;
            this.person2Id = person2Id;
        }

        public final int getId() {
            return this.id;
        }

        public final Integer getCreatorId() {
            return this.creatorId;
        }

        public final Integer getPerson1Id() {
            return this.person1Id;
        }

        public final Integer getPerson2Id() {
            return this.person2Id;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Edge)) {
                return false;
            }
            Edge edge = (Edge) other;
            if (this.id != edge.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.creatorId, edge.creatorId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.person1Id, edge.person1Id)) {
                return false;
            }
            return Intrinsics.areEqual(this.person2Id, edge.person2Id);
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.id) * 31;
            result = (result + (this.creatorId == null ? 0 : this.creatorId.hashCode())) * 31;
            result = (result + (this.person1Id == null ? 0 : this.person1Id.hashCode())) * 31;
            return result + (this.person2Id == null ? 0 : this.person2Id.hashCode());
        }

        @Override
        public String toString() {
            return "Edge(id=" + this.id + ", creatorId=" + this.creatorId + ", person1Id=" + this.person1Id
                    + ", person2Id=" + this.person2Id + ")";
        }
    }

    /**
     * Output of keep. The constructor stores the given sets as they are; keep builds them as
     * LinkedHashSets, so iteration follows the order of the input lists.
     */
    public static final class Result {
        private final Set<Integer> personIds;
        private final Set<Integer> relationshipIds;

        public Result(Set<Integer> personIds, Set<Integer> relationshipIds) {
            Intrinsics.checkNotNullParameter(personIds, "personIds");
            Intrinsics.checkNotNullParameter(relationshipIds, "relationshipIds");
            this.personIds = personIds;
            this.relationshipIds = relationshipIds;
        }

        public final Set<Integer> getPersonIds() {
            return this.personIds;
        }

        public final Set<Integer> getRelationshipIds() {
            return this.relationshipIds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Result)) {
                return false;
            }
            Result result = (Result) other;
            if (!Intrinsics.areEqual(this.personIds, result.personIds)) {
                return false;
            }
            return Intrinsics.areEqual(this.relationshipIds, result.relationshipIds);
        }

        @Override
        public int hashCode() {
            // Equals 31 * personIds.hashCode() + relationshipIds.hashCode(), matching the
            // two-field equals.
            return this.relationshipIds.hashCode() + this.personIds.hashCode() * 31;
        }

        @Override
        public String toString() {
            return "Result(personIds=" + this.personIds + ", relationshipIds=" + this.relationshipIds + ")";
        }
    }

    /**
     * Persons and relationships are matched to the root by creatorId. Ids that appear only as edge
     * endpoints or parents, with no Node in persons, never reach the returned person set.
     */
    public final Result keep(int rootPersonId, List<Node> persons, List<Edge> relationships) {
        Intrinsics.checkNotNullParameter(persons, "persons");
        Intrinsics.checkNotNullParameter(relationships, "relationships");

        // Persons created by the root; every one of them ends up in the result.
        Set<Integer> explicitPersonIds = new LinkedHashSet<>();
        for (Node person : persons) {
            Integer creatorId = person.getCreatorId();
            if (creatorId != null && creatorId == rootPersonId) {
                explicitPersonIds.add(person.getId());
            }
        }
        // When the root created every person, nothing foreign exists, so all ids are returned
        // unfiltered. An empty persons list also passes (0 == 0), giving no persons but every
        // relationship id. Duplicate ids in persons make the set smaller than the list, so the
        // shortcut is skipped.
        if (explicitPersonIds.size() == persons.size()) {
            Set<Integer> allPersonIds = new LinkedHashSet<>();
            Iterator<Node> it = persons.iterator();
            while (it.hasNext()) {
                allPersonIds.add(it.next().getId());
            }
            Set<Integer> allRelationshipIds = new LinkedHashSet<>();
            for (Edge relationship : relationships) {
                allRelationshipIds.add(relationship.getId());
            }
            return new Result(allPersonIds, allRelationshipIds);
        }

        // Sized from the list length through mapCapacity, with a floor of 16, so the map does not
        // grow while it is filled.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(persons, 10));
        Map<Integer, Node> personsById = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Node person : persons) {
            // A repeated id keeps the last Node with that id in the list.
            personsById.put(person.getId(), person);
        }

        // Relationships the root created; a parent relationship in this set means the root
        // recorded those parents, so no upward walk starts from it.
        Set<Integer> explicitRelationshipIds = new LinkedHashSet<>();
        for (Edge relationship : relationships) {
            Integer creatorId = relationship.getCreatorId();
            if (creatorId != null && creatorId == rootPersonId) {
                explicitRelationshipIds.add(relationship.getId());
            }
        }

        Set<Integer> ancestorIds = new LinkedHashSet<>();
        // Both sets are shared by every walk below. A person reached from two children is expanded
        // once, and a loop in the parent links cannot recurse forever.
        Set<Integer> visited = new LinkedHashSet<>();
        for (Node person : persons) {
            Integer creatorId = person.getCreatorId();
            if (creatorId != null && creatorId == rootPersonId) {
                Integer relationshipId = person.getParentsRelationshipId();
                // Example: root-created person 5 whose parent relationship 10 was created by
                // another user starts a walk; if the root created relationship 10, person 5 starts
                // none.
                if (relationshipId != null && !explicitRelationshipIds.contains(relationshipId)) {
                    collectAncestors(
                            person.getId(),
                            personsById,
                            persons,
                            relationships,
                            ancestorIds,
                            visited
                    );
                }
            }
        }

        Set<Integer> foreignPersonIds = new LinkedHashSet<>(explicitPersonIds);
        foreignPersonIds.addAll(ancestorIds);

        List<Edge> keptRelationships = new ArrayList<>();
        // An edge is kept when either endpoint is a gathered person, or when it is the parent
        // relationship of a gathered person even if neither parent was gathered. The second test
        // scans all persons for each edge, so this loop costs edges times persons.
        for (Edge relationship : relationships) {
            if (relationship.getPerson1Id() != null && foreignPersonIds.contains(relationship.getPerson1Id()) ||
                relationship.getPerson2Id() != null && foreignPersonIds.contains(relationship.getPerson2Id())) {
                keptRelationships.add(relationship);
                continue;
            }
            for (Node person : persons) {
                if (foreignPersonIds.contains(person.getId())) {
                    Integer relationshipId = person.getParentsRelationshipId();
                    if (relationshipId != null && relationshipId == relationship.getId()) {
                        keptRelationships.add(relationship);
                        break;
                    }
                }
            }
        }

        // Endpoints of kept edges add the far side of each kept relationship, such as the partner
        // of a root-created person, whom the walk never visits.
        Set<Integer> endpointIds = new LinkedHashSet<>();
        for (Edge relationship : keptRelationships) {
            if (relationship.getPerson1Id() != null) {
                endpointIds.add(relationship.getPerson1Id());
            }
            if (relationship.getPerson2Id() != null) {
                endpointIds.add(relationship.getPerson2Id());
            }
        }

        Set<Integer> candidatePersonIds = new LinkedHashSet<>(foreignPersonIds);
        candidatePersonIds.addAll(endpointIds);
        List<Node> keptPersons = new ArrayList<>();
        // Filtering by persons drops ids that have no Node, such as a parent named by an edge but
        // absent from the list, and keeps the input order.
        for (Node person : persons) {
            if (candidatePersonIds.contains(person.getId())) {
                keptPersons.add(person);
            }
        }

        Set<Integer> keptPersonIds = new LinkedHashSet<>();
        for (Node person : keptPersons) {
            keptPersonIds.add(person.getId());
        }

        Set<Integer> keptRelationshipIds = new LinkedHashSet<>();
        for (Edge relationship : keptRelationships) {
            keptRelationshipIds.add(relationship.getId());
        }

        return new Result(keptPersonIds, keptRelationshipIds);
    }

    // Walks up through parent relationships, collecting each parent, the parent's siblings
    // and the partners of those siblings.
    private void collectAncestors(
        int personId,
        Map<Integer, Node> personsById,
        List<Node> persons,
        List<Edge> relationships,
        Set<Integer> ancestorIds,
        Set<Integer> visited
    ) {
        // Marking before any recursion stops a cycle in the parent links from re-entering this
        // person.
        if (visited.contains(personId)) return;
        visited.add(personId);

        Node person = personsById.get(personId);
        // An unknown id, or a person without a parent relationship, ends this branch; the id may
        // already be in ancestorIds from its child's call.
        if (person == null) return;

        Integer relationshipId = person.getParentsRelationshipId();
        if (relationshipId == null) return;

        // Linear search; the first edge with the matching id is used, and an id with no edge ends
        // the branch.
        Edge relationship = null;
        for (Edge candidate : relationships) {
            if (candidate.getId() == relationshipId) {
                relationship = candidate;
                break;
            }
        }
        if (relationship == null) return;

        List<Integer> parentIds = new ArrayList<>();
        if (relationship.getPerson1Id() != null) {
            parentIds.add(relationship.getPerson1Id());
        }
        if (relationship.getPerson2Id() != null) {
            parentIds.add(relationship.getPerson2Id());
        }
        Iterator<Integer> it = parentIds.iterator();
        while (it.hasNext()) {
            int parentId = it.next();
            ancestorIds.add(parentId);

            Node parent = personsById.get(parentId);
            Integer parentRelationshipId = parent != null ? parent.getParentsRelationshipId() : null;
            if (parentRelationshipId != null) {
                // Siblings are all other persons who share the parent's parent relationship.
                List<Node> siblings = new ArrayList<>();
                for (Node candidate : persons) {
                    if (candidate.getId() != parentId) {
                        Integer candidateRelationshipId = candidate.getParentsRelationshipId();
                        if (candidateRelationshipId != null
                                && candidateRelationshipId.intValue() == parentRelationshipId.intValue()) {
                            siblings.add(candidate);
                        }
                    }
                }
                for (Node sibling : siblings) {
                    ancestorIds.add(sibling.getId());
                    // Every edge with the sibling at either end adds the person at the other end,
                    // whatever kind of relationship the edge is. These partners and the siblings
                    // are added but never walked further.
                    for (Edge siblingRelationship : relationships) {
                        Integer person1Id = siblingRelationship.getPerson1Id();
                        Integer person2Id = siblingRelationship.getPerson2Id();
                        if (person1Id != null && sibling.getId() == person1Id) {
                            if (person2Id != null) {
                                ancestorIds.add(person2Id);
                            }
                        } else if (person2Id != null && sibling.getId() == person2Id) {
                            if (person1Id != null) {
                                ancestorIds.add(person1Id);
                            }
                        }
                    }
                }
            }

            // Recursion depth grows with the number of generations. Example: person 5's
            // relationship 10 joins persons 1 and 2, person 3 shares person 1's relationship 20,
            // and edge 30 joins 3 and 4. The call adds 1, 3 and 4, recurses into 1, then adds 2
            // and recurses into 2.
            collectAncestors(parentId, personsById, persons, relationships, ancestorIds, visited);
        }
    }
}

/*
 * Lets siblings be reordered while keeping track of what changed. buildWorkingList copies each
 * child's sibling order twice, as a fixed original order and an editable current order.
 * computeDisplayOrder turns the current orders into a full list of length n. commitFromDisplay
 * writes positions 1..N from a display list back into the current orders. computeChanges then
 * reports the (id, order) pairs to store. Within this class only commitFromDisplay changes a
 * current order, so computeChanges sees a reordering only after that call.
 */
package com.mellevio.nikolasapp.mod_family_tree.util.tree;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Pure sibling-ordering helpers working on a list of {@link WorkingChild}.
 *
 * Display order: children are visited by id and each claims the slot of its
 * current order. A child whose slot is already taken, or whose order is 0 or
 * larger than the number of children, becomes a filler and takes the first
 * free slot instead.
 *
 * {@link #commitFromDisplay} renumbers the working children 1..N in display
 * order.
 */
public final class SiblingOrderAlgorithm {
    public static final SiblingOrderAlgorithm INSTANCE;
    private static final DebugLogger debug = new DebugLogger(Reflection.getOrCreateKotlinClass(SiblingOrderAlgorithm.class));
    public static final int $stable;

    private static final String missingChildText(WorkingChild workingChild) {
        return "commitFromDisplay: id=" + workingChild.getId() + " not in working";
    }

    private static final String commitChangeText(WorkingChild workingChild, int order) {
        return workingChild.getName() + ": " + workingChild.getCurrentOrder() + " -> " + order;
    }

    /**
     * Called only for a slot that is already taken, so kept is the lower-id child that claimed the
     * order first.
     */
    private static final String slotConflictText(int order, WorkingChild[] slots, int slotIndex, WorkingChild loser) {
        WorkingChild kept = slots[slotIndex];
        StringBuilder builder = new StringBuilder().append("Slot conflict at ").append(order).append(": kept=");
        builder.append(kept != null ? kept.getName() : null).append(" (id=");
        return builder.append(kept != null ? Integer.valueOf(kept.getId()) : null).append("), loser=").append(loser.getName()).append(" (id=").append(loser.getId()).append(") -> filler").toString();
    }

    private static final String outOfRangeOrderText(int order, WorkingChild child, int n) {
        return "Out-of-range order " + order + " for " + child.getName() + " (id=" + child.getId() + ", n=" + n + ") -> filler";
    }

    private SiblingOrderAlgorithm() {
    }

    /**
     * originalOrder stays as loaded while currentOrder is moved. equals and hashCode cover all
     * five fields, including currentOrder, so the hash changes when the child is reordered.
     */
    public static final class WorkingChild {
        public static final int $stable;
        private final int id;
        private final String name;
        private final boolean isCurrentPerson;
        private final int originalOrder;
        private int currentOrder;

        static {
            $stable = 8;
        }

        public WorkingChild(int id, String name, boolean isCurrentPerson, int originalOrder, int currentOrder) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
            this.isCurrentPerson = isCurrentPerson;
            this.originalOrder = originalOrder;
            this.currentOrder = currentOrder;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final boolean isCurrentPerson() {
            return this.isCurrentPerson;
        }

        public final int getOriginalOrder() {
            return this.originalOrder;
        }

        public final int getCurrentOrder() {
            return this.currentOrder;
        }

        public final void setCurrentOrder(int currentOrder) {
            this.currentOrder = currentOrder;
        }

        public final boolean hasChanged() {
            return this.currentOrder != this.originalOrder;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WorkingChild)) {
                return false;
            }
            WorkingChild workingChild = (WorkingChild) obj;
            if (this.id != workingChild.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, workingChild.name)) {
                return false;
            }
            if (this.isCurrentPerson != workingChild.isCurrentPerson) {
                return false;
            }
            if (this.originalOrder != workingChild.originalOrder) {
                return false;
            }
            return this.currentOrder == workingChild.currentOrder;
        }

        @Override
        public final String toString() {
            return "WorkingChild(id=" + this.id + ", name=" + this.name + ", isCurrentPerson=" + this.isCurrentPerson + ", originalOrder=" + this.originalOrder + ", currentOrder=" + this.currentOrder + ")";
        }

        @Override
        public final int hashCode() {
            int result = Integer.hashCode(this.id);
            result = result * 31 + this.name.hashCode();
            result = result * 31 + Boolean.hashCode(this.isCurrentPerson);
            result = result * 31 + Integer.hashCode(this.originalOrder);
            return result * 31 + Integer.hashCode(this.currentOrder);
        }
    }

    /**
     * The name comes from the birth first name. Both orders start equal, so no child counts as
     * changed until currentOrder is set later.
     */
    public final List<WorkingChild> buildWorkingList(List<Person> children, int currentPersonId) {
        Intrinsics.checkNotNullParameter(children, "children");
        ArrayList<WorkingChild> working = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
        for (Person person : children) {
            working.add(new WorkingChild(person.getId(), person.getBirthFirstName(), person.getId() == currentPersonId,
                    person.getSiblingOrder(), person.getSiblingOrder()));
        }
        return working;
    }

    /**
     * Builds a new list and never modifies the working children.
     */
    public final List<WorkingChild> computeDisplayOrder(List<WorkingChild> working) {
        Intrinsics.checkNotNullParameter(working, "working");
        int n = working.size();
        if (n == 0) {
            return CollectionsKt.emptyList();
        }
        WorkingChild[] slots = new WorkingChild[n];
        ArrayList<WorkingChild> outOfRange = new ArrayList<>();
        // Children are visited by ascending id, so on a conflict the lower id keeps the slot. For
        // example, ids 10, 11 and 12 with orders 2, 2 and 0 (n = 3): 10 takes slot 2, 11 loses the
        // conflict and 12 has order 0. The free slots 1 and 3 go to 11 and 12, giving 11, 10, 12.
        for (WorkingChild child : CollectionsKt.sortedWith(working, (Comparator<WorkingChild>) (a, b) -> Integer.compare(a.getId(), b.getId()))) {
            int order = child.getCurrentOrder();
            if (!(1 <= order && order <= n)) {
                // Order 0 becomes a filler without a log line; negative orders and orders above n
                // are logged first.
                if (order != 0) {
                    debug.log(0, () -> outOfRangeOrderText(order, child, n));
                }
                outOfRange.add(child);
            } else {
                int idx = order - 1;
                if (slots[idx] == null) {
                    slots[idx] = child;
                } else {
                    debug.log(0, () -> slotConflictText(order, slots, idx, child));
                    outOfRange.add(child);
                }
            }
        }
        // Fillers take the free slots lowest first, in id order. Each child either claims a slot
        // or becomes a filler, so the fillers exactly cover the free slots and no slot is left
        // null.
        int outIndex = 0;
        for (int slot = 0; slot < n; slot++) {
            if (slots[slot] == null && outIndex < outOfRange.size()) {
                slots[slot] = outOfRange.get(outIndex);
                outIndex++;
            }
        }
        List<WorkingChild> mutableList = CollectionsKt.toMutableList(ArraysKt.asList(slots));
        while (outIndex < outOfRange.size()) {
            mutableList.add(outOfRange.get(outIndex));
            outIndex++;
        }
        return mutableList;
    }

    /**
     * Includes every child whose current order differs from its original, and every child whose
     * original order was 0 even if it is still 0. Continuing the example after commitFromDisplay:
     * 11 moved from 2 to 1, giving (11, 1); 10 stayed at 2 and is left out; 12 went from 0 to 3,
     * giving (12, 3).
     */
    public final List<Pair<Integer, Integer>> computeChanges(List<WorkingChild> working) {
        Intrinsics.checkNotNullParameter(working, "working");
        ArrayList<WorkingChild> changed = new ArrayList<>();
        for (WorkingChild child : working) {
            if (child.hasChanged() || child.getOriginalOrder() == 0) {
                changed.add(child);
            }
        }
        ArrayList<Pair<Integer, Integer>> changes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(changed, 10));
        for (WorkingChild child : changed) {
            changes.add(new Pair<>(Integer.valueOf(child.getId()), Integer.valueOf(child.getCurrentOrder())));
        }
        return changes;
    }

    /**
     * Gives each child in displayChildren its 1-based position as current order, matched by id
     * against working. Children in working but not in the display list keep their order.
     */
    public final void commitFromDisplay(List<WorkingChild> working, List<WorkingChild> displayChildren) {
        Intrinsics.checkNotNullParameter(working, "working");
        Intrinsics.checkNotNullParameter(displayChildren, "displayChildren");
        // The map is sized for the number of entries, with a floor of 16. If working repeats an
        // id, the later entry wins.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(working, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map<Integer, WorkingChild> byId = new LinkedHashMap<>(capacity);
        for (WorkingChild child : working) {
            byId.put(Integer.valueOf(child.getId()), child);
        }
        int newOrder = 0;
        for (WorkingChild child : displayChildren) {
            // The position advances before the lookup, so an id missing from working still uses up
            // a number and shifts every later child.
            newOrder++;
            int targetOrder = newOrder;
            WorkingChild existing = byId.get(Integer.valueOf(child.getId()));
            if (existing == null) {
                debug.log(0, () -> missingChildText(child));
            } else if (existing.getCurrentOrder() != targetOrder) {
                debug.log(2, () -> commitChangeText(existing, targetOrder));
                existing.setCurrentOrder(targetOrder);
            }
        }
    }

    static {
        INSTANCE = new SiblingOrderAlgorithm();
        $stable = 8;
    }
}

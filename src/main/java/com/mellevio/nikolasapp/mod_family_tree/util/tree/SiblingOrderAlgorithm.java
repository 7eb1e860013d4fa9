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
import kotlin.collections.EmptyList;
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

    private static final String slotConflictText(int i, WorkingChild[] stableArray, int i2, WorkingChild workingChild) {
        WorkingChild kept = stableArray[i2];
        StringBuilder append = new StringBuilder().append("Slot conflict at ").append(i).append(": kept=");
        StringBuilder append2 = append.append(kept != null ? kept.getName() : null).append(" (id=");
        WorkingChild kept2 = stableArray[i2];
        return append2.append(kept2 != null ? Integer.valueOf(kept2.getId()) : null).append("), loser=").append(workingChild.getName()).append(" (id=").append(workingChild.getId()).append(") -> filler").toString();
    }

    private static final String outOfRangeOrderText(int i, WorkingChild workingChild, int i2) {
        return "Out-of-range order " + i + " for " + workingChild.getName() + " (id=" + workingChild.getId() + ", n=" + i2 + ") -> filler";
    }

    private SiblingOrderAlgorithm() {
    }

    /**
     * originalOrder is fixed at creation, and currentOrder is the only mutable field. equals and
     * hashCode include currentOrder, so a child's hash changes when it is renumbered.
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

        public final void setCurrentOrder(int i) {
            this.currentOrder = i;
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
            if (!Intrinsics.areEqual((Object) this.name, (Object) workingChild.name)) {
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
            int i = this.id;
            String str = this.name;
            boolean z = this.isCurrentPerson;
            int i2 = this.originalOrder;
            int i3 = this.currentOrder;
            return "WorkingChild(id=" + i + ", name=" + str + ", isCurrentPerson=" + z + ", originalOrder=" + i2 + ", currentOrder=" + i3 + ")";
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
     * Both orders start at the stored sibling order, so no child counts as changed yet.
     */
    public final List<WorkingChild> buildWorkingList(List<Person> list, int currentPersonId) {
        Intrinsics.checkNotNullParameter(list, "children");
        ArrayList<WorkingChild> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Person person : list) {
            arrayList.add(new WorkingChild(person.getId(), person.getBirthFirstName(), person.getId() == currentPersonId,
                    person.getSiblingOrder(), person.getSiblingOrder()));
        }
        return arrayList;
    }

    /**
     * Returns the same WorkingChild instances, not copies, in display order; an empty input gives
     * an empty list. Example with n=4, ids 1..4 and orders 2,2,0,9: id 1 takes slot 2, id 2 loses
     * the conflict, and ids 3 and 4 become fillers. Filling then gives ids 2,1,3,4.
     */
    public final List<WorkingChild> computeDisplayOrder(List<WorkingChild> list) {
        Intrinsics.checkNotNullParameter(list, "working");
        int n = list.size();
        if (n == 0) {
            return (List) EmptyList.INSTANCE;
        }
        WorkingChild[] workingChildArr = new WorkingChild[n];
        ArrayList<WorkingChild> outOfRange = new ArrayList<>();
        // Visiting by ascending id makes the result independent of input order, and the lowest id
        // keeps a contested slot.
        for (Object next : CollectionsKt.sortedWith(list, (Comparator<WorkingChild>) (a, b) -> Integer.compare(a.getId(), b.getId()))) {
            WorkingChild child = (WorkingChild) next;
            int order = child.getCurrentOrder();
            if (!(1 <= order && order <= n)) {
                // Order 0 becomes a filler without a log entry; other out-of-range orders are
                // logged.
                if (order != 0) {
                    debug.log(0, () -> outOfRangeOrderText(order, child, n));
                }
                outOfRange.add(child);
            } else {
                int idx = order - 1;
                if (workingChildArr[idx] == null) {
                    workingChildArr[idx] = child;
                } else {
                    debug.log(0, () -> slotConflictText(order, workingChildArr, idx, child));
                    outOfRange.add(child);
                }
            }
        }
        // Each of the n children either claims one slot or becomes a filler, so fillers equal the
        // empty slots in number. Free slots are taken from the front, in id order.
        int outIndex = 0;
        for (int i4 = 0; i4 < n; i4++) {
            if (workingChildArr[i4] == null && outIndex < outOfRange.size()) {
                workingChildArr[i4] = outOfRange.get(outIndex);
                outIndex++;
            }
        }
        List<WorkingChild> mutableList = CollectionsKt.toMutableList(ArraysKt.asList(workingChildArr));
        while (outIndex < outOfRange.size()) {
            mutableList.add(outOfRange.get(outIndex));
            outIndex++;
        }
        return mutableList;
    }

    /**
     * Returns (id, currentOrder) pairs in input order. A child whose original order was 0 is
     * always included, even when its order is unchanged.
     */
    public final List<Pair<Integer, Integer>> computeChanges(List<WorkingChild> list) {
        Intrinsics.checkNotNullParameter(list, "working");
        ArrayList<WorkingChild> arrayList = new ArrayList<>();
        for (WorkingChild next : list) {
            if (next.hasChanged() || next.getOriginalOrder() == 0) {
                arrayList.add(next);
            }
        }
        ArrayList<Pair<Integer, Integer>> changes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (WorkingChild it : arrayList) {
            changes.add(new Pair<>(Integer.valueOf(it.getId()), Integer.valueOf(it.getCurrentOrder())));
        }
        return changes;
    }

    /**
     * Renumbers the objects in working in place to their 1-based position in displayChildren.
     * Children absent from displayChildren keep their order.
     */
    public final void commitFromDisplay(List<WorkingChild> list, List<WorkingChild> list2) {
        Intrinsics.checkNotNullParameter(list, "working");
        Intrinsics.checkNotNullParameter(list2, "displayChildren");
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map<Integer, WorkingChild> byId = new LinkedHashMap<>(capacity);
        // If working holds an id twice, the later entry wins.
        for (WorkingChild next : list) {
            byId.put(Integer.valueOf(next.getId()), next);
        }
        // newOrder advances even for a child not found in working, so later children keep their
        // display position and that number stays unused.
        int newOrder = 0;
        for (WorkingChild child : list2) {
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

/*
 * Binds an int offset and a value into a one-argument callback whose kind comes from the
 * constructor used. Kind 0 takes an ItemSink and schedules a run of consecutive indexes starting
 * at the offset, reading the tree state's prefetch strategy. Kind 1 inserts a bound collection
 * into a list at the offset.
 */
package app.callbacks;

import app.core.UnitValue;
import app.flow.ItemSink;
import app.functions.Function1;
import app.snapshots.Snapshot;
import app.snapshots.Snapshots;

import java.util.Collection;
import java.util.List;

public final class IndexedItemAdder implements Function1 {
    public final int kind;
    /**
     * Start index for scheduling in kind 0 and insertion position in kind 1.
     */
    public final int offset;
    public final Object value;

    public IndexedItemAdder(int offset, Collection items) {
        this.kind = 1;
        this.offset = offset;
        this.value = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                {
                    TreeState state = (TreeState) this.value;
                    ItemSink sink = (ItemSink) obj;
                    PrefetchStrategy strategy = state.prefetchStrategy;
                    // Runs without read observation in the current snapshot.
                    Snapshot snapshot = Snapshots.currentSnapshot();
                    Function1 readObserver = snapshot != null ? snapshot.getReadObserver() : null;
                    Snapshots.restoreNonObservable(snapshot, Snapshots.makeCurrentNonObservable(snapshot), readObserver);
                    // Throws NullPointerException if the tree state has no prefetch strategy.
                    strategy.getClass();
                    int count = sink.count;
                    // A count of -1 falls back to 2, so offset 10 schedules indexes 10 and 11.
                    if (count == -1) {
                        count = 2;
                    }
                    for (int j = 0; j < count; j++) {
                        sink.schedule(this.offset + j);
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    Collection items = (Collection) this.value;
                    // Returns the Boolean from List.addAll. An offset beyond the list size throws
                    // IndexOutOfBoundsException.
                    return ((List) obj).addAll(this.offset, items);
                }
        }
    }

    /**
     * Kind 0 constructor: the argument order is state first, then offset.
     */
    public IndexedItemAdder(TreeState state, int i) {
        this.kind = 0;
        this.value = state;
        this.offset = i;
    }
}

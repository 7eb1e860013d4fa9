/*
 * Collects slot intervals by running a builder block against itself during construction. The block
 * adds entries through addSlot into the slot store that getSlots exposes.
 */
package app.callbacks;

import app.composables.ComposableLambda;
import app.flow.FlowBase;
import app.functions.Function1;
import app.intervals.SlotStore;

public final class LazyItemScope extends FlowBase implements ScopedHost {
    public static final ComposableDispatch factory = new ComposableDispatch(0);
    public final SlotTable scope = new SlotTable(this);
    public final SlotStore slots = new SlotStore();

    /**
     * Field initializers run before this body, so slots and scope already exist when the block
     * calls addSlot.
     */
    public LazyItemScope(Function1 block) {
        block.invoke(this);
    }

    @Override
    public final SlotStore getSlots() {
        return this.slots;
    }

    public final void addSlot(int count, Function1 key, ComposableLambda content) {
        // Each interval shares the kind-0 ComposableDispatch factory, and its first argument is
        // always null.
        SlotInterval interval = new SlotInterval(null, factory, key, content);
        this.slots.put(count, interval);
    }
}

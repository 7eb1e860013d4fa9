/*
 * Stores a LevelStateManager with four ints and, when invoke() runs, forwards all five, in
 * constructor order, to either the ancestor or the descendant static method of LevelStateManager.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.LevelStateManager;

import functions.Function0;

public final class LevelStateIntsSupplier implements Function0 {
    /**
     * 0 selects describeAncestorLevels. Any other value selects describeDescendantLevels.
     */
    public final int switchId;
    public final LevelStateManager manager;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;

    public LevelStateIntsSupplier(LevelStateManager levelStateManager, int first, int second, int third, int fourth, int switchId) {
        this.switchId = switchId;
        this.manager = levelStateManager;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                // Both branches pass first to fourth in the same positions, so swapping switchId
                // changes only the target method, not the argument meaning.
                return LevelStateManager.describeAncestorLevels(this.manager, this.first, this.second, this.third, this.fourth);
            default:
                return LevelStateManager.describeDescendantLevels(this.manager, this.first, this.second, this.third, this.fourth);
        }
    }
}

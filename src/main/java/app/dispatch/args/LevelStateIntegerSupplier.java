/*
 * Captures a LevelStateManager, a boxed Integer and an int, then on invoke() passes them, manager
 * first, to one of two LevelStateManager static methods. Which one is decided by the constructor
 * used, since each constructor sets switchId itself.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.LevelStateManager;

import functions.Function0;

public final class LevelStateIntegerSupplier implements Function0 {
    public final int switchId;
    public final LevelStateManager manager;
    /**
     * Forwarded without unboxing, so a null value reaches the callee unchanged.
     */
    public final Integer boxed;
    public final int level;

    // The parameter order selects the branch: (Integer, LevelStateManager, int) takes the first one.
    public LevelStateIntegerSupplier(Integer num, LevelStateManager levelStateManager, int i) {
        this.switchId = 0;
        this.boxed = num;
        this.manager = levelStateManager;
        this.level = i;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return LevelStateManager.describeMaxAncestorLevels(this.manager, this.boxed, this.level);
            default:
                return LevelStateManager.describeMaxDescendantLevels(this.manager, this.boxed, this.level);
        }
    }

    /**
     * (LevelStateManager, Integer, int) sets switchId to 1, which selects
     * describeMaxDescendantLevels. The stored fields are the same as with the other constructor.
     */
    public LevelStateIntegerSupplier(LevelStateManager levelStateManager, Integer num, int i) {
        this.switchId = 1;
        this.manager = levelStateManager;
        this.boxed = num;
        this.level = i;
    }
}

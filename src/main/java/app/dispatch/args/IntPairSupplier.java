package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.view.LevelStateManager;

import functions.Function0;

/**
 * Holds two ints and a boxed Integer and, on invoke(), hands all three to either LevelStateManager
 * or FamilyTreeLayout. switchId is not a constructor parameter: each constructor hard-codes it, so
 * the argument order at construction picks the call.
 */
public final class IntPairSupplier implements Function0 {
    public final int switchId;
    /**
     * Passed along still boxed and never unboxed in this class, so a null value causes no
     * exception here.
     */
    public final Integer boxed;
    public final int first;
    public final int second;

    // The parameter order selects the branch: (int, int, Integer) takes the first one.
    public IntPairSupplier(int i, int second, Integer num) {
        this.switchId = 0;
        this.first = i;
        this.second = second;
        this.boxed = num;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return LevelStateManager.describeBoundsInitialized(this.first, this.second, this.boxed);
            default:
                // The ints keep the same order in both branches. Only the target method differs.
                return FamilyTreeLayout.describeLevelFilter(this.first, this.second, this.boxed);
        }
    }

    /**
     * (Integer, int, int) fixes switchId to 1, so invoke() takes the FamilyTreeLayout branch.
     */
    public IntPairSupplier(Integer num, int i, int second) {
        this.switchId = 1;
        this.boxed = num;
        this.first = i;
        this.second = second;
    }
}

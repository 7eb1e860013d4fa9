/*
 * Wraps a LevelStateManager so that invoke() later calls one of two LevelStateManager static
 * methods with it and returns that result.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.view.LevelStateManager;

import functions.Function0;

public final class LevelStateSupplier implements Function0 {
    public final int switchId;
    public final LevelStateManager manager;

    public LevelStateSupplier(LevelStateManager levelStateManager, int switchId) {
        this.switchId = switchId;
        this.manager = levelStateManager;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return LevelStateManager.describeMaxAncestorLevelsUnset(this.manager);
            // Taken for every switchId except 0.
            default:
                return LevelStateManager.describeMaxDescendantLevelsUnset(this.manager);
        }
    }
}

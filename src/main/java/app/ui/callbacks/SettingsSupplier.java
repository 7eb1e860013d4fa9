/*
 * Pairs a settings manager with a supplier so that a no-argument invoke either discards changes
 * (kind 0) or saves a snapshot (any other kind), passing both captured values through unchanged.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.SettingsMainScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager;

public final class SettingsSupplier implements he.a_2 {
    public final int kind;
    public final SettingsDataManager manager;
    public final he.a_2 supplier;

    /**
     * Parameter order is manager, supplier, kind, and kind is stored without any range check.
     */
    public SettingsSupplier(SettingsDataManager settingsDataManager, he.a_2 supplier, int kind) {
        this.kind = kind;
        this.manager = settingsDataManager;
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SettingsMainScreenKt.discardChanges(this.manager, this.supplier);
            default:
                return SettingsMainScreenKt.saveSnapshot(this.manager, this.supplier);
        }
    }
}

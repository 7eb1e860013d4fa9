/*
 * Defers building one of two snapshot messages until invoke() is called, keeping the needed value
 * as an untyped Object. Id 0 treats the value as the received settings snapshot data, and any
 * other id treats it as a Result.Error. The caller must therefore store the type that matches the
 * id, or the cast throws ClassCastException.
 */
package com.mellevio.nikolasapp.mod_core.settings.data;

import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository;

import he.Function0;

public final class SettingsSnapshotHandler implements Function0 {
    public final Object $tmp0;
    // Selects which lambda body invoke() runs.
    public final int $r8$classId;

    public SettingsSnapshotHandler(int i, Object obj) {
        this.$r8$classId = i;
        this.$tmp0 = obj;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return SettingsDataManager$applyServerSnapshot$2.snapshotReceivedMessage((CoreDBaseRepository.SettingsSnapshotData) this.$tmp0);
            default:
                return SettingsDataManager$applyServerSnapshot$2.snapshotErrorMessage((Result.Error) this.$tmp0);
        }
    }
}

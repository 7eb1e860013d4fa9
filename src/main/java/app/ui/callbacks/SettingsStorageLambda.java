/*
 * Wraps a label, a three-argument content callback and a mode so that a two-argument invoke, given
 * a composer and changed flags, draws a settings section with either the FamCom screen's
 * implementation or the storage screen's.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.FamComSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;

public final class SettingsStorageLambda implements he.e_2 {
    public final int kind;
    public final String label;
    public final he.f_2 content;
    public final int mode;

    public SettingsStorageLambda(String label, he.f_2 content, int mode, int kind) {
        this.kind = kind;
        this.label = label;
        this.content = content;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int intValue = ((Integer) changed).intValue();
        // Kind 0 picks the FamCom version, and every other value falls to the storage version.
        switch (this.kind) {
            case 0:
                return FamComSettingsScreenKt.renderSettingsSection(this.label, this.content, this.mode, (z2.m_2) composer, intValue);
            default:
                return SettingsStorageScreenKt.drawSettingsSection(this.label, this.content, this.mode, (z2.m_2) composer, intValue);
        }
    }
}

/*
 * Two-argument callback that captures a CoreDataAdapter, an n3.r_2 source and two ints. On each
 * call it forwards them, with the call's composer and flag word, to supportSection when
 * switchIndex is 0 or to storageSection for any other index, and returns that function's result.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.InfoSupportSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;

public final class SettingsFunction2 implements he.e_2 {

    public final int switchIndex;
    public final CoreDataAdapter adapter;
    public final n3.r_2 source;
    public final int startValue;
    public final int endValue;

    public SettingsFunction2(CoreDataAdapter adapter, n3.r_2 source, int startValue, int endValue, int switchIndex)
    {
        this.switchIndex = switchIndex;
        this.adapter = adapter;
        this.source = source;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final Object invoke(Object composerObj, Object rawObj)
    {
        z2.m_2 composer = (z2.m_2) composerObj;
        // The flag word arrives boxed; intValue unboxes it below, so a null second argument throws
        // NullPointerException.
        Integer flags = (Integer) rawObj;
        switch (this.switchIndex) {
            case 0:
                return InfoSupportSettingsScreenKt.supportSection(this.adapter, this.source, this.startValue, this.endValue, composer, flags.intValue());
            default:
                return SettingsStorageScreenKt.storageSection(this.adapter, this.source, this.startValue, this.endValue, composer, flags.intValue());
        }
    }
}

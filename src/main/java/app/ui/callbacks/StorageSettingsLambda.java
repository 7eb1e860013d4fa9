/*
 * Defers one of two storage content calls on SettingsStorageScreenKt until invoked with a layout
 * scope, a composer and an Integer, passing the captured context, data adapter and callback first.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;

public final class StorageSettingsLambda implements he.f_2 {
    // Selects which callback body this instance runs
    public final int $variant;
    public final Context $context;
    public final CoreDataAdapter $dataAdapter;
    public final ue.u_2 $callback;

    /**
     * The two constructors differ only in parameter order, and that order alone fixes the variant:
     * adapter before callback gives storageContent1, callback before adapter gives
     * storageContent2.
     */
    public StorageSettingsLambda(Context context, CoreDataAdapter coreDataAdapter, ue.u_2 callback) {
        this.$variant = 0;
        $context = context;
        $dataAdapter = coreDataAdapter;
        $callback = callback;
    }

    public StorageSettingsLambda(Context context, ue.u_2 callback, CoreDataAdapter coreDataAdapter) {
        this.$variant = 1;
        $context = context;
        $callback = callback;
        $dataAdapter = coreDataAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        x1.u_2 layoutScope = (x1.u_2) obj;
        z2.m_2 composer = (z2.m_2) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Both cases pass the fields in the same order, context, adapter, callback, and any
        // variant other than 0 reaches storageContent2.
        switch (this.$variant) {
            case 0:
                return SettingsStorageScreenKt.storageContent1($context, $dataAdapter, $callback, layoutScope, composer, intValue);
            default:
                return SettingsStorageScreenKt.storageContent2($context, $dataAdapter, $callback, layoutScope, composer, intValue);
        }
    }
}

/*
 * Zero-argument callback that passes its captured context and presenter to one of three settings
 * actions chosen by switchIndex and returns that action's result: 0 goes to launchDeleteAccount, 1
 * to openResetSettingsDialog, and any other value to resetAllSettingsAction.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;

public final class ContextSupplier implements he.a_2 {

    public final int switchIndex;
    public final Context context;
    public final ue.u_2 presenter;

    /**
     * This shorter constructor fixes index 1, the openResetSettingsDialog branch; the other
     * constructor takes the index explicitly.
     */
    public ContextSupplier(Context context, ue.u_2 presenter)
    {
        this.switchIndex = 1;
        this.context = context;
        this.presenter = presenter;
    }

    public ContextSupplier(ue.u_2 presenter, Context context, int switchIndex)
    {
        this.switchIndex = switchIndex;
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final Object invoke()
    {
        switch (this.switchIndex) {
            case 0:
                return PrivacySettingsScreenKt.launchDeleteAccount(this.context, this.presenter);
            case 1:
                return SettingsStorageScreenKt.openResetSettingsDialog(this.context, this.presenter);
            default:
                return SettingsStorageScreenKt.resetAllSettingsAction(this.context, this.presenter);
        }
    }
}

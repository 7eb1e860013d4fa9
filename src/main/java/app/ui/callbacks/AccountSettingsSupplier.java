/*
 * Binds a Context and a string key to one of three account-screen actions, which the no-argument
 * invoke runs according to kind.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;

public final class AccountSettingsSupplier implements he.a_2 {
    public final int kind;
    public final Context context;
    public final String key;

    public AccountSettingsSupplier(int kind, Context context, String key) {
        this.kind = kind;
        this.context = context;
        this.key = key;
    }

    /**
     * Kinds 0 and 1 have their own actions. Kind 2, or any other value, opens the cloud link, and
     * the target's result is returned as is.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountSettingsScreenKt.copyAccountValue(this.context, this.key);
            case 1:
                return AccountSettingsScreenKt.openCloudProfile(this.context, this.key);
            default:
                return AccountSettingsScreenKt.cloudOpenLink(this.context, this.key);
        }
    }
}

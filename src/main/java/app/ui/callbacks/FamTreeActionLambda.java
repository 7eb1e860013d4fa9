/*
 * Holds settings data, a manager, a context, a ue.u_2 scope and a z2.x0_2 holder, and when invoked
 * passes all five, in every branch in the order settings, scope, holder, manager, context, to one
 * of five FamTreeSettingsScreenKt save functions, returning its result.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager;

import kotlin.jvm.functions.Function0;

public final class FamTreeActionLambda implements Function0 {
    /**
     * 0 saveBottomUpDirectionOption, 1 saveTopDownDirection, 2 saveWideNodeShape, 3
     * saveBottomUpDirection, and any other value saveRoundNodeShape.
     */
    public final int kind;

    public final FamTreeSettingsData settings;
    public final ue.u_2 scope;
    public final z2.x0_2 holder;
    public final SettingsDataManager manager;
    public final Context context;

    /**
     * Takes kind as its first parameter, and its remaining order differs from the call order in
     * invoke, so check positions when adding a caller.
     */
    public FamTreeActionLambda(int kind, Context context, FamTreeSettingsData settings, SettingsDataManager manager,
            ue.u_2 scope, z2.x0_2 holder) {
        this.kind = kind;
        this.settings = settings;
        this.scope = scope;
        this.holder = holder;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamTreeSettingsScreenKt.saveBottomUpDirectionOption(this.settings, this.scope, this.holder,
                        this.manager, this.context);
            case 1:
                return FamTreeSettingsScreenKt.saveTopDownDirection(this.settings, this.scope, this.holder,
                        this.manager, this.context);
            case 2:
                return FamTreeSettingsScreenKt.saveWideNodeShape(this.settings, this.scope, this.holder, this.manager,
                        this.context);
            case 3:
                return FamTreeSettingsScreenKt.saveBottomUpDirection(this.settings, this.scope, this.holder,
                        this.manager, this.context);
            default:
                return FamTreeSettingsScreenKt.saveRoundNodeShape(this.settings, this.scope, this.holder, this.manager,
                        this.context);
        }
    }
}

/*
 * Bundles a context, a CoreDataAdapter, a presenter and a state holder into one three-argument
 * callback and routes each call by switchIndex. Index 0 casts the three arguments to strings and
 * returns launchDeviceAction's result. Index 1 casts them to a scope, a composer and an int flag
 * word for storageSectionContent, and any other index sends the same three kinds to
 * storageActionsContent. The first constructor fixes index 0; the second takes it from the caller.
 * Each branch casts to its own types, so a caller passing other types gets a ClassCastException.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;

public final class ContextFunction3 implements he.f_2 {

    /**
     * Fixed at construction; apart from 0 and 1, every value takes the storageActionsContent
     * branch.
     */
    public final int switchIndex;
    public final ue.u_2 presenter;
    public final CoreDataAdapter adapter;
    public final Context context;
    public final z2.x0_2 state;

    public ContextFunction3(Context context, CoreDataAdapter adapter, ue.u_2 presenter, z2.x0_2 state) {
        this.switchIndex = 0;
        this.presenter = presenter;
        this.adapter = adapter;
        this.context = context;
        this.state = state;
    }

    public ContextFunction3(Context context, CoreDataAdapter adapter, ue.u_2 presenter, z2.x0_2 state, int switchIndex) {
        this.switchIndex = switchIndex;
        this.context = context;
        this.adapter = adapter;
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int switchValue = this.switchIndex;
        switch (switchValue) {
            case 0:
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                return AppFamilySectionKt.launchDeviceAction(this.presenter, this.adapter, this.context, this.state, firstText, secondText, thirdText);
            case 1:
                x1.u_2 scope = (x1.u_2) first;
                z2.m_2 composer = (z2.m_2) second;
                // Unboxes the Integer; the int is passed on unchanged as the flag word.
                int flags = (Integer) third;
                return SettingsStorageScreenKt.storageSectionContent(this.context, this.adapter, this.presenter, this.state, scope, composer, flags);
            default:
                x1.u_2 actionsScope = (x1.u_2) first;
                z2.m_2 actionsComposer = (z2.m_2) second;
                int actionsFlags = (Integer) third;
                return SettingsStorageScreenKt.storageActionsContent(this.context, this.adapter, this.presenter, this.state, actionsScope, actionsComposer, actionsFlags);
        }
    }
}

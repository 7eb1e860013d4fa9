/*
 * Holds three state objects and forwards them, in constructor order, to either the notifications
 * section or the task-sort section of the FamCom settings screen when invoked with a scope, a
 * composer and changed flags.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.FamComSettingsScreenKt;

public final class FamComLambda implements he.f_2 {
    public final int kind;
    public final z2.x0_2 first;
    public final z2.x0_2 second;
    public final z2.x0_2 third;

    public FamComLambda(z2.x0_2 firstState, z2.x0_2 secondState, z2.x0_2 thirdState, int kind) {
        this.kind = kind;
        this.first = firstState;
        this.second = secondState;
        this.third = thirdState;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Unboxed before the switch, so a bad changed argument fails for either kind.
        int intValue = ((Integer) changed).intValue();
        switch (this.kind) {
            case 0:
                return FamComSettingsScreenKt.notificationsSection(this.first, this.second, this.third, (x1.u_2) scope, (z2.m_2) composer, intValue);
            default:
                return FamComSettingsScreenKt.taskSortSection(this.first, this.second, this.third, (x1.u_2) scope, (z2.m_2) composer, intValue);
        }
    }
}

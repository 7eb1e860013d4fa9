/*
 * Two-argument callback whose mode is set by the constructor used. The first constructor (index 0)
 * treats the call arguments as two strings and returns cloudLinkAction's result, built from a
 * scope, three state holders, an adapter and a context. The second (index 1) treats them as a
 * LocalDate and a DatePrecision and returns createDeathDateRow's result, built from a DebugLogger
 * and five state holders. fourthArg and fifthArg are typed Object because they hold an adapter and
 * a context in one mode and state holders in the other.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;

import java.time.LocalDate;

public final class SwitchedFunction2 implements he.e_2 {

    public final int switchIndex;
    public final Object firstArg;
    public final z2.x0_2 firstState;
    public final z2.x0_2 secondState;
    public final z2.x0_2 thirdState;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * Parameter order mirrors the cloudLinkAction call, except that thirdState comes last here but
     * is passed after the context.
     */
    public SwitchedFunction2(ue.u_2 firstArg, z2.x0_2 firstState, z2.x0_2 secondState, CoreDataAdapter fourthArg, Context fifthArg, z2.x0_2 thirdState)
    {
        this.switchIndex = 0;
        this.firstArg = firstArg;
        this.firstState = firstState;
        this.secondState = secondState;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.thirdState = thirdState;
    }

    public SwitchedFunction2(DebugLogger firstArg, z2.x0_2 firstState, z2.x0_2 secondState, z2.x0_2 thirdState, z2.x0_2 fourthArg, z2.x0_2 fifthArg)
    {
        this.switchIndex = 1;
        this.firstArg = firstArg;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    @Override
    public final Object invoke(Object localDate, Object second)
    {
        // Any index other than 0 takes the date path; only the second constructor sets a non-zero
        // index.
        if (switchIndex != 0) {
            DebugLogger logger = (DebugLogger) this.firstArg;
            z2.x0_2 fourthState = (z2.x0_2) this.fourthArg;
            z2.x0_2 fifthState = (z2.x0_2) this.fifthArg;
            LocalDate date = (LocalDate) localDate;
            DatePrecision precision = (DatePrecision) second;
            return PersonEditDialogComposeKt.createDeathDateRow(logger, this.firstState, this.secondState, this.thirdState, fourthState, fifthState, date, precision);
        }
        ue.u_2 scope = (ue.u_2) this.firstArg;
        CoreDataAdapter adapter = (CoreDataAdapter) this.fourthArg;
        Context context = (Context) this.fifthArg;
        String text1 = (String) localDate;
        String text2 = (String) second;
        return AccountSettingsScreenKt.cloudLinkAction(scope, this.firstState, this.secondState, adapter, context, this.thirdState, text1, text2);
    }
}

/*
 * Adapts one Kotlin single-argument callback type to about thirty unrelated behaviours, chosen by
 * the integer fixed at construction. invoke casts the argument to whatever its branch expects and
 * then either forwards it to a dialog or form helper, computes a value itself, or writes
 * properties onto a receiver and returns Unit. An argument of the wrong type throws
 * ClassCastException inside its branch. A null where an int or boolean is unboxed throws
 * NullPointerException.
 */
package app.ui.callbacks2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.familytree.ui.DefaultValueProvider;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.IdentityItem;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;

import h4.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import v4.z_2;

import z2.l1_2;
import z2.s_2;
import z2.u2_2;

public final class DispatchFunction1 implements Function1 {
    /**
     * Branch selector read on every invoke; 0 to 28 pick an explicit case and any other value,
     * negative ones included, takes the default branch.
     */
    public final int kind;

    public DispatchFunction1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared Unit result for the branches that act on their argument instead of returning a
        // value.
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            // Cases 0 to 11 only cast the argument and hand it to a dialog helper, returning
            // whatever that helper returns.
            case 0:
                return SuperAdminDialogComposeKt.formatIdentityEntry((IdentityItem) obj);
            case 1:
                String str = (String) obj;
                return SuperAdminDialogFragment.consumeDestroyString(str);
            case 2:
                String str2 = (String) obj;
                return SuperAdminDialogFragment.consumeIdentityChange(str2);
            case 3:
                return UserRegistrationDialogComposeKt.placeholderContent(((Integer) obj).intValue());
            case 4:
                return UserRegistrationDialogComposeKt.renderStepIndicator(((Integer) obj).intValue());
            case 5:
                String str3 = (String) obj;
                return UserRegistrationDialogComposeKt.renderMessageText(str3);
            case 6:
                return UserRegistrationDialogFragment.emptyRegisteredAction(((Integer) obj).intValue());
            case 7:
                return UserRegistrationDialogFragment.emptyLoggedInAction(((Integer) obj).intValue());
            case 8:
                return UserRegistrationDialogFragment.emptyErrorAction((String) obj);
            case 9:
                return UserRegistrationDialogFragment.Companion.emptyRegisteredAction$lambda$0(((Integer) obj).intValue());
            case 10:
                return UserRegistrationDialogFragment.Companion.emptyLoggedInAction$lambda$1(((Integer) obj).intValue());
            case 11:
                return WelcomeMessageDialogFragment.ignoreSavedMessage((String) obj);
            case 12:
                // The Context is obtained by passing the argument and the composition local
                // AndroidCompositionLocals_androidKt.b to s_2.A, so the argument must be an l1_2
                // that can supply it.
                l1_2 composeHost = (l1_2) obj;
                u2_2 localContext = AndroidCompositionLocals_androidKt.b;
                Object result;
                // Devices with the leanback (TV) feature get a different value.
                if (!((Context) s_2.A(composeHost, localContext)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    result = t1.c_2.c;
                } else {
                    result = t1.f_2.b;
                }
                return result;
            case 13:
                // Ignores the argument completely, so even null gives true.
                return Boolean.TRUE;
            case 14:
                // A null event yields true, and a non-null one yields false only when its field a
                // equals 2; for example a of 1 gives true.
                i0_2 event = (i0_2) obj;
                return !(event != null && event.a == 2);
            case 15:
                // Cases 15 and 25 both ignore the argument and return Unit.
                return unitValue;
            case 16:
                return PersonEditDialogComposeKt.createCheckbox(((Boolean) obj).booleanValue());
            case 17:
                return PersonEditDialogComposeKt.createPage(((Integer) obj).intValue());
            case 18:
                return LifeEventEditFormKt.noOpBoolean(((Boolean) obj).booleanValue());
            case 19:
                return LifeEventEditFormKt.emptyLabelContent((String) obj);
            case 20:
                return LifeEventEditFormKt.ignoreTextChange((String) obj);
            case 21:
                // A null or any non-q_2 element yields null, because instanceof is false for null.
                yd.f_2 element = (yd.f_2) obj;
                return element instanceof ue.q_2 ? (ue.q_2) element : null;
            case 22:
                n4.l0_2 layoutBuilder = (n4.l0_2) obj;
                // The long from L() is shifted right by 32 and cast, so only its upper half is
                // kept; for (300L << 32) | 100 this stores 300, and the next line then stores 0.0F
                // under a second key.
                layoutBuilder.b(v2.u_2.c, (int) (layoutBuilder.a().L() >> 32));
                layoutBuilder.b(v2.u_2.b, 0.0F);
                return unitValue;
            case 23:
                z_2 semanticsPropertyReceiver = (z_2) obj;
                // Cases 23 and 24 differ only in the int passed along with the receiver, 0 here
                // and 1 there.
                v4.x_2.g(semanticsPropertyReceiver, 0);
                return unitValue;
            case 24:
                z_2 semanticsPropertyReceiver2 = (z_2) obj;
                v4.x_2.g(semanticsPropertyReceiver2, 1);
                return unitValue;
            case 25:
                return unitValue;
            case 26:
                z_2 semanticsPropertyReceiver4 = (z_2) obj;
                // Cases 26 and 27 are identical: each stores Boolean.TRUE under v4.v_2.l.
                semanticsPropertyReceiver4.a(v4.v_2.l, Boolean.TRUE);
                return unitValue;
            case 27:
                z_2 semanticsPropertyReceiver5 = (z_2) obj;
                semanticsPropertyReceiver5.a(v4.v_2.l, Boolean.TRUE);
                return unitValue;
            case 28:
                // Returns its argument unchanged after the cast, so null passes through while any
                // non-Integer throws.
                return (Integer) obj;
            default:
                z_2 semanticsPropertyReceiver6 = (z_2) obj;
                // Both ends of the v4.k value are built as separate DefaultValueProvider(25)
                // instances before being stored under v4.v_2.u.
                v4.k range = new v4.k(new DefaultValueProvider(25), new DefaultValueProvider(25));
                semanticsPropertyReceiver6.a(v4.v_2.u, range);
                return unitValue;
        }
    }
}

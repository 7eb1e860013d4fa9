/*
 * Pairs a boolean with a target object and uses a fixed integer selector to choose what invoke()
 * does with them. Most branches cast the target to the type that branch expects and pass it, along
 * with the flag, to a static helper. Three branches use the flag as a gate: they act on the target
 * only when the flag is true and otherwise just return ud.w_2.a. Because the target is stored as
 * Object, a selector paired with the wrong target type fails with ClassCastException only when
 * invoke() runs, not when the instance is built.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils;
import com.mellevio.nikolasapp.mod_core.util.auth.SuperAdminGate;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeMemberHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.kinship.KinshipCalculator;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;

import s3.v_2;

import xe.f0_2;

/** Runs one of several callbacks on {@code target} with {@code flag}, selected by {@code value}. */
public final class ConditionalInvoker implements he.a_2 {
    /**
     * Selector: 0 to 9 pick a branch, and any other value reaches the default branch.
     */
    public final int value;
    /**
     * Its runtime type must match what the chosen branch casts it to. For example, value 2 needs a
     * PersonDisplay, and value 6 needs an Integer.
     */
    public final Object target;
    public final boolean flag;

    /**
     * Takes the target first and the flag second; the second constructor takes them in the
     * opposite order but fills the same three fields.
     */
    public ConditionalInvoker(Object obj, boolean z, int i) {
        this.value = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return MainActivity.onShowDashboardForAdmin((MainActivity) this.target, this.flag);
            // The same ud.w_2.a instance is returned whether or not the flag is set, so callers
            // get one result value on every path through this branch.
            case 1: {
                o2.c_2 source = (o2.c_2) this.target;
                ud.w_2 unit = ud.w_2.a;
                // Completes the pending result only when the flag is set.
                if (this.flag) {
                    xe.y_2 pending = source.i();
                    // When i() returns null, the branch skips the g call and still returns the
                    // unit value.
                    if (pending != null) {
                        ((f0_2) pending).g(unit);
                    }
                }
                return unit;
            }
            case 2: {
                PersonDisplay display = (PersonDisplay) this.target;
                return KinshipCalculator.describeKinshipFlag(this.flag, display);
            }
            case 3: {
                PersonNodeRenderer renderer = (PersonNodeRenderer) this.target;
                return PersonNodeRenderer.describeRendererState(this.flag, renderer);
            }
            case 4: {
                df.q_2 state = (df.q_2) this.target;
                return FamilyTreeActivity.describeFlagChange(this.flag, state);
            }
            case 5:
                return FamilyTreeActivity.onActivityFlagChanged((FamilyTreeActivity) this.target, this.flag);
            case 6:
                return FamilyTreeMemberHelper.describeMemberFlag((Integer) this.target, this.flag);
            // Runs the nested callback only when the flag is true, and discards its return value.
            case 7: {
                he.a_2 action = (he.a_2) this.target;
                if (this.flag) {
                    action.invoke();
                }
                return ud.w_2.a;
            }
            // Passes the target to the static v_2.a only when the flag is true; otherwise nothing
            // touches the target.
            case 8: {
                v_2 resource = (v_2) this.target;
                if (this.flag) {
                    v_2.a(resource);
                }
                return ud.w_2.a;
            }
            case 9: {
                ie.x_2 ref = (ie.x_2) this.target;
                return ErrorUtils.describeErrorFlag(this.flag, ref);
            }
            // Reached for selector 10 and every value outside 0 to 9.
            default:
                return SuperAdminGate.checkDataResult((CoreDataAdapter.DataResult) this.target, this.flag);
        }
    }

    /**
     * Flag comes first here; the resulting object behaves exactly like one built with the other
     * constructor.
     */
    public ConditionalInvoker(boolean z, Object obj, int i) {
        this.value = i;
        this.flag = z;
        this.target = obj;
    }
}

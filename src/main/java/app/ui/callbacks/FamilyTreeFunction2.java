/*
 * Two-argument callback whose captured objects and behaviour vary with switchIndex; the three
 * Object fields are cast in each branch to what that branch needs, and the state field reaches
 * every branch. Indices 0, 1, 2, 4, 5 and the default forward the captured values and the two call
 * arguments to a named install, shop, dropdown or toggle function and return its result. Index 3
 * does its work inline through composerImpl and returns the unit value ud.w_2.a.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import java.util.List;

import app.lambdas.ScreenStateThunk;
import app.lambdas.StateUpdateLambda;

import n4.h_2;

public final class FamilyTreeFunction2 implements he.e_2 {

    public final int switchIndex;
    /**
     * The three Object fields hold different types per switchIndex. Only the casts in invoke fix
     * their meaning, so a constructor call that does not match the index fails with
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final z2.x0_2 state;
    public final Object thirdArg;

    /**
     * Fixes index 5: onConfirm and onDismiss lead the onToggleChanged arguments, followed by
     * state, then dialogState.
     */
    public FamilyTreeFunction2(he.c_2 onConfirm, he.c_2 onDismiss, z2.x0_2 state, z2.x0_2 dialogState) {
        this.switchIndex = 5;
        this.firstArg = onConfirm;
        this.secondArg = onDismiss;
        this.state = state;
        this.thirdArg = dialogState;
    }

    public FamilyTreeFunction2(Object firstArg, Object secondArg, Object thirdArg, z2.x0_2 state, int switchIndex) {
        this.switchIndex = switchIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.state = state;
    }

    /**
     * Fills the same fields as the previous constructor, with state taken second instead of
     * fourth.
     */
    public FamilyTreeFunction2(Object firstArg, z2.x0_2 state, Object secondArg, Object thirdArg, int switchIndex) {
        this.switchIndex = switchIndex;
        this.firstArg = firstArg;
        this.state = state;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.switchIndex) {
            // Install branch: the two call arguments are strings, passed after the captured scope,
            // adapter, context and state.
            case 0: {
                ue.u_2 coroutineScope = (ue.u_2)this.firstArg;
                CoreDataAdapter coreDataAdapter = (CoreDataAdapter)this.secondArg;
                Context context = (Context)this.thirdArg;
                String s = (String)first;
                String s1 = (String)second;
                return AppFamilySectionKt.launchInstallAction(coroutineScope, coreDataAdapter, context, this.state, s, s1);
            }
            case 1: {
                SpendingActivity spendingActivity = (SpendingActivity)this.firstArg;
                z2.x0_2 state1 = (z2.x0_2)this.secondArg;
                z2.x0_2 state2 = (z2.x0_2)this.thirdArg;
                z2.m_2 composer = (z2.m_2)first;
                int flags = (Integer)second;
                return SpendingActivity.nextFeatureShopComposable(spendingActivity, this.state, state1, state2, composer, flags);
            }
            case 2: {
                ue.u_2 coroutineScope1 = (ue.u_2)this.firstArg;
                SpendingActivity spendingActivity1 = (SpendingActivity)this.secondArg;
                ShopDto shop1 = (ShopDto)this.thirdArg;
                z2.m_2 composer1 = (z2.m_2)first;
                int flags1 = (Integer)second;
                return SpendingActivity.shopItemContent(coroutineScope1, spendingActivity1, shop1, this.state, composer1, flags1);
            }
            case 3: {
                n3.r_2 modifier = (n3.r_2)this.firstArg;
                h3.g_2 content = (h3.g_2)this.secondArg;
                m2.c_2 overlay = (m2.c_2)this.thirdArg;
                z2.m_2 composer2 = (z2.m_2)first;
                int flags2 = (Integer)second;
                // Flag arithmetic: with flags2 = 2, (2 & 3) is 2, so changed is false and force is
                // 0; with 3, changed is true and force is 1; with 0, changed is true and force is
                // 0. Both go to composerImpl.T, whose result chooses between the body and W.
                boolean changed = (flags2 & 3) != 2;
                int force = flags2 & 1;
                z2.q_2 composerImpl = (z2.q_2)composer2;
                if(composerImpl.T(force, changed)) {
                    Object remembered = composerImpl.Q();
                    z2.x0_2 state = this.state;
                    z2.e_2 empty = z2.l_2.a;
                    // A new StateUpdateLambda(4, state) is built and passed to n0 only when Q
                    // yields the shared empty marker; any other value from Q is used as it is.
                    if(remembered == empty) {
                        remembered = new StateUpdateLambda(4, state);
                        composerImpl.n0(remembered);
                    }
                    n3.r_2 boxModifier = l4.z_2.m(modifier, (he.c_2)remembered);
                    l4.s0_2 measurePolicy = x1.n_2.d(n3.c_2.X, true);
                    int hashCode = Long.hashCode(composerImpl.T);
                    z2.l1_2 locals = composerImpl.m();
                    n3.r_2 materializedModifier = n3.a_2.c(boxModifier, composerImpl);
                    h_2.U.getClass();
                    n4.f_2 nodeFactory = n4.g_2.b;
                    composerImpl.g0();
                    // Depending on S, either l is called with nodeFactory or q0 is called; the F,
                    // x and B calls below follow in both cases, before content is invoked.
                    if(composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    }
                    else {
                        composerImpl.q0();
                    }
                    z2.s_2.F(n4.g_2.f, measurePolicy, composerImpl);
                    z2.s_2.F(n4.g_2.e, locals, composerImpl);
                    z2.s_2.x(composerImpl, hashCode, n4.g_2.g);
                    z2.s_2.B(composerImpl, n4.g_2.h);
                    z2.s_2.F(n4.g_2.d, materializedModifier, composerImpl);
                    // content gets flag 0; the overlay then receives a ScreenStateThunk(5, state),
                    // obtained by the same empty-marker check as above, with flag 6.
                    content.invoke(composerImpl, Integer.valueOf(0));
                    Object rememberedAction = composerImpl.Q();
                    if(rememberedAction == empty) {
                        rememberedAction = new ScreenStateThunk(5, state);
                        composerImpl.n0(rememberedAction);
                    }
                    overlay.b((he.a_2)rememberedAction, composerImpl, 6);
                    composerImpl.q(true);
                }
                else {
                    composerImpl.W();
                }
                // Branch 3 returns the unit value whether or not T allowed the body to run.
                return ud.w_2.a;
            }
            // Index 4 and the default share one shape: an option list, the current selection, a
            // select callback and state, plus the composer and flags from the call; 4 takes a
            // Gender selection, the default a String.
            case 4: {
                List list = (List)this.firstArg;
                Gender gender = (Gender)this.secondArg;
                he.c_2 onSelect = (he.c_2)this.thirdArg;
                z2.m_2 composer4 = (z2.m_2)first;
                int flags4 = (Integer)second;
                return M3FormComponentsKt.genderDropdown(list, gender, onSelect, this.state, composer4, flags4);
            }
            case 5: {
                he.c_2 function1 = (he.c_2)this.firstArg;
                he.c_2 function2 = (he.c_2)this.secondArg;
                z2.x0_2 state3 = (z2.x0_2)this.thirdArg;
                // Here the first call argument is a Boolean and the second is the int flag word.
                boolean z = (Boolean)first;
                int flags5 = (Integer)second;
                return AddFamilyTreeDialogComposeKt.onToggleChanged(function1, function2, this.state, state3, z, flags5);
            }
            default: {
                List options = (List)this.firstArg;
                String selected = (String)this.secondArg;
                he.c_2 onSelect1 = (he.c_2)this.thirdArg;
                z2.m_2 composer6 = (z2.m_2)first;
                int flags6 = (Integer)second;
                return AddFamilyTreeDialogComposeKt.optionDropdown(options, selected, onSelect1, this.state, composer6, flags6);
            }
        }
    }
}

/*
 * Holds captured values for a two-argument invoke and routes them, plus the two call arguments, to
 * a redeem handover function or to m7_2.i, chosen by caseIndex. The constructor used decides what
 * each Object field holds, so the casts in invoke depend on that pairing.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_spending.ui.SpendingRedeemHandoverKt;

import he.a_2;
import he.e_2;

import ud.w_2;

import v2.f5_2;
import v2.m7_2;

import h3.g_2;

import n3.r_2;

import u3.o0_2;

import z2.m_2;
import z2.s_2;
import z2.x0_2;

public final class RedeemHandoverLambda implements e_2 {
    public final int caseIndex;
    public final a_2 onAction;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object state;
    public final Object params;

    /**
     * Used for cases 0 and 1: onCancel is kept in state and showHandoverDialog in params, and
     * invoke casts them back to those types.
     */
    public RedeemHandoverLambda(String approvalCode, String timerText, boolean isHandoverVisible,
                                a_2 onConfirm, a_2 onCancel, x0_2 showHandoverDialog,
                                int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = approvalCode;
        this.second = timerText;
        this.flag = isHandoverVisible;
        this.onAction = onConfirm;
        this.state = onCancel;
        this.params = showHandoverDialog;
    }

    public RedeemHandoverLambda(a_2 onAction, r_2 data, boolean flag, 
                                o0_2 config, f5_2 state, g_2 params, int type) {
        // Fixed to 2, so objects from this constructor always take the default branch whatever
        // type is passed.
        this.caseIndex = 2;
        this.onAction = onAction;
        this.first = data;
        this.flag = flag;
        this.second = config;
        this.state = state;
        this.params = params;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
				return SpendingRedeemHandoverKt.redeemHandoverContent((String) this.first, (String) this.second, this.flag, this.onAction, (a_2) this.state, (x0_2) this.params, (m_2) p1, (Integer) p2);
			case 1:
				return SpendingRedeemHandoverKt.redeemHandoverDialog((String) this.first, (String) this.second, this.flag, this.onAction, (a_2) this.state, (x0_2) this.params, (m_2) p1, (Integer) p2);
            default:
                // The result of m7_2.i is discarded and w_2.a is returned instead; a fixed s_2.I
                // value takes the place of the second call argument.
                m7_2.i(this.onAction, (r_2) this.first, this.flag, (o0_2) this.second, (f5_2) this.state, (g_2) this.params, (m_2) p1, s_2.I(1572865));
				return w_2.a;
        }
    }
}

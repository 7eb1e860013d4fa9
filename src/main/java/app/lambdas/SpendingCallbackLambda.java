/*
 * Binds a host, an activity and two x0_2 values to a one-argument callback that forwards to either
 * onGrantsLoaded or onTextSubmitted.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import he.c_2;

import java.util.Map;

import ue.u_2;

import z2.x0_2;

public final class SpendingCallbackLambda implements c_2 {
    public final int caseIndex;
    public final u_2 host;
    public final SpendingActivity activity;
    public final x0_2 state;
    public final x0_2 params;

    /**
     * Argument order picks the case: host first gives case 0, and state first, the other
     * constructor, gives case 1. Swapping the arguments therefore changes which handler runs.
     */
    public SpendingCallbackLambda(u_2 host, SpendingActivity activity, x0_2 state, x0_2 params) {
        this.caseIndex = 0;
        this.host = host;
        this.activity = activity;
        this.state = state;
        this.params = params;
    }

    public SpendingCallbackLambda(x0_2 state, u_2 host, SpendingActivity activity, x0_2 params) {
        this.caseIndex = 1;
        this.state = state;
        this.host = host;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.caseIndex) {
            case 0:
                return SpendingActivity.onGrantsLoaded(this.host, this.activity, this.state, this.params, (Map) p1);
            default:
				// Case 1 treats p1 as a String and passes state before host, matching
				// onTextSubmitted's parameter order.
				return SpendingActivity.onTextSubmitted(this.state, this.host, this.activity, this.params, (String) p1);
        }
    }
}

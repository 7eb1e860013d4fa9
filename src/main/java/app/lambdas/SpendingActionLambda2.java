/*
 * Defers one of four SpendingActivity shop calls until a no-argument invoke, passing the same
 * shop, host, activity and params to whichever call caseIndex selects.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import he.a_2;

import ue.u_2;

import z2.x0_2;

public final class SpendingActionLambda2 implements a_2 {
    public final int caseIndex;
    public final ShopDto shop;
    public final u_2 host;
    public final SpendingActivity activity;
    public final x0_2 params;

    /**
     * The scope argument is stored as host. The parameter order here differs from the order invoke
     * passes values in, which puts shop first.
     */
    public SpendingActionLambda2(u_2 scope, SpendingActivity activity, ShopDto shop, x0_2 state, int type) {
        this.caseIndex = type;
        this.shop = shop;
        this.host = scope;
        this.activity = activity;
        this.params = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
				return SpendingActivity.shopActions(this.shop, this.host, this.activity, this.params);
            case 1:
				return SpendingActivity.shopEditor(this.shop, this.host, this.activity, this.params);
			case 2:
				return SpendingActivity.shopHeader(this.shop, this.host, this.activity, this.params);
            // Case 3 and any other unmatched value reach shopSections.
            default:
				return SpendingActivity.shopSections(this.shop, this.host, this.activity, this.params);
        }
    }
}

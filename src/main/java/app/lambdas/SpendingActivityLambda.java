/*
 * Captures host, activity, shop and params. When invoked with one argument, it passes them with
 * that argument to a SpendingActivity selection handler picked by caseIndex.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import he.c_2;

import ue.u_2;

import z2.x0_2;

public final class SpendingActivityLambda implements c_2 {
    public final int caseIndex;
    public final u_2 host;
    public final SpendingActivity activity;
    public final ShopDto shop;
    public final x0_2 params;

    public SpendingActivityLambda(u_2 scope, SpendingActivity activity, ShopDto shop, x0_2 state, int type) {
        this.caseIndex = type;
        this.host = scope;
        this.activity = activity;
        this.shop = shop;
        this.params = state;
    }

    @Override
    public final Object invoke(Object p1) {
        // Zero goes to onShopActionSelected and every other value to onShopHeaderSelected. p1 must
        // be an Integer or null, or the cast throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
				return SpendingActivity.onShopActionSelected(this.host, this.activity, this.shop, this.params, (Integer) p1);
            default:
				return SpendingActivity.onShopHeaderSelected(this.host, this.activity, this.shop, this.params, (Integer) p1);
        }
    }
}

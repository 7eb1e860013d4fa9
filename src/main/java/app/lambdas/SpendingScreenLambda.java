/*
 * Holds a shop, a locale and an action for a three-argument invoke. It passes them, followed by
 * the three call arguments, to a shop detail or list-item function picked by caseIndex.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingMapScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import java.util.Locale;

import he.f_2;
import he.a_2;

import x1.u_2;

import z1.b_2;

import z2.m_2;

public final class SpendingScreenLambda implements f_2 {
    public final int caseIndex;
    public final ShopDto shop;
    public final Locale locale;
    public final a_2 onAction;

    public SpendingScreenLambda(ShopDto shop, Locale locale, a_2 onAction, int caseIndex) {
        this.caseIndex = caseIndex;
        this.shop = shop;
        this.locale = locale;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.caseIndex) {
            case 0:
				// Case 0 and the default cast p1 to x1.u_2, while case 1 casts it to z1.b_2, so
				// the caller must supply the type that matches the case.
				return SpendingMapScreenKt.mapShopDetails(this.shop, this.locale, this.onAction, (u_2) p1, (m_2) p2, (Integer) p3);
            case 1:
				return SpendingScreenKt.shopLazyItem(this.shop, this.locale, this.onAction, (b_2) p1, (m_2) p2, (Integer) p3);
            default:
				return SpendingScreenKt.shopDetailsColumn(this.shop, this.locale, this.onAction, (u_2) p1, (m_2) p2, (Integer) p3);
        }
    }
}

/*
 * Captures one shop, a locale, an action and an index. A two-argument invoke passes them to the
 * map, spending or shops-list item function chosen by caseIndex.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingMapScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingShopsScreenKt;

import java.util.Locale;

import he.a_2;
import he.e_2;

import z2.m_2;

public final class SpendingMapLambda implements e_2 {
    public final int caseIndex;
    public final ShopDto shop;
    public final Locale locale;
    public final a_2 onAction;
    public final int index;

    public SpendingMapLambda(ShopDto shop, Locale locale, a_2 onAction, int index, int caseIndex) {
        this.caseIndex = caseIndex;
        this.shop = shop;
        this.locale = locale;
        this.onAction = onAction;
        // index is passed unchanged to each item function; it plays no part in choosing the case.
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
				// In every branch, p1 is cast to m_2 and p2 to Integer and appended after the
				// captured values.
				return SpendingMapScreenKt.mapShopItem(this.shop, this.locale, this.onAction, this.index, (m_2) p1, (Integer) p2);
            case 1:
				return SpendingScreenKt.shopItem(this.shop, this.locale, this.onAction, this.index, (m_2) p1, (Integer) p2);
            default:
				return SpendingShopsScreenKt.shopListItem(this.shop, this.locale, this.onAction, this.index, (m_2) p1, (Integer) p2);
        }
    }
}

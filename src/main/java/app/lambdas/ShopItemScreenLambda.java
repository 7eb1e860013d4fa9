/*
 * Captures a ShopDto, a flag, a one-argument callback and an index. When invoked with a composer
 * and Integer, it draws the shop item in its full form (selector 0) or its compact form (any other
 * selector). Both branches receive identical arguments, so the selector is the only thing that
 * separates the two layouts.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import he.Function1;

public final class ShopItemScreenLambda implements he.Function2 {

	public final int selector;
	public final ShopDto dto;
	public final boolean flag;
	public final Function1 callback;
	/**
	 * Passed through unchanged to both content functions, with no bits added.
	 */
	public final int index;

	public ShopItemScreenLambda(ShopDto shopDto, boolean flag, Function1 callback, int index, int selector) {
		this.selector = selector;
		this.dto = shopDto;
		this.flag = flag;
		this.callback = callback;
		this.index = index;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (selector) {
			case 0:
				z2.Composer composer = (z2.Composer) obj;
				Integer num = (Integer) obj2;
				return SpendingScreenKt.shopItemContent(this.dto, this.flag, this.callback, this.index, composer, num);
			default:
				z2.Composer composer2 = (z2.Composer) obj;
				Integer num2 = (Integer) obj2;
				return SpendingScreenKt.shopItemCompactContent(this.dto, this.flag, this.callback, this.index, composer2, num2);
		}
	}

}

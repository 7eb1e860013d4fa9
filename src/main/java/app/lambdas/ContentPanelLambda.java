/*
 * Packs the arguments of one of several composable content calls into a single object that is
 * later invoked with a composer and an Integer, so the captured values travel together until
 * composition runs it. The constructor stores five captured values plus a selector. invoke
 * switches on the selector, casts each untyped field to the type the chosen target expects, and
 * forwards the composer and Integer unchanged.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.model.RatePeriodDto;
import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto;
import com.mellevio.nikolasapp.mod_core.model.User;
import com.mellevio.nikolasapp.mod_core.ui.dashboard.ProfileDashboardComposeKt;
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingShoppingScreenKt;

import java.util.Locale;

import ud.c_2;
import ud.w_2;

import v2.g3_2;

import z2.s_2;

public final class ContentPanelLambda implements he.Function2 {

	/**
	 * Picks the target: 0 to 3 each name a screen function, and any other value takes the default
	 * branch.
	 */
	public final int selector;
	/**
	 * state, callbackState and holder hold different types depending on the selector, so they are
	 * typed loosely and cast in invoke.
	 */
	public final Object state;
	public final boolean flag;
	public final Object callbackState;
	public final c_2 holder;
	public final int index;

	public ContentPanelLambda(Object arg1, boolean flag, Object arg2, c_2 holder, int index, int selector) {
		this.selector = selector;
		this.state = arg1;
		this.flag = flag;
		this.callbackState = arg2;
		this.holder = holder;
		this.index = index;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (selector) {
			case 0:
				// If the stored values do not match the types this selector expects, the casts
				// throw ClassCastException.
				return SpendingScreenKt.shopCardContent((ShopDto) this.state, this.flag, (he.Function1) this.callbackState, (he.Function1) this.holder, this.index, (z2.Composer) obj, (Integer) obj2);
			case 1:
				return SpendingScreenKt.ratePeriodContent((RatePeriodDto) this.state, this.flag, (Locale) this.callbackState, (he.Function0) this.holder, this.index, (z2.Composer) obj, (Integer) obj2);
			case 2:
				return SpendingShoppingScreenKt.shoppingItemContent((ShoppingItemDto) this.state, this.flag, (he.Function0) this.callbackState, (he.Function0) this.holder, this.index, (z2.Composer) obj, (Integer) obj2);
			case 3:
				return ProfileDashboardComposeKt.profileHeaderContent((User) this.state, this.flag, (MediaDataAdapter) this.callbackState, (he.Function0) this.holder, this.index, (z2.Composer) obj, (Integer) obj2);
			default:
				// Default branch: state holds a Function0, callbackState holds a modifier and
				// holder holds content, all passed to g3_2.o.
				he.Function0 function0 = (he.Function0) this.state;
				n3.r_2 modifier = (n3.r_2) this.callbackState;
				h3.g_2 content = (h3.g_2) this.holder;
				z2.Composer composer = (z2.Composer) obj;
				((Integer) obj2).intValue();
				// index | 1 sets the lowest bit before s_2.I, so index 4 becomes 5 and index 5
				// stays 5.
				g3_2.o(function0, this.flag, modifier, content, composer, s_2.I(this.index | 1));
				return w_2.a;
		}
	}

}

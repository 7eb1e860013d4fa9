/*
 * Routes a single event value to one of four SpendingActivity shop handlers. All of them share the
 * captured scope, ShopDto, activity, six z2.x0_2 values, one z2.w0_2 value and a final z2.x0_2
 * value. Selector 0 and any value outside 0 to 2 treat the argument as a String for text change or
 * text submit, while selectors 1 and 2 unbox it as a Double for value change or value submit.
 * Every handler gets the captured values in the same order, with the event value last.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import he.Function1;

import ue.u_2;

public final class SpendingEventHandler implements Function1 {

	public final u_2 unit;
	public final ShopDto dto;
	public final SpendingActivity activity;
	public final z2.x0_2 arg1;
	public final z2.x0_2 arg2;
	public final z2.x0_2 arg3;
	public final z2.x0_2 arg4;
	public final z2.x0_2 arg5;
	public final z2.x0_2 arg6;
	public final z2.w0_2 arg7;
	public final int selector;

	public final z2.x0_2 arg8;
	
	public SpendingEventHandler(u_2 scope, ShopDto shopDto, SpendingActivity activity, z2.x0_2 mutableState,
			z2.x0_2 mutableState2, z2.x0_2 mutableState3, z2.x0_2 mutableState4, z2.x0_2 mutableState5,
							z2.x0_2 mutableState6, z2.w0_2 intState, z2.x0_2 mutableState7, int selector) {
		this.selector = selector;
		this.unit = scope;
		this.dto = shopDto;
		this.activity = activity;
		this.arg1 = mutableState;
		this.arg2 = mutableState2;
		this.arg3 = mutableState3;
		this.arg4 = mutableState4;
		this.arg5 = mutableState5;
		this.arg6 = mutableState6;
		this.arg7 = intState;
		this.arg8 = mutableState7;
	}

	@Override
	public final Object invoke(Object obj) {	
		// default is written before case 1, but Java still matches case 1 to onShopValueChange.
		// Only values other than 0, 1 and 2 reach default.
		switch (selector) {
			case 0: {
				z2.x0_2 mutableState = this.arg8;
				return SpendingActivity.onShopTextChange(this.unit, this.dto, this.activity, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, mutableState, (String) obj);
			}
			case 2: {
				// A null or non-Double argument throws here, before the handler runs.
				double doubleValue = ((Double) obj).doubleValue();
				return SpendingActivity.onShopValueSubmit(this.unit, this.dto, this.activity, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, doubleValue);
			}
			default: {
				z2.x0_2 mutableState2 = this.arg8;
				return SpendingActivity.onShopTextSubmit(this.unit, this.dto, this.activity, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, mutableState2, (String) obj);
			}
			case 1: {
				double doubleValue = ((Double) obj).doubleValue();
				return SpendingActivity.onShopValueChange(this.unit, this.dto, this.activity, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, doubleValue);
			}
		}
	}
}

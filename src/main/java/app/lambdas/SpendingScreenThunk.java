/*
 * Pairs a Double with a one-argument callback. When run, it passes both to the spending screen's
 * confirm handler (selector 0) or its select handler (any other selector).
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import he.Function1;

public final class SpendingScreenThunk implements he.Function0 {

	public final Function1 callback;
	/**
	 * Kept boxed and passed as is, so a null value reaches the handler without being unboxed here.
	 */
	public final Double value;
	public final int selector;
	
	public SpendingScreenThunk(Double value, Function1 callback, int selector) {
		this.selector = selector;
		this.value = value;
		this.callback = callback;
	}

	@Override
	public final Object invoke() {
		switch (selector)  {
			case 0: {
				return SpendingScreenKt.onValueConfirm(this.value, this.callback);
			}
			default: {
				return SpendingScreenKt.onValueSelect(this.value, this.callback);
			}
		}
	}
}

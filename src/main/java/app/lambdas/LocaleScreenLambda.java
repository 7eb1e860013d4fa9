/*
 * Carries a Locale and a z2.x0_2 value into one of two three-argument content functions of the
 * spending screen. The constructor used fixes the selector. A Locale-first order picks the actions
 * content (0), and a state-first order picks the title content (1).
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import java.util.Locale;

import x1.k1_2;

public final class LocaleScreenLambda implements he.Function3 {

	public final z2.x0_2 state;
	public final Locale locale;
	public final int selector;

	/**
	 * Only the argument order tells the two constructors apart, so swapping the arguments at a
	 * call site silently switches actions and title.
	 */
	public LocaleScreenLambda(Locale locale, z2.x0_2 mutableState) {
		this.selector = 0;
		this.locale = locale;
		this.state = mutableState;
	}

	public LocaleScreenLambda(z2.x0_2 mutableState, Locale locale) {
		this.selector = 1;
		this.state = mutableState;
		this.locale = locale;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		switch (selector) {
			case 0:
				// The scope, composer and Integer are cast in the order the caller supplies them.
				// Any other order throws ClassCastException.
				k1_2 scope = (k1_2) obj;
				z2.Composer composer = (z2.Composer) obj2;
				Integer num = (Integer) obj3;
				return SpendingScreenKt.localeActions(this.locale, this.state, scope, composer, num);
			default:
				k1_2 scope2 = (k1_2) obj;
				z2.Composer composer2 = (z2.Composer) obj2;
				Integer num2 = (Integer) obj3;
				return SpendingScreenKt.localeTitle(this.locale, this.state, scope2, composer2, num2);
		}	
	}
}

/*
 * Passes a captured boolean, along with the x1.k1_2 scope, composer and Integer given at invoke
 * time, to either the toggle actions (selector 0) or the toggle title (any other selector) of the
 * spending screen.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import x1.k1_2;

public final class ScreenToggleLambda implements he.Function3 {

	public final boolean flag;
	public final int selector;

	public ScreenToggleLambda(boolean flag, int type) {
		this.selector = type;
		this.flag = flag;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		switch (selector) {
			case 0: {
				// Arguments are cast in position order. A caller supplying them in another order
				// fails with ClassCastException.
				k1_2 scope = (k1_2) obj;
				z2.Composer composer = (z2.Composer) obj2;
				Integer num = (Integer) obj3;
				return SpendingScreenKt.toggleActions(this.flag, scope, composer, num);
			}
			default: {
				k1_2 scope2 = (k1_2) obj;
				z2.Composer composer2 = (z2.Composer) obj2;
				Integer num2 = (Integer) obj3;
				return SpendingScreenKt.toggleTitle(this.flag, scope2, composer2, num2);
			}
		}
	}
}

/*
 * Holds a flag and a z2.x0_2 value for one of two SpendingActivity contents: flagContent for
 * selector 0 and flagTrailingContent for any other value. Each receives the composer and Integer
 * from invoke.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

public final class SpendingActivityFlagLambda implements he.Function2 {
	public final z2.x0_2 state;
	public final boolean flag;
	public final int selector;
	
	/**
	 * The selector is taken last, after the values it routes.
	 */
	public SpendingActivityFlagLambda(boolean flag, z2.x0_2 state, int selector) {
		this.selector = selector;
		this.flag = flag;
		this.state = state;		
	}
	
	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.selector) { 
			case 0: {
				z2.Composer composer = (z2.Composer) obj;
				Integer num = (Integer) obj2;

				return SpendingActivity.flagContent(this.flag, this.state, composer, num);
			}
			default: {
				z2.Composer composer = (z2.Composer) obj;
				Integer num = (Integer) obj2;

				return SpendingActivity.flagTrailingContent(this.flag, this.state, composer, num);
			}
		}
	}
}

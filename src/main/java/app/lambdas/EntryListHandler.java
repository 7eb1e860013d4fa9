/*
 * Adapts a one-argument callback onto one of two handlers that share the same captured z2.w0_2
 * value. Selector 0 treats the argument as an EntryList for SpendingActivity, and any other
 * selector unboxes it as an Integer index for SpendingScreenKt.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_spending.ui.EntryList;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import he.Function1;

public final class EntryListHandler implements Function1 {

	public final z2.w0_2 state;
	public final int selector;

	public EntryListHandler(z2.w0_2 intState, int selector) {
		this.selector = selector;
		this.state = intState;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (selector) {
			case 0:
				z2.w0_2 intState = this.state;
				EntryList entryList = (EntryList) obj;
				return SpendingActivity.onEntryListSelected(intState, entryList);
			default:
				// A null or non-Integer argument fails here, before onIndexSelected runs.
				int intValue = ((Integer) obj).intValue();
				return SpendingScreenKt.onIndexSelected(this.state, intValue);
		}
	}
}

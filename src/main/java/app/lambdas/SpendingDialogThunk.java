/*
 * Binds a SpendingActivity, a u_2 value, one z2.w0_2 value and four z2.x0_2 values to a
 * no-argument action. It either confirms the spending dialog (selector 0) or dismisses it (any
 * other selector). Both handlers receive the same seven values in the same order.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import ue.u_2;

public final class SpendingDialogThunk implements he.Function0 {

	public final z2.w0_2 arg2;
	public final z2.x0_2 arg1;
	public final z2.x0_2 arg3;
	public final z2.x0_2 arg4;
	public final u_2 unit;
	public final SpendingActivity activity;
	public final int selector;
	public final z2.x0_2 arg5;

	/**
	 * Parameter order differs from call order. intState is the fourth parameter, but the handlers
	 * receive it second among the states, after mutableState.
	 */
	public SpendingDialogThunk(int selector, SpendingActivity activity, u_2 scope, z2.w0_2 intState, z2.x0_2 mutableState, z2.x0_2 mutableState2, z2.x0_2 mutableState3, z2.x0_2 mutableState4) {

		this.selector = selector;
		this.unit = scope;
		this.activity = activity;
		this.arg1 = mutableState;
		this.arg2 = intState;
		this.arg3 = mutableState2;
		this.arg4 = mutableState3;
		this.arg5 = mutableState4;
	}

	@Override
	public final Object invoke() {
		switch (selector)  {
			case 0: {
				return SpendingActivity.onSpendingDialogConfirm(this.unit, this.activity, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5);
			}
			default: {
				return SpendingActivity.onSpendingDialogDismiss(this.unit, this.activity, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5);
			}
		}
	}
}

/*
 * Defers a call on a list, an int and a state to one of two M3FormComponentsKt functions until
 * invoke runs.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;

import java.util.List;

public final class FormSupplierLambda implements he.a_2{
	public final List items;
	public final int index;
	public final z2.x0_2 state;
	public final int mode;

	/**
	 * The second argument sets the mode and the first becomes index, so new FormSupplierLambda(3,
	 * 0, list, s) calls selectWithState(list, 3, s).
	 */
	public FormSupplierLambda( int bLANGUAGES, int index, List list,z2.x0_2 state) {
		this.mode = index;
		this.items = list;
		this.index = bLANGUAGES;
		this.state = state;
	}
	@Override
	public Object invoke() {
		return switch ( mode) {
			case 0 -> M3FormComponentsKt.selectWithState(items, index, state);

			default -> M3FormComponentsKt.filterListByPosition(items, index, state);
		};
	}
}

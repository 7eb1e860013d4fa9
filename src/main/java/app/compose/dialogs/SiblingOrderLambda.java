/*
 * Captures a sibling list, its order state and a change callback. It passes them, with the two
 * invoke arguments, to confirmDialogContent when the mode is 0 and to listContent otherwise.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;

import java.util.List;

public final class SiblingOrderLambda implements he.e_2 {
	public final List items;
	public final z2.x0_2 state;
	public final he.c_2 onChange;
	public final int mode;

	public SiblingOrderLambda(List listReturningBioSiblingsOfSameCategory, z2.x0_2 stateOfTempSiblingOrder, he.c_2 applyChanges, int i) {
		this.mode = i;
		this.items = listReturningBioSiblingsOfSameCategory;
		this.state = stateOfTempSiblingOrder;
		this.onChange = applyChanges;

	}

	/**
	 * Handles composition with mode-specific logic.
	 */
	@Override
	public Object invoke(Object composer, Object intModifiers) {
		// Both branches get the same three captured values, so one set of data can drive both
		// targets by building two instances with different modes.
		return switch (mode) {
			case 0 ->
					M3SiblingOrderPickerKt.confirmDialogContent(items, state, onChange, (z2.m_2) composer, (int) intModifiers);

			default ->
					M3SiblingOrderPickerKt.listContent(items, state, onChange, (z2.m_2) composer, (int) intModifiers);

		};
	}
}

/*
 * Holds the arguments for M3DialogComponentsKt.inputFieldContent and forwards them, together with
 * the two invoke arguments, on each call.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;

public final class DialogComponentsLambda implements he.e_2 {
	public final he.c_2 onValueChange;
	public final z2.x0_2 textState;
	public final boolean singleLine;
	public final z2.x0_2 errorState;
	public final String label;

	public DialogComponentsLambda(he.c_2 onValueChangeOnSearchTextChanged,
								  String labelRecomposeM3OutlinedTextFieldWithNotes,
								  z2.x0_2 listTextState,
								  z2.x0_2 showErrorState,
								  boolean trueBoolean) {
		this.onValueChange = onValueChangeOnSearchTextChanged;
		this.textState = listTextState;
		this.singleLine = trueBoolean;
		this.errorState = showErrorState;
		this.label = labelRecomposeM3OutlinedTextFieldWithNotes;
	}

	@Override
	public Object invoke(Object o, Object o2) {
		// The call order differs from the constructor order: the label is the constructor's second
		// argument but goes last here, after singleLine and errorState.
		return M3DialogComponentsKt.inputFieldContent(onValueChange ,textState, singleLine, errorState, label
		, (z2.m_2) o, (Integer) o2);
	}
}

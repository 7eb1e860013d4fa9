/*
 * Holds eleven z2.x0_2 states. When invoked with no arguments, it hands all of them, in the same
 * order, to one of two M3FormComponentsKt functions picked by the final constructor argument.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;

public final class FormFieldsSupplierLambda implements he.a_2{
	public final z2.x0_2 state0;
	public final z2.x0_2 state1;
	public final z2.x0_2 state2;
	public final z2.x0_2 state3;
	public final z2.x0_2 state4;
	public final z2.x0_2 state5;
	public final z2.x0_2 state6;
	public final z2.x0_2 state7;
	public final z2.x0_2 state8;
	public final z2.x0_2 state9;
	public final z2.x0_2 state10;
	public final int mode;

	public FormFieldsSupplierLambda(z2.x0_2 dialogFieldSlotWide,
	                                z2.x0_2 keepScreenOnProperty,
	                                z2.x0_2 showDatePicker,
	                                z2.x0_2 datePickerState,
	                                z2.x0_2 dateText,
	                                z2.x0_2 dateTextState,
	                                z2.x0_2 showTimeError,
	                                z2.x0_2 dateFormatMutableState,
	                                z2.x0_2 showWarningMessageAlert,
	                                z2.x0_2 unknownDays,
	                                z2.x0_2 suggestionText, int anInt) {
		// A mode of 0 calls dialogFieldSlotWide; any other value calls dateDialogRows.
		mode = anInt;

		// Because invoke passes the fields by position, the state0 to state10 order must match the
		// parameter order of both targets. Swapping two constructor arguments silently swaps which
		// state each target reads.
		this.state0 = dialogFieldSlotWide;
		this.state1 = keepScreenOnProperty;
		this.state2 = showDatePicker;
		this.state3 = datePickerState;
		this.state4 = dateText;

		this.state5 = dateTextState;
		this.state6 = showTimeError;
		this.state7 = dateFormatMutableState;
		this.state8 = showWarningMessageAlert;
		this.state9 = unknownDays;
		this.state10 = suggestionText;

	}
	@Override
	public Object invoke() {
		// invoke returns whatever the selected M3FormComponentsKt function returns, with no
		// processing of its own.
		return switch(mode){
			case 0  -> M3FormComponentsKt.dialogFieldSlotWide(state0, state1, state2, state3, state4, state5, state6,
							state7, state8, state9, state10);

			default ->
					M3FormComponentsKt.dateDialogRows(state0, state1, state2, state3, state4, state5, state6,
							state7, state8, state9, state10);

		};
	}
}

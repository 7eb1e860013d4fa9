/*
 * Forwards an int index, together with four captured states and a FutureResult, to one of six
 * M3FormComponentsKt functions picked by kind.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;

import functions.Function1;
import runtime.FutureResult;
import runtime.MutableState;

/**
 * Index callback over four captured states and a result; {@code kind} selects the target.
 */
public final class FormSlotLambda implements Function1 {
	
	public final int kind;
	public final MutableState arg1;
	public final MutableState arg2;
	public final MutableState arg3;
	public final MutableState arg4;
	public final FutureResult arg5;
	
	public FormSlotLambda(final MutableState arg1, final MutableState arg2,
		final MutableState arg3, final MutableState arg4, final FutureResult arg5,
		final int kind) {
		this.kind = kind;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
		this.arg4 = arg4;
		this.arg5 = arg5;
	}
	
	@Override
	public Object invoke(final Object value) {
		final int selected = kind;
		// The argument is unboxed before the switch, so every kind needs an Integer. Null throws
		// NullPointerException here whatever kind is set.
		final int index = (Integer) value;
		switch (selected) {
		case 0:
			// Kinds 0 and 3 reach the Wide and plain variants of dialogFieldSlot10 respectively.
			return M3FormComponentsKt.dialogFieldSlot10Wide(arg1, arg2, arg3, arg4, arg5, index);
		case 1:
			return M3FormComponentsKt.dialogFieldSlot1(arg1, arg2, arg3, arg4, arg5, index);
		case 2:
			return M3FormComponentsKt.dialogFieldSlot4(arg1, arg2, arg3, arg4, arg5, index);
		case 3:
			return M3FormComponentsKt.dialogFieldSlot10(arg1, arg2, arg3, arg4, arg5, index);
		case 4:
			return M3FormComponentsKt.dateModifierDialogContent(arg1, arg2, arg3, arg4, arg5, index);
		// Kind 5 and any value outside 0 to 4 land here.
		default:
			return M3FormComponentsKt.dateDialogField(arg1, arg2, arg3, arg4, arg5, index);
		}
	}
}

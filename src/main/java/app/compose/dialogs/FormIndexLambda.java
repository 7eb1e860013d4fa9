/*
 * Wraps one of twenty one-argument callbacks that share three captured states. The caller picks
 * the target with kind, and invoke converts the single argument and passes it after the states.
 * Kinds 0 to 17 call M3FormComponentsKt functions with an int index. Kind 18 calls
 * AddFamilyTreeDialogComposeKt.onBitmapSelected with a Bitmap, and every other kind calls
 * UserRegistrationDialogComposeKt.renderTermsCheckState with a boolean.
 */
package app.compose.dialogs;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;

import functions.Function1;
import runtime.MutableState;

/**
 * One-argument callback over three captured states; {@code kind} selects the target.
 */
public final class FormIndexLambda implements Function1 {
	
	/**
	 * Set once by the caller, it must agree with the argument type the caller later passes to
	 * invoke, because each case casts the argument to one fixed type.
	 */
	public final int kind;
	public final MutableState arg1;
	public final MutableState arg2;
	public final MutableState arg3;
	
	public FormIndexLambda(final MutableState arg1, final MutableState arg2,
		final MutableState arg3, final int kind) {
		this.kind = kind;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
	}
	
	@Override
	public Object invoke(final Object value) {
		switch (kind) {
		case 0: {
			// Unboxing throws NullPointerException on null, and the cast throws ClassCastException
			// on any other type. The same holds in every index case below.
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot0(arg1, arg2, arg3, index);
		}
		case 1: {
			final int index = (Integer) value;
			// Case numbers do not track the digit in the target name: kind 1 calls
			// dialogFieldSlot11 and kind 11 calls dialogFieldSlot2Alt. Choose a kind by this
			// switch, not by the name.
			return M3FormComponentsKt.dialogFieldSlot11(arg1, arg2, arg3, index);
		}
		case 2: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot2(arg1, arg2, arg3, index);
		}
		case 3: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot3(arg1, arg2, arg3, index);
		}
		case 4: {
			final int index = (Integer) value;
			return M3FormComponentsKt.handleDateDialogAction(arg1, arg2, arg3, index);
		}
		case 5: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot6(arg1, arg2, arg3, index);
		}
		case 6: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dateModifierItem(arg1, arg2, arg3, index);
		}
		case 7: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot8(arg1, arg2, arg3, index);
		}
		case 8: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot9Alt(arg1, arg2, arg3, index);
		}
		case 9: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dateDialogRow(arg1, arg2, arg3, index);
		}
		case 10: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot11Alt(arg1, arg2, arg3, index);
		}
		case 11: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot2Alt(arg1, arg2, arg3, index);
		}
		case 12: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot3Alt(arg1, arg2, arg3, index);
		}
		case 13: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dateDialogItem(arg1, arg2, arg3, index);
		}
		case 14: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot6Alt(arg1, arg2, arg3, index);
		}
		case 15: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot7(arg1, arg2, arg3, index);
		}
		case 16: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot8Alt(arg1, arg2, arg3, index);
		}
		case 17: {
			final int index = (Integer) value;
			return M3FormComponentsKt.dialogFieldSlot9(arg1, arg2, arg3, index);
		}
		case 18: {
			// This is the only case that reads a Bitmap from the argument.
			final Bitmap bitmap = (Bitmap) value;
			return AddFamilyTreeDialogComposeKt.onBitmapSelected(arg1, arg2, arg3, bitmap);
		}
		default: {
			// Kind 19, and any value above 18 or below 0, reaches here and reads the argument as a
			// Boolean.
			final boolean checked = (Boolean) value;
			return UserRegistrationDialogComposeKt.renderTermsCheckState(arg1, arg2, arg3, checked);
		}
		}
	}
}

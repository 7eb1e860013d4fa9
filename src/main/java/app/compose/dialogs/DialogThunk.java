/*
 * Packages the arguments for one of two dialog calls so the call can run later as a no-argument
 * function. Kind 0 forwards a date-dialog content holder and nine states to
 * M3FormComponentsKt.dateDialogBody. Kind 1 forwards a coroutine scope, logger, callback, form
 * state, context and five states to RelationshipEditDialogComposeKt.handleDialogClose. Each
 * constructor fixes kind, and invoke casts the loosely typed fields back to what that constructor
 * stored, so the two must stay in step.
 */
package app.compose.dialogs;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;

import coroutines.CoroutineScope;
import functions.DateDialogContent;
import functions.Function0;
import functions.Function1;
import runtime.MutableState;
import v2.FormState;

/**
 * Captured call into a dialog composable; {@code kind} selects which one.
 */
public final class DialogThunk implements Function0 {
	
	public final int kind;
	public final Object holder;
	public final MutableState arg1;
	public final MutableState arg2;
	public final MutableState arg3;
	public final MutableState arg4;
	public final MutableState arg5;
	/**
	 * These are typed Object because kind 0 stores MutableState here while kind 1 stores the
	 * logger, callback, form state and context. invoke casts them back according to kind.
	 */
	public final Object arg6;
	public final Object arg7;
	public final Object arg8;
	public final Object arg9;
	
	public DialogThunk(final DateDialogContent holder, final MutableState arg1,
		final MutableState arg2, final MutableState arg3, final MutableState arg4,
		final MutableState arg5, final MutableState arg6, final MutableState arg7,
		final MutableState arg8, final MutableState arg9) {
		this.kind = 0;
		this.holder = holder;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
		this.arg4 = arg4;
		this.arg5 = arg5;
		this.arg6 = arg6;
		this.arg7 = arg7;
		this.arg8 = arg8;
		this.arg9 = arg9;
	}
	
	/**
	 * The parameter order matches handleDialogClose, not the field numbering: arg1 and arg2 come
	 * between the callback and the form state, and arg3 to arg5 come last.
	 */
	public DialogThunk(final CoroutineScope holder, final DebugLogger arg6,
		final Function1 arg7, final MutableState arg1, final MutableState arg2,
		final FormState arg8, final Context arg9, final MutableState arg3,
		final MutableState arg4, final MutableState arg5) {
		this.kind = 1;
		this.holder = holder;
		this.arg6 = arg6;
		this.arg7 = arg7;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg8 = arg8;
		this.arg9 = arg9;
		this.arg3 = arg3;
		this.arg4 = arg4;
		this.arg5 = arg5;
	}
	
	@Override
	public Object invoke() {
		switch (kind) {
		case 0: {
			final DateDialogContent content = (DateDialogContent) holder;
			final MutableState state6 = (MutableState) arg6;
			final MutableState state7 = (MutableState) arg7;
			final MutableState state8 = (MutableState) arg8;
			final MutableState state9 = (MutableState) arg9;
			return M3FormComponentsKt.dateDialogBody(content, arg1, arg2, arg3, arg4, arg5,
				state6, state7, state8, state9);
		}
		// Every kind other than 0 takes this branch.
		default: {
			final CoroutineScope scope = (CoroutineScope) holder;
			final DebugLogger logger = (DebugLogger) arg6;
			final Function1 callback = (Function1) arg7;
			final FormState formState = (FormState) arg8;
			final Context context = (Context) arg9;
			return RelationshipEditDialogComposeKt.handleDialogClose(scope, logger, callback,
				arg1, arg2, formState, context, arg3, arg4, arg5);
		}
		}
	}
}

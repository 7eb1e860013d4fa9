/*
 * Forwards one argument together with a captured renderer and option list. The constructor used
 * decides the target.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;

import java.util.List;

import functions.Function1;
import layout.ColumnScope;

/**
 * Callback over a renderer and an option list; {@code kind} selects the target.
 */
public final class FormSelectLambda implements Function1 {
	
	public final int kind;
	public final Function1 renderer;
	public final List options;
	
	/**
	 * Passing the renderer first gives kind 0: invoke reads the argument as an int index for
	 * M3FormComponentsKt.renderOptionItem.
	 */
	public FormSelectLambda(final Function1 renderer, final List options) {
		this.kind = 0;
		this.renderer = renderer;
		this.options = options;
	}
	
	/**
	 * Passing the options first gives kind 1: invoke reads the argument as a ColumnScope for
	 * SuperAdminDialogComposeKt.populateIdentityList. Swapping the two arguments at the call site
	 * therefore changes behaviour.
	 */
	public FormSelectLambda(final List options, final Function1 renderer) {
		this.kind = 1;
		this.options = options;
		this.renderer = renderer;
	}
	
	@Override
	public Object invoke(final Object value) {
		switch (kind) {
		case 0: {
			final int index = (Integer) value;
			return M3FormComponentsKt.renderOptionItem(renderer, options, index);
		}
		default: {
			final Function1 callback = renderer;
			final ColumnScope scope = (ColumnScope) value;
			return SuperAdminDialogComposeKt.populateIdentityList(options, callback, scope);
		}
		}
	}
}

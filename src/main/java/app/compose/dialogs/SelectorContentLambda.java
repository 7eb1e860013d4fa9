package app.compose.dialogs;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3LanguageSelectorKt;

/**
 * One class backs two selectors. Only the constructor chosen sets the mode: the (Context, ...)
 * overload gives mode 1, the (boolean, ...) overload gives mode 0. They take the same types in a
 * different order, so reordering a call's arguments silently switches the selector.
 */
public final class SelectorContentLambda implements he.f_2 {

	public final Context context;
	// Define a final variable of the he.c_2 interface
	public final he.c_2 onSelect;
	// Define a boolean variable
	public final boolean enabled;
	// Define a state variable
	public final z2.x0_2 expanded;
	public final int mode;

	/**
	 * Constructor function for SelectorContentLambda class
	 *
	 * @param context The context for the selector content
	 */
	public SelectorContentLambda(Context context, he.c_2 onSelectUUIDFinal, boolean enabledBoolean, z2.x0_2 expandedMutableState) {
		mode = 1;

		this.context = context;
		this.onSelect = onSelectUUIDFinal;
		this.enabled = enabledBoolean;
		this.expanded = expandedMutableState;
		// Set the values of the class properties with the passed parameters
	}

	public SelectorContentLambda(boolean enabledBoolean, he.c_2 onSelectUUIDFinal, Context context, z2.x0_2 expandedMutableState) {
		mode = 0;

		this.enabled = enabledBoolean;
		this.onSelect = onSelectUUIDFinal;
		this.context = context;
		this.expanded = expandedMutableState;
	}

	/**
	 * A lambda implementation of the he.f_2 interface.
	 */
	@Override
	public Object invoke(Object rowScope, Object composer, Object intModifiers) {
		// Mode 0 composes the confession items and any other mode composes the language items. The
		// third argument is unboxed from Object, so a null there throws NullPointerException.
		return switch (mode) {
			case 0 ->
					M3ConfessionSelectorKt.confessionDropdownItems(context, onSelect, enabled, expanded,
							(x1.u_2) rowScope, (z2.m_2) composer, (int) intModifiers);

			default ->
					M3LanguageSelectorKt.dropdownMenuItems(context, onSelect,
							enabled, expanded,
							(x1.u_2) rowScope, (z2.m_2) composer, (int) intModifiers);
		};
	}
}

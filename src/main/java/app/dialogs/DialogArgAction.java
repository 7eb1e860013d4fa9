/*
 * Adapts a DialogManager callback to a one-argument function. Kind 0 casts the argument to String
 * for superAdminIdentityChangedUnit; every other kind unboxes it as a boolean for
 * relationshipCallbackUnit.
 */
package app.dialogs;

import com.mellevio.nikolasapp.mod_core.util.DialogManager;

import functions.Function1;

public final class DialogArgAction implements Function1 {
   
	public final DialogManager manager;
	public final Function1 action;
	public final int kind;

	// constructors
	
	public DialogArgAction(final DialogManager manager, final Function1 action,
			final int kind) {
		this.kind = kind;
		this.manager = manager;
		this.action = action;
	}
	
	// functions
	
	@Override
	public Object invoke(Object o) {
		switch (kind) {
		case 0: 
			return DialogManager.superAdminIdentityChangedUnit(manager, action, (String) o);
		}
		// For a kind other than 0, a non-Boolean argument fails here with ClassCastException.
		final boolean b = (boolean) o;
		return DialogManager.relationshipCallbackUnit(manager, action, b);
	}
	
}

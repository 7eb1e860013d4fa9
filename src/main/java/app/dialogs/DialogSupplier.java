/*
 * Zero-argument function that picks a DialogManager delegate by kind: 0 gives
 * coreDataAdapterDelegate, 1 gives mediaDataAdapterDelegate, and any other value falls through to
 * famTreeDataServiceDelegate.
 */
package app.dialogs;

import com.mellevio.nikolasapp.mod_core.util.DialogManager;

import functions.Function0;

public final class DialogSupplier implements Function0 {
	
	public final DialogManager manager;
	public final int kind;

	// constructors
	
	public DialogSupplier(final DialogManager manager, final int kind) {
		this.kind = kind;
		this.manager = manager;
	}
	
	// functions
	
	@Override
	public Object invoke() {
		switch (kind) {
		case 0:
			return DialogManager.coreDataAdapterDelegate(manager);
		case 1:
			return DialogManager.mediaDataAdapterDelegate(manager);
		}
		return DialogManager.famTreeDataServiceDelegate(manager);
	}
	
}

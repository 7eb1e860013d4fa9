/*
 * Holds a flag and a string and, on invoke, composes one of three targets chosen by the mode
 * passed first to the constructor.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;

public final class StandardDialogLambda implements he.f_2 {
	public final boolean enabled;
	public final String text;
	public final int mode;

	// Constructor to initialize the variables

	public StandardDialogLambda(int mode, String str, boolean bool) {

		this.mode = mode;
		this.enabled = bool;
		this.text = str;
	}

	/**
	 * Handles composition with mode-specific logic.
	 */
	@Override
	public Object invoke(Object rowScope, Object composer, Object intModifiers) {
		// Mode 1 casts the first invoke argument to x1.k1_2, while mode 0 and the default cast it
		// to x1.u_2, so the caller must pass the type its mode expects. Every mode outside 0 and
		// 1, for example 2 or -1, reaches treeAvatarCard.
		return switch (mode) {
			case 0 ->
					M3DialogComponentsKt.confirmDialogBody(enabled, text, (x1.u_2) rowScope, (z2.m_2) composer, (int) intModifiers);

			case 1 ->
					StandardFormDialogKt.confirmButtonContent(enabled, text, (x1.k1_2) rowScope, (z2.m_2) composer, (int) intModifiers);

			default ->
					AddFamilyTreeDialogComposeKt.treeAvatarCard(enabled, text, (x1.u_2) rowScope, (z2.m_2) composer, (int) intModifiers);
		};
	}
}

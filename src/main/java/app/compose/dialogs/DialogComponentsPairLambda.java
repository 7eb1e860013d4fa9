package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;

/**
 * The caller supplies the mode directly. Only 0 composes the cancel button.
 */
public final class DialogComponentsPairLambda implements he.e_2 {

	// Declare final variables to store the values of onClick and label
	public final he.a_2 onClick;
	public final String label;
	public final int mode;

	// Constructor to initialize the variables onClick and label
	public DialogComponentsPairLambda(he.a_2 onClickOnDismissDismissButton, String labelStrEditDeleteDialog1, int mode) {
		this.mode = mode;
		this.onClick = onClickOnDismissDismissButton;
		this.label = labelStrEditDeleteDialog1;
	}

	/**
	 * Handles composition with mode-specific logic.
	 */
	@Override
	public Object invoke(Object invoke, Object o2) {
		// There is no case for 1 specifically, so every nonzero mode, including negative ones,
		// composes the confirm button.
		return switch (mode) {
			case 0 ->
				// Case 0: Text button
					M3DialogComponentsKt.cancelTextButton(onClick, label,(z2.m_2) invoke, (int) o2);

			default ->
				// Default case: Text button
					M3DialogComponentsKt.confirmTextButton(onClick, label, (z2.m_2) invoke, (int) o2);
		};
	}

}

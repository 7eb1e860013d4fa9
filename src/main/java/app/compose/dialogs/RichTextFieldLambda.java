package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3RichTextFieldKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;

public final class RichTextFieldLambda implements he.f_2 {
	public final float width;
	public final float height;
	public final z2.x0_2 state;
	public final int mode;

	/**
	 * Constructor to initialize the width, height, and state of the RichTextFieldLambda.
	 *
	 * @param width The width of the RichTextFieldLambda
	 * @param height The height of the RichTextFieldLambda
	 * @param state The state of the RichTextFieldLambda
	 * @param mode Selects which content is composed
	 */
	public RichTextFieldLambda(float width, float height, z2.x0_2 state, int mode) {
		// Assign the width, height, and state parameters to the class properties.
		this.mode = mode;
		this.width = width;
		this.height = height;
		this.state = state;
	}
	@Override
	public Object invoke(Object o, Object o2, Object o3) {
		// Both branches get the same width, height and state, and only the mode tells them apart.
		// Mode 0 draws the edit preview button and every other value draws the import button row.
		return switch (mode) {
			case 0 ->

			             M3RichTextFieldKt.drawEditPreviewButton(width, height, state,
					             (x1.k1_2) o, (z2.m_2) o2, (int) o3);

			default -> ImportDialogComposeKt.importButtonRow(width, height, state,
					(x1.k1_2) o, (z2.m_2) o2, (int) o3);

		};
	}
}

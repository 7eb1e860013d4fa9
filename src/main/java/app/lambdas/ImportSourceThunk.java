/*
 * Wraps a no-argument action around one captured c.k object and chooses at construction which of
 * five launch functions receives it. Selector 0 goes to SpendingActivity, 1 and 2 go to the camera
 * and picker launchers of the code capture section, 3 goes to the import dialog's file picker, and
 * anything else goes to the import launcher.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureSectionKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

public final class ImportSourceThunk implements he.Function0 {

	public final c.k holder;
	public final int selector;

	public ImportSourceThunk(c.k helper, int selector) {

		this.selector = selector;
		this.holder = helper;
	}

	@Override
	public final Object invoke() {
		switch (selector) {
			case 0: {
				return SpendingActivity.launchRequest(this.holder);
			}
			case 1: {
				return CodeCaptureSectionKt.launchCamera(this.holder);
			}
			case 2: {
				return CodeCaptureSectionKt.launchPicker(this.holder);
			}
			case 3: {
				return ImportDialogComposeKt.launchFilePicker(this.holder);
			}
			// Every selector outside 0 to 3, including negatives, lands here.
			default: {
				return ImportDialogComposeKt.launchImport(this.holder);
			}
		}
	}
}

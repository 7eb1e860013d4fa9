/*
 * Adapts four composable item builders to a two-argument callback. invoke casts its arguments to a
 * Composer and an Integer and passes them, after the captured label, subtitle and r, to the
 * builder that screenId selects. Any value other than 0 to 2 reaches the super-admin field
 * builder.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.InfoSupportSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;

public final class DialogArgsInvoker implements he.Function2 {

	public final int screenId;
	public final String label;
	public final String subtitle;
	public final int r;

	/**
	 * The parameter order differs from the field order, so callers pass r first and screenId
	 * third.
	 */
	public DialogArgsInvoker(int r, String label, int screenId, String subtitle) {
		this.screenId = screenId;
		this.label = label;
		this.subtitle = subtitle;
		this.r = r;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		switch (screenId) {
			case 0:
				return InfoSupportSettingsScreenKt.infoItemContent(label, subtitle, r, (z2.Composer) p0, ((Integer) p1).intValue());
			case 1:
				return SettingsStorageScreenKt.storageItemContent(label, subtitle, r, (z2.Composer) p0, ((Integer) p1).intValue());
			case 2:
				return SaveAsOptionsDialogKt.saveAsOptionContent(label, subtitle, r, (z2.Composer) p0, ((Integer) p1).intValue());
			default:
				return SuperAdminDialogComposeKt.superAdminFieldContent(label, subtitle, r, (z2.Composer) p0, ((Integer) p1).intValue());
			}
	}
}

/*
 * Wraps one of thirty dialog and sheet state changes as a zero-argument callback over a single
 * captured state holder. route picks the target in invoke, covering the family, appearance, tree,
 * privacy and storage settings screens plus the spending activity and screen. Every branch
 * receives the same state, and route is final, so one instance always drives the same action.
 * Opening and later closing a dialog therefore needs two instances with different routes.
 */
package app.ui.callbacks;

import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.FamComSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.PrivacySettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

public final class ScreenRouteInvoker implements he.Function0 {

	// selects which state callback runs
	public final int route;
	public final z2.x0_2 state;
	
	public ScreenRouteInvoker(int route, z2.x0_2 state) {
        this.route = route;
		this.state = state;
    }

	@Override
	public final Object invoke() {
		// Routes 0 to 28 map one to one. Any other value, negative ones included, falls to
		// hideSpendingDialog, so an unknown route hides that dialog rather than raising an error.
		switch (route) {
			case 0:
				return AppFamilySectionKt.showFamilyDialog(state);
			case 1:
				return AppFamilySectionKt.hideFamilyDialog(state);
			case 2:
				return AppearanceSettingsScreenKt.showAppearanceDialog(state);
			case 3:
				return FamComSettingsScreenKt.showFamComDialog(state);
			case 4:
				return FamTreeSettingsScreenKt.showFamTreeDialog(state);
			case 5:
				return PrivacySettingsScreenKt.showDialog(state);
			case 6:
				return PrivacySettingsScreenKt.hideDialog(state);
			case 7:
				return PrivacySettingsScreenKt.showConfirmation(state);
			case 8:
				return PrivacySettingsScreenKt.hideConfirmation(state);
			case 9:
				return PrivacySettingsScreenKt.toggleExpanded(state);
			case 10:
				return SettingsStorageScreenKt.showStorageDialog(state);
			// Routes 11 to 27 target SpendingActivity as open and close pairs on consecutive
			// numbers, except 25, which toggles search.
			case 11:
				return SpendingActivity.openAddDialog(state);
			case 12:
				return SpendingActivity.closeAddDialog(state);
			case 13:
				return SpendingActivity.openEditDialog(state);
			case 14:
				return SpendingActivity.closeEditDialog(state);
			case 15:
				return SpendingActivity.openDeleteDialog(state);
			case 16:
				return SpendingActivity.closeDeleteDialog(state);
			case 17:
				return SpendingActivity.openFilterSheet(state);
			case 18:
				return SpendingActivity.closeFilterSheet(state);
			case 19:
				return SpendingActivity.openDatePicker(state);
			case 20:
				return SpendingActivity.closeDatePicker(state);
			case 21:
				return SpendingActivity.openCategoryPicker(state);
			case 22:
				return SpendingActivity.closeCategoryPicker(state);
			case 23:
				return SpendingActivity.openMenu(state);
			case 24:
				return SpendingActivity.closeMenu(state);
			case 25:
				return SpendingActivity.toggleSearch(state);
			case 26:
				return SpendingActivity.openSettings(state);
			case 27:
				return SpendingActivity.closeSettings(state);
			case 28:
				return SpendingScreenKt.showSpendingDialog(state);
			default:
				return SpendingScreenKt.hideSpendingDialog(state);
		}
	}
}

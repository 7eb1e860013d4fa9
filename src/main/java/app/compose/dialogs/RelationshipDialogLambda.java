/*
 * Packs values for either a confirm-button composable (mode 0) or a relationship-type selection
 * handler (mode 1); which one is fixed by the constructor that ran.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;

public final class RelationshipDialogLambda implements he.e_2 {
	public final Object primary;
	public final z2.x0_2 state;
	public final boolean enabled;
	public final Object secondary;
	public final int mode;

	public RelationshipDialogLambda(he.a_2 onConfirmOnConfirm, z2.x0_2 showOtherTypeDialogMutableState, boolean isAdoptionCheckboxEnabled, String confirmButtonText) {
		mode = 0;
		this.primary = onConfirmOnConfirm;
		this.state = showOtherTypeDialogMutableState;
		this.enabled = isAdoptionCheckboxEnabled;
		this.secondary = confirmButtonText;

	}

	/**
	 * In this mode state holds expanded, primary holds the selected-parent state and secondary
	 * holds the show-dialog state, all of type z2.x0_2.
	 */
	public RelationshipDialogLambda(z2.x0_2 expanded, z2.x0_2 selectedBioParentMutableState, z2.x0_2 showDialog, boolean z) {
		this.mode = 1;
		this.enabled = z;
		this.state = expanded;
		this.primary = selectedBioParentMutableState;
		this.secondary = showDialog;
	}

	/**
	 * Handles dialog composition for relationship actions.
	 */
	@Override
	public Object invoke(Object o, Object o2) {

		return switch (mode) {
			// Mode 0 unpacks primary as the he.a_2 confirm action and secondary as the button
			// text.
			case 0  -> M3DialogComponentsKt.confirmButtonContent((he.a_2) primary, state, enabled,
					(String) secondary,

					(z2.m_2) o, (int) o2);

			// Mode 1 reads the two invoke arguments as a Relationship and a RelationshipType
			// instead of a z2.m_2 and an int. This instance must be called with those types, or
			// the casts throw ClassCastException.
			default -> RelationshipEditDialogComposeKt.onRelationshipTypeSelected(enabled, state,
					(z2.x0_2) primary,
					(z2.x0_2) secondary,
					 (Relationship) o, (RelationshipType) o2);

		};
	}
}

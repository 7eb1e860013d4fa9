/*
 * Stores the arguments for either M3DialogComponentsKt.showErrorDialog or
 * M3ReorderableListKt.recomposeM3ReorderableList and makes the call when invoked with two more
 * arguments. The constructor picked decides the mode. The six shared slots hold different types
 * per mode, and invoke casts each one back to the type its constructor stored.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ReorderableListKt;

import java.util.List;

/**
 * Reorderable list action lambda.
 *
 * - Mode 0 calls M3DialogComponentsKt showErrorDialog()
 * - Other modes call M3ReorderableListKt recomposeM3ReorderableList()
 */
public final class ReorderableListLambda implements he.e_2 {

	public final Object primary;
	public final Object secondary;
	public final Object tertiary;
	public final Object quaternary;
	/**
	 * Declared Comparable rather than Object. Both constructors assign into it, and invoke casts
	 * it back to String in mode 0 and to k5.f_2 otherwise.
	 */
	public final Comparable quinary;
	/**
	 * Declared ud.c_2. It receives onErrorReset in mode 0 and the he.h_2 key in mode 1, and invoke
	 * casts each back.
	 */
	public final ud.c_2 senary;
	public final int firstInt;
	public final int secondInt;
	public final int mode;


	public ReorderableListLambda(z2.x0_2 sendErrorResult, String propertyData, String orderTreeTabEditActionsChild, he.a_2 onErrorReset, String dialogOperationIKnow, String txtEditDeleteDialogDelete, int iExpirationDays, int iSelectedCountDialog) {
		mode = 0;
		primary = sendErrorResult;
		// Define the state and string parameters
		secondary = propertyData;

		tertiary = orderTreeTabEditActionsChild;
		// senary, not quaternary, holds the reset callback, yet showErrorDialog takes it fourth,
		// right after tertiary; slot names do not follow call position.
		senary = onErrorReset;
		quaternary = dialogOperationIKnow;
		quinary = txtEditDeleteDialogDelete;
		firstInt = iExpirationDays;
		secondInt = iSelectedCountDialog;
	}

	public ReorderableListLambda(List list, he.c_2 onClickOnClick, he.e_2 onEdit, n3.r_2 weightWeightReorderableList, k5.f_2 ICONTextReorderableListItemContent, he.h_2 key, int dimensionDpWeightReorderableList, int dimensionDpReorderableList) {

		mode = 1;
		primary = list;
		// Define the list of items and the onClick and onEdit functions
		secondary = onClickOnClick;
		tertiary = onEdit;
		quaternary = weightWeightReorderableList;
		quinary = ICONTextReorderableListItemContent;
		senary = key;
		firstInt = dimensionDpWeightReorderableList;
		secondInt = dimensionDpReorderableList;

	}

	/**
	 * Handles composition with mode-specific logic.
	 */
	@Override
	public Object invoke(Object o, Object o2) {
		return switch (mode) {
			case 0  ->
				//showErrorDialog

				M3DialogComponentsKt.showErrorDialog((z2.x0_2) primary, (String) secondary, (String) tertiary, (he.a_2) senary,(String) quaternary,
						(String) quinary,
						firstInt, secondInt,
						 (z2.m_2) o, (int) o2);
			// Any mode other than 0 lands here. The two int slots carry the layout dimensions in
			// this mode but the two counts in mode 0.
			default   ->
				// recompose M3ReorderableList()
				M3ReorderableListKt.recomposeM3ReorderableList((List)primary, (he.c_2)secondary, (he.e_2)tertiary, (n3.r_2)quaternary,
						(k5.f_2)quinary, (he.h_2)senary, firstInt, secondInt, (z2.m_2)o, (int) o2);
		};
	}
}

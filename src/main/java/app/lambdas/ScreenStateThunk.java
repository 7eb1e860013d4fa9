/*
 * Binds one captured z2.x0_2 value to a no-argument action chosen by an integer selector, so
 * click, open and dismiss handlers from the spending screen, the dialog components and the family
 * tree dialog can share one class. Most branches hand the captured value to a named handler and
 * return its result. Selectors 3, 4 and 5 instead read the value back and return it as an l4.w_2,
 * throwing when it is null. Selectors above 28, and negative ones, fall through to the advanced
 * toggle handler.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3LanguageSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3RichTextFieldKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import l4.w_2;

public final class ScreenStateThunk implements he.Function0 {

	public final z2.x0_2 state;
	public final int selector;

	/**
	 * The type is not range checked here. It is only compared in invoke.
	 */
	public ScreenStateThunk(int type, z2.x0_2 mutableState) {
		
		selector = type;
		this.state = mutableState;
	}
	
	@Override 
	public final Object invoke() {

		z2.x0_2 _state = state;

		// Used only by the three read-back branches. The other branches never assign it.
		w_2 requiredValue;
		int i = selector;

		switch (i) {
			case 0:
				return SpendingScreenKt.onOpenClick(_state);
			case 1:  
				return SpendingScreenKt.onCloseClick(_state);
			case 2:  
				return SpendingScreenKt.onToggleClick(_state);
			case 3:   
				// The cast runs before the null check, so a non-null value of another type throws
				// ClassCastException rather than reaching the null path.
				requiredValue = (w_2) _state.getValue();
				if (requiredValue == null) {
					// The message goes to w1.a_2.d, and then df.a_2 is thrown. Selectors 3 to 5
					// therefore never return null to the caller.
					w1.a_2.d("Required value was null.");
					throw new df.a_2(0);
				}
				return requiredValue;
			case 4:   
				// Same steps as selector 3. The three read-back cases behave identically.
				requiredValue = (w_2) _state.getValue();
				if (requiredValue == null) {
					w1.a_2.d("Required value was null.");
					throw new df.a_2(0);
				}
				return requiredValue;
			case 5:   
				requiredValue = (w_2) _state.getValue();
				if (requiredValue == null) {
					w1.a_2.d("Required value was null.");
					throw new df.a_2(0);
				}
				return requiredValue;
			case 6:  
				return M3ConfessionSelectorKt.onConfessionMenuDismiss(_state);
			case 7: 
				return M3DialogComponentsKt.onDialogConfirm(_state);
			case 8:  
				return M3DialogComponentsKt.onDialogDismiss(_state);
			case 9: 
				return M3DialogComponentsKt.onDialogOpen(_state);
			case 10: 
				return M3DialogComponentsKt.onDialogClose(_state);
			case 11: 
				return M3FormComponentsKt.onFieldFocus(_state);
			case 12: 
				return M3FormComponentsKt.onFieldClear(_state);
			case 13:  
				return M3FormComponentsKt.onPickerOpen(_state);
			case 14:  
				return M3FormComponentsKt.onPickerDismiss(_state);
			case 15: 
				return M3FormComponentsKt.onMenuExpand(_state);
			case 16:  
				return M3FormComponentsKt.onMenuDismiss(_state);
			case 17: 
				return M3FormComponentsKt.onDialogShow(_state);
			case 18:
				return M3LanguageSelectorKt.onLanguageMenuDismiss(_state);
			case 19:  
				return M3NationalitySelectorKt.onNationalityMenuDismiss(_state);
			case 20: 
				return M3RichTextFieldKt.onRichTextToggle(_state);
			case 21:  
				return M3SiblingOrderPickerKt.onSiblingOrderOpen(_state);
			case 22:
				return M3SiblingOrderPickerKt.onSiblingOrderDismiss(_state);
			case 23:   
				return AddFamilyTreeDialogComposeKt.onPhotoPickerOpen(_state);
			case 24:
				return AddFamilyTreeDialogComposeKt.onPhotoPickerDismiss(_state);
			case 25:   
				return AddFamilyTreeDialogComposeKt.onDatePickerOpen(_state);
			case 26:   
				return AddFamilyTreeDialogComposeKt.onDatePickerDismiss(_state);
			case 27:   
				return AddFamilyTreeDialogComposeKt.onPlacePickerOpen(_state);
			case 28: 
				return AddFamilyTreeDialogComposeKt.onPlacePickerDismiss(_state);
			// Catches every selector not listed above, so a mistyped selector runs the advanced
			// toggle instead of failing.
			default:   
				return AddFamilyTreeDialogComposeKt.onAdvancedToggle(_state);
		}
	}
}

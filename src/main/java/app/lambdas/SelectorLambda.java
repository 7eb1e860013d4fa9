/*
 * Forwards one captured no-argument callback, with the composer and Integer given at invoke time,
 * to one of three button contents. Selector 0 uses the spending screen's add button, 1 uses the
 * sibling order picker's button, and any other value uses the open source licenses dialog buttons.
 */
package app.lambdas;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.OpenSourceLicensesDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

public final class SelectorLambda implements he.Function2 {

	public final he.Function0 callback;
	public final int selector;

	/**
	 * Here the selector comes first, whereas ShopItemScreenLambda and several other classes take
	 * it last.
	 */
	public SelectorLambda(int type, he.Function0 callback) {
		this.selector = type;
		this.callback = callback;
	}

	@Override
    public final Object invoke(Object obj, Object obj2) {
		switch (selector) {
			case 0:
				return SpendingScreenKt.addButtonContent(callback, (z2.Composer) obj, (Integer) obj2);
			case 1:
			return M3SiblingOrderPickerKt.siblingOrderButton(callback, (z2.Composer) obj, (Integer) obj2);
			default:
				return OpenSourceLicensesDialogComposeKt.licensesDialogButtons(callback, (z2.Composer) obj, (Integer) obj2);	
		}
	}	

}

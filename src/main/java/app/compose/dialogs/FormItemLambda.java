/*
 * Holds the seven settings of a picker. When called with a composer and its changed flags, it
 * passes them unchanged to one of three M3FormComponentsKt functions chosen by kind: 0 for
 * periodWheelPicker, 1 for monthWheelPicker, and any other value for yearWheelPickerWrapper.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;

import java.util.List;

import drawing.DrawRequest;
import functions.Function1;
import functions.Function2;
import runtime.Composer;

/**
 * Composable item callback for the wheel pickers; {@code kind} selects the picker.
 */
public final class FormItemLambda implements Function2 {
	
	public final int kind;
	public final int columns;
	public final List items;
	public final Function1 itemRenderer;
	public final float spacing;
	public final DrawRequest style;
	public final int padding;
	public final int count;
	
	/**
	 * kind comes last in the parameter list but is stored first. The other seven values keep their
	 * order when forwarded.
	 */
	public FormItemLambda(final int columns, final List items, final Function1 itemRenderer,
		final float spacing, final DrawRequest style, final int padding, final int count,
		final int kind) {
		this.kind = kind;
		this.columns = columns;
		this.items = items;
		this.itemRenderer = itemRenderer;
		this.spacing = spacing;
		this.style = style;
		this.padding = padding;
		this.count = count;
	}
	
	@Override
	public Object invoke(final Object composerArg, final Object changedArg) {
		switch (kind) {
		case 0: {
			final Composer composer = (Composer) composerArg;
			// The second argument must be a boxed int. Null or another type fails at this
			// unboxing, before the picker is called.
			final int changed = (Integer) changedArg;
			return M3FormComponentsKt.periodWheelPicker(columns, items, itemRenderer, spacing,
				style, padding, count, composer, changed);
		}
		case 1: {
			final Composer composer = (Composer) composerArg;
			final int changed = (Integer) changedArg;
			return M3FormComponentsKt.monthWheelPicker(columns, items, itemRenderer, spacing,
				style, padding, count, composer, changed);
		}
		// Catches kind 2 and every other value besides 0 and 1.
		default: {
			final Composer composer = (Composer) composerArg;
			final int changed = (Integer) changedArg;
			return M3FormComponentsKt.yearWheelPickerWrapper(columns, items, itemRenderer, spacing,
				style, padding, count, composer, changed);
		}
		}
	}
}

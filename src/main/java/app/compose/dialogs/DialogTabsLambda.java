/*
 * Captures a tab list, the selected index, a selection callback and layout values. On invoke it
 * passes them unchanged to one of two M3DialogTabsKt builders, chosen by the mode given as the
 * last constructor argument.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogTabsKt;

import java.util.List;

public final class DialogTabsLambda implements he.e_2 {
	public final List tabs;
	public final int selectedIndex;
	public final he.c_2 onSelect;
	public final n3.r_2 ICONTextReorderableListItemContent;
	public final long weight;
	public final int eattachInt;
	public final int xdimensionDpDialog;
	/**
	 * A mode of 0 selects rebuildTabsWithDefaults and every other value selects
	 * rebuildTabsAtOffset, so, for example, 1 and 7 behave alike.
	 */
	public final int mode;

	public DialogTabsLambda(List list, int iselectedTab, he.c_2 onSelect, n3.r_2 ICONTextResA, long longSheventySeven, int padding16dpDialog, int cardElevation, int i) {
		this.mode = i;
		this.tabs = list;
		this.selectedIndex = iselectedTab;
		this.onSelect = onSelect;
		this.ICONTextReorderableListItemContent = ICONTextResA;
		this.weight = longSheventySeven;
		this.eattachInt = padding16dpDialog;
		this.xdimensionDpDialog = cardElevation;

	}
	@Override
	public Object invoke(Object o, Object o2) {
		return switch (mode) {
			case 0 -> M3DialogTabsKt.rebuildTabsWithDefaults(tabs, selectedIndex, onSelect, ICONTextReorderableListItemContent, weight,
					eattachInt, xdimensionDpDialog, (z2.m_2) o, (int) o2);

			// Both branches receive identical arguments in identical order, so the mode changes
			// only which builder runs.
			default -> M3DialogTabsKt.rebuildTabsAtOffset(tabs, selectedIndex, onSelect, ICONTextReorderableListItemContent, weight,
					eattachInt, xdimensionDpDialog, (z2.m_2) o, (int) o2);

		};
	}
}

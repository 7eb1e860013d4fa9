/*
 * Adapts a two-argument callback to one of two list-rendering functions. It passes the captured
 * text, item list, selection callback and selected index through unchanged, then appends the two
 * invoke arguments. The kind fixed at construction picks the target: 0 goes to
 * languageSelectorList, and any other value goes to showIdentityListTab.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;

import he.c_2;
import he.e_2;

import java.util.List;

import z2.m_2;

/**
 * Composable content lambda for a titled list with a selection callback and the selected index:
 * <ul>
 *   <li>kind=0: AddFamilyTreeDialogCompose.kt — languageSelectorList.</li>
 *   <li>otherwise: SuperAdminDialogCompose.kt — showIdentityListTab.</li>
 * </ul>
 */
public final class AddFamilyTreeOrAdminDispatcher implements e_2 {
    /**
     * Final and set once, so a given instance routes to the same target on every invoke.
     */
    public final int kind;
    public final String text;
    public final List items;
    public final c_2 onSelect;
    public final int selectedIndex;

    /**
     * kind is the last constructor argument even though it is the first field.
     */
    public AddFamilyTreeOrAdminDispatcher(String str, List list, c_2 onSelect, int selectedIndex, int kind) {
        this.kind = kind;
        this.text = str;
        this.items = list;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) composerObj;
                // The second argument must be a non-null Integer. A null fails the unboxing with
                // NullPointerException, and another type fails the cast, before any target runs.
                int intValue = ((Integer) changedObj).intValue();
                return AddFamilyTreeDialogComposeKt.languageSelectorList(this.text, this.items, this.onSelect, this.selectedIndex, composer, intValue);
            // Any kind other than 0, for example 1 or -5, lands here, because unknown kinds are
            // not rejected.
            default:
                m_2 composer2 = (m_2) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return SuperAdminDialogComposeKt.showIdentityListTab(this.text, this.items, this.onSelect, this.selectedIndex, composer2, intValue2);
        }
    }
}

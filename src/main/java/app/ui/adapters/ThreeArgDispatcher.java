/*
 * Forwards a captured list and state, followed by the three invoke arguments, to one of three tab
 * indicator functions. All arguments are cast and unboxed before the switch, so a bad argument
 * fails the same way whatever kind is set.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;

import he.f_2;

import java.util.List;

import z2.m_2;
import z2.x0_2;

/**
 * Three-argument composable lambda (list, composer, changed flags); {@code kind} selects the body.
 */
public final class ThreeArgDispatcher implements f_2 {
    public final int kind;
    public final List items;
    public final x0_2 state;

    /**
     * kind sits between the list and the state in this constructor, unlike TwoArgDispatcher, where
     * the index comes first.
     */
    public ThreeArgDispatcher(List list, int kind, x0_2 state) {
        this.kind = kind;
        this.items = list;
        this.state = state;
    }

    @Override
    public final Object invoke(Object listArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The incoming list is separate from the captured items. Both are passed on, captured
        // items first.
        List list = (List) listArg;
        m_2 composer = (m_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return AddFamilyTreeDialogComposeKt.tabIndicator(this.items, this.state, list, composer, intValue);
            case 1:
                return PersonEditDialogComposeKt.tabIndicator(this.items, this.state, list, composer, intValue);
            // Kind 2, and any other value besides 0 and 1, uses sectionTabIndicator.
            default:
                return PersonEditDialogComposeKt.sectionTabIndicator(this.items, this.state, list, composer, intValue);
        }
    }
}

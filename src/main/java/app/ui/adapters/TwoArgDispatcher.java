/*
 * Binds a list, a state and one index into a two-argument content callback. It forwards them with
 * the composer and the unboxed changed value to the tabLabel function of either the add-tree
 * dialog (kind 0) or the person edit dialog (any other kind).
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;

import he.e_2;

import java.util.List;

import z2.m_2;
import z2.x0_2;

/**
 * Composable content lambda bound to one entry of a list; {@code kind} selects the body.
 */
public final class TwoArgDispatcher implements e_2 {
    public final int kind;
    public final List items;
    public final x0_2 state;
    /**
     * Passed as is, without any check against the size of items; any range check is left to
     * tabLabel.
     */
    public final int index;

    /**
     * The constructor order is index, kind, list, state. Both leading parameters are ints, so
     * swapping index and kind still compiles.
     */
    public TwoArgDispatcher(int index, int kind, List list, x0_2 state) {
        this.kind = kind;
        this.items = list;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        m_2 composer = (m_2) composerArg;
        // Unboxing happens before the switch, so a null changedArg throws NullPointerException for
        // every kind.
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return AddFamilyTreeDialogComposeKt.tabLabel(this.items, this.state, this.index, composer, intValue);
            // Every kind except 0 uses the person edit dialog's tabLabel.
            default:
                return PersonEditDialogComposeKt.tabLabel(this.items, this.state, this.index, composer, intValue);
        }
    }
}

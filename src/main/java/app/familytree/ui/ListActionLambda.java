/*
 * Sends a list given to invoke into one of four person-edit list handlers, together with an
 * enabled flag and two state holders fixed at construction. Index 0 calls createLanguageRow, 1
 * applyListSelection, 2 applyListChange and any other index applyListUpdate. Every branch passes
 * the same four arguments in the same order.
 */
package app.familytree.ui;

import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;

import he.Function1;

import java.util.List;

import z2.MutableState;

public final class ListActionLambda implements Function1 {
    // Selects which list handler this instance runs.
    public final int index;
    public final boolean enabled;
    public final MutableState onSelect;
    public final MutableState onChange;

    public ListActionLambda(boolean enabled, MutableState onSelect, MutableState onChange, int index) {
        this.index = index;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (index) {
            case 0: {
                MutableState onChange = this.onChange;
                // A null p1 passes the cast and reaches the handler as a null list. An argument
                // that is not a List throws ClassCastException here.
                List list = (List) p1;
                return PersonEditDialogComposeKt.createLanguageRow(enabled, onSelect, onChange, list);
            }
            case 1: {
                MutableState onChange = this.onChange;
                List list = (List) p1;
                return PersonEditDialogComposeKt.applyListSelection(enabled, onSelect, onChange, list);
            }
            case 2: {
                MutableState onChange = this.onChange;
                List list = (List) p1;
                return PersonEditDialogComposeKt.applyListChange(enabled, onSelect, onChange, list);
            }
            // Reached for every index other than 0, 1 and 2, negatives included.
            default: {
                MutableState onChange = this.onChange;
                List list = (List) p1;
                return PersonEditDialogComposeKt.applyListUpdate(enabled, onSelect, onChange, list);
            }
        }
    }

}

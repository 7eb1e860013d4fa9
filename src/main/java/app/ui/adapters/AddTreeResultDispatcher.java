/*
 * Routes a single-argument callback back into a captured AddFamilyTreeDialogFragment through one
 * of its static entry points. The kind fixed at construction decides whether the argument is
 * treated as a dialog result or as a selected index.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddTreeDialogResult;

import he.c_2;

/**
 * One-argument callback of {@link AddFamilyTreeDialogFragment}: the dialog result for kind 0,
 * a selected index otherwise.
 */
public final class AddTreeResultDispatcher implements c_2 {
    public final int kind;
    public final AddFamilyTreeDialogFragment fragment;

    public AddTreeResultDispatcher(AddFamilyTreeDialogFragment addFamilyTreeDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = addFamilyTreeDialogFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // Kind 0 casts the argument to AddTreeDialogResult. A null passes the cast and reaches
            // onDialogResult as null, while any other type throws ClassCastException.
            case 0: return AddFamilyTreeDialogFragment.onDialogResult(this.fragment, (AddTreeDialogResult) value);
            default:
                // Every other kind unboxes the argument as an Integer, so a null argument throws
                // NullPointerException here.
                return AddFamilyTreeDialogFragment.onItemSelected(this.fragment, ((Integer) value).intValue());
        }
    }
}

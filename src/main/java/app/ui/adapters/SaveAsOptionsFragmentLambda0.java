/*
 * Binds a SaveAsOptionsDialogFragment and, on a no-argument invoke, hands it to one of the
 * fragment's static handlers. Kind 0 calls onSaveClicked, 1 calls onCancelClicked, and every other
 * value calls onHelpClicked.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogFragment;

import he.a_2;

public final class SaveAsOptionsFragmentLambda0 implements a_2 {
    public final int kind;
    public final SaveAsOptionsDialogFragment fragment;

    public SaveAsOptionsFragmentLambda0(SaveAsOptionsDialogFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SaveAsOptionsDialogFragment.onSaveClicked(fragment);
            case 1:
                return SaveAsOptionsDialogFragment.onCancelClicked(fragment);
            // Any kind besides 0 and 1, such as 2 or -1, reaches onHelpClicked.
            default:
                return SaveAsOptionsDialogFragment.onHelpClicked(fragment);
        }
    }
}

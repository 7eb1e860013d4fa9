/*
 * Binds an ImportDialogFragment and, on each two-argument invoke, passes it together with the m_2
 * and unboxed Integer arguments to one of two static render methods. Kind 0 picks
 * renderImportDialog, and any other kind picks renderThemedContent.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogFragment;

import he.e_2;

import z2.m_2;

public final class ImportDialogFragmentLambda2 implements e_2 {
    public final int kind;
    public final ImportDialogFragment fragment;

    public ImportDialogFragmentLambda2(ImportDialogFragment importDialogFragment, int i) {
        this.kind = i;
        this.fragment = importDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both casts run before the switch, so a wrong argument type fails the same way for either
        // kind.
        m_2 composer = (m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ImportDialogFragment.renderImportDialog(fragment, composer, intValue);
            default:
                return ImportDialogFragment.renderThemedContent(fragment, composer, intValue);
        }
    }
}

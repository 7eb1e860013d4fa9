/*
 * Adapts a PrintOptionsDialogFragment to one generic two-argument callback that serves both
 * rendering and result delivery. The meaning of the two arguments therefore depends on the
 * instance's kind, and a caller must pass argument types that match it. Each branch casts both
 * arguments and calls a static fragment function.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.print.PrintOptions;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogFragment;

import he.e_2;

import z2.m_2;

/**
 * Two-argument lambda of {@link PrintOptionsDialogFragment}:
 * <ul>
 *   <li>kind=0: composePrintOptions (composer, changed flags).</li>
 *   <li>kind=1: notifyOptionsSelected (PrintOptions, String).</li>
 *   <li>otherwise: composePrintThemeContent (composer, changed flags).</li>
 * </ul>
 */
public final class PrintOptionsDispatcher implements e_2 {
    public final int kind;
    public final PrintOptionsDialogFragment fragment;

    public PrintOptionsDispatcher(PrintOptionsDialogFragment printOptionsDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = printOptionsDialogFragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // second is unboxed, so, unlike kind 1, a null second argument throws
                // NullPointerException.
                return PrintOptionsDialogFragment.composePrintOptions(this.fragment, (m_2) first, ((Integer) second).intValue());
            case 1:
                // Both casts accept null, so a null PrintOptions or String reaches
                // notifyOptionsSelected unchanged. A value of any other type throws
                // ClassCastException.
                return PrintOptionsDialogFragment.notifyOptionsSelected(this.fragment, (PrintOptions) first, (String) second);
            default:
                // Any kind other than 0 and 1 renders through composePrintThemeContent.
                return PrintOptionsDialogFragment.composePrintThemeContent(this.fragment, (m_2) first, ((Integer) second).intValue());
        }
    }
}

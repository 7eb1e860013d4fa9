/*
 * Turns a two-argument call into one of two static content calls on
 * OpenSourceLicensesDialogFragment, with the held fragment passed first.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.OpenSourceLicensesDialogFragment;

import he.e_2;

import z2.m_2;

/**
 * Two-argument callback for the OpenSourceLicenses dialog that delegates
 * composable rendering to static methods on
 * {@link OpenSourceLicensesDialogFragment}.
 */
public final class OpenSourceLicensesInvoker implements e_2 {
    public final int id;
    public final OpenSourceLicensesDialogFragment fragment;

    public OpenSourceLicensesInvoker(OpenSourceLicensesDialogFragment openSourceLicensesDialogFragment, int i) {
        this.id = i;
        this.fragment = openSourceLicensesDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 gives LicensesContent and any other id gives ThemedContent. The second argument
        // must be a non-null Integer because it is unboxed.
        return switch (id) {
            case 0 -> OpenSourceLicensesDialogFragment.LicensesContent(fragment, (m_2) obj, ((Integer) obj2).intValue());
            default -> OpenSourceLicensesDialogFragment.ThemedContent(fragment, (m_2) obj, ((Integer) obj2).intValue());
        };
    }
}

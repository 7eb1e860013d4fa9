/*
 * Adapts a pair of arguments into one of two static rendering calls on AboutAppDialogFragment,
 * chosen by the id fixed at construction. The fragment and view are captured once and passed
 * through unchanged on every call.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AboutAppDialogFragment;

import he.e_2;

import o4.m1_2;

import z2.m_2;

/**
 * Two-argument callback for the AboutApp dialog that delegates composable rendering
 * to the corresponding static methods on {@link AboutAppDialogFragment}.
 */
public final class AboutAppDialogInvoker implements e_2 {
    /**
     * Only zero is tested: zero selects renderDialogContent, and every other value, negative
     * included, selects renderThemedContent.
     */
    public final int id;
    public final m1_2 composeView;
    public final AboutAppDialogFragment fragment;

    public AboutAppDialogInvoker(AboutAppDialogFragment aboutAppDialogFragment, m1_2 composeView, int i) {
        this.id = i;
        this.fragment = aboutAppDialogFragment;
        this.composeView = composeView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return id != 0
                ? AboutAppDialogFragment.renderThemedContent(fragment, composeView, (m_2) obj, ((Integer) obj2).intValue())
                : AboutAppDialogFragment.renderDialogContent(fragment, composeView, (m_2) obj, ((Integer) obj2).intValue());
    }
}

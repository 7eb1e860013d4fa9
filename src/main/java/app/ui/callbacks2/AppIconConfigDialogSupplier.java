/*
 * Turns a no-argument call into one of four static calls on AppIconConfigDialogFragment, selected
 * by the id fixed at construction, and returns whatever that call returns.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogFragment;

import he.a_2;

/**
 * No-argument callback that delegates to static methods on
 * {@link AppIconConfigDialogFragment}.
 */
public final class AppIconConfigDialogSupplier implements a_2 {
    public final int id;
    public final AppIconConfigDialogFragment fragment;

    public AppIconConfigDialogSupplier(AppIconConfigDialogFragment appIconConfigDialogFragment, int i) {
        this.id = i;
        this.fragment = appIconConfigDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Ids 0, 1 and 2 are matched exactly; 3 and any other value, negative included, reach
        // imageDimensionsText.
        return switch (id) {
            case 0 -> AppIconConfigDialogFragment.dismissAndNotify(fragment);
            case 1 -> AppIconConfigDialogFragment.dismissAndCancel(fragment);
            case 2 -> AppIconConfigDialogFragment.composeUpdateMessage(fragment);
            default -> AppIconConfigDialogFragment.imageDimensionsText(fragment);
        };
    }
}

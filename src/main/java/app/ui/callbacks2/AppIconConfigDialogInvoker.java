/*
 * Maps a two-argument call onto one of four static content methods of AppIconConfigDialogFragment.
 * The id set when the instance is built picks the method, and the held fragment is passed first.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogFragment;

import he.e_2;

import z2.m_2;

/**
 * Two-argument callback that wraps a compose-content method on
 * {@link AppIconConfigDialogFragment}.
 */
public final class AppIconConfigDialogInvoker implements e_2 {
    public final int id;
    public final AppIconConfigDialogFragment fragment;

    public AppIconConfigDialogInvoker(AppIconConfigDialogFragment appIconConfigDialogFragment, int i) {
        this.id = i;
        this.fragment = appIconConfigDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 2 choose fixed methods and every other id reaches composeWithImageState. The
        // second argument must be a non-null Integer, since unboxing null throws
        // NullPointerException.
        return switch (id) {
            case 0 -> AppIconConfigDialogFragment.dialogComposeContent(fragment, (m_2) obj, ((Integer) obj2).intValue());
            case 1 -> AppIconConfigDialogFragment.themedDialogContent(fragment, (m_2) obj, ((Integer) obj2).intValue());
            case 2 -> AppIconConfigDialogFragment.themedComposeContent(fragment, (m_2) obj, ((Integer) obj2).intValue());
            default -> AppIconConfigDialogFragment.composeWithImageState(fragment, (m_2) obj, ((Integer) obj2).intValue());
        };
    }
}

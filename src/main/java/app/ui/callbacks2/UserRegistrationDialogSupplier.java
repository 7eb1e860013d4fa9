/*
 * Exposes six no-argument actions of UserRegistrationDialogFragment through one class, choosing
 * the static method by the id fixed at construction and passing the held fragment.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogFragment;

import he.a_2;

/**
 * No-argument callback for the UserRegistrationDialog fragment that delegates
 * to static methods on {@link UserRegistrationDialogFragment}.
 */
public final class UserRegistrationDialogSupplier implements a_2 {
    public final int id;
    public final UserRegistrationDialogFragment fragment;

    public UserRegistrationDialogSupplier(UserRegistrationDialogFragment userRegistrationDialogFragment, int i) {
        this.id = i;
        this.fragment = userRegistrationDialogFragment;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 4 are matched exactly; 5 and any other value, negative included, fall to
        // getCreateLogMessage. An unexpected id therefore runs that method instead of failing.
        return switch (id) {
            case 0 -> UserRegistrationDialogFragment.getCreateViewLogMessage(fragment);
            case 1 -> UserRegistrationDialogFragment.handleLocalRegistrationRequest(fragment);
            case 2 -> UserRegistrationDialogFragment.handleDemoRequest(fragment);
            case 3 -> UserRegistrationDialogFragment.handleCloseRequest(fragment);
            case 4 -> UserRegistrationDialogFragment.getViewStateRestoredMessage(fragment);
            default -> UserRegistrationDialogFragment.getCreateLogMessage(fragment);
        };
    }
}

/*
 * Exposes about thirty parameterless dialog and menu actions through Kotlin's no-argument callback
 * type. The action is chosen by an integer fixed at construction. Each branch only forwards to one
 * static helper and returns its result, so the instance holds no other state.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;

import kotlin.jvm.functions.Function0;

public final class NoArgDispatch implements Function0 {
    /**
     * Selects the helper; values outside 0 to 28 fall through to the default branch.
     */
    public final int kind;

    public NoArgDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 8 call the super-admin dialog fragment, 9 to 11 the registration compose
        // helpers, 12 to 21 the registration fragment or its companion, 22 and 23 the
        // welcome-message compose helpers, and 24 the welcome-message fragment. Kinds from 25
        // onward go to the person menu helper.
        switch (this.kind) {
            case 0:
                return SuperAdminDialogFragment.getOnRegistrationCompleted();
            case 1:
                return SuperAdminDialogFragment.useWindowConfiguredSize();
            case 2:
                return SuperAdminDialogFragment.dismissed();
            case 3:
                return SuperAdminDialogFragment.getOnIdentityChanged();
            case 4:
                return SuperAdminDialogFragment.setupIdentityChangeListener();
            case 5:
                return SuperAdminDialogFragment.getOnBack();
            case 6:
                return SuperAdminDialogFragment.getOnDismissed();
            case 7:
                return SuperAdminDialogFragment.onInitializeDialog();
            case 8:
                return SuperAdminDialogFragment.onDialogCancelled();
            case 9:
                return UserRegistrationDialogComposeKt.renderEmptyState();
            case 10:
                return UserRegistrationDialogComposeKt.renderLoginPane();
            case 11:
                return UserRegistrationDialogComposeKt.renderBackground();
            case 12:
                return UserRegistrationDialogFragment.getOnLoggedIn();
            case 13:
                return UserRegistrationDialogFragment.onInitializeDialog();
            case 14:
                return UserRegistrationDialogFragment.emptyAction();
            case 15:
                return UserRegistrationDialogFragment.emptyResumedAction();
            case 16:
                return UserRegistrationDialogFragment.dismissed();
            case 17:
                return UserRegistrationDialogFragment.onDialogCancelled();
            case 18:
                return UserRegistrationDialogFragment.getOnPlaceholderRequested();
            case 19:
                return UserRegistrationDialogFragment.getDefaultDismissAction();
            case 20:
                return UserRegistrationDialogFragment.Companion.emptyLoginByIdentityAction();
            case 21:
                return UserRegistrationDialogFragment.Companion.emptyErrorAction();
            case 22:
                return WelcomeMessageDialogComposeKt.renderStart();
            case 23:
                return WelcomeMessageDialogComposeKt.renderComplete();
            case 24:
                return WelcomeMessageDialogFragment.dismissed();
            case 25:
                return PersonMenuHelper.getOnRefresh();
            case 26:
                return PersonMenuHelper.handleEditPersonRelationships();
            case 27:
                return PersonMenuHelper.handleRefresh();
            case 28:
                return PersonMenuHelper.handleRefreshRequest();
            default:
                // Reached by 29 and by any other value not listed, negative values included.
                return PersonMenuHelper.handleRefreshComplete();
        }
    }
}

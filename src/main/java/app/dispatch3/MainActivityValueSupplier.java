/*
 * Returns one of thirty MainActivity values, chosen by a fixed selector that is set once and never
 * changes. No argument is passed to any getter, so an instance always yields whatever its chosen
 * getter returns at the time invoke() is called. The class keeps no other state and holds no
 * reference to an activity instance.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;

/** Supplies one of several MainActivity values, selected by {@code value}. */
public final class MainActivityValueSupplier implements he.a_2 {
    /**
     * Selector: 0 to 28 each pick a specific getter, and any other value, including negatives,
     * reaches the default branch.
     */
    public final int value;

    /**
     * The only input; each instance is tied to exactly one getter for its whole lifetime.
     */
    public MainActivityValueSupplier(int i) {
        this.value = i;
    }

    /**
     * Each branch returns the getter's result directly, without wrapping or converting it. For
     * example, value 12 returns getAppAlreadyInitializedMessage().
     */
    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return MainActivity.getDashboardReadyMessage();
            case 1:
                return MainActivity.getNormalAuthFlowMessage();
            case 2:
                return MainActivity.getDemoModeSkipMessage();
            case 3:
                return MainActivity.getAutoLoginNotPossibleMessage();
            case 4:
                return MainActivity.getAuthorizationFallbackMessage();
            case 5:
                return MainActivity.getCacheResetMessage();
            case 6:
                return MainActivity.getProfileDashboardBackMessage();
            case 7:
                return MainActivity.getAutoLoginSessionMessage();
            case 8:
                return MainActivity.getDeviceOnlySessionMessage();
            case 9:
                return MainActivity.getInitNotCompleteMessage();
            case 10:
                return MainActivity.getPortraitDefaultMessage();
            case 11:
                return MainActivity.getRegistrationBackExitMessage();
            case 12:
                return MainActivity.getAppAlreadyInitializedMessage();
            case 13:
                return MainActivity.getAppInitAfterAutoLoginMessage();
            case 14:
                return MainActivity.getDemoModeRunningMessage();
            case 15:
                return MainActivity.getNoUserRegisteredMessage();
            case 16:
                return MainActivity.getUserAlreadyRegisteredMessage();
            case 17:
                return MainActivity.getAlreadyInitializedMessage();
            case 18:
                return MainActivity.getAutoLoginInitMessage();
            case 19:
                return MainActivity.getRecoveryMessage();
            case 20:
                return MainActivity.getQrScannerMessage();
            case 21:
                return MainActivity.getBannerAlreadyShownMessage();
            case 22:
                return MainActivity.getFamTreeInitMessage();
            case 23:
                return MainActivity.getBannerShownMessage();
            case 24:
                return MainActivity.getRegistrationDialogClosedMessage();
            case 25:
                return MainActivity.getLaterRegistrationMessage();
            case 26:
                return MainActivity.getDemoChosenMessage();
            case 27:
                return MainActivity.getNavDrawerMissingMessage();
            case 28:
                return MainActivity.getAutoLoginRestoredMessage();
            // Handles selector 29 and every value outside 0 to 28, so an out-of-range selector
            // never throws here.
            default:
                return MainActivity.getBannerConnectMessage();
        }
    }
}

/*
 * Zero-argument function with no captured data: invoke returns the fixed message of one of thirty
 * CoreDBaseRepository helpers, picked by selector. Cases 0 to 28 each name a helper, and every
 * other selector, 29 or a negative alike, falls to getUpdateStartMessage.
 */
package com.mellevio.nikolasapp.mod_core.util.data;

import kotlin.jvm.functions.Function0;

public final class NoArgThunk implements Function0 {
    public final int selector;

    @Override
    public final Object invoke() {
        // Numbering is positional and follows the operation names alphabetically, authenticateUser
        // first and updateWelcomeMessage last. Inserting a case shifts every later selector, so
        // each construction site that passes a later number would then get a different message.
        switch (this.selector) {
            case 0:
                return CoreDBaseRepository$authenticateUser$2.cancelledMessage();
            case 1:
                return CoreDBaseRepository$changeAccountPassword$2.successMessage();
            case 2:
                return CoreDBaseRepository$checkDeviceAdminStatus$2.cancelledMessage();
            // Selectors 3 to 6 all come from checkUserAuthorization, one per outcome:
            // unauthorized, not found, unauthorized with 401, and cancelled.
            case 3:
                return CoreDBaseRepository$checkUserAuthorization$2.userAuthorizationUnauthorizedMessage();
            case 4:
                return CoreDBaseRepository$checkUserAuthorization$2.userAuthorizationNotFoundMessage();
            case 5:
                return CoreDBaseRepository$checkUserAuthorization$2.userAuthorizationUnauthorized401Message();
            case 6:
                return CoreDBaseRepository$checkUserAuthorization$2.userAuthorizationCancelledMessage();
            case 7:
                return CoreDBaseRepository$checkUserAuthorizedForPremiumVersion$2.premiumAuthorizationCancelledMessage();
            // Selectors 8 to 10 belong to deleteWelcomeMessage and 11 to 13 to
            // fetchWelcomeMessage. For example, new NoArgThunk(12).invoke() returns
            // notFound404Message().
            case 8:
                return CoreDBaseRepository$deleteWelcomeMessage$2.nothingToDeleteMessage();
            case 9:
                return CoreDBaseRepository$deleteWelcomeMessage$2.deleteWelcomeMessageSuccessMessage();
            case 10:
                return CoreDBaseRepository$deleteWelcomeMessage$2.deleteWelcomeMessageCancelledMessage();
            case 11:
                return CoreDBaseRepository$fetchWelcomeMessage$2.successMessage();
            case 12:
                return CoreDBaseRepository$fetchWelcomeMessage$2.notFound404Message();
            case 13:
                return CoreDBaseRepository$fetchWelcomeMessage$2.cancelledMessage();
            case 14:
                return CoreDBaseRepository$getDeviceAuthorizationData$2.cancelledMessage();
            case 15:
                return CoreDBaseRepository$getPackageStatus$2.cancelledMessage();
            case 16:
                return CoreDBaseRepository$linkDeviceToEmail$2.successMessage();
            case 17:
                return CoreDBaseRepository$loginWithEmail$2.cancelledMessage();
            case 18:
                return CoreDBaseRepository$performAutoLogin$2.unregisteredDeviceMessage();
            case 19:
                return CoreDBaseRepository$performAutoLogin$2.autoLoginCancelMessage();
            case 20:
                return CoreDBaseRepository$registerEmail$2.registrationSuccessMessage();
            case 21:
                return CoreDBaseRepository$registerEmail$2.registrationCancelMessage();
            case 22:
                return CoreDBaseRepository$requestPasswordReset$2.passwordResetSuccessMessage();
            case 23:
                return CoreDBaseRepository$requestPasswordReset$2.passwordResetCancelMessage();
            case 24:
                return CoreDBaseRepository$resendVerificationCode$2.getSuccessMessage();
            case 25:
                return CoreDBaseRepository$resendVerificationCode$2.getCancelledMessage();
            case 26:
                return CoreDBaseRepository$resetPassword$2.getSuccessMessage();
            case 27:
                return CoreDBaseRepository$resetPassword$2.getCancelledMessage();
            case 28:
                return CoreDBaseRepository$unlinkEmailAccount$2.buildUnlinkSuccessMessage();
            // Reached by selector 29 and by any out-of-range value, so a mistyped selector yields
            // this message rather than an error.
            default:
                return CoreDBaseRepository$updateWelcomeMessage$2.getUpdateStartMessage();
        }
    }

    /**
     * Only the selector is captured, so instances differ solely by that number.
     */
    public NoArgThunk(int selector) {
        this.selector = selector;
    }
}

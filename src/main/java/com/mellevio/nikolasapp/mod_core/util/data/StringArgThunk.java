/*
 * Zero-argument function holding one String that invoke hands to one of twelve CoreDBaseRepository
 * message helpers, chosen by selector.
 */
package com.mellevio.nikolasapp.mod_core.util.data;

import kotlin.jvm.functions.Function0;

public final class StringArgThunk implements Function0 {
    public final int selector;
    public final String argument;

    @Override
    public final Object invoke() {
        // Cases follow the operation names alphabetically, and getPackageStatus takes two slots: 5
        // for its start and 6 for its failure. For example, selector 6 with "timeout" calls
        // failedMessage("timeout"), and 11 or any unlisted value reaches getVerifyingEmailMessage.
        switch (this.selector) {
            case 0:
                return CoreDBaseRepository$authenticateUser$2.formatStartMessage(this.argument);
            case 1:
                return CoreDBaseRepository$checkDeviceAdminStatus$2.formatStartMessage(this.argument);
            case 2:
                return CoreDBaseRepository$checkUserAuthorization$2.userAuthorizationCheckMessage(this.argument);
            case 3:
                return CoreDBaseRepository$checkUserAuthorizedForPremiumVersion$2.premiumCheckMessage(this.argument);
            case 4:
                return CoreDBaseRepository$getDeviceAuthorizationData$2.startMessage(this.argument);
            case 5:
                return CoreDBaseRepository$getPackageStatus$2.startMessage(this.argument);
            case 6:
                return CoreDBaseRepository$getPackageStatus$2.failedMessage(this.argument);
            case 7:
                return CoreDBaseRepository$loginWithEmail$2.formatLoginStart(this.argument);
            case 8:
                return CoreDBaseRepository$performAutoLogin$2.autoLoginCallMessage(this.argument);
            case 9:
                return CoreDBaseRepository$resetPassword$2.buildStartMessage(this.argument);
            case 10:
                return CoreDBaseRepository$unlinkEmailAccount$2.buildUnlinkStartMessage(this.argument);
            default:
                return CoreDBaseRepository$verifyEmailCode$2.getVerifyingEmailMessage(this.argument);
        }
    }

    /**
     * The String comes first and the selector last; a null String is stored as is and handed to
     * the helper on invoke.
     */
    public StringArgThunk(String argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }
}

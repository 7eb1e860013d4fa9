/*
 * Zero-argument function holding one untyped value whose meaning depends on selector. Invoke casts
 * it to the type the chosen CoreDBaseRepository helper expects and returns that helper's message.
 */
package com.mellevio.nikolasapp.mod_core.util.data;

import com.mellevio.nikolasapp.mod_core.model.AutoLoginResponse;
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistrationResponse;
import com.mellevio.nikolasapp.mod_core.model.LoadSettingsResponse;
import com.mellevio.nikolasapp.mod_core.model.PackageStatusResponse;

import kotlin.jvm.functions.Function0;

import og.n0_2;

public final class ResponseArgThunk implements Function0 {
    public final int selector;
    public final Object argument;

    @Override
    public final Object invoke() {
        // The selector fixes the cast: 0 DeviceRegistrationResponse, 1
        // CoreDBaseRepository.DeviceAuthorizationResponse, 2 PackageStatusResponse, 3 n0_2, 4
        // LoadSettingsResponse, 5 Integer, anything else AutoLoginResponse. A mismatch throws
        // ClassCastException only here, while a null passes every cast unchanged.
        switch (this.selector) {
            case 0:
                return CoreDBaseRepository$authenticateUser$2.formatSuccessMessage((DeviceRegistrationResponse) this.argument);
            case 1:
                return CoreDBaseRepository$checkDeviceAdminStatus$2.formatAdminStatusMessage((CoreDBaseRepository.DeviceAuthorizationResponse) this.argument);
            case 2:
                return CoreDBaseRepository$getPackageStatus$2.statusSummary((PackageStatusResponse) this.argument);
            case 3:
                return CoreDBaseRepository$getPackageStatus$2.httpErrorMessage((n0_2) this.argument);
            case 4:
                return CoreDBaseRepository$loadSettings$2.formatSnapshot((LoadSettingsResponse) this.argument);
            case 5:
                return CoreDBaseRepository$loginWithEmail$2.formatLoginSuccess((Integer) this.argument);
            default:
                return CoreDBaseRepository$performAutoLogin$2.describeAutoLoginSuccess((AutoLoginResponse) this.argument);
        }
    }

    /**
     * The selector comes first and the argument second.
     */
    public ResponseArgThunk(int selector, Object argument) {
        this.selector = selector;
        this.argument = argument;
    }
}

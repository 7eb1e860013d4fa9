/*
 * Zero-argument function that turns a stored DeviceAuthData into a message when invoked. Selector
 * 0 uses the checkUserAuthorization success helper, and every other value uses the
 * getDeviceAuthorizationData description helper.
 */
package com.mellevio.nikolasapp.mod_core.util.data;

import com.mellevio.nikolasapp.mod_core.model.DeviceAuthData;

import kotlin.jvm.functions.Function0;

public final class DeviceAuthArgThunk implements Function0 {
    public final int selector;
    public final DeviceAuthData argument;

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return CoreDBaseRepository$checkUserAuthorization$2.userAuthorizationSuccessMessage(this.argument);
            default:
                return CoreDBaseRepository$getDeviceAuthorizationData$2.describeDeviceData(this.argument);
        }
    }

    /**
     * The argument comes first and the selector last, the reverse of PairArgThunk and
     * ResponseArgThunk.
     */
    public DeviceAuthArgThunk(DeviceAuthData argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }
}

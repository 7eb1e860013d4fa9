/*
 * Zero-argument callback holding one DeviceRegistration. invoke passes the registration to one of
 * three static methods on different classes, chosen by kind, and returns the result.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity$checkUserAuthorizationWithCoreDataAdapter$3;
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogFragment$handleLocalRegistration$2$1;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt$PersonEditDialog$handleSave$6$1;

import he.a_2;

public final class RegistrationSupplier implements a_2 {
    public final DeviceRegistration registration;
    public final int kind;

    public RegistrationSupplier(DeviceRegistration deviceReg, int n) {
        this.kind = n;
        this.registration = deviceReg;
    }
    @Override
    public final Object invoke() {
        // Kinds 0 and 1 are explicit. Kind 2 and any other value, including negatives, go to the
        // PersonEditDialog method, so an unexpected kind never throws here.
        switch (this.kind) {
            case 0:
                return MainActivity$checkUserAuthorizationWithCoreDataAdapter$3.authorizedMessage(this.registration);
            case 1:
                return UserRegistrationDialogFragment$handleLocalRegistration$2$1.getRegistrationSuccessMessage(this.registration);
            default:
                return PersonEditDialogComposeKt$PersonEditDialog$handleSave$6$1.deviceAuthenticatedMessage(this.registration);
        }
    }
}

/*
 * One-argument callback bound to a MainActivity. invoke(argument) casts the argument to the type
 * the selected branch needs (String, User or Integer) and passes it, with the activity, to one of
 * five static MainActivity handlers, returning their result.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;
import com.mellevio.nikolasapp.mod_core.model.User;

import he.c_2;

public final class MainActivityCallback implements c_2 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }
    @Override
    public final Object invoke(Object argument) {
        // Kind 3 expects an Integer and passes the activity second. Kinds 0, 2 and the default
        // expect a String, and kind 1 expects a User. A type mismatch throws ClassCastException at
        // invoke time.
        switch (this.kind) {
            case 0:
                return MainActivity.onSuperAdminIdentityChanged(this.activity, (String) argument);
            case 1:
                return MainActivity.onProfileSelected(this.activity, (User) argument);
            case 2:
                return MainActivity.logRegistrationValidationError(this.activity, (String) argument);
            case 3:
                return MainActivity.onCloudProfileConnected((Integer) argument, this.activity);
            default:
                return MainActivity.onCloudProfileErrorShown(this.activity, (String) argument);
        }
    }
}

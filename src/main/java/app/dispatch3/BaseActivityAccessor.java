/*
 * Zero-argument callback bound to one BaseActivity. invoke() passes that activity to one of six
 * static BaseActivity methods, chosen by the kind set at construction, and returns the result.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.BaseActivity;

import he.a_2;

public final class BaseActivityAccessor implements a_2 {
    public final BaseActivity activity;
    public final int kind;

    public BaseActivityAccessor(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }
    @Override
    public final Object invoke() {
        // Kinds 0 to 4 are explicit. Kind 5 and every other value run navigationToggleLogMessage.
        switch (this.kind) {
            case 0:
                return BaseActivity.bottomNavigationLogMessage(this.activity);
            case 1:
                return BaseActivity.navigationVisibilityLogMessage(this.activity);
            case 2:
                return BaseActivity.baseLayoutLogMessage(this.activity);
            case 3:
                return BaseActivity.subclassLayoutLogMessage(this.activity);
            case 4:
                return BaseActivity.systemUiLogMessage(this.activity);
            default:
                return BaseActivity.navigationToggleLogMessage(this.activity);
        }
    }
}

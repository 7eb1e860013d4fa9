/*
 * Binds a host activity to one of two bottom navigation helper functions and exposes the call as a
 * no-argument function. caseId 0 picks the first helper, and any other value picks the second.
 */
package app.dispatch5;

import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper;

import i.j;

public final class NavigationHelperSupplier implements he.Function0 {
    /** Selects which helper call {@link #invoke()} performs. */
    public final int caseId;
    /**
     * Passed unchanged to whichever helper runs, on every invocation.
     */
    public final j activity;

    public NavigationHelperSupplier(j hostActivity, int i) {
        this.caseId = i;
        this.activity = hostActivity;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return BottomNavigationHelper.navigationSetupMessage(this.activity);
            default:
                return BottomNavigationHelper.consistentStyleMessage(this.activity);
        }
    }
}

/*
 * Receives two arguments, casts them to z2.m_2 and Integer, and passes both with the stored
 * activity to one of two static MainActivity content builders.
 */
package app.dispatch3;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;

/** Two-argument callback into MainActivity content, selected by {@code value}. */
public final class MainActivityPairInvoker implements he.e_2 {
    public final MainActivity activity;
    public final int value;

    public MainActivityPairInvoker(MainActivity mainActivity, int i) {
        this.value = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.value;
        // Both casts run before the selector is checked, so wrong argument types fail even on the
        // default branch.
        z2.m_2 composer = (z2.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return MainActivity.adminDashboardContent(this.activity, composer, intValue);
            // Handles selector 1 and any value other than 0.
            default:
                return MainActivity.dashboardIntentContent(this.activity, composer, intValue);
        }
    }
}

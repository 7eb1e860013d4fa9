/*
 * Wraps one of four bottom navigation helper calls as a Runnable, each given the stored view and
 * item id. Nothing happens at construction; the call runs only when run executes, against whatever
 * state the view has at that moment.
 */
package app.dispatch5;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper;

public final class BottomNavigationRunnable implements Runnable {
    /** Selects which helper call {@link #run()} performs. */
    public final int caseId;
    public final BottomNavigationView view;
    public final int itemId;

    /**
     * The item id comes before the selector: the order is view, itemId, caseId.
     */
    public BottomNavigationRunnable(BottomNavigationView bottomNavigationView, int i, int i2) {
        this.caseId = i2;
        this.view = bottomNavigationView;
        this.itemId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                BottomNavigationHelper.ensureCorrectFocusImmediately(this.view, this.itemId);
                break;
            case 1:
                BottomNavigationHelper.correctFocusLate(this.view, this.itemId);
                break;
            case 2:
                BottomNavigationHelper.setSelectedItemIfChanged(this.view, this.itemId);
                break;
            // Any caseId other than 0, 1 or 2 lands here.
            default:
                BottomNavigationHelper.setSelectedItemCheckedLate(this.view, this.itemId);
                break;
        }
    }
}

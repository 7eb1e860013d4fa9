/*
 * Holds a SpendingActivity and, on the two-argument invoke, passes it with both call arguments to
 * a SpendingActivity static method picked by kind: 0 to composeScreen, 1 to renderTimelineContent,
 * and any other value to spendingScreen. Every target takes the same argument shape, so only kind
 * changes what runs. p2 is unboxed to int, and a null there throws a NullPointerException.
 */
package app.lambdas;

import he.e_2;

// TYPE: IndexedActionCallback
public final class IndexedActionCallback implements e_2 {

    // Selects which target the invoke call forwards to.
    private final int kind;

    private final com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity;

    public IndexedActionCallback(com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        switch (kind) {
            case 0: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.composeScreen(
                    activity,
                    (z2.m_2) p1,
                    (int) p2);
            case 1: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.renderTimelineContent(
                    activity,
                    (z2.m_2) p1,
                    (int) p2);
            default: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.spendingScreen(
                    activity,
                    (z2.m_2) p1,
                    (int) p2);
        }
    }
}

/*
 * Holds a receipt and a locale captured at construction and, when the three-argument invoke runs,
 * forwards them with the call's arguments to one of three SpendingScreenKt functions chosen by
 * kind. Kind 0 goes to receiptCardContent, kind 1 to receiptHeaderItem, and every other value to
 * receiptTotalsItem, so a given instance always calls the same target.
 */
package app.lambdas;

import he.f_2;

// TYPE: ComposeScreenContent
public final class ComposeScreenContent implements f_2 {

    // Selects which target the invoke call forwards to.
    private final int kind;

    private final com.mellevio.nikolasapp.mod_core.model.ReceiptDto receipt;
    private final java.util.Locale locale;

    public ComposeScreenContent(com.mellevio.nikolasapp.mod_core.model.ReceiptDto receipt, java.util.Locale locale, int kind) {
        this.kind = kind;
        this.receipt = receipt;
        this.locale = locale;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {
        // The type p1 must have depends on the branch, so the caller must pass an argument that
        // matches the chosen kind or a ClassCastException follows. p3 is unboxed from Integer, so
        // a null there throws a NullPointerException.
        switch (kind) {
            case 0: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt.receiptCardContent(
                    receipt,
                    locale,
                    (x1.u_2) p1,
                    (z2.m_2) p2,
                    (int) p3);
            case 1: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt.receiptHeaderItem(
                    receipt,
                    locale,
                    (z1.b_2) p1,
                    (z2.m_2) p2,
                    (int) p3);
            default: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt.receiptTotalsItem(
                    receipt,
                    locale,
                    (z1.b_2) p1,
                    (z2.m_2) p2,
                    (int) p3);
        }
    }
}

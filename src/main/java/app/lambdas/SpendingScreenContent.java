/*
 * Captures two strings, a flag and two ints and, on the two-argument invoke, passes them in the
 * order textA, textB, flag, firstIndex, secondIndex ahead of the call arguments to
 * SpendingScreenKt.detailRowContent. There is no kind field, so every instance calls that one
 * function.
 */
package app.lambdas;

import he.e_2;

// TYPE: SpendingScreenContent
public final class SpendingScreenContent implements e_2 {

    private final java.lang.String textA;
    private final java.lang.String textB;
    private final boolean flag;
    private final int firstIndex;
    private final int secondIndex;

    public SpendingScreenContent(boolean flag, int firstIndex, int secondIndex, java.lang.String textA, java.lang.String textB) {
        this.textA = textA;
        this.textB = textB;
        this.flag = flag;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        return
            com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt.detailRowContent(
                textA,
                textB,
                flag,
                firstIndex,
                secondIndex,
                (z2.m_2) p1,
                (int) p2);
    }
}

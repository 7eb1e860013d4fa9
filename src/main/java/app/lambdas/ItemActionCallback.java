/*
 * Captures an owner, a SpendingActivity and five x0_2 values, then on the one-argument invoke
 * hands all seven, in constructor order, plus the argument to a SpendingActivity method picked by
 * kind. Kind 0 calls renderLabel with p1 as a String, kind 1 calls onItemSelected with a
 * ShoppingItemDto, and any other kind calls onArticleSelected with an ArticleDto. The captured
 * values are the same in every branch; only the target and the type p1 must have differ.
 */
package app.lambdas;

import he.c_2;

// TYPE: ItemActionCallback
public final class ItemActionCallback implements c_2 {

    // Selects which target the invoke call forwards to.
    private final int kind;

    private final ue.u_2 owner;
    private final com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity;
    private final z2.x0_2 stateA;
    private final z2.x0_2 stateB;
    private final z2.x0_2 stateC;
    private final z2.x0_2 stateD;
    private final z2.x0_2 stateE;

    public ItemActionCallback(ue.u_2 owner, com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity, z2.x0_2 stateA, z2.x0_2 stateB, z2.x0_2 stateC, z2.x0_2 stateD, z2.x0_2 stateE, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1) {
        // p1 is cast inside each branch. An instance built with kind 1 that is given an ArticleDto
        // therefore throws a ClassCastException instead of reaching the article handler.
        switch (kind) {
            case 0: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.renderLabel(
                    owner,
                    activity,
                    stateA,
                    stateB,
                    stateC,
                    stateD,
                    stateE,
                    (java.lang.String) p1);
            case 1: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.onItemSelected(
                    owner,
                    activity,
                    stateA,
                    stateB,
                    stateC,
                    stateD,
                    stateE,
                    (com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto) p1);
            default: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.onArticleSelected(
                    owner,
                    activity,
                    stateA,
                    stateB,
                    stateC,
                    stateD,
                    stateE,
                    (com.mellevio.nikolasapp.mod_core.model.ArticleDto) p1);
        }
    }
}

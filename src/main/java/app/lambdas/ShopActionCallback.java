/*
 * Captures an owner, a SpendingActivity, one w0_2 and four x0_2 values, and on the one-argument
 * invoke passes them with the argument to a SpendingActivity method chosen by kind: 0 to
 * renderShopCard, 1 to renderArticle, and any other value to shopItem. Kind 0 and the default
 * branch both expect p1 to be a ShopDto, while kind 1 expects an ArticleDto.
 */
package app.lambdas;

import he.c_2;

// TYPE: ShopActionCallback
public final class ShopActionCallback implements c_2 {

    // Selects which target the invoke call forwards to.
    private final int kind;

    private final ue.u_2 owner;
    private final z2.x0_2 stateA;
    private final com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity;
    private final z2.x0_2 stateB;
    private final z2.x0_2 stateC;
    private final z2.w0_2 stateD;
    private final z2.x0_2 stateE;

    /**
     * The parameter order differs from the order invoke uses. The constructor takes kind,
     * activity, owner, stateD, then the four x0_2 values, while every target receives owner,
     * stateA, activity, stateB, stateC, stateD, stateE. The named fields, not positions, carry
     * each value across.
     */
    public ShopActionCallback(int kind, com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity activity, ue.u_2 owner, z2.w0_2 stateD, z2.x0_2 stateA, z2.x0_2 stateB, z2.x0_2 stateC, z2.x0_2 stateE) {
        this.kind = kind;
        this.owner = owner;
        this.stateA = stateA;
        this.activity = activity;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1) {
        switch (kind) {
            case 0: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.renderShopCard(
                    owner,
                    stateA,
                    activity,
                    stateB,
                    stateC,
                    stateD,
                    stateE,
                    (com.mellevio.nikolasapp.mod_core.model.ShopDto) p1);
            case 1: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.renderArticle(
                    owner,
                    stateA,
                    activity,
                    stateB,
                    stateC,
                    stateD,
                    stateE,
                    (com.mellevio.nikolasapp.mod_core.model.ArticleDto) p1);
            default: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.shopItem(
                    owner,
                    stateA,
                    activity,
                    stateB,
                    stateC,
                    stateD,
                    stateE,
                    (com.mellevio.nikolasapp.mod_core.model.ShopDto) p1);
        }
    }
}

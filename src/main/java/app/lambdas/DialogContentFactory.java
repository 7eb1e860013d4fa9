/*
 * Bundles five captured values and, on invoke, forwards them plus the three call arguments to one
 * of two functions; which one depends only on the constructor used. The MerchantRoleDto
 * constructor sets kind 0 and routes to SpendingActivity.renderMerchantRole. The five-x0_2
 * constructor sets kind 1 and routes to ExternalIdEditDialogKt.buildFormFields.
 */
package app.lambdas;

import he.f_2;

// TYPE: DialogContentFactory
public final class DialogContentFactory implements f_2 {

    // Selects which target the invoke call forwards to.
    private final int kind;

    /**
     * These four fields are typed Object because kind 0 stores a MerchantRoleDto, a ue.u_2, a
     * SpendingActivity and an Integer in them, while kind 1 stores x0_2 values. invoke casts them
     * back according to kind.
     */
    private final java.lang.Object value;
    private final java.lang.Object stateA;
    private final java.lang.Object stateB;
    private final java.lang.Object stateC;
    private final z2.x0_2 stateD;

    public DialogContentFactory(com.mellevio.nikolasapp.mod_core.model.MerchantRoleDto value, ue.u_2 stateA, com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity stateB, java.lang.Integer stateC, z2.x0_2 stateD) {
        this.kind = 0;
        this.value = value;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {
        switch (kind) {
            case 0: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.renderMerchantRole(
                    (com.mellevio.nikolasapp.mod_core.model.MerchantRoleDto) value,
                    (ue.u_2) stateA,
                    (com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity) stateB,
                    (java.lang.Integer) stateC,
                    stateD,
                    (x1.u_2) p1,
                    (z2.m_2) p2,
                    (int) p3);
            // Only the kind-1 constructor leads here, and its x0_2 arguments are what let these
            // casts succeed. stateD goes first, matching that constructor's first parameter.
            default: return
                com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.ExternalIdEditDialogKt.buildFormFields(
                    stateD,
                    (z2.x0_2) value,
                    (z2.x0_2) stateA,
                    (z2.x0_2) stateB,
                    (z2.x0_2) stateC,
                    (x1.u_2) p1,
                    (z2.m_2) p2,
                    (int) p3);
        }
    }

    public DialogContentFactory(z2.x0_2 stateD, z2.x0_2 value, z2.x0_2 stateA, z2.x0_2 stateB, z2.x0_2 stateC) {
        this.kind = 1;
        this.stateD = stateD;
        this.value = value;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }
}

/*
 * Captures one resource id and forwards it, with the three invoke arguments, to one of four
 * rendering functions picked by kind: 0 to pendingCountItem, 1 to outlinedButtonContent, 2 to
 * renderIndicator, and anything else to statisticsBadge. The resource id is the only captured
 * value, so every target receives it first, and a given instance always calls the same target.
 */
package app.lambdas;

import he.f_2;

// TYPE: ComposeSlotFactory
public final class ComposeSlotFactory implements f_2 {

    // Selects which target the invoke call forwards to.
    private final int kind;

    private final int resourceId;

    public ComposeSlotFactory(int resourceId, int kind) {
        this.kind = kind;
        this.resourceId = resourceId;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {
        // Kind 2 expects p1 to be a List, while kinds 1 and the default expect x1.k1_2. An
        // instance built with kind 7, for example, falls to the default branch and needs an
        // x1.k1_2.
        switch (kind) {
            case 0: return
                com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt.pendingCountItem(
                    resourceId,
                    (z1.b_2) p1,
                    (z2.m_2) p2,
                    (int) p3);
            case 1: return
                com.mellevio.nikolasapp.mod_core.ui.compose.buttons.M3AddButtonKt.outlinedButtonContent(
                    resourceId,
                    (x1.k1_2) p1,
                    (z2.m_2) p2,
                    (int) p3);
            case 2: return
                com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogTabsKt.renderIndicator(
                    resourceId,
                    (java.util.List) p1,
                    (z2.m_2) p2,
                    (int) p3);
            default: return
                com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt.statisticsBadge(
                    resourceId,
                    (x1.k1_2) p1,
                    (z2.m_2) p2,
                    (int) p3);
        }
    }
}

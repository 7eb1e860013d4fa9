/*
 * Holds a name and two z2.x0_2 values. When invoked with no arguments, it forwards them unchanged
 * to one of three static methods, chosen by the caller-supplied discriminator: 0, 1, or anything
 * else.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt;

public final class FamilyTreeDialogLambda implements he.a_2 {
    public final int caseIndex;
    public final String name;
    public final z2.x0_2 onDismiss;
    public final z2.x0_2 onConfirm;

    public FamilyTreeDialogLambda(String name, z2.x0_2 onDismiss, z2.x0_2 onConfirm, int discriminator) {
        // Stored without a check, so any value other than 0 or 1, negative numbers included,
        // selects tabSubtitleSection.
        this.caseIndex = discriminator;
        this.name = name;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return TakeOverDialogComposeKt.selectLanguage(name, onDismiss, onConfirm);
            case 1:
                return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt
                        .optionLabelSection(name, onDismiss, onConfirm);
            default:
                return com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt
                        .tabSubtitleSection(name, onDismiss, onConfirm);
        }
    }
}

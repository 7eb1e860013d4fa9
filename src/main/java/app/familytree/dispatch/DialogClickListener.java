/*
 * Routes Android dialog button clicks to one of three static handlers, chosen by the variant fixed
 * at construction. The owner is stored as a plain Object and cast only when a click arrives, so an
 * owner of the wrong type fails at click time rather than at creation.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;

/**
 * DialogInterface.OnClickListener whose owner is captured once and whose
 * (dialog, which) are forwarded to the bound handler.
 */
public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final Object owner;
    public final int variant;

    public DialogClickListener(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (variant) {
            case 0: FamilyTreeImportPreviewHelper.onCancelImportConfirmed((FamilyTreeImportPreviewHelper) owner, dialog, which); return;
            case 1: FamilyTreeImportPreviewHelper.onImportConfirmClicked((FamilyTreeImportPreviewHelper) owner, dialog, which); return;
            // Every variant other than 0 and 1, negatives included, lands here, so the owner must
            // then be a FamilyTreeActivity.
            default: FamilyTreeActivity.onImportInterruptedClicked((FamilyTreeActivity) owner, dialog, which); return;
        }
    }
}

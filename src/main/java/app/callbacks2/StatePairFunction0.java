/*
 * Zero-argument callback holding two x0_2 values and a kind number. invoke passes both values,
 * first then second, to one static function picked by kind, across relationship, sharing, version
 * history, account settings, form, portrait, attachment, documents and media code. Kinds 0 to 17
 * map one to one, and every other number reaches RelationshipEditDialogComposeKt.b.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.MediaTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryDialogComposeKt;

import he.a_2;

import z2.x0_2;

public final class StatePairFunction0 implements a_2 {

    public final int kind;
    /**
     * first and second are handed over in this fixed order, so swapping them at the constructor
     * swaps the arguments every target receives.
     */
    public final x0_2 first;
    public final x0_2 second;

    /**
     * The kind comes last here, after the two x0_2 values; the first parameter becomes first and
     * the second becomes second.
     */
    public StatePairFunction0(x0_2 permissionGranted, x0_2 currentScannerMode, int size) {
        this.kind = size;
        this.first = permissionGranted;
        this.second = currentScannerMode;
    }

    @Override
    public final Object invoke() {
        switch (kind)
        {
        case 0:
            return ParentRelationshipTabContentKt.h(first, second);
        case 1:
            return ShareRecipientsOverlay.c(first, second);
        case 2:
            return ShareRecipientsOverlay.m(first, second);
        case 3:
            return TakeOverDialogComposeKt.e(first, second);
        case 4:
            return TreeVersionHistoryDialogComposeKt.f(first, second);
        case 5:
            // Cases 5 through 10 all call AccountSettingsScreenKt with the same two values and
            // differ only in the function chosen.
            return AccountSettingsScreenKt.a0(first, second);
        case 6:
            return AccountSettingsScreenKt.b(first, second);
        case 7:
            return AccountSettingsScreenKt.m(first, second);
        case 8:
            return AccountSettingsScreenKt.L(first, second);
        case 9:
            return AccountSettingsScreenKt.r(first, second);
        case 10:
            return AccountSettingsScreenKt.k(first, second);
        case 11:
            return M3FormComponentsKt.G(first, second);
        case 12:
            return M3FormComponentsKt.z(first, second);
        case 13:
            return PortraitConfigDialogComposeKt.l(first, second);
        case 14:
            return AttachmentEditDialogKt.z(first, second);
        case 15:
            return DocumentsTabContentKt.m(first, second);
        case 16:
            return DocumentsTabContentKt.q(first, second);
        case 17:
            return MediaTabContentKt.e(first, second);
        // Reached for kind 18 and any number outside 0 to 17, including negatives.
        default:
            return RelationshipEditDialogComposeKt.b(first, second);
        }
    }
}

/*
 * Thirty two-argument callbacks share one class, and the final kind field selects among them. For
 * most kinds, invoke casts the first argument to z2.m_2 and the second to Integer, then forwards
 * both to a static content function from one of the imported dialog singleton files. An instance
 * holds nothing but kind, so two objects with the same kind behave identically and one can be
 * reused wherever that content is needed. Kind 8 is the only branch that does not forward to a
 * content function; it reads a value from its second argument instead.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ComposableSingletons$M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ComposableSingletons$M3DialogTabsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ComposableSingletons$M3LanguageSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ComposableSingletons$M3NationalitySelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ComposableSingletons$M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$PersonSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$PlotterPreviewDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$PrintOptionsDialogKt;

import r1.n1_2;

public final class ComposableSingletonLambda implements he.e_2 {
    /**
     * Kinds 0 to 28 each have an explicit branch. Kind 29, and any value outside 0 to 28, falls to
     * the default branch, which shows the print-options help icon.
     */
    public final int kind;

    public ComposableSingletonLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A caller that passes arguments of the wrong types gets a ClassCastException from the
        // cast in the selected branch; no branch checks types before casting.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 come from the confession selector, 3 from the dialog tabs, 4 and 5
                // from the language selector, 6 from the nationality selector and 7 from the
                // sibling-order picker.
                return ComposableSingletons$M3ConfessionSelectorKt.noChangeLabel((z2.m_2) obj, (Integer) obj2);
            case 1:
                return ComposableSingletons$M3ConfessionSelectorKt.confessionDetailLabel((z2.m_2) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$M3ConfessionSelectorKt.confessionDetailHint((z2.m_2) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$M3DialogTabsKt.tabsDivider((z2.m_2) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$M3LanguageSelectorKt.motherTongueDetailLabel((z2.m_2) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$M3LanguageSelectorKt.motherTongueDetailHint((z2.m_2) obj, (Integer) obj2);
            case 6:
                return ComposableSingletons$M3NationalitySelectorKt.nationalityNoChangeLabel((z2.m_2) obj, (Integer) obj2);
            case 7:
                return ComposableSingletons$M3SiblingOrderPickerKt.siblingOrderLabel((z2.m_2) obj, (Integer) obj2);
            case 8:
                // the cast checks the receiver's type even though the value is not used
                k3.b_2 receiver = (k3.b_2) obj;
                // Unlike every other kind, the second argument here must be an n1_2 rather than an
                // Integer. The result is whatever g() returns on its field a, so whoever creates a
                // kind-8 instance must pass that argument pair.
                return ((n1_2) obj2).a.g();
            case 9:
                // Kinds 9 through 19 all forward to the add-family-tree dialog's singleton
                // content, one function per kind.
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.checkCloseContent((z2.m_2) obj, (Integer) obj2);
            case 10:
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.languageTextContent((z2.m_2) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.cameraIconLabelContent((z2.m_2) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.galleryIconTextContent((z2.m_2) obj, (Integer) obj2);
            case 13:
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.deleteIconTextContent((z2.m_2) obj, (Integer) obj2);
            case 14:
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.cameraIconLabelAltContent((z2.m_2) obj, (Integer) obj2);
            case 15:
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.galleryIconLabelContent((z2.m_2) obj, (Integer) obj2);
            case 16:
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.deleteIconContent((z2.m_2) obj, (Integer) obj2);
            case 17:
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.dividerContent((z2.m_2) obj, (Integer) obj2);
            case 18:
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.emptyContent((z2.m_2) obj, (Integer) obj2);
            case 19:
                return ComposableSingletons$AddFamilyTreeDialogComposeKt.treeGroupVisibilityLabelContent((z2.m_2) obj, (Integer) obj2);
            case 20:
                // Kind 20 forwards to the export dialog, and kinds 21 to 23 forward to the import
                // dialog.
                return ComposableSingletons$ExportDialogComposeKt.gedcomExportHelpIcon((z2.m_2) obj, (Integer) obj2);
            case 21:
                return ComposableSingletons$ImportDialogComposeKt.tabSummaryLabelContent((z2.m_2) obj, (Integer) obj2);
            case 22:
                return ComposableSingletons$ImportDialogComposeKt.textFilterLabelContent((z2.m_2) obj, (Integer) obj2);
            case 23:
                return ComposableSingletons$ImportDialogComposeKt.dropdownIconContent((z2.m_2) obj, (Integer) obj2);
            case 24:
                // Kinds 24 to 27 forward to the person-search dialog and kind 28 to the plotter
                // preview dialog.
                return ComposableSingletons$PersonSearchDialogKt.personSearchHelpIcon((z2.m_2) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$PersonSearchDialogKt.searchPlaceholderContent((z2.m_2) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$PersonSearchDialogKt.searchIconContent((z2.m_2) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$PersonSearchDialogKt.clearInputIconContent((z2.m_2) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$PlotterPreviewDialogKt.rollPrintHelpIcon((z2.m_2) obj, (Integer) obj2);
            default:
                return ComposableSingletons$PrintOptionsDialogKt.printOptionsHelpIcon((z2.m_2) obj, (Integer) obj2);
        }
    }
}

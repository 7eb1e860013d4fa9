/*
 * Binds one int to one of thirty static calls and makes that call when invoked, returning its
 * result unchanged. kind chooses the call through a switch of cases 0 to 28 plus a default, and
 * value is always the sole argument. Both fields are final, so an instance always makes the same
 * call with the same value.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintManager;
import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDocumentHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonBookmarksOverlay;
import com.mellevio.nikolasapp.mod_spending.util.SpendingCacheRepository;
import com.mellevio.nikolasapp.mod_spending.util.SpendingDemoRepository;
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoCacheRepository;

import functions.Function0;

public final class IntArgAction implements Function0 {
    // Selects which call invoke() makes.
    public final int kind;
    public final int value;

    /**
     * value comes first and kind second, the reverse of the field order.
     */
    public IntArgAction(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }


    @Override
    public final Object invoke() {
        // No case checks value, so its range and meaning are left to the called function.
        switch (this.kind) {
            case 0:
                // Cases 0 to 9 all go to FamilyTreeLayout.
                return FamilyTreeLayout.describeGeneration(this.value);
            case 1:
                return FamilyTreeLayout.describeRowCount(this.value);
            case 2:
                return FamilyTreeLayout.describeColumnCount(this.value);
            case 3:
                return FamilyTreeLayout.describePersonCount(this.value);
            case 4:
                return FamilyTreeLayout.describeUnitCount(this.value);
            case 5:
                return FamilyTreeLayout.describeLevel(this.value);
            case 6:
                return FamilyTreeLayout.describeDepth(this.value);
            case 7:
                return FamilyTreeLayout.describeWidth(this.value);
            case 8:
                return FamilyTreeLayout.describeHeight(this.value);
            case 9:
                return FamilyTreeLayout.describeSpacing(this.value);
            case 10:
                return SpendingCacheRepository.describeCachedCount(this.value);
            case 11:
                return SpendingDemoRepository.describeDemoCount(this.value);
            case 12:
                return PrintManager.describePrintJob(this.value);
            case 13:
                return ToDoCacheRepository.describeCachedTasks(this.value);
            case 14:
                // Cases 14 to 16 go to TreePrintDocumentAdapter.
                return TreePrintDocumentAdapter.describePageCount(this.value);
            case 15:
                return TreePrintDocumentAdapter.describePageIndex(this.value);
            case 16:
                return TreePrintDocumentAdapter.describeCopies(this.value);
            case 17:
                // Cases 17 to 21 call FamilyTreeActivity, and cases 22 to 27 call
                // FamilyTreeDataLoadingHelper, FamilyTreeDocumentHelper,
                // FamilyTreeImportPreviewHelper and FamilyTreeSelectionHelper.
                return FamilyTreeActivity.describeTreeId(this.value);
            case 18:
                return FamilyTreeActivity.describeTreeOpened(this.value);
            case 19:
                return FamilyTreeActivity.describeTreeClosed(this.value);
            case 20:
                return FamilyTreeActivity.describeTreeDeleted(this.value);
            case 21:
                return FamilyTreeActivity.describeTreeRenamed(this.value);
            case 22:
                return FamilyTreeDataLoadingHelper.describeLoadedTree(this.value);
            case 23:
                return FamilyTreeDocumentHelper.describeDocumentSaved(this.value);
            case 24:
                return FamilyTreeImportPreviewHelper.describePreviewCount(this.value);
            case 25:
                return FamilyTreeImportPreviewHelper.describePreviewSelection(this.value);
            case 26:
                return FamilyTreeSelectionHelper.describeSelectedTree(this.value);
            case 27:
                return FamilyTreeSelectionHelper.describeSelectionIndex(this.value);
            case 28:
                // Case 28 is the only call into AddFamilyTreeDialogComposeKt.
                return AddFamilyTreeDialogComposeKt.describeTreeAdded(this.value);
            default:
                // The default takes kind 29 and every value outside 0 to 28, negatives included,
                // so an unexpected kind still makes this call instead of failing.
                return PersonBookmarksOverlay.describeBookmark(this.value);
        }
    }
}

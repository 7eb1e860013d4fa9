/*
 * Captures two ints so that one of five static message builders can be run later as a no-argument
 * Kotlin function. The builders come from the data loading, document, import preview, context menu
 * and relationship editing code.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDocumentHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;

/**
 * () -> Object for methods that bind two int primitives.
 * Variant selects which method to call (see the switch below).
 */
public final class FamilyTreeIntPairThunk implements kotlin.jvm.functions.Function0 {
    public final int firstInt;
    public final int secondInt;
    public final int variant;

    public FamilyTreeIntPairThunk(int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke() {
        // Every branch forwards firstInt and then secondInt untouched. For example, new
        // FamilyTreeIntPairThunk(3, 7, 2) calls previewCountsMessage(3, 7), and any variant
        // outside 0 to 3 calls orderUnchangedMessage.
        switch (variant) {
            case 0: return FamilyTreeDataLoadingHelper.loadedCountsMessage(firstInt, secondInt);
            case 1: return FamilyTreeDocumentHelper.summarizeTreeCounts(firstInt, secondInt);
            case 2: return FamilyTreeImportPreviewHelper.previewCountsMessage(firstInt, secondInt);
            case 3: return TreeViewContextMenu.navigateLogMessage(firstInt, secondInt);
            default: return RelationshipEditDialogComposeKt.orderUnchangedMessage(firstInt, secondInt);
        }
    }
}

/*
 * Wraps a list and a selector and, on invoke(), passes that same list to one of thirty static
 * methods across the family-tree view, import, layout, loading and picker classes, the spending
 * caches and the to-do module. The call is deferred: the list is captured now but only read when
 * invoke() runs, so any changes made to it in between are what the target method sees. Because the
 * constructor stores the reference rather than a copy, this object and the caller share one list.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamTreeTransformer;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyUnitsLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlockBuilder;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;
import com.mellevio.nikolasapp.mod_spending.util.SpendingCacheRepository;
import com.mellevio.nikolasapp.mod_spending.util.SpendingDataAdapter;
import com.mellevio.nikolasapp.mod_todo_list.ui.ToDoActivity$fetchToDoItems$1;
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoCacheRepository;

import functions.NoArgFunction;

import java.util.List;

public final class ListCall implements NoArgFunction {
    /**
     * Raw List type, so nothing here constrains the element type; matching what each target method
     * expects is up to the caller. A null list is stored as given and forwarded.
     */
    public final List list;
    // selects the method that invoke() calls
    public final int selector;

    /**
     * The list comes first and the selector second, unlike PersonDisplayCall, whose selector is
     * its first parameter.
     */
    public ListCall(List list, int i) {
        this.selector = i;
        this.list = list;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        // Read into a local once so every branch forwards the same reference.
        List list = this.list;
        // Selectors 0 to 28 map one to one onto the cases; 29 and any other unmatched value,
        // negative included, go to the default loading-helper method. For instance selector 18
        // sends the list to the spending shop cache method, while selector 40 ends in the default.
        switch (this.selector) {
            case 0:
                return FamilyTreeView.familyMembersMessage(list);
            case 1:
                return PersonNodeRenderer.describeMemberCount(list);
            case 2:
                return PersonNodeRenderer.describeMaxLevelWarning(list);
            case 3:
                return TreeSelectionView.getTreeNodeCountMessage(list);
            case 4:
                return TreeSelectionView.getOriginalOrderMessage(list);
            case 5:
                return GedcomImportParser.describeImportedList(list);
            case 6:
                return FamTreeTransformer.describeInversionStart(list);
            case 7:
                return FamTreeTransformer.describeInversionDone(list);
            case 8:
                return FamilyTreeLayout.describeBasicLevels(list);
            case 9:
                return FamilyTreeLayout.describeLayoutBatch(list);
            case 10:
                return FamilyTreeLayout.describeLayoutList(list);
            case 11:
                return FamilyTreeLayout.describeFamilySpacing(list);
            case 12:
                return FamilyTreeLayout.describeNormalUnitPositions(list);
            case 13:
                return FamilyTreeLayout.layoutListMessage(list);
            case 14:
                return FamilyTreeLayout.formatLayoutList(list);
            case 15:
                return FamilyTreeLayout.describeLayoutCalculation(list);
            case 16:
                return FamilyTreeLayout.describeLayoutItems(list);
            case 17:
                return FamilyUnitsLayout.describeBuiltUnits(list);
            case 18:
                return SpendingCacheRepository.cacheShopsMessage(list);
            case 19:
                return SpendingCacheRepository.getCachedShopsFromCacheMessage(list);
            case 20:
                return SpendingDataAdapter.cacheDiscardMessage(list);
            case 21:
                return FamilyBlockBuilder.describeOrphans(list);
            case 22:
                return ToDoActivity$fetchToDoItems$1.getLoadedListMessage(list);
            case 23:
                return ToDoCacheRepository.describeRetrievedItems(list);
            case 24:
                return ToDoCacheRepository.describeCachingItems(list);
            case 25:
                return M3SiblingOrderPickerKt.describeConfirmed(list);
            case 26:
                return FamilyTreeDataLoadingHelper.describeLoadedList(list);
            case 27:
                return FamilyTreeDataLoadingHelper.loadedListMessage(list);
            case 28:
                return FamilyTreeDataLoadingHelper.formatLoadedList(list);
            default:
                return FamilyTreeDataLoadingHelper.describeLoadedItems(list);
        }
    }
}

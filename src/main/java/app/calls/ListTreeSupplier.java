/*
 * Defers one of twenty-one calls that each take an int and a List until invoke runs, then returns
 * the callee's result unchanged. Eleven of them go to FamilyTreeCacheRepository; the rest reach
 * kinship, filter, view, layout, selection layout and to-do cache classes. The values and the kind
 * are fixed at construction. Two constructors take the int and the List in opposite order but fill
 * the same fields.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;
import com.mellevio.nikolasapp.mod_family_tree.util.kinship.KinshipCalculator;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoCacheRepository;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ListTreeSupplier implements Function0 {
    public final int kind;
    /**
     * Passed by reference to the chosen method; this class does not touch its contents.
     */
    public final List items;
    /**
     * Forwarded as the first argument of every branch.
     */
    public final int treeId;

    public ListTreeSupplier(int treeId, List list, int kind) {
        this.kind = kind;
        this.treeId = treeId;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeRelationshipsCacheUpdate(this.treeId, this.items);
            case 1:
                return FamilyTreeCacheRepository.describeRelationshipsByCreatorHit(this.treeId, this.items);
            case 2:
                return FamilyTreeCacheRepository.describeTreeLifeEventsHit(this.treeId, this.items);
            case 3:
                return FamilyTreeCacheRepository.describeCachingTreeLifeEvents(this.treeId, this.items);
            case 4:
                return FamilyTreeCacheRepository.describeExternalIdCacheHit(this.treeId, this.items);
            case 5:
                return FamilyTreeCacheRepository.describeCachingLifeEvents(this.treeId, this.items);
            case 6:
                return FamilyTreeCacheRepository.describeCachingDocuments(this.treeId, this.items);
            case 7:
                return FamilyTreeCacheRepository.describeExternalIdsCacheUpdate(this.treeId, this.items);
            case 8:
                return FamilyTreeCacheRepository.describeTreeCacheHit(this.treeId, this.items);
            case 9:
                return FamilyTreeCacheRepository.describeCachingTreesForUser(this.treeId, this.items);
            case 10:
                return FamilyTreeCacheRepository.describePersonsCacheHit(this.treeId, this.items);
            case 11:
                return KinshipCalculator.relativesFoundMessage(this.treeId, this.items);
            case 12:
                return TreeFilterHelper.describeLevelGroup(this.treeId, this.items);
            case 13:
                return FamilyTreeView.positionedMembersListMessage(this.treeId, this.items);
            case 14:
                return FamilyTreeLayout.describeBasicLevelGroup(this.treeId, this.items);
            case 15:
                return FamilyTreeLayout.levelItemsMessage(this.treeId, this.items);
            case 16:
                return FamilyTreeLayout.describeLevelItems(this.treeId, this.items);
            case 17:
                return FamilyTreeLayout.describeOrphanLevel(this.treeId, this.items);
            case 18:
                return FamilyTreeLayout.describeLevelUnits(this.treeId, this.items);
            case 19:
                return TreeSelectionLayout.describeSectionColumns(this.treeId, this.items);
            // The only branch outside the family-tree packages, reached by every unlisted kind and
            // not just 20.
            default:
                return ToDoCacheRepository.describeCachedCount(this.treeId, this.items);
        }
    }

    /**
     * Same fields as the first constructor with the list and int swapped: new
     * ListTreeSupplier(list, 5, 2) equals new ListTreeSupplier(5, list, 2).
     */
    public ListTreeSupplier(List list, int treeId, int kind) {
        this.kind = kind;
        this.items = list;
        this.treeId = treeId;
    }
}

/*
 * Captures two ints and an opcode, and on invoke passes both ints, in captured order, to one of
 * thirty helpers. The helpers are spread over the cache repository, the data service, a dialog
 * companion, the tree view, layout, the spending cache, the print adapter, the activity and the
 * loading helper. Only the two ints are held, and their meaning depends entirely on the chosen
 * helper. Invoke returns that helper's result unchanged.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_core.ui.ZIndexDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_spending.util.SpendingCacheRepository;
import he.a_2;

/**
 * Deferred call that passes the two captured ints to the helper chosen by {@code opcode}.
 */
public final class RelationshipLogMessage implements a_2 {
    /**
     * Both ints reach every helper in field order, arg1 then arg2. No range or sign check is made,
     * so zero and negatives pass through.
     */
    public final int arg1;
    public final int arg2;
    /**
     * Fixed at construction, and it selects the branch each time invoke runs.
     */
    public final int opcode;

    /**
     * All three parameters are ints, so any permutation compiles. For example, new
     * RelationshipLogMessage(4, 7, 2) calls describeDocumentRemovalStart(4, 7), while (4, 2, 7)
     * calls deleteDocumentLog(4, 2).
     */
    public RelationshipLogMessage(int arg1, int arg2, int opcode) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Each call reruns the helper, and nothing is cached between invocations.
     */
    @Override
    public final Object invoke() {
        // Grouping: 0 to 4 go to the cache repository and 5 to 14 to the data service. Opcodes 15
        // to 18 go to ZIndexDialogFragment.Companion methods, 19 to 21 to FamilyTreeView, and 22
        // and 23 to FamilyTreeLayout. Opcode 24 goes to SpendingCacheRepository, 25 to
        // TreePrintDocumentAdapter, 26 to 28 to FamilyTreeActivity, and 29 plus any other value to
        // FamilyTreeDataLoadingHelper.
        switch (opcode) {
            case 0: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                // Each number is the only link between a construction site and its helper.
                // Inserting or renumbering a case silently sends existing codes to different
                // methods, so add new targets as new numbers.
                return FamilyTreeCacheRepository.describeLifeEventRemovalStart(arg12, arg22);
            }
            case 1: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeCacheRepository.describeExternalIdRemovalStart(arg12, arg22);
            }
            case 2: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeCacheRepository.describeDocumentRemovalStart(arg12, arg22);
            }
            case 3: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeCacheRepository.describePersonsRemovedForCreator(arg12, arg22);
            }
            case 4: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeCacheRepository.describeMemoryCacheActiveTree(arg12, arg22);
            }
            case 5: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeDataService.removeTreeFromGroupLog(arg12, arg22);
            }
            case 6: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeDataService.updateExternalIdLog(arg12, arg22);
            }
            case 7: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeDataService.deleteDocumentLog(arg12, arg22);
            }
            case 8: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeDataService.deleteExternalIdLog(arg12, arg22);
            }
            case 9: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeDataService.describeTreeGroupDetail(arg12, arg22);
            }
            case 10: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeDataService.addTreeToGroupLog(arg12, arg22);
            }
            case 11: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeDataService.setCurrentTreeTwoLog(arg12, arg22);
            }
            case 12: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeDataService.setCurrentTreePairLog(arg12, arg22);
            }
            case 13: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeDataService.treeGroupCountsLog(arg12, arg22);
            }
            case 14: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeDataService.treeGroupOrderLog(arg12, arg22);
            }
            case 15: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return ((ZIndexDialogFragment.Companion) null).describeAttempt(arg12, arg22);
            }
            case 16: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return ((ZIndexDialogFragment.Companion) null).describeOptimized(arg12, arg22);
            }
            case 17: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return ((ZIndexDialogFragment.Companion) null).describeFallback(arg12, arg22);
            }
            case 18: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return ((ZIndexDialogFragment.Companion) null).describeShown(arg12, arg22);
            }
            case 19: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeView.calculateLayoutMessage(arg12, arg22);
            }
            case 20: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeView.effectiveLevelLimitsMessage(arg12, arg22);
            }
            case 21: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeView.extraSpaceLogMessage(arg12, arg22);
            }
            case 22: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeLayout.logRelationshipPositions(arg12, arg22);
            }
            case 23: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeLayout.describeLayoutSize(arg12, arg22);
            }
            case 24: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                // This is the only branch outside the family-tree module. Spending code shares
                // this dispatcher, so the opcode numbers are shared across unrelated callers of
                // this class.
                return SpendingCacheRepository.belongsToOwnerMessage(arg12, arg22);
            }
            case 25: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return TreePrintDocumentAdapter.treeDimensionsMessage(arg12, arg22);
            }
            case 26: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                // Cases 26 to 28 all call FamilyTreeActivity statics, and each receives the same
                // two ints in the same order.
                return FamilyTreeActivity.ancestorLevelLabel(arg12, arg22);
            }
            case 27: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeActivity.describeDescendantLevels(arg12, arg22);
            }
            case 28: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                return FamilyTreeActivity.describeFullscreenInsets(arg12, arg22);
            }
            default: {
                int arg12 = this.arg1;
                int arg22 = this.arg2;
                // Opcode 29 and any value outside 0 to 28, such as -1, call describeLoadedCounts.
                // A mistyped code therefore produces that helper's result instead of an error.
                return FamilyTreeDataLoadingHelper.describeLoadedCounts(arg12, arg22);
            }
        }
    }
}

/*
 * Delays a call that takes two lists, in the order captured, to one of ten helpers chosen by the
 * opcode. The helpers span the data service, tree utilities, layout classes and the loading
 * helper. Invoke returns what the helper returns.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyUnitsLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlockBuilder;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import he.a_2;

import java.util.List;

/**
 * Deferred call that passes the two captured lists to the helper chosen by {@code opcode}.
 */
public final class DeferredListPairDispatch implements a_2 {
    /**
     * Both lists are raw and held by reference. Nothing here checks for null or element type, so a
     * null list reaches the helper as null.
     */
    public final List arg1;
    public final List arg2;
    /**
     * Final, so each instance keeps one target for its whole life.
     */
    public final int opcode;

    /**
     * Both list parameters have the same type, so swapping them compiles and silently reverses the
     * helper's arguments.
     */
    public DeferredListPairDispatch(int opcode, List arg1, List arg2) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke() {
        // Opcode 0 targets FamilyTreeDataService, 1 InstanceGenerationHelper, 2 TreeFilterHelper,
        // and 3 and 4 FamilyTreeLayout. Opcode 5 goes to FamilyUnitsLayout, 6 to
        // TreeSelectionLayout, 7 to FamilyBlockBuilder, and 8 plus the default to
        // FamilyTreeDataLoadingHelper.
        switch (opcode) {
            case 0: {
                List arg12 = this.arg1;
                List arg22 = this.arg2;
                return FamilyTreeDataService.loadTreeDataLog(arg12, arg22);
            }
            case 1: {
                List arg12 = this.arg1;
                List arg22 = this.arg2;
                return InstanceGenerationHelper.describeInstanceLists(arg12, arg22);
            }
            case 2: {
                List arg12 = this.arg1;
                List arg22 = this.arg2;
                return TreeFilterHelper.describeSetPersons(arg12, arg22);
            }
            case 3: {
                List arg12 = this.arg1;
                List arg22 = this.arg2;
                return FamilyTreeLayout.describeLayoutLists(arg12, arg22);
            }
            case 4: {
                List arg12 = this.arg1;
                List arg22 = this.arg2;
                return FamilyTreeLayout.describeLastTwoLevels(arg12, arg22);
            }
            case 5: {
                List arg12 = this.arg1;
                List arg22 = this.arg2;
                return FamilyUnitsLayout.describeLayoutComplete(arg12, arg22);
            }
            case 6: {
                List arg12 = this.arg1;
                List arg22 = this.arg2;
                return TreeSelectionLayout.describeRemovedDuplicates(arg12, arg22);
            }
            case 7: {
                List arg12 = this.arg1;
                List arg22 = this.arg2;
                return FamilyBlockBuilder.describeParentsAndChildren(arg12, arg22);
            }
            case 8: {
                List arg12 = this.arg1;
                List arg22 = this.arg2;
                return FamilyTreeDataLoadingHelper.describeLoadedLists(arg12, arg22);
            }
            default: {
                List arg12 = this.arg1;
                List arg22 = this.arg2;
                // Reached by 9 and by any value outside 0 to 8, such as -1. It shares its owner
                // with case 8, so a wrong code here still lands in the loading helper.
                return FamilyTreeDataLoadingHelper.describeFilteredLists(arg12, arg22);
            }
        }
    }
}

/*
 * Captures three ints and a boxed Integer and passes all four, in declaration order, to one of two
 * static methods when invoke runs. Kind 0 picks FamilyTreeDataAdapter and any other value picks
 * FamilyTreeDataService.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;

import kotlin.jvm.functions.Function0;

public final class IntegerTreeSupplier implements Function0 {
    public final int kind;
    public final int treeId;
    public final int rootId;
    public final int depth;
    public final Integer parentId;

    public IntegerTreeSupplier(int treeId, int rootId, int depth, Integer parentId, int kind) {
        this.kind = kind;
        this.treeId = treeId;
        this.rootId = rootId;
        this.depth = depth;
        this.parentId = parentId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Arguments are positional (treeId, rootId, depth, parentId), so swapping two of the ints
        // would still compile but would send wrong values.
        switch (this.kind) {
            case 0:
                return FamilyTreeDataAdapter.setFocusedPersonForTree2(this.treeId, this.rootId, this.depth, this.parentId);
            default:
                return FamilyTreeDataService.setFocusedPersonInstanceLog(this.treeId, this.rootId, this.depth, this.parentId);
        }
    }
}

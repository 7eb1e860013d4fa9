/*
 * Holds a tree id, a FamilyTreeInfo and a selector. On invoke, treeId and then info are passed to
 * FamilyTreeDataService for kind 0, or to FamilyTreeSelectionHelper for any other kind.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import he.a_2;

public final class TreeInfoCall implements a_2 {
    public final int kind;
    public final FamilyTreeInfo info;
    public final int treeId;

    /**
     * Takes treeId, info and kind in that order. All three fields are final, so an instance always
     * makes the same call.
     */
    public TreeInfoCall(int treeId, FamilyTreeInfo info, int kind) {
        this.kind = kind;
        this.treeId = treeId;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService.describeTreeInfo(this.treeId, this.info);
            default:
                return FamilyTreeSelectionHelper.describeTreeSelection(this.treeId, this.info);
        }
    }
}

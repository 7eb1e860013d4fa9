/*
 * Pairs a tree id with a FloatSpan and, when invoke runs, passes both to
 * FamilyTreeDataAdapter.getFocusedPersonForTree2 (kind 0) or
 * FamilyTreeDataLoadingHelper.treeDataMessage (any other kind).
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;

import core.FloatSpan;

import kotlin.jvm.functions.Function0;

public final class TreeDataSupplier implements Function0 {
    public final int kind;
    public final int treeId;
    /**
     * Passed by reference to the chosen method; this class only stores it.
     */
    public final FloatSpan repository;

    public TreeDataSupplier(int treeId, FloatSpan floatSpan, int kind) {
        this.kind = kind;
        this.treeId = treeId;
        this.repository = floatSpan;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDataAdapter.getFocusedPersonForTree2(this.treeId, this.repository);
            default:
                return FamilyTreeDataLoadingHelper.treeDataMessage(this.treeId, this.repository);
        }
    }
}

/*
 * Captures a tree id, a TreeDataSet and two ApkInstallState values, and when invoke runs passes
 * all four to one of two FamilyTreeDataService methods chosen by kind.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;

import kotlin.jvm.functions.Function0;

import shared.ApkInstallState;
import shared.TreeDataSet;

public final class TripleTreeSupplier implements Function0 {
    public final int kind;
    public final TreeDataSet context;
    public final ApkInstallState first;
    public final ApkInstallState second;
    public final int treeId;

    /**
     * The two ApkInstallState parameters share a type, so swapping them at a call site compiles
     * but sends them to the callee in the wrong slots.
     */
    public TripleTreeSupplier(int treeId, TreeDataSet treeDataSet, ApkInstallState firstState, ApkInstallState secondState, int kind) {
        this.kind = kind;
        this.treeId = treeId;
        this.context = treeDataSet;
        this.first = firstState;
        this.second = secondState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService.getTreeDataIntegrityCountLog(this.treeId, this.context, this.first, this.second);
            default:
                return FamilyTreeDataService.describeTreeDataIntegrity(this.treeId, this.context, this.first, this.second);
        }
    }
}

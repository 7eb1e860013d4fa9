/*
 * Defers one of two FamilyTreeCacheRepository calls on a tree id and an IdentityDefaultsBundle
 * until invoke runs, and returns the callee's result unchanged. The kind set at construction
 * chooses the call.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.model.IdentityDefaultsBundle;

import kotlin.jvm.functions.Function0;

public final class IdentityBundleSupplier implements Function0 {
    public final int kind;
    public final IdentityDefaultsBundle defaults;
    public final int treeId;

    public IdentityBundleSupplier(int treeId, IdentityDefaultsBundle identityDefaultsBundle, int kind) {
        this.kind = kind;
        this.treeId = treeId;
        this.defaults = identityDefaultsBundle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 selects describeIdentityDefaultsSaved. Every other value, negatives included,
        // falls to the loaded variant.
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeIdentityDefaultsSaved(this.treeId, this.defaults);
            default:
                return FamilyTreeCacheRepository.describeIdentityDefaultsLoaded(this.treeId, this.defaults);
        }
    }
}

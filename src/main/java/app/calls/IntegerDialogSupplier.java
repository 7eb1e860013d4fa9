/*
 * Defers one of nine calls until invoke runs; each takes an int and a boxed Integer and lives in
 * the cache, data service, tree view, node renderer, menu helper or dialog classes. Two
 * constructors accept the same values in opposite order and fill the same fields, so a call site
 * can use either order.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_core.util.DialogManager;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;

import kotlin.jvm.functions.Function0;

public final class IntegerDialogSupplier implements Function0 {
    public final int kind;
    public final int treeId;
    /**
     * Boxed and passed on as is, so a null here reaches the callee rather than failing in this
     * class.
     */
    public final Integer value;

    public IntegerDialogSupplier(int treeId, Integer num, int kind) {
        this.kind = kind;
        this.treeId = treeId;
        this.value = num;
    }

    /**
     * Mirrors the first constructor with the two values swapped: new
     * IntegerDialogSupplier(Integer.valueOf(7), 42, 3) stores the same fields as new
     * IntegerDialogSupplier(42, Integer.valueOf(7), 3).
     */
    public IntegerDialogSupplier(Integer num, int treeId, int kind) {
        this.kind = kind;
        this.value = num;
        this.treeId = treeId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 7 pick a named case; any other value gives
        // DialogManager.personCreatedNormalMessage.
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeActiveTreeMemoryHit(this.treeId, this.value);
            case 1:
                return FamilyTreeDataService.describeTreeAndId(this.treeId, this.value);
            case 2:
                return FamilyTreeView.focusSearchLogMessage(this.treeId, this.value);
            case 3:
                return FamilyTreeView.focusedMemberIdsMessage(this.treeId, this.value);
            case 4:
                return FamilyTreeView.focusedInstanceMessage(this.treeId, this.value);
            case 5:
                return PersonNodeRenderer.describeLastUsedAvatarId(this.treeId, this.value);
            case 6:
                return PersonMenuHelper.logTbdConversion(this.treeId, this.value);
            case 7:
                return DialogManager.relationshipEditShownMessage(this.treeId, this.value);
            default:
                return DialogManager.personCreatedNormalMessage(this.treeId, this.value);
        }
    }
}

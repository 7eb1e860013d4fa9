/*
 * Defers one of five calls until invoke runs; each takes an int and a Map and lives in the cache,
 * layout or relationship-edit classes.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;

import kotlin.jvm.functions.Function0;

import java.util.Map;

public final class MapTreeSupplier implements Function0 {
    public final int kind;
    /**
     * Handed over by reference, so later edits to the map show up in the deferred result.
     */
    public final Map lookup;
    public final int treeId;

    /**
     * This two-argument form fixes kind at 3, so it always calls
     * FamilyTreeLayout.describeFamilyGroupCount. The int comes first here but second in the
     * general constructor.
     */
    public MapTreeSupplier(int treeId, Map map) {
        this.kind = 3;
        this.treeId = treeId;
        this.lookup = map;
    }

    public MapTreeSupplier(Map map, int treeId, int kind) {
        this.kind = kind;
        this.treeId = treeId;
        this.lookup = map;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 3 are explicit; any other value produces
        // RelationshipEditDialogComposeKt.committingOrderMessage.
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeCachingDeathEvents(this.treeId, this.lookup);
            case 1:
                return FamilyTreeCacheRepository.describeDeathEventsHit(this.treeId, this.lookup);
            case 2:
                return FamilyTreeLayout.describeFamilyPosition(this.treeId, this.lookup);
            case 3:
                return FamilyTreeLayout.describeFamilyGroupCount(this.treeId, this.lookup);
            default:
                return RelationshipEditDialogComposeKt.committingOrderMessage(this.treeId, this.lookup);
        }
    }
}

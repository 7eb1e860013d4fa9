/*
 * Keeps a List and a LinkedHashMap and hands both to FamilyTreeCacheRepository (kind 0) or
 * FamilyTreeLayout (any other kind) when invoke runs, returning that method's result.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.List;

public final class LinkedMapSupplier implements Function0 {
    public final int kind;
    public final List items;
    /**
     * Stored by reference, so changes made to the map after construction are seen by the deferred
     * call.
     */
    public final LinkedHashMap lookup;

    public LinkedMapSupplier(List list, LinkedHashMap linkedHashMap, int kind) {
        this.kind = kind;
        this.items = list;
        this.lookup = linkedHashMap;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeTreeLifeEventsTotals(this.items, this.lookup);
            default:
                return FamilyTreeLayout.describeGroupBirthOrder(this.items, this.lookup);
        }
    }
}

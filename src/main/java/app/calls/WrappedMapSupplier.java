/*
 * Holds a ResultCallback and a Map, and when invoke runs passes both to a FamilyTreeDataService
 * method: kind 0 picks describePersonDisplaysForTreeMapLog, and any other kind picks
 * describeLoadTreeDataMap.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;

import kotlin.jvm.functions.Function0;

import shared.ResultCallback;

import java.util.Map;

public final class WrappedMapSupplier implements Function0 {
    public final int kind;
    /**
     * Held by reference, so changes to the map between construction and invoke are visible to the
     * callee.
     */
    public final Map lookup;
    public final ResultCallback source;

    public WrappedMapSupplier(ResultCallback resultCallback, Map map, int kind) {
        this.kind = kind;
        this.source = resultCallback;
        this.lookup = map;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService.describePersonDisplaysForTreeMapLog(this.source, this.lookup);
            default:
                return FamilyTreeDataService.describeLoadTreeDataMap(this.source, this.lookup);
        }
    }
}

/*
 * Either describes a held map through FamilyTreeLayout.describeMap or, for any nonzero kind,
 * returns the held object unchanged.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;

import functions.Function0;

import java.util.Map;

public final class MapAction implements Function0 {
    // 0 describes the map; any other kind returns the held object itself.
    public final int kind;
    /**
     * Typed Object, so only kind 0 needs it to be a Map.
     */
    public final Object map;

    public MapAction(int kind, Object map) {
        this.kind = kind;
        this.map = map;
    }


    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return FamilyTreeLayout.describeMap((Map) this.map);
        }
        return this.map;
    }
}

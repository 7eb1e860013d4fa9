/*
 * Maps an item against a map fixed at construction: kind 0 treats the item as a Map.Entry, and any
 * other kind treats it as a PersonDisplay. Both branches pass the map first to a FamilyTreeLayout
 * call.
 */
package app.familytree.bindings;

import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import functions.Function1;

import java.util.Map;

public final class MapEntryMapper implements Function1 {
    // Selects which call invoke() makes and how the item is cast.
    public final int kind;
    public final Map map;

    public MapEntryMapper(int kind, Map map) {
        this.kind = kind;
        this.map = map;
    }


    @Override
    public final Object invoke(Object item) {
        if (this.kind == 0) {
            return FamilyTreeLayout.describeEntry(this.map, (Map.Entry) item);
        }
        return FamilyTreeLayout.describePersonEntry(this.map, (PersonDisplay) item);
    }
}

/*
 * Holds a LinkedHashMap and a variant code and, on invoke, passes the map to one of ten calls
 * covering GEDCOM export, node rendering, GEDCOM import indexing, tree transformation, layout and
 * block building, or relationship editing, returning that call's result. The field keeps the
 * reference given to the constructor, so changes made to the map before invoke are seen by the
 * call.
 */
package app.deferred;

import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamTreeTransformer;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlockBuilder;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;

import java.util.LinkedHashMap;

import functions.Function0;

public final class DeferredMapAction implements Function0 {
    public final int variant;
    /**
     * Key and value types are not fixed here; each target call decides what the map must contain.
     */
    public final LinkedHashMap map;

    public DeferredMapAction(LinkedHashMap map, int variant) {
        this.variant = variant;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 8 each select one call; every other value, not only 9, goes to the
        // relationship description.
        switch (this.variant) {
            case 0:
                return GedcomExportHandler.describeIdMap(this.map);
            case 1:
                return PersonNodeRenderer.describeNodes(this.map);
            case 2:
                // Variants 2 and 3 build the family and person indexes from the same kind of map.
                return GedcomImportParser.buildFamilyIndex(this.map);
            case 3:
                return GedcomImportParser.buildPersonIndex(this.map);
            case 4:
                return FamTreeTransformer.describeTransformedMap(this.map);
            case 5:
                return FamTreeTransformer.describeInputMap(this.map);
            case 6:
                return FamilyTreeLayout.computeLevelLayout(this.map);
            case 7:
                return FamilyTreeLayout.describeLayoutMap(this.map);
            case 8:
                return FamilyBlockBuilder.describeBlocks(this.map);
            default:
                return RelationshipEditDialogComposeKt.describeRelationships(this.map);
        }
    }
}

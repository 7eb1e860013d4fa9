/*
 * Defers one of four calls until invoke runs; each takes an ArrayList and a List and lives in the
 * data service, instance generation, layout or data loading helper classes.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class ListPairSupplier implements Function0 {
    public final int kind;
    public final ArrayList first;
    public final List second;

    /**
     * This two-argument form fixes kind at 1, so its instances always call
     * InstanceGenerationHelper.describeInstances.
     */
    public ListPairSupplier(ArrayList arrayList, List list) {
        this.kind = 1;
        this.first = arrayList;
        this.second = list;
    }

    /**
     * General form. The List comes first here, while the other constructor takes the ArrayList
     * first.
     */
    public ListPairSupplier(List list, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.second = list;
        this.first = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 2 choose named cases; 3 or any other value goes to
        // FamilyTreeDataLoadingHelper.
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService.listsLogMessage(this.first, this.second);
            case 1:
                return InstanceGenerationHelper.describeInstances(this.first, this.second);
            case 2:
                return FamilyTreeLayout.applyLevelFilterMessage(this.first, this.second);
            default:
                return FamilyTreeDataLoadingHelper.describeLoadedLists(this.first, this.second);
        }
    }
}

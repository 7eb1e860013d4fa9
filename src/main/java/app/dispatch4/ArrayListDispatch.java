/*
 * Holds a case number and a list, and when invoked with no arguments forwards that list to one of
 * thirty static helpers in the tree, export, import, layout, rendering and picker classes,
 * returning that helper's result. The constructor fixes both values, so one instance always
 * reaches the same helper with the same list. Callers choose the helper by the number they pass
 * in. Nothing is cached, so each invoke repeats the forwarding.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzer;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.export.ExportManager;
import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeNodeRenderer;

import he.a_2;

import java.util.ArrayList;

/** Lambda bridge. */
public final class ArrayListDispatch implements a_2 {
    /**
     * Selects the target helper. Values 0 through 28 map to the explicit cases below; any other
     * value, including 29, negatives or larger numbers, falls through to the default branch.
     */
    public final int caseIndex;
    /**
     * Passed unchanged to the chosen helper on every invoke. Only the reference is stored, so
     * changes made to the list after construction are seen by later calls.
     */
    public final ArrayList items;

    /**
     * No validation happens here. A bad case number is not detected and is routed to the default
     * helper when invoke runs.
     */
    public ArrayListDispatch(int caseIndex, ArrayList items) {
        this.caseIndex = caseIndex;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // Several classes have more than one list helper, so the number, not the class, decides
        // which one runs. For example, 3, 4 and 5 all go to ExportManager, but to its first,
        // second and third helpers in turn.
        switch (caseIndex) {
            case 0: return AvatarQualityAnalyzer.arrayListLambda(items);
            case 1: return FamilyTreeCacheRepository.arrayListLambda(items);
            case 2: return FamilyTreeDataService.arrayListLambda(items);
            case 3: return ExportManager.firstArrayListLambda(items);
            case 4: return ExportManager.secondArrayListLambda(items);
            case 5: return ExportManager.thirdArrayListLambda(items);
            case 6: return ImageExportHelper.arrayListLambda(items);
            case 7: return InstanceGenerationHelper.arrayListLambda(items);
            case 8: return TreeFilterHelper.arrayListLambda(items);
            case 9: return ConnectionRenderer.firstArrayListLambda(items);
            case 10: return ConnectionRenderer.secondArrayListLambda(items);
            case 11: return FamilyTreeView.arrayListLambda(items);
            case 12: return PersonNodeRenderer.arrayListLambda(items);
            case 13: return TreeNodeRenderer.arrayListLambda(items);
            case 14: return GedcomImportParser.firstArrayListLambda(items);
            case 15: return GedcomImportParser.secondArrayListLambda(items);
            case 16: return JsonImportParser.firstArrayListLambda(items);
            case 17: return JsonImportParser.secondArrayListLambda(items);
            case 18: return JsonImportParser.thirdArrayListLambda(items);
            case 19: return JsonImportParser.fourthArrayListLambda(items);
            case 20: return FamilyTreeLayout.firstArrayListLambda(items);
            case 21: return FamilyTreeLayout.secondArrayListLambda(items);
            case 22: return FamilyTreeLayout.thirdArrayListLambda(items);
            case 23: return FamilyTreeLayout.fourthArrayListLambda(items);
            case 24: return FamilyTreeLayout.fifthArrayListLambda(items);
            case 25: return FamilyTreeLayout.sixthArrayListLambda(items);
            case 26: return FamilyTreeLayout.seventhArrayListLambda(items);
            case 27: return TreeSelectionLayout.arrayListLambda(items);
            case 28: return M3SiblingOrderPickerKt.arrayListLambda(items);
            // This is the catch-all branch. With caseIndex 29, or an unlisted value such as -1 or
            // 40, the list goes to FamilyTreeDataLoadingHelper. A new target therefore needs its
            // own explicit case above this line.
            default: return FamilyTreeDataLoadingHelper.arrayListLambda(items);
        }
    }
}

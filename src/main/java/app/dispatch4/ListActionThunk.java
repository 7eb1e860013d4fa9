/*
 * Keeps a list and a case number, and when invoked hands the list to one of thirty helpers. These
 * sit in the caching, data service, demo data, kinship, export, filtering, connection rendering
 * and tree view classes, and the helper's result is returned. Case numbers run through each class
 * in ascending blocks: 1 to 5 reach the five FamilyTreeCacheRepository helpers, and 22 onward
 * reach the FamilyTreeView ones. The instance holds no other state and may be invoked any number
 * of times.
 */
package app.dispatch4;

import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityAnalyzer;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDemoRepository;
import com.mellevio.nikolasapp.mod_family_tree.export.ExportManager;
import com.mellevio.nikolasapp.mod_family_tree.export.GedcomExportHandler;
import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.kinship.KinshipCalculator;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import he.a_2;

import java.util.List;

/** Lambda bridge. */
public final class ListActionThunk implements a_2 {
    public final int caseIndex;
    /**
     * Declared as List rather than ArrayList, so any List implementation is accepted. It is passed
     * on by reference without copying.
     */
    public final List items;

    /**
     * The list comes first and the case number second. No range check is made.
     */
    public ListActionThunk(List items, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // Each case calls exactly one helper with the same stored list. The number alone decides
        // the target, even where one class offers several list helpers.
        switch (caseIndex) {
            case 0: return AvatarQualityAnalyzer.listLambda(items);
            case 1: return FamilyTreeCacheRepository.firstListLambda(items);
            case 2: return FamilyTreeCacheRepository.secondListLambda(items);
            case 3: return FamilyTreeCacheRepository.thirdListLambda(items);
            case 4: return FamilyTreeCacheRepository.fourthListLambda(items);
            case 5: return FamilyTreeCacheRepository.fifthListLambda(items);
            case 6: return FamilyTreeDataService.firstListLambda(items);
            case 7: return FamilyTreeDataService.secondListLambda(items);
            case 8: return FamilyTreeDemoRepository.listLambda(items);
            case 9: return KinshipCalculator.listLambda(items);
            case 10: return ExportManager.firstListLambda(items);
            case 11: return ExportManager.secondListLambda(items);
            case 12: return GedcomExportHandler.firstListLambda(items);
            case 13: return GedcomExportHandler.secondListLambda(items);
            case 14: return ImageExportHelper.listLambda(items);
            case 15: return InstanceGenerationHelper.listLambda(items);
            case 16: return TreeFilterHelper.firstListLambda(items);
            case 17: return TreeFilterHelper.secondListLambda(items);
            case 18: return ConnectionRenderer.firstListLambda(items);
            case 19: return ConnectionRenderer.secondListLambda(items);
            case 20: return ConnectionRenderer.thirdListLambda(items);
            case 21: return ConnectionRenderer.fourthListLambda(items);
            case 22: return FamilyTreeView.firstListLambda(items);
            case 23: return FamilyTreeView.secondListLambda(items);
            case 24: return FamilyTreeView.thirdListLambda(items);
            case 25: return FamilyTreeView.fourthListLambda(items);
            case 26: return FamilyTreeView.fifthListLambda(items);
            case 27: return FamilyTreeView.sixthListLambda(items);
            case 28: return FamilyTreeView.seventhListLambda(items);
            // FamilyTreeView's eighth helper doubles as the fallback. Case 29, negative values and
            // any number past 29 all reach it.
            default: return FamilyTreeView.eighthListLambda(items);
        }
    }
}

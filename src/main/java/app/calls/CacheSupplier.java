/*
 * Turns one int chosen at construction into one of thirty no-argument static calls, and runs that
 * call each time invoke is reached. The targets are on the family tree cache repository, the
 * database repository and the data service. The kind sits in a final field, so an instance always
 * sends invoke to the same target. The target is called again on every use and its result is not
 * kept. Kinds 0 to 28 each pick their own method, and every other value, negatives included, goes
 * to the default branch.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import he.a_2;

public final class CacheSupplier implements a_2 {
    /**
     * Selector for invoke. It is not range-checked, so a value such as 29 or -1 is accepted and
     * later handled by the default branch.
     */
    public final int kind;

    public CacheSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 9 go to FamilyTreeCacheRepository, kind 10 to FamilyTreeDBaseRepository, and
        // kinds 11 onward to FamilyTreeDataService. Renumbering a case therefore can change which
        // service is called.
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeExternalIdAdded();
            case 1:
                return FamilyTreeCacheRepository.describeExternalIdUpdated();
            case 2:
                return FamilyTreeCacheRepository.describeRelationshipRemoved();
            case 3:
                return FamilyTreeCacheRepository.describeDocumentAdded();
            case 4:
                return FamilyTreeCacheRepository.describeClearingAllCaches();
            case 5:
                return FamilyTreeCacheRepository.describeAllCachesCleared();
            case 6:
                return FamilyTreeCacheRepository.describeCacheChange();
            case 7:
                return FamilyTreeCacheRepository.describeSettingActiveTree();
            case 8:
                return FamilyTreeCacheRepository.describeDemoSessionOnlyTree();
            case 9:
                return FamilyTreeCacheRepository.describePersonRemoved();
            case 10:
                return FamilyTreeDBaseRepository.createImportApiService();
            case 11:
                return FamilyTreeDataService.permanentDeleteTreeStepFifteenLog();
            case 12:
                return FamilyTreeDataService.permanentDeleteTreeStepOneLog();
            case 13:
                return FamilyTreeDataService.validateRelationshipFourLog();
            case 14:
                return FamilyTreeDataService.describeMoveToTrash();
            case 15:
                return FamilyTreeDataService.describeServiceStep();
            case 16:
                return FamilyTreeDataService.validateTreeDataLog();
            case 17:
                return FamilyTreeDataService.describeServiceRequest();
            case 18:
                return FamilyTreeDataService.describeDocumentCreation();
            case 19:
                return FamilyTreeDataService.updateDocumentLog();
            case 20:
                return FamilyTreeDataService.describeClearAllCaches();
            case 21:
                return FamilyTreeDataService.getTreeDataZeroLog();
            case 22:
                return FamilyTreeDataService.clearDBImportCachesLog();
            case 23:
                return FamilyTreeDataService.getTrashTreesLog();
            case 24:
                return FamilyTreeDataService.getAllRelationshipsTwoLog();
            case 25:
                return FamilyTreeDataService.describeLifeEventCreation();
            case 26:
                return FamilyTreeDataService.restoreTreeFromTrashLog();
            case 27:
                return FamilyTreeDataService.describeServiceResult();
            case 28:
                return FamilyTreeDataService.describeServiceState();
            // Catches every kind not listed above; new CacheSupplier(29) and new CacheSupplier(40)
            // both run this same call.
            default:
                return FamilyTreeDataService.permanentDeleteTreeStepThirteenLog();
        }
    }
}

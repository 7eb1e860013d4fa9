/*
 * Pairs an int id with an int kind and, on each invoke, passes that id to one of thirty static
 * methods chosen by the kind, returning the result unchanged. Kinds 0 to 13 go to
 * FamilyTreeCacheRepository and kind 14 to FamilyTreeDBaseRepository. Kinds 15 onward go to
 * FamilyTreeDataService, as does every value above 28 or below 0. Both fields are final, so one
 * instance always makes the same call with the same id.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDBaseRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import he.a_2;

public final class IdLookupCall implements a_2 {
    public final int kind;
    /**
     * Passed unchanged as the only argument of whichever target the kind selects. No range or sign
     * check is made here, so 0 or a negative id reaches the target as given.
     */
    public final int id;

    /**
     * The id comes first and the kind second, the reverse of the field order. Swapping them at a
     * call site still compiles but selects a different target.
     */
    public IdLookupCall(int id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Kind 14 is the only path from this class into the database repository.
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeCacheLookup(this.id);
            case 1:
                return FamilyTreeCacheRepository.describeCacheHit(this.id);
            case 2:
                return FamilyTreeCacheRepository.describeCacheMiss(this.id);
            case 3:
                return FamilyTreeCacheRepository.describeCacheInsert(this.id);
            case 4:
                return FamilyTreeCacheRepository.describeCacheUpdate(this.id);
            case 5:
                return FamilyTreeCacheRepository.describeCacheRemoval(this.id);
            case 6:
                return FamilyTreeCacheRepository.describeCacheRefresh(this.id);
            case 7:
                return FamilyTreeCacheRepository.describeCacheInvalidation(this.id);
            case 8:
                return FamilyTreeCacheRepository.describeCacheReload(this.id);
            case 9:
                return FamilyTreeCacheRepository.describeCacheSize(this.id);
            case 10:
                return FamilyTreeCacheRepository.describeCacheEntry(this.id);
            case 11:
                return FamilyTreeCacheRepository.describeCacheEviction(this.id);
            case 12:
                return FamilyTreeCacheRepository.describeCacheLoad(this.id);
            case 13:
                return FamilyTreeCacheRepository.describeCacheStore(this.id);
            case 14:
                return FamilyTreeDBaseRepository.describeDatabaseLookup(this.id);
            case 15:
                return FamilyTreeDataService.describeLoadForId(this.id);
            case 16:
                return FamilyTreeDataService.describeSaveForId(this.id);
            case 17:
                return FamilyTreeDataService.describeDeleteForId(this.id);
            case 18:
                return FamilyTreeDataService.describeRestoreForId(this.id);
            case 19:
                return FamilyTreeDataService.describeCountForId(this.id);
            case 20:
                return FamilyTreeDataService.describeLookupForId(this.id);
            case 21:
                return FamilyTreeDataService.describeUpdateForId(this.id);
            case 22:
                return FamilyTreeDataService.describeInsertForId(this.id);
            case 23:
                return FamilyTreeDataService.describeRemovalForId(this.id);
            case 24:
                return FamilyTreeDataService.describeResultForId(this.id);
            case 25:
                return FamilyTreeDataService.describeErrorForId(this.id);
            case 26:
                return FamilyTreeDataService.describeStartForId(this.id);
            case 27:
                return FamilyTreeDataService.describeEndForId(this.id);
            case 28:
                return FamilyTreeDataService.describeStepForId(this.id);
            // Kind 29, 100 or -5 all land here and run the validation describer with the stored
            // id.
            default:
                return FamilyTreeDataService.describeValidationForId(this.id);
        }
    }
}

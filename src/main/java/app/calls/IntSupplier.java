/*
 * Wraps a single int so that one of thirty FamilyTreeCacheRepository describe calls is made later,
 * when invoke runs, instead of at construction. The caller picks the call with kind and supplies
 * the int, which each branch forwards as its only argument, and the result is returned as is. Both
 * fields are final, so one instance always makes the same call. Nothing is cached, so each invoke
 * computes a fresh result.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;

import kotlin.jvm.functions.Function0;

public final class IntSupplier implements Function0 {
    /**
     * Selector for invoke: values 0 to 28 map to the listed cases, and anything else reaches
     * describeClearActiveTree.
     */
    public final int kind;
    /**
     * The single argument forwarded to whichever describe method kind selects; no branch checks or
     * changes it.
     */
    public final int value;

    public IntSupplier(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Dispatch is a plain switch on kind, so a new call needs a new case number, and reusing
        // an existing number would reroute earlier callers. Example: kind 29 and kind -1 both fall
        // to default and produce describeClearActiveTree(value).
        switch (this.kind) {
            case 0:
                return FamilyTreeCacheRepository.describeActiveTreeMiss(this.value);
            case 1:
                return FamilyTreeCacheRepository.describeSharedPrefsTreeFound(this.value);
            case 2:
                return FamilyTreeCacheRepository.describeTreeCacheUpdated(this.value);
            case 3:
                return FamilyTreeCacheRepository.describeDocumentsExpired(this.value);
            case 4:
                return FamilyTreeCacheRepository.describeNoActiveTree(this.value);
            case 5:
                return FamilyTreeCacheRepository.describePersonLookupStart(this.value);
            case 6:
                return FamilyTreeCacheRepository.describePersonMiss(this.value);
            case 7:
                return FamilyTreeCacheRepository.describeClearFocusedPerson(this.value);
            case 8:
                return FamilyTreeCacheRepository.describeTreeIdSetForFocus(this.value);
            case 9:
                return FamilyTreeCacheRepository.describePersonIdSet(this.value);
            case 10:
                return FamilyTreeCacheRepository.describeInstanceSet(this.value);
            case 11:
                return FamilyTreeCacheRepository.describeGetExternalIds(this.value);
            case 12:
                return FamilyTreeCacheRepository.describeTreeLifeEventsMiss(this.value);
            case 13:
                return FamilyTreeCacheRepository.describeRelationshipsAddedForCreator(this.value);
            case 14:
                return FamilyTreeCacheRepository.describeGetRelationshipsForPerson(this.value);
            case 15:
                return FamilyTreeCacheRepository.describeGetCachedLifeEvents(this.value);
            case 16:
                return FamilyTreeCacheRepository.describeLifeEventsExpired(this.value);
            case 17:
                return FamilyTreeCacheRepository.describePersonNowInCreatorCache(this.value);
            case 18:
                return FamilyTreeCacheRepository.describeLifeEventsCached(this.value);
            case 19:
                return FamilyTreeCacheRepository.describeExternalIdMiss(this.value);
            case 20:
                return FamilyTreeCacheRepository.describeDocumentsCached(this.value);
            case 21:
                return FamilyTreeCacheRepository.describeExternalIdsCacheUpdated(this.value);
            case 22:
                return FamilyTreeCacheRepository.describeDeathEventRemoved(this.value);
            case 23:
                return FamilyTreeCacheRepository.describeLifeEventCreatorAdded(this.value);
            case 24:
                return FamilyTreeCacheRepository.describeExternalIdNotFound(this.value);
            case 25:
                return FamilyTreeCacheRepository.describeNoExternalIdsForRemoval(this.value);
            case 26:
                return FamilyTreeCacheRepository.describeRemovingRelationship(this.value);
            case 27:
                return FamilyTreeCacheRepository.describeExternalIdAddStart(this.value);
            case 28:
                return FamilyTreeCacheRepository.describeNoExternalIdsCached(this.value);
            // Catch-all branch: any kind outside 0 to 28 ends here, so a mistyped kind yields this
            // call rather than an error.
            default:
                return FamilyTreeCacheRepository.describeClearActiveTree(this.value);
        }
    }
}

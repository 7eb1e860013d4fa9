/*
 * Captures one life event and waits to hand it to one of eleven helpers until invoke runs. The
 * helpers are split between the cache repository, the data service and the import cache. The
 * chosen helper's result is returned unchanged, and nothing is computed at construction.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeCacheRepository;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;
import he.a_2;

/**
 * Deferred call that passes the captured life event to the helper chosen by {@code opcode}.
 */
public final class DeferredLifeEventCall implements a_2 {
    /**
     * Kept by reference, with no copy made here. Any change to the event object before invoke is
     * what the helper sees.
     */
    public final PersonLifeEvent arg1;
    public final int opcode;

    /**
     * The opcode comes first, then the event. The two argument types differ, so a swapped order
     * fails to compile.
     */
    public DeferredLifeEventCall(int opcode, PersonLifeEvent arg1) {
        
        this.opcode = opcode;
        this.arg1 = arg1;
    }

    @Override
    public final Object invoke() {
        // Opcodes 0 to 3 go to FamilyTreeCacheRepository and 4 to 8 to FamilyTreeDataService.
        // Opcode 9 and the default go to ImportCache.
        switch (opcode) {
            case 0: {
                PersonLifeEvent arg12 = this.arg1;
                return FamilyTreeCacheRepository.describeLifeEventAdd(arg12);
            }
            case 1: {
                PersonLifeEvent arg12 = this.arg1;
                return FamilyTreeCacheRepository.describeDeathEventAdded(arg12);
            }
            case 2: {
                PersonLifeEvent arg12 = this.arg1;
                return FamilyTreeCacheRepository.describeLifeEventUpdateStart(arg12);
            }
            case 3: {
                PersonLifeEvent arg12 = this.arg1;
                return FamilyTreeCacheRepository.describeDeathEventUpdated(arg12);
            }
            case 4: {
                PersonLifeEvent arg12 = this.arg1;
                return FamilyTreeDataService.createLifeEventLog(arg12);
            }
            case 5: {
                PersonLifeEvent arg12 = this.arg1;
                return FamilyTreeDataService.updateLifeEventLog(arg12);
            }
            case 6: {
                PersonLifeEvent arg12 = this.arg1;
                return FamilyTreeDataService.lifeEventDetailLog(arg12);
            }
            case 7: {
                PersonLifeEvent arg12 = this.arg1;
                return FamilyTreeDataService.enrichRelationshipSixLog(arg12);
            }
            case 8: {
                PersonLifeEvent arg12 = this.arg1;
                return FamilyTreeDataService.enrichRelationshipSevenLog(arg12);
            }
            case 9: {
                PersonLifeEvent arg12 = this.arg1;
                return ImportCache.lifeEventDetailMessage(arg12);
            }
            default: {
                PersonLifeEvent arg12 = this.arg1;
                // Opcode 10 and every value outside 0 to 9 land here. A mistyped code therefore
                // still calls lifeEventStoreDetail rather than throwing.
                return ImportCache.lifeEventStoreDetail(arg12);
            }
        }
    }
}

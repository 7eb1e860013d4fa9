/*
 * Carries a List and a case number, and on invoke() passes that list to one of three static string
 * builders, for cached persons, loaded relationships or cached events, returning the builder's
 * String.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class ListAction implements Function0 {
    public final int caseIndex;
    public final List items;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                List cachedPersons = this.items;
                String personsMessage = FamilyTreeDBaseRepository$getAllPersons$3.cachedPersonsMessage(cachedPersons);
                return personsMessage;
            
            case 1:
                List loadedRelationships = this.items;
                String relationshipsMessage = FamilyTreeDBaseRepository$getAllRelationshipsByCreatorId$2.loadedRelationshipsMessage(loadedRelationships);
                return relationshipsMessage;
            
            default:
                List cachedEvents = this.items;
                String cacheMessage = FamilyTreeDataAdapter$getLifeEventsForTree$2$1.cacheSizeMessage(cachedEvents);
                return cacheMessage;
            
        }
    }

    /**
     * The list comes before caseIndex here. 0 and 1 select fixed builders, and any other value,
     * such as 2 or -1, reaches the cached-events builder.
     */
    public ListAction(List items, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
    }
}

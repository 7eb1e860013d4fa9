/*
 * Holds a case number and an ArrayList, and on each invoke() hands the list to one of five static
 * string builders on other classes, returning that builder's String as the Function0 result.
 * Nothing is computed at construction, and each invoke() call runs the chosen builder again.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class ArrayListAction implements Function0 {
    /**
     * Values 0 to 3 select fixed builders, and every other value, including negatives, falls to
     * the default branch, so a new case must be numbered and placed before default.
     */
    public final int caseIndex;
    public final ArrayList items;

    @Override
    public final Object invoke() {
        return switch (this.caseIndex) {
            case 0 -> {
                String message = FamilyTreeDBaseRepository$getDocuments$2.documentsLoadedMessage(items);
                yield message;
            }

            case 1 -> {
                String message = FamilyTreeDBaseRepository$getExternalIds$2.externalIdsLoadedMessage(items);
                yield message;
            }

            case 2 -> {
                String message = FamilyTreeDBaseRepository$getLifeEvents$2.lifeEventsLoadedMessage(items);
                yield message;
            }

            case 3 -> {
                String message = FamilyTreeDBaseRepository$getLifeEventsForTree$2.loadedCountMessage(items);
                yield message;
            }

            default -> {
                String message = FamilyTreeDBaseRepository$getTreeGroupsByUserId$2.loadedGroupsMessage(items);
                yield message;
            }
        };
    }

    public ArrayListAction(int caseIndex, ArrayList items) {
        this.caseIndex = caseIndex;
        this.items = items;
    }
}

/*
 * Wraps a bookmarks response so that, when invoke() runs, the response is passed to one of two
 * static string builders and their String comes back as the Function0 result.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_core.model.PersonBookmarksResponse;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class BookmarksResponseAction implements Function0 {
    public final int caseIndex;
    public final PersonBookmarksResponse response;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                var loadedResponse = this.response;
                String loadedMessage = FamilyTreeDBaseRepository$getPersonBookmarks$2.bookmarksLoadedMessage(loadedResponse);
                return loadedMessage;
            
            default:
                var errorResponse = this.response;
                String errorMessage = FamilyTreeDBaseRepository$getPersonBookmarks$2.bookmarksErrorMessage(errorResponse);
                return errorMessage;
            
        }
    }

    /**
     * Arguments come response first and case second, unlike some sibling actions. caseIndex 0
     * picks the loaded builder, and any other value picks the error builder.
     */
    public BookmarksResponseAction(PersonBookmarksResponse response, int caseIndex) {
        this.caseIndex = caseIndex;
        this.response = response;
    }
}

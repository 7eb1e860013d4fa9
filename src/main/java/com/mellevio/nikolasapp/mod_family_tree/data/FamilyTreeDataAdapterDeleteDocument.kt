/*
 * Deletes a document from the database by its id and, only after that delete succeeds, removes it
 * from the given person's cached documents.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Delete document operation with demo mode support
 */
internal suspend fun FamilyTreeDataAdapter.deleteDocumentOp(documentId: Int, personId: Int): Result<Boolean> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "Documents not available in demo mode" }
        // In demo mode neither the database nor the cache is touched, and callers get an error
        // result.
        return repo(Result.Error("not_available_in_demo"), "demo-mode")
    }

    val result = databaseRepository.deleteDocument(documentId)
    if (result is Result.Success) {
        cacheRepository.removeDocumentFromCache(personId, documentId)
    }
    return repo(result, "deleteDocument")
}

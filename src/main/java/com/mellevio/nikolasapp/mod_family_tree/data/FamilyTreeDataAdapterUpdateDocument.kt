/*
 * Saves an edited document to the database and, only when that succeeds, mirrors the result into
 * the cache; in demo mode it returns an error instead.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment

suspend fun FamilyTreeDataAdapter.updateDocument(document: PersonAttachment): Result<PersonAttachment> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "Documents not available in demo mode" }
        return repo<PersonAttachment>(Result.Error("not_available_in_demo"), "demo-mode")
    }
    val r = databaseRepository.updateDocument(document)
    // The cache receives the data the repository returned, not the input document.
    if (r is Result.Success) {
        cacheRepository.updateDocumentInCache(r.data)
    }
    return repo(r, "updateDocument")
}

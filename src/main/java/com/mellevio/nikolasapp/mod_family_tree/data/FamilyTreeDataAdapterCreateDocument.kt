/*
 * Saves a person attachment to the database, refusing in demo mode, and caches and returns the
 * saved copy carrying the database-assigned id.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment

suspend fun FamilyTreeDataAdapter.createDocument(document: PersonAttachment): Result<PersonAttachment> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "Documents not available in demo mode" }
        return repo(Result.Error("not_available_in_demo"), "demo-mode")
    }

    val result = databaseRepository.createDocument(document)
    if (result is Result.Success) {
        // The database hands back only the new id, so the input is copied with it, e.g. 42 yields
        // the document with id 42.
        val createdDocument = document.copy(id = result.data)
        cacheRepository.addDocumentToCache(createdDocument)
        return Result.Success(createdDocument)
    }
    // The error is rebuilt with the same fields to return it as a Result of PersonAttachment.
    val error = result as Result.Error
    return repo(Result.Error(error.errorCode, error.httpCode, error.diagnostics), "createDocument")
}

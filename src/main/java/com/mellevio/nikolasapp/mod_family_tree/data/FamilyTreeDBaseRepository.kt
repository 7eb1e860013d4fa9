/*
 * Wraps the remote family-tree API in a single shared repository. Each public suspend method
 * switches to Dispatchers.IO, calls ApiService through Retrofit and returns a Result, a nullable
 * model or a list. Most write calls share one shape. A 2xx response whose body reports success
 * becomes Result.Success. A body that reports failure becomes Result.Error with its error code and
 * the HTTP status. Other responses go to ApiErrorParser, and timeouts or unknown hosts map to
 * fixed network error codes. Many operations hand this repository to helpers that use its internal
 * services and mappers. The mappers turn snake_case DTOs into domain models, filling defaults for
 * missing precisions, modifiers and names, and callers reach the instance only through
 * getInstance.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.AddTreeToGroupRequest
import com.mellevio.nikolasapp.mod_core.model.CreateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.model.DeleteShareTokenRequest
import com.mellevio.nikolasapp.mod_core.model.FamilyTreeDeleteResponse
import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResult
import com.mellevio.nikolasapp.mod_core.model.PersonAttachmentDto
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkRequest
import com.mellevio.nikolasapp.mod_core.model.PersonDto
import com.mellevio.nikolasapp.mod_core.model.PersonLifeEventDto
import com.mellevio.nikolasapp.mod_core.model.RelationshipDto
import com.mellevio.nikolasapp.mod_core.model.RevokeShareRequest
import com.mellevio.nikolasapp.mod_core.model.TreeGroupDetailResponse
import com.mellevio.nikolasapp.mod_core.model.TreeGroupDto
import com.mellevio.nikolasapp.mod_core.model.TreeGroupMemberDto
import com.mellevio.nikolasapp.mod_core.model.TreesLoadResult
import com.mellevio.nikolasapp.mod_core.model.UpdateShareNoteRequest
import com.mellevio.nikolasapp.mod_core.model.UpdateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.network.ApiService
import com.mellevio.nikolasapp.mod_core.network.RetrofitClient
import com.mellevio.nikolasapp.mod_core.util.ApiErrorParser
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.AttachmentType
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.Language
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import com.mellevio.nikolasapp.mod_family_tree.model.ShareAccessList
import com.mellevio.nikolasapp.mod_family_tree.model.ShareToken
import com.mellevio.nikolasapp.mod_family_tree.model.TransferToken
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupMember
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupVisibility
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.toKotlinLocalDate
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Repository für API-Aufrufe (Cloud-Modus).
 */
class FamilyTreeDBaseRepository private constructor(internal val context: Context) {

    /**
     * Internal rather than private so that the helpers handed this repository can log through the
     * same logger.
     */
    internal val debug = DebugLogger(FamilyTreeDBaseRepository::class)

    /**
     * Created once per repository instance, so every call made by this class and its helpers
     * shares one Retrofit service.
     */
    internal val apiService: ApiService = RetrofitClient.createApiService()
    /**
     * A separate service used for imports, built by the lazy delegate only on first access, so a
     * repository that never imports never creates it; the default lazy mode is synchronized, so
     * concurrent first accesses still build a single instance.
     */
    internal val importApiService: ApiService by lazy { RetrofitClient.createImportApiService() }
    /**
     * Supplies the device user id that checkForDuplicateTree passes on to searchDuplicateTree.
     */
    internal val coreDataAdapter: CoreDataAdapter = CoreDataAdapter.getInstance(context)
    /**
     * Obtained with the same application context; internal so that delegated helpers can reach it.
     */
    internal val cacheRepository: FamilyTreeCacheRepository = FamilyTreeCacheRepository.getInstance(context)
    /**
     * One parser instance shared by all calls; it turns non-successful Retrofit responses into
     * Result.Error values.
     */
    internal val errorParser = ApiErrorParser()

    companion object {
        // Volatile makes the fully built instance visible to threads that read it on the unlocked
        // fast path of getInstance.
        @Volatile
        private var instance: FamilyTreeDBaseRepository? = null

        // Double-checked locking: the first read skips the lock, and only a null result leads to
        // locking the companion and checking again, so two threads racing on first use still
        // create just one repository. The application context is stored instead of the caller's
        // context, so the singleton does not keep an Activity alive.
        fun getInstance(context: Context): FamilyTreeDBaseRepository =
            instance ?: synchronized(this) {
                instance ?: FamilyTreeDBaseRepository(context.applicationContext).also {
                    // Once the instance is set, later calls ignore their context argument and
                    // return this first instance.
                    instance = it
                }
            }
    }

    // ✅ Hilfsfunktion: ISO-Date ("yyyy-MM-dd") -> java.time.LocalDate?
    private fun parseLocalDate(isoDate: String): LocalDate? {
        // LocalDate.parse accepts only the ISO yyyy-MM-dd form and resolves strictly, so a day
        // past the end of its month or a value with a time part throws. That error is logged and
        // becomes null, so one bad date never aborts the mapping of a document or life event.
        return try {
            LocalDate.parse(isoDate)
        } catch (e: Exception) {
            debug.log(3) { "\u26a0\ufe0f Could not parse date: $isoDate" }
            null
        }
    }

    // Helper function to parse date string to Date (fallback: one week from now)
    internal fun parseDate(dateString: String?): Date {
        // Three outcomes: a null input and an unparsable string both give now plus one week, while
        // a parse that returns null gives the current time.
        return try {
            if (dateString != null) {
                // A new SimpleDateFormat per call, because that class keeps mutable state and is
                // not safe to share across the IO threads these methods run on. The input must
                // carry both date and time, and the default locale is used.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                formatter.parse(dateString) ?: Date()
            } else {
                // One week in milliseconds is 7 × 24 × 60 × 60 × 1000 = 604,800,000, which still
                // fits in an Int, so the product does not overflow before it is added to the Long
                // timestamp.
                Date(System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000)
            }
        } catch (e: Exception) {
            Date(System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000)
        }
    }

    /**
     * Helper: Parst DatePrecision von String
     */
    internal fun parseDatePrecision(precisionStr: String?): DatePrecision {
        // Uppercasing lets "day" match DAY. A null input fails the !! with a NullPointerException,
        // which the catch handles the same way as a name with no matching constant: it logs a
        // warning and returns DAY.
        return try {
            DatePrecision.valueOf(precisionStr!!.uppercase())
        } catch (e: Exception) {
            debug.log(3) { "\u26a0\ufe0f Unknown DatePrecision: $precisionStr, defaulting to DAY" }
            DatePrecision.DAY // Fallback
        }
    }

    // <editor-fold desc="Duplicate Check">

    suspend fun checkForDuplicateTree(
        treeUniqId: String?,
        rootPersonUniqId: String?
    ): Result<DuplicateCheckResult> = withContext(Dispatchers.IO) {
        // Runs the check as the device's user from coreDataAdapter. Either id may be null and is
        // passed on unchanged.
        searchDuplicateTree(treeUniqId, rootPersonUniqId, coreDataAdapter.getDeviceUserId())
    }

    // </editor-fold>

    // <editor-fold desc="Share API Methods">

    // ===== Share API Methods =====

    suspend fun getShareRecipients(userId: Int, sharedTreeId: Int): Result<ShareAccessList> =
        withContext(Dispatchers.IO) { loadShareRecipients(userId, sharedTreeId) }

    /**
     * Token and accessId are both nullable and sent as given. A note that is empty or only
     * whitespace, such as "  ", is sent as null.
     */
    suspend fun updateShareNote(
        userId: Int, token: String?, accessId: Int?, note: String?
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val request = UpdateShareNoteRequest(
                userId,
                token,
                accessId,
                note?.takeIf { it.isNotBlank() }
            )
            val response = apiService.updateShareNote(request)
            // Checking body() for null before the !! sends a 2xx response with an empty body down
            // the errorParser path instead of throwing.
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (body.success) {
                    Result.Success(true)
                } else {
                    // A failure reported without an error code still yields an Error, carrying
                    // "error_unknown" and the HTTP status.
                    val errorCode = body.error_code ?: "error_unknown"
                    Result.Error(errorCode, response.code())
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: SocketTimeoutException) {
            // Timeouts and unresolved hosts are caught before the general Exception branch, so
            // each keeps its own code instead of "error_unexpected".
            Result.Error("error_network_timeout")
        } catch (e: UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            // The rethrow lets coroutine cancellation keep propagating instead of being reported
            // to the caller as an unexpected error.
            if (e is CancellationException) throw e
            debug.error("updateShareNote failed", e)
            Result.Error("error_unexpected")
        }
    }

    /**
     * A null languageOverride is passed through unchanged to runUpdateSharedTreeAccess.
     */
    suspend fun updateSharedTreeAccess(userId: Int, sharedTreeId: Int, languageOverride: String?): Result<Boolean> =
        withContext(Dispatchers.IO) { runUpdateSharedTreeAccess(userId, sharedTreeId, languageOverride) }

    /**
     * The result comes entirely from revokeShareOperation, run on the IO dispatcher.
     */
    suspend fun revokeShare(userId: Int, accessId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        revokeShareOperation(userId, accessId)
    }

    /**
     * Same result shape as updateShareNote: Success(true) only when the body's success flag is
     * set, otherwise the body's error code with the HTTP status, or the parser for non-2xx
     * responses.
     */
    suspend fun deleteShareToken(userId: Int, token: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val request = DeleteShareTokenRequest(userId, token)
                val response = apiService.deleteShareToken(request)
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.success) {
                        Result.Success(true)
                    } else {
                        val errorCode = body.error_code ?: "error_unknown"
                        Result.Error(errorCode, response.code())
                    }
                } else {
                    errorParser.parseErrorResponse(response)
                }
            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("deleteShareToken failed", e)
                Result.Error("error_unexpected")
            }
        }

    /**
     * Builds a ClaimTransferTokenBody from the token, this repository and the user id, then calls
     * it with (), which runs its invoke operator inside the IO context.
     */
    suspend fun claimTransferToken(userId: Int, transferToken: String): Result<ClaimTransferResponse> =
        withContext(Dispatchers.IO) { ClaimTransferTokenBody(transferToken, this@FamilyTreeDBaseRepository, userId)() }

    // </editor-fold>

    // ── Merkpunkte ────────────────────────────────────────────────────────────

    suspend fun getPersonBookmarks(): Result<List<PersonBookmarkDto>> =
        withContext(Dispatchers.IO) {
            try {
                // Unlike the other calls, errors here come only from the body. Both a non-2xx
                // response and a failed body yield the body's errorCode or "error_unknown",
                // without an HTTP status and without errorParser.
                val response = apiService.getPersonBookmarks()
                if (response.isSuccessful && response.body()?.success == true)
                    // The !! is reached only after body()?.success == true, which already proves
                    // the body is not null.
                    Result.Success(response.body()!!.bookmarks)
                else
                    Result.Error(response.body()?.errorCode ?: "error_unknown")
            } catch (e: SocketTimeoutException) { Result.Error("error_network_timeout")
            } catch (e: UnknownHostException)  { Result.Error("error_network_unavailable")
            } catch (e: Exception)             { debug.error("API call failed", e); Result.Error("error_unexpected") }
        }

    suspend fun setPersonBookmark(
        personIdInt: Int,
        relationshipId: Int?,
        bookmarked: Boolean
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        // The bookmarked flag chooses between the create and delete endpoints, which are sent the
        // same request.
        try {
            debug.log(2) { "🔖 Merkpunkt setzen=$bookmarked für Person $personIdInt, Beziehung $relationshipId" }
            val request = PersonBookmarkRequest(personIdInt, relationshipId)
            val response = if (bookmarked) apiService.createPersonBookmark(request = request) else apiService.deletePersonBookmark(request = request)
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (body.success)
                    // Success carries the server's reported bookmarked state rather than echoing
                    // the flag that was requested.
                    Result.Success(body.bookmarked)
                else
                    Result.Error(body.errorCode ?: "error_unknown", response.code())
            } else
                errorParser.parseErrorResponse(response)
        } catch (e: SocketTimeoutException) { Result.Error("error_network_timeout")
        } catch (e: UnknownHostException)  { Result.Error("error_network_unavailable")
        } catch (e: Exception)             { debug.error("API call failed", e); Result.Error("error_unexpected") }
    }

    // ── Soft-Delete ───────────────────────────────────────────────────────────

    suspend fun getTrashTrees(userId: Int?): Result<List<FamilyTreeInfo>> =
        withContext(Dispatchers.IO) { fetchTrashTrees(userId) }

    /**
     * A 2xx response whose body does not report success also goes to errorParser. The body's own
     * error code is not read here, unlike updateShareNote.
     */
    suspend fun restoreTree(sharedTreeId: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.restoreTree(sharedTreeId)
                if (response.isSuccessful && response.body()?.success == true) {
                    Result.Success(true)
                } else {
                    errorParser.parseErrorResponse(response)
                }
            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("API call failed", e)
                Result.Error("error_unexpected")
            }
        }

    /**
     * Permanently removes a tree entry and reads error_code from a failed body, which the
     * soft-delete trash calls do not.
     */
    suspend fun permanentDeleteTreeEntry(treeId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            debug.log(2) { "💀 Lösche Stammbaum-Eintrag $treeId permanent" }

            val response = apiService.permanentDeleteTree(treeId)

            if (response.isSuccessful && response.body() != null) {
                // The cast expects the body to be a FamilyTreeDeleteResponse; any other runtime
                // type would throw ClassCastException and end as "error_unexpected".
                val body = response.body() as FamilyTreeDeleteResponse
                if (body.success) {
                    debug.log(1) { "✅ Stammbaum-Eintrag permanent gelöscht" }
                    Result.Success(true)
                } else {
                    debug.warn { "❌ Fehler: ${body.error_code}" }
                    Result.Error(body.error_code ?: "error_unknown", response.code())
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: SocketTimeoutException) {
            Result.Error("error_network_timeout")
        } catch (e: java.net.UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("permanentDeleteTreeEntry fehlgeschlagen", e)
            Result.Error("error_unexpected")
        }

    }

    /**
     * Success only when the body reports success; every other response, including a 2xx with a
     * failed body, is handed to errorParser.
     */
    suspend fun softDeletePerson(personIdInt: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.softDeletePerson(personIdInt)
                if (response.isSuccessful && response.body()?.success == true) {
                    Result.Success(true)
                } else {
                    errorParser.parseErrorResponse(response)
                }
            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("API call failed", e)
                Result.Error("error_unexpected")
            }
        }

    /**
     * An alias only: deleting a person here performs the soft delete, and permanentDeletePerson is
     * the separate hard delete.
     */
    suspend fun deletePerson(personIdInt: Int): Result<Boolean> = softDeletePerson(personIdInt)

    // ! ---------- PERSON MANAGEMENT
    suspend fun restorePerson(personId: Int): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            debug.log(2) { "♻️ Restore Person: ID=$personId" }

            // The request body is a plain map that pairs the action "restore" with the person's
            // id.
            val response = apiService.restorePerson(
                mapOf(
                    "action" to "restore",
                    "id" to personId
                )
            )

            if (response.isSuccessful && response.body() != null) {
                if (response.body()!!.success) {
                    debug.log(1) { "✅ Person wiederhergestellt" }
                    Result.Success(true)
                } else {
                    // The body was checked for null on the line above, so these !! calls cannot
                    // fail.
                    Result.Error(response.body()!!.error_code ?: "error_unknown", response.code())
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: SocketTimeoutException) {
            Result.Error("error_network_timeout")
        } catch (e: java.net.UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("API call failed", e)
            Result.Error("error_unexpected")
        }
    }

    /**
     * The hard-delete counterpart of softDeletePerson, with the same result mapping.
     */
    suspend fun permanentDeletePerson(personIdInt: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.permanentDeletePerson(personIdInt)
                if (response.isSuccessful && response.body()?.success == true) {
                    Result.Success(true)
                } else {
                    errorParser.parseErrorResponse(response)
                }
            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("API call failed", e)
                Result.Error("error_unexpected")
            }
        }

    // <editor-fold desc="Family Tree Methods">

    // ===== FamilyTree API Methods =====

    /**
     * Erstellt einen neuen FamilyTree auf dem API-Server.
     */
    suspend fun createFamilyTree(treeData: HashMap<String, Any>): Result<Int> =
        withContext(Dispatchers.IO) { CreateFamilyTreeBody(this@FamilyTreeDBaseRepository, treeData)() }

    /**
     * Not a recursive call: the extra repository argument selects a different updateFamilyTree
     * overload that takes it as its first parameter.
     */
    suspend fun updateFamilyTree(treeData: HashMap<String, Any?>): Result<Boolean> =
        withContext(Dispatchers.IO) { updateFamilyTree(this@FamilyTreeDBaseRepository, treeData) }

    /**
     * Same result mapping as softDeletePerson: Success(true) only for a 2xx body that reports
     * success.
     */
    suspend fun deleteFamilyTree(treeId: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.deleteFamilyTree(treeId)

                if (response.isSuccessful && response.body()?.success == true) {
                    Result.Success(true)
                } else {
                    errorParser.parseErrorResponse(response)
                }

            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("API call failed", e)
                Result.Error("error_unexpected")
            }
        }

    /**
     * The result comes entirely from importTreeCall, run on the IO dispatcher.
     */
    suspend fun importTree(request: ImportTreeRequest): Result<ImportTreeResult> =
        withContext(Dispatchers.IO) { importTreeCall(request) }

    // ===== Tree History =====

    /**
     * Holt den Tree History Text für einen Shared Tree vom API.
     */
    suspend fun getTreeHistory(treeId: Int): Result<String?> =
        withContext(Dispatchers.IO) { fetchTreeHistory(treeId) }

    // </editor-fold>

    // <editor-fold desc="Relationship API Methods">

    // ===== Relationship API Methods =====

    suspend fun getRelationshipsForPerson(personId: Int): List<Relationship> =
        withContext(Dispatchers.IO) { loadRelationshipsForPerson(personId) }

    /**
     * Returns a plain list, not a Result, so callers see whatever allRelationshipsLoad yields for
     * this creator.
     */
    suspend fun getAllRelationshipsByCreatorId(creatorId: Int): List<Relationship> =
        withContext(Dispatchers.IO) { allRelationshipsLoad(creatorId) }

    /**
     * Picks the first relationship of the person that is a marriage, partnership or engagement and
     * covers effectiveDate. Start and end dates are compared as day counts since the epoch, so
     * precision and time zone play no part. When several match, the order from
     * getRelationshipsForPerson decides.
     */
    suspend fun getActiveRelationship(personId: Int, effectiveDate: LocalDate): Relationship? =
        withContext(Dispatchers.IO) {
            try {
                // Lade alle Beziehungen der Person
                val allRelationships = getRelationshipsForPerson(personId)

                // Filtere auf AKTIVE Beziehungen
                allRelationships.firstOrNull { relationship ->
                    // ✅ Type-Prüfung
                    val isValidType = relationship.relationshipType in listOf(
                        RelationshipType.MARRIAGE,
                        RelationshipType.PARTNERSHIP,
                        RelationshipType.ENGAGEMENT
                    )

                    // ✅ Zeitliche Gültigkeit
                    val validStart = relationship.startDate?.toEpochDays()?.let { startLong ->
                        val effectiveLong = effectiveDate.toEpochDay()
                        // The start day itself counts as valid, and a relationship with no start
                        // date passes this check.
                        effectiveLong >= startLong
                    } ?: true

                    // The end day itself counts as valid. A relationship without an end date is
                    // treated as valid for any later date.
                    val validEnd = relationship.endDate?.toEpochDays()
                        ?.let { endLong ->
                            val effectiveLong = effectiveDate.toEpochDay()
                            effectiveLong <= endLong
                        } ?: true

                    // Worked example: with start at epoch day 100 and end at day 200, effective
                    // days 100 and 200 match, while 99 and 201 do not.
                    isValidType && validStart && validEnd
                }
            } catch (e: Exception) {
                // Any exception is logged and turned into null, so callers see the same value as
                // when no relationship is active.
                debug.error("⚠️ Error finding active relationship for person $personId", e)
                null
            }
        }

    suspend fun getRelationshipById(relationshipId: Int): Relationship? =
        withContext(Dispatchers.IO) { loadRelationshipById(relationshipId) }

    /**
     * Returns null for a non-2xx response, a missing body, a body that reports failure, or any
     * exception. Only the return@withContext path yields creatorId.
     */
    suspend fun getCreatorIdForRelationship(relationshipId: Int): Int? =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.getCreatorIdForRelationship(relationshipId)
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    if (body.success) {
                        return@withContext body.creatorId
                    }
                }
                null
            } catch (e: Exception) {
                debug.error("getCreatorIdForRelationship failed", e)
                null
            }
        }

    /**
     * Returns a plain list, not a Result; what counts as a child is decided by
     * childrenOfRelationshipLoad.
     */
    suspend fun getChildrenOfRelationship(parentsRShipId: Int): List<Person> =
        withContext(Dispatchers.IO) { childrenOfRelationshipLoad(parentsRShipId) }

    suspend fun updateRelationship(relationship: Relationship): Result<Boolean> =
        withContext(Dispatchers.IO) { runUpdateRelationship(relationship) }

    /**
     * The userId is sent with the relationship id; the result mapping is the same as for the other
     * delete calls.
     */
    suspend fun deleteRelationship(relationshipId: Int, userId: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.deleteRelationship(relationshipId, userId)

                if (response.isSuccessful && response.body()?.success == true) {
                    Result.Success(true)
                } else {
                    errorParser.parseErrorResponse(response)
                }

            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("API call failed", e)
                Result.Error("error_unexpected")
            }
        }

    internal fun mapDtoToRelationship(dto: RelationshipDto): Relationship {
        debug.log(1) { "\u00f0\u0178\u201d\u008d MAPPING DTO->Relationship: id=${dto.id}" }

        // The comparison ignores case, so "marriage" becomes MARRIAGE. A null type or any value
        // not listed here becomes OTHER.
        val typeEnum = when (dto.relationship_type?.uppercase()) {
            "MARRIAGE" -> RelationshipType.MARRIAGE
            "ENGAGEMENT" -> RelationshipType.ENGAGEMENT
            "PARTNERSHIP" -> RelationshipType.PARTNERSHIP
            else -> RelationshipType.OTHER
        }

        // take(10) keeps only the date part when the server sends a full timestamp. A short or
        // malformed value becomes null instead of failing the whole mapping.
        val startDate = dto.start_date?.let { dateStr ->
            try {
                LocalDate.parse(dateStr.take(10)).toKotlinLocalDate()
            } catch (e: Exception) {
                null
            }
        }

        val endDate = dto.end_date?.let { dateStr ->
            try {
                LocalDate.parse(dateStr.take(10)).toKotlinLocalDate()
            } catch (e: Exception) {
                null
            }
        }

        // ✅ DATE PRECISION PARSEN
        val startPrecision = DatePrecision.entries.firstOrNull {
            it.name.equals(dto.start_date_precision, ignoreCase = true)
        } ?: DatePrecision.DAY
        // equals with ignoreCase is false for a null precision, so a null or unknown value falls
        // back to DAY without throwing, unlike the valueOf call in mapDtoToPerson.
        val endPrecision = DatePrecision.entries.firstOrNull {
            it.name.equals(dto.end_date_precision, ignoreCase = true)
        } ?: DatePrecision.DAY

        // Order values are clamped to 0..20, so 25 becomes 20 and -3 becomes 0. A missing
        // creator_id throws IllegalStateException out of this mapper, so the caller has to handle
        // a row without one.
        return Relationship(
            id = dto.id,
            person1Id = dto.person1_id,
            person2Id = dto.person2_id,
            // Original Person 1 names
            person1FirstName = dto.person1_first_name,
            person1LastName = dto.person1_last_name,
            person1Nickname = dto.person1_nickname,
            person1ConfessionEnum = dto.person1_confession_enum?.let { Confession.fromString(it) },
            person1ConfessionDetail = dto.person1_confession_detail,
            person1NationalityEnum = dto.person1_nationality_enum?.let { Nationality.fromString(it) },
            person1NationalityDetail = dto.person1_nationality_detail,
            person1Order = dto.person1_order.coerceIn(0, 20),
            // Original Person 2 names
            person2FirstName = dto.person2_first_name,
            person2LastName = dto.person2_last_name,
            person2Nickname = dto.person2_nickname,
            person2ConfessionEnum = dto.person2_confession_enum?.let { Confession.fromString(it) },
            person2ConfessionDetail = dto.person2_confession_detail,
            person2NationalityEnum = dto.person2_nationality_enum?.let { Nationality.fromString(it) },
            person2NationalityDetail = dto.person2_nationality_detail,
            person2Order = dto.person2_order.coerceIn(0, 20),
            // Current Person 1 names
            person1CurrentFirstName = dto.person1_current_first_name,
            person1CurrentLastName = dto.person1_current_last_name,
            person1CurrentNickname = dto.person1_current_nickname,
            person1CurrentConfessionEnum = dto.person1_current_confession_enum?.let { Confession.fromString(it) },
            person1CurrentConfessionDetail = dto.person1_current_confession_detail,
            person1CurrentNationalityEnum = dto.person1_current_nationality_enum?.let { Nationality.fromString(it) },
            person1CurrentNationalityDetail = dto.person1_current_nationality_detail,
            // Current Person 2 names
            person2CurrentFirstName = dto.person2_current_first_name,
            person2CurrentLastName = dto.person2_current_last_name,
            person2CurrentNickname = dto.person2_current_nickname,
            person2CurrentConfessionEnum = dto.person2_current_confession_enum?.let { Confession.fromString(it) },
            person2CurrentConfessionDetail = dto.person2_current_confession_detail,
            person2CurrentNationalityEnum = dto.person2_current_nationality_enum?.let { Nationality.fromString(it) },
            person2CurrentNationalityDetail = dto.person2_current_nationality_detail,
            creatorId = dto.creator_id
                ?: throw IllegalStateException("Relationship ohne creator_id: ${dto.id}"),
            relationshipType = typeEnum,
            startDate = startDate,
            startDatePrecision = startPrecision,
            endDate = endDate,
            endDatePrecision = endPrecision,
            startPlace = dto.start_place,
            endPlace = dto.end_place
        )
    }

    // </editor-fold>

    // ===== PERSON API METHODS =====

    suspend fun getPersonById(personIdInt: Int): Person? = withContext(Dispatchers.IO) {
        // Returns null in four cases, each logged: no person in the body, a non-2xx status, a
        // mapping failure and a network or other exception.
        try {
            val response = apiService.getPersonById(personIdInt)

            if (response.isSuccessful) {
                // ✅ EXPLIZITER NULL-CHECK
                val person = response.body()?.person
                if (person == null) {
                    debug.log(3) { "Person with id=$personIdInt not found in response" }
                    return@withContext null
                }

                try {
                    // A separate try keeps mapping errors, such as an unknown enum name, apart
                    // from network errors in the log, while still returning null.
                    mapDtoToPerson(person)
                } catch (e: Exception) {
                    debug.error("Failed to map person DTO for personIdInt=$personIdInt", e)
                    null
                }
            } else {
                debug.log(3) { "API error loading person id=$personIdInt: ${response.code()} ${response.message()}" }
                null
            }
        } catch (e: Exception) {
            debug.error("Network error loading person id=$personIdInt", e)
            null
        }
    }

    // ✅ VOLLSTÄNDIGE DTO-MAPPING FUNKTION
    internal fun mapDtoToPerson(dto: PersonDto): Person {

        debug.log(1) { "\u00f0\u0178\u201d\u008d MAPPING DTO->Person: id=${dto.id}" }

        // ✅ DATE PRECISION PARSEN
        debug.log(1) { "  - birth_date_precision FROM API: '${dto.birth_date_precision}'" }
        // A missing precision becomes "DAY". Any other name is uppercased and looked up with
        // valueOf, which throws IllegalArgumentException when no constant matches, so "day" works
        // while an unknown word fails the whole mapping.
        val birthPrec = dto.birth_date_precision?.uppercase() ?: "DAY"
        val birthDatePrecision = DatePrecision.valueOf(birthPrec)
        debug.log(1) { "  - birthDatePrecision MAPPED TO: $birthDatePrecision" }

        // Birth dates must be exactly yyyy-MM-dd, because LocalDate.parse throws instead of
        // returning null. Missing birth first and last names become empty strings, and a missing
        // modifier becomes NONE.
        return Person(
        id = dto.id,
        uniqId = dto.uniq_id,
        birthFirstName = dto.birth_first_name ?: "",
        birthLastName = dto.birth_last_name ?: "",
        birthNickname = dto.birth_nickname,

        // ✅ BIRTH DATE + PRECISION + MODIFIER + RANGE
        birthDate = dto.birth_date?.let { LocalDate.parse(it).toKotlinLocalDate() },
        birthDatePrecision = birthDatePrecision,
        birthDateModifier = DateModifier.valueOf(dto.birth_date_modifier?.uppercase() ?: "NONE"),
        birthDateRangeEnd = dto.birth_date_range_end?.let { LocalDate.parse(it).toKotlinLocalDate() },
        birthDateRangeEndPrecision = DatePrecision.valueOf(dto.birth_date_range_end_precision?.uppercase() ?: "DAY"),

        // ✅ BIRTH PLACE + COUNTRY
        birthPlace = dto.birth_place,
        birthCountry = dto.birth_country,

        // ✅ MULTIPLE BIRTH SUPPORT
        siblingOrder = dto.sibling_order,
        isMultipleBirth = dto.is_multiple_birth,

        // ✅ RELIGION
        confessionEnum = Confession.fromString(dto.confession_enum),
        confessionDetail = dto.confession_detail,

        // ✅ NATIONALITY & LANGUAGE
        nationalityEnum = Nationality.fromString(dto.nationality_enum),
        nationalityDetail = dto.nationality_detail,
        motherTongueEnum = Language.fromString(dto.mother_tongue_enum),
        motherTongueDetail = dto.mother_tongue_detail,

        // ✅ BASIC
        gender = Gender.fromString(dto.gender),

        // ✅ AVATAR METADATA (SEPARATE PROPERTIES)
        avatarUrl = dto.avatar_url,
        avatarMimeType = dto.avatar_mime_type,
        avatarTitle = dto.avatar_title,

        // ✅ RELATIONSHIP
        parentsRShipId = dto.relationship_id,
        motherRelType = ParentChildRelationType.fromString(dto.mother_rel_type),
        fatherRelType = ParentChildRelationType.fromString(dto.father_rel_type),

        // ✅ TRACKING
        creatorId = dto.creator_id,
        gedcomVersion = dto.gedcom_version,
            deletedAt = dto.deleted_at
        )
    }

    /**
     * The one-argument overload leaves out soft-deleted persons.
     */
    suspend fun getAllPersons(userId: Int?): List<Person> = getAllPersons(userId, includeDeleted = false)

    suspend fun getAllPersons(userId: Int?, includeDeleted: Boolean): List<Person> =
        withContext(Dispatchers.IO) { allPersonsLoad(userId, includeDeleted) }

    /**
     * PersonCreation does the work; its create() supplies the Int in the result.
     */
    suspend fun createPerson(person: Person): Result<Int> =
        withContext(Dispatchers.IO) { PersonCreation(this@FamilyTreeDBaseRepository, person).create() }

    /**
     * Builds a FamilyTreeDBaseRepositoryUpdatePerson for this person and invokes it with (),
     * inside the IO context.
     */
    suspend fun updatePerson(person: Person): Result<Boolean> =
        withContext(Dispatchers.IO) { FamilyTreeDBaseRepositoryUpdatePerson(this@FamilyTreeDBaseRepository, person)() }

    /**
     * Success only when the body reports success; other responses go to errorParser.
     */
    suspend fun deleteAvatar(personIdInt: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.deleteAvatar(personIdInt)

                if (response.isSuccessful && response.body()?.success == true) {
                    Result.Success(true)
                } else {
                    errorParser.parseErrorResponse(response)
                }

            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("API call failed", e)
                Result.Error("error_unexpected")
            }
        }

    // ===== EXTERNAL ID API METHODS =====

    internal suspend fun getExternalIdById(externalIdId: Int): Result<PersonExternalId> =
        withContext(Dispatchers.IO) { loadExternalIdById(externalIdId) }

    /**
     * A null description is sent as an empty string, while params and url are required.
     */
    suspend fun addExternalId(
        personId: Int,
        params: String,
        url: String,
        description: String?
    ): Result<PersonExternalId> = withContext(Dispatchers.IO) {
        addExternalIdResult(personId, params, url, description ?: "")
    }

    suspend fun updateExternalId(
        externalIdId: Int,
        params: String?,
        url: String?,
        description: String?
    ): Result<PersonExternalId> = withContext(Dispatchers.IO) {
        // Not recursive: the repository argument selects the updateExternalId overload that takes
        // it first, and the nullable fields are passed through unchanged.
        updateExternalId(this@FamilyTreeDBaseRepository, externalIdId, params, url, description)
    }

    /**
     * Same result mapping as deleteDocument: Success(true) or the parser's error.
     */
    suspend fun deleteExternalId(externalIdId: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.deleteExternalId(externalIdId)
                if (response.isSuccessful && response.body()?.success == true) {
                    Result.Success(true)
                } else {
                    errorParser.parseErrorResponse(response)
                }
            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("API call failed", e)
                Result.Error("error_unexpected")
            }
        }

    // ===== DOCUMENT API METHODS =====

    suspend fun getDocuments(personId: Int): Result<List<PersonAttachment>> =
        withContext(Dispatchers.IO) { loadDocumentsForPerson(personId) }

    /**
     * CreateDocumentBody is built from this repository and the attachment, then invoked with (),
     * which yields the Int in the result.
     */
    suspend fun createDocument(attachment: PersonAttachment): Result<Int> =
        withContext(Dispatchers.IO) { CreateDocumentBody(this@FamilyTreeDBaseRepository, attachment)() }

    /**
     * Not recursive: the repository argument selects the updateDocument overload that takes it
     * first.
     */
    suspend fun updateDocument(attachment: PersonAttachment): Result<PersonAttachment> =
        withContext(Dispatchers.IO) { updateDocument(this@FamilyTreeDBaseRepository, attachment) }

    suspend fun deleteDocument(documentId: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.deleteDocument(documentId)
                if (response.isSuccessful && response.body()?.success == true) {
                    Result.Success(true)
                } else {
                    errorParser.parseErrorResponse(response)
                }
            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("API call failed", e)
                Result.Error("error_unexpected")
            }
        }

    /**
     * Bad dates become null through parseLocalDate, and missing or unknown precisions become DAY
     * through parseDatePrecision, so a malformed document row still maps, unlike mapDtoToPerson.
     */
    internal fun mapDocumentDtoToModel(dto: PersonAttachmentDto): PersonAttachment = PersonAttachment(
        id                       = dto.id,
        personId                 = dto.person_id,
        docType                  = AttachmentType.fromString(dto.doc_type),
        title                    = dto.title,
        url                      = dto.url,
        params                   = dto.params,
        mimeType                 = dto.mime_type,
        note                     = dto.note,
        docDate                  = dto.doc_date?.let { parseLocalDate(it) },
        docDatePrecision         = parseDatePrecision(dto.doc_date_precision),
        docDateModifier          = DateModifier.fromGedcomString(dto.doc_date_modifier),
        docDateRangeEnd          = dto.doc_date_range_end?.let { parseLocalDate(it) },
        docDateRangeEndPrecision = parseDatePrecision(dto.doc_date_range_end_precision),
        sortOrder                = dto.sort_order
    )

    // ===== LIFE EVENT API METHODS =====

    /**
     * Liefert je Person das Datum und die Genauigkeit des Todesereignisses.
     */
    suspend fun getDeathEventsForTree(creatorId: Int): Result<Map<Int, Pair<LocalDate?, DatePrecision>>> =
        withContext(Dispatchers.IO) { loadDeathEventsForTree(creatorId) }

    /**
     * LifeEventCreation does the work; its create() supplies the Int in the result.
     */
    suspend fun createLifeEvent(event: PersonLifeEvent): Result<Int> =
        withContext(Dispatchers.IO) { LifeEventCreation(this@FamilyTreeDBaseRepository, event).create() }

    /**
     * Builds a FamilyTreeDBaseRepositoryUpdateLifeEvent for this event and invokes it with (),
     * inside the IO context.
     */
    suspend fun updateLifeEvent(event: PersonLifeEvent): Result<PersonLifeEvent> =
        withContext(Dispatchers.IO) { FamilyTreeDBaseRepositoryUpdateLifeEvent(this@FamilyTreeDBaseRepository, event)() }

    /**
     * Success only when the body reports success; other responses go to errorParser.
     */
    suspend fun deleteLifeEvent(eventId: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.deleteLifeEvent(eventId)
                if (response.isSuccessful && response.body()?.success == true) {
                    Result.Success(true)
                } else {
                    errorParser.parseErrorResponse(response)
                }
            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("API call failed", e)
                Result.Error("error_unexpected")
            }
        }

    /**
     * The arguments are positional, so they must stay in the order of the PersonLifeEvent
     * constructor's parameters. Dates and precisions get the same lenient fallbacks as in
     * mapDocumentDtoToModel.
     */
    internal fun mapLifeEventDtoToModel(dto: PersonLifeEventDto): PersonLifeEvent = PersonLifeEvent(
        dto.id,
        dto.person_id,
        dto.creator_id,
        dto.relationship_id,
        LifeEventType.fromString(dto.event_type),
        dto.title,
        dto.event_date?.let { parseLocalDate(it) },
        parseDatePrecision(dto.event_date_precision),
        DateModifier.fromGedcomString(dto.event_date_modifier),
        dto.event_date_range_end?.let { parseLocalDate(it) },
        parseDatePrecision(dto.event_date_range_end_precision),
        dto.place,
        dto.country,
        dto.address,
        dto.description,
        dto.sort_order
    )

    // ===== TREE GROUP API METHODS =====

    suspend fun getTreeGroupsByUserId(userId: Int): Result<List<TreeGroup>> =
        withContext(Dispatchers.IO) {
            // Failures follow the shared mapping: a non-2xx response or a body that does not
            // report success goes to errorParser.
            try {
                val response = apiService.getTreeGroups(userId)
                if (response.isSuccessful && response.body()?.success == true) {
                    // The !! follows the success == true check, which already proves the body is
                    // not null. Each group DTO is mapped one by one.
                    Result.Success(response.body()!!.groups.map { mapTreeGroupDtoToModel(it) })
                } else {
                    errorParser.parseErrorResponse(response)
                }
            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("getTreeGroupsByUserId failed", e)
                Result.Error("error_unexpected")
            }
        }

    /**
     * The result comes entirely from fetchTreeGroupById, run on the IO dispatcher.
     */
    suspend fun getTreeGroupById(groupId: Int, userId: Int): Result<TreeGroupDetail> =
        withContext(Dispatchers.IO) { fetchTreeGroupById(groupId, userId) }

    /**
     * The result comes entirely from runUpdateTreeGroup, run on the IO dispatcher.
     */
    suspend fun updateTreeGroup(request: UpdateTreeGroupRequest): Result<TreeGroupDetail> =
        withContext(Dispatchers.IO) { runUpdateTreeGroup(request) }

    /**
     * The userId is sent with the group id; the result mapping is the same as for the other delete
     * calls.
     */
    suspend fun deleteTreeGroup(groupId: Int, userId: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apiService.deleteTreeGroup(groupId, userId)
                if (response.isSuccessful && response.body()?.success == true) {
                    Result.Success(true)
                } else {
                    errorParser.parseErrorResponse(response)
                }
            } catch (e: SocketTimeoutException) {
                Result.Error("error_network_timeout")
            } catch (e: UnknownHostException) {
                Result.Error("error_network_unavailable")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                debug.error("deleteTreeGroup failed", e)
                Result.Error("error_unexpected")
            }
        }

    /**
     * The result comes entirely from addTreeToGroupResult, run on the IO dispatcher.
     */
    suspend fun addTreeToGroup(groupId: Int, request: AddTreeToGroupRequest): Result<Int> =
        withContext(Dispatchers.IO) { addTreeToGroupResult(groupId, request) }

    suspend fun removeTreeFromGroup(
        groupId: Int,
        treeMembershipId: Int,
        userId: Int
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        // Removes one membership, named by treeMembershipId, from the group; this differs from
        // deleting the tree itself.
        try {
            debug.log(2) { "API: removeTreeFromGroup group=$groupId membership=$treeMembershipId" }
            // The first parameter of the API call keeps its default value
            val response = apiService.removeTreeFromGroup(
                groupId = groupId,
                treeMembershipId = treeMembershipId,
                userId = userId
            )

            // A 2xx body that reports failure yields its error code with the HTTP status, while
            // other responses go to errorParser.
            if (response.isSuccessful && response.body() != null) {
                if (response.body()!!.success) {
                    debug.log(1) { "API: Removed membership $treeMembershipId from group $groupId" }
                    Result.Success(true)
                } else {
                    Result.Error(response.body()!!.error_code ?: "error_unknown", response.code())
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: SocketTimeoutException) {
            Result.Error("error_network_timeout")
        } catch (e: java.net.UnknownHostException) {
            Result.Error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("API: Failed to remove tree from group", e)
            Result.Error("error_unexpected")
        }
    }

    /**
     * A direct field-by-field mapping; only visibility is converted, through
     * TreeGroupVisibility.fromString.
     */
    internal fun mapTreeGroupDtoToModel(dto: TreeGroupDto) = TreeGroup(
        groupId = dto.group_id,
        ownerUserId = dto.owner_user_id,
        parentGroupId = dto.parent_group_id,
        name = dto.name,
        hasHistory = dto.has_history,
        avatarPath = dto.avatar_path,
        visibility = TreeGroupVisibility.fromString(dto.visibility),
        sortOrder = dto.sort_order,
        isOwner = dto.is_owner,
        memberCount = dto.member_count,
        subgroupCount = dto.subgroup_count,
        createdAt = dto.created_at,
        updatedAt = dto.updated_at
    )

    /**
     * Missing header fields get fixed defaults: id 0, owner 0, an empty name and "private"
     * visibility. Member and subgroup lists are mapped item by item with the two neighbouring
     * mappers.
     */
    internal fun mapTreeGroupDetailToModel(resp: TreeGroupDetailResponse) = TreeGroupDetail(
        groupId       = resp.group_id ?: 0,
        ownerUserId   = resp.owner_user_id ?: 0,
        parentGroupId = resp.parent_group_id,
        name          = resp.name ?: "",
        history       = resp.history,
        avatarPath    = resp.avatar_path,
        visibility    = TreeGroupVisibility.fromString(resp.visibility ?: "private"),
        sortOrder     = resp.sort_order,
        isOwner       = resp.is_owner,
        createdAt     = resp.created_at,
        updatedAt     = resp.updated_at,
        members       = resp.members.map { mapTreeGroupMemberDtoToModel(it) },
        subgroups     = resp.subgroups.map { mapTreeGroupDtoToModel(it) }
    )

    /**
     * Private, because only the group detail mapper uses it; each field is copied over unchanged.
     */
    private fun mapTreeGroupMemberDtoToModel(dto: TreeGroupMemberDto) = TreeGroupMember(
        membershipId        = dto.membership_id,
        groupId             = dto.group_id,
        familyTreeId        = dto.family_tree_id,
        displayNameOverride = dto.display_name_override,
        sortOrder           = dto.sort_order,
        addedAt             = dto.added_at,
        treeName            = dto.tree_name,
        treeUserId          = dto.tree_user_id,
        personCount         = dto.person_count,
        isOwnTree           = dto.is_own_tree
    )

    /**
     * Only found is required. A result with no match can leave the tree fields null and isOwnTree
     * false, while a match fills in the tree id, name and owner.
     */
    data class DuplicateCheckResult(
        val found: Boolean,
        val treeId: Int? = null,
        val treeName: String? = null,
        val ownerId: Int? = null,
        val isOwnTree: Boolean = false
    )

}

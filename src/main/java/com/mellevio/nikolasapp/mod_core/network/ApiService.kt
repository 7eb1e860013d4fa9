/*
 * Declares the app's HTTP API as a Retrofit interface. Every method is a suspend function
 * returning a Retrofit Response, so a non-2xx status arrives as a value the caller must check
 * through isSuccessful and errorBody, while transport failures are still thrown. Retrofit builds
 * the implementation at runtime and resolves each relative path against its configured base URL,
 * including paths that embed a query such as auth.php?action=login. Many methods share one PHP
 * script and differ only by HTTP method, by an action value or by which query key is present, so
 * changing a default or a key name can route a call to a different operation. JSON bodies are
 * written by the converter the Retrofit instance uses; form-encoded and multipart calls are the
 * exceptions.
 */
package com.mellevio.nikolasapp.mod_core.network

import com.mellevio.nikolasapp.mod_core.model.AddTreeToGroupRequest
import com.mellevio.nikolasapp.mod_core.model.AddTreeToGroupResponse
import com.mellevio.nikolasapp.mod_core.model.AppPersonalizationRequest
import com.mellevio.nikolasapp.mod_core.model.AppPersonalizationResponse
import com.mellevio.nikolasapp.mod_core.model.AppVersionResponse
import com.mellevio.nikolasapp.mod_core.model.ArticlesResponse
import com.mellevio.nikolasapp.mod_core.model.AutoLoginRequest
import com.mellevio.nikolasapp.mod_core.model.AutoLoginResponse
import com.mellevio.nikolasapp.mod_core.model.BaseResponse
import com.mellevio.nikolasapp.mod_core.model.BulkDeleteResponse
import com.mellevio.nikolasapp.mod_core.model.ChangePasswordRequest
import com.mellevio.nikolasapp.mod_core.model.ClaimGrantRequest
import com.mellevio.nikolasapp.mod_core.model.ClaimGrantResponse
import com.mellevio.nikolasapp.mod_core.model.ClaimShareTokenRequest
import com.mellevio.nikolasapp.mod_core.model.ClaimShareTokenResponse
import com.mellevio.nikolasapp.mod_core.model.ClaimTransferRequest
import com.mellevio.nikolasapp.mod_core.model.ClaimTransferTokenRequest
import com.mellevio.nikolasapp.mod_core.model.ClaimTransferTokenResponse
import com.mellevio.nikolasapp.mod_core.model.CodeResendResponse
import com.mellevio.nikolasapp.mod_core.model.ConfirmRevocationRequest
import com.mellevio.nikolasapp.mod_core.model.CreateAttachmentRequest
import com.mellevio.nikolasapp.mod_core.model.CreateDocumentResponse
import com.mellevio.nikolasapp.mod_core.model.CreateExternalIdRequest
import com.mellevio.nikolasapp.mod_core.model.CreateExternalIdResponse
import com.mellevio.nikolasapp.mod_core.model.CreateFamilyTreeRequest
import com.mellevio.nikolasapp.mod_core.model.CreateGrantRequest
import com.mellevio.nikolasapp.mod_core.model.CreateGrantResponse
import com.mellevio.nikolasapp.mod_core.model.CreateLifeEventRequest
import com.mellevio.nikolasapp.mod_core.model.CreateLifeEventResponse
import com.mellevio.nikolasapp.mod_core.model.CreatePersonRequest
import com.mellevio.nikolasapp.mod_core.model.CreatePersonResponse
import com.mellevio.nikolasapp.mod_core.model.CreateRelationshipRequest
import com.mellevio.nikolasapp.mod_core.model.CreateRelationshipResponse
import com.mellevio.nikolasapp.mod_core.model.CreateShareTokenRequest
import com.mellevio.nikolasapp.mod_core.model.CreateShareTokenResponse
import com.mellevio.nikolasapp.mod_core.model.CreateToDoRequest
import com.mellevio.nikolasapp.mod_core.model.CreateTransferTokenRequest
import com.mellevio.nikolasapp.mod_core.model.CreateTransferTokenResponse
import com.mellevio.nikolasapp.mod_core.model.CreateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.model.CreateTreeGroupResponse
import com.mellevio.nikolasapp.mod_core.model.DeleteDocumentResponse
import com.mellevio.nikolasapp.mod_core.model.DeleteExternalIdResponse
import com.mellevio.nikolasapp.mod_core.model.DeleteLifeEventResponse
import com.mellevio.nikolasapp.mod_core.model.DeleteShareTokenRequest
import com.mellevio.nikolasapp.mod_core.model.DeleteTreeGroupResponse
import com.mellevio.nikolasapp.mod_core.model.DeviceAuthResponse
import com.mellevio.nikolasapp.mod_core.model.DeviceLinkResponse
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistrationRequest
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistrationResponse
import com.mellevio.nikolasapp.mod_core.model.EmailAccountRegisterResponse
import com.mellevio.nikolasapp.mod_core.model.EmailLoginRequest
import com.mellevio.nikolasapp.mod_core.model.EmailLoginResponse
import com.mellevio.nikolasapp.mod_core.model.EmailRegisterRequest
import com.mellevio.nikolasapp.mod_core.model.EmailResendRequest
import com.mellevio.nikolasapp.mod_core.model.EmailVerifyResponse
import com.mellevio.nikolasapp.mod_core.model.EmailVerifyRequest
import com.mellevio.nikolasapp.mod_core.model.EndRatePeriodRequest
import com.mellevio.nikolasapp.mod_core.model.FamilyTreeDeleteResponse
import com.mellevio.nikolasapp.mod_core.model.FamilyTreeListResponse
import com.mellevio.nikolasapp.mod_core.model.FamilyTreeResponse
import com.mellevio.nikolasapp.mod_core.model.FeaturesResponse
import com.mellevio.nikolasapp.mod_core.model.FindFamilyTreeByUniqIdResponse
import com.mellevio.nikolasapp.mod_core.model.FindPersonByUniqIdResponse
import com.mellevio.nikolasapp.mod_core.model.FreeVersionResponse
import com.mellevio.nikolasapp.mod_core.model.GenericApiResponse
import com.mellevio.nikolasapp.mod_core.model.GetCreatorIdResponse
import com.mellevio.nikolasapp.mod_core.model.GetDeathEventsForTreeResponse
import com.mellevio.nikolasapp.mod_core.model.GetDocumentsResponse
import com.mellevio.nikolasapp.mod_core.model.GetExternalIdResponse
import com.mellevio.nikolasapp.mod_core.model.GetExternalIdsResponse
import com.mellevio.nikolasapp.mod_core.model.GetLifeEventsResponse
import com.mellevio.nikolasapp.mod_core.model.GetPersonResponse
import com.mellevio.nikolasapp.mod_core.model.GetPersonsResponse
import com.mellevio.nikolasapp.mod_core.model.GetRelationshipResponse
import com.mellevio.nikolasapp.mod_core.model.GetRelationshipsResponse
import com.mellevio.nikolasapp.mod_core.model.HelpTopicResponse
import com.mellevio.nikolasapp.mod_core.model.ImageDeleteResponse
import com.mellevio.nikolasapp.mod_core.model.ImportTreeRequest
import com.mellevio.nikolasapp.mod_core.model.ImportTreeResponse
import com.mellevio.nikolasapp.mod_core.model.LinkDeviceToEmailRequest
import com.mellevio.nikolasapp.mod_core.model.LoadSettingsResponse
import com.mellevio.nikolasapp.mod_core.model.MakeInstallRequest
import com.mellevio.nikolasapp.mod_core.model.MakeTransferRequest
import com.mellevio.nikolasapp.mod_core.model.MyRolesResponse
import com.mellevio.nikolasapp.mod_core.model.NearbyShopsResponse
import com.mellevio.nikolasapp.mod_core.model.PackageStatusResponse
import com.mellevio.nikolasapp.mod_core.model.PasswordChangeResponse
import com.mellevio.nikolasapp.mod_core.model.PasswordResetRequest
import com.mellevio.nikolasapp.mod_core.model.PendingOrdersResponse
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkChangeResponse
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkRequest
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarksResponse
import com.mellevio.nikolasapp.mod_core.model.PremiumCancelGrantRequest
import com.mellevio.nikolasapp.mod_core.model.PremiumClaimTransferResponse
import com.mellevio.nikolasapp.mod_core.model.PremiumGrantNoteRequest
import com.mellevio.nikolasapp.mod_core.model.PremiumInstallResponse
import com.mellevio.nikolasapp.mod_core.model.PremiumInstallsResponse
import com.mellevio.nikolasapp.mod_core.model.PremiumTransferResponse
import com.mellevio.nikolasapp.mod_core.model.PrepareAdoptRequest
import com.mellevio.nikolasapp.mod_core.model.PrepareAdoptResponse
import com.mellevio.nikolasapp.mod_core.model.RatePeriodsResponse
import com.mellevio.nikolasapp.mod_core.model.ReceiptDetailResponse
import com.mellevio.nikolasapp.mod_core.model.ReceiptScanRequest
import com.mellevio.nikolasapp.mod_core.model.ReceiptScanResponse
import com.mellevio.nikolasapp.mod_core.model.RedeemRequest
import com.mellevio.nikolasapp.mod_core.model.RedeemResponse
import com.mellevio.nikolasapp.mod_core.model.RedemptionsResponse
import com.mellevio.nikolasapp.mod_core.model.ReleaseInstallRequest
import com.mellevio.nikolasapp.mod_core.model.RemoveTreeFromGroupResponse
import com.mellevio.nikolasapp.mod_core.model.ResetPasswordWithCodeRequest
import com.mellevio.nikolasapp.mod_core.model.RestoreTreeResponse
import com.mellevio.nikolasapp.mod_core.model.RevokeShareRequest
import com.mellevio.nikolasapp.mod_core.model.RevokeShareResponse
import com.mellevio.nikolasapp.mod_core.model.SaveRatePeriodRequest
import com.mellevio.nikolasapp.mod_core.model.SaveSettingsRequest
import com.mellevio.nikolasapp.mod_core.model.SaveSettingsResponse
import com.mellevio.nikolasapp.mod_core.model.SetInstallBlockedRequest
import com.mellevio.nikolasapp.mod_core.model.ShareRecipientsRequest
import com.mellevio.nikolasapp.mod_core.model.ShareRecipientsResponse
import com.mellevio.nikolasapp.mod_core.model.ShopImageUploadResponse
import com.mellevio.nikolasapp.mod_core.model.ShopListResponse
import com.mellevio.nikolasapp.mod_core.model.ShopUpdateRequest
import com.mellevio.nikolasapp.mod_core.model.ShopUpdateResponse
import com.mellevio.nikolasapp.mod_core.model.ShoppingAddRequest
import com.mellevio.nikolasapp.mod_core.model.ShoppingCheckRequest
import com.mellevio.nikolasapp.mod_core.model.ShoppingDeleteRequest
import com.mellevio.nikolasapp.mod_core.model.ShoppingListResponse
import com.mellevio.nikolasapp.mod_core.model.StaffActionResponse
import com.mellevio.nikolasapp.mod_core.model.StaffListResponse
import com.mellevio.nikolasapp.mod_core.model.StaffTargetRequest
import com.mellevio.nikolasapp.mod_core.model.SupportSsoResponse
import com.mellevio.nikolasapp.mod_core.model.TimelineResponse
import com.mellevio.nikolasapp.mod_core.model.TodoListResponse
import com.mellevio.nikolasapp.mod_core.model.TodoResponse
import com.mellevio.nikolasapp.mod_core.model.TrashListResponse
import com.mellevio.nikolasapp.mod_core.model.TreeGroupDetailResponse
import com.mellevio.nikolasapp.mod_core.model.TreeGroupListResponse
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotCreateRequest
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotCreateResponse
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotListResponse
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotRestoreRequest
import com.mellevio.nikolasapp.mod_core.model.TreeSnapshotRestoreResponse
import com.mellevio.nikolasapp.mod_core.model.UnlinkDeviceRequest
import com.mellevio.nikolasapp.mod_core.model.UpdateAttachmentRequest
import com.mellevio.nikolasapp.mod_core.model.UpdateDocumentResponse
import com.mellevio.nikolasapp.mod_core.model.UpdateExternalIdRequest
import com.mellevio.nikolasapp.mod_core.model.UpdateFamilyTreeRequest
import com.mellevio.nikolasapp.mod_core.model.UpdateLifeEventRequest
import com.mellevio.nikolasapp.mod_core.model.UpdateLifeEventResponse
import com.mellevio.nikolasapp.mod_core.model.UpdatePersonRequest
import com.mellevio.nikolasapp.mod_core.model.UpdateRelationshipRequest
import com.mellevio.nikolasapp.mod_core.model.UpdateShareNoteRequest
import com.mellevio.nikolasapp.mod_core.model.UpdateSharedTreeAccessRequest
import com.mellevio.nikolasapp.mod_core.model.UpdateSharedTreeAccessResponse
import com.mellevio.nikolasapp.mod_core.model.UpdateTreeGroupRequest
import com.mellevio.nikolasapp.mod_core.model.WelcomeMessageCreateResponse
import com.mellevio.nikolasapp.mod_core.model.WelcomeMessageDeleteResponse
import com.mellevio.nikolasapp.mod_core.model.WelcomeMessageResponse
import com.mellevio.nikolasapp.mod_core.model.WelcomeMessageUpdateResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * --- Retrofit INTERFACE ---
 * Definiert die API-Endpunkte.
 */
interface ApiService {

    /**
     * Reads trees by owner through the user_id key. getFamilyTreeById, findFamilyTreeByUniqId and
     * getTrashTrees use the same GET on family_trees.php and differ only in which query keys are
     * sent.
     */
    @GET("family_trees.php")
    suspend fun getFamilyTreesByUserId(
        @Query("user_id") userId: Int
    ): Response<FamilyTreeListResponse>

    /**
     * The identifier is passed as text and URL-encoded by Retrofit, unlike the numeric id that
     * getFamilyTreeById sends on the same path.
     */
    @GET("family_trees.php")
    suspend fun findFamilyTreeByUniqId(
        @Query("uniq_id") uniqId: String
    ): Response<FindFamilyTreeByUniqIdResponse>

    /**
     * Returns the same FamilyTreeResponse type as createFamilyTree and updateFamilyTree, so one
     * mapping of a single tree serves read, create and update.
     */
    @GET("family_trees.php")
    suspend fun getFamilyTreeById(
        @Query("id") id: Int
    ): Response<FamilyTreeResponse>

    /**
     * The new tree travels as the serialized JSON body of a POST with no query keys, so the body
     * alone describes it.
     */
    @POST("family_trees.php")
    suspend fun createFamilyTree(
        @Body request: CreateFamilyTreeRequest
    ): Response<FamilyTreeResponse>

    /**
     * Update is a PUT that carries the whole request object. Any tree id must travel inside
     * UpdateFamilyTreeRequest, because no query key identifies the tree here.
     */
    @PUT("family_trees.php")
    suspend fun updateFamilyTree(
        @Body request: UpdateFamilyTreeRequest
    ): Response<FamilyTreeResponse>

    /**
     * Sends only id, which is what separates this call from permanentDeleteTree on the same DELETE
     * path. Both decode into FamilyTreeDeleteResponse.
     */
    @DELETE("family_trees.php")
    suspend fun deleteFamilyTree(
        @Query("id") id: Int
    ): Response<FamilyTreeDeleteResponse>

    /**
     * Kotlin supplies the trash default at the call site, so getTrashTrees(5) requests
     * family_trees.php?user_id=5&trash=true. Retrofit writes Booleans as true or false.
     */
    @GET("family_trees.php")
    suspend fun getTrashTrees(
        @Query("user_id") userId: Int,
        @Query("trash") trash: Boolean = true
    ): Response<TrashListResponse>

    @PUT("family_trees.php")
    suspend fun restoreTree(
        @Query("restore") restore: Int
    ): Response<RestoreTreeResponse>

    /**
     * permanentDeleteTree(7) sends ?id=7&permanent=true. Passing false still sends the permanent
     * key, so the request never matches deleteFamilyTree's exactly.
     */
    @DELETE("family_trees.php")
    suspend fun permanentDeleteTree(
        @Query("id") id: Int,
        @Query("permanent") permanent: Boolean = true
    ): Response<FamilyTreeDeleteResponse>

    // --- Person Calls ---

    @GET("persons.php")
    suspend fun getPersonsByCreator(
        @Query("creator_id") creatorId: Int,
        @Query("include_deleted") includeDeleted: Boolean
    ): Response<GetPersonsResponse>

    // Hole eine einzelne Person
    @GET("persons.php")
    suspend fun getPersonById(
        @Query("id") id: Int
    ): Response<GetPersonResponse>

    // Finde eine Person per uniq_id
    @GET("persons.php")
    suspend fun findPersonByUniqId(
        @Query("uniq_id") uniqId: String
    ): Response<FindPersonByUniqIdResponse>

    // Erstelle eine Person
    @POST("persons.php")
    suspend fun createPerson(@Body request: CreatePersonRequest): Response<CreatePersonResponse>

    // Update einer Person
    @PUT("persons.php")
    suspend fun updatePerson(@Body request: UpdatePersonRequest): Response<GetPersonResponse>

    // Soft-Delete einer Person
    @DELETE("persons.php")
    suspend fun softDeletePerson(
        @Query("id") id: Int
    ): Response<BaseResponse>

    // Restore einer Person
    @PUT("persons.php")
    suspend fun restorePerson(@Body data: Map<String, @JvmSuppressWildcards Any>): Response<BaseResponse>

    // Endgueltiges Loeschen
    @DELETE("persons.php")
    suspend fun permanentDeletePerson(
        @Query("id") id: Int,
        @Query("permanent") permanent: Boolean = true
    ): Response<BaseResponse>

    /**
     * Bulk counterpart of softDeletePerson and permanentDeletePerson. It uses the same DELETE on
     * persons.php but is keyed by creator_id instead of id, and it decodes as BulkDeleteResponse.
     */
    @DELETE("persons.php")
    suspend fun deletePersonsByCreatorId(
        @Query("creator_id") creatorId: Int
    ): Response<BulkDeleteResponse>

    // --- Relationship Calls ---
    @GET("relationships.php")
    suspend fun getRelationshipsByCreator(
        @Query("creator_id") creatorId: Int
    ): Response<GetRelationshipsResponse>

    /**
     * creatorId is nullable, and when it is null Retrofit drops the creator_id key entirely, so
     * getRelationshipById(3, null) sends only ?id=3.
     */
    @GET("relationships.php")
    suspend fun getRelationshipById(
        @Query("id") relationshipId: Int,
        @Query("creator_id") creatorId: Int?
    ): Response<GetRelationshipResponse>

    /**
     * Both keys are required here, unlike in getRelationshipById. The result uses the list type
     * shared with getRelationshipsByCreator.
     */
    @GET("relationships.php")
    suspend fun getRelationshipsByPerson(
        @Query("person_id") personId: Int,
        @Query("creator_id") creatorId: Int
    ):  Response<GetRelationshipsResponse>

    /**
     * Same GET as getRelationshipById, plus a field key that defaults to creator_id, as in
     * ?id=9&field=creator_id. It decodes a GetCreatorIdResponse instead of the full relationship.
     */
    @GET("relationships.php")
    suspend fun getCreatorIdForRelationship(
        @Query("id") relationshipId: Int,
        @Query("field") field: String = "creator_id"
    ): Response<GetCreatorIdResponse>

    /**
     * Posts the new relationship as JSON with no query keys. The response uses a creation-specific
     * type, not the read type.
     */
    @POST("relationships.php")
    suspend fun createRelationship(@Body request: CreateRelationshipRequest): Response<CreateRelationshipResponse>

    /**
     * Update returns GetRelationshipResponse, the same type as getRelationshipById, so one mapping
     * covers the fetched record and the updated one.
     */
    @PUT("relationships.php")
    suspend fun updateRelationship(@Body request: UpdateRelationshipRequest): Response<GetRelationshipResponse>

    /**
     * Delete sends creator_id along with id. Both are non-null Ints, so unlike in
     * getRelationshipById the creator key is always present.
     */
    @DELETE("relationships.php")
    suspend fun deleteRelationship(
        @Query("id") relationshipId: Int,
        @Query("creator_id") creatorId: Int
    ):  Response<BaseResponse>

    /**
     * Bulk delete keyed only by creator_id. On the wire it differs from deleteRelationship only by
     * the absence of id, since method and path are the same.
     */
    @DELETE("relationships.php")
    suspend fun deleteRelationshipsByCreatorId(
        @Query("creator_id") creatorId: Int
    ): Response<BulkDeleteResponse>

    // --- Document (Attachment) Calls ---
    @GET("persons.php")
    suspend fun getDocumentsForPerson(
        @Query("documents_for_person") personId: Int
    ): Response<GetDocumentsResponse>

    /**
     * Documents are handled by persons.php too. createPerson, createDocument, createLifeEvent and
     * createExternalId share path, method and an empty query, so only the JSON body type tells
     * these POSTs apart.
     */
    @POST("persons.php")
    suspend fun createDocument(@Body request: CreateAttachmentRequest): Response<CreateDocumentResponse>

    /**
     * The documents PUT likewise differs from updatePerson, updateLifeEvent and updateExternalId
     * only by its body type. Its result decodes as UpdateDocumentResponse.
     */
    @PUT("persons.php")
    suspend fun updateDocument(@Body request: UpdateAttachmentRequest): Response<UpdateDocumentResponse>

    /**
     * The document_id key selects this delete. softDeletePerson, deleteLifeEvent and
     * deleteExternalId use the same DELETE path with other keys, so the key name decides what is
     * removed.
     */
    @DELETE("persons.php")
    suspend fun deleteDocument(
        @Query("document_id") documentId: Int
    ): Response<DeleteDocumentResponse>

    // --- Life Event Calls ---
    @GET("persons.php")
    suspend fun getLifeEventsForPerson(
        @Query("life_events_for_person") personId: Int
    ): Response<GetLifeEventsResponse>

    /**
     * The life_events_for_tree key carries a tree id. The result decodes into the same list type
     * as getLifeEventsForPerson, so one parser covers both scopes.
     */
    @GET("persons.php")
    suspend fun getLifeEventsForTree(
        @Query("life_events_for_tree") treeId: Int
    ): Response<GetLifeEventsResponse>

    /**
     * Death events for a tree use their own query key and their own response type, separate from
     * the general life-event list.
     */
    @GET("persons.php")
    suspend fun getDeathEventsForTree(
        @Query("death_events_for_tree") treeId: Int
    ): Response<GetDeathEventsForTreeResponse>

    /**
     * A POST to persons.php with no query keys. Only the CreateLifeEventRequest body separates it
     * from the other creates on that path.
     */
    @POST("persons.php")
    suspend fun createLifeEvent(@Body request: CreateLifeEventRequest): Response<CreateLifeEventResponse>

    /**
     * Update is a PUT with an UpdateLifeEventRequest body. Any event id must be inside that body,
     * since no query key is sent.
     */
    @PUT("persons.php")
    suspend fun updateLifeEvent(@Body request: UpdateLifeEventRequest): Response<UpdateLifeEventResponse>

    /**
     * Removes one event by life_event_id: deleteLifeEvent(4) sends DELETE
     * persons.php?life_event_id=4.
     */
    @DELETE("persons.php")
    suspend fun deleteLifeEvent(
        @Query("life_event_id") lifeEventId: Int
    ): Response<DeleteLifeEventResponse>

    // --- Person Bookmarks Calls ---
    @GET("person_bookmarks.php")
    suspend fun getPersonBookmarks(
        @Query("action") action: String = "list",
    ): Response<PersonBookmarksResponse>

    /**
     * Create and delete both POST the same PersonBookmarkRequest and decode the same change
     * response; only the action value differs. Because the defaulted action comes before the body,
     * callers pass the body by name, as in createPersonBookmark(request = r).
     */
    @POST("person_bookmarks.php")
    suspend fun createPersonBookmark(
        @Query("action") action: String = "create",
        @Body request: PersonBookmarkRequest
    ): Response<PersonBookmarkChangeResponse>

    /**
     * Deletion uses POST, not DELETE, and the action value is the only difference from
     * createPersonBookmark on the wire, so leave the default in place.
     */
    @POST("person_bookmarks.php")
    suspend fun deletePersonBookmark(
        @Query("action") action: String = "delete",
        @Body request: PersonBookmarkRequest,
    ): Response<PersonBookmarkChangeResponse>

    // --- ExternalId Calls ---

    @GET("persons.php")
    suspend fun getExternalIdById(
        @Query("external_id") externalId: Int
    ): Response<GetExternalIdResponse>

    /**
     * Lists every external id of one person through external_ids_for_person. getExternalIdById
     * fetches a single one by external_id on the same GET path.
     */
    @GET("persons.php")
    suspend fun getExternalIdsByPersonId(
        @Query("external_ids_for_person") personId: Int
    ): Response<GetExternalIdsResponse>

    /**
     * Posts the new external id as JSON and decodes a creation-specific response rather than the
     * single-item read type.
     */
    @POST("persons.php")
    suspend fun createExternalId(@Body request: CreateExternalIdRequest): Response<CreateExternalIdResponse>

    /**
     * Update returns GetExternalIdResponse, the same type as getExternalIdById.
     */
    @PUT("persons.php")
    suspend fun updateExternalId(@Body request: UpdateExternalIdRequest): Response<GetExternalIdResponse>

    /**
     * Uses the same external_id key as getExternalIdById. Only the HTTP method separates reading
     * from deleting, so changing the annotation changes the operation.
     */
    @DELETE("persons.php")
    suspend fun deleteExternalId(
        @Query("external_id") externalId: Int
    ): Response<DeleteExternalIdResponse>

    // ==================== User Account & Device API ====================

    /**
     * Registriert ein Geraet.
     * Hinweis: Der action-Parameter wird als Query-Param uebergeben (?action=...)
     */
    @POST("user_devices.php")
    suspend fun registerDevice(
        @Query("action") action: String,
        @Body request: DeviceRegistrationRequest
    ): Response<DeviceRegistrationResponse>

    /**
     * Prueft ob ein Geraet autorisiert ist.
     */
    @GET("user_devices.php")
    suspend fun checkDeviceAuthorization(
        @Query("action") action: String = "check",
        @Query("device_id") deviceId: String
    ): Response<DeviceAuthResponse>

    /**
     * Verknuepft Geraet mit Email-Account.
     */
    @POST("user_devices.php")
    suspend fun linkDeviceToEmail(
        @Query("action") action: String,
        @Body request: LinkDeviceToEmailRequest
    ): Response<DeviceLinkResponse>

    /**
     * Loggt sich mit Email/Passwort ein.
     */
    @POST("auth.php?action=login")
    suspend fun loginWithEmail(
        @Body request: EmailLoginRequest
    ): Response<EmailLoginResponse>

    /**
     * Registriert ein neues Email-Konto.
     */
    @POST("auth.php?action=register_email")
    suspend fun registerEmailAccount(
        @Body request: EmailRegisterRequest
    ): Response<EmailAccountRegisterResponse>

    // ==================== Email verification & password reset ====================

    @POST("auth.php?action=verify_email")
    suspend fun verifyEmailCode(
        @Body request: EmailVerifyRequest
    ): Response<EmailVerifyResponse>

    /**
     * Like the other auth.php calls, the action is fixed in the path itself. Callers cannot
     * override it, and only the JSON body varies.
     */
    @POST("auth.php?action=resend_code")
    suspend fun resendVerificationCode(
        @Body request: EmailResendRequest
    ): Response<CodeResendResponse>

    /**
     * Decodes the shared GenericApiResponse, the same type used by resetPassword,
     * unlinkEmailAccount and several share and order calls.
     */
    @POST("auth.php?action=request_password_reset")
    suspend fun requestPasswordReset(
        @Body request: PasswordResetRequest
    ): Response<GenericApiResponse>

    /**
     * Takes a ResetPasswordWithCodeRequest body on its own action, separate from
     * request_password_reset, so the two steps are two distinct requests.
     */
    @POST("auth.php?action=reset_password")
    suspend fun resetPassword(
        @Body request: ResetPasswordWithCodeRequest
    ): Response<GenericApiResponse>

    /**
     * Auto-Login.
     */
    @POST("user_devices.php?action=auto_login")
    suspend fun autoLogin(
        @Body request: AutoLoginRequest
    ): Response<AutoLoginResponse>

    /**
     * Sends only action=mine, so getMyFeatures() issues GET features.php?action=mine. The method
     * carries no user or device parameter.
     */
    @GET("features.php")
    suspend fun getMyFeatures(
        @Query("action") action: String = "mine",
    ): Response<FeaturesResponse>

    /**
     * Loescht die Email-Verknuepfung eines Geraets.
     */
    @POST("user_devices.php?action=unlink_email")
    suspend fun unlinkEmailAccount(
        @Body request: UnlinkDeviceRequest
    ): Response<GenericApiResponse>

    /**
     * Aendert das Passwort des Kontos.
     */
    @POST("email_accounts.php")
    suspend fun changeAccountPassword(
        @Query("action") action: String = "change_password",
        @Body request: ChangePasswordRequest
    ): Response<PasswordChangeResponse>

    /**
     * Laedt Kontoeinstellungen.
     */
    @GET("user_settings.php")
    suspend fun loadSettings(
        @Query("action") action: String = "load",
        @Query("user_device_id") userDeviceId: Int
    ): Response<LoadSettingsResponse>

    /**
     * Speichert Kontoeinstellungen.
     */
    @POST("user_settings.php?action=save")
    suspend fun saveSettings(
        @Body request: SaveSettingsRequest
    ): Response<SaveSettingsResponse>

    // ==================== Welcome Message API ====================

    /**
     * Hole Willkommensnachricht fuer einen Benutzer.
     */
    @GET("welcome_message.php")
    suspend fun getWelcomeMessageByUser(
        @Query("user_id") userId: Int
    ): Response<WelcomeMessageResponse>

    /**
     * Erstelle oder aktualisiere Willkommensnachricht.
     */
    @POST("welcome_message.php")
    @FormUrlEncoded
    suspend fun createWelcomeMessage(
        @Field("action") action: String = "create",
        @Field("user_id") userId: Int,
        @Field("message") message: String,
        @Field("last_modified_by") lastModifiedBy: Int,
        @Field("replace_existing") replaceExisting: Boolean = true
    ): Response<WelcomeMessageCreateResponse>

    /**
     * Aktualisiere Willkommensnachricht.
     */
    @PUT("welcome_message.php")
    @FormUrlEncoded
    suspend fun updateWelcomeMessage(
        @Field("action") action: String,
        @Field("id") id: Int,
        @Field("message") message: String,
        @Field("last_modified_by") lastModifiedBy: Int
    ): Response<WelcomeMessageUpdateResponse>

    /**
     * Loesche Willkommensnachricht.
     */
    @DELETE("welcome_message.php")
    suspend fun deleteWelcomeMessage(
        @Query("id") id: Int,
        @Query("soft") soft: Boolean = true
    ): Response<WelcomeMessageDeleteResponse>

    // Import-Funktionen
    @POST("import.php")
    suspend fun importTree(@Body request: ImportTreeRequest): Response<ImportTreeResponse>

    // ==================== Tree Groups ====================

    @GET("tree_groups.php")
    suspend fun getTreeGroups(
        @Query("user_id") userId: Int
    ): Response<TreeGroupListResponse>

    /**
     * Single-group reads and deletes send both the group id and user_id: getTreeGroupById(2, 5)
     * sends ?id=2&user_id=5.
     */
    @GET("tree_groups.php")
    suspend fun getTreeGroupById(
        @Query("id") groupId: Int,
        @Query("user_id") userId: Int
    ): Response<TreeGroupDetailResponse>

    /**
     * Group creation POSTs JSON with no query keys and decodes its own creation response type.
     */
    @POST("tree_groups.php")
    suspend fun createTreeGroup(
        @Body request: CreateTreeGroupRequest
    ): Response<CreateTreeGroupResponse>

    /**
     * Update is a PUT with the group data in the body. It decodes into the same detail type as
     * getTreeGroupById.
     */
    @PUT("tree_groups.php")
    suspend fun updateTreeGroup(
        @Body request: UpdateTreeGroupRequest
    ): Response<TreeGroupDetailResponse>

    /**
     * Deleting needs both ids as non-null Ints, the same keys as getTreeGroupById but on the
     * DELETE method.
     */
    @DELETE("tree_groups.php")
    suspend fun deleteTreeGroup(
        @Query("id") groupId: Int,
        @Query("user_id") userId: Int
    ): Response<DeleteTreeGroupResponse>

    /**
     * addTreeToGroup and removeTreeFromGroup both PUT to tree_groups.php, and the presence of
     * add_tree or remove_tree separates them from each other and from updateTreeGroup. The flag
     * goes out as a key with the default empty value, because Retrofit omits only null.
     */
    @PUT("tree_groups.php")
    suspend fun addTreeToGroup(
        @Query("add_tree") addTree: String = "",
        @Query("group_id") groupId: Int,
        @Body request: AddTreeToGroupRequest
    ): Response<AddTreeToGroupResponse>

    /**
     * A bodiless PUT, so Retrofit sends an empty body and every value goes in the query. Group 3,
     * membership 8 and user 5 give ?remove_tree=&group_id=3&tree_membership_id=8&user_id=5.
     */
    @PUT("tree_groups.php")
    suspend fun removeTreeFromGroup(
        @Query("remove_tree") removeTree: String = "",
        @Query("group_id") groupId: Int,
        @Query("tree_membership_id") treeMembershipId: Int,
        @Query("user_id") userId: Int
    ): Response<RemoveTreeFromGroupResponse>

    // ==================== Tree Snapshots ====================

    @GET("tree_snapshots.php?action=list")
    suspend fun listTreeSnapshots(
        @Query("user_id") userId: Int,
        @Query("root_person_id") rootPersonId: Int
    ): Response<TreeSnapshotListResponse>

    /**
     * Create and restore both POST to tree_snapshots.php with no action in the path or query,
     * unlike listTreeSnapshots. The body type is therefore the only wire difference between them.
     */
    @POST("tree_snapshots.php")
    suspend fun createTreeSnapshot(
        @Body request: TreeSnapshotCreateRequest
    ): Response<TreeSnapshotCreateResponse>

    /**
     * Restore decodes its own response type. The snapshot to restore must be named inside
     * TreeSnapshotRestoreRequest, since nothing else is sent.
     */
    @POST("tree_snapshots.php")
    suspend fun restoreTreeSnapshot(
        @Body request: TreeSnapshotRestoreRequest
    ): Response<TreeSnapshotRestoreResponse>

    // ==================== Share Tokens ====================

    @POST("share.php?action=create")
    suspend fun createShareToken(
        @Body request: CreateShareTokenRequest
    ): Response<CreateShareTokenResponse>

    /**
     * Each share call fixes its action in the path and sends a JSON body. This one decodes only
     * the generic response type.
     */
    @POST("share.php?action=delete_token")
    suspend fun deleteShareToken(
        @Body request: DeleteShareTokenRequest
    ): Response<GenericApiResponse>

    /**
     * Revocation has its own request and response types, separate from deleteShareToken, although
     * both POST to share.php.
     */
    @POST("share.php?action=revoke")
    suspend fun revokeShare(
        @Body request: RevokeShareRequest
    ): Response<RevokeShareResponse>

    /**
     * Recipients are read with a POST and a body, not a GET, so the tree identifier travels in
     * ShareRecipientsRequest rather than in the URL.
     */
    @POST("share.php?action=list_for_tree")
    suspend fun getShareRecipients(
        @Body request: ShareRecipientsRequest
    ): Response<ShareRecipientsResponse>

    /**
     * Claiming posts the token data in the body and decodes a response type specific to this
     * action.
     */
    @POST("share.php?action=claim")
    suspend fun claimShareToken(
        @Body request: ClaimShareTokenRequest
    ): Response<ClaimShareTokenResponse>

    /**
     * Decodes the same generic response type as deleteShareToken rather than a share-specific
     * model.
     */
    @POST("share.php?action=update_note")
    suspend fun updateShareNote(
        @Body request: UpdateShareNoteRequest
    ): Response<GenericApiResponse>

    /**
     * Access settings go to the update_settings action and come back as a dedicated
     * UpdateSharedTreeAccessResponse.
     */
    @POST("share.php?action=update_settings")
    suspend fun updateSharedTreeAccess(
        @Body request: UpdateSharedTreeAccessRequest
    ): Response<UpdateSharedTreeAccessResponse>

    // ==================== Tree Transfer ====================

    @POST("transfer.php?action=create")
    suspend fun createTransferToken(
        @Body request: CreateTransferTokenRequest
    ): Response<CreateTransferTokenResponse>

    /**
     * Mirrors createTransferToken: the action is fixed in the path, the body is JSON and the
     * response type is specific to the action.
     */
    @POST("transfer.php?action=claim")
    suspend fun claimTransferToken(
        @Body request: ClaimTransferTokenRequest
    ): Response<ClaimTransferTokenResponse>

    // ==================== Todos ====================
    @GET("todos.php")
    suspend fun getTodosByUser(
        @Query("user_id") userId: Int
    ): Response<TodoListResponse>

    @POST("todos.php")
    suspend fun createTodo(
        @Body request: CreateToDoRequest
    ): Response<TodoResponse>

    // ==================== Premium Apps ====================

    @GET("packages.php")
    suspend fun getPackageStatus(
        @Query("action") action: String = "get_status",
        @Query("device_id") deviceId: String
    ): Response<PackageStatusResponse>

    /**
     * As in getPackageStatus, device_id is a required String and action has a default, so callers
     * pass deviceId by name: getPendingPremiumApps(deviceId = d).
     */
    @GET("orders.php")
    suspend fun getPendingPremiumApps(
        @Query("action") action: String = "get_pending",
        @Query("device_id") deviceId: String
    ): Response<PendingOrdersResponse>

    /**
     * orderRef and deviceId are both required. With the default kept, the request is
     * orders.php?action=installs&order_ref=…&device_id=….
     */
    @GET("orders.php")
    suspend fun getPremiumInstalls(
        @Query("action") action: String = "installs",
        @Query("order_ref") orderRef: String,
        @Query("device_id") deviceId: String,
    ): Response<PremiumInstallsResponse>

    /**
     * Decodes the same PendingOrdersResponse as getPendingPremiumApps, so one mapping covers both
     * lists; only the action value differs.
     */
    @GET("orders.php")
    suspend fun getPremiumFamily(
        @Query("action") action: String = "family",
        @Query("device_id") deviceId: String,
    ): Response<PendingOrdersResponse>

    /**
     * slot and deviceId default to empty strings, not null, so they are always sent as
     * empty-valued keys. Only orderRef must be supplied.
     */
    @GET("orders.php")
    suspend fun getAppVersion(
        @Query("action") action: String = "app_version",
        @Query("order_ref") orderRef: String,
        @Query("slot") slot: String = "",
        @Query("device_id") deviceId: String = "",
    ): Response<AppVersionResponse>

    /**
     * free_app.php takes no identifying parameter; the only query is action=version.
     */
    @GET("free_app.php")
    suspend fun getFreeAppVersion(
        @Query("action") action: String = "version",
    ): Response<FreeVersionResponse>

    /**
     * Every premium mutation POSTs to orders.php with a defaulted action query placed before the
     * body, so the body must be passed by name. This one returns PremiumInstallResponse.
     */
    @POST("orders.php")
    suspend fun makePremiumInstall(
        @Query("action") action: String = "make_install",
        @Body request: MakeInstallRequest
    ): Response<PremiumInstallResponse>

    /**
     * Release decodes only GenericApiResponse, as do cancelPremiumGrant, setPremiumGrantNote and
     * setPremiumInstallBlocked.
     */
    @POST("orders.php")
    suspend fun releasePremiumInstall(
        @Query("action") action: String = "release_install",
        @Body request: ReleaseInstallRequest
    ): Response<GenericApiResponse>

    /**
     * Each of these generic-result order calls has its own request type, so a body of the wrong
     * kind fails to compile even though path and response type are shared.
     */
    @POST("orders.php")
    suspend fun cancelPremiumGrant(
        @Query("action") action: String = "cancel_grant",
        @Body request: PremiumCancelGrantRequest
    ): Response<GenericApiResponse>

    /**
     * Grant notes use set_grant_note. That action value is the only thing in the URL that
     * separates this call from cancelPremiumGrant.
     */
    @POST("orders.php")
    suspend fun setPremiumGrantNote(
        @Query("action") action: String = "set_grant_note",
        @Body request: PremiumGrantNoteRequest
    ): Response<GenericApiResponse>

    /**
     * Blocking an install uses set_install_blocked with its own request type and the shared
     * generic response.
     */
    @POST("orders.php")
    suspend fun setPremiumInstallBlocked(
        @Query("action") action: String = "set_install_blocked",
        @Body request: SetInstallBlockedRequest
    ): Response<GenericApiResponse>

    /**
     * makePremiumTransfer and cancelPremiumTransfer take the same MakeTransferRequest and decode
     * the same PremiumTransferResponse, so the action value alone tells create from cancel.
     */
    @POST("orders.php")
    suspend fun makePremiumTransfer(
        @Query("action") action: String = "make_transfer",
        @Body request: MakeTransferRequest
    ): Response<PremiumTransferResponse>

    /**
     * Claiming a transfer has its own request and response types, unlike the create and cancel
     * pair.
     */
    @POST("orders.php")
    suspend fun claimPremiumTransfer(
        @Query("action") action: String = "claim_transfer",
        @Body request: ClaimTransferRequest
    ): Response<PremiumClaimTransferResponse>

    /**
     * Reuses the make-transfer body, so keep the cancel_transfer default: passing make_transfer
     * here would send a request identical to makePremiumTransfer.
     */
    @POST("orders.php")
    suspend fun cancelPremiumTransfer(
        @Query("action") action: String = "cancel_transfer",
        @Body request: MakeTransferRequest
    ): Response<PremiumTransferResponse>

    /**
     * Like the other order calls, it sends the action in the query and the request as JSON, and it
     * decodes PrepareAdoptResponse.
     */
    @POST("orders.php")
    suspend fun prepareAdopt(
        @Query("action") action: String = "prepare_adopt",
        @Body request: PrepareAdoptRequest
    ): Response<PrepareAdoptResponse>

    // ==================== Order Assets ====================

    @GET("order_assets.php")
    suspend fun getAppMainImage(
        @Query("action") action: String = "get_main",
        @Query("order_ref") orderRef: String,
        @Query("w") w: Int? = null,
    ): Response<ResponseBody>

    // ==================== App Personalization ====================

    @GET("order_assets.php")
    suspend fun getAppPersonalization(
        @Query("action") action: String = "get_personalization",
        @Query("order_ref") orderRef: String,
    ): Response<AppPersonalizationResponse>

    /**
     * Reading and writing personalization decode the same AppPersonalizationResponse, so the write
     * result has the same type as the getter's.
     */
    @POST("order_assets.php")
    suspend fun setAppPersonalization(
        @Query("action") action: String = "set_personalization",
        @Body request: AppPersonalizationRequest,
    ): Response<AppPersonalizationResponse>

    // ==================== Merchants & Receipts ====================

    @GET("receipts.php")
    suspend fun getShops(
        @Query("action") action: String = "shops",
    ): Response<ShopListResponse>

    /**
     * lat and lon are required Doubles, while radius, limit and offset default to 500, 25 and 0,
     * so getShopsNearby(lat = a, lon = b) still sends all five besides action. To page forward,
     * raise offset by limit: 0, 25, 50.
     */
    @GET("receipts.php")
    suspend fun getShopsNearby(
        @Query("action") action: String = "shops_nearby",
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("radius") radius: Int = 500,
        @Query("limit") limit: Int = 25,
        @Query("offset") offset: Int = 0,
    ): Response<NearbyShopsResponse>

    /**
     * Retrofit drops every nullable argument left null, while filter, limit and offset are always
     * sent. getArticles(scope = "s") sends action=articles&scope=s&filter=all&limit=50&offset=0,
     * and adding merchantId = 4 adds merchant_id=4.
     */
    @GET("receipts.php")
    suspend fun getArticles(
        @Query("action") action: String = "articles",
        @Query("scope") scope: String,
        @Query("merchant_id") merchantId: Int? = null,
        @Query("lat") lat: Double? = null,
        @Query("lon") lon: Double? = null,
        @Query("radius") radius: Int? = null,
        @Query("filter") filter: String = "all",
        @Query("q") q: String? = null,
        @Query("limit") limit: Int = 50,
        @Query("offset") offset: Int = 0,
    ): Response<ArticlesResponse>

    /**
     * merchantId is required. Pages of 50 start at offset 0, so the second page is requested with
     * offset = 50.
     */
    @GET("receipts.php")
    suspend fun getTimeline(
        @Query("action") action: String = "timeline",
        @Query("merchant_id") merchantId: Int,
        @Query("limit") limit: Int = 50,
        @Query("offset") offset: Int = 0,
    ): Response<TimelineResponse>

    /**
     * Fetches one receipt through the plain id key, while other receipts.php actions identify
     * things by merchant_id.
     */
    @GET("receipts.php")
    suspend fun getReceiptDetail(
        @Query("action") action: String = "detail",
        @Query("id") id: Int,
    ): Response<ReceiptDetailResponse>

    /**
     * Redeeming is a POST with a RedeemRequest body. Unlike the list reads, it puts no merchant or
     * paging keys in the URL.
     */
    @POST("receipts.php")
    suspend fun redeemDiscount(
        @Query("action") action: String = "redeem",
        @Body request: RedeemRequest,
    ): Response<RedeemResponse>

    /**
     * date is optional. When it is null the key is omitted, so only action and merchant_id are
     * sent.
     */
    @GET("receipts.php")
    suspend fun getMerchantRedemptions(
        @Query("action") action: String = "redemptions",
        @Query("merchant_id") merchantId: Int,
        @Query("date") date: String? = null,
    ): Response<RedemptionsResponse>

    /**
     * The shopping list read and its three mutations all decode ShoppingListResponse, so they
     * share one response mapping.
     */
    @GET("receipts.php")
    suspend fun getShoppingList(
        @Query("action") action: String = "shopping_list",
    ): Response<ShoppingListResponse>

    /**
     * Add, check and delete each POST to receipts.php with their own action and their own request
     * type. The body must be passed by name because action comes first.
     */
    @POST("receipts.php")
    suspend fun addShoppingItem(
        @Query("action") action: String = "shopping_add",
        @Body request: ShoppingAddRequest,
    ): Response<ShoppingListResponse>

    /**
     * Checking an item uses its own ShoppingCheckRequest and returns the same list type as the
     * read.
     */
    @POST("receipts.php")
    suspend fun checkShoppingItem(
        @Query("action") action: String = "shopping_check",
        @Body request: ShoppingCheckRequest,
    ): Response<ShoppingListResponse>

    /**
     * Deletion is a POST, not a DELETE, selected by action=shopping_delete.
     */
    @POST("receipts.php")
    suspend fun deleteShoppingItem(
        @Query("action") action: String = "shopping_delete",
        @Body request: ShoppingDeleteRequest,
    ): Response<ShoppingListResponse>

    /**
     * Rate periods are read per merchant. saveRatePeriod and endRatePeriod decode the same
     * RatePeriodsResponse.
     */
    @GET("receipts.php")
    suspend fun getRatePeriods(
        @Query("action") action: String = "rate_periods",
        @Query("merchant_id") merchantId: Int,
    ): Response<RatePeriodsResponse>

    /**
     * Saving posts a SaveRatePeriodRequest and decodes into the same list type as getRatePeriods.
     */
    @POST("receipts.php")
    suspend fun saveRatePeriod(
        @Query("action") action: String = "save_rate_period",
        @Body request: SaveRatePeriodRequest,
    ): Response<RatePeriodsResponse>

    /**
     * Ending a period has its own request type but the same list response as saving.
     */
    @POST("receipts.php")
    suspend fun endRatePeriod(
        @Query("action") action: String = "end_rate_period",
        @Body request: EndRatePeriodRequest,
    ): Response<RatePeriodsResponse>

    /**
     * Unlike the media uploads, this sends the receipt as a JSON ReceiptScanRequest, not as
     * multipart parts.
     */
    @POST("receipts.php")
    suspend fun scanReceipt(
        @Query("action") action: String = "scan",
        @Body request: ReceiptScanRequest,
    ): Response<ReceiptScanResponse>

    /**
     * Shop updates post JSON through update_shop. Shop images go through uploadShopImage and
     * deleteShopImage on media.php instead.
     */
    @POST("receipts.php")
    suspend fun updateShop(
        @Query("action") action: String = "update_shop",
        @Body request: ShopUpdateRequest,
    ): Response<ShopUpdateResponse>

    // ==================== Support SSO ====================

    @POST("support_sso.php?action=issue")
    suspend fun issueSupportSsoToken(
    ): Response<SupportSsoResponse>

    /**
     * topicId and lang are both required Strings, so every request names topic and language, as in
     * ?action=topic&topic_id=t&lang=l.
     */
    @GET("help.php")
    suspend fun getHelpTopic(
        @Query("action") action: String = "topic",
        @Query("topic_id") topicId: String,
        @Query("lang") lang: String,
    ): Response<HelpTopicResponse>

    // ==================== Merchant Roles ====================

    @GET("receipts.php")
    suspend fun getMyMerchantRoles(
        @Query("action") action: String = "my_roles",
    ): Response<MyRolesResponse>

    /**
     * Listing staff needs merchant_id. markMerchantRole, unmarkMerchantRole and
     * confirmMerchantRevocation decode StaffActionResponse.
     */
    @GET("receipts.php")
    suspend fun getMerchantStaff(
        @Query("action") action: String = "staff_list",
        @Query("merchant_id") merchantId: Int,
    ): Response<StaffListResponse>

    /**
     * mark_role and unmark_role share the StaffTargetRequest body and the response type, so the
     * action value alone selects marking or unmarking.
     */
    @POST("receipts.php")
    suspend fun markMerchantRole(
        @Query("action") action: String = "mark_role",
        @Body request: StaffTargetRequest,
    ): Response<StaffActionResponse>

    /**
     * Same body and response as markMerchantRole. Keep the default action, because the URL is the
     * only difference between the two.
     */
    @POST("receipts.php")
    suspend fun unmarkMerchantRole(
        @Query("action") action: String = "unmark_role",
        @Body request: StaffTargetRequest,
    ): Response<StaffActionResponse>

    /**
     * Creating a grant posts CreateGrantRequest. claimMerchantGrant is the separate counterpart
     * with its own types.
     */
    @POST("receipts.php")
    suspend fun createMerchantGrant(
        @Query("action") action: String = "create_grant",
        @Body request: CreateGrantRequest,
    ): Response<CreateGrantResponse>

    /**
     * Claiming posts ClaimGrantRequest through the claim_grant action and decodes
     * ClaimGrantResponse.
     */
    @POST("receipts.php")
    suspend fun claimMerchantGrant(
        @Query("action") action: String = "claim_grant",
        @Body request: ClaimGrantRequest,
    ): Response<ClaimGrantResponse>

    /**
     * Returns the raw ResponseBody instead of a parsed model, and the caller must read and close
     * it, since OkHttp holds the connection until the body is closed. Here id is a String, unlike
     * the Int in deleteShopImage.
     */
    @GET("media.php")
    suspend fun getAppPortraitImage(
        @Query("entity") entity: String = "app",
        @Query("id") id: String,
        @Query("type") type: String = "portrait",
    ): Response<ResponseBody>

    @Multipart
    @POST("media.php")
    suspend fun uploadAppPortrait(
        @Part("entity") entity: RequestBody,
        @Part("id") id: RequestBody,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part,
    ): Response<ShopImageUploadResponse>

    /**
     * Takes the same entity, id and type as getAppPortraitImage but uses DELETE. The result
     * decodes into the upload response type shared with shop images.
     */
    @DELETE("media.php")
    suspend fun deleteAppPortrait(
        @Query("entity") entity: String = "app",
        @Query("id") id: String,
        @Query("type") type: String = "portrait",
    ): Response<ShopImageUploadResponse>

    /**
     * For shops, entity defaults to shop and id is an Int. type has no default, so every call must
     * name which image to delete.
     */
    @DELETE("media.php")
    suspend fun deleteShopImage(
        @Query("entity") entity: String = "shop",
        @Query("id") id: Int,
        @Query("type") type: String,
    ): Response<ShopImageUploadResponse>

    /**
     * Same shape as uploadAppPortrait. Only the values the caller puts in the entity, id and type
     * parts tell a shop image from a portrait.
     */
    @Multipart
    @POST("media.php")
    suspend fun uploadShopImage(
        @Part("entity") entity: RequestBody,
        @Part("id") id: RequestBody,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part,
    ): Response<ShopImageUploadResponse>

    /**
     * Avatars use images.php with member_id and image_type=avatar rather than media.php, and the
     * result decodes as ImageDeleteResponse.
     */
    @DELETE("images.php")
    suspend fun deleteAvatar(
        @Query("member_id") memberId: Int,
        @Query("image_type") imageType: String = "avatar",
    ): Response<ImageDeleteResponse>

    /**
     * Confirming a revocation posts ConfirmRevocationRequest and decodes the same
     * StaffActionResponse as the role calls.
     */
    @POST("receipts.php")
    suspend fun confirmMerchantRevocation(
        @Query("action") action: String = "confirm_revocation",
        @Body request: ConfirmRevocationRequest,
    ): Response<StaffActionResponse>
}

/*
 * Acts as the process-wide gateway between the app and its backend, running every call on
 * Dispatchers.IO and answering for device identity, email accounts, passwords, settings, welcome
 * texts, app portraits and premium orders. Many of the interface methods hand their work to action
 * objects built with this repository, or to matching Body functions. The premium calls share one
 * pattern: check cancellation before and after the request, turn a successful body into
 * Result.success, fall back to the server error code or "error_unexpected", and map DNS and
 * timeout failures to fixed network codes. The portrait and welcome calls return null or false on
 * any failure instead of a Result. The instance comes from getInstance and holds only the
 * application context.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.AppPersonalizationRequest
import com.mellevio.nikolasapp.mod_core.model.AppVersionResponse
import com.mellevio.nikolasapp.mod_core.model.ClaimTransferRequest
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.model.FreeVersionResponse
import com.mellevio.nikolasapp.mod_core.model.MakeInstallRequest
import com.mellevio.nikolasapp.mod_core.model.MakeTransferRequest
import com.mellevio.nikolasapp.mod_core.model.PendingOrderDto
import com.mellevio.nikolasapp.mod_core.model.PremiumCancelGrantRequest
import com.mellevio.nikolasapp.mod_core.model.PremiumClaimTransferResponse
import com.mellevio.nikolasapp.mod_core.model.PremiumGrantNoteRequest
import com.mellevio.nikolasapp.mod_core.model.PremiumInstallsResponse
import com.mellevio.nikolasapp.mod_core.model.PrepareAdoptRequest
import com.mellevio.nikolasapp.mod_core.model.PrepareAdoptResponse
import com.mellevio.nikolasapp.mod_core.model.ReleaseInstallRequest
import com.mellevio.nikolasapp.mod_core.model.SetInstallBlockedRequest
import com.mellevio.nikolasapp.mod_core.model.WelcomeMessage
import com.mellevio.nikolasapp.mod_core.network.ApiService
import com.mellevio.nikolasapp.mod_core.network.RetrofitClient
import com.mellevio.nikolasapp.mod_core.util.ApiErrorParser
import com.mellevio.nikolasapp.mod_core.util.DeviceAuthorizationService
import com.mellevio.nikolasapp.mod_core.util.EmailAuthenticationService
import com.mellevio.nikolasapp.mod_core.util.EmailRegistrationService
import com.mellevio.nikolasapp.mod_core.util.EmailTokenHandler
import com.mellevio.nikolasapp.mod_core.util.LocaleManager
import com.mellevio.nikolasapp.mod_core.util.LogoutService
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.UserAuthenticationService
import com.mellevio.nikolasapp.mod_core.util.WelcomeMessageServerService
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumPackages
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Core-Repository.
 *
 * Geraete-Identitaet & Auth · Free/Premium-Pruefung + Paketstatus ·
 * E-Mail-Registrierung & Verifikation · Passwort-Reset · Begruessung ·
 * Passwort-Wechsel · Benutzereinstellungen · App-Portrait · Premium-Aufrufe.
 */
class CoreDBaseRepository private constructor(internal val context: Context) :
    EmailRegistrationService,
    EmailAuthenticationService,
    EmailTokenHandler,
    UserAuthenticationService,
    DeviceAuthorizationService,
    LogoutService,
    WelcomeMessageServerService {

    /**
     * Receives the exceptions caught in the catch branches below. Internal visibility makes it
     * reachable from anywhere in the same module.
     */
    internal val debug = DebugLogger(CoreDBaseRepository::class)
    /**
     * Built once from the application context and kept for the life of the singleton.
     */
    internal val localeManager = LocaleManager(context)
    /**
     * Turns a non-2xx Retrofit response into the error Result that the calling method returns, so
     * each call site only handles the 2xx path itself.
     */
    internal val errorParser = ApiErrorParser()

    /**
     * ApiService bei jedem Aufruf frisch bauen lassen —
     * siehe [RetrofitClient.createApiService].
     */
    internal val apiService: ApiService
        get() = RetrofitClient.createApiService()

    /**
     * Holds the single shared repository, so every caller works on the same context, logger and
     * parser.
     */
    companion object {
        // Volatile makes a write done inside the synchronized block visible to threads that read
        // INSTANCE on the fast path without taking the lock.
        @Volatile
        private var INSTANCE: CoreDBaseRepository? = null

        // Uses double-checked locking. Only the context from the first successful call is used,
        // and the context passed on any later call is ignored.
        fun getInstance(context: Context): CoreDBaseRepository {
            return INSTANCE ?: synchronized(this) {
                // Storing applicationContext instead of the caller's context keeps the singleton
                // from holding a shorter-lived Activity or Service context for the life of the
                // process.
                INSTANCE ?: CoreDBaseRepository(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    // ──────────────────────── Geraete-Identitaet ────────────────────────

    override suspend fun authenticateUser(
        deviceId: String,
        forceReauth: Boolean,
        skipCache: Boolean,
    ): Result<DeviceRegistration> = withContext(Dispatchers.IO) { AuthenticateUserAction(this@CoreDBaseRepository, deviceId, forceReauth, skipCache)(this) }

    /**
     * The action is invoked without the coroutine scope. authenticateUser, checkDeviceAdminStatus
     * and changeAccountPassword do pass it.
     */
    override suspend fun checkUserAuthorization(deviceId: String): Result<DeviceRegistration> = withContext(Dispatchers.IO) {
        CheckUserAuthorizationAction(this@CoreDBaseRepository, deviceId)()
    }

    /**
     * Resolves the device's session data for an automatic login and returns it as
     * AutoLoginApiUserData.
     */
    suspend fun performAutoLogin(deviceId: String): Result<AutoLoginApiUserData> = withContext(Dispatchers.IO) { PerformAutoLoginBlock(this@CoreDBaseRepository, deviceId)() }

    /**
     * Flat result of an auto-login. sessionType and lastActivity stay plain strings, while email
     * and username are null when the device has no email account data.
     */
    data class AutoLoginApiUserData(
        val userId: Int,
        val deviceId: String,
        val email: String?,
        val username: String?,
        val hasEmailAccount: Boolean,
        val emailVerified: Boolean,
        val isPremium: Boolean,
        val isAdmin: Boolean,
        val sessionType: String,
        val lastActivity: String,
        val cacheCleared: Boolean
    )

    /**
     * Unlike most methods here, it returns the response object itself rather than a Result.
     */
    suspend fun getDeviceAuthorizationData(deviceId: String): DeviceAuthorizationResponse = withContext(Dispatchers.IO) { getDeviceAuthorizationDataBody(deviceId) }

    /**
     * The snake_case fields match the names used by its producers. email_account_id defaults to
     * null and status to "unknown" whenever a constructor call leaves them out.
     */
    data class DeviceAuthorizationResponse(
        val device_id: String?,
        val exists: Boolean,
        val user_id: Int?,
        val email_account_id: Int? = null,
        val is_premium: Boolean,
        val is_admin: Boolean,
        val clear_cache: Boolean,
        val status: String = "unknown"
    )

    /**
     * Passes the IO coroutine scope into the action as its argument.
     */
    override suspend fun checkDeviceAdminStatus(deviceId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        CheckDeviceAdminStatusAction(this@CoreDBaseRepository, deviceId)(this)
    }

    /**
     * Answers whether the device may use the premium version, wrapped in a Result so network
     * errors stay separate from a plain false.
     */
    override suspend fun checkUserAuthorizedForPremiumVersion(deviceId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        CheckUserAuthorizedForPremiumVersionAction(this@CoreDBaseRepository, deviceId)()
    }

    /**
     * Returns the premium flag together with the list of purchased packages for the device.
     */
    suspend fun getPackageStatus(deviceId: String): Result<PackageStatusData> = withContext(Dispatchers.IO) { getPackageStatusBody(deviceId) }

    /**
     * The premium flag, add-on count and multiplier arrive together with the package rows they
     * were computed from.
     */
    data class PackageStatusData(
        val isPremium: Boolean,
        val addonCount: Int,
        val multiplier: Int,
        val packages: List<PackageData>
    )

    /**
     * One purchased package. The dates are kept as the server's strings, and validUntil is the
     * only nullable one.
     */
    data class PackageData(
        val id: Int,
        val packageType: String,
        val purchasedAt: String,
        val validFrom: String,
        val validUntil: String?,
        val purchaseSource: String,
        val status: String
    )

    // ──────────────────────── Einstellungen ────────────────────────

    suspend fun loadSettings(userId: Int): Result<SettingsSnapshotData> = withContext(Dispatchers.IO) { loadSettingsBody(userId) }

    /**
     * Settings travel as one raw JSON string. found, scope and bootstrapped describe the stored
     * snapshot, and settingsJson and updatedAt may be null.
     */
    data class SettingsSnapshotData(
        val found: Boolean,
        val scope: String?,
        val bootstrapped: Boolean,
        val settingsJson: String?,
        val updatedAt: String?
    )

    /**
     * Sends the complete settings JSON in one call, so a caller saves the whole snapshot rather
     * than single keys.
     */
    suspend fun saveSettings(userId: Int, settingsJson: String): Result<Unit> = withContext(Dispatchers.IO) { saveSettingsBody(userId, settingsJson) }

    // ──────────────────────── Premium ────────────────────────

    data class PendingPremiumApp(
        val orderRef: String,
        val orderType: String,
        val appName: String,
        val apkUrl: String?,
        val apkVersionCode: Int?,
        val applicationIdSuffix: String,
        val status: String,
        val permittedOnly: Boolean
    )

    /**
     * Copies the fields by position, so the argument order must follow PendingPremiumApp's
     * constructor. getPendingPremiumApps and getPremiumFamily both use it to map server orders.
     */
    private fun toPendingPremiumApp(dto: PendingOrderDto): PendingPremiumApp = PendingPremiumApp(
        dto.orderRef,
        dto.orderType,
        dto.appName,
        dto.apkUrl,
        dto.apkVersionCode,
        dto.applicationIdSuffix,
        dto.status,
        dto.permittedOnly
    )

    /**
     * Asks for the premium orders still open for this device and maps each PendingOrderDto to a
     * PendingPremiumApp. A 2xx response with an empty orders list gives a successful empty list.
     */
    suspend fun getPendingPremiumApps(deviceId: String): Result<List<PendingPremiumApp>> = withContext(Dispatchers.IO) {
        try {
            // Checking before the request keeps an already cancelled coroutine from starting a
            // network call.
            ensureActive()
            val response = apiService.getPendingPremiumApps(deviceId = deviceId)
            // Checking again after the request stops a cancelled caller from receiving a result it
            // no longer waits for.
            ensureActive()
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx response is accepted only when the body carries success=true. For example,
                // a 200 with success=false and no errorCode ends as
                // Result.error("error_unexpected").
                if (body != null && body.success) {
                    Result.success(body.orders.map { toPendingPremiumApp(it) })
                } else {
                    Result.error(body?.errorCode ?: "error_unexpected")
                }
            } else {
                // Non-2xx answers go to the error parser, which builds the error Result from the
                // response.
                errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            // Thrown when the host name cannot be resolved, which usually means there is no
            // network connection.
            Result.error("error_network_unavailable")
        } catch (e: SocketTimeoutException) {
            // Thrown when the server does not answer within the client's timeout. It gets its own
            // code so the UI can tell it apart from an offline device.
            Result.error("error_network_timeout")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("Pending Premium apps error", e)
            Result.error("error_unexpected")
        }
    }

    /**
     * Returns the body only for a 2xx answer with success=true. Any other answer, a null body or
     * an exception yields a default-constructed PremiumInstallsResponse.
     */
    suspend fun getPremiumInstalls(orderRef: String, deviceId: String): PremiumInstallsResponse = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            val response = apiService.getPremiumInstalls(orderRef = orderRef, deviceId = deviceId)
            val body = response.body()
            // The body is read before the status check. That is harmless, because the condition
            // requires isSuccessful as well.
            if (response.isSuccessful && body != null && body.success) body
            else PremiumInstallsResponse()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            debug.error("Premium installs error", e)
            PremiumInstallsResponse()
        }
    }

    /**
     * Returns true only for a 2xx response whose body has success=true. A null body gives false
     * through the null-safe comparison.
     */
    suspend fun releasePremiumInstall(orderRef: String, deviceId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            val response = apiService.releasePremiumInstall(request = ReleaseInstallRequest(orderRef, deviceId))
            response.isSuccessful && response.body()?.success == true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            debug.error("Premium release error", e)
            false
        }
    }

    /**
     * Sets or clears the block on one user's install of an order, for the given target user id.
     * The result is reduced to a Boolean in the same way as releasePremiumInstall.
     */
    suspend fun setPremiumInstallBlocked(
        orderRef: String,
        deviceId: String,
        targetUserId: Int,
        blocked: Boolean
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            val request = SetInstallBlockedRequest(orderRef, deviceId, targetUserId, blocked)
            val response = apiService.setPremiumInstallBlocked(request = request)
            response.isSuccessful && response.body()?.success == true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            debug.error("Premium install block error", e)
            false
        }
    }

    /**
     * Uses the same flow and mapping as getPendingPremiumApps, but reads the family orders from
     * the server.
     */
    suspend fun getPremiumFamily(deviceId: String): Result<List<PendingPremiumApp>> = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            val response = apiService.getPremiumFamily(deviceId = deviceId)
            ensureActive()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success) {
                    Result.success(body.orders.map { toPendingPremiumApp(it) })
                } else {
                    Result.error(body?.errorCode ?: "error_unexpected")
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            Result.error("error_network_unavailable")
        } catch (e: SocketTimeoutException) {
            Result.error("error_network_timeout")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("Premium family error", e)
            Result.error("error_unexpected")
        }
    }

    /**
     * Creates a transfer for the order and returns its token. A note of "   " is blank and is sent
     * as null.
     */
    suspend fun makePremiumTransfer(orderRef: String, deviceId: String, note: String?): Result<String> = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            // Leere Notiz wird nicht mitgeschickt
            val request = MakeTransferRequest(orderRef, deviceId, note?.takeIf { it.isNotBlank() })
            val response = apiService.makePremiumTransfer(request = request)
            ensureActive()
            if (response.isSuccessful) {
                val body = response.body()
                // success alone is not enough. A success body without transferToken falls through
                // to the errorCode or "error_unexpected" branch.
                if (body != null && body.success && body.transferToken != null) {
                    Result.success(body.transferToken)
                } else {
                    Result.error(body?.errorCode ?: "error_unexpected")
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            Result.error("error_network_unavailable")
        } catch (e: SocketTimeoutException) {
            Result.error("error_network_timeout")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("make transfer error", e)
            Result.error("error_unexpected")
        }
    }

    /**
     * Stores a note for the grant of the given kind. A blank note is sent as null.
     */
    suspend fun setPremiumGrantNote(orderRef: String, deviceId: String, kind: String, note: String?): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            // Leere Notiz wird nicht mitgeschickt
            val request = PremiumGrantNoteRequest(orderRef, deviceId, kind, note?.takeIf { it.isNotBlank() })
            val response = apiService.setPremiumGrantNote(request = request)
            ensureActive()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success) {
                    Result.success(Unit)
                } else {
                    // This response type exposes its code as error_code, unlike the errorCode
                    // field read by the other premium calls.
                    Result.error(body?.error_code ?: "error_unexpected")
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            Result.error("error_network_unavailable")
        } catch (e: SocketTimeoutException) {
            Result.error("error_network_timeout")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("set grant note error", e)
            Result.error("error_unexpected")
        }
    }

    /**
     * Withdraws the grant of the given kind for the order. The success check and the error_code
     * fallback work as in setPremiumGrantNote.
     */
    suspend fun cancelPremiumGrant(orderRef: String, deviceId: String, kind: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            val response = apiService.cancelPremiumGrant(request = PremiumCancelGrantRequest(orderRef, deviceId, kind))
            ensureActive()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success) {
                    Result.success(Unit)
                } else {
                    Result.error(body?.error_code ?: "error_unexpected")
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            Result.error("error_network_unavailable")
        } catch (e: SocketTimeoutException) {
            Result.error("error_network_timeout")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("cancel grant error", e)
            Result.error("error_unexpected")
        }
    }

    /**
     * Reuses MakeTransferRequest, built here without a note argument, to cancel an open transfer.
     */
    suspend fun cancelPremiumTransfer(orderRef: String, deviceId: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            val response = apiService.cancelPremiumTransfer(request = MakeTransferRequest(orderRef, deviceId))
            ensureActive()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success) {
                    Result.success(Unit)
                } else {
                    Result.error(body?.errorCode ?: "error_unexpected")
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            Result.error("error_network_unavailable")
        } catch (e: SocketTimeoutException) {
            Result.error("error_network_timeout")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("cancel transfer error", e)
            Result.error("error_unexpected")
        }
    }

    /**
     * Takes no device id. It requires success=true and a non-blank token, so a blank token in a
     * success body becomes an error Result.
     */
    suspend fun issueSupportSsoToken(): Result<String> = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            val response = apiService.issueSupportSsoToken()
            ensureActive()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success && !body.token.isNullOrBlank()) {
                    Result.success(body.token)
                } else {
                    Result.error(body?.errorCode ?: "error_unexpected")
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            Result.error("error_network_unavailable")
        } catch (e: SocketTimeoutException) {
            Result.error("error_network_timeout")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("support sso token error", e)
            Result.error("error_unexpected")
        }
    }

    /**
     * Passes the whole success body to the caller rather than a single field.
     */
    suspend fun claimPremiumTransfer(orderRef: String, token: String, deviceId: String): Result<PremiumClaimTransferResponse> = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            val response = apiService.claimPremiumTransfer(request = ClaimTransferRequest(orderRef, token, deviceId))
            ensureActive()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success) {
                    Result.success(body)
                } else {
                    Result.error(body?.errorCode ?: "error_unexpected")
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            Result.error("error_network_unavailable")
        } catch (e: SocketTimeoutException) {
            Result.error("error_network_timeout")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("claim transfer error", e)
            Result.error("error_unexpected")
        }
    }

    /**
     * Works like makePremiumTransfer. A blank note is sent as null, and a success body without
     * installToken counts as an error.
     */
    suspend fun makePremiumInstall(orderRef: String, deviceId: String, note: String?): Result<String> = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            // Leere Notiz wird nicht mitgeschickt
            val request = MakeInstallRequest(orderRef, deviceId, note?.takeIf { it.isNotBlank() })
            val response = apiService.makePremiumInstall(request = request)
            ensureActive()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success && body.installToken != null) {
                    Result.success(body.installToken)
                } else {
                    Result.error(body?.errorCode ?: "error_unexpected")
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            Result.error("error_network_unavailable")
        } catch (e: SocketTimeoutException) {
            Result.error("error_network_timeout")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("make install error", e)
            Result.error("error_unexpected")
        }
    }

    /**
     * Starts adopting an order by code, telling the server which local premium slots are already
     * occupied.
     */
    suspend fun prepareAdopt(code: String, deviceId: String): Result<PrepareAdoptResponse> = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            // Belegte Slots nur mitschicken, wenn es welche gibt
            val occupiedSlots = PremiumPackages.occupiedSlots(context)
            // occupiedSlots comes from local state through PremiumPackages. An empty list is sent
            // as null.
            val request = PrepareAdoptRequest(code, deviceId, occupiedSlots.takeIf { it.isNotEmpty() })
            val response = apiService.prepareAdopt(request = request)
            ensureActive()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success) {
                    Result.success(body)
                } else {
                    Result.error(body?.errorCode ?: "error_unexpected")
                }
            } else {
                errorParser.parseErrorResponse(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnknownHostException) {
            Result.error("error_network_unavailable")
        } catch (e: SocketTimeoutException) {
            Result.error("error_network_timeout")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            debug.error("prepare adopt error", e)
            Result.error("error_unexpected")
        }
    }

    /**
     * Returns the response body for any 2xx status without looking at a success flag, and null for
     * a non-2xx status or an exception. The body itself may also be null.
     */
    suspend fun getPremiumAppVersion(orderRef: String, slot: String, deviceId: String): AppVersionResponse? = withContext(Dispatchers.IO) {
        try {
            ensureActive()
            val response = apiService.getAppVersion(orderRef = orderRef, slot = slot, deviceId = deviceId)
            if (response.isSuccessful) response.body() else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            debug.error("Premium app-version check error", e)
            null
        }
    }

    // ──────────────────────── App-Portrait & Willkommen ────────────────────────

    suspend fun getAppPortrait(orderRef: String, width: Int?): Bitmap? = withContext(Dispatchers.IO) {
        // The width is passed as w and may be null. Every failure path ends in null rather than an
        // error code.
        try {
            val response = apiService.getAppMainImage(orderRef = orderRef, w = width)
            // return@withContext leaves the IO block early with null without running the decode.
            if (!response.isSuccessful) return@withContext null
            val body = response.body() ?: return@withContext null

            // use closes the response stream after decoding. BitmapFactory.decodeStream returns
            // null for data it cannot decode, so a bad image also gives null.
            body.byteStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            debug.error("App portrait error", e)
            null
        }
    }

    /**
     * Returns the Boolean from saveAppPortraitBody, which takes the bitmap first and the order
     * reference second.
     */
    suspend fun saveAppPortrait(orderRef: String, bitmap: Bitmap): Boolean = withContext(Dispatchers.IO) {
        saveAppPortraitBody(bitmap, orderRef)
    }

    /**
     * Loads the owner's stored portrait through a different endpoint, passing orderRef as id, and
     * decodes it like getAppPortrait.
     */
    suspend fun getOwnAppPortrait(orderRef: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getAppPortraitImage(id = orderRef)
            if (!response.isSuccessful) return@withContext null
            val body = response.body() ?: return@withContext null
            body.byteStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            debug.error("Own app portrait error", e)
            null
        }
    }

    /**
     * True only when the server answers 2xx with success=true. Exceptions are logged and give
     * false.
     */
    suspend fun deleteAppPortrait(orderRef: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = apiService.deleteAppPortrait(id = orderRef)
            response.isSuccessful && response.body()?.success == true
        } catch (e: Exception) {
            debug.error("Delete app portrait error", e)
            false
        }
    }

    /**
     * A blank welcome text is reported as null, the same value that is returned for a failed
     * request.
     */
    suspend fun getAppWelcome(orderRef: String): String? = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getAppPersonalization(orderRef = orderRef)
            if (response.isSuccessful) response.body()?.welcomeMessage?.takeIf { it.isNotBlank() }
            else null
        } catch (e: Exception) {
            debug.error("App welcome error", e)
            null
        }
    }

    /**
     * Sends the text unchanged, so an empty string is passed on to the server as well.
     */
    suspend fun saveAppWelcome(orderRef: String, welcome: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val body = AppPersonalizationRequest(orderRef = orderRef, welcomeMessage = welcome)
            val response = apiService.setAppPersonalization(request = body)
            response.isSuccessful && response.body()?.success == true
        } catch (e: Exception) {
            debug.error("Save app welcome error", e)
            false
        }
    }

    // ──────────────────────── Willkommensbotschaft ────────────────────────

    override suspend fun updateWelcomeMessage(userId: Int, message: String): Result<Unit> = withContext(Dispatchers.IO) {
        // Delegates to WelcomeMessageUpdater, which receives this repository together with the
        // user id and the message.
        WelcomeMessageUpdater(this@CoreDBaseRepository, userId, message)()
    }

    /**
     * Removes the user's stored welcome message through DeleteWelcomeMessageAction.
     */
    override suspend fun deleteWelcomeMessage(userId: Int): Result<Unit> = withContext(Dispatchers.IO) { DeleteWelcomeMessageAction(this@CoreDBaseRepository, userId)() }

    /**
     * Loads the user's welcome message as a Result so that errors stay separate from the message
     * itself.
     */
    override suspend fun fetchWelcomeMessage(userId: Int): Result<WelcomeMessage> = withContext(Dispatchers.IO) { fetchWelcomeMessageBody(userId) }

    // ──────────────────────── Email-Registrierung ────────────────────────

    override suspend fun registerEmail(
        email: String,
        password: String,
        username: String,
        deviceId: String,
    ): Result<EmailRegistrationData> = withContext(Dispatchers.IO) { RegisterEmailBlock(this@CoreDBaseRepository, email, password, username)() }

    /**
     * Returned after registration or a resend. It carries the new account id, the code lifetime
     * reported by the server and whether the code was sent.
     */
    data class EmailRegistrationData(
        val emailAccountId: Int,
        val codeExpiresIn: Int,
        val verificationSent: Boolean
    )

    /**
     * Confirms the email address with the code the user entered. Success is reported as
     * Result<Unit>.
     */
    override suspend fun verifyEmailCode(email: String, code: String): Result<Unit> = withContext(Dispatchers.IO) {
        EmailCodeVerifier(this@CoreDBaseRepository, email, code)()
    }

    /**
     * deviceId is taken by the interface method but not passed on. Only the email reaches
     * resendVerificationCodeBody.
     */
    override suspend fun resendVerificationCode(email: String, deviceId: String): Result<EmailRegistrationData> = withContext(Dispatchers.IO) {
        resendVerificationCodeBody(email)
    }

    // ──────────────────────── Email-Login ────────────────────────

    override suspend fun loginWithEmail(email: String, password: String): Result<EmailLoginData> = withContext(Dispatchers.IO) { loginWithEmailBody(email, password) }

    /**
     * Result of an email login. username is nullable and may be absent.
     */
    data class EmailLoginData(
        val userId: Int,
        val email: String,
        val username: String?
    )

    // ──────────────────────── Passwort zuruecksetzen ────────────────────────

    override suspend fun requestPasswordReset(email: String, locale: String): Result<Unit> = withContext(Dispatchers.IO) {
        /**
         * Passes the locale along with the email, so the request carries the language chosen by
         * the caller.
         */
        RequestPasswordResetBlock(this@CoreDBaseRepository, email, locale)()
    }

    /**
     * Sets the new password only together with the code the server issued for that email.
     */
    override suspend fun resetPassword(email: String, code: String, newPassword: String): Result<Unit> = withContext(Dispatchers.IO) {
        resetPasswordBody(email, code, newPassword)
    }

    // ──────────────────────── Account-Verwaltung ────────────────────────

    suspend fun changeAccountPassword(userId: Int, oldPassword: String, newPassword: String): Result<Unit> = withContext(Dispatchers.IO) {
        // Like authenticateUser, it hands the IO scope to the action. The old password is sent
        // along with the new one for the change.
        ChangeAccountPasswordAction(this@CoreDBaseRepository, userId, oldPassword, newPassword)(this)
    }

    // ──────────────────────── Free-App-Version ────────────────────────

    suspend fun getFreeAppVersion(): FreeVersionResponse? = withContext(Dispatchers.IO) {
        // kotlinx.coroutines.CancellationException is the same type on the JVM as the
        // java.util.concurrent one caught elsewhere, so cancellation is rethrown here too.
        try {
            ensureActive()
            val response = apiService.getFreeAppVersion()
            if (response.isSuccessful) response.body() else null
        } catch (ce: kotlinx.coroutines.CancellationException) {
            throw ce
        } catch (e: Exception) {
            debug.error("Free app-version check error", e)
            null
        }
    }

    // ──────────────────────── Geraete-Verknuepfung ────────────────────────

    suspend fun linkDeviceToEmail(deviceId: String, email: String): Result<DeviceLinkData> =
        withContext(Dispatchers.IO) {
            // Links the device to the email account and reports the outcome as DeviceLinkData.
            linkDeviceToEmailBody(deviceId, email)
        }

    /**
     * Unlinks by email alone, without a device id.
     */
    suspend fun unlinkEmailAccount(email: String): Result<Unit> = withContext(Dispatchers.IO) {
        unlinkEmailAccountBody(email)
    }

    /**
     * Echoes the device and email that were linked. linked reports the outcome the server
     * returned.
     */
    data class DeviceLinkData(
        val deviceId: String,
        val email: String,
        val linked: Boolean
    )
}

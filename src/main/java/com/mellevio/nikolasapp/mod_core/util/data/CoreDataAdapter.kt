package com.mellevio.nikolasapp.mod_core.util.data

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.model.FreeVersionResponse
import com.mellevio.nikolasapp.mod_core.model.PremiumClaimTransferResponse
import com.mellevio.nikolasapp.mod_core.model.PrepareAdoptResponse
import com.mellevio.nikolasapp.mod_core.model.WelcomeMessage
import com.mellevio.nikolasapp.mod_core.util.AppConfigDataSource
import com.mellevio.nikolasapp.mod_core.util.AuthenticationStatusProvider
import com.mellevio.nikolasapp.mod_core.util.DeviceAuthorizationProvider
import com.mellevio.nikolasapp.mod_core.util.DeviceAuthorizationService
import com.mellevio.nikolasapp.mod_core.util.EmailAuthenticationService
import com.mellevio.nikolasapp.mod_core.util.EmailLocalStorage
import com.mellevio.nikolasapp.mod_core.util.EmailRegistrationService
import com.mellevio.nikolasapp.mod_core.util.EmailStatusProvider
import com.mellevio.nikolasapp.mod_core.util.EmailTokenHandler
import com.mellevio.nikolasapp.mod_core.util.LocaleManager
import com.mellevio.nikolasapp.mod_core.util.LogoutService
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.UserAuthenticationService
import com.mellevio.nikolasapp.mod_core.util.WelcomeMessageLocalStorage
import com.mellevio.nikolasapp.mod_core.util.WelcomeMessageServerService
import com.mellevio.nikolasapp.mod_core.util.WelcomeMessageStatus
import com.mellevio.nikolasapp.mod_core.util.WelcomeMessageStatusProvider
import com.mellevio.nikolasapp.mod_core.util.auth.UserAuthenticationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Unified Data Access Adapter for Core Module
 * 
 * Provides a single interface for all data operations with intelligent caching.
 * Automatically handles cache checks, server requests, and error handling.
 * 
 * Key Features:
 * - Automatic cache validation and fallback to server
 * - Consistent error handling across all operations
 * - Demo mode support throughout the data layer
 * - Device ID lifecycle management
 * - Premium user status management
 */
class CoreDataAdapter private constructor(
    private val context: Context,
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {
    private val debug = DebugLogger(CoreDataAdapter::class)
    
    // Lazy-initialized User Authentication Manager for consistent device/user ID access
    private val userAuthManager: UserAuthenticationManager by lazy {
        UserAuthenticationManager.getInstance(context)
    }
    
    // Specialized data services following SRP
    // SRP: Data source concerns extracted into focused components
    internal val coreCacheRepository = CoreCacheRepository(context)
    private val coreDBaseRepository = CoreDBaseRepository.getInstance(context)
    private val coreDemoRepository = CoreDemoRepository()

    // Locale manager for consistent locale handling with proper fallback behavior
    private val localeManager = LocaleManager(context)
    
    // Handler resolution (Interface Segregation)
    // ISP: Fine-grained handler interfaces bundled at thin delegation layer
    internal val emailLocalStorage: EmailLocalStorage = coreCacheRepository
    /**
     * Each cast in this chain throws ClassCastException while the adapter is being built if the
     * repository does not implement the target interface. All these handlers resolve to
     * coreCacheRepository (local storage, status, app config) or coreDBaseRepository (server
     * services), so the casts only hold while those two classes keep implementing every interface
     * listed.
     */
    private val emailStatusProvider: EmailStatusProvider = emailLocalStorage as EmailStatusProvider
    private val emailRegistrationService: EmailRegistrationService = coreDBaseRepository
    private val emailAuthenticationService: EmailAuthenticationService = emailRegistrationService as EmailAuthenticationService
    private val emailTokenHandler: EmailTokenHandler = emailAuthenticationService as EmailTokenHandler
    internal val deviceAuthProvider: DeviceAuthorizationProvider = emailStatusProvider as DeviceAuthorizationProvider
    private val authStatusProvider: AuthenticationStatusProvider = deviceAuthProvider as AuthenticationStatusProvider
    private val userAuthService: UserAuthenticationService = emailTokenHandler as UserAuthenticationService
    private val deviceAuthService: DeviceAuthorizationService = userAuthService as DeviceAuthorizationService
    private val logoutService: LogoutService = deviceAuthService as LogoutService
    internal val welcomeMessageLocalStorage: WelcomeMessageLocalStorage = authStatusProvider as WelcomeMessageLocalStorage
    internal val welcomeMessageStatusProvider: WelcomeMessageStatusProvider = welcomeMessageLocalStorage as WelcomeMessageStatusProvider
    private val welcomeMessageServerService: WelcomeMessageServerService = logoutService as WelcomeMessageServerService
    private val appConfigDataSource: AppConfigDataSource = welcomeMessageStatusProvider as AppConfigDataSource
    
    // ====================
    // PREMIUM USER OPERATIONS
    // ====================
    
    /**
     * Checks if user is authorized for premium version (cache-first)
     */
    suspend fun checkUserAuthorizedForPremiumVersion(forceRefresh: Boolean): DataResult<Boolean> =
        withContext(ioScope.coroutineContext) {
            // The device ID is read before the demo check. Outside demo mode this call may cache
            // the ANDROID_ID as a side effect, even when the cache answers below.
            val deviceId = getLocalDeviceId()

            if (isInDemoMode()) {
                return@withContext DataResult.fromDemo(false)
            }
            
            if (!forceRefresh) {
                // Cache reads and writes run on the main dispatcher, which needs a main looper;
                // the server call itself stays on the IO context.
                val cachedResult = withContext(Dispatchers.Main) { deviceAuthProvider.getCachedPremiumStatus() }
                if (cachedResult != null) {
                    return@withContext DataResult.fromCache(cachedResult)
                }
            }
            
            // Server request
            when (val result = userAuthService.checkUserAuthorizedForPremiumVersion(deviceId)) {
                is Result.Success -> {
                    withContext(Dispatchers.Main) {
                        deviceAuthProvider.saveCachedPremiumStatus(result.data)
                    }
                    DataResult.fromServer(result.data)
                }
                is Result.Error -> DataResult.fromCache(false) // errors are reported as "not authorized"
            }
        }
    
    /**
     * Checks if the current user is a premium user based on local cache.
     * 
     * BEHAVIOR:
     * - Returns false if no cached data exists
     * - Does not trigger any automatic cache refreshes or network calls
     * 
     * @return True if premium status cached as premium, false otherwise
     */
    fun isPremiumUser(): Boolean {
        // Reads the cache directly on the calling thread, unlike the suspend checks, which switch
        // to Main.
        return deviceAuthProvider.getCachedPremiumStatus() ?: false
    }
    
    // Device-level premium role; currently always "owner".
    fun premiumRole(): String = "owner"
    fun isPremiumOwner() = false
    fun isPremiumLocked() = premiumRole() == "unauthorized"
    fun isPremiumBlocked() = premiumRole() == "blocked"
    fun isPremiumReleased() = premiumRole() == "released"
    fun isPremiumBarred() = isPremiumLocked() || isPremiumBlocked() || isPremiumReleased()
    fun premiumHandover(): String? = premiumRole().let { if (it == "offered") it else null }
    /**
     * Mode 0 is Context.MODE_PRIVATE. Reports false until "premium_adopted" has been written to
     * "core_premium_bind".
     */
    fun isPremiumAdopted() =
        context.getSharedPreferences("core_premium_bind", 0).getBoolean("premium_adopted", false)

    /**
     * Checks if the current device is an admin device with the following behavior:
     * 
     * BEHAVIOR:
     * - Returns cached admin status if forceRefresh is false and a cached value exists
     * - Fetches from server if forceRefresh is true or no cached value exists
     * - Automatically saves fresh data to cache on successful server response
     * 
     * @param forceRefresh If true, bypasses cache and fetches from server
     * @return DataResult containing admin status and its source (cache/server/demo)
     */
    suspend fun checkDeviceAdminStatus(forceRefresh: Boolean): DataResult<Boolean> =
        withContext(ioScope.coroutineContext) {
            val deviceId = getLocalDeviceId()

            if (isInDemoMode()) {
                return@withContext DataResult.fromDemo(false)
            }

            if (!forceRefresh) {
                // Returns a cached value only when one exists; null means nothing cached and
                // forces the server request.
                val cachedResult = withContext(Dispatchers.Main) { deviceAuthProvider.getCachedAdminStatus() }
                if (cachedResult != null) {
                    return@withContext DataResult.fromCache(cachedResult)
                }
            }

            // Server request
            when (val result = userAuthService.checkDeviceAdminStatus(deviceId)) {
                is Result.Success -> {
                    withContext(Dispatchers.Main) {
                        deviceAuthProvider.saveCachedAdminStatus(result.data)
                    }
                    DataResult.fromServer(result.data)
                }
                is Result.Error -> DataResult.fromCache(false)
            }
        }

    // Currently a no-op.
    suspend fun refreshPremiumStanding() { }

    // Currently does nothing beyond switching to the IO dispatcher.
    suspend fun resolvePremiumRoleIfNeeded() {
        withContext(Dispatchers.IO) {
        }
    }

    // Currently does nothing beyond switching to the IO dispatcher.
    suspend fun attemptPremiumAutoBindIfNeeded() {
        withContext(Dispatchers.IO) {
        }
    }

    // ====================
    // PREMIUM INSTALL OPERATIONS
    // ====================

    suspend fun makePremiumInstall(note: String): Result<String> = withContext(Dispatchers.IO) {
        val ticket = ""
        if (ticket.isBlank()) return@withContext Result.error("error_unexpected")
        val deviceId = getLocalDeviceId()
        coreDBaseRepository.makePremiumInstall(ticket, deviceId, note)
    }

    suspend fun makePremiumTransfer(note: String): Result<String> =
        withContext(Dispatchers.IO) {
            val ticket = ""
            if (ticket.isBlank()) return@withContext Result.error("error_unexpected")
            val deviceId = getLocalDeviceId()
            coreDBaseRepository.makePremiumTransfer(ticket, deviceId, note)
        }

    // Claims a premium transfer for this device and remembers the adopt token it returns.
    suspend fun claimPremiumTransfer(token: String): Result<PremiumClaimTransferResponse> =
        withContext(Dispatchers.IO) {
            val ticket = ""
            val r = coreDBaseRepository.claimPremiumTransfer(ticket, token.trim(), getLocalDeviceId())
            if (r is Result.Success) {
                // The adopt token is stored only when both the order reference and the token are
                // non-empty. The claim result is returned either way.
                val orderRef = r.data.orderRef ?: ""
                val adoptToken = r.data.adoptToken ?: ""
                if (orderRef.isNotEmpty() && adoptToken.isNotEmpty()) {
                    storePendingAdopt(orderRef, adoptToken)
                }
            }
            r
        }

    // Prepares adoption of a premium grant on this device using the given code.
    suspend fun prepareAdopt(code: String): Result<PrepareAdoptResponse> = withContext(Dispatchers.IO) {
        coreDBaseRepository.prepareAdopt(code.trim(), getLocalDeviceId())
    }
    /**
     * Stored under "adopt_<orderRef>" in "core_premium_bind", e.g. orderRef "A1" → key "adopt_A1".
     * apply() writes asynchronously. getPendingAdoptToken and the companion pendingAdoptToken read
     * the same file and key, so all three must stay in sync.
     */
    fun storePendingAdopt(orderRef: String, adoptToken: String) = context.getSharedPreferences("core_premium_bind", 0)
        .edit().putString("adopt_$orderRef", adoptToken).apply()

    fun getPendingAdoptToken(orderRef: String): String? =
        context.getSharedPreferences("core_premium_bind", 0).getString("adopt_$orderRef", null)

    // ===== Grant lifecycle =====
    suspend fun cancelPremiumTransfer(): Result<Unit> = withContext(Dispatchers.IO) {
        val orderRef = ""
        if (orderRef.isBlank()) return@withContext Result.error("error_unexpected")
        val r = coreDBaseRepository.cancelPremiumTransfer(orderRef, getLocalDeviceId())
        // On success the local premium role is reset to owner
        if (r is Result.Success) {
            context.getSharedPreferences("core_premium_bind", 0).edit()
                .putString("premium_role", "owner").apply()
        }
        r
    }

    suspend fun cancelPremiumGrant(orderRef: String, kind: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            coreDBaseRepository.cancelPremiumGrant(orderRef, getLocalDeviceId(), kind)
        }

    suspend fun setPremiumGrantNote(orderRef: String, kind: String, note: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            coreDBaseRepository.setPremiumGrantNote(orderRef, getLocalDeviceId(), kind, note)
        }

    suspend fun issueSupportSsoToken(): Result<String> = withContext(Dispatchers.IO) {
        coreDBaseRepository.issueSupportSsoToken()
    }

    // ====================
    // WELCOME MESSAGE OPERATIONS
    // ====================

    /**
     * Returns the welcome message for a user.
     * Fetches from the server (and caches the result) when forced or when the cache is expired or missing,
     * returns the cached message when it is cached, and the default message otherwise.
     */
    suspend fun getWelcomeMessage(userId: Int, forceRefresh: Boolean = false): Result<WelcomeMessage> =
        withContext(ioScope.coroutineContext) {
            if (isInDemoMode()) {
                // Demo mode bypasses cache and server and returns the default text with zero IDs.
                return@withContext Result.Success(
                    WelcomeMessage(0, userId, getDefaultWelcomeMessage(), 0)
                )
            }

            val status = withContext(Dispatchers.Main) {
                welcomeMessageStatusProvider.getWelcomeMessageStatus(userId)
            }

            // Any status other than EXPIRED, NOT_FOUND or CACHED falls through to the default
            // message without a server call.
            val shouldRefresh = forceRefresh || status == WelcomeMessageStatus.EXPIRED || status == WelcomeMessageStatus.NOT_FOUND

            return@withContext when {
                shouldRefresh -> {
                    // Only a successful fetch is cached. An error is returned as-is and the cache
                    // stays untouched.
                    when (val result = welcomeMessageServerService.fetchWelcomeMessage(userId)) {
                        is Result.Success -> {
                            withContext(Dispatchers.Main) {
                                GetWelcomeMessageSaver(this@CoreDataAdapter, userId, result)(this)
                            }
                            result
                        }
                        is Result.Error -> result
                    }
                }
                status == WelcomeMessageStatus.CACHED -> {
                    withContext(Dispatchers.Main) {
                        GetWelcomeMessageFallback(this@CoreDataAdapter, userId)(this)
                    }
                }
                else -> {
                    Result.Success(
                        WelcomeMessage(0, userId, getDefaultWelcomeMessage(), 0)
                    )
                }
            }
        }

    /**
     * Saves the welcome message locally and, outside demo mode, on the server.
     */
    suspend fun saveWelcomeMessage(message: String, userId: Int): Result<Unit> =
        withContext(ioScope.coroutineContext) {
            // The local copy is written before the demo check, so demo mode still changes local
            // storage and only skips the server.
            withContext(Dispatchers.Main) {
                saveWelcomeMessageStep(userId, message)
            }
            if (isInDemoMode()) {
                Result.Success(Unit)
            } else {
                welcomeMessageServerService.updateWelcomeMessage(userId, message)
            }
        }

    /**
     * Deletes the welcome message locally and, outside demo mode, on the server.
     *
     * @param userId The user ID whose welcome message is deleted
     */
    suspend fun deleteWelcomeMessage(userId: Int): Result<Unit> = withContext(ioScope.coroutineContext) {
        // Local deletion happens first and in demo mode as well. A later server error does not
        // restore the local message.
        withContext(Dispatchers.Main) {
            welcomeMessageLocalStorage.clearWelcomeMessage(userId)
        }
        if (isInDemoMode()) {
            Result.Success(Unit)
        } else {
            welcomeMessageServerService.deleteWelcomeMessage(userId)
        }
    }

    internal fun getDefaultWelcomeMessage(): String = context.getString(R.string.app_dedication)

    // ====================
    // APP CONFIG OPERATIONS
    // ====================

    /**
     * Retrieves the current app name set by the user from SharedPreferences
     */
    fun getAppName(userIdOverride: Int? = null): String {
        // The user ID is resolved before the demo check. In demo mode the fixed name is returned
        // and nothing is read from storage.
        val userId = userIdOverride ?: getDeviceUserId()
        if (isInDemoMode()) return "Demo Profil"
        return appConfigDataSource.getAppName(userId)
    }
    
    /**
     * Saves the user-set app name to SharedPreferences
     */
    fun saveAppName(appName: String, userIdOverride: Int? = null): Boolean {
        val userId = userIdOverride ?: getDeviceUserId()
        // In demo mode the name is not saved, yet true is reported.
        if (isInDemoMode()) return true
        return appConfigDataSource.saveAppName(appName, userId)
    }
    
    /**
     * Saves the persistent flag indicating an app icon has been changed
     */
    fun saveAppIconChanged(iconChanged: Boolean, userIdOverride: Int? = null) {
        val userId = userIdOverride ?: getDeviceUserId()
        // In demo mode the flag is not saved.
        if (isInDemoMode()) return
        appConfigDataSource.saveAppIconChanged(iconChanged, userId)
    }
    
    // ====================
    // DEVICE ID OPERATIONS
    // ====================
    
    /**
     * Checks if the device is currently in demo mode.
     * @return true if the user is in demo mode, false otherwise
     */
    fun isInDemoMode(): Boolean = coreCacheRepository.isInDemoMode()

    /**
     * Sets the device demo mode status.
     * When set to true, the device remains in demo mode across app restarts
     * until explicitly turned off.
     * @param isDemo Whether the device should be in demo mode
     */
    fun setDemoMode(isDemo: Boolean) {
        coreCacheRepository.setDemoMode(isDemo)
    }
    
    /**
     * Checks if the device is currently in import mode.
     * @return true if import mode is active, false otherwise
     */
    fun isInImportMode(): Boolean = coreCacheRepository.isInImportMode()

    /**
     * Sets the import mode flag.
     * @param isImport true to enable import mode, false to disable it.
     */
    fun setImportMode(isImport: Boolean) {
        coreCacheRepository.setImportMode(isImport)
    }
    
    /**
     * Checks if the device is registered as a root device.
     * @return true if this is a root device, false otherwise
     */
    fun isRootDevice(): Boolean = coreCacheRepository.isRootDevice()

    /**
     * Fetches the current free app version from a web service.
     *
     * @return a [FreeVersionResponse]
     */
    suspend fun getFreeAppVersion(): FreeVersionResponse? =
        coreDBaseRepository.getFreeAppVersion()

    /**
     * Returns the local device ID.
     * In demo mode a demo ID is returned; otherwise the cached ID, or the ANDROID_ID,
     * which is then cached as the current device ID.
     *
     * @return The device ID
     */
    fun getLocalDeviceId(): String {
        if (isInDemoMode()) {
            // Demo IDs come from the clock, so two calls can differ, and the value is never
            // cached. For example, 12345678 ms % 10000 = 5678 gives "demo-device-5678".
            return "demo-device-${System.currentTimeMillis() % 10000}"
        }

        val cachedId = coreCacheRepository.getLocalDeviceId()
        if (cachedId.isNotEmpty()) {
            return cachedId
        }

        // No cached ID yet: use the ANDROID_ID and remember it.
        val androidId = userAuthManager.getAndroidId()
        // Only the first non-demo call takes this path. Caching the ANDROID_ID makes later calls
        // return the same value from the cache, and also makes every getter call outside demo mode
        // write storage once.
        coreCacheRepository.saveCurrentDeviceId(androidId)
        return androidId
    }

    fun getDeviceId(): String {
        return getLocalDeviceId()
    }

    /**
     * Gets the device registration type for UI display.
     *
     */
    fun getRegistrationType(): RegistrationType = when {
        // An email login takes precedence. DEVICE needs a positive device user ID, which
        // getDeviceUserId never returns in demo mode.
        emailStatusProvider.isEmailLoggedIn() -> RegistrationType.EMAIL
        getDeviceUserId() > 0 -> RegistrationType.DEVICE
        else -> RegistrationType.UNKNOWN
    }
    
    // ====================
    // EMAIL OPERATIONS
    // ====================
    
    /**
     * Gets user's email address (returns empty string if not available)
     */
    fun getEmailAddress(): String = emailLocalStorage.getEmailAddress()
    
    /** 
     * Saves local email address from verified response (local storage only).
     * 
     * @param email The verified email address
     */
    fun saveEmailAddress(email: String) { emailLocalStorage.saveEmailAddress(email) }
    
    /**
     * Saves user's email verification status
     */
    fun saveEmailVerificationStatus(isVerified: Boolean) {
        emailLocalStorage.saveEmailVerificationStatus(isVerified)
    }

    /**
     * Clears all email-related data from local storage
     */
    fun clearEmailData() {
        emailLocalStorage.clearEmailData()
    }

    /**
     * Checks if app initialization is complete.
     * Local operation - just a synchronous cache lookup.
     * 
     * @return true if app init is complete, false otherwise
     */
    fun isAppInitComplete(): Boolean = coreCacheRepository.isPortraitLoaded()
    
    /**
     * Marks the app initialization complete with a new value.
     * Local operation - just saves synchronously to cache.
     * 
     */
    fun markAppInitComplete() = coreCacheRepository.markPortraitLoaded()
    
    // ====================
    // EMAIL AUTHENTICATION OPERATIONS  
    // ====================
    
    /**
     * Registers a new email account (Step 1), using the user's language for the verification mail.
     * 
     * @param email The email address to register
     * @param password The password for the account
     * @param username The username
     * @return Result with EmailRegistrationData on success
     */
    suspend fun registerEmail(
        email: String,
        password: String,
        username: String
    ): Result<CoreDBaseRepository.EmailRegistrationData> = withContext(ioScope.coroutineContext) {
        // The user's language code is sent so the verification mail arrives in that language.
        val locale = localeManager.getUserLocale()
        emailRegistrationService.registerEmail(email, password, username, locale.languageCode)
    }

    /**
     * Verifies email with the code (Step 2).
     * On success the email is stored locally and this device is linked to it.
     * 
     * @param email The email address to verify
     * @param code The verification code
     * @return Result with Unit on success
     */
    suspend fun verifyEmailCode(email: String, code: String): Result<Unit> =
        withContext(ioScope.coroutineContext) {
            val result = emailRegistrationService.verifyEmailCode(email, code)
            // Local email state is written only after a successful verification. Any failure
            // returns before storage is touched.
            if (result !is Result.Success) {
                return@withContext result
            }
            withContext(Dispatchers.Main) {
                emailLocalStorage.saveEmailAddress(email)
                emailLocalStorage.saveEmailVerificationStatus(true)
            }
            // Linking the device is best-effort; the verification result is returned either way.
            try {
                // Exceptions from linking are swallowed. A failed link still returns the
                // successful verification result.
                coreDBaseRepository.linkDeviceToEmail(getLocalDeviceId(), email)
            } catch (e: Exception) {
            }
            result
        }

    /**
     * Logs in with email and password and stores the login data locally on success.
     * 
     * @param email The email address to log in with
     * @param password The password for the account
     * @return Result with EmailLoginData on success
     */
    suspend fun loginWithEmail(
        email: String,
        password: String
    ): Result<CoreDBaseRepository.EmailLoginData> = withContext(ioScope.coroutineContext) {
        val result = emailAuthenticationService.loginWithEmail(email, password)
        if (result is Result.Success) {
            withContext(Dispatchers.Main) {
                // Login data is stored locally only on success; an error leaves stored login data
                // as it was.
                saveLoginWithEmailSession(result)
            }
        }
        result
    }

    /**
     * Requests password reset email in the user's language
     *
     * @param email The email address to send reset email to
     * @return Result with Unit on success
     */
    suspend fun requestPasswordReset(email: String): Result<Unit> = withContext(ioScope.coroutineContext) {
        // The reset mail uses the user's language code, as in registration.
        val locale = localeManager.getUserLocale()
        emailAuthenticationService.requestPasswordReset(email, locale.languageCode)
    }

    /**
     * Resets password using the code from email
     *
     * @param email The email address
     * @param code The code from email
     * @param newPassword The new password to set
     * @return Result with Unit on success
     */
    suspend fun resetPassword(email: String, code: String, newPassword: String): Result<Unit> =
        withContext(ioScope.coroutineContext) {
            emailAuthenticationService.resetPassword(email, code, newPassword)
        }

    /**
     * Resends verification code in the user's language
     *
     * @param email The email address
     * @return Result with EmailRegistrationData on success
     */
    suspend fun resendVerificationCode(email: String): Result<CoreDBaseRepository.EmailRegistrationData> =
        withContext(ioScope.coroutineContext) {
            // The resent code mail also uses the user's language code.
            val locale = localeManager.getUserLocale()
            emailRegistrationService.resendVerificationCode(email, locale.languageCode)
        }

    /**
     * Change password for current logged in email account
     */
    suspend fun changeAccountPassword(currentPassword: String, newPassword: String): Result<Unit> =
        withContext(ioScope.coroutineContext) {
            // If no account ID can be resolved, 0 is passed on to the server call.
            coreDBaseRepository.changeAccountPassword(resolveEmailAccountId(), currentPassword, newPassword)
        }

    // Cached email account ID first; otherwise the one the server reports for this device,
    // which is then cached. Returns 0 if none is known.
    private suspend fun resolveEmailAccountId(): Int {
        // Only a positive cached account ID short-circuits; zero or null falls through to the
        // server lookup.
        coreCacheRepository.getEmailAccountId()?.takeIf { it > 0 }?.let { return it }
        val deviceId = getLocalDeviceId()
        // An empty device ID yields 0 without contacting the server.
        if (deviceId.isEmpty()) {
            return 0
        }
        val fromServer = coreDBaseRepository.getDeviceAuthorizationData(deviceId).email_account_id ?: 0
        // A zero or missing ID from the server is not cached, so every later call asks the server
        // again until a positive ID arrives.
        if (fromServer > 0) {
            withContext(Dispatchers.Main) {
                coreCacheRepository.saveEmailAccountId(fromServer)
            }
        }
        return fromServer
    }

    /**
     * Gets the logged-in user's email address.
     * 
     * @return The user's email address or null if not logged in/not available
     */
    fun getUserEmail(): String? = emailStatusProvider.getUserEmail()
    
    /**
     * Checks if email is verified for the logged-in user.
     * 
     * @return True if email is verified, false otherwise
     */
    fun isEmailVerified(): Boolean = emailStatusProvider.isEmailVerified()
    
    /**
     * Checks if user is logged in with email account.
     * 
     * @return True if user has valid email login session, false otherwise
     */
    fun isEmailLoggedIn(): Boolean = emailStatusProvider.isEmailLoggedIn()
    
    // ====================
    // USER OPERATIONS
    // ====================
    
    /**
     * Gets the deviceUserId for API calls: the cached value if positive, otherwise 0 (also in demo mode).
     */
    fun getDeviceUserId(): Int {
        // Demo mode and any non-positive cached value both yield 0, so callers can treat 0 as "no
        // user".
        if (isInDemoMode()) return 0

        val deviceUserId = coreCacheRepository.getDeviceUserId()
        if (deviceUserId > 0) {
            return deviceUserId
        }
        
        return 0
    }
    
    /**
     * Callback interface for authentication results
     */
    interface AuthCallback {
        fun onAuthenticated(data: DeviceRegistration)
        fun onUnauthorized(message: String)
        fun onError(message: String)
    }
    
    /**
     * Authenticates the user with the backend.
     * The result is delivered through the callback.
     * 
     * @param isPremium premium flag passed to the backend
     * @param isAdmin admin flag passed to the backend
     * @param callback callback for handling auth results
     */
    suspend fun authenticateUser(
        isPremium: Boolean,
        isAdmin: Boolean,
        callback: AuthCallback
    ) = withContext(ioScope.coroutineContext) {
        val deviceId = getLocalDeviceId()
        val result = userAuthService.authenticateUser(deviceId, isPremium, isAdmin)
        handleAuthResult(result, callback)
    }
    
    /**
     * Checks if the current user is authorized.
     * 
     * @param callback callback for handling auth results
     */
    suspend fun checkUserAuthorization(callback: AuthCallback) = withContext(ioScope.coroutineContext) {
        val deviceId = getLocalDeviceId()
        val result = userAuthService.checkUserAuthorization(deviceId)
        handleAuthResult(result, callback)
    }

    private suspend fun handleAuthResult(
        result: Result<DeviceRegistration>,
        callback: AuthCallback
    ) {
        withContext(Dispatchers.Main) {
            // Callbacks always run on the main thread. Errors always go to onError with the error
            // code; onUnauthorized is not called from here.
            when (result) {
                is Result.Success -> {
                    callback.onAuthenticated(result.data)
                }
                is Result.Error -> {
                    callback.onError(result.errorCode)
                }
            }
        }
    }
    
    // ====================
    // DATA CLEARING OPERATIONS
    // ====================

    /**
     * Unlinks this device from its email account on the server.
     * On success, or when the device was not linked, the local email and remote device data are cleared.
     */
    suspend fun performCloudDisconnect(): Result<Unit> = withContext(ioScope.coroutineContext) {
        val deviceId = getLocalDeviceId()
        val result = coreDBaseRepository.unlinkEmailAccount(deviceId)
        // A device that is not linked counts as disconnected
        val notLinked = result is Result.Error && result.errorCode == "error_device_not_linked"
        if (result is Result.Success || notLinked) {
            // clearRemoteDeviceCache switches itself to IO, so only clearEmailData runs on Main
            // here.
            withContext(Dispatchers.Main) {
                emailLocalStorage.clearEmailData()
                clearRemoteDeviceCache()
            }
        }
        if (notLinked) {
            Result.success(Unit)
        } else {
            result
        }
    }

    internal suspend fun clearRemoteDeviceCache() {
        // Runs on IO even when called from a Main block.
        withContext(Dispatchers.IO) {
            coreCacheRepository.clearRemoteDeviceData()
        }
    }

    /**
     * Performs auto-login with the server.
     * DELEGATES to CoreDBaseRepository for all server operations.
     * 
     * @param deviceId the device ID to log in with
     */
    suspend fun performAutoLogin(deviceId: String): Result<AutoLoginData> = withContext(Dispatchers.IO) {
        when (val result = coreDBaseRepository.performAutoLogin(deviceId)) {
            is Result.Success -> {
                val apiData = result.data
                // exists and status are fixed here and email_account_id is always null, whatever
                // the server sent.
                val autoLoginData = AutoLoginData(
                    device_id = apiData.deviceId,
                    exists = true,
                    user_id = apiData.userId,
                    email = apiData.email,
                    username = apiData.username,
                    email_account_id = null,
                    has_email_account = apiData.hasEmailAccount,
                    email_verified = apiData.emailVerified,
                    is_premium = apiData.isPremium,
                    is_admin = apiData.isAdmin,
                    clear_cache = apiData.cacheCleared,
                    status = "active",
                    last_activity = apiData.lastActivity,
                    session_type = apiData.sessionType
                )
                Result.Success(autoLoginData)
            }
            is Result.Error -> result
        }
    }

    /**
     * Runs auto-login for the device and maps the outcome to an [AutoLoginApiResult].
     *
     * @param deviceId the device ID to log in with
     */
    suspend fun performAutoLoginFlow(deviceId: String): AutoLoginApiResult = withContext(Dispatchers.IO) {
        when (val result = performAutoLogin(deviceId)) {
            is Result.Success -> {
                val data = result.data
                val userId = data.user_id
                // performAutoLogin always sets exists to true, so NotRegistered is produced here
                // only when the server returned no user ID.
                if (data.exists && userId != null) {
                    AutoLoginApiResult.Success(
                        AutoLoginApiUserData(userId, data.email, data.username, data.session_type, data.clear_cache)
                    )
                } else {
                    AutoLoginApiResult.NotRegistered(deviceId, "error_device_not_registered")
                }
            }
            is Result.Error -> {
                // This error code string must match the server's wording. Any other error code
                // becomes ServerError.
                if (result.errorCode == "error_device_not_registered") {
                    AutoLoginApiResult.NotRegistered(deviceId, result.errorCode)
                } else {
                    AutoLoginApiResult.ServerError(result.errorCode)
                }
            }
        }
    }

    /**
     * Establishes auto-login session at the end of onboarding flow.
     * Stores the user/device information locally.
     * 
     * @param data The auto-login data containing user/device information
     */
    suspend fun establishAutoLoginSession(data: AutoLoginData) {
        withContext(Dispatchers.IO) {
            // Null fields are skipped, so an existing stored user ID, username or email is kept
            // rather than cleared.
            data.user_id?.let { coreCacheRepository.saveLocalUserId(it) }
            data.username?.let { coreCacheRepository.saveUsername(it) }
            data.email?.let { emailLocalStorage.saveEmailAddress(it) }
        }
    }

    /**
     * Establishes auto-login session from the API user data.
     *
     * @param userData The user data returned by the auto-login flow
     */
    suspend fun establishAutoLoginSession(userData: AutoLoginApiUserData) {
        withContext(Dispatchers.IO) {
            // Positional arguments follow the AutoLoginData constructor order. has_email_account
            // is true for any non-empty email, and email_verified is true only for session type
            // "email_verified". The overload called below stores only user_id, username and email,
            // so the other fields have no effect there.
            val data = AutoLoginData(
                "",
                true,
                userData.userId,
                userData.email,
                userData.username,
                null,
                !userData.email.isNullOrEmpty(),
                userData.sessionType == "email_verified",
                false,
                false,
                userData.cacheCleared,
                "active",
                null,
                userData.sessionType
            )
            establishAutoLoginSession(data)
        }
    }

    /**
     * Clears all cached data within the core module and leaves demo mode.
     * 
     * IMPORTANT: This clears ALL cached authorization data.
     */
    fun clearAllCaches() {
        // Demo mode is switched off before clearing, so the adapter leaves demo mode even if the
        // clear step throws.
        coreCacheRepository.setDemoMode(false)
        coreCacheRepository.clearAllCaches()
    }

    /**
     * Invalidates the current session by clearing session-related cache data
     */
    fun invalidateSession() {
        // Clears only session-related data; demo mode and other caches stay.
        coreCacheRepository.clearSessionCache()
    }

    /**
     * Initializes the session from the local cache.
     */
    suspend fun initializeSession(): Boolean = withContext(Dispatchers.IO) {
        // Reads the session from local cache on the IO dispatcher and reports whether it was
        // restored.
        coreCacheRepository.initializeSession()
    }

    // ====================
    // SETTINGS-SNAPSHOT
    // ====================

    /**
     * Lädt den Settings-Snapshot für den aktuellen Geräte-Nutzer.
     */
    suspend fun loadSettings(): Result<CoreDBaseRepository.SettingsSnapshotData> =
        withContext(ioScope.coroutineContext) {
            // In demo mode or without a cached user this is 0, which is passed to the server
            // unchanged.
            val userId = getDeviceUserId()
            coreDBaseRepository.loadSettings(userId)
        }

    /**
     * Speichert den Settings-Snapshot auf dem Server.
     */
    suspend fun saveSettings(settingsJson: String): Result<Unit> =
        withContext(ioScope.coroutineContext) {
            // Same user ID rule as loadSettings: 0 when in demo mode or no user is cached.
            val userId = getDeviceUserId()
            coreDBaseRepository.saveSettings(userId, settingsJson)
        }

    // ====================
    // UTILITY METHODS
    // ====================
    
    /**
     * Gets cache statistics for monitoring and debugging
     */
    fun getCacheStats(): String = coreCacheRepository.getCacheStats()

    /**
     * Saves the local user ID. Intended for onboarding/authentication flows only.
     * 
     * @param userId The user ID to set locally
     */
    fun saveLocalUserId(userId: Int) {
        coreCacheRepository.saveLocalUserId(userId)
    }

    /**
     * Clears the local user ID.
     */
    fun clearLocalUserId() {
        coreCacheRepository.clearLocalUserId()
    }

    /**
     * Gets the currently logged-in username if any.
     */
    fun getUsername(): String? = coreCacheRepository.getUsername()
    /**
     * Saves username locally for user preference tracking.
     */
    fun saveUsername(username: String) { coreCacheRepository.saveUsername(username) }
    /**
     * Saves remembered login credentials for auto-fill.
     */
    fun saveRememberedLogin(email: String, password: String) = coreCacheRepository.saveRememberedLogin(email, password)
    
    /**
     * Gets the remembered email for auto-fill.
     */
    fun getRememberedEmail(): String? = coreCacheRepository.getRememberedEmail()

    /**
     * Gets the remembered password for auto-fill.
     */
    fun getRememberedPassword(): String? = coreCacheRepository.getRememberedPassword()

    /**
     * Clears all cached session data.
     */
    fun clearSessionCache() = coreCacheRepository.clearSessionCache()
    
    companion object {
        @Volatile private var instance: CoreDataAdapter? = null

        fun getInstance(context: Context): CoreDataAdapter {
            // Double-checked locking. @Volatile makes the published instance visible to other
            // threads, and the second null check inside the lock stops two threads from each
            // building an adapter.
            return instance ?: synchronized(this) {
                // The application context is kept so the singleton does not hold on to an
                // Activity.
                instance ?: CoreDataAdapter(context.applicationContext).also { instance = it }
            }
        }

        // Reads the pending adopt token without needing an adapter instance.
        fun pendingAdoptToken(context: Context, orderRef: String): String? =
            context.getSharedPreferences("core_premium_bind", 0).getString("adopt_$orderRef", null)
    }

    /**
     * Carries only the fields the onboarding flow needs from a successful auto-login.
     */
    data class AutoLoginApiUserData(
        val userId: Int,
        val email: String?,
        val username: String?,
        val sessionType: String,
        val cacheCleared: Boolean
    )

    /**
     * Outcome of performAutoLoginFlow. NotRegistered keeps the device ID that was tried.
     */
    sealed class AutoLoginApiResult {
        /** AutoLogin erfolgreich */
        data class Success(val userData: AutoLoginApiUserData) : AutoLoginApiResult()
        /** Gerät ist nicht registriert — kein AutoLogin möglich */
        data class NotRegistered(val deviceId: String, val message: String) : AutoLoginApiResult()
        /** Serverfehler */
        data class ServerError(val message: String) : AutoLoginApiResult()
    }

    class AutoLoginData(
        private val device_id: String,
        val exists: Boolean,
        val user_id: Int?,
        val email: String?,
        val username: String?,
        private val email_account_id: Int?,
        private val has_email_account: Boolean,
        private val email_verified: Boolean,
        private val is_premium: Boolean,
        private val is_admin: Boolean,
        val clear_cache: Boolean,
        private val status: String,
        private val last_activity: String?,
        val session_type: String
    ) {
        /**
         * equals, hashCode and toString are written by hand because the class is not a data class.
         * A new constructor field must be added to all three, or equal objects may hash
         * differently.
         */
        override fun equals(other: Any?): Boolean =
            this === other || (other is AutoLoginData &&
                device_id == other.device_id &&
                exists == other.exists &&
                user_id == other.user_id &&
                email == other.email &&
                username == other.username &&
                email_account_id == other.email_account_id &&
                has_email_account == other.has_email_account &&
                email_verified == other.email_verified &&
                is_premium == other.is_premium &&
                is_admin == other.is_admin &&
                clear_cache == other.clear_cache &&
                status == other.status &&
                last_activity == other.last_activity &&
                session_type == other.session_type)
        override fun hashCode(): Int {
            // Standard 31-multiplier hash over the same fields as equals, in the same order; null
            // fields contribute 0.
            var r = device_id.hashCode()
            r = 31 * r + exists.hashCode()
            r = 31 * r + (user_id?.hashCode() ?: 0)
            r = 31 * r + (email?.hashCode() ?: 0)
            r = 31 * r + (username?.hashCode() ?: 0)
            r = 31 * r + (email_account_id?.hashCode() ?: 0)
            r = 31 * r + has_email_account.hashCode()
            r = 31 * r + email_verified.hashCode()
            r = 31 * r + is_premium.hashCode()
            r = 31 * r + is_admin.hashCode()
            r = 31 * r + clear_cache.hashCode()
            r = 31 * r + status.hashCode()
            r = 31 * r + (last_activity?.hashCode() ?: 0)
            r = 31 * r + session_type.hashCode()
            return r
        }
        override fun toString(): String =
            "AutoLoginData(device_id=$device_id, exists=$exists, user_id=$user_id, email=$email, username=$username, email_account_id=$email_account_id, has_email_account=$has_email_account, email_verified=$email_verified, is_premium=$is_premium, is_admin=$is_admin, clear_cache=$clear_cache, status=$status, last_activity=$last_activity, session_type=$session_type)"
    }

    /**
     * Wrapper class to indicate where data came from
     * Provides transparency about data source to the UI layer
     */
    data class DataResult<T>(
        val data: T,
        val source: DataSource
    ) {
        /**
         * These factories only tag the value with its origin. The same value may carry different
         * sources depending on which path produced it.
         */
        companion object {
            fun <T> fromCache(data: T) = DataResult(data, DataSource.CACHE)
            fun <T> fromServer(data: T) = DataResult(data, DataSource.SERVER)
            fun <T> fromDemo(data: T) = DataResult(data, DataSource.DEMO)
        }
    }

    /**
     * Device registration types
     */
    enum class RegistrationType {
        DEVICE,      // Anonymous device registration
        EMAIL,       // Email-based registration
        UNKNOWN      // Registration type cannot be determined
    }

    /**
     * Tells the UI where a DataResult came from. Server errors in the status checks are also
     * labelled CACHE.
     */
    enum class DataSource {
        CACHE,   // Data came from cache
        SERVER,  // Data was just fetched from server
        DEMO     // Demo mode - mock data
    }
}

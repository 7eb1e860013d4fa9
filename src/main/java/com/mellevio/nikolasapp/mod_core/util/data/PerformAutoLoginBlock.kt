/*
 * Runs one auto-login call for a single device id and turns the outcome into a Result. invoke
 * checks for cancellation, sends an AutoLoginRequest through the repository's apiService, checks
 * again, and then maps the HTTP reply. A registered device with user data becomes
 * AutoLoginApiUserData, while other 2xx bodies become error codes and non-2xx replies go to the
 * repository's errorParser. Network failures map to fixed error codes, and cancellation is
 * rethrown. The repository supplies the logger, API client and parser, and the block keeps no
 * state beyond its constructor arguments.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.AutoLoginRequest
import com.mellevio.nikolasapp.mod_core.network.DeviceAuthToken
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.ensureActive
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

internal class PerformAutoLoginBlock(
    private val repository: CoreDBaseRepository,
    private val deviceId: String
) {
    suspend operator fun invoke(): Result<CoreDBaseRepository.AutoLoginApiUserData> {
        val debug = repository.debug
        val logger = debug

        return try {
            // Checking before the request means a cancelled caller never reaches the network;
            // ensureActive throws CancellationException, which the first catch below handles.
            coroutineContext.ensureActive()
            logger.log(2) { "🚀 Auto-Login API-Call für Device: $deviceId" }

            val apiService = repository.apiService
            val autoLoginRequest = AutoLoginRequest(device_id = deviceId)
            val response = apiService.autoLogin(autoLoginRequest)
            // Re-checked after the suspending call so that a reply arriving after cancellation is
            // dropped rather than mapped.
            coroutineContext.ensureActive()

            when {
                response.isSuccessful -> {
                    val autoLoginResponse = response.body()
                    if (autoLoginResponse == null) {
                        logger.error("❌ Ungültige Auto-Login-Response")
                        return Result.error("error_invalid_response")
                    }

                    // Both conditions are needed. A 2xx body with registered true but user_data
                    // null, or with registered false, is reported as error_device_not_registered
                    // rather than as an invalid response.
                    if (autoLoginResponse.registered && autoLoginResponse.user_data != null) {
                        val userData = autoLoginResponse.user_data
                        logger.log(2) { "✅ Auto-Login erfolgreich - User: ${userData.user_id}" }

                        // The token is passed to DeviceAuthToken only on this path, and before the
                        // result object is built.
                        DeviceAuthToken.update(userData.auth_token)

                        // Copies the snake_case API fields one to one. Only last_activity is
                        // defaulted, so a null value becomes an empty string.
                        val autoLoginUserData = CoreDBaseRepository.AutoLoginApiUserData(
                            userId = userData.user_id,
                            deviceId = userData.device_id,
                            email = userData.email,
                            username = userData.username,
                            hasEmailAccount = userData.has_email_account,
                            emailVerified = userData.email_verified,
                            isPremium = userData.is_premium,
                            isAdmin = userData.is_admin,
                            sessionType = userData.session_type,
                            lastActivity = userData.last_activity ?: "",
                            cacheCleared = userData.cache_cleared
                        )

                        Result.success(autoLoginUserData)
                    } else {
                        logger.log(2) { "⚠️ Device nicht registriert für Auto-Login" }
                        Result.error("error_device_not_registered")
                    }
                }
                else -> {
                    logger.error("❌ Auto-Login HTTP-Fehler: ${response.message()}")
                    // Non-2xx replies are delegated, and whatever Result the errorParser builds
                    // from the response is returned unchanged.
                    repository.errorParser.parseErrorResponse(response)
                }
            }
        } catch (cancel: CancellationException) {
            // Rethrown so that cancellation propagates instead of becoming an error result. This
            // catch must stay ahead of the Exception catch, which would otherwise absorb it.
            logger.log(2) { "🔄 Auto-Login abgebrochen" }
            throw cancel
        } catch (networkException: UnknownHostException) {
            logger.error("❌ Auto-Login Netzwerk-Fehler", networkException)
            Result.error("error_network_unavailable")
        } catch (timeoutException: SocketTimeoutException) {
            logger.error("❌ Auto-Login Timeout", timeoutException)
            Result.error("error_connection_timeout")
        } catch (exception: Exception) {
            // Any exception other than cancellation, unknown host or socket timeout ends here as
            // error_unexpected.
            logger.error("❌ Auto-Login unerwarteter Fehler", exception)
            Result.error("error_unexpected")
        }
    }
}

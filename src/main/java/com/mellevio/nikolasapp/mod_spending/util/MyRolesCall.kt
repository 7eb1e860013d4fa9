/*
 * Loads merchant roles through getMyMerchantRoles and returns only the roles list, unwrapped from
 * the response body. The status, body and success-flag checks match those of the other calls, and
 * any thrown exception becomes a network error.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.MerchantRoleDto
import com.mellevio.nikolasapp.mod_core.util.Result

class MyRolesCall(
    private val repository: SpendingDBaseRepository,
) {
    suspend fun invoke(): Result<List<MerchantRoleDto>> {
        return try {
            val apiService = repository.api
            val response = apiService.getMyMerchantRoles()
            when {
                !response.raw().isSuccessful -> repository.failed(response)
                response.body() == null -> Result.Error("error_invalid_response")
                !response.body()!!.success -> Result.Error(response.body()!!.errorCode ?: "error_unexpected")
                else -> {
                    val body = response.body()!!
                    repository.debug.log(3) {
                        "Rollen geladen: ${body.roles.size}"
                    }
                    // The list is returned as it is, so an empty list counts as a valid Success
                    // and not an error.
                    Result.Success(body.roles)
                }
            }
        } catch (throwable: Exception) {
            repository.debug.error("Rollen fehlgeschlagen: " + throwable.message, throwable)
            Result.networkError()
        }
    }
}

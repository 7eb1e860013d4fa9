/*
 * Declares suspending calls to fetch, update and delete the server's welcome message for one
 * project type.
 */
package com.mellevio.nikolasapp.mod_core.util

import com.mellevio.nikolasapp.mod_core.model.WelcomeMessage

interface WelcomeMessageServerService {
    suspend fun deleteWelcomeMessage(projectType: Int): Result<Unit>
    suspend fun fetchWelcomeMessage(projectType: Int): Result<WelcomeMessage>
    suspend fun updateWelcomeMessage(projectType: Int, message: String): Result<Unit>
}

/*
 * Runs a password change through CoreDataAdapter and reports the outcome only by writing Compose
 * state and showing messages. On success it closes the change-password view and shows a
 * confirmation, and on failure it sets an error text that the view can display.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

internal suspend fun changePasswordRequest(
    coreDataAdapter: CoreDataAdapter,
    currentPassword: String,
    newPassword: String,
    context: Context,
    changePasswordLoadingState: MutableState<Boolean>,
    showChangePasswordState: MutableState<Boolean>,
    changePasswordErrorState: MutableState<String?>
) {
    when (val result = coreDataAdapter.changeAccountPassword(currentPassword, newPassword)) {
        is Result.Success -> {
            changePasswordLoadingState.value = false
            showChangePasswordState.value = false
            AppMessage.show(context, context.getString(R.string.password_reset_success))
        }
        is Result.Error -> {
            changePasswordLoadingState.value = false
            // Error codes map to string resources of the same name
            val resId = context.resources.getIdentifier(result.errorCode, "string", context.packageName)
            // getIdentifier returns 0 when no string resource has the error code's name, so an
            // unknown code shows error_generic instead of calling getString(0), which would throw.
            changePasswordErrorState.value = if (resId != 0) context.getString(resId) else context.getString(R.string.error_generic)
        }
    }
}

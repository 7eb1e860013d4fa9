package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.mellevio.nikolasapp.R

/**
 * Shows a snackbar message prompting user to save or cancel
 */
internal suspend fun showPleaseSaveOrCancelFirst(
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    // Suspends until the snackbar is dismissed or times out, so the caller waits here.
    snackbarHostState.showSnackbar(
        message = context.getString(R.string.please_save_or_cancel_first)
    )
}

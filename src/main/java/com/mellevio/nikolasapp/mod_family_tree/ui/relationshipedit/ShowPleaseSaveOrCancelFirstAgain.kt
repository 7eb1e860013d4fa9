package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.mellevio.nikolasapp.R

/**
 * Shows snackbar prompting the user to save or cancel
 */
internal suspend fun showPleaseSaveOrCancelFirstAgain(
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    // Same text as showPleaseSaveOrCancelFirst, and it suspends until the snackbar is dismissed.
    snackbarHostState.showSnackbar(context.getString(R.string.please_save_or_cancel_first))
}

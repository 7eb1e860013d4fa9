/*
 * Shows a snackbar telling the user to save or cancel before going on, and suspends the calling
 * coroutine while it is shown.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.mellevio.nikolasapp.R

// ---------------------------------------------------------------------------
// Snackbar asking the user to save or cancel first
// ---------------------------------------------------------------------------

private suspend fun saveFirstSnackbarThree(snackbarHostState: SnackbarHostState, context: Context) {
    // The text is read from string resources on each call.
    snackbarHostState.showSnackbar(
        message = context.getString(R.string.please_save_or_cancel_first),
    )
}

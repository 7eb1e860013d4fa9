/*
 * Shows a snackbar asking the user to save or cancel first, with the text read from string
 * resources through the given context.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.mellevio.nikolasapp.R

internal object PleaseSaveFirstNotifier {

    suspend fun show(
        snackbarHostState: SnackbarHostState,
        context: Context
    ) {
        snackbarHostState.showSnackbar(
            context.getString(R.string.please_save_or_cancel_first)
        )
    }
}

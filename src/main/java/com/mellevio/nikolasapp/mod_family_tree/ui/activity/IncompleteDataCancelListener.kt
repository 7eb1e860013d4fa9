/*
 * Dialog button listener that dismisses the dialog and resumes the waiting coroutine with false,
 * which the caller reads as cancel.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class IncompleteDataCancelListener(
    private val continuation: CancellableContinuation<Boolean>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Avoids resuming a continuation that was cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}

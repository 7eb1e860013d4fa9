package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme

class ImportDialogFragment : DialogFragment() {

    // Stored only in fields, not in the arguments Bundle: a fragment the framework rebuilds has
    // them null and closes in onCreate.
    private var onContinueToPreview: ((Int, Int, String) -> Unit)? = null
    private var onReloadAvatars: ((Int) -> Unit)? = null

    companion object {
        fun newInstance(
            onContinueToPreview: (Int, Int, String) -> Unit,
            onReloadAvatars: (Int) -> Unit,
        ): ImportDialogFragment {
            return ImportDialogFragment().apply {
                this.onContinueToPreview = onContinueToPreview
                this.onReloadAvatars = onReloadAvatars
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ComposeDialogStyle)
        // Re-created by the system without newInstance: no caller for the import, so it closes.
        if (savedInstanceState != null && onContinueToPreview == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d("ImportDialogFragment", "=== onCreateView called ===")
        return ComposeView(requireContext()).apply {
            setContent {
                UnifiedAppTheme {
                    ImportDialog(
                        onDismiss = { dismiss() },
                        onContinueToPreview = { savedCount, totalCount, filename ->
                            // The dialog is dismissed before the callback gets the counts.
                            dismiss()
                            onContinueToPreview?.invoke(savedCount, totalCount, filename)
                        },
                        // Forwards the count but leaves the dialog open.
                        onReloadAvatars = { updatedCount -> onReloadAvatars?.invoke(updatedCount) },
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.85).toInt(),
            (resources.displayMetrics.heightPixels * 0.9).toInt()
        )
    }
}

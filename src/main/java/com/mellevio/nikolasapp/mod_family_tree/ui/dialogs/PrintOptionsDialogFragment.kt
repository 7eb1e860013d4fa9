package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.print.PrintOptions

/**
 * DialogFragment that displays print options for family tree export/print using Jetpack Compose.
 */
class PrintOptionsDialogFragment : DialogFragment() {

    // Set only by newInstance and not saved in the arguments Bundle, so a fragment the system
    // re-creates closes in onCreate.
    private var initialOptions: PrintOptions? = null
    private var treeInfo: FamilyTreeInfo? = null
    private var onOptionsSelected: ((PrintOptions, String) -> Unit)? = null

    companion object {
        fun newInstance(
            options: PrintOptions,
            treeInfo: FamilyTreeInfo?,
            callback: (PrintOptions, String) -> Unit,
        ): PrintOptionsDialogFragment {
            return PrintOptionsDialogFragment().apply {
                this.initialOptions = options
                this.treeInfo = treeInfo
                this.onOptionsSelected = callback
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ComposeDialogStyle)
        // Re-created by the system without newInstance: no listener for the choice, so it closes.
        if (savedInstanceState != null && onOptionsSelected == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                UnifiedAppTheme {
                    PrintOptionsDialog(
                        options = initialOptions ?: PrintOptions(),
                        info = treeInfo,
                        onDismiss = { dismiss() },
                        onConfirm = { options, jobName ->
                            // The dialog always closes after the listener has run.
                            onOptionsSelected?.invoke(options, jobName)
                            dismiss()
                        },
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 85% of the screen width; the height follows the content.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.85).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}

package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_family_tree.print.PrintSettingsCache

/**
 * Dialog for previewing the tree as a plotter export and starting the export.
 */
class PlotterPreviewDialogFragment : DialogFragment() {

    // Set only by newInstance and not stored in the arguments Bundle. When unset, the sizes stay
    // 0 and onExport stays null, so a fragment the system re-creates closes in onCreate.
    private var treeWidthPx = 0f
    private var treeHeightPx = 0f
    private var avatarSizePx = 0f
    private var onExport: ((Int) -> Unit)? = null

    companion object {
        fun newInstance(
            treeWidthPx: Float,
            treeHeightPx: Float,
            avatarSizeDp: Float,
            onExport: (Int) -> Unit,
        ): PlotterPreviewDialogFragment {
            return PlotterPreviewDialogFragment().apply {
                this.treeWidthPx = treeWidthPx
                this.treeHeightPx = treeHeightPx
                this.avatarSizePx = avatarSizeDp
                this.onExport = onExport
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ComposeDialogStyle)
        // Re-created by the system without newInstance: no export to start, so it closes at once.
        if (savedInstanceState != null && onExport == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                UnifiedAppTheme {
                    PlotterPreviewDialog(
                        treeWidthPx,
                        treeHeightPx,
                        avatarSizePx,
                        PrintSettingsCache(requireContext()),
                        onExport = { index ->
                            // The callback always runs before dismiss().
                            onExport?.invoke(index)
                            dismiss()
                        },
                        onDismiss = { dismiss() },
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

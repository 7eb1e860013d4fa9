package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

/**
 * Dialog that hosts the Compose export screen. Its state is set by newInstance in plain fields,
 * not in arguments, so a fragment re-created by the framework has none of it and closes in
 * onCreate.
 */
class ExportDialogFragment : DialogFragment() {

    private var dataService: FamilyTreeDataService? = null
    private var treeInfo: FamilyTreeInfo? = null
    private var creatorId: Int = 0
    private var creatorName: String = ""
    private var onSuccess: ((String) -> Unit)? = null

    companion object {
        fun newInstance(
            dataService: FamilyTreeDataService,
            treeInfo: FamilyTreeInfo,
            currentUserId: Int,
            treeName: String,
            onSuccess: (String) -> Unit,
        ): ExportDialogFragment {
            return ExportDialogFragment().apply {
                this.dataService = dataService
                this.treeInfo = treeInfo
                this.creatorId = currentUserId
                this.creatorName = treeName
                this.onSuccess = onSuccess
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ComposeDialogStyle)
        // Re-created by the system without newInstance: nothing to export with, so it closes.
        if (savedInstanceState != null && dataService == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                UnifiedAppTheme {
                    val service = dataService
                    val info = treeInfo
                    if (service != null && info != null) {
                        ExportDialog(
                            service,
                            info,
                            creatorId,
                            creatorName,
                            onDismiss = { dismiss() },
                            onSuccess = { message ->
                                // The caller receives the message before the dialog closes.
                                onSuccess?.invoke(message)
                                dismiss()
                            },
                        )
                    }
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

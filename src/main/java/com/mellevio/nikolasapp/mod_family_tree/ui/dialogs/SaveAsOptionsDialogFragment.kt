package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.render.RenderManager
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig

/**
 * SaveAs Options Dialog Fragment
 */
class SaveAsOptionsDialogFragment : DialogFragment() {

    private val debug = DebugLogger(SaveAsOptionsDialogFragment::class)

    // Assigned only by newInstance. A fragment the system re-creates closes in onCreate; one built
    // any other way throws in onCreateView.
    private var treeInfo: FamilyTreeInfo? = null
    private var renderManager: RenderManager? = null
    private var members: List<PersonDisplay> = emptyList()
    private var avatarSize: Float = 100.0f
    private var onOptionsSelected: ((SaveAsConfig) -> Unit)? = null

    companion object {
        private val debugStatic = DebugLogger(SaveAsOptionsDialogFragment::class)

        fun newInstance(
            treeInfo: FamilyTreeInfo,
            renderManager: RenderManager,
            members: List<PersonDisplay>,
            avatarSizeDp: Float,
            onOptionsSelected: (SaveAsConfig) -> Unit,
        ): SaveAsOptionsDialogFragment {
            debugStatic.log(2) { "=== BEGIN CREATE_SAVEAS_FRAGMENT ===" }
            debugStatic.log(2) {
                "TreeInfo: ${treeInfo.tree_name}, Members: ${members.size}, AvatarSize: $avatarSizeDp"
            }
            debugStatic.log(2) { "=== END CREATE_SAVEAS_FRAGMENT ===" }
            return SaveAsOptionsDialogFragment().apply {
                this.treeInfo = treeInfo
                this.renderManager = renderManager
                this.members = members
                this.avatarSize = avatarSizeDp
                this.onOptionsSelected = onOptionsSelected
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debug.log(2) { "SaveAsOptionsDialogFragment.onCreate" }
        setStyle(STYLE_NORMAL, R.style.ComposeDialogStyle)
        // Re-created by the system without newInstance: nothing to save with, so it closes at once.
        if (savedInstanceState != null && renderManager == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        debug.log(2) { "=== BEGIN SAVEAS_CREATE_VIEW ===" }
        debug.log(2) { "TreeInfo vorhanden: ${treeInfo != null}" }
        debug.log(2) { "RenderManager vorhanden: ${renderManager != null}" }
        val info = requireNotNull(treeInfo) { "TreeInfo required" }
        val manager = requireNotNull(renderManager) { "RenderManager required" }
        debug.log(2) { "Erstelle ComposeView mit SaveAsDialog" }
        debug.log(2) { "=== END SAVEAS_CREATE_VIEW ===" }
        return ComposeView(requireContext()).apply {
            setContent {
                SaveAsDialog(
                    info,
                    manager,
                    members,
                    avatarSize,
                    onDismiss = {
                        debug.log(2) { "SaveAs Dialog dismissed" }
                        dismiss()
                    },
                    onSave = { config ->
                        debug.log(2) { "=== BEGIN SAVEAS_CONFIG_CALLBACK ===" }
                        debug.log(2) { "Config erhalten:" }
                        debug.log(2) { "  Format: ${config.format}" }
                        debug.log(2) { "  Output: ${config.outputFile.absolutePath}" }
                        debug.log(2) { "  Quality: ${config.quality}" }
                        debug.log(2) { "=== END SAVEAS_CONFIG_CALLBACK ===" }
                        onOptionsSelected?.invoke(config)
                        dismiss()
                    },
                )
            }
        }
    }
}

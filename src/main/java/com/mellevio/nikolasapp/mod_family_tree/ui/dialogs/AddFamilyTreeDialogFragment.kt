/*
 * Hosts the family-tree add/edit Compose content inside a dialog fragment whose window is resized
 * in onStart. The companion newInstance stores its inputs in plain fields, and onCreateView hands
 * those fields to AddFamilyTreeDialogCompose. The composable reports back through two callbacks:
 * one may replace treeId with a newly created id, and the other dismisses the fragment before
 * forwarding the result. Five of the fields are written to the saved-state bundle and read back in
 * onViewStateRestored, while the prefilled tree info and the close callback are kept only in
 * memory.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.ZIndexDialogFragment
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

class AddFamilyTreeDialogFragment : ZIndexDialogFragment() {

    private val debug = DebugLogger(AddFamilyTreeDialogFragment::class)
    /**
     * Zero is the default when no id is given or restored, and onTreeCreated can overwrite it with
     * a positive new id.
     */
    private var treeId: Int = 0
    private var isNewTree: Boolean = false
    private var prefillTreeInfo: FamilyTreeInfo? = null
    /**
     * Defaults to a no-op, so closing still works when the caller passes no handler.
     */
    private var onDialogClosed: (AddTreeDialogResult) -> Unit = {}

    private var userId: Int = 0
    private var isGroup: Boolean = false
    private var groupId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The style has to be set in onCreate, before the dialog is built from it.
            setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogStyle)
            dialog?.window?.apply {
                setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            }
            isCancelable = true
            debug.log(2) { "AddFamilyTreeDialogFragment.onCreate completed successfully" }
        } catch (e: Exception) {
            debug.error("Error in onCreate: ${e.message}", e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return try {
            ComposeView(requireContext()).apply {
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // Disposing with the view tree lifecycle ties the composition to the fragment's
                // view, so a new one is built on each onCreateView.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // The close callback dismisses the fragment first and then passes the result
                    // on. The scope is the view lifecycle scope, so coroutines started in it are
                    // cancelled when the view is destroyed.
                    AddFamilyTreeDialogCompose(
                        treeId = treeId,
                        isNewTree = isNewTree,
                        preFetchedTreeInfo = prefillTreeInfo,
                        onDialogClosed = { result ->
                            dismiss()
                            onDialogClosed(result)
                        },
                        scope = viewLifecycleOwner.lifecycleScope,
                        onTreeCreated = { newTreeId ->
                            if (newTreeId > 0) {
                                // Only positive ids are kept, and zero or negative values leave
                                // the current treeId. This lets a later state save record the
                                // created tree's id.
                                treeId = newTreeId
                            }
                        },
                        userId = userId,
                        isGroup = isGroup,
                        groupId = groupId
                    )
                }
            }
        } catch (e: Exception) {
            debug.error("Error in onCreateView: ${e.message}", e)
            // Fallback view used if building the Compose view throws, so onCreateView still
            // returns a view that shows the error text.
            TextView(requireContext()).apply {
                text = "Error creating dialog: ${e.message}"
                setPadding(30, 30, 30, 30)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        debug.log(2) { "AddFamilyTreeDialogFragment.onDestroyView called" }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onViewStateRestored.
        outState.putInt("treeId", treeId)
        outState.putBoolean("isNewTree", isNewTree)
        outState.putInt("userId", userId)
        outState.putBoolean("isGroup", isGroup)
        outState.putInt("groupId", groupId)
    }

    override fun onStart() {
        super.onStart()
        try {
            dialog?.window?.apply {
                setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                val widthFraction = resources.getFraction(R.fraction.m3_dialog_small_screen_ratio, 1, 1)
                val screenWidth = resources.displayMetrics.widthPixels
                // Example: a 1080-pixel-wide screen with a fraction of 0.9 gives (1080 *
                // 0.9).toInt() = 972 pixels, and the height wraps the content.
                val dialogWidth = (screenWidth * widthFraction).toInt()
                setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(android.R.color.transparent)
                attributes.windowAnimations = R.style.DialogAnimation
            }
        } catch (e: Exception) {
            debug.error("Error in onStart: ${e.message}", e)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // Missing keys fall back to the same defaults the fields start with.
            treeId = it.getInt("treeId", 0)
            isNewTree = it.getBoolean("isNewTree", false)
            userId = it.getInt("userId", 0)
            isGroup = it.getBoolean("isGroup", false)
            groupId = it.getInt("groupId", 0)
        }
    }

    companion object {
        /**
         * Values go into fields rather than the arguments bundle, so only the five saved in
         * onSaveInstanceState survive recreation.
         */
        fun newInstance(
            treeId: Int,
            isNewTree: Boolean = false,
            preFetchedTreeInfo: FamilyTreeInfo? = null,
            onDialogClosed: (AddTreeDialogResult) -> Unit = {},
            userId: Int,
            isGroup: Boolean = false,
            groupId: Int = 0
        ): AddFamilyTreeDialogFragment {
            return AddFamilyTreeDialogFragment().apply {
                this.treeId = treeId
                this.isNewTree = isNewTree
                this.prefillTreeInfo = preFetchedTreeInfo
                this.onDialogClosed = onDialogClosed
                this.userId = userId
                this.isGroup = isGroup
                this.groupId = groupId
            }
        }
    }
}

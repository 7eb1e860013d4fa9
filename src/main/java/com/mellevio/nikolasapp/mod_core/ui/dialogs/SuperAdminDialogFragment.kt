package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.ZIndexDialogFragment
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService

/**
 * A DialogFragment hosting the Super Admin functionality as a floating modal dialog
 *
 * It is used to switch identities.
 */
class SuperAdminDialogFragment : ZIndexDialogFragment() {

    private val debug = DebugLogger(SuperAdminDialogFragment::class)
    private var coreDataAdapter: CoreDataAdapter? = null
    private var famTreeDataService: FamilyTreeDataService? = null
    private var onIdentityChanged: (String) -> Unit = { }
    private var onDialogClosed: () -> Unit = { }

    companion object {
        private val debug = DebugLogger(SuperAdminDialogFragment::class)

        /**
         * Creates a new instance of the SuperAdminDialogFragment
         *
         * @param coreDataAdapter CoreDataAdapter instance
         * @param famTreeDataService FamilyTreeDataService instance
         * @param onIdentityChanged Callback when identity is changed
         * @param onDialogClosed Callback when dialog is closed
         */
        fun newInstance(
            coreDataAdapter: CoreDataAdapter,
            famTreeDataService: FamilyTreeDataService,
            onIdentityChanged: (String) -> Unit,
            onDialogClosed: () -> Unit
        ): SuperAdminDialogFragment {
            // Services and callbacks are set as plain fields, not saved in arguments, so an
            // instance the system re-creates has none of them and closes in onCreate.
            return SuperAdminDialogFragment().apply {
                this.coreDataAdapter = coreDataAdapter
                this.famTreeDataService = famTreeDataService
                this.onIdentityChanged = onIdentityChanged
                this.onDialogClosed = onDialogClosed
            }
        }
        
        private fun buildIdentityChangeMessage(newIdentity: String) = "Identity change to: $newIdentity"
        
        @Composable
        private fun composeThemedContent(fragment: SuperAdminDialogFragment) {
            UnifiedAppTheme { 
                composeDialogContent(fragment) 
            }
        }
        
        @Composable
        private fun composeDialogContent(fragment: SuperAdminDialogFragment) {
            SuperAdminDialogCompose(
                onDismiss = { fragment.dismissAndClose() },
                onIdentityChanged = { newIdentity -> fragment.handleIdentityChange(newIdentity) },
                coreDataAdapter = fragment.coreDataAdapter!!,
                famTreeDataService = fragment.famTreeDataService!!,
                lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
            )
        }
    }

    /**
     * Builds a plain text view showing the given error, falling back to a minimal one if styling fails
     */
    private fun createErrorView(text: String): View {
        try {
            return TextView(requireContext()).apply {
                this.text = text
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.m3_dialog_padding),
                    resources.getDimensionPixelSize(R.dimen.m3_dialog_padding),
                    resources.getDimensionPixelSize(R.dimen.m3_dialog_padding),
                    resources.getDimensionPixelSize(R.dimen.m3_dialog_padding)
                )
                setTextColor(requireContext().getColor(R.color.md_theme_onSurface))
                textSize = resources.getDimension(R.dimen.m3_text_body_large)
                setBackgroundColor(requireContext().getColor(R.color.md_theme_surface))
            }
        } catch (e: Exception) {
            debug.error("Error creating error view: ${e.message}", e)
            // This fallback uses raw pixel padding and a fixed colour, so it does not depend on
            // any app resource that may have failed to load.
            return TextView(requireContext()).apply {
                this.text = "Severe dialog error"
                setPadding(30, 30, 30, 30)
                setTextColor(android.graphics.Color.RED)
            }
        }
    }

    /**
     * The new identity is reported before the dialog closes. dismiss() also leads to onDismiss,
     * which calls onDialogClosed again, so that callback can run more than once per close.
     */
    private fun handleIdentityChange(newIdentity: String) {
        debug.log(2) { buildIdentityChangeMessage(newIdentity) }
        onIdentityChanged(newIdentity)
        dismiss()
        onDialogClosed()
    }
    
    private fun dismissAndClose() {
        debug.log(2) { "Dialog is being closed via onDismiss" }
        dismiss()
        onDialogClosed()
    }
    

    /**
     * Set up dialog when it's created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // setStyle has to run before the dialog is created in onCreateDialog, which happens
            // after onCreate.
            setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogStyle)
            // Re-created by the system without newInstance: no caller to tell, so it closes.
            if (savedInstanceState != null && coreDataAdapter == null) dismiss()

            // Enable hardware acceleration for the dialog window
            dialog?.window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                )
            }
            // Make dialog cancellable
            isCancelable = true
            debug.log(3) { "SuperAdminDialogFragment.onCreate completed successfully" }
        } catch (e: Exception) {
            debug.error("Error in onCreate: ${e.message}", e)
            // Basic functionality should continue
        }
    }

    /**
     * Create the dialog view when it's time to show it
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            debug.log(2) { "onCreateView called" }

            // Check whether required parameters are set - with fallback if necessary
            var coreDataAdapterInstance = this.coreDataAdapter
            var famTreeDataServiceInstance = this.famTreeDataService

            // This path is taken when newInstance was not used; a fragment the system re-creates
            // closes in onCreate instead.
            if (coreDataAdapterInstance == null || famTreeDataServiceInstance == null) {
                debug.error("Required parameters missing: coreDataAdapter=$coreDataAdapterInstance, famTreeDataHelper=$famTreeDataServiceInstance")

                // Fallback: Try CoreDataAdapter directly if not set
                if (coreDataAdapterInstance == null) {
                    try {
                        coreDataAdapterInstance = CoreDataAdapter.getInstance(requireContext())
                    } catch (e: Exception) {
                        debug.error("CoreDataAdapter fallback failed: ${e.message}", e)
                        coreDataAdapterInstance = null
                    }
                }

                // Fallback: Try FamilyTreeDataService directly if not set
                if (famTreeDataServiceInstance == null) {
                    try {
                        famTreeDataServiceInstance = FamilyTreeDataService(requireContext())
                    } catch (e: Exception) {
                        debug.error("FamTreeDataHelper fallback failed: ${e.message}", e)
                        famTreeDataServiceInstance = null
                    }
                }

                // If still not set, show error view
                if (coreDataAdapterInstance == null || famTreeDataServiceInstance == null) {
                    // Returning here keeps setContent from running with a null service.
                    return createErrorView("Required parameters missing or DataHelper could not be created")
                }

                // Set fallback instances for further use
                this.coreDataAdapter = coreDataAdapterInstance
                this.famTreeDataService = famTreeDataServiceInstance
            }

            // Use ComposeView to display the Compose UI
            val composeView = ComposeView(requireContext()).apply {
                // The hardware layer matches the hardware-accelerated window flag set in onStart.
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // Ensure proper Compose lifecycle management
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindow
                )
                setContent { 
                    composeThemedContent(this@SuperAdminDialogFragment) 
                }
            }

            return composeView

        } catch (e: Exception) {
            debug.error("Error in onCreateView: ${e.message}", e)
            return createErrorView("Error creating dialog: ${e.message}")
        }
    }

    /**
     * Makes sure the dialog is shown at the correct size
     */
    override fun onStart() {
        super.onStart()

        // The window is configured here rather than in onCreate because the dialog and its window
        // exist by onStart.
        try {
            // Set dialog window properties
            dialog?.window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                )
                // Use a fraction of the screen width for the dialog
                val fraction = resources.getFraction(R.fraction.m3_dialog_small_screen_ratio, 1, 1)
                // For example, a fraction of 0.9 on a 1080 px wide screen gives a 972 px wide
                // dialog. The height follows the content.
                val width = (resources.displayMetrics.widthPixels * fraction).toInt()
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Make background transparent
                setBackgroundDrawableResource(android.R.color.transparent)
                
                try {
                    // Set animation
                    attributes.windowAnimations = R.style.DialogAnimation
                } catch (e: Exception) {
                    debug.warn { "Dialog animation not available: ${e.message}" }
                    // Continue without animation
                }
            }

            debug.log(3) { "Dialog window successfully configured" }
        } catch (e: Exception) {
            debug.error("Error in onStart: ${e.message}", e)
        }
    }

    /**
     * Handle dialog dismissal
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            debug.log(2) { "Dialog was closed" }
            // onDialogClosed runs before the superclass handling. If it throws, the catch below
            // logs the error and super.onDismiss is skipped.
            onDialogClosed()
            super.onDismiss(dialog)
        } catch (e: Exception) {
            debug.error("Error in onDismiss: ${e.message}", e)
        }
    }
    
    /**
     * Handle dialog cancellation
     */
    override fun onCancel(dialog: DialogInterface) {
        try {
            debug.log(2) { "Dialog was cancelled" }
            // A cancelled dialog is also dismissed afterwards, so onDialogClosed runs here and
            // again in onDismiss.
            onDialogClosed()
            super.onCancel(dialog)
        } catch (e: Exception) {
            debug.error("Error in onCancel: ${e.message}", e)
        }
    }
    
    /**
     * Called when the dialog's view is destroyed
     */
    override fun onDestroyView() {
        try {
            debug.log(3) { "onDestroyView called" }
            super.onDestroyView()
        } catch (e: Exception) {
            debug.error("Error in onDestroyView: ${e.message}", e)
        }
    }
    
    /**
     * Ensures proper cleanup when dialog is removed completely
     */
    override fun onDestroy() {
        try {
            debug.log(3) { "onDestroy called" }
            // Clean up dialog-specific resources
            coreDataAdapter = null
            famTreeDataService = null
            // No-op lambdas instead of null let a late onDismiss or onCancel call them without a
            // null check.
            onIdentityChanged = { /* no-op */ }
            onDialogClosed = { /* no-op */ }
            super.onDestroy()
        } catch (e: Exception) {
            debug.error("Error in onDestroy: ${e.message}", e)
        }
    }
}

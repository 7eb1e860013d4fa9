/*
 * Shows the About dialog content inside a DialogFragment. onCreate sets the dialog style,
 * onCreateDialog clears the window background, onCreateView builds a themed ComposeView whose
 * dismiss action calls dismissOnOk, and onStart sizes the window width from a fraction of the
 * screen. Every way of closing the dialog, whether the OK button or cancelling, passes through
 * onDismiss, which then runs onDismissCallback.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme

/**
 * Dialog Fragment that displays information about the app.
 */
class AboutAppDialogFragment : DialogFragment() {

    private val debug = DebugLogger(AboutAppDialogFragment::class)

    /** The default does nothing, so the calls below always have a target. */
    private var onDismissCallback: () -> Unit = {}

    /**
     * =================================================================
     * Fragment Lifecycle
     * =================================================================
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, and onCreate comes before
        // onCreateDialog, so the style reaches the dialog.
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog)
    }

    /**
     * Makes the dialog window background transparent, so the Compose content draws its own shape.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The safe call skips this step when the dialog has no window.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // The composition is disposed when the fragment's view lifecycle is destroyed, so it does
        // not outlive the view it draws into.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // Uses the defaults, so the content follows the system night mode and never uses
            // dynamic colour.
            UnifiedAppTheme {
                // The int cast drops the fraction, as 12.6 px becomes 12.
                val padding = view.resources.getDimension(R.dimen.m3_button_spacing).toInt().toFloat() / view.resources.displayMetrics.density
                // The truncated pixel value is converted back to dp. For example, 12.6 px at a
                // density of 2.0 becomes 12 px and then 6 dp.
                AboutAppDialogCompose(
                    onDismiss = { dismissOnOk() },
                    modifier = Modifier.padding(padding.dp),
                )
            }
        }
        return view
    }

    /**
     * =================================================================
     * Dialog Lifecycle
     * =================================================================
     */
    private fun dismissOnOk() {
        debug.log(3) { "OK button clicked, calling onDismiss" }
        // dismiss() leads to onDismiss below, which runs the callback, so the OK button needs no
        // separate callback call.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first so DialogFragment finishes its own dismissal handling before the
        // callback fires.
        super.onDismiss(dialog)
        debug.log(3) { "Dialog was closed, calling callback" }
        onDismissCallback()
    }

    override fun onStart() {
        super.onStart()
        // If either the dialog or its window is null, no size is applied and the window keeps its
        // style's layout.
        dialog?.window?.let { window ->
            val resources = requireContext().resources
            // Width comes from the current display metrics on every start.
            val screenWidth = resources.displayMetrics.widthPixels
            // The ratio is read with a base of 1, so a resource of "90%" gives 0.9.
            val screenRatio = resources.getFraction(R.fraction.m3_dialog_width_screen_ratio, 1, 1)
            // The result is truncated toward zero. For example, a width of 1080 px at a ratio of
            // 0.9 gives 972 px.
            val dialogWidth = (screenWidth * screenRatio).toInt()
            // Only the width is fixed; the height wraps the Compose content.
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            debug.log(3) {
                "Dialog size optimized with resource values: Width=$dialogWidth (${screenRatio * 100}% of screen width), Height=WRAP_CONTENT"
            }
        }
    }
}

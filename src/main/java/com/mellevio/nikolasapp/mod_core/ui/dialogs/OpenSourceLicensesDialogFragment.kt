package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme

/**
 * Hosts the Compose licenses dialog. Its content is a view built in code.
 */
class OpenSourceLicensesDialogFragment : DialogFragment() {

    private val debug = DebugLogger(OpenSourceLicensesDialogFragment::class)

    companion object {
        /** Takes no arguments, so no state is passed into the fragment. */
        fun newInstance(): OpenSourceLicensesDialogFragment = OpenSourceLicensesDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before onCreateView builds the Compose content.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                UnifiedAppTheme {
                    OpenSourceLicensesDialog(onDismiss = {
                        debug.log(2) { "dismiss() called from Compose" }
                        dismiss()
                    })
                }
            }
        }
    }
}

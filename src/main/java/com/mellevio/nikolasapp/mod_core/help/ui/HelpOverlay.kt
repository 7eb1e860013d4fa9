/*
 * Shows a full-screen Compose help sheet over a FragmentActivity's content. show() first tears
 * down any earlier overlay, then registers a lifecycle observer and starts loading the topic in
 * the caller's coroutine scope. It then adds a ComposeView whose content reads three snapshot
 * states that the load coroutine writes. dismiss() undoes both the observer and the view; it runs
 * on close, on activity destroy and at the start of every show.
 */
package com.mellevio.nikolasapp.mod_core.help.ui

import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.help.HelpTopic
import com.mellevio.nikolasapp.mod_core.help.data.HelpRepository
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HelpOverlay(private val activity: FragmentActivity) {

    private val debug = DebugLogger(HelpOverlay::class)

    /**
     * Both references are null while no overlay is shown, and dismiss() resets them to null.
     */
    private var composeView: ComposeView? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    fun show(topicId: String, scope: CoroutineScope, lang: String? = null) {
        try {
            debug.log(1) { "show() called for topicId=$topicId" }
            // Clearing first means a second show() replaces the current overlay instead of
            // stacking views and observers.
            dismiss()

            // Remove the overlay automatically when the hosting activity is destroyed
            lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) dismiss()
            }.also {
                activity.lifecycle.addObserver(it)
            }

            val topicState = mutableStateOf<HelpTopic?>(null)
            val isLoadingState = mutableStateOf(true)
            val errorState = mutableStateOf<String?>(null)

            // The coroutine sets the topic or an error message and then ends loading. Retry reuses
            // this function after resetting the loading and error states.
            fun load() {
                scope.launch {
                    val repo = HelpRepository.getInstance(activity)
                    // When no language is given, the one-argument repository overload is used.
                    val topic = if (lang != null) repo.getTopic(topicId, lang) else repo.getTopic(topicId)
                    if (topic != null) {
                        topicState.value = topic
                    } else {
                        errorState.value = "Help topic not available"
                    }
                    isLoadingState.value = false
                }
            }
            load()

            val view = ComposeView(activity).apply {
                // The high elevation draws the sheet above sibling views in the content frame that
                // have a lower elevation.
                elevation = 100f
                setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null)
                // The composition is disposed once the view leaves the window, which happens when
                // dismiss() removes it.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                )
                setContent {
                    UnifiedAppTheme {
                        val topic = topicState.value
                        val isLoading = isLoadingState.value
                        val error = errorState.value
                        HelpBottomSheet(
                            topic,
                            isLoading,
                            error,
                            { dismiss() },
                            {
                                isLoadingState.value = true
                                errorState.value = null
                                load()
                            }
                        )
                    }
                }
            }

            // This stored reference is what dismiss() later uses to find and detach the view.
            composeView = view
            activity.addContentView(view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))

        } catch (e: Exception) {
            // Errors are logged and swallowed, so show() never throws to its caller.
            debug.error("Error showing HelpOverlay: ${e.message}", e)
        }
    }

    fun dismiss() {
        try {
            lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
            lifecycleObserver = null
            // The parent is looked up at removal time. If the view has no parent, nothing is
            // removed, but the reference is still cleared.
            composeView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            composeView = null
        } catch (e: Exception) {
            debug.error("Error dismissing HelpOverlay: ${e.message}", e)
        }
    }
}

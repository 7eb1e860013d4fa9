package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import androidx.compose.foundation.ScrollState

/**
 * Scrolls to the beginning of the content
 */
internal suspend fun scrollToStartRetry(scrollState: ScrollState) {
    // Same as scrollToStart: it suspends until the animated scroll to 0 finishes.
    scrollState.animateScrollTo(0)
}

package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import androidx.compose.foundation.ScrollState

/**
 * Scrolls to the start of the content
 */
internal suspend fun scrollToStart(scrollState: ScrollState) {
    // Animates rather than jumping, and suspends until the animation ends or is cancelled.
    scrollState.animateScrollTo(0)
}

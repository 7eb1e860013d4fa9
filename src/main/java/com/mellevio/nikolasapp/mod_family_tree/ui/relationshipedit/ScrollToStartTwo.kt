/*
 * Jumps the given scroll state back to offset 0 without animation, and suspends until the scroll
 * finishes.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import androidx.compose.foundation.ScrollState

// ---------------------------------------------------------------------------
// Scroll helpers
// ---------------------------------------------------------------------------

private suspend fun scrollToStartTwo(scrollState: ScrollState) {
    scrollState.scrollTo(0)
}

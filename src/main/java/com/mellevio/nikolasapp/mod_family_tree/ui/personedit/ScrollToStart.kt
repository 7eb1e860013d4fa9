/*
 * Animates a scroll state back to position 0, suspending until it ends.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import androidx.compose.foundation.ScrollState

internal object ScrollToStart {

    suspend fun scrollToStart(scrollState: ScrollState) {
        scrollState.animateScrollTo(0)
    }
}

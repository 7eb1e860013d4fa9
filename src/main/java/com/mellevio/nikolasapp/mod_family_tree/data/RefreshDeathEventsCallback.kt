package com.mellevio.nikolasapp.mod_family_tree.data

import java.time.LocalDate

/**
 * Passes freshly loaded death events to the change listener, if one is set.
 */
class RefreshDeathEventsCallback(
    private val onDataChanged: ((Map<Int, Pair<LocalDate?, *>?>) -> Unit)?,
    private val fresh: Map<Int, Pair<LocalDate?, *>>,
) {
    /**
     * Yields null when no listener is set.
     */
    suspend operator fun invoke(): Unit? =
        onDataChanged?.invoke(fresh)
}

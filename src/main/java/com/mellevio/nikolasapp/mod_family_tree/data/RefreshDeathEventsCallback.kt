package com.mellevio.nikolasapp.mod_family_tree.data

import ud.g_2

/**
 * Passes freshly loaded death events to the change listener, if one is set.
 */
class RefreshDeathEventsCallback(
    private val onDataChanged: ((Map<Int, g_2?>) -> Unit)?,
    private val fresh: Map<Int, g_2>,
) {
    /**
     * Yields null when no listener is set.
     */
    suspend operator fun invoke(): Unit? =
        onDataChanged?.invoke(fresh)
}

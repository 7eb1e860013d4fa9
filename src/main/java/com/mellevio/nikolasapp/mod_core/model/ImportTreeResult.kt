/*
 * Import outcome with non-null ids and counts; idMap has Int keys and defaults to empty.
 */
package com.mellevio.nikolasapp.mod_core.model

data class ImportTreeResult(
    val treeId: Int,
    val rootPersonId: Int,
    val personCount: Int,
    val relationshipCount: Int,
    val lifeEventCount: Int,
    val idMap: Map<Int, Int> = emptyMap(),
)

package com.mellevio.nikolasapp.mod_core.model

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

/**
 * Risultato del caricamento degli alberi: alberi completi e alberi incompleti.
 */
data class TreesLoadResult(
    /** Alberi completi. */
    val trees: List<FamilyTreeInfo>,
    /** ID degli alberi incompleti. */
    val incompleteTreeIds: List<Int> = emptyList(),
    /** Metadati degli alberi incompleti. */
    val incompleteTrees: List<IncompleteTreeInfo> = emptyList()
)

package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs

/** A tree the parents of a person can be taken from: the own tree or a linked one. */
data class TreeSource(
    val treeId: Int,
    val treeName: String,
    val creatorId: Int,
    val isOwn: Boolean,
    val isLinked: Boolean,
) {
    companion object {
        /** A source known only by the creator of its persons; it is named by that creator id. */
        fun fromCreatorId(creatorId: Int) = TreeSource(creatorId, creatorId.toString(), creatorId, false, true)
    }
}

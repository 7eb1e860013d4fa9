/*
 * Holds a transfer claim's tree id, name, person id, and a message that has no default.
 */
package com.mellevio.nikolasapp.mod_family_tree.model

data class ClaimTransferResponse(
    val treeId: Int,
    val treeName: String,
    val treePersonId: Int,
    val message: String
)

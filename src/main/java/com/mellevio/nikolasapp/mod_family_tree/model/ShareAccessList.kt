/*
 * Bundles share recipients with share invitations, and either list defaults to empty when it is
 * not given.
 */
package com.mellevio.nikolasapp.mod_family_tree.model

data class ShareAccessList(
    val recipients: List<ShareRecipient> = emptyList(),
    val invitations: List<ShareInvitation> = emptyList()
)

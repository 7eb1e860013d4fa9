/*
 * Carries an invitation token, which is required, along with a nullable note and nullable creation
 * and expiry strings.
 */
package com.mellevio.nikolasapp.mod_family_tree.model

data class ShareInvitation(
    val token: String,
    val note: String?,
    val createdAt: String?,
    val expiresAt: String?
)

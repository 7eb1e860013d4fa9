package com.mellevio.nikolasapp.mod_family_tree.model

/**
 * A whitespace-only note or account name counts as missing for isAnonymous.
 */
data class ShareRecipient(
    val accessId: Int,
    val note: String?,
    val accountName: String?,
    val sharedAt: String?
) {
    /** True when the recipient has neither a note nor an account name to show. */
    val isAnonymous: Boolean
        get() = note.isNullOrBlank() && accountName.isNullOrBlank()
}

package com.mellevio.nikolasapp.mod_family_tree.model

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.FamilyTreeInfoExtended
import com.mellevio.nikolasapp.mod_core.util.PluralForms

/**
 * Data class representing detailed family tree information with metadata.
 *
 * Contains information about a family tree including
 * metadata, permissions, and audit information.
 *
 * @param tree_id Unique identifier for the tree
 * @param uniq_id Unique identifier of the tree
 * @param tree_name Display name of the tree
 * @param user_id ID of the user who created the tree
 * @param root_person_id ID of the root person for the tree
 * @param created_at Creation timestamp
 * @param language_tag Language preference tag
 * @param updated_at Last update timestamp
 * @param deleted_at Soft delete timestamp (null = active)
 * @param can_edit Whether the tree can be edited
 * @param user_name User name from cloud sync
 * @param device_name Device name from cloud sync
 * @param access_type User's access type to the tree ("owner" or "shared")
 * @param shared_by_name Name of the user who shared this tree
 * @param owner_name Name of the actual tree owner
 * @param owner_id ID of the actual tree owner
 * @param effective_language Language to use when displaying this tree
 * @param is_shared Whether this tree is shared by the current user with others
 * @param share_count Number of users this tree is shared with
 * @param link_count Number of places where this tree is linked
 * @param access_id ID of the sharing relationship
 * @param person_count Number of persons in the tree
 * @param relationship_count Number of relationships in the tree
 * @param life_events_count Number of life events in the tree
 * @param has_history Whether the tree has any edit history entries
 */
data class FamilyTreeInfo(
    val tree_id: Int,

    val uniq_id: String? = null,

    val user_id: Int,

    val root_person_id: Int,

    val language_tag: String? = null,

    val tree_name: String?,

    val created_at: String? = null,

    val updated_at: String? = null,

    val deleted_at: String? = null,

    val can_edit: Boolean = true,

    val user_name: String? = null,

    val device_name: String? = null,

    val access_type: String = "owner", // "owner" or "shared"

    val shared_by_name: String? = null,

    val owner_name: String? = null,

    val owner_id: Int? = null,

    val effective_language: String? = null,

    val is_shared: Boolean = false,

    val share_count: Int = 0,

    val link_count: Int = 0,

    val access_id: Int? = null,

    val person_count: Int = 0,

    val relationship_count: Int = 0,

    val life_events_count: Int = 0,

    val has_history: Boolean = false
) {

    /**
     * Gets the appropriate language for displaying this tree.
     * Shared trees use their owner's language, owned trees use the creator's language.
     */
    val languageToUse: String
        get() = effective_language ?: language_tag ?: "de"

    /**
     * Alias for the root person ID.
     */
    val creator_id: Int
        get() = root_person_id

    /**
     * These are the lower bounds that isValid() checks and the defaults that createDefault() uses.
     */
    companion object {
        const val MIN_TREE_ID = 1
        const val MIN_PERSON_ID = 1
        const val MIN_USER_ID = 1

        /**
         * Creates a default FamilyTreeInfo with minimal valid data.
         */
        fun createDefault(
            treeId: Int = MIN_TREE_ID,
            userId: Int = MIN_USER_ID,
            rootPersonId: Int = MIN_PERSON_ID
        ): FamilyTreeInfo {
            // The default has a null tree_name, so isValid() returns false for it and
            // getDisplayName() uses the fallback.
            return FamilyTreeInfo(
                tree_id = treeId,
                user_id = userId,
                root_person_id = rootPersonId,
                tree_name = null
            )
        }

        /**
         * Creates a FamilyTreeInfo from an extended FamilyTreeInfoExtended.
         */
        fun fromExtendedInfo(extended: FamilyTreeInfoExtended): FamilyTreeInfo {
            // access_type, owner_name, owner_id, effective_language and access_id keep their
            // defaults. The result always has access_type "owner", and edit rights follow the
            // extended can_edit only.
            return FamilyTreeInfo(
                tree_id = extended.tree_id,
                uniq_id = null, // Not available in extended info
                user_id = extended.user_id,
                root_person_id = extended.root_person_id,
                language_tag = null, // Not available in extended info
                tree_name = extended.tree_name,
                created_at = extended.created_at,
                updated_at = extended.updated_at,
                deleted_at = null, // Not available in extended info
                can_edit = extended.can_edit,
                user_name = extended.user_name,
                device_name = null, // Not available in extended info
                shared_by_name = extended.shared_by_name,
                is_shared = extended.is_shared,
                share_count = extended.share_count,
                link_count = extended.link_count,
                person_count = extended.person_count,
                relationship_count = extended.relationship_count,
                life_events_count = extended.life_events_count,
                has_history = extended.has_history
            )
        }
    }

    /**
     * Checks if this tree is in the trash (soft deleted).
     */
    fun isInTrash(): Boolean = deleted_at != null

    /**
     * Checks if the current user can edit this tree.
     */
    fun canUserEdit(): Boolean = can_edit && access_type == "owner"

    /**
     * Checks if this tree is shared by someone else (not owned by current user).
     */
    fun isSharedTree(): Boolean = !can_edit

    /**
     * Checks if this tree has any active shares.
     */
    fun hasShares(): Boolean = is_shared && share_count > 0

    /**
     * Checks if this tree has any links in other locations.
     */
    fun hasLinks(): Boolean = link_count > 0

    /**
     * Checks if this tree has been synced to cloud storage.
     */
    fun isCloudSynced(): Boolean = user_name != null || device_name != null

    /**
     * Checks if the tree has valid data for displaying.
     */
    fun isValid(): Boolean {
        // Each ID must be at least 1 and the name must be non-blank. A createDefault() result
        // passes the ID checks but fails here because its tree_name is null.
        return tree_id >= MIN_TREE_ID &&
               root_person_id >= MIN_PERSON_ID &&
               user_id >= MIN_USER_ID &&
               hasValidName()
    }

    /**
     * Checks if the tree has a valid name.
     */
    fun hasValidName(): Boolean = !tree_name.isNullOrBlank()

    /**
     * Returns the display name for the tree, with fallback handling.
     */
    fun getDisplayName(context: Context): String {
        return if (hasValidName()) {
            // hasValidName() has already ruled out null here, so the assertion cannot throw.
            tree_name!!
        } else {
            // Blank names fall back to the ID-based resource as well as null ones.
            context.getString(R.string.family_tree_fallback_name, tree_id)
        }
    }

    /**
     * Returns the tree name, or a non-localized fallback built from the tree ID.
     */
    fun getDisplayNameLegacy(): String = tree_name ?: "Tree #$tree_id"

    /**
     * Returns a detailed description of the tree for display.
     */
    fun getSummaryText(context: Context): String {
        val displayName = getDisplayName(context)
        // A user_name alone is enough for the user variant. A device_name without a user_name
        // falls through to the bare display name, although getCloudSourceText has a device-only
        // form.
        val ownerInfo = if (user_name != null && device_name != null) {
            context.getString(R.string.family_tree_summary_with_sync, displayName, user_name, device_name)
        } else if (user_name != null) {
            context.getString(R.string.family_tree_summary_with_user, displayName, user_name)
        } else {
            displayName
        }

        return ownerInfo
    }

    /**
     * Returns a status indicator for the tree's edit permissions.
     */
    fun getStatusText(context: Context): String {
        // Only can_edit decides this label. canUserEdit() also needs access_type "owner", so a
        // tree with can_edit true and access_type "shared" shows as editable here while
        // canUserEdit() is false.
        return if (can_edit) {
            context.getString(R.string.family_tree_status_editable)
        } else {
            context.getString(R.string.family_tree_status_readonly)
        }
    }

    /**
     * Returns the cloud sync source information for display.
     */
    fun getCloudSourceText(context: Context): String? {
        // Returns null rather than an empty string when neither name is set, so callers can hide
        // the source line.
        return when {
            user_name != null && device_name != null ->
                context.getString(R.string.cloud_source_full, user_name, device_name)
            user_name != null -> context.getString(R.string.cloud_source_user_only, user_name)
            device_name != null -> context.getString(R.string.cloud_source_device_only, device_name)
            else -> null
        }
    }

    /**
     * Returns the creation date for display.
     */
    fun getCreationDateText(context: Context): String {
        // Returns an empty string, not null, when no date is stored.
        return created_at?.let { date ->
            context.getString(R.string.family_tree_created_on, date)
        } ?: ""
    }

    /**
     * Returns the last updated date for display.
     */
    fun getLastUpdatedText(context: Context): String {
        return updated_at?.let { date ->
            context.getString(R.string.family_tree_last_updated, date)
        } ?: ""
    }

    /**
     * Gets the display name of the tree owner, handling different owner scenarios.
     * For shared trees: prioritizes shared_by_name, falls back to owner_name.
     * For owned trees: prioritizes user_name, falls back to device_name.
     */
    fun getOwnerDisplayName(context: Context): String {
        // Shared status here comes from can_edit alone, not from access_type, so any read-only
        // tree takes the shared_by_name, then owner_name, then unknown label chain.
        return if (isSharedTree()) {
            shared_by_name ?: owner_name ?: context.getString(R.string.label_unknown)
        } else {
            // For owned trees, use the tree's owner info (user_name/device_name)
            user_name ?: device_name ?: context.getString(R.string.label_me)
        }
    }

    /**
     * Gets a combined status string showing both sharing and linking information.
     */
    fun getShareStatusText(context: Context): String {
        val parts = mutableListOf<String>()

        // Check if this is a shared tree (we're viewing someone else's tree)
        if (isSharedTree()) {
            parts.add(context.getString(R.string.tree_shared_by, getOwnerDisplayName(context)))
        } else {
            // Check if this is our tree that we share with others
            if (hasShares()) {
                // hasShares() needs both is_shared and a positive share_count. The count picks one
                // of three plural resources by its plural form.
                val sharesText = PluralForms.quantityString(
                    context,
                    share_count,
                    R.string.tree_shared_with_count_one,
                    R.string.tree_shared_with_count_few,
                    R.string.tree_shared_with_count_many
                )
                parts.add(sharesText)
            }
        }

        // Add link count if this tree is linked in other places
        if (hasLinks()) {
            parts.add(context.getString(R.string.tree_linked_count, link_count))
        }

        // Two parts give "A · B". An owned tree with no shares and no links gives an empty string.
        return parts.joinToString(" · ")
    }

    // --- Operations ---

    /**
     * Creates a copy of this tree with a new name.
     */
    fun withName(newTreeName: String?): FamilyTreeInfo {
        // All other fields are kept. A null or blank name makes hasValidName() false for the copy.
        return this.copy(
            tree_name = newTreeName
        )
    }

    /**
     * Creates a copy with cloud sync information.
     */
    fun withCloudMetadata(
        newUserName: String?,
        newDeviceName: String?
    ): FamilyTreeInfo {
        return this.copy(
            user_name = newUserName,
            device_name = newDeviceName
        )
    }

    /**
     * Creates a shared version of this tree.
     */
    fun withShareMetadata(
        newAccessId: Int,
        newSharedByName: String?,
        newOwnerName: String?,
        newOwnerId: Int,
        newLanguageTag: String? = null
    ): FamilyTreeInfo {
        // The copy gets can_edit false, so isSharedTree() turns true and canUserEdit() false for
        // it. When no language tag is passed, effective_language takes this tree's language_tag,
        // e.g. null with language_tag "sr" gives "sr".
        return this.copy(
            can_edit = false,
            access_type = "shared",
            shared_by_name = newSharedByName,
            owner_name = newOwnerName,
            owner_id = newOwnerId,
            effective_language = newLanguageTag ?: language_tag,
            access_id = newAccessId
        )
    }

    /**
     * Creates a copy with share statistics.
     */
    fun withShareStats(
        newIsShared: Boolean,
        newShareCount: Int
    ): FamilyTreeInfo {
        // The two values are set independently. hasShares() is true only when newIsShared is true
        // and newShareCount is above 0.
        return this.copy(
            is_shared = newIsShared,
            share_count = newShareCount
        )
    }

    /**
     * Returns a detailed string representation for debugging.
     */
    override fun toString(): String {
        // Only selected fields are printed. access_type appears only when it is not "owner",
        // sharing details only for read-only trees, and share stats only when hasShares() holds.
        return buildString {
            append("FamilyTreeInfo(")
            append("tree_id=$tree_id, ")
            append("tree_name='$tree_name', ")
            append("root_person_id=$root_person_id, ")
            append("user_id=$user_id, ")
            append("can_edit=$can_edit")
            if (access_type != "owner") append(", access_type='$access_type'")
            if (isSharedTree()) {
                append(", shared_by='$shared_by_name'")
                append(", owner='$owner_name'")
                append(", access_id=$access_id")
            }
            if (hasShares()) {
                append(", is_shared=$is_shared")
                append(", share_count=$share_count")
            }
            if (hasLinks()) append(", link_count=$link_count")
            // effective_language is printed only when it differs from language_tag, since
            // otherwise it adds nothing.
            if (effective_language != null && effective_language != language_tag) {
                append(", effective_language='$effective_language'")
            }
            if (user_name != null) append(", user_name='$user_name'")
            if (device_name != null) append(", device_name='$device_name'")
            // The counts block is printed when any of the three counts is positive.
            if (person_count > 0 || relationship_count > 0 || life_events_count > 0) {
                append(", counts=[persons=$person_count, rels=$relationship_count, events=$life_events_count]")
            }
            // The timestamps are always printed and show as 'null' when absent.
            append(", created_at='$created_at'")
            append(", updated_at='$updated_at'")
            append(")")
        }
    }
}

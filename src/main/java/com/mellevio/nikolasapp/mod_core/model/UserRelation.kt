/*
 * Pairs user_id with related_user_id under a RelationType, with no Gson name annotations.
 */
package com.mellevio.nikolasapp.mod_core.model

data class UserRelation(
    val id: Int,
    val user_id: Int,
    val related_user_id: Int,
    val relation_type: RelationType
)

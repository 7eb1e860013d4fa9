package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs

import androidx.compose.ui.graphics.Color
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment

/** One section of the media tab: the media of one occasion. */
data class MediaGroup(
    val title: String,
    val icon: Int,
    val attachments: List<PersonAttachment>,
    val isReadOnly: Boolean,
    val containerColor: Color,
    val sortOrder: Int,
)

/** Section titles of the media tab. */
internal data class MediaGroupStrings(
    val event: String,
    val relationship: String,
    val free: String,
)

/** Container colours of the media tab sections. */
internal data class MediaGroupColors(
    val primary: Color,
    val surface: Color,
    val secondary: Color,
    val tertiary: Color,
    val free: Color,
)

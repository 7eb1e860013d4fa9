package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs

import androidx.compose.ui.graphics.Color
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment

/** One section of the documents tab: the attachments of one occasion. */
data class AttachmentGroup(
    val title: String,
    val icon: Int,
    val attachments: List<PersonAttachment>,
    val isReadOnly: Boolean,
    val containerColor: Color,
    val sortOrder: Int,
)

/** Section titles of the documents tab. */
internal data class DocumentGroupStrings(
    val event: String,
    val relationship: String,
    val free: String,
)

/** Container colours of the documents tab sections. */
internal data class DocumentGroupColors(
    val primary: Color,
    val surface: Color,
    val secondary: Color,
    val tertiary: Color,
    val free: Color,
)

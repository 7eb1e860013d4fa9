/*
 * Shows a bottom sheet that lists person bookmarks and reports which one the user taps. When the
 * list is empty the sheet shows a placeholder text; otherwise it shows a scrolling list of rows,
 * each titled by bookmarkTitle. A title is either a couple form that joins two first names with
 * "&" or "+", or a single form of the person's name followed by birth and death years. Every close
 * path first hides the sheet in a coroutine and only then runs the caller's callbacks.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3BottomSheetWithHeader
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberBottomSheetState
import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.util.PersonNameFormatter
import kotlinx.coroutines.launch

/**
 * Dismissing and selecting both go through the same sheetState and coroutine scope, because hiding
 * the sheet is a suspending call.
 */
@Composable
fun PersonBookmarksSheet(
    bookmarks: List<PersonBookmarkDto>,
    onBookmarkSelected: (PersonBookmarkDto) -> Unit,
    onDismiss: () -> Unit,
) {
    val sheetState = rememberBottomSheetState(true)
    val scope = rememberCoroutineScope()
    val padding = dimensionResource(R.dimen.m3_dialog_padding)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    val spacingLarge = dimensionResource(R.dimen.m3_spacing_large)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val touchTargetHeight = dimensionResource(R.dimen.m3_touch_target_height)
    val iconSize = dimensionResource(R.dimen.m3_icon_size_medium)
    M3BottomSheetWithHeader(
        onDismiss = {
            scope.launch {
                sheetState.hide()
                onDismiss()
            }
        },
        title = stringResource(R.string.person_bookmarks_section),
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding)
                .windowInsetsPadding(WindowInsets.navigationBars)
        ) {
            if (bookmarks.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = spacingLarge),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.person_bookmarks_empty),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            } else {
                // The height cap of 400dp keeps a long list scrolling inside the sheet instead of
                // growing it past that height.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp),
                    verticalArrangement = Arrangement.spacedBy(spacingSmall),
                ) {
                    // Keying rows by id keeps each row's identity when the list changes; Compose's
                    // lazy list rejects duplicate keys, so ids must be unique.
                    items(bookmarks, key = { it.id }) { dto ->
                        PersonBookmarkRow(
                            dto = dto,
                            touchTargetHeight = touchTargetHeight,
                            iconSize = iconSize,
                            spacingNormal = spacingNormal,
                            spacingSmall = spacingSmall,
                            onAction = {
                                scope.launch {
                                    // The order is hide, then report the selection, then dismiss,
                                    // so the caller sees the choice before it is told to close the
                                    // sheet.
                                    sheetState.hide()
                                    onBookmarkSelected(dto)
                                    onDismiss()
                                }
                            },
                        )
                    }
                }
            }
            Spacer(Modifier.height(spacingLarge))
        }
    }
}

@Composable
private fun PersonBookmarkRow(
    dto: PersonBookmarkDto,
    touchTargetHeight: Dp,
    iconSize: Dp,
    spacingNormal: Dp,
    spacingSmall: Dp,
    onAction: () -> Unit,
) {
    val onSurface = MaterialTheme.colorScheme.onSurface

    // Because clickable comes before padding, the whole row, padding included, is the tap area,
    // and it is at least the touch-target height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = touchTargetHeight)
            .clickable { onAction() }
            .padding(horizontal = spacingNormal, vertical = spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the text beside it carries the row's
        // meaning.
        Icon(
            painter = painterResource(R.drawable.ic_bookmark_border),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = onSurface,
        )
        Spacer(Modifier.width(spacingNormal))
        // Long titles stay on one line and end in an ellipsis.
        Text(
            text = bookmarkTitle(dto),
            modifier = Modifier.fillMaxWidth(),
            color = onSurface,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Couples are shown as "First & Partner"; "+" replaces "&" once the relationship has ended.
 * A partner's last name equal to the person's current last name is written only once, at the end.
 */
private fun bookmarkTitle(dto: PersonBookmarkDto): String {
    // The last-name parts are worked out once here, even though the matching-surname branch below
    // does not use them.
    val parts = lastNameParts(dto)
    // A blank partner first name counts as missing, so such a bookmark falls through to the
    // single-person form with years.
    val partnerFirstName = dto.partnerFirstName?.takeUnless { it.isBlank() }
    if (partnerFirstName != null) {
        val partnerLastName = dto.partnerLastName?.takeUnless { it.isBlank() }
        val joiner = if (dto.relationshipEnded) "+" else "&"
        // For example, firstName "Ana", partner "Ivan" "Horvat" and a current last name of
        // "horvat" give "Ana & Ivan Horvat". This branch uses only the first name, not
        // displayNameCore.
        if (partnerLastName != null && partnerLastName.equals(parts.current, ignoreCase = true)) {
            return "${dto.firstName} $joiner $partnerFirstName $partnerLastName"
        }
        // Otherwise the person's formatted name comes first, and the partner part is the first
        // name plus the last name when there is one, e.g. "Ivan" alone when the partner last name
        // is blank. Couple titles never show years.
        return PersonNameFormatter.displayNameCore(dto.firstName, parts) + " " + joiner + " " +
            listOfNotNull(partnerFirstName, partnerLastName).joinToString(" ")
    }
    return alone(dto, parts)
}

/**
 * Forms the single-person title: the inline display name, with the years in parentheses when
 * bookmarkYears finds any.
 */
private fun alone(dto: PersonBookmarkDto, parts: PersonNameFormatter.LastNameParts): String {
    val name = PersonNameFormatter.displayNameInline(dto.firstName, parts)
    val years = bookmarkYears(dto) ?: return name
    return "$name ($years)"
}

/** Builds "birth–death" from the leading year of each date, or null when neither year is known. */
private fun bookmarkYears(dto: PersonBookmarkDto): String? {
    // The first four characters count as the year only if the string has at least four characters:
    // "1950-03-01" gives "1950" and "195" gives null. No digit check is made.
    val birthYear = dto.birthDate?.take(4)?.takeIf { it.length == 4 }
    val deathYear = dto.deathDate?.take(4)?.takeIf { it.length == 4 }
    return when {
        // Birth 1950 and death 2010 give "1950–2010"; a death year alone gives "–2010", and a
        // birth year alone is shown bare.
        birthYear != null && deathYear != null -> "$birthYear\u2013$deathYear"
        birthYear != null -> birthYear
        deathYear != null -> "\u2013$deathYear"
        else -> null
    }
}

/**
 * The gender text is matched to an enum entry by name, ignoring case, and null is passed when none
 * matches. The flag passed last is true whenever the bookmark has a relationship id.
 */
private fun lastNameParts(dto: PersonBookmarkDto): PersonNameFormatter.LastNameParts =
    PersonNameFormatter.displayLastNameParts(
        Gender.entries.firstOrNull { it.name.equals(dto.gender, ignoreCase = true) },
        dto.lastName,
        dto.birthLastName,
        dto.partnerLastName,
        dto.relationshipId != null,
    )

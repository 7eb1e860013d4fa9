package com.mellevio.nikolasapp.mod_core.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.mellevio.nikolasapp.R

// Outlined card row: leading icon, title and description, trailing chevron.
@Composable
private fun PersonalizationButton(icon: ImageVector, title: String, description: String, onClick: () -> Unit) {
    // Passing onClick to the card makes the whole row a single click target.
    OutlinedCard(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The padding sits inside the card, so the click ripple covers the full card area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_normal)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This icon is only decoration, so it has no content description. The title and
            // description carry the meaning.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_medium)),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_normal)))
            // The weight makes the text column take the width left over, so the chevron stays at
            // the right edge and long titles wrap instead of pushing it out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = c5.k.a0,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Icon(
                imageVector = sf.l_2.v(),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_small)),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * The premium card has a title, then the optional portrait and welcome rows, then the install-scan
 * row, which is always shown.
 */
@Composable
private fun PremiumFeaturesSection(
    showPersonalization: Boolean,
    enabled: Boolean,
    onConfigurePortrait: () -> Unit,
    onCardClick: () -> Unit,
    onHeaderClick: () -> Unit,
    onConfigureWelcome: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
    onMoreClick: () -> Unit,
    onInstallScan: () -> Unit,
    onDismiss: () -> Unit
) {
    // These dimensions are read once here and shared by the title, the rows and the spacers below.
    val cornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val cardElevation = dimensionResource(R.dimen.m3_card_elevation)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(cornerRadius),
        elevation = CardDefaults.cardElevation(defaultElevation = cardElevation)
    ) {
        Column(modifier = Modifier.padding(cardPadding)) {
            Text(
                text = stringResource(R.string.label_premium),
                modifier = Modifier.padding(bottom = spacingNormal),
                fontWeight = c5.k.b0_3,
                style = MaterialTheme.typography.titleMedium
            )

            // When this is false, only the install-scan row is shown in the card.
            if (showPersonalization) {
                PersonalizationButton(
                    Icons.Outlined.Person,
                    stringResource(R.string.configure_portrait),
                    stringResource(R.string.label_customize_portrait),
                    onConfigurePortrait
                )
                Spacer(modifier = Modifier.height(spacingSmall))
                PersonalizationButton(
                    Icons.Outlined.Email,
                    stringResource(R.string.configure_welcome),
                    stringResource(R.string.label_customize_welcome),
                    onConfigureWelcome
                )
            }

            PersonalizationButton(
                ke.a_2.v(),
                stringResource(R.string.premium_install_scan),
                stringResource(R.string.premium_install_scan_desc),
                onInstallScan
            )
            // This adds space below the last row on top of the card's own padding.
            Spacer(modifier = Modifier.height(spacingNormal))
        }
    }
}

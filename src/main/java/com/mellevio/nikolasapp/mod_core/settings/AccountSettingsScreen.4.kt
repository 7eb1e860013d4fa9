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
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

/**
 * Draws the account card. The device id row is always shown. Below it comes either the cloud
 * account details with manage and disconnect actions, or a login and register prompt.
 */
@Composable
private fun CloudProfileSection(
    showProfile: Boolean,
    isVerified: Boolean,
    cloudEmail: String?,
    cloudName: String?,
    useCases: Int,
    isUseCasesExpanded: Boolean,
    isProfileExpanded: Boolean,
    onToggleProfile: () -> Unit,
    onToggleUseCases: () -> Unit,
    onLogin: () -> Unit,
    dataAdapter: CoreDataAdapter,
    onJoinMod: () -> Unit,
) {
    val context = LocalContext.current
    // Sizes come from dimen resources, so they follow the resource qualifiers of the current
    // configuration.
    val cornerRadius = dimensionResource(id = R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(id = R.dimen.m3_card_padding)
    val elevationMedium = dimensionResource(id = R.dimen.m3_card_elevation)
    val spacingSmall = dimensionResource(id = R.dimen.m3_spacing_small)
    val spacingMedium = dimensionResource(id = R.dimen.spacing_normal)
    val iconMedium = dimensionResource(id = R.dimen.m3_icon_size_medium)
    
    val iconSmall = dimensionResource(id = R.dimen.m3_icon_size_small)
    // This reads the same dimen as spacingSmall, and spacingLarge below reads the same dimen as
    // spacingMedium. Changing that resource moves both names together.
    val spacingExtraSmall = dimensionResource(id = R.dimen.m3_spacing_small)
    val spacingLarge = dimensionResource(id = R.dimen.spacing_normal)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(cornerRadius),
        elevation = CardDefaults.cardElevation(defaultElevation = elevationMedium),
    ) {
        Column(modifier = Modifier.padding(cardPadding)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.account_status),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                HelpIcon("account_status")
            }
            Text(
                text = stringResource(R.string.label_direct_account),
                modifier = Modifier.padding(bottom = spacingSmall),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            // The device id is read once and kept for the lifetime of this composition.
            val deviceId = remember { dataAdapter.getDeviceId() }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.android_id),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.width(spacingExtraSmall))
                // The weight lets the value take the remaining width, which keeps the copy button
                // at the row's end however long the id is.
                Text(
                    text = deviceId,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The touch target uses iconMedium while the glyph inside uses iconSmall, so the
                // tap area is larger than the drawn icon.
                IconButton(
                    onClick = { copyToClipboard(context, deviceId) },
                    modifier = Modifier.size(iconMedium),
                ) {
                    Icon(
                        imageVector = Icons.Default.ContentCopy,
                        contentDescription = stringResource(R.string.action_copy),
                        modifier = Modifier.size(iconSmall),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
            Spacer(modifier = Modifier.height(spacingMedium))
            Text(
                text = stringResource(R.string.label_cloud_account),
                modifier = Modifier.padding(bottom = spacingSmall),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            // Both checks are needed. A verified account whose email is null falls through to the
            // signed-out branch. The null check also lets cloudEmail be used as a non-null String
            // inside.
            if (isVerified && cloudEmail != null) {
                // Signed in to the cloud: show the account details and account actions.
                if (!cloudName.isNullOrEmpty()) {
                    // The username row is left out entirely when cloudName is null or empty. The
                    // isNullOrEmpty check lets cloudName pass as a String to the Text and the copy
                    // action.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.label_cloud_username),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(modifier = Modifier.width(spacingExtraSmall))
                        Text(
                            text = cloudName,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        IconButton(
                            onClick = { copyToClipboard(context, cloudName) },
                            modifier = Modifier.size(iconMedium),
                        ) {
                            Icon(
                                imageVector = Icons.Default.ContentCopy,
                                contentDescription = stringResource(R.string.action_copy),
                                modifier = Modifier.size(iconSmall),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.label_cloud_email),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.width(spacingExtraSmall))
                    // The weighted column stacks the email over its status line. It takes the
                    // spare width, so the verified icon and copy button stay at the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = cloudEmail,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // This line and the check icon below both depend on isUseCasesExpanded, so
                        // exactly one of them shows: the warning when it is false, the icon when
                        // it is true.
                        if (!isUseCasesExpanded) {
                            Text(
                                text = stringResource(R.string.email_not_verified),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    if (isUseCasesExpanded) {
                        Icon(
                            imageVector = Icons.Default.CheckCircle,
                            contentDescription = stringResource(R.string.cloud_verified),
                            modifier = Modifier.size(iconSmall),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                    IconButton(
                        onClick = { copyToClipboard(context, cloudEmail) },
                        modifier = Modifier.size(iconMedium),
                    ) {
                        Icon(
                            imageVector = Icons.Default.ContentCopy,
                            contentDescription = stringResource(R.string.action_copy),
                            modifier = Modifier.size(iconSmall),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(spacingMedium))
                // Manage account calls onToggleProfile directly and has no action of its own.
                OutlinedButton(
                    onClick = onToggleProfile,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.action_manage_account))
                }
                Spacer(modifier = Modifier.height(spacingSmall))
                // handleCloudDisconnect receives onToggleUseCases as its callback, together with
                // the context and adapter.
                OutlinedButton(
                    onClick = { handleCloudDisconnect(context, dataAdapter, onToggleUseCases) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
                ) {
                    Text(stringResource(R.string.action_disconnect_cloud))
                }
            } else {
                // Reached when the account is unverified or has no email, even if cloudName is
                // set.
                Text(
                    text = stringResource(R.string.no_cloud_account),
                    modifier = Modifier.padding(bottom = spacingSmall),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Button(
                    onClick = onLogin,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.action_login))
                }
                Spacer(modifier = Modifier.height(spacingSmall))
                OutlinedButton(
                    onClick = onJoinMod,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.action_register))
                }
            }
        }
    }
}

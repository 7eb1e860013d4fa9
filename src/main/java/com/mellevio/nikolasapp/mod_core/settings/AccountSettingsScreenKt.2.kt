package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumManager
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumStatus

@Composable
private fun CapacityRow(label: String, value: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The limit is formatted through a string resource rather than shown as a bare number.
        Text(
            text = stringResource(R.string.label_max_value, value),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun CapacitySection(status: PremiumStatus) {
    val cornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val cardElevation = dimensionResource(R.dimen.m3_card_elevation)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    val cardShape = androidx.compose.foundation.shape.RoundedCornerShape(cornerRadius)

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        elevation = CardDefaults.cardElevation(defaultElevation = cardElevation),
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.padding(cardPadding),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = spacingNormal),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the title the remaining width, which keeps the help icon at the
                // end of the header row.
                Text(
                    text = stringResource(R.string.label_capacity_limits),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // Info-Button im Sektion-Header
                HelpIcon("account_capacity")
            }
            // Six limit rows in fixed order; spacers sit only between rows, so there is no extra
            // gap after the last one.
            CapacityRow(stringResource(R.string.label_own_trees), status.maxOwnTrees)
            Spacer(modifier = Modifier.height(spacingSmall))
            CapacityRow(stringResource(R.string.label_shared_trees), status.maxSharedTrees)
            Spacer(modifier = Modifier.height(spacingSmall))
            CapacityRow(stringResource(R.string.label_persons_per_tree), status.maxPersonsPerTree)
            Spacer(modifier = Modifier.height(spacingSmall))
            CapacityRow(stringResource(R.string.label_own_groups), status.maxGroups)
            Spacer(modifier = Modifier.height(spacingSmall))
            CapacityRow(stringResource(R.string.label_shared_groups), status.maxSharedGroups)
            Spacer(modifier = Modifier.height(spacingSmall))
            CapacityRow(stringResource(R.string.label_trees_per_group), status.maxTreesPerGroup)
        }
    }
}

/**
 * Loads account and premium state in one coroutine and hands each value to its setter, in the
 * order listed below.
 */
private fun refreshAccountStatus(
    scope: LifecycleCoroutineScope?,
    coreData: CoreDataAdapter,
    premiumManager: PremiumManager,
    setIsRootDevice: (Boolean) -> Unit,
    setIsEmailLoggedIn: (Boolean) -> Unit,
    setUserEmail: (String) -> Unit,
    setUsername: (String) -> Unit,
    setCurrentUserId: (Int) -> Unit,
    setIsEmailVerified: (Boolean) -> Unit,
    setPremiumStatus: (PremiumStatus?) -> Unit,
    setIsPremiumUser: (Boolean) -> Unit,
    setIsPremiumOwner: (Boolean) -> Unit,
    setIsInDemoMode: (Boolean) -> Unit,
) {
    // Without a scope nothing is launched and no setter is called, so the caller keeps its
    // previous state.
    if (scope == null) return
    scope.launch {
        // A failure at any step skips all later setters; values already passed to earlier setters
        // stay as they are, and the error is only logged.
        try {
            // The session is initialized before any account value is read, so every getter below
            // runs after it.
            coreData.initializeSession()
            setIsRootDevice(coreData.isRootDevice())
            setIsEmailLoggedIn(coreData.isEmailLoggedIn())
            setUserEmail(coreData.getUserEmail())
            setUsername(coreData.getUsername())
            setCurrentUserId(coreData.getDeviceUserId())
            setIsEmailVerified(coreData.isEmailVerified())
            val status = premiumManager.refreshStatus()
            setPremiumStatus(status)
            setIsPremiumUser(status.hasPremium)
            // The premium role is resolved only after refreshStatus has returned, and
            // isPremiumOwner is read after that, so the owner flag follows the freshly fetched
            // status.
            coreData.resolvePremiumRoleIfNeeded()
            setIsPremiumOwner(coreData.isPremiumOwner())
            setIsInDemoMode(coreData.isInDemoMode())
        } catch (e: Exception) {
            AccountSettingsLogger.debug.error("Fehler beim Aktualisieren", e)
        }
    }
}

// Übersetzt einen Fehlercode der Übertragung in einen lesbaren Text.
private fun transferErrorText(context: Context, errorCode: String?): String =
    when (errorCode) {
        "error_slot_taken" -> context.getString(R.string.msg_slot_taken)
        "error_install_blocked" -> context.getString(R.string.msg_install_blocked)
        "error_transfer_invalid" -> context.getString(R.string.msg_transfer_code_invalid)
        "error_transfer_needs_account" -> context.getString(R.string.msg_transfer_needs_account)
        "error_slot_pool_full" -> context.getString(R.string.msg_slot_pool_full)
        else -> context.getString(R.string.msg_transfer_failed)
    }

/*
 * Renders the full-screen redeem handover dialog and drives its two-press confirm button with an
 * integer stage kept in composition state. Button clicks move the stage forward, and an effect
 * keyed on the stage advances or resets it after a delay. The loading flag swaps the confirm
 * button for a spinner and disables the text button. Both the dialog's dismiss request and that
 * text button call onDismiss.
 */
@file:JvmName("SpendingRedeemHandoverKt")

package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mellevio.nikolasapp.R
import kotlinx.coroutines.delay

/**
 * Full-screen dialog showing the shop name and amount. The confirm button has to be pressed twice:
 * the first press arms it, a second later it can be pressed again to call [onConfirm], and if that
 * does not happen within six seconds it falls back to the first step.
 */
@Composable
fun RedeemHandoverDialog(
    shopName: String,
    amountText: String,
    loading: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Stage 0 is idle, 1 is armed but not yet pressable, and 2 accepts the confirming press.
    // Leaving composition forgets the value, so a freshly shown dialog starts at 0.
    var stage by remember { mutableStateOf(0) }

    // Keyed on stage, so each change cancels the pending delay and starts a new one, while stage 0
    // starts none. Example: a first press at t=0 sets 1, at t=1s the stage becomes 2, and with no
    // second press it returns to 0 at t=7s.
    LaunchedEffect(stage) {
        if (stage == 1) {
            delay(1000L)
            stage = 2
        } else if (stage == 2) {
            delay(6000L)
            stage = 0
        }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.primaryContainer,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.spacing_normal)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = shopName,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.spending_handover_takeoff),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // Uses BasicText for step-based auto sizing: the amount stays on one line and
                // shrinks from 96sp in 2sp steps, down to no less than 32sp, to fit the width.
                BasicText(
                    text = amountText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    style = MaterialTheme.typography.displayLarge.copy(
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                    maxLines = 1,
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = 32.sp,
                        maxFontSize = 96.sp,
                        stepSize = 2.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(32.dp))
                // While loading, a spinner replaces the button so it cannot be pressed. The stage
                // timer keeps running and can reset the stage to 0 in the meantime.
                if (loading) {
                    CircularProgressIndicator()
                } else {
                    Button(
                        onClick = {
                            when (stage) {
                                0 -> stage = 1
                                2 -> onConfirm()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(96.dp),
                    ) {
                        Text(
                            text = stringResource(
                                if (stage == 0) {
                                    R.string.spending_handover_confirm
                                } else {
                                    R.string.spending_handover_confirm_again
                                },
                            ),
                            style = MaterialTheme.typography.headlineSmall,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Disabled while loading, but the dialog's own dismiss request is not gated by
                // loading and still calls onDismiss.
                TextButton(onClick = onDismiss, enabled = !loading) {
                    Text(text = stringResource(R.string.spending_handover_deactivate_app))
                }
            }
        }
    }
}

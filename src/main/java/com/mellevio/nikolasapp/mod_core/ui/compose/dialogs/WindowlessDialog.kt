package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import com.mellevio.nikolasapp.R

/**
 * A dialog drawn in the current window: a scrim over the whole area with the content centred on
 * it. Back dismisses when dismissOnBackPress allows it, a click on the scrim when
 * dismissOnClickOutside does. Clicks on the content are swallowed so they don't reach the scrim.
 */
@Composable
fun WindowlessDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit,
) {
    BackHandler(enabled = properties.dismissOnBackPress) { onDismissRequest() }
    val alpha = LocalContext.current.resources.getFraction(R.fraction.m3_scrim_alpha, 1, 1)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = alpha), RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // Clicking the scrim dismisses only when the properties allow it
                if (properties.dismissOnClickOutside) {
                    onDismissRequest()
                }
            },
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Box(
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {},
            ) {
                content()
            }
        }
    }
}

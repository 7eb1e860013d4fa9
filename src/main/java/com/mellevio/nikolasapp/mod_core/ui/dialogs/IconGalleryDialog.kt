/*
 * Shows a dialog of launcher icon tiles backed by LauncherIconManager. Tapping a tile only moves a
 * local selection, which starts at the active icon. The Done button writes that selection with
 * setActive and then dismisses. Icons that are neither ORIGINAL nor available are counted into
 * plain "+" tiles that cannot be tapped.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.LauncherIconManager

/**
 * Shows the icon picker. The active icon, the selectable list and the count of unavailable icons
 * are read once, when the dialog is shown. Confirming applies the chosen launcher icon.
 */
@Composable
fun IconGalleryDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Every read and the final write go through this one manager instance.
    val icons = LauncherIconManager.INSTANCE
    val activeIcon = remember { icons.getActive(context) }
    val selectableIcons = remember { icons.selectable(context) }
    // Counts the AppIcon values other than ORIGINAL that are missing from available. With, say,
    // five non-ORIGINAL values of which two are available, three "+" tiles are drawn.
    val freeSlots = remember {
        // Converted to a set for the membership test below.
        val available = icons.available(context).toSet()
        LauncherIconManager.AppIcon.values().count { it != LauncherIconManager.AppIcon.ORIGINAL && it !in available }
    }
    // Starts at the active icon, so pressing Done without a tap writes that same icon back.
    val selectedIcon = remember { mutableStateOf(activeIcon) }
    // There is no cancel button. Dismissing with back or an outside tap runs onDismiss without
    // setActive, which leaves the icon as it was.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            // The icon is applied before dismissing.
            TextButton(onClick = {
                icons.setActive(context, selectedIcon.value)
                onDismiss()
            }) { Text(stringResource(R.string.btn_done)) }
        },
        title = { Text(stringResource(R.string.configure_icon_gallery)) },
        text = {
            Column {
                Text(
                    text = stringResource(R.string.icon_gallery_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(16.dp))
                // The selectable icon tiles, then one "+" placeholder per unavailable icon
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                    // The index only feeds the content description, numbered from 1.
                    selectableIcons.forEachIndexed { index, icon ->
                        val image = remember(icon) {
                            // Each icon is drawn once into a 144 by 144 bitmap and shown at 48 dp;
                            // a missing drawable yields null.
                            context.getDrawable(icon.iconRes)?.toBitmap(144, 144)?.asImageBitmap()
                        }
                        // Compared with state, so a tap recomposes the tiles and moves the thick
                        // border.
                        val selected = icon == selectedIcon.value
                        // The selected tile gets a 3 dp primary border and the others a 1 dp
                        // outline. A tap only updates selectedIcon.
                        Column(
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .border(
                                    if (selected) 3.dp else 1.dp,
                                    if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                                    RoundedCornerShape(12.dp),
                                )
                                .clickable { selectedIcon.value = icon }
                                .padding(6.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // A tile whose drawable could not be loaded stays an empty bordered
                            // box that still selects on tap.
                            if (image != null) {
                                Image(image, "Icon ${index + 1}", Modifier.size(48.dp))
                            }
                        }
                    }
                    // The placeholders have no click handler, and their size matches a tile's 48
                    // dp content plus padding.
                    repeat(freeSlots) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(12.dp))
                                .padding(6.dp)
                                .size(48.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text("+", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.titleLarge)
                        }
                    }
                }
                // The free-slot hint shows only when at least one placeholder was drawn.
                if (freeSlots > 0) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.icon_gallery_slot_free),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
    )
}

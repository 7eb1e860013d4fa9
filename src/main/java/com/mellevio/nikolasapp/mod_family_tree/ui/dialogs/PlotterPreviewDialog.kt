@file:JvmName("PlotterPreviewDialogKt")

package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_family_tree.print.PlotterCalc
import com.mellevio.nikolasapp.mod_family_tree.print.PrintSettingsCache
import com.mellevio.nikolasapp.mod_family_tree.print.RollSize
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Dialog that edits the roll presets and the avatar size, shows the plan PlotterCalc computes
 * for the chosen roll, and hands the avatar size to onExport.
 */
@Composable
fun PlotterPreviewDialog(
    contentWidth: Float,
    contentHeight: Float,
    avatarSize: Float,
    cache: PrintSettingsCache,
    onExport: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Later edits live in these states and reach the cache only on export.
    var presets by remember { mutableStateOf(cache.rollPresets) }
    // With no presets the default roll of 1500 x 25000 mm (150 cm by 25 m) is selected.
    var selectedRoll by remember { mutableStateOf(presets.firstOrNull() ?: RollSize(1500, 25000)) }
    var avatarText by remember { mutableStateOf(cache.plotterAvatarMm.toString()) }
    var widthText by remember { mutableStateOf("") }
    var lengthText by remember { mutableStateOf("") }

    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val cornerRadius = dimensionResource(R.dimen.m3_card_corner_radius)
    val elevation = dimensionResource(R.dimen.m3_card_elevation)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)

    val avatarMm = avatarText.toFloatOrNull() ?: 0f
    val plan = PlotterCalc.INSTANCE.plan(
        contentWidth, contentHeight, avatarSize, avatarMm,
        selectedRoll.widthMm.toFloat(), selectedRoll.lengthMm.toFloat()
    )
    // Millimetres to metres with two decimals in the default locale.
    val formatMm = remember { { mm: Float -> String.format(Locale.getDefault(), "%.2f", mm / 1000f) } }

    StandardFormDialog(
        title = stringResource(R.string.plotter_preview_title),
        onConfirm = {
            cache.rollPresets = presets
            // An empty, zero or NaN avatar size keeps the cached one; onExport still gets it.
            if (avatarMm >= 1f) {
                cache.plotterAvatarMm = avatarMm.roundToInt()
            }
            onExport(avatarMm.roundToInt())
        },
        onDismiss = onDismiss,
        confirmText = stringResource(R.string.action_export_tiff),
        dismissText = stringResource(R.string.btn_cancel),
        expandContent = false,
        widthFraction = 0.85f,
        titleTrailing = { HelpIcon("tree_roll_print") },
    ) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(bottom = spacingNormal),
            shape = RoundedCornerShape(cornerRadius),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        ) {
            Column(modifier = Modifier.padding(cardPadding)) {
                Text(
                    text = stringResource(R.string.plotter_rolls_label),
                    modifier = Modifier.padding(bottom = spacingSmall),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                for (size in presets) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = size == selectedRoll,
                                role = Role.RadioButton,
                                onClick = { selectedRoll = size },
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = size == selectedRoll, onClick = null)
                        // Integer division: 1500 mm shows as "150" cm, 25500 mm as "25" m.
                        Text(
                            text = stringResource(
                                R.string.plotter_roll_size,
                                (size.widthMm / 10).toString(),
                                (size.lengthMm / 1000).toString()
                            ),
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        TextButton(
                            onClick = {
                                presets = presets - size
                                // The removed roll was selected: fall back to the first remaining
                                // preset or the default roll.
                                if (selectedRoll == size) {
                                    selectedRoll = presets.firstOrNull() ?: RollSize(1500, 25000)
                                }
                            },
                        ) {
                            Text(stringResource(R.string.action_remove))
                        }
                    }
                }
                Spacer(modifier = Modifier.height(spacingSmall))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.weight(1f)) {
                        M3FormField(
                            label = stringResource(R.string.plotter_add_width_hint),
                            value = widthText,
                            onValueChange = { input -> widthText = input.filter { it.isDigit() } },
                        )
                    }
                    Spacer(modifier = Modifier.width(spacingSmall))
                    Box(modifier = Modifier.weight(1f)) {
                        M3FormField(
                            label = stringResource(R.string.plotter_add_length_hint),
                            value = lengthText,
                            onValueChange = { input -> lengthText = input.filter { it.isDigit() } },
                        )
                    }
                }
                Spacer(modifier = Modifier.height(spacingSmall))
                Button(
                    onClick = {
                        val widthCm = widthText.toIntOrNull()
                        val lengthM = lengthText.toIntOrNull()
                        if (widthCm != null && widthCm > 0 && lengthM != null && lengthM > 0) {
                            // Width is entered in cm and length in m; rolls are stored in mm.
                            val size = RollSize(widthCm * 10, lengthM * 1000)
                            if (!presets.contains(size)) {
                                presets = presets + size
                            }
                            selectedRoll = size
                            widthText = ""
                            lengthText = ""
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.btn_add))
                }
            }
        }
        M3FormField(
            label = stringResource(R.string.plotter_avatar_mm_label),
            value = avatarText,
            // Only whole millimetres can be entered.
            onValueChange = { input -> avatarText = input.filter { it.isDigit() } },
        )
        Spacer(modifier = Modifier.height(spacingNormal))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(cornerRadius),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
            elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        ) {
            Column(modifier = Modifier.padding(cardPadding), verticalArrangement = Arrangement.Top) {
                Text(
                    text = stringResource(R.string.plotter_result_title),
                    modifier = Modifier.padding(bottom = spacingSmall),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                if (plan == null) {
                    Text(
                        text = stringResource(R.string.plotter_no_data),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    Text(
                        text = stringResource(
                            R.string.plotter_result_size,
                            formatMm(plan.printWidthMm),
                            formatMm(plan.printHeightMm)
                        ),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Text(
                        text = stringResource(
                            R.string.plotter_result_length,
                            formatMm(plan.alongRollMm),
                            formatMm(plan.acrossRollMm)
                        ),
                        modifier = Modifier.padding(top = spacingSmall),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.height(spacingSmall))
                    if (plan.fitsRoll) {
                        Text(
                            text = stringResource(
                                R.string.plotter_fits,
                                (selectedRoll.widthMm / 10).toString(),
                                (selectedRoll.lengthMm / 1000).toString()
                            ),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    } else {
                        Text(
                            text = stringResource(
                                R.string.plotter_not_fit,
                                plan.maxAvatarMmForRoll.roundToInt().toString()
                            ),
                            color = MaterialTheme.colorScheme.error,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}

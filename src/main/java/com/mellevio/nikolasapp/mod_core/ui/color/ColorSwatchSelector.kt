/*
 * Renders a row of circular colour swatches from hex strings and passes the tapped entry straight
 * back to the caller. Selection is not stored here: the caller must feed the chosen hex back as
 * selectedHex for the border and check mark to move.
 */
package com.mellevio.nikolasapp.mod_core.ui.color

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp

/**
 * Eight opaque #RRGGBB entries, used whenever the caller passes no palette.
 */
private val DefaultLineColorPalette = listOf(
    "#000000", "#404040", "#808080", "#B0B0B0", "#1565C0", "#2E7D32", "#C62828", "#6A1B9A"
)

/**
 * Draws a row with one circular swatch per palette entry. A click reports that entry's hex string
 * unchanged; the selected swatch is the one whose hex matches [selectedHex], ignoring case.
 */
@Composable
fun ColorSwatchSelector(
    selectedHex: String,
    onColorSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    palette: List<String> = DefaultLineColorPalette,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (hex in palette) {
            // Compared ignoring case, so "#1565c0" matches the entry "#1565C0"; duplicate entries
            // would all show as selected.
            val selected = hex.equals(selectedHex, ignoreCase = true)
            // Keyed on hex, so a swatch is parsed once and again only if the entry at this
            // position changes, not on every recomposition.
            val swatchColor = remember(hex) { parseHexColorSafe(hex) }
            // clip comes before clickable, so the ripple stays inside the circle; the border is 2
            // dp in primary when selected and 1 dp in outline otherwise.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(swatchColor, CircleShape)
                    .border(
                        (if (selected) 2 else 1).dp,
                        if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                        CircleShape
                    )
                    .clickable { onColorSelected(hex) },
                contentAlignment = Alignment.Center
            ) {
                // Luminance above 0.5 gets a black check and anything else white: a light grey
                // near 0.8 luminance shows black, a dark blue near 0.1 shows white.
                if (selected) {
                    // The mark contrasts with the swatch color.
                    Icon(
                        Icons.Filled.Check,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = if (swatchColor.luminance() > 0.5f) Color.Black else Color.White
                    )
                }
            }
        }
    }
}

/**
 * A malformed palette entry still draws a swatch (grey) instead of failing.
 */
private fun parseHexColorSafe(hex: String): Color =
    try {
        // parseColor accepts #RRGGBB, #AARRGGBB and some colour names, and throws
        // IllegalArgumentException on anything else.
        Color(android.graphics.Color.parseColor(hex))
    } catch (e: Exception) {
        Color.Gray
    }

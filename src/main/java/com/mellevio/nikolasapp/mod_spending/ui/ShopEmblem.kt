package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.mellevio.nikolasapp.mod_spending.util.SpendingDataAdapter
import java.util.Locale

/**
 * The shop's emblem: its icon image when an icon type is given for a real shop id, otherwise the
 * upper-cased first letter of the shop name.
 */
@Composable
fun ShopEmblem(
    merchantId: Int,
    mediaType: String?,
    token: String? = null,
    name: String,
    modifier: Modifier = Modifier,
    size: Dp = 52.dp,
) {
    Box(
        modifier = modifier
            .size(size)
            .border(2.dp, Color.White, CircleShape)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primaryContainer, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The image is used only with an icon type and a positive id; otherwise the initial.
        if (mediaType != null && merchantId > 0) {
            AsyncImage(
                model = SpendingDataAdapter.imageUrl(merchantId, mediaType, token),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // Locale.ROOT keeps the upper-cased letter independent of the device locale.
            Text(
                text = name.trim().take(1).uppercase(Locale.ROOT),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

/**
 * The icon rendition type for a shop's icon, or null when the shop has no icon.
 */
fun shopIconType(icon: String?): String? =
    // Every non-blank icon maps to the same "map_icon" type; the icon text itself is not used.
    if (icon != null && icon.isNotBlank()) "map_icon" else null

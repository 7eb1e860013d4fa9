package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R

/**
 * Tabs de Material 3 para los diálogos de la app:
 * - Con pantallas de menos de 600dp y más de tres títulos usa otra variante de fila de tabs.
 * - La tipografía de cada tab se adapta al ancho de la pantalla.
 * - Los colores vienen del esquema de colores del tema.
 */
@Composable
fun M3DialogTabs(
    titles: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
) {
    // An empty list draws nothing.
    if (titles.isEmpty()) return
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val compact = screenWidthDp < 600 && titles.size > 3
    // Labels and the indicator compare against safeSelected; onSelect reports the tapped position.
    val safeSelected = selectedIndex.coerceIn(0, titles.lastIndex)
    val indicator: @Composable (List<TabPosition>) -> Unit = { positions ->
        // An index beyond the measured positions draws no indicator.
        if (safeSelected < positions.size) {
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(positions[safeSelected]),
                dimensionResource(R.dimen.m3_spacing_xs),
                MaterialTheme.colorScheme.primary,
            )
        }
    }
    val divider: @Composable () -> Unit = {
        HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
    }
    val tabs: @Composable () -> Unit = {
        titles.forEachIndexed { index, title ->
            val onClick = remember(onSelect, index) { { onSelect(index) } }
            Tab(
                selected = index == safeSelected,
                onClick = onClick,
                text = {
                    Text(
                        text = title,
                        color = if (index == safeSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        maxLines = 1,
                        // Below 450dp the label uses labelSmall, from 450dp up labelMedium.
                        style = if (screenWidthDp < 450) {
                            MaterialTheme.typography.labelSmall
                        } else {
                            MaterialTheme.typography.labelMedium
                        },
                    )
                },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
    Box(modifier.fillMaxWidth().height(dimensionResource(R.dimen.m3_touch_target_height))) {
        if (compact) {
            ScrollableTabRow(
                selectedTabIndex = safeSelected,
                modifier = Modifier.fillMaxSize(),
                containerColor = containerColor,
                contentColor = MaterialTheme.colorScheme.onSurface,
                edgePadding = 0.dp,
                indicator = indicator,
                divider = divider,
                tabs = tabs,
            )
        } else {
            TabRow(
                selectedTabIndex = safeSelected,
                modifier = Modifier.fillMaxSize(),
                containerColor = containerColor,
                contentColor = MaterialTheme.colorScheme.onSurface,
                indicator = indicator,
                divider = divider,
                tabs = tabs,
            )
        }
    }
}

/*
 * Wraps the Material 3 SnackbarHost so every snackbar raised through the given state is drawn with
 * the app's corner radius, inverse-surface colours and small padding around the host.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.mellevio.nikolasapp.R

/**
 * Snackbar host that shows the snackbars of the given host state with app padding and rounded
 * corners.
 */
@Composable
fun AppSnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    // Read once outside the slot lambda, so each snackbar shown uses the same corner radius.
    val cornerRadius = dimensionResource(R.dimen.m3_snackbar_corner_radius)
    // Padding is added after the caller's modifier, so it insets the snackbar inside any size the
    // caller sets.
    SnackbarHost(
        hostState = hostState,
        modifier = modifier.padding(dimensionResource(R.dimen.m3_spacing_small)),
    ) { data ->
        Snackbar(
            snackbarData = data,
            shape = RoundedCornerShape(cornerRadius),
            containerColor = MaterialTheme.colorScheme.inverseSurface,
            contentColor = MaterialTheme.colorScheme.inverseOnSurface,
        )
    }
}

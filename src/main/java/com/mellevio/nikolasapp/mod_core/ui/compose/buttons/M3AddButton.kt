package com.mellevio.nikolasapp.mod_core.ui.compose.buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.mellevio.nikolasapp.R

/**
 * Full-width outlined "add" button: a plus icon and the given text, both in the primary colour.
 * The button always fills the available width, whatever modifier the caller passes in.
 */
@Composable
fun M3AddButton(
    @StringRes textResId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    OutlinedButton(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled) {
        // The icon has no description because the text beside it already labels the button.
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.m3_icon_size_medium)),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.m3_spacing_small)))
        Text(
            text = stringResource(textResId),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

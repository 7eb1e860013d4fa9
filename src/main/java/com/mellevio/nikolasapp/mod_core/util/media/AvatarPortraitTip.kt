/*
 * Shows a full-width Material 3 card with a bold title and a smaller line of advice on avatar
 * portraits, both taken from string resources. The corner radius, the inner padding and the gap
 * below the title come from dimension resources, so the card follows the app's shared spacing. The
 * file annotation sets the JVM class name that Java callers see in place of the one derived from
 * the file name.
 */
@file:JvmName("AvatarQualityAnalyzerKt")

package com.mellevio.nikolasapp.mod_core.util.media

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.mellevio.nikolasapp.R

/** Card with the tip on portraits that make good avatars. */
@Composable
fun AvatarPortraitTip() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.m3_card_corner_radius)),
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.m3_card_padding))) {
            Text(
                text = stringResource(R.string.avatar_tip_title),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.m3_spacing_xs)),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            // The body uses onSurfaceVariant, which has lower contrast than the title's onSurface.
            Text(
                text = stringResource(R.string.avatar_tip_portrait),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

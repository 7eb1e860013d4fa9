/*
 * Renders a profile dashboard as an adaptive grid of square cards: the own profile first, then the
 * other profiles, then a card for adding a profile. ProfileDashboard creates one MediaDataAdapter
 * and passes it to every ProfileCard. Each ProfileCard loads its avatar bitmap on the IO
 * dispatcher and shows a person icon while no bitmap is set. Taps are passed to the caller's
 * callbacks along with the tapped User. Apart from each card's loaded image, the composables keep
 * no state of their own.
 */
package com.mellevio.nikolasapp.mod_core.ui.dashboard

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.User
import com.mellevio.nikolasapp.mod_core.util.media.MediaDataAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Last cell of the grid, an outlined square card. Tapping anywhere on it calls onAddProfile. The
 * plus icon has no content description, so the text label below is what names the action.
 */
@Composable
private fun AddProfileCard(onAddProfile: () -> Unit) {
    // Corner radius and icon size come from the same dimension resources that ProfileCard uses, so
    // the add card looks like a profile card.
    val corner = dimensionResource(R.dimen.m3_card_corner_radius)
    val iconSize = dimensionResource(R.dimen.m3_icon_size_xlarge)
    val spacerSmall = dimensionResource(R.dimen.m3_spacing_small)
    // aspectRatio(1f) sets the height equal to the grid cell width, so this card and the profile
    // cards line up as equal squares.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clickable { onAddProfile() },
        shape = RoundedCornerShape(corner),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = CardDefaults.outlinedCardBorder()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.height(spacerSmall))
            Text(stringResource(R.string.add_profile), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * One user's square card. isOwnProfile switches the container color, elevation, avatar background,
 * icon tint, name weight and an extra label, so the same composable draws both the highlighted own
 * card and the plain ones.
 */
@Composable
private fun ProfileCard(
    user: User,
    isOwnProfile: Boolean,
    adapter: MediaDataAdapter,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Kept across recompositions of this card. Null means nothing has loaded yet, or the adapter
    // returned no image; in both cases the person icon is shown.
    var profileImage by remember { mutableStateOf<Bitmap?>(null) }
    val corner = dimensionResource(R.dimen.m3_card_corner_radius)
    val cardPadding = dimensionResource(R.dimen.m3_card_padding)
    val elevation = dimensionResource(R.dimen.m3_card_elevation)
    val elevationHigh = dimensionResource(R.dimen.m3_elevation_level4)
    val avatarSize = dimensionResource(R.dimen.avatar_size_large)
    val iconSize = dimensionResource(R.dimen.m3_icon_size_xlarge)
    val spacerSmall = dimensionResource(R.dimen.m3_spacing_small)
    val spacerXs = dimensionResource(R.dimen.m3_spacing_xs)

    // Keyed on user_id. If the id changes, the running load is cancelled and a new one starts.
    // Recomposing with the same id does not reload.
    LaunchedEffect(user.user_id) {
        // Switches to the IO dispatcher so the image loading runs off the main thread. Writing the
        // state property from there still triggers recomposition once the bitmap arrives.
        withContext(Dispatchers.IO) {
            profileImage = adapter.getAppIcon(user.user_id)
        }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clickable { onClick() },
        shape = RoundedCornerShape(corner),
        colors = if (isOwnProfile) {
            CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        } else {
            CardDefaults.cardColors()
        },
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isOwnProfile) elevationHigh else elevation
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(cardPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Avatar container
            Box(
                modifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .background(if (isOwnProfile) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                // A delegated state property cannot be smart-cast, so the bitmap is read again
                // with !! just after this null check.
                if (profileImage != null) {
                    // ContentScale.Crop fills the circular clip without stretching, cutting off
                    // whatever lies outside the circle.
                    Image(
                        bitmap = profileImage!!.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Icon(
                        Icons.Default.Person,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = if (isOwnProfile) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            Spacer(modifier = Modifier.height(spacerSmall))

            // Display name
            Text(
                text = user.getDisplayName(context),
                fontWeight = if (isOwnProfile) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            // Only the own card adds the extra label, with a small spacer above it.
            if (isOwnProfile) {
                Spacer(modifier = Modifier.height(spacerXs))
                Text(
                    stringResource(R.string.own_profile),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Public entry point. The card order is fixed: ownProfile, then profiles in list order, then the
 * add card. With the default empty list, the grid shows only the own card and the add card. With
 * three profiles, it shows five cells.
 */
@Composable
fun ProfileDashboard(
    ownProfile: User,
    profiles: List<User> = emptyList(),
    onProfileClick: (User) -> Unit,
    onAddProfile: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember keeps one adapter instance across recompositions, and every card in the grid uses
    // that same instance.
    val adapter = remember { MediaDataAdapter.getInstance(context) }
    val margin = dimensionResource(R.dimen.screen_margin)
    val spacingLarge = dimensionResource(R.dimen.m3_spacing_large)
    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val nodeMinWidth = dimensionResource(R.dimen.node_width)

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(margin)
    ) {
        Text(
            stringResource(R.string.my_profiles),
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = spacingLarge)
        )

        // Adaptive columns: as many columns as fit at a width of at least node_width each, and the
        // leftover space is shared among them. For example, if the width fits 2.5 node widths
        // after spacing, the grid shows 2 wider columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(nodeMinWidth),
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(spacingNormal),
            verticalArrangement = Arrangement.spacedBy(spacingNormal)
        ) {
            // Own profile at the start
            item {
                // Always the first cell. The click lambda captures ownProfile, so onProfileClick
                // receives that user.
                ProfileCard(
                    user = ownProfile,
                    isOwnProfile = true,
                    adapter = adapter,
                    onClick = { onProfileClick(ownProfile) }
                )
            }

            // Rest of profiles
            items(profiles) { profile ->
                ProfileCard(
                    user = profile,
                    isOwnProfile = false,
                    adapter = adapter,
                    onClick = { onProfileClick(profile) }
                )
            }

            // Always the last cell, after every entry in profiles, so it moves when the list
            // grows.
            item {
                AddProfileCard(onAddProfile)
            }
        }
    }
}

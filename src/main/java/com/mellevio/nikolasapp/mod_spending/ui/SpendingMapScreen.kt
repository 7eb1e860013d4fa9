/*
 * Shows shops on an osmdroid map inside Compose, draws each shop with a coordinate as a custom
 * bitmap pin, and adds a layer for the device's position. Permission and the system location
 * toggle are held as Compose state and read again on every resume. A counter of position requests
 * restarts a coroutine that reads one fix, and the AndroidView update block then frames that fix
 * once for each request. Marker icons are fetched off the main thread through Coil and stored back
 * in state, which changes a signature that makes update rebuild every marker. MapRenderState keeps
 * what has already been drawn, framed or added across recompositions, so update only does the work
 * that is new.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.mellevio.nikolasapp.R
import coil.imageLoader
import coil.request.ImageRequest
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.util.location.DeviceLocation
import com.mellevio.nikolasapp.mod_core.util.pluralString
import com.mellevio.nikolasapp.mod_spending.util.SpendingDataAdapter
import java.util.Locale
import kotlin.math.cos
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay

/**
 * OpenStreetMap view of the shops that have coordinates, with the device's position,
 * a button that locates it and a card for the tapped shop.
 */
@Composable
fun SpendingMapScreen(
    shops: List<ShopDto>,
    locale: Locale,
    onShopClick: (ShopDto) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val spacing = dimensionResource(R.dimen.spacing_normal)
    // Only the shops that carry coordinates can be positioned on the map
    val located = remember(shops) { shops.filter { it.lat != null && it.lon != null } }
    // Count of shops without coordinates, used only for the message card; for example, 10 shops
    // with 7 located gives 3.
    val omitted = shops.size - located.size
    // The tapped shop whose detail card is shown over the map
    var selectedShop by remember { mutableStateOf<ShopDto?>(null) }
    // Both flags are read once at first composition and then kept current by the ON_RESUME
    // observer below.
    var hasLocationPermission by remember { mutableStateOf(DeviceLocation.hasPermission(context)) }
    var locationEnabled by remember { mutableStateOf(DeviceLocation.isEnabled(context)) }
    // Bumped to kick off a position read that is then framed on the map
    var myPositionRequests by remember { mutableIntStateOf(if (hasLocationPermission) 1 else 0) }

    // A grant of either fine or coarse location counts, so coarse-only access still enables the
    // position read; incrementing the counter restarts the position effect.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        hasLocationPermission = granted.values.any { it }
        if (hasLocationPermission) myPositionRequests++
    }
    // Saveable so the flag survives a configuration change and the automatic prompt does not come
    // back after rotation.
    var permissionAsked by rememberSaveable { mutableStateOf(false) }

    // Without permission, it is asked for automatically only once
    LaunchedEffect(hasLocationPermission) {
        // The effect runs again when a resume finds permission revoked, but this flag blocks a
        // second automatic prompt; only the button asks again.
        if (!hasLocationPermission && !permissionAsked) {
            permissionAsked = true
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    // Re-reads permission and the system location toggle every time the screen
    // comes back to the foreground
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner; removing the observer in onDispose keeps it from outliving the
    // screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                locationEnabled = DeviceLocation.isEnabled(context)
                val granted = DeviceLocation.hasPermission(context)
                // Only a change from denied to granted, for example a grant made in system
                // settings, starts a new read; a resume with permission already held does not move
                // the map.
                if (granted && !hasLocationPermission) myPositionRequests++
                hasLocationPermission = granted
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Theme colours are read here in composition because the AndroidView update lambda is not
    // composable and cannot read MaterialTheme.
    val primary = MaterialTheme.colorScheme.primary
    val outline = MaterialTheme.colorScheme.outline
    val onPrimary = MaterialTheme.colorScheme.onPrimary
    val onSurface = MaterialTheme.colorScheme.onSurface
    val surface = MaterialTheme.colorScheme.surface
    val tertiary = MaterialTheme.colorScheme.tertiary

    // Stays null until the first successful read and keeps the last good fix after that.
    var myFix by remember { mutableStateOf<GeoPoint?>(null) }
    // Number of the position request that produced myFix
    var myFixRequest by remember { mutableIntStateOf(0) }
    var locating by remember { mutableStateOf(false) }

    // Keyed on both values, so each bump relaunches the effect and cancels a read still in
    // progress; finally clears the spinner even on cancellation or an exception.
    LaunchedEffect(myPositionRequests, hasLocationPermission) {
        if (hasLocationPermission && myPositionRequests != 0) {
            locating = true
            try {
                val fix = DeviceLocation.current(context)
                // A null fix leaves both the previous fix and its request number in place, so the
                // map is not framed again.
                if (fix != null) {
                    myFix = GeoPoint(fix.latitude, fix.longitude)
                    // Recording the request number lets update frame each request once, even if
                    // the coordinates match; for example, request 3 is framed again because the
                    // served value is still 2.
                    myFixRequest = myPositionRequests
                }
            } finally {
                locating = false
            }
        }
    }

    // Whether the shop names are drawn below the markers
    var showNames by remember { mutableStateOf(true) }
    // Icon bitmaps of the shops, by shop id
    var marks by remember { mutableStateOf<Map<Int, Bitmap>>(emptyMap()) }
    // Only located shops with a non-blank icon reference take part in icon loading.
    val marked = remember(located) { located.filter { !it.mapIcon.isNullOrBlank() } }

    // The key is the list of id and icon pairs, so a new shops list that carries the same icons
    // does not reload them.
    LaunchedEffect(marked.map { it.id to it.mapIcon }) {
        if (marked.isNotEmpty()) {
            // Loading runs on the IO dispatcher, and an empty result keeps the earlier map, so a
            // batch where every icon fails does not remove icons already shown.
            val loaded = withContext(Dispatchers.IO) { loadMarkerBitmaps(context, marked) }
            if (loaded.isNotEmpty()) marks = loaded
        }
    }

    // Remembered without a key, so it lives across recompositions but not beyond this composable
    // leaving composition.
    val mapState = remember { MapRenderState() }

    Box(modifier = modifier.fillMaxSize()) {
        // factory runs once for each view it creates: the first located shop is centred at zoom
        // 16, or a fixed point at zoom 7 when no shop has coordinates.
        AndroidView(
            factory = { ctx ->
                prepareOsmdroid(ctx)
                val map = MapView(ctx)
                map.setTileSource(TileSourceFactory.MAPNIK)
                map.setMultiTouchControls(true)
                map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
                val first = located.firstOrNull()
                if (first != null) {
                    map.controller.setZoom(16.0)
                    map.controller.setCenter(GeoPoint(first.lat!!, first.lon!!))
                } else {
                    map.controller.setZoom(7.0)
                    map.controller.setCenter(GeoPoint(44.05, 20.85))
                }
                // Shop names are drawn only when zoomed in far enough
                map.addMapListener(object : MapListener {
                    override fun onScroll(event: ScrollEvent?): Boolean = false

                    override fun onZoom(event: ZoomEvent?): Boolean {
                        // The threshold is zoom 14; the state object notifies only when the value
                        // changes, so zooming from 15 to 16 causes no rebuild, while crossing 14
                        // changes the signature and redraws every pin.
                        showNames = map.zoomLevelDouble >= 14.0
                        return false
                    }
                })
                map
            },
            modifier = Modifier.fillMaxSize(),
            onRelease = { map ->
                mapState.locationOverlay?.disableMyLocation()
                mapState.locationOverlay = null
                map.onDetach()
            },
            update = { map ->
                val signature = (located.map { shop ->
                    listOf(
                        shop.id,
                        shop.lat,
                        shop.lon,
                        shop.displayName,
                        shop.givesDiscount,
                        shop.actionUntil,
                        shop.nextFrom
                    )
                } + listOf(listOf(showNames, marks.keys.sorted()))).hashCode()
                // Markers are rebuilt only when the shops, the names or the loaded icons change
                if (mapState.shopSignature != signature) {
                    // The hash covers each shop field that affects its pin, plus showNames and the
                    // sorted icon ids; sorting makes the order in which icons load irrelevant.
                    mapState.shopSignature = signature
                    // Only Marker overlays are removed, so the location overlay stays in place
                    // while shops are redrawn.
                    map.overlays.removeAll { it is Marker }
                    for (shop in located) {
                        // The initial is the first character of the trimmed name, upper-cased for
                        // the locale. Discount shops get a primary fill and an onSurface caption,
                        // others get outline for both, and a tertiary ring marks a current or
                        // upcoming action.
                        val pin = shopPin(
                            map.context,
                            shop.displayName.trim().take(1).uppercase(locale),
                            marks[shop.id],
                            if (showNames) shop.displayName else null,
                            if (shop.givesDiscount) primary else outline,
                            onPrimary,
                            if (shop.givesDiscount) onSurface else outline,
                            surface,
                            if (shop.actionUntil == null && shop.nextFrom == null) null else tertiary
                        )
                        val marker = Marker(map)
                        marker.position = GeoPoint(shop.lat!!, shop.lon!!)
                        // The vertical anchor comes from the pin, so the disc centre rather than
                        // the bitmap centre sits on the coordinate when a caption makes the bitmap
                        // taller.
                        marker.setAnchor(Marker.ANCHOR_CENTER, pin.anchorV)
                        marker.title = shop.displayName
                        marker.icon = pin.drawable
                        marker.setOnMarkerClickListener { _, _ ->
                            selectedShop = shop
                            // Returning true marks the tap as handled, and the shop is shown in
                            // the card instead.
                            true
                        }
                        map.overlays.add(marker)
                    }
                    // Shops are framed only on the first build that has any; later rebuilds leave
                    // the user's view alone, and an empty first list waits until shops arrive.
                    if (!mapState.framedOnce) {
                        val first = located.firstOrNull()
                        if (first != null) {
                            mapState.framedOnce = true
                            frameNeighbourhood(map, GeoPoint(first.lat!!, first.lon!!))
                        }
                    }
                }
                if (hasLocationPermission && mapState.locationOverlay == null) {
                    val provider = GpsMyLocationProvider(map.context)
                    // The provider's sources are cleared and then set to exactly the network and
                    // gps providers.
                    provider.clearLocationSources()
                    provider.addLocationSource("network")
                    provider.addLocationSource("gps")
                    val overlay = MyLocationNewOverlay(provider, map)
                    overlay.enableMyLocation()
                    mapState.locationOverlay = overlay
                    map.overlays.add(overlay)
                }
                // Each position request is framed once
                val fix = myFix
                if (fix != null && mapState.servedPositionRequest != myFixRequest) {
                    mapState.servedPositionRequest = myFixRequest
                    frameNeighbourhood(map, fix)
                }
                map.invalidate()
            }
        )
        // With permission the button asks for a new fix; without it the prompt is launched again
        // whether or not it was asked for automatically.
        FilledTonalIconButton(
            onClick = {
                if (hasLocationPermission) {
                    myPositionRequests++
                } else {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
            },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(spacing)
        ) {
            // The spinner replaces the icon for as long as the position effect is reading.
            if (locating) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.LocationOn,
                    contentDescription = stringResource(R.string.spending_map_my_position)
                )
            }
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(spacing),
            verticalArrangement = Arrangement.spacedBy(spacing)
        ) {
            // Only the first matching message is shown, in this order; for example, with no
            // permission and 3 shops missing coordinates, only the permission text appears.
            val message = when {
                !hasLocationPermission -> stringResource(R.string.spending_map_no_permission)
                !locationEnabled -> stringResource(R.string.spending_position_disabled)
                located.isEmpty() -> stringResource(R.string.spending_map_empty)
                omitted > 0 -> pluralString(
                    omitted,
                    R.string.spending_map_missing_one,
                    R.string.spending_map_missing_few,
                    R.string.spending_map_missing_many
                )

                else -> null
            }
            if (message != null) {
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant
                    )
                ) {
                    Text(
                        text = message,
                        modifier = Modifier.padding(8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
            // The tapped shop's card sits below the message card in the same bottom column.
            selectedShop?.let { shop ->
                SelectedShopCard(dto = shop, locale = locale, onClick = { onShopClick(shop) })
            }
        }
    }
}

/**
 * Card with the tapped shop's detail and a button that opens the shop.
 */
@Composable
private fun SelectedShopCard(dto: ShopDto, locale: Locale, onClick: () -> Unit) {
    val spacing = dimensionResource(R.dimen.spacing_normal)
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Column(modifier = Modifier.padding(spacing)) {
            Text(
                text = dto.displayName,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            // The address line appears only when it has visible text.
            dto.address?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Discount text appears only for discount shops; an end date switches it to the
            // time-limited action wording in the tertiary colour.
            if (dto.givesDiscount) {
                val discount = if (dto.actionUntil != null) {
                    stringResource(
                        R.string.spending_shop_action,
                        SpendingFormat.percentage(dto.discountPct, locale),
                        SpendingFormat.date(dto.actionUntil, locale)
                    )
                } else {
                    stringResource(
                        R.string.spending_shop_discount,
                        SpendingFormat.percentage(dto.discountPct, locale)
                    )
                }
                Text(
                    text = discount,
                    color = if (dto.actionUntil != null) {
                        MaterialTheme.colorScheme.tertiary
                    } else {
                        MaterialTheme.colorScheme.primary
                    },
                    style = MaterialTheme.typography.bodySmall
                )
                // The balance is nested in the discount block and appears only when it is
                // positive.
                if (dto.balance > 0.0) {
                    Text(
                        text = stringResource(R.string.spending_balance_short) + ": " +
                            SpendingFormat.amount(dto.balance, dto.currency, locale),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The upcoming action needs both its percentage and its start date.
            if (dto.nextPct != null && dto.nextFrom != null) {
                Text(
                    text = stringResource(
                        R.string.spending_shop_action_upcoming,
                        SpendingFormat.date(dto.nextFrom, locale),
                        SpendingFormat.percentage(dto.nextPct, locale)
                    ),
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            TextButton(onClick = onClick) {
                Text(text = stringResource(R.string.spending_open_shop))
            }
        }
    }
}

/** Square bounding box of [meters] per side around [center]. */
private fun boxAround(
    center: GeoPoint,
    meters: Double
): BoundingBox {
    val halfSide = meters / 2.0
    // 111,320 m per degree of latitude, so a 500 m half side is about 0.00449 degrees.
    val dLat = halfSide / 111_320.0
    // A degree of longitude shrinks with the cosine of latitude; at 60 degrees it is 55,660 m, so
    // 500 m is about 0.00898 degrees.
    val metersPerDegLon = 111_320.0 * cos(Math.toRadians(center.latitude))
    // The floor of 1 m keeps the division finite near the poles, where the cosine goes to zero.
    val dLon = halfSide / max(metersPerDegLon, 1.0)
    // Arguments follow osmdroid's order of north, east, south, west.
    return BoundingBox(center.latitude + dLat, center.longitude + dLon, center.latitude - dLat, center.longitude - dLon)
}

/**
 * Sets the map view on the position, at the zoom that frames a neighbourhood
 * (1000 m on each side).
 */
private fun frameNeighbourhood(map: MapView, center: GeoPoint) {
    // Posted, so the zoom is computed from the view's laid-out size
    map.post { map.zoomToBoundingBox(boxAround(center, 1000.0), false) }
}

/** Truncates [text] with an ellipsis so it fits within [maxWidth] at the given [paint]. */
private fun ellipsize(
    text: String,
    paint: Paint,
    maxWidth: Float
): String {
    // Text that already fits is returned without an ellipsis.
    if (paint.measureText(text) <= maxWidth) return text
    var end = text.length
    // Characters are dropped one at a time and measured together with the ellipsis; at least one
    // character is kept even if it is still too wide.
    while (end > 1 && paint.measureText(text.take(end) + "\u2026") > maxWidth) end--
    return text.take(end).trimEnd() + "\u2026"
}

/**
 * Loads osmdroid's configuration from the default preferences, then sets its user agent
 * and points its base path and tile cache at the app's own directories.
 */
private fun prepareOsmdroid(context: Context) {
    // The configuration is a shared singleton and is set again each time the map view is created.
    val config = Configuration.getInstance()
    config.load(context, PreferenceManager.getDefaultSharedPreferences(context))
    config.userAgentValue = "com.example.shopmap"
    // Both the base path and the tile cache point at the app's internal directories.
    config.osmdroidBasePath = context.filesDir
    config.osmdroidTileCache = context.cacheDir
}

// Round shop marker: a filled disc with an outline, an optional outer ring, and the shop's
// icon clipped inside it (or its initial when there is no icon). An optional caption is
// drawn below the disc on a rounded background.
private fun shopPin(
    context: Context,
    initial: String,
    icon: Bitmap?,
    caption: String?,
    fill: Color,
    stroke: Color,
    captionColor: Color,
    captionBackground: Color,
    ring: Color?
): Pin {
    val density = context.resources.displayMetrics.density
    // The disc is 34 dp across and at least 1 px; for example, at density 2 it is 68 px.
    val pinPx = (34 * density).toInt().coerceAtLeast(1)
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = captionColor.toArgb()
        textSize = 12f * density
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    // Captions are cut to 96 dp before the bitmap is sized.
    val label = caption?.let { ellipsize(it, textPaint, 96f * density) }
    val labelGap = if (label != null) 3f * density else 0f
    val labelHeight = if (label != null) textPaint.textSize * 1.5f else 0f
    // Width is the wider of the disc and the caption plus one text size of padding; at density 2
    // with a 150 px caption, max(68, 174) gives 174.
    val width = (if (label != null) {
        maxOf(pinPx.toFloat(), textPaint.measureText(label) + textPaint.textSize)
    } else {
        pinPx.toFloat()
    }).toInt()
    // Height adds the gap and caption below the disc; in the same example 68 + 6 + 36 gives 110.
    val height = maxOf(pinPx, (pinPx + labelGap + labelHeight).toInt())
    val bitmap = createBitmap(width, height)
    val canvas = Canvas(bitmap)

    val centerX = width / 2f
    // The centre comes from the disc size rather than the bitmap height, so the disc stays at the
    // top above the caption.
    val centerY = pinPx / 2f
    // Disc fill and outline
    canvas.drawCircle(
        centerX,
        centerY,
        centerY - 2f * density,
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fill.toArgb() })
    // The outline uses the fill's radius, and the stroke straddles that edge.
    canvas.drawCircle(
        centerX,
        centerY,
        centerY - 2f * density,
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = stroke.toArgb()
            style = Paint.Style.STROKE
            strokeWidth = 2f * density
        })
    if (ring != null) {
        // The ring sits just inside the bitmap's edge, outside the outline.
        canvas.drawCircle(
            centerX,
            centerY,
            centerY - 0.5f * density,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ring.toArgb()
                style = Paint.Style.STROKE
                strokeWidth = 2.5f * density
            })
    }
    if (icon != null) {
        // save and restore confine the circular clip to the icon alone, so the caption is drawn
        // unclipped.
        canvas.save()
        val clip =
            Path().apply {
                addCircle(centerX, centerY, centerY - 3f * density, Path.Direction.CW)
            }
        canvas.clipPath(clip)
        // The whole icon is scaled into a square as wide as the clip circle, so non-square icons
        // are stretched and square corners are cut away.
        val glyph = (centerY - 3f * density) * 2
        val half = glyph / 2
        canvas.drawBitmap(
            icon,
            null,
            android.graphics.RectF(
                centerX - half,
                centerY - half,
                centerX + half,
                centerY + half
            ),
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        )
        canvas.restore()
    } else {
        val initialPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = stroke.toArgb()
            textSize = 15f * density
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
        // Moving the baseline by half of ascent plus descent centres the glyph's height on the
        // disc.
        canvas.drawText(
            initial,
            centerX,
            centerY - (initialPaint.ascent() + initialPaint.descent()) / 2f,
            initialPaint
        )
    }

    if (label != null) {
        // ascent is negative, so subtracting it puts the baseline one ascent below the gap.
        val labelTop = pinPx + labelGap - textPaint.ascent()
        // The background box pads the measured text by 4 dp on each side and 2 dp above and below.
        val box =
            android.graphics.RectF(
                centerX - textPaint.measureText(label) / 2f - 4f * density,
                labelTop + textPaint.ascent() - 2f * density,
                centerX + textPaint.measureText(label) / 2f + 4f * density,
                labelTop + textPaint.descent() + 2f * density
            )
        val radius = 3f * density
        canvas.drawRoundRect(box, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = captionBackground.toArgb()
        })
        canvas.drawText(label, centerX, labelTop, textPaint)
    }
    // The anchor is the disc centre as a fraction of the height: 34 / 110 is about 0.31 with a
    // caption, and 0.5 without one.
    return Pin(bitmap.toDrawable(context.resources), centerY / height)
}

/**
 * Icons are fetched one after another; shops whose result is not a BitmapDrawable, as on failure,
 * are left out, and a duplicate id keeps the last bitmap.
 */
private suspend fun loadMarkerBitmaps(context: Context, marked: List<ShopDto>): Map<Int, Bitmap> {
    val loader = context.imageLoader
    val pairs = marked.mapNotNull { shop ->
        val request = ImageRequest.Builder(context)
            .data(SpendingDataAdapter.imageUrl(shop.id, "map_icon", shop.mapIcon))
            .allowHardware(false)
            .build()
        val result = loader.execute(request)
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return@mapNotNull null
        shop.id to bitmap
    }
    return pairs.toMap()
}

package com.mellevio.nikolasapp.mod_spending.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import coil.imageLoader
import coil.request.ImageRequest

import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_spending.util.SpendingDataAdapter

/**
 * Returns bitmaps keyed by shop id. Shops whose icon fails to load or is not a bitmap are left
 * out, so an empty list gives an empty map.
 */
private suspend fun loadMarkerBitmaps(context: Context, marked: List<ShopDto>): Map<Int, Bitmap> {
    val loader = context.imageLoader
    val pairs = marked.mapNotNull { shop ->
        val request = ImageRequest.Builder(context)
            .data(SpendingDataAdapter.imageUrl(shop.id, "map_icon", shop.mapIcon))
            .allowHardware(false)
            .build()
        // Icons load one after another. Hardware bitmaps are turned off in the request so the
        // result can be drawn on a software canvas.
        val result = loader.execute(request)
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return@mapNotNull null
        shop.id to bitmap
    }
    // If two shops share an id, the bitmap loaded later wins.
    return pairs.toMap()
}

/*
 * Tracks map zoom to toggle a shared Compose flag, setting it true at zoom level 15 or above and
 * using the view's current zoom when the event is null.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.views.MapView

private class ZoomLabelListener(
    private val mapView: MapView,
    private val labelsVisible: MutableState<Boolean>,
) : MapListener {
    override fun onScroll(event: ScrollEvent?): Boolean = false
    override fun onZoom(event: ZoomEvent?): Boolean {
        val zoom = event?.zoomLevel ?: mapView.zoomLevelDouble
        labelsVisible.value = zoom >= 15
        return false
    }
}

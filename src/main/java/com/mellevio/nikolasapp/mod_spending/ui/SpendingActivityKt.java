/*
 * Turns a shop's two nullable coordinates into a single LatLon, returning null unless both are
 * set.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import com.mellevio.nikolasapp.mod_core.model.ShopDto;
import com.mellevio.nikolasapp.mod_spending.util.PastedCoordinates;

public abstract class SpendingActivityKt {
    /**
     * The shop's position, or null when either coordinate is missing.
     */
    static final PastedCoordinates.LatLon positionOrNull(ShopDto shop) {
        Double lat = shop.getLat();
        // Latitude is checked first, so getLon is never called when latitude is missing; a zero
        // coordinate is kept, since only null is rejected.
        if (lat != null) {
            double latitude = lat;
            Double lon = shop.getLon();
            if (lon != null) {
                double longitude = lon;
                return new PastedCoordinates.LatLon(latitude, longitude);
            }
        }
        return null;
    }
}

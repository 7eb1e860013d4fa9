package com.mellevio.nikolasapp.mod_spending.ui;

import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * Mutable state of the shop map: whether it has been framed once, the location overlay,
 * the last served position request and the signature of the shops last drawn.
 */
final class MapRenderState {
    /**
     * Starts false and stays so until set; nothing in this class resets it.
     */
    private boolean framedOnce;
    /**
     * Null until an overlay is set, so readers must handle null.
     */
    private MyLocationNewOverlay locationOverlay;
    /**
     * Starts at 0; comparing a newer request number with it tells whether that request was already
     * served.
     */
    private int servedPositionRequest;
    /**
     * Starts at 0 before any shops are drawn; an equal signature lets a redraw be skipped.
     */
    private int shopSignature;

    public MapRenderState() {}

    public final boolean getFramedOnce() {
        return framedOnce;
    }

    public final MyLocationNewOverlay getLocationOverlay() {
        return locationOverlay;
    }

    public final int getServedPositionRequest() {
        return servedPositionRequest;
    }

    public final int getShopSignature() {
        return shopSignature;
    }

    public final void setFramedOnce(boolean framedOnce) {
        this.framedOnce = framedOnce;
    }

    public final void setLocationOverlay(MyLocationNewOverlay locationOverlay) {
        this.locationOverlay = locationOverlay;
    }

    public final void setServedPositionRequest(int servedPositionRequest) {
        this.servedPositionRequest = servedPositionRequest;
    }

    public final void setShopSignature(int shopSignature) {
        this.shopSignature = shopSignature;
    }
}

/*
 * Keeps a popup overlay aligned with its anchor. On each layout change, when kind is not 0, it
 * sizes the PopupHost overlay to the anchor's drawing rectangle and tells the overlay which view
 * it is anchored to.
 */
package ui.layoutlisten;

import android.graphics.Rect;
import android.view.View;

import drawable.OverlayDrawable;
import popup.PopupHost;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    /**
     * Cast to PopupHost in the default branch, so it must be one whenever kind is not 0.
     */
    public final Object target;

    public LayoutChangeListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                PopupHost popupHost = (PopupHost) this.target;
                View anchorView = popupHost.anchorView;
                // Zero is View.VISIBLE; when the anchor is invisible or gone, the overlay keeps
                // its previous bounds.
                if (anchorView.getVisibility() == 0) {
                    OverlayDrawable overlayDrawable = popupHost.overlay;
                    // With no overlay there is nothing to align, so the listener returns early.
                    if (overlayDrawable == null) {
                        return;
                    }
                    Rect rect = new Rect();
                    anchorView.getDrawingRect(rect);
                    overlayDrawable.setBounds(rect);
                    overlayDrawable.updateAnchor(anchorView, null);
                    return;
                }
                return;
        }
    }
}

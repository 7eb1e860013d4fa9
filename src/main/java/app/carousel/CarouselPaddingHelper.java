/*
 * Pairs a CarouselLayoutManager with an integer mode that callers use to choose padding bounds.
 * getOffset returns 0 in mode 0, and otherwise returns the manager's n when B0() is true.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselPaddingHelper {
    public CarouselLayoutManager manager;
    public int mode;
    public final int kind;

    public CarouselPaddingHelper(int kind) {
        this.kind = kind;
    }

    public final int getOffset() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager manager = this.manager;
                return manager.B0() ? manager.n : 0;
        }
    }

    public CarouselPaddingHelper(CarouselLayoutManager manager, int mode) {
        // kind comes from mode: mode 1 gives kind 0, and any other mode gives kind 1.
        this(mode == 1 ? 0 : 1);
        this.mode = mode;
        this.manager = manager;
    }
}

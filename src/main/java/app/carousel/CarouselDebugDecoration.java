/*
 * Draws guide lines over a RecyclerView laid out by a CarouselLayoutManager. onDraw walks the
 * keylines list. For each entry it recolors the shared paint and draws one line along an edge: a
 * vertical line at x = 0 when the manager's A0() returns true, otherwise a horizontal line at y =
 * 0. The line's end points come from the manager's q helper, and that helper's mode decides which
 * padding values are added or subtracted. The stroke width is reset from a dimension resource at
 * the start of every draw.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e_2;

import colorutil.ThreadLocalHolder;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.sokapps.nijio.R;

import decoration.DrawDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class CarouselDebugDecoration extends DrawDecoration {

    /**
     * Shared by every line drawn; onDraw changes its width and color in place before each line.
     */
    public final Paint paint;

    /**
     * Built around a fresh empty list and wrapped as unmodifiable in the constructor, so its
     * contents stay fixed from then on.
     */
    public final List<KeylineItem> keylines;

    public CarouselDebugDecoration() {
        this.keylines = Collections.unmodifiableList(new ArrayList<>());
        Paint paint = new Paint();
        this.paint = paint;
        // These are starting values only; onDraw replaces the width from a resource and sets the
        // color again for each keyline.
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // Read on every draw so the width follows the current resources, overriding the 5.0 set in
        // the constructor.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        ListIterator<KeylineItem> keylineIterator = this.keylines.listIterator();
        while (true) {
            if (!keylineIterator.hasNext()) {
                return;
            }
            KeylineItem keyline = (KeylineItem) keylineIterator.next();
            int keylineMaskColor = -65281;
            // Each ARGB channel is blended linearly as (1 − f)·mask + f·other; with f = 0 each
            // channel equals the mask color's, e.g. a channel of 200 gives 1·200 + 0·x = 200.
            float keylineMaskFraction = 0.0f;
            ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
            paint.setColor(Color.argb(
                    (int) (((1.0f - keylineMaskFraction) * Color.alpha(keylineMaskColor)) + (Color.alpha(-16776961) * keylineMaskFraction)),
                    (int) (((1.0f - keylineMaskFraction) * Color.red(keylineMaskColor)) + (Color.red(-16776961) * keylineMaskFraction)),
                    (int) (((1.0f - keylineMaskFraction) * Color.green(keylineMaskColor)) + (Color.green(-16776961) * keylineMaskFraction)),
                    (int) (((1.0f - keylineMaskFraction) * Color.blue(keylineMaskColor)) + (keylineMaskFraction * Color.blue(-16776961)))
            ));
            // A0() picks the orientation: true draws a vertical line at x = 0, false a horizontal
            // line at y = 0, each bounded by the helper's mode.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).A0()) {
                CarouselPaddingHelper topHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int top = 0;
                // Mode 0 starts the line at 0; any other mode starts it at G().
                switch (topHelper.mode) {
                    case 0:
                        break;
                    default:
                        top = topHelper.manager.G();
                        break;
                }
                CarouselPaddingHelper bottomHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int bottom;
                // Mode 0 ends the line at o; other modes subtract D() from o.
                switch (bottomHelper.mode) {
                    case 0:
                        bottom = bottomHelper.manager.o;
                        break;
                    default: {
                        e_2 bottomManager = bottomHelper.manager;
                        bottom = bottomManager.o - bottomManager.D();
                        break;
                    }
                }
                canvas.drawLine(0.0f, top, 0.0f, bottom, paint);
            } else {
                CarouselPaddingHelper startHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int start = 0;
                // Mode 0 starts at E() and other modes at 0, the reverse of the vertical case.
                switch (startHelper.mode) {
                    case 0:
                        start = startHelper.manager.E();
                        break;
                    default:
                        break;
                }
                CarouselPaddingHelper endHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int end;
                // Mode 0 ends at n minus F(); other modes end at n.
                switch (endHelper.mode) {
                    case 0: {
                        e_2 endManager = endHelper.manager;
                        end = endManager.n - endManager.F();
                        break;
                    }
                    default:
                        end = endHelper.manager.n;
                        break;
                }
                canvas.drawLine(start, 0.0f, end, 0.0f, paint);
            }
        }
    }
}

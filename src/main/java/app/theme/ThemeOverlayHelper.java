/*
 * Builds the Context a view should inflate with when a materialThemeOverlay attribute resolves.
 * resolveThemeOverlay reads the overlay from the view's attributes and default style, wraps the
 * context in a ThemeOverlayContext carrying that overlay, and then layers the view's own theme on
 * top. The two static arrays are the attribute lists it queries.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.sokapps.nijio.R;

import wrapper.ThemeOverlayContext;

public abstract class ThemeOverlayHelper {
    /**
     * Index 0 is android:theme and index 1 is the app-namespace theme. resolveThemeOverlay reads
     * them by these positions.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    // Wraps the context in the materialThemeOverlay style unless that overlay is already applied;
    // a theme set on the view itself is then reapplied on top of the overlay.
    public static Context resolveThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // 0 means no overlay resolved, and then the original context is returned untouched, even
        // if the view sets its own theme.
        int themeResId = a.getResourceId(0, 0);
        a.recycle();

        boolean wrapped = context instanceof ThemeOverlayContext;
        // Avoids wrapping again when the context already carries this exact overlay, so nested
        // views with the same overlay do not stack wrappers. A different overlay id still wraps.
        boolean sameOverlay = wrapped && ((ThemeOverlayContext) context).themeResId == themeResId;
        if (themeResId != 0 && !sameOverlay) {
            ThemeOverlayContext themeOverlayContext = new ThemeOverlayContext(context, themeResId);
            // Read from the original context with no defStyleAttr or defStyleRes, unlike the first
            // lookup, so a default style cannot supply the view's theme here.
            TypedArray themeAttrsArray = context.obtainStyledAttributes(attrs, themeAttrs);
            int themeId = themeAttrsArray.getResourceId(0, 0);
            int appThemeId = themeAttrsArray.getResourceId(1, 0);
            themeAttrsArray.recycle();
            // android:theme wins, and the app theme is used only when the former is 0. For
            // example, the pair (0, T) gives T, and (A, T) gives A.
            themeId = themeId != 0 ? themeId : appThemeId;
            if (themeId != 0) {
                // Applied after the overlay with force set to true, so values in the view's theme
                // replace those the overlay set.
                themeOverlayContext.getTheme().applyStyle(themeId, true);
            }
            return themeOverlayContext;
        }
        return context;
    }
}

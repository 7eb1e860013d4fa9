package com.mellevio.nikolasapp.mod_core.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

// Helper class for screen-related calculations and aspect ratio management
// Provides centralized screen metrics calculations and dimension helpers
// Singleton with calculations cached at construction

// Use application context to avoid leaking activity context
class ScreenMetricsHelper private constructor(private val context: Context) {

    companion object {
        private val debug = DebugLogger(ScreenMetricsHelper::class)

        @Volatile
        private var INSTANCE: ScreenMetricsHelper? = null

        fun getInstance(context: Context): ScreenMetricsHelper {
            // Double-checked locking. The @Volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from both constructing one.
            return INSTANCE ?: synchronized(this) {
                // The application context is stored because this singleton outlives any Activity.
                // All metrics reflect the window at the first call and are not recomputed
                // afterwards.
                INSTANCE ?: ScreenMetricsHelper(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    // Core screen metrics
    private val screenWidth: Int
    private val screenHeight: Int
    private val density: Float

    // Aspect ratio representing the portrait container aspect ratio
    // Used for calculating dialog and portrait container dimensions
    private val mainContentAspectRatio: Pair<Float, Float>

    /**
     * Dimensions for dialog containers
     *
     * @property width Width in pixels
     * @property maxHeight Maximum height in pixels
     */
    data class DialogDimensions(
        val width: Int,
        val maxHeight: Int
    )

    /**
     * Dimensions and configuration for portrait image containers in dialogs
     * Provides both explicit dimensions (for direct use) and ratio values (for calculations)
     * Contains maximum dimensions to prevent excessive size on large tablets
     */
    data class PortraitDimensions(
        val widthDp: Float,           // Width in dp
        val heightDp: Float,          // Height in dp
        val maxWidthPx: Int,          // Maximum width in pixels (from resources)
        val maxHeightPx: Int,         // Maximum height in pixels (from resources)
        val aspectRatioWidth: Float,  // Aspect ratio width component
        val aspectRatioHeight: Float  // Aspect ratio height component
    )

    val dialogDimensions: DialogDimensions
    val portraitDimensions: PortraitDimensions

    init {
        // Initialize screen metrics
        val displayMetrics = context.resources.displayMetrics
        density = displayMetrics.density

        // Get current window metrics
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // On API 30+ the current window bounds are used. Older devices fall back to the full real
        // display size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+
            val metrics = windowManager.currentWindowMetrics
            val bounds = metrics.bounds
            screenWidth = bounds.width()
            screenHeight = bounds.height()
        } else {
            // Fallback for older devices
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getRealSize(size)
            screenWidth = size.x
            screenHeight = size.y
        }

        // Load aspect ratio values from dimension resources using TypedValue to read precise fractional values
        val resources = context.resources

        // These two values are used only if calculateMainContentAspectRatio throws.
        val portraitRatioWidth = getDimenAsFloat(resources, R.dimen.portrait_aspect_ratio_width)
        val portraitRatioHeight = getDimenAsFloat(resources, R.dimen.portrait_aspect_ratio_height)

        // Calculate main content area aspect ratio from dimension resources
        mainContentAspectRatio = calculateMainContentAspectRatio(portraitRatioWidth, portraitRatioHeight)

        // Calculate dialog dimensions
        dialogDimensions = calculateDialogDimensions(resources)

        // Calculate portrait dimensions
        portraitDimensions = calculatePortraitDimensions(resources)

        debug.log(2) {
            "Initialized: Screen ${screenWidth}x${screenHeight}px, " +
                    "Density: $density, " +
                    "Main area aspect ratio: ${mainContentAspectRatio.first}:${mainContentAspectRatio.second}"
        }
    }

    /**
     * Calculate dialog dimensions based on screen dimensions
     *
     * @param resources Resources interface
     * @return DialogDimensions containing calculated values
     */
    private fun calculateDialogDimensions(resources: Resources): DialogDimensions {
        // Get configuration values using the proper resource references from fractions.xml
        val dialogWidthScreenRatio = resources.getFraction(R.fraction.m3_dialog_width_screen_ratio, 1, 1)
        // getFraction with base and pbase of 1 returns the fraction itself as a float, e.g. 90%
        // gives 0.9.
        val dialogMaxHeightScreenRatio = resources.getFraction(R.fraction.m3_dialog_max_height_screen_ratio, 1, 1)

        // Calculate the actual dimensions based on screen ratios
        val width = screenWidth * dialogWidthScreenRatio
        // Example: 1080 px × 0.9 = 972 px. toInt truncates any fractional pixel.
        val maxHeight = screenHeight * dialogMaxHeightScreenRatio

        return DialogDimensions(
            width = width.toInt(),
            maxHeight = maxHeight.toInt()
        )
    }

    /**
     * Calculates aspect ratio using GCD (Greatest Common Divisor) method
     *
     * @param ratioWidth Width component of ratio
     * @param ratioHeight Height component of ratio
     * @return Ratio as a Pair of Float values representing width:height ratio
     */
    private fun calculateMainContentAspectRatio(ratioWidth: Float, ratioHeight: Float): Pair<Float, Float> {
        try {
            // Calculate usable area dimensions in logical screen pixels
            // ActionBar height in dp: 56dp standard
            val actionBarHeightDp = 56f * density
            // Both paddings are converted to pixels here, so usableHeight is in pixels like
            // screenHeight.
            val edgeToEdgePaddingDp = 24f * density

            // Calculate usable height
            val usableHeight = screenHeight - actionBarHeightDp - actionBarHeightDp - edgeToEdgePaddingDp

            // Use screen width as-is and the calculated usable height
            val width = screenWidth.toFloat()
            val height = usableHeight.toFloat()

            // Find GCD for accurate aspect ratio reduction
            val gcd = findGCD(width.toInt(), height.toInt()).toFloat()

            // Calculate ratio based on the calculated main content area
            val ratioNum = width / gcd
            // Dividing both sides by the same gcd keeps width/height unchanged and only shrinks
            // the pair. Example: 1080 and 2026 share gcd 2, giving 540:1013.
            val ratioDenom = height / gcd

            // Debug logging with detailed information about the calculation
            debug.log(3) {
                "Calculated content aspect ratio: $ratioNum:$ratioDenom " +
                        "(original: $width:$height, gcd: $gcd)"
            }

            return Pair(ratioNum, ratioDenom)
        } catch (e: Exception) {
            // Fallback to default ratios if calculation fails
            debug.error("Error calculating main content area aspect ratio: ${e.message}")
            // This pair is reached only when an exception is thrown. Plain float division does not
            // throw.
            return Pair(ratioWidth, ratioHeight)
        }
    }

    /**
     * Calculate portrait image container dimensions based on screen dimensions and resource values
     *
     * @param resources Resources interface
     * @return PortraitDimensions containing calculated values
     */
    private fun calculatePortraitDimensions(resources: Resources): PortraitDimensions {
        // Get configuration values using the proper resource references
        val portraitImageWidthRatio = resources.getFraction(R.fraction.portrait_width_container_ratio, 1, 1)
        val portraitMaxHeightRatio = resources.getFraction(R.fraction.portrait_max_height_screen_ratio, 1, 1)

        // Get the dialog width in dp
        val dialogWidthDp = dialogDimensions.width / density

        // Calculate desired width in dp
        val desiredWidthDp = dialogWidthDp * portraitImageWidthRatio

        // Calculate height based on content aspect ratio
        // ratio formula: L/H = portraitRatioWidth/portraitRatioHeight so: H = L * (portraitRatioHeight/portraitRatioWidth)
        val aspectRatio = mainContentAspectRatio.first / mainContentAspectRatio.second
        // Height in dp follows from the width and the width/height ratio. Example: 282.8 dp /
        // (540/1013 ≈ 0.533) ≈ 530.4 dp.
        val calculatedHeightDp = desiredWidthDp / aspectRatio

        // Maximum height in dp from the screen height
        val maxHeightDp = screenHeight * portraitMaxHeightRatio / density

        // Apply constraints if needed and recalculate dimensions
        val heightDp: Float
        val widthDp: Float

        // Check if calculated height exceeds maximum and adjust if needed
        if (calculatedHeightDp > maxHeightDp) {
            // Height constraint applies
            heightDp = maxHeightDp
            // Recalculate width based on the constrained height
            // Now the formula is reversed: L = H * aspectRatio
            widthDp = heightDp * aspectRatio
        } else {
            // Width constraint applies as originally planned
            heightDp = calculatedHeightDp
            // In both branches widthDp/heightDp stays equal to aspectRatio. Only the limiting side
            // changes. Example: if maxHeightDp is 436.4, height clamps to 436.4 dp and width
            // becomes 436.4 × 0.533 ≈ 232.6 dp.
            widthDp = desiredWidthDp
        }

        // Get maximum dimensions from resources
        val maxPortraitWidth = resources.getDimensionPixelSize(R.dimen.portrait_max_width_px)
        // The pixel caps from resources are only passed along in the result. They are not applied
        // to widthDp/heightDp here.
        val maxPortraitHeight = resources.getDimensionPixelSize(R.dimen.portrait_max_height_px)

        return PortraitDimensions(
            widthDp = widthDp,
            heightDp = heightDp,
            maxWidthPx = maxPortraitWidth,
            maxHeightPx = maxPortraitHeight,
            aspectRatioWidth = mainContentAspectRatio.first,
            aspectRatioHeight = mainContentAspectRatio.second
        )
    }

    /**
     * Finds the Greatest Common Divisor of two integers
     */
    private fun findGCD(a: Int, b: Int): Int {
        // Euclid's algorithm. It recurses until the remainder is 0, so gcd(1080, 2026) goes
        // through 2026, 1080, 946, 134, 8, 6, 2 and returns 2.
        return if (b == 0) a else findGCD(b, a % b)
    }

    /**
     * Helper to extract float values from dimension resources with higher precision
     *
     * @param resources Resources to use for value extraction
     * @param resourceId Dimension resource ID
     * @return Resolved float value
     */
    private fun getDimenAsFloat(resources: Resources, resourceId: Int): Float {
        val typedValue = TypedValue()
        // Passing true for resolveRefs follows resource references to the final stored value
        // before it is read as a float.
        resources.getValue(resourceId, typedValue, true)
        return typedValue.float
    }
}

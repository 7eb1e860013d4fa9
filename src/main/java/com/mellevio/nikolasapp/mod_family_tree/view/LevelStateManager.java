package com.mellevio.nikolasapp.mod_family_tree.view;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Manager for level calculations of the family tree.
 * Centralizes all level-related logic.
 */
public final class LevelStateManager {
    
    private final DebugLogger debug;
    
    public LevelStateManager() {
        this.debug = new DebugLogger(Reflection.getOrCreateKotlinClass(getClass()));
    }
    
    // Lowest and highest global level of the tree
    private int treeLevelMin = 0;
    private int treeLevelMax = 0;
    /**
     * Null means the focus is unknown. Both getMaxPossible* methods then return 0, so both
     * getCurrent* methods also return 0.
     */
    private Integer focusLevelGlobal = null;  // Current focus position in global tree levels (null if unknown)
    /**
     * The global level is piFokus + levelOffset. For example, piFokus 2 with offset -1 gives
     * global level 1.
     */
    private int levelOffset = 0;   // Offset to convert PiFokus to global level
    private boolean boundsInitialized = false;  // Track if bounds are set
    /**
     * A null temp value means getCurrentAncestorLevels/getCurrentDescendantLevels use the settings
     * value passed in. Only onTreeChanged clears these; invalidateBounds keeps them.
     */
    private Integer tempAncestorLevels;
    private Integer tempDescendantLevels;
    
    /**
     * Initialize bounds if they are not set yet.
     * Returns false and keeps the stored bounds if they were already initialized.
     */
    public final boolean initializeBoundsIfNeeded(int min, int max, Integer focusGlobal) {
        // After the first successful call, later bounds are ignored until invalidateBounds or
        // onTreeChanged runs. This holds even if the incoming min/max differ.
        if (this.boundsInitialized) {
            this.debug.log(1, () ->
                    "🔍 DEBUG initializeBoundsIfNeeded SKIPPED (already initialized): stored=["
                            + "min=" + this.treeLevelMin
                            + ", max=" + this.treeLevelMax
                            + ", focusGlobal=" + this.focusLevelGlobal + "]"
                            + ", incoming=[min=" + min + ", max=" + max + ", focus=" + focusGlobal + "]");
            return false;
        }
        
        this.treeLevelMin = min;
        this.treeLevelMax = max;
        // focusGlobal may be null here. The bounds then count as initialized, but isReady stays
        // false until onPiFokusChanged sets a focus.
        this.focusLevelGlobal = focusGlobal;
        this.boundsInitialized = true;
        
        this.debug.log(1, () ->
                "🔍 DEBUG initializeBoundsIfNeeded INITIALIZED: min=" + min + ", max=" + max + ", focusGlobal=" + focusGlobal);
        
        return true;
    }
    
    /**
     * Invalidate bounds, e.g. when the filter mode changes.
     * Allows the bounds to be initialized again.
     */
    public final void invalidateBounds() {
        // The offset is reset to 0 here as well. Until updateOffset is called again,
        // onPiFokusChanged treats piFokus as the global level. The temp levels are kept.
        this.treeLevelMin = 0;
        this.treeLevelMax = 0;
        this.focusLevelGlobal = null;
        this.boundsInitialized = false;
        this.levelOffset = 0;
        
        this.debug.log(2, LevelStateManager::describeInvalidated);
    }
    
    /**
     * Check if bounds are initialized and ready to use.
     */
    public final boolean isReady() {
        // Both conditions are needed. Bounds initialized with a null focus, or a focus set before
        // any bounds, does not count as ready.
        return this.boundsInitialized && this.focusLevelGlobal != null;
    }
    
    /**
     * Update the offset that converts PiFokus values to global levels.
     * @param levelOffset The new level offset.
     */
    public final void updateOffset(int levelOffset) {
        // The current focusLevelGlobal is not recomputed. The new offset only takes effect on the
        // next onPiFokusChanged.
        this.levelOffset = levelOffset;
        this.debug.log(2, () -> LevelStateManager.describeUpdatedOffset(levelOffset));
    }
    
    /**
     * Update focus global level when PiFokus changes.
     * Calculates global level from piFokus + offset.
     * @param piFokus Displayed PiFokus level of the focused person
     */
    public final void onPiFokusChanged(int piFokus) {
        // The focus is set even when bounds are not initialized. It then measures against the
        // reset min/max of 0.
        int globalLevel = piFokus + this.levelOffset;
        this.focusLevelGlobal = globalLevel;
        
        this.debug.log(2, () -> LevelStateManager.describePiFokusChange(piFokus, this, globalLevel));
    }
    
    /**
     * Called when tree changes.
     * Resets bounds to allow fresh initialization.
     */
    public final void onTreeChanged() {
        // This does the same as invalidateBounds, and also drops the temporary ancestor/descendant
        // overrides.
        this.treeLevelMin = 0;
        this.treeLevelMax = 0;
        this.focusLevelGlobal = null;
        this.boundsInitialized = false;  // Allow bounds to be initialized for new tree
        this.levelOffset = 0;
        // Reset temp levels
        this.tempAncestorLevels = null;
        this.tempDescendantLevels = null;
        
        this.debug.log(2, LevelStateManager::describeTreeReset);
    }
    
    /**
     * Get effective ancestor levels (temporary if set, otherwise from settings) with bounds checking.
     * Ensures levels don't exceed what's actually available in the tree.
     */
    public final int getCurrentAncestorLevels(int settingsLevels) {
        // A temporary override wins over settings. For example, temp 2 with settings 5 requests 2.
        int actualLevels = tempAncestorLevels != null ? tempAncestorLevels : settingsLevels;
        
        // ✅ Calculate max possible levels based on how far away we are from boundaries
        int maxPossibleAncestorLevels = getMaxPossibleAncestorLevels();
        
        // ✅ Apply bounds: cap at max possible
        int boundedLevels;
        // Only an upper cap is applied. If the focus is 3 and the tree minimum is 1, the max is 2:
        // a request of 5 returns 2, and a request of 1 returns 1. A max of 0 always yields 0,
        // whatever was requested.
        if (maxPossibleAncestorLevels > 0) {
            if (actualLevels > maxPossibleAncestorLevels) {
                boundedLevels = maxPossibleAncestorLevels;
            } else {
                boundedLevels = actualLevels;  // Already bounded
            }
        } else {
            boundedLevels = 0;  // No levels available
        }
        
        this.debug.log(1, () -> LevelStateManager.describeAncestorLevels(this, settingsLevels, actualLevels, maxPossibleAncestorLevels, boundedLevels));
        
        return boundedLevels;
    }
    
    /**
     * Get effective descendant levels (temporary if set, otherwise from settings) with bounds checking.
     * Ensures levels don't exceed what's actually available in the tree.
     */
    public final int getCurrentDescendantLevels(int settingsLevels) {
        // ✅ Use temp levels if set, otherwise settings
        int actualLevels = tempDescendantLevels != null ? tempDescendantLevels : settingsLevels;
        
        // ✅ Calculate max possible levels based on how far away we are from boundaries
        int maxPossibleDescendantLevels = getMaxPossibleDescendantLevels();
        
        // ✅ Apply bounds: cap at max possible
        int boundedLevels;
        // This is the mirror of the ancestor cap. If the tree maximum is 4 and the focus is 1, the
        // max is 3: a request of 6 returns 3.
        if (maxPossibleDescendantLevels > 0) {
            if (actualLevels > maxPossibleDescendantLevels) {
                boundedLevels = maxPossibleDescendantLevels;
            } else {
                boundedLevels = actualLevels;  // Already bounded
            }
        } else {
            boundedLevels = 0;  // No levels available
        }
        
        this.debug.log(1, () -> LevelStateManager.describeDescendantLevels(this, settingsLevels, actualLevels, maxPossibleDescendantLevels, boundedLevels));
        
        return boundedLevels;
    }
    
    /**
     * The callback fires only when the value actually changes, with null compared safely. Setting
     * the same value twice triggers no refresh. Passing null removes the override.
     */
    public final void setTempAncestorLevels(Integer levels, Function0 onChanged) {
        if (!java.util.Objects.equals(tempAncestorLevels, levels)) {
            tempAncestorLevels = levels;
            
            this.debug.log(2, () -> LevelStateManager.describeTempAncestorLevels(levels));
            
            if (onChanged != null) {
                onChanged.invoke();
            }
        }
    }
    
    /**
     * This uses the same change-only rule as setTempAncestorLevels. Null falls back to the
     * settings value.
     */
    public final void setTempDescendantLevels(Integer levels, Function0 onChanged) {
        if (!java.util.Objects.equals(tempDescendantLevels, levels)) {
            tempDescendantLevels = levels;
            
            this.debug.log(2, () -> LevelStateManager.describeTempDescendantLevels(levels));
            
            if (onChanged != null) {
                onChanged.invoke();
            }
        }
    }
    
    public final Integer getTempAncestorLevels() {
        return tempAncestorLevels;
    }
    
    public final Integer getTempDescendantLevels() {
        return tempDescendantLevels;
    }
    
    /**
     * Calculate maximum possible ancestor levels as the difference between focus and the tree minimum.
     * Returns 0 if the focus is unknown.
     */
    public final int getMaxPossibleAncestorLevels() {
        Integer currentFocusGlobal = focusLevelGlobal;
        if (currentFocusGlobal == null) {
            // Focus unknown → return 0
            this.debug.log(1, () -> "🔍 DEBUG getMaxPossibleAncestorLevels: focusLevelGlobal=NULL, boundsInitialized=" + boundsInitialized + ", returning 0");
            return 0;
        }
        
        // Always use exact difference from min to focus
        int result = Math.max(currentFocusGlobal - treeLevelMin, 0);
        this.debug.log(1, () -> "🔍 DEBUG getMaxPossibleAncestorLevels: focusLevel=" + currentFocusGlobal + " - treeMin=" + treeLevelMin + " = " + result);
        return result;
    }
    
    /**
     * Calculate maximum possible descendant levels as the difference between the tree maximum and focus.
     * Returns 0 if the focus is unknown.
     */
    public final int getMaxPossibleDescendantLevels() {
        Integer currentFocusGlobal = focusLevelGlobal;
        if (currentFocusGlobal == null) {
            // Focus unknown → return 0
            this.debug.log(1, () -> "🔍 DEBUG getMaxPossibleDescendantLevels: focusLevelGlobal=NULL, boundsInitialized=" + boundsInitialized + ", returning 0");
            return 0;
        }
        
        // Always use exact difference from focus to max
        int result = Math.max(treeLevelMax - currentFocusGlobal, 0);
        this.debug.log(1, () -> "🔍 DEBUG getMaxPossibleDescendantLevels: treeMax=" + treeLevelMax + " - focusLevel=" + currentFocusGlobal + " = " + result);
        return result;
    }
    
    public static String describeUpdatedOffset(int levelOffset) {
        return updateOffsetMessage(levelOffset);
    }

    public static String describeDescendantLevels(LevelStateManager manager, int settingsLevels, int actualLevels, int maxPossible, int bounded) {
        return descendantLevelsMessage(manager, settingsLevels, actualLevels, maxPossible, bounded);
    }

    public static String describeTreeReset() {
        return treeChangedMessage();
    }

    public static String describeAncestorLevels(LevelStateManager manager, int settingsLevels, int actualLevels, int maxPossible, int bounded) {
        return ancestorLevelsMessage(manager, settingsLevels, actualLevels, maxPossible, bounded);
    }

    public static String describePiFokusChange(int piFokus, LevelStateManager manager, int globalLevel) {
        return piFokusChangedMessage(piFokus, manager, globalLevel);
    }

    public static String describeMaxDescendantNullFocus(LevelStateManager manager) {
        return maxDescendantNullFocusMessage(manager);
    }

    public static String describeBoundsSkipped(LevelStateManager manager, int min, int max, Integer focus) {
        return boundsSkippedMessage(manager, min, max, focus);
    }

    public static String describeInvalidated() {
        return invalidateBoundsMessage();
    }

    public static String describeMaxDescendant(LevelStateManager manager, Integer focus, int result) {
        return maxDescendantMessage(manager, focus, result);
    }

    public static String describeTempAncestorLevels(Integer levels) {
        return tempAncestorLevelsMessage(levels);
    }

    public static String describeTempDescendantLevels(Integer levels) {
        return tempDescendantLevelsMessage(levels);
    }

    public static String describeMaxAncestorNullFocus(LevelStateManager manager) {
        return maxAncestorNullFocusMessage(manager);
    }

    public static String describeMaxAncestor(LevelStateManager manager, Integer focus, int result) {
        return maxAncestorMessage(focus, manager, result);
    }

    public static String describeBoundsInitialized(int min, int max, Integer focus) {
        return boundsInitializedMessage(min, max, focus);
    }

    private static String boundsSkippedMessage(LevelStateManager m, int min, int max, Integer focus) {
        return "🔍 DEBUG initializeBoundsIfNeeded SKIPPED (already initialized): stored=["
                + "min=" + m.treeLevelMin + ", max=" + m.treeLevelMax + ", focusGlobal=" + m.focusLevelGlobal + "]"
                + ", incoming=[min=" + min + ", max=" + max + ", focus=" + focus + "]";
    }

    private static String boundsInitializedMessage(int min, int max, Integer focus) {
        return "🔍 DEBUG initializeBoundsIfNeeded INITIALIZED: min=" + min + ", max=" + max + ", focusGlobal=" + focus;
    }

    private static String invalidateBoundsMessage() {
        return "📊 Level bounds INVALIDATED (filter mode changed)";
    }

    private static String maxDescendantNullFocusMessage(LevelStateManager m) {
        return "🔍 DEBUG getMaxPossibleDescendantLevels: focusLevelGlobal=NULL, boundsInitialized=" + m.boundsInitialized + ", returning 0";
    }

    private static String maxDescendantMessage(LevelStateManager m, Integer focus, int result) {
        return "🔍 DEBUG getMaxPossibleDescendantLevels: treeMax=" + m.treeLevelMax + " - focusLevel=" + focus + " = " + result;
    }

    private static String maxAncestorNullFocusMessage(LevelStateManager m) {
        return "🔍 DEBUG getMaxPossibleAncestorLevels: focusLevelGlobal=NULL, boundsInitialized=" + m.boundsInitialized + ", returning 0";
    }

    private static String maxAncestorMessage(Integer focus, LevelStateManager m, int result) {
        return "🔍 DEBUG getMaxPossibleAncestorLevels: focusLevel=" + focus + " - treeMin=" + m.treeLevelMin + " = " + result;
    }

    private static String treeChangedMessage() {
        return "📊 Level state RESET (tree changed)";
    }

    private static String piFokusChangedMessage(int piFokus, LevelStateManager m, int globalLevel) {
        return "📊 PiFokus changed: displayedLevel=" + piFokus + " + offset=" + m.levelOffset + " = globalLevel=" + globalLevel;
    }

    private static String updateOffsetMessage(int levelOffset) {
        return "📊 Level offset updated: " + levelOffset;
    }

    private static String ancestorLevelsMessage(LevelStateManager m, int settingsLevels, int actualLevels, int maxPossible, int bounded) {
        return "🔍 getCurrentAncestorLevels: focusGlobal=" + m.focusLevelGlobal + ", treeMin=" + m.treeLevelMin
                + ", treeMax=" + m.treeLevelMax + ", temp=" + m.tempAncestorLevels + ", settings=" + settingsLevels
                + ", requested=" + actualLevels + ", max=" + maxPossible + ", result=" + bounded;
    }

    private static String descendantLevelsMessage(LevelStateManager m, int settingsLevels, int actualLevels, int maxPossible, int bounded) {
        return "🔍 getCurrentDescendantLevels: focusGlobal=" + m.focusLevelGlobal + ", treeMin=" + m.treeLevelMin
                + ", treeMax=" + m.treeLevelMax + ", temp=" + m.tempDescendantLevels + ", settings=" + settingsLevels
                + ", requested=" + actualLevels + ", max=" + maxPossible + ", result=" + bounded;
    }

    private static String tempAncestorLevelsMessage(Integer levels) {
        return "📊 Temp ancestor levels: " + levels;
    }

    private static String tempDescendantLevelsMessage(Integer levels) {
        return "📊 Temp descendant levels: " + levels;
    }
}

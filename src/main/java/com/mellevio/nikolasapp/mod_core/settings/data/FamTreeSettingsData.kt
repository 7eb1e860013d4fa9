/*
 * Holds every display option for drawing a family tree (node and avatar sizes, text sizes, line
 * style, interaction flags, how many ancestor and descendant levels to show, direction, node shape
 * and group layout multipliers) as one immutable value. The companion builds a baseline through
 * createDefaults. It repairs loaded or partial instances through heal, which rebuilds the object
 * field by field and uses the defaults as fallbacks. The instance helpers never mutate: the level
 * helpers return copies through copy. The effective-level getters swap in 99 when the caller asks
 * for no limit, so the same instance serves both limited and unlimited views.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

/**
 * Data class pro nastavení rodokmenu s výchozími hodnotami
 * Obsahuje všechna nastavení pro zobrazení rodokmenu
 */
data class FamTreeSettingsData(
    // Rozměry uzlů
    val nodeWidth: Float,
    val nodeHeight: Float,
    val levelHeight: Float,
    val horizontalSpacing: Float,
    val coupleSpacing: Float,
    
    // Možnosti zobrazení
    val showPictures: Boolean,
    val showDates: Boolean,
    val showFullNames: Boolean,
    val showNickname: Boolean,
    
    // Avatary
    val avatarSize: Float,
    val avatarPadding: Float,
    val showAvatarBorder: Boolean,
    
    // Vzhled uzlů a textu
    val cornerRadius: Float,
    val borderWidth: Float,
    val nameTextSize: Float,
    val lastNameTextSize: Float,
    val yearsTextSize: Float,
    
    // Čáry a spojení
    val connectionLineWidth: Float,
    val connectionLineColorHex: String,
    
    // Interakce
    val zoomWithGestures: Boolean,
    val doubleTapForDetails: Boolean,

    // Rozsah zobrazení
    val ancestorLevels: Int,
    val descendantLevels: Int,

    // Linie
    val showDirectLineSiblings: Boolean,
    val showDirectLineCouple: Boolean,
    val lineSpacing: Float,

    /** Směr stromu – shora dolů nebo zdola nahoru */
    val treeDirection: TreeDirection,

    /** Tvar uzlu */
    val nodeShape: NodeShape,

    // Nastavení layoutu skupin – násobitele
    val groupCenterNodeMultiplier: Float,
    val groupCenterGapMultiplier: Float,
    val groupRingGapMultiplier: Float,
    val groupNodeGapMultiplier: Float
) {
    /**
     * Směr zobrazení stromu.
     * TOP_DOWN  – shora dolů.
     * BOTTOM_UP – zdola nahoru.
     */
    enum class TreeDirection {
        TOP_DOWN,
        BOTTOM_UP
    }

    /**
     * Tvar uzlu stromu.
     */
    enum class NodeShape {
        WIDE,
        TALL,
        ROUND
    }
    /**
     * Počet zobrazených úrovní předků; při neomezeném zobrazení 99.
     */
    fun getEffectiveAncestorLevels(unlimited: Boolean = false): Int =
        if (unlimited) 99 else ancestorLevels

    /**
     * Počet zobrazených úrovní potomků; při neomezeném zobrazení 99.
     */
    fun getEffectiveDescendantLevels(unlimited: Boolean = false): Int =
        if (unlimited) 99 else descendantLevels

    /**
     * Kopie nastavení s daným počtem úrovní předků.
     */
    fun withAncestorLevels(levels: Int): FamTreeSettingsData =
        copy(ancestorLevels = levels)

    /**
     * Kopie nastavení s daným počtem úrovní potomků.
     */
    fun withDescendantLevels(levels: Int): FamTreeSettingsData =
        copy(descendantLevels = levels)

    /**
     * Factory and repair functions live here so callers can get a valid settings object without
     * already having one; heal depends on createDefaults for every fallback value.
     */
    companion object {
        /**
         * Výchozí nastavení rodokmenu
        */
        fun createDefaults(): FamTreeSettingsData {
            // The default direction is bottom-up, so out of the box ancestors are placed according
            // to that direction rather than top-down.
            val defaultTreeDirection = TreeDirection.BOTTOM_UP
            val defaultNodeShape = NodeShape.WIDE
            // Every constructor parameter is passed by name, and the class declares no default
            // parameter values. Any new property therefore has to be added here and in heal, or
            // those calls stop compiling.
            return FamTreeSettingsData(
                // Rozměry uzlů
                nodeWidth = 550f,
                nodeHeight = 270f,
                levelHeight = 180f,
                horizontalSpacing = 180f,
                coupleSpacing = 120f,
                
                // Možnosti zobrazení
                showPictures = true,
                showDates = true,
                showFullNames = true,
                showNickname = false,
                
                // Avatary
                avatarSize = 240f,
                avatarPadding = 20f,
                showAvatarBorder = true,
                
                // Vzhled uzlů a textu
                cornerRadius = 125f,
                borderWidth = 3f,
                nameTextSize = 36f,
                lastNameTextSize = 30f,
                yearsTextSize = 30f,
                
                // Čáry
                connectionLineWidth = 4f,
                connectionLineColorHex = "#808080",
                
                // Interakce
                zoomWithGestures = true,
                doubleTapForDetails = true,

                // Rozsah
                ancestorLevels = 2,
                descendantLevels = 2,

                // Linie
                showDirectLineSiblings = false,
                showDirectLineCouple = false,
                lineSpacing = 35f,

                // Směr stromu
                treeDirection = defaultTreeDirection,

                // Tvar uzlu
                nodeShape = defaultNodeShape,

                // Layout skupin
                groupCenterNodeMultiplier = 3.0f,
                groupCenterGapMultiplier = 1.0f,
                groupRingGapMultiplier = 0.5f,
                groupNodeGapMultiplier = 1.0f
            )
        }

        /**
         * Opraví neplatné/nulové hodnoty nastavení
         */
        fun heal(data: FamTreeSettingsData?): FamTreeSettingsData {
            // A null input returns plain defaults with nothing merged.
            if (data == null) return createDefaults()
            // Built once per call so each sanitized field below can take its fallback from the
            // same baseline.
            val defaults = createDefaults()
            // The result is rebuilt from scratch rather than copied. Node, spacing, avatar and
            // text sizes and the four group multipliers pass through sanitizePositive, so for
            // example nodeHeight 0f becomes 270f and avatarPadding 0f becomes 20f. Booleans are
            // taken unchanged. cornerRadius, borderWidth, connectionLineWidth and lineSpacing are
            // also taken unchanged, so zero or negative values there survive. Level counts of zero
            // or below fall back to 2, for example ancestorLevels -1 becomes 2. The color string,
            // direction and shape keep their value unless null, in which case the default is used.
            return FamTreeSettingsData(
                nodeWidth = sanitizePositive(data.nodeWidth, defaults.nodeWidth),
                nodeHeight = sanitizePositive(data.nodeHeight, defaults.nodeHeight),
                levelHeight = sanitizePositive(data.levelHeight, defaults.levelHeight),
                horizontalSpacing = sanitizePositive(data.horizontalSpacing, defaults.horizontalSpacing),
                coupleSpacing = sanitizePositive(data.coupleSpacing, defaults.coupleSpacing),
                showPictures = data.showPictures,
                showDates = data.showDates,
                showFullNames = data.showFullNames,
                showNickname = data.showNickname,
                avatarSize = sanitizePositive(data.avatarSize, defaults.avatarSize),
                avatarPadding = sanitizePositive(data.avatarPadding, defaults.avatarPadding),
                showAvatarBorder = data.showAvatarBorder,
                cornerRadius = data.cornerRadius,
                borderWidth = data.borderWidth,
                nameTextSize = sanitizePositive(data.nameTextSize, defaults.nameTextSize),
                lastNameTextSize = sanitizePositive(data.lastNameTextSize, defaults.lastNameTextSize),
                yearsTextSize = sanitizePositive(data.yearsTextSize, defaults.yearsTextSize),
                connectionLineWidth = data.connectionLineWidth,
                connectionLineColorHex = data.connectionLineColorHex ?: defaults.connectionLineColorHex,
                zoomWithGestures = data.zoomWithGestures,
                doubleTapForDetails = data.doubleTapForDetails,
                ancestorLevels = if (data.ancestorLevels > 0) data.ancestorLevels else defaults.ancestorLevels,
                descendantLevels = if (data.descendantLevels > 0) data.descendantLevels else defaults.descendantLevels,
                showDirectLineSiblings = data.showDirectLineSiblings,
                showDirectLineCouple = data.showDirectLineCouple,
                lineSpacing = data.lineSpacing,
                treeDirection = data.treeDirection ?: defaults.treeDirection,
                nodeShape = data.nodeShape ?: defaults.nodeShape,
                groupCenterNodeMultiplier = sanitizePositive(data.groupCenterNodeMultiplier, defaults.groupCenterNodeMultiplier),
                groupCenterGapMultiplier = sanitizePositive(data.groupCenterGapMultiplier, defaults.groupCenterGapMultiplier),
                groupRingGapMultiplier = sanitizePositive(data.groupRingGapMultiplier, defaults.groupRingGapMultiplier),
                groupNodeGapMultiplier = sanitizePositive(data.groupNodeGapMultiplier, defaults.groupNodeGapMultiplier)
            )
        }

        // Keeps a value only when it is non-null and strictly greater than zero; otherwise it
        // returns the fallback. For example, 120f stays 120f, while 0f or -5f with fallback 180f
        // gives 180f. NaN also fails the comparison and yields the fallback, while positive
        // infinity passes through.
        fun sanitizePositive(value: Float?, fallback: Float): Float {
            // The null check comes first, so the comparison never runs on a null value.
            return if (value != null && value > 0f) value else fallback
        }
    }
}

package com.mellevio.nikolasapp.mod_family_tree.model

/**
 * TreeMenuItemModel - View model for bottom sheet menu items
 * 
 * Extends the basic MenuItem with additional display properties.
 */
data class TreeMenuItemModel(
    val id: Int,
    val title: String,
    val iconResId: Int,
    val isEnabled: Boolean = true,
    val isDestructive: Boolean = false,
    val isDivider: Boolean = false       // Divider line
) {
    /**
     * Each factory sets one flag and leaves the rest at defaults, so a destructive item stays
     * enabled. Every divider shares id -1, so ids repeat when a menu has several dividers.
     */
    companion object {
        /**
         * Creates a disabled item. The reason is not used.
         */
        fun createDisabled(
            id: Int,
            title: String,
            iconResId: Int,
            @Suppress("UNUSED_PARAMETER") reason: String = ""
        ) = TreeMenuItemModel(
            id = id,
            title = title,
            iconResId = iconResId,
            isEnabled = false
        )

        /**
         * Creates a destructive item.
         */
        fun createDestructive(
            id: Int,
            title: String,
            iconResId: Int,
            @Suppress("UNUSED_PARAMETER") warning: String = ""
        ) = TreeMenuItemModel(
            id = id,
            title = title,
            iconResId = iconResId,
            isDestructive = true
        )

        /**
         * Creates a divider item.
         */
        fun createDivider() = TreeMenuItemModel(
            id = -1,
            title = "",
            iconResId = 0,
            isDivider = true
        )
    }

    /**
     * Gets the style class name.
     */
    val styleClass: String
        get() = when {
            // Order sets precedence: a divider gets "menu-divider" whatever its other flags, and a
            // destructive item that is also disabled still gets "menu-destructive".
            isDivider -> "menu-divider"
            isDestructive -> "menu-destructive"
            // Reached only for items that are neither dividers nor destructive.
            !isEnabled -> "menu-disabled"
            else -> "menu-normal"
        }

    /**
     * Checks if this item represents an actual action (not divider).
     */
    val isActionable: Boolean
        get() = !isDivider && isEnabled

    /**
     * Converts to basic MenuItem.
     */
    fun toMenuItem(): MenuItem = MenuItem(
        id = id,
        title = title,
        iconResId = iconResId,
        isEnabled = isEnabled
    )
}

/*
 * Stores the family tree display settings in a Preferences DataStore file named fam_tree_settings
 * and converts them to and from FamTreeSettingsData. load reads one snapshot of the store and
 * fills each field from its key, falling back to createDefaults() for missing keys, to
 * screen-width rules for the two depth limits, and to fixed constants for unparsable enum names.
 * save writes the fields back in a single edit, and resetToDefaults empties the store so the next
 * load rebuilds everything from fallbacks. The keys are private to this file, so load and save
 * must name the same keys.
 */
package com.mellevio.nikolasapp.mod_core.settings.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

// Extension property to create the DataStore (file name: fam_tree_settings)
private val Context.treeSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "fam_tree_settings")

// Keys
private val NODE_WIDTH = floatPreferencesKey("node_width")
private val NODE_HEIGHT = floatPreferencesKey("node_height")
private val LEVEL_HEIGHT = floatPreferencesKey("level_height")
/**
 * The quoted string, not the property name, identifies a value on disk: this key is stored as
 * "family_nodes_spacing", and changing any such string makes previously saved values invisible to
 * load.
 */
private val HORIZONTAL_SPACING = floatPreferencesKey("family_nodes_spacing")
private val COUPLE_SPACING = floatPreferencesKey("couple_nodes_spacing")

// Display toggles
private val SHOW_PICTURES = booleanPreferencesKey("show_pictures")
private val SHOW_DATES = booleanPreferencesKey("show_dates")
private val SHOW_FULL_NAMES = booleanPreferencesKey("show_full_names")
private val SHOW_NICKNAME = booleanPreferencesKey("show_nickname")

// Avatar
private val AVATAR_SIZE = floatPreferencesKey("avatar_size")
private val AVATAR_PADDING = floatPreferencesKey("avatar_padding")
private val SHOW_AVATAR_BORDER = booleanPreferencesKey("show_avatar_border")

// Node styling
private val CORNER_RADIUS = floatPreferencesKey("m3_corner_radius_medium")
private val BORDER_WIDTH = floatPreferencesKey("border_width")

// Text sizes
private val NAME_TEXT_SIZE = floatPreferencesKey("name_text_size")
private val LAST_NAME_TEXT_SIZE = floatPreferencesKey("last_name_text_size")
private val YEARS_TEXT_SIZE = floatPreferencesKey("years_text_size")

// Connection line styling
private val CONNECTION_LINE_WIDTH = floatPreferencesKey("connection_line_width")
/**
 * The colour is kept as plain text and load returns it as stored, with no format check.
 */
private val CONNECTION_LINE_COLOR = stringPreferencesKey("connection_line_color")

// Gesture / interaction
private val ZOOM_WITH_GESTURES = booleanPreferencesKey("zoom_with_gestures")
private val DOUBLE_TAP_FOR_DETAILS = booleanPreferencesKey("double_tap_for_details")

// Display limits
private val ANCESTOR_LEVELS = intPreferencesKey("ancestor_levels")
/**
 * These two integer keys are the only ones whose fallback in load comes from the device rather
 * than from createDefaults().
 */
private val DESCENDANT_LEVELS = intPreferencesKey("descendant_levels")

// Direct line display
private val SHOW_DIRECT_LINE_SIBLINGS = booleanPreferencesKey("show_direct_line_siblings")
private val SHOW_DIRECT_LINE_COUPLE = booleanPreferencesKey("show_direct_line_couple")
private val LINE_SPACING = floatPreferencesKey("line_spacing")

// Tree direction and node shape
private val TREE_DIRECTION = stringPreferencesKey("tree_direction")
/**
 * Both hold enum constant names that load parses with valueOf, so stored text must match a
 * constant exactly, including case.
 */
private val NODE_SHAPE = stringPreferencesKey("node_shape")

// Group layout multipliers
private val GROUP_CENTER_NODE_MULTIPLIER = floatPreferencesKey("group_center_node_multiplier")
private val GROUP_CENTER_GAP_MULTIPLIER = floatPreferencesKey("group_center_gap_multiplier")
private val GROUP_RING_GAP_MULTIPLIER = floatPreferencesKey("group_ring_gap_multiplier")
private val GROUP_NODE_GAP_MULTIPLIER = floatPreferencesKey("group_node_gap_multiplier")

/**
 * Returns default ancestor depth based on the device's smallest screen width.
 * Phones: 2, Small tablets (600+): 3, Large tablets (900+): 4.
 */
private fun getDeviceSpecificAncestorLevels(context: Context): Int {
    // Thresholds are tested from largest to smallest so that a 960dp device returns 4 and is not
    // caught by the 600 branch. A 720dp device gets 3, and a 411dp device gets 2.
    return when {
        context.resources.configuration.smallestScreenWidthDp >= 900 -> 4 // Large tablet
        context.resources.configuration.smallestScreenWidthDp >= 600 -> 3 // Small tablet
        else -> 2 // Phone
    }
}

/**
 * Returns default descendant depth based on the device's smallest screen width.
 * Phones: 2, Small tablets (600+): 3, Large tablets (900+): 4.
 */
private fun getDeviceSpecificDescendantLevels(context: Context): Int {
    // This uses the same thresholds as the ancestor function. As a result, the ancestor and
    // descendant fallbacks are always equal on a given device.
    return when {
        context.resources.configuration.smallestScreenWidthDp >= 900 -> 4 // Large tablet
        context.resources.configuration.smallestScreenWidthDp >= 600 -> 3 // Small tablet
        else -> 2 // Phone
    }
}

/**
 * A key that is absent yields null, so the elvis operator substitutes the matching default field
 * by field. A partly filled store therefore mixes saved and default values.
 */
suspend fun FamTreeSettingsData.Companion.load(context: Context): FamTreeSettingsData {
    // first() suspends until the store delivers its current contents and then stops collecting.
    // The returned object is a snapshot, and later edits do not reach it.
    val prefs = context.treeSettingsDataStore.data.first()
    // The defaults object is built on every call even when every key is present.
    val defaults = createDefaults()
    return FamTreeSettingsData(
        // Node dimensions
        nodeWidth = prefs[NODE_WIDTH] ?: defaults.nodeWidth,
        nodeHeight = prefs[NODE_HEIGHT] ?: defaults.nodeHeight,
        levelHeight = prefs[LEVEL_HEIGHT] ?: defaults.levelHeight,
        horizontalSpacing = prefs[HORIZONTAL_SPACING] ?: defaults.horizontalSpacing,
        coupleSpacing = prefs[COUPLE_SPACING] ?: defaults.coupleSpacing,
        // Display toggles
        showPictures = prefs[SHOW_PICTURES] ?: defaults.showPictures,
        showDates = prefs[SHOW_DATES] ?: defaults.showDates,
        showFullNames = prefs[SHOW_FULL_NAMES] ?: defaults.showFullNames,
        showNickname = prefs[SHOW_NICKNAME] ?: defaults.showNickname,
        // Avatar
        avatarSize = prefs[AVATAR_SIZE] ?: defaults.avatarSize,
        avatarPadding = sanitizePositive(prefs[AVATAR_PADDING], defaults.avatarPadding),
        showAvatarBorder = prefs[SHOW_AVATAR_BORDER] ?: defaults.showAvatarBorder,
        // Node styling
        cornerRadius = prefs[CORNER_RADIUS] ?: defaults.cornerRadius,
        borderWidth = prefs[BORDER_WIDTH] ?: defaults.borderWidth,
        // Text sizes
        nameTextSize = prefs[NAME_TEXT_SIZE] ?: defaults.nameTextSize,
        lastNameTextSize = prefs[LAST_NAME_TEXT_SIZE] ?: defaults.lastNameTextSize,
        yearsTextSize = prefs[YEARS_TEXT_SIZE] ?: defaults.yearsTextSize,
        // Connection line
        connectionLineWidth = prefs[CONNECTION_LINE_WIDTH] ?: defaults.connectionLineWidth,
        connectionLineColorHex = prefs[CONNECTION_LINE_COLOR] ?: defaults.connectionLineColorHex,
        // Gestures
        zoomWithGestures = prefs[ZOOM_WITH_GESTURES] ?: defaults.zoomWithGestures,
        doubleTapForDetails = prefs[DOUBLE_TAP_FOR_DETAILS] ?: defaults.doubleTapForDetails,
        // Display limits
        ancestorLevels = prefs[ANCESTOR_LEVELS] ?: getDeviceSpecificAncestorLevels(context),
        descendantLevels = prefs[DESCENDANT_LEVELS] ?: getDeviceSpecificDescendantLevels(context),
        // Direct line
        showDirectLineSiblings = prefs[SHOW_DIRECT_LINE_SIBLINGS] ?: defaults.showDirectLineSiblings,
        showDirectLineCouple = prefs[SHOW_DIRECT_LINE_COUPLE] ?: defaults.showDirectLineCouple,
        lineSpacing = prefs[LINE_SPACING] ?: defaults.lineSpacing,
        // Tree direction and node shape
        treeDirection = try {
            // A missing key parses the literal "TOP_DOWN". A stored name that matches no constant
            // makes valueOf throw IllegalArgumentException, which the catch turns into TOP_DOWN
            // instead of failing the whole load.
            FamTreeSettingsData.TreeDirection.valueOf(prefs[TREE_DIRECTION] ?: "TOP_DOWN")
        } catch (_: Exception) {
            FamTreeSettingsData.TreeDirection.TOP_DOWN
        },
        nodeShape = try {
            // This follows the same pattern for the shape. An unknown stored name such as one left
            // by a renamed constant becomes WIDE.
            FamTreeSettingsData.NodeShape.valueOf(prefs[NODE_SHAPE] ?: "WIDE")
        } catch (_: Exception) {
            FamTreeSettingsData.NodeShape.WIDE
        },
        // Group layout multipliers
        groupCenterNodeMultiplier = sanitizePositive(
            prefs[GROUP_CENTER_NODE_MULTIPLIER], defaults.groupCenterNodeMultiplier
        ),
        groupCenterGapMultiplier = sanitizePositive(
            prefs[GROUP_CENTER_GAP_MULTIPLIER], defaults.groupCenterGapMultiplier
        ),
        groupRingGapMultiplier = sanitizePositive(
            prefs[GROUP_RING_GAP_MULTIPLIER], defaults.groupRingGapMultiplier
        ),
        groupNodeGapMultiplier = sanitizePositive(
            prefs[GROUP_NODE_GAP_MULTIPLIER], defaults.groupNodeGapMultiplier
        ),
    )
}

/**
 * Each assignment below happens inside one edit block, which DataStore commits as a single
 * transaction. The call suspends until the write finishes, and a reader sees either all of these
 * values or none.
 */
suspend fun FamTreeSettingsData.Companion.save(context: Context, data: FamTreeSettingsData) {
    context.treeSettingsDataStore.edit { prefs ->
        // Node dimensions
        prefs[NODE_WIDTH] = data.nodeWidth
        prefs[NODE_HEIGHT] = data.nodeHeight
        prefs[LEVEL_HEIGHT] = data.levelHeight
        prefs[HORIZONTAL_SPACING] = data.horizontalSpacing
        prefs[COUPLE_SPACING] = data.coupleSpacing
        // Display toggles
        prefs[SHOW_PICTURES] = data.showPictures
        prefs[SHOW_DATES] = data.showDates
        prefs[SHOW_FULL_NAMES] = data.showFullNames
        prefs[SHOW_NICKNAME] = data.showNickname
        // Avatar
        prefs[AVATAR_SIZE] = data.avatarSize
        // The padding is written unchanged. Filtering through sanitizePositive happens only in
        // load, so whatever is stored here is checked again on the next read.
        prefs[AVATAR_PADDING] = data.avatarPadding
        prefs[SHOW_AVATAR_BORDER] = data.showAvatarBorder
        // Node styling
        prefs[CORNER_RADIUS] = data.cornerRadius
        prefs[BORDER_WIDTH] = data.borderWidth
        // Text sizes
        prefs[NAME_TEXT_SIZE] = data.nameTextSize
        prefs[LAST_NAME_TEXT_SIZE] = data.lastNameTextSize
        prefs[YEARS_TEXT_SIZE] = data.yearsTextSize
        // Connection line
        prefs[CONNECTION_LINE_WIDTH] = data.connectionLineWidth
        prefs[CONNECTION_LINE_COLOR] = data.connectionLineColorHex
        // Gestures
        prefs[ZOOM_WITH_GESTURES] = data.zoomWithGestures
        prefs[DOUBLE_TAP_FOR_DETAILS] = data.doubleTapForDetails
        // Display limits
        prefs[ANCESTOR_LEVELS] = data.getEffectiveAncestorLevels()
        prefs[DESCENDANT_LEVELS] = data.getEffectiveDescendantLevels()
        // Direct line
        prefs[SHOW_DIRECT_LINE_SIBLINGS] = data.showDirectLineSiblings
        prefs[SHOW_DIRECT_LINE_COUPLE] = data.showDirectLineCouple
        prefs[LINE_SPACING] = data.lineSpacing
        // Tree direction and node shape
        prefs[TREE_DIRECTION] = data.treeDirection.name
        prefs[NODE_SHAPE] = data.nodeShape.name
        // Group layout multipliers
        prefs[GROUP_CENTER_NODE_MULTIPLIER] = data.groupCenterNodeMultiplier
        prefs[GROUP_CENTER_GAP_MULTIPLIER] = data.groupCenterGapMultiplier
        prefs[GROUP_RING_GAP_MULTIPLIER] = data.groupRingGapMultiplier
        prefs[GROUP_NODE_GAP_MULTIPLIER] = data.groupNodeGapMultiplier
    }
}

/**
 * Clearing also removes the two depth keys, so the next load recomputes them from the current
 * screen width. FamTreeSettingsData objects already held by callers keep their old values until
 * load is called again.
 */
suspend fun FamTreeSettingsData.Companion.resetToDefaults(context: Context) {
    // Removes every stored value so that load() falls back to the defaults
    context.treeSettingsDataStore.edit { prefs ->
        prefs.clear()
    }
}

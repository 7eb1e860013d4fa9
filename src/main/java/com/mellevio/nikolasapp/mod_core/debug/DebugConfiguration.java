package com.mellevio.nikolasapp.mod_core.debug;

import kotlin.text.StringsKt;

/**
 * Sets the global debug level and registers per-class debug levels with
 * DebugLogger when this class is loaded.
 */
public final class DebugConfiguration {

    /** Singleton instance accessible throughout the application. */
    public static final DebugConfiguration INSTANCE = new DebugConfiguration();

    static {
        // INSTANCE is assigned above this block, so it is non-null here. Moving that field below
        // the block would make the two calls that follow throw NullPointerException.
        DebugLogger.Companion.setGLOBAL_DEBUG_LEVEL(0);
        INSTANCE.configureBundles();
        INSTANCE.configureModules();
    }

    /**
     * Private so INSTANCE stays the only instance and this block runs its registrations once.
     */
    private DebugConfiguration() {
    }

    /**
     * Explicitly register debug configuration for bundled components.
     */
    private void configureBundles() {
        registerDebugLevel("mod_spending.ui.SpendingActivity", 2);
        registerDebugLevel("mod_spending.util.SpendingDataAdapter", 3);
        registerDebugLevel("mod_spending.util.SpendingDBaseRepository", 3);
        registerDebugLevel("mod_spending.util.SpendingCacheRepository", 3);
        registerDebugLevel("mod_spending.util.SpendingDemoRepository", 3);
        registerDebugLevel("mod_core.util.auth.FeatureGate", 2);
        registerDebugLevel("mod_core.util.auth.SuperAdminGate", 2);
        registerDebugLevel("mod_core.util.navigation.BottomNavigationHelper", 3);
        registerDebugLevel("mod_core.util.code.QrDecoder", 3);
        registerDebugLevel("mod_family_tree.ui.activity.FamilyTreeActivity", 1);
        registerDebugLevel("mod_family_tree.view.FamilyTreeView", 1);
        registerDebugLevel("mod_family_tree.view.LevelStateManager", 1);
        registerDebugLevel("mod_family_tree.layout.FamilyTreeLayout", 1);
    }

    /**
     * Explicitly register debug configuration for feature modules.
     */
    private void configureModules() {
    }

    /**
     * Helper to register a log keyword under its corresponding debug level.
     * Names matching "SettingsScreen", "Components" or "Compose" are stored
     * with a "Logger" suffix.
     *
     * @param className The class or component name keyword.
     * @param level     The debug level.
     */
    private void registerDebugLevel(String className, int level) {
        String key = className;
        // The checks run in order and at most one suffix is added, even when a name matches
        // several keywords.
        if (StringsKt.contains(className, "SettingsScreen", false)) {
            key = className + "Logger";
        } else if (StringsKt.contains(className, "Components", false)) {
            key = className + "Logger";
        } else if (StringsKt.contains(className, "Compose", false)) {
            key = className + "Logger";
        }
        // The level is stored under the possibly suffixed key, so lookups must use that same
        // suffixed form.
        DebugLogger.Companion.getClassDebugLevels().put(key, level);
    }
}

package com.mellevio.nikolasapp.mod_family_tree.print;

/**
 * Stored in preferences by constant name; an unknown saved name loads as the default orientation.
 */
public enum PrintOrientation {
    PORTRAIT,
    LANDSCAPE;
}

/*
 * NONE or six top and bottom spots, saved and restored by constant name.
 */
package com.mellevio.nikolasapp.mod_family_tree.print;

public enum HeaderPosition {
    NONE,
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT;
}

/*
 * Two color modes; print settings save and restore them by constant name.
 */
package com.mellevio.nikolasapp.mod_family_tree.print;

public enum ColorMode {
    COLOR,
    MONOCHROME;
}

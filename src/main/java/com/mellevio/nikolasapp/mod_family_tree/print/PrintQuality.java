package com.mellevio.nikolasapp.mod_family_tree.print;

/**
 * Quality is saved by constant name, not by DPI, so changing a DPI value here changes what earlier
 * saves print at.
 */
public enum PrintQuality {
    DRAFT(150),
    NORMAL(300),
    HIGH(600),
    PHOTO(1200);

    private final int dpi;

    PrintQuality(int dpi) {
        this.dpi = dpi;
    }

    public final int getDpi() {
        return this.dpi;
    }
}

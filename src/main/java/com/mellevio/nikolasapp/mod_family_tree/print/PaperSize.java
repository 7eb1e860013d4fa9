/*
 * Paper formats, each with a display label and fixed millimeter dimensions; only the label is
 * exposed, and settings store the constant's name.
 */
package com.mellevio.nikolasapp.mod_family_tree.print;

public enum PaperSize {
    A2("A2 (420\u00d7594mm)", 420, 594),
    A3("A3 (297\u00d7420mm)", 297, 420),
    A4("A4 (210\u00d7297mm)", 210, 297),
    A5("A5 (148\u00d7210mm)", 148, 210),
    A6("A6 (105\u00d7148mm)", 105, 148),
    LETTER("Letter (8.5\u00d711\")", 216, 279),
    LEGAL("Legal (8.5\u00d714\")", 216, 356),
    TABLOID("Tabloid (11\u00d717\")", 279, 432);

    private final String displayName;
    private final int heightMm;
    private final int widthMm;

    /**
     * Width comes before height here, unlike the field order, so A4 is 210 wide and 297 tall.
     */
    PaperSize(String displayName, int widthMm, int heightMm) {
        this.displayName = displayName;
        this.widthMm = widthMm;
        this.heightMm = heightMm;
    }

    public final String getDisplayName() {
        return this.displayName;
    }
}

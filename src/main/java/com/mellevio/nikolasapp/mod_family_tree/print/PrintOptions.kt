/*
 * Holds one print job's settings as an immutable data class, so variants are made with copy() and
 * compared by value. Every layout and header field has a default, such as A4 landscape in color,
 * while the driver fields default to null when no value is supplied.
 */
package com.mellevio.nikolasapp.mod_family_tree.print

/**
 * Main configuration for print job.
 */
data class PrintOptions(
    val paperSize: PaperSize = PaperSize.A4,
    val orientation: PrintOrientation = PrintOrientation.LANDSCAPE,
    val colorMode: ColorMode = ColorMode.COLOR,
    val quality: PrintQuality = PrintQuality.NORMAL,
    val margins: MarginSize = MarginSize.NORMAL,
    val fitToPage: Boolean = true,
    val mosaicMode: Boolean = false,
    val mosaicOverlap: Int = 20,
    val showPageNumbers: Boolean = true,
    val showDate: Boolean = true,
    val showTitle: Boolean = true,
    val headerPosition: HeaderPosition = HeaderPosition.TOP_LEFT,
    val showTreeAvatar: Boolean = true,
    val avatarSize: Float = 60f,
    val headerTextSize: Float = 20f,
    val nameUnderAvatar: Boolean = false,
    
    val driverMediaSizeId: String? = null,
    val driverIsLandscape: Boolean? = null,
    val driverColorMode: Int? = null,
    val driverDpiHorizontal: Int? = null,
    val driverDpiVertical: Int? = null
) {
    /**
     * Empty companion, reachable as PrintOptions.Companion, which lets extension functions be
     * declared on the type itself.
     */
    companion object
}

package com.mellevio.nikolasapp.mod_core.ui.image

/**
 * Immutable value holder for crop and size options. No range checks are made; startUCrop later
 * raises sizes below 10.
 */
data class ImagePickerConfig(
    val enableCrop: Boolean = true,
    val aspectRatioX: Float = 1.0f,
    val aspectRatioY: Float = 1.0f,
    val maxWidth: Int = 1200,
    val maxHeight: Int = 1200,
    val compressionQuality: Int = 90,
    val circularCrop: Boolean = true,
    val freeStyleCrop: Boolean = false,
    val padToSquare: Boolean = false,
    val toolbarTitle: String? = null,
)

package com.mellevio.nikolasapp.mod_core.ui.image

/** The crop and size settings of the app's image pickers. */
object ImagePickerPresets {
    val portraitConfig = ImagePickerConfig(true, 1.0f, 1.0f, 4096, 4096, 90, true, toolbarTitle = "Portrait zuschneiden")
    val premiumPortraitConfig =
        ImagePickerConfig(true, 3.0f, 4.0f, 4096, 4096, 90, false, toolbarTitle = "Premium Portrait zuschneiden")
    val appIconConfig = ImagePickerConfig(true, 1.0f, 1.0f, 512, 512, 95, true, toolbarTitle = "App-Icon zuschneiden")
    val treeAvatarConfig = ImagePickerConfig(true, 1.0f, 1.0f, 4096, 4096, 85, true, toolbarTitle = "Avatar zuschneiden")
    private val noCropConfig = ImagePickerConfig(enableCrop = false, maxWidth = 4096, maxHeight = 4096)
}

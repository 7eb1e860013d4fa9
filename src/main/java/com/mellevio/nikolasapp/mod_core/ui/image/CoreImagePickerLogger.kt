package com.mellevio.nikolasapp.mod_core.ui.image

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

/** Holds one DebugLogger tagged with this class for the image picker. */
object CoreImagePickerLogger {
    val debug = DebugLogger(CoreImagePickerLogger::class)
}

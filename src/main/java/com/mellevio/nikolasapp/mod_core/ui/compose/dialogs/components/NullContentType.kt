package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

// Default content type for list items: none.
val NullContentType: (Any?) -> Nothing? = { null }

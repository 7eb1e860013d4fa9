package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

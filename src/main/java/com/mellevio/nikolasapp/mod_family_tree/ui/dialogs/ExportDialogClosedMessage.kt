package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

/**
 * 📤 Log-Nachricht, wenn der ExportDialog geschlossen wird.
 */
val exportDialogClosedMessage: () -> String = { "\ud83d\udce4 ExportDialog closed" }

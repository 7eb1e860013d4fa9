/*
 * Supplies the fixed log text for when the import dialog closes.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

internal object ImportDialogClosedMessage : () -> String {
    override fun invoke(): String = "ImportDialog closed"
}

/*
 * Declares an empty abstract class, package-private, with no members.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs;

abstract class ExternalIdEditDialogLogger {
}

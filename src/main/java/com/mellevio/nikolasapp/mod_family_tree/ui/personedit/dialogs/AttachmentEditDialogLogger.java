/*
 * Declares an empty package-private abstract class without any members.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs;

abstract class AttachmentEditDialogLogger {
}

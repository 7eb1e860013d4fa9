/*
 * Empty package-private abstract class with no members; it cannot be instantiated and adds no
 * behavior.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit;

abstract class PersonEditDialogComposeLogger {
}

/*
 * Declares an empty package-private abstract class; it has no members at all.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

abstract class FamilyTreeDialogComposeLogger {}

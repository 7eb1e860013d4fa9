/*
 * Declares an empty package-private abstract class with no fields or methods.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

abstract class ShareGiveDialogComposeLogger {}

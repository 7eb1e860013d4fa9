/*
 * Declares an empty package-private abstract class that holds no state and defines no methods.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

abstract class PersonSearchDialogLogger {}

/*
 * Lists three token kinds, SHARE, TRANSFER and GENERIC, as a plain enum.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

public enum TokenType { SHARE, TRANSFER, GENERIC }

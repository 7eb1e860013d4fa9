/*
 * Declares an empty abstract class with package-private access and no members.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

abstract class DocumentsTabLogger {}

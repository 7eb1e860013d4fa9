/*
 * Declares an empty abstract class with no fields or methods, so it carries no state.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

abstract class MediaTabLogger {
}

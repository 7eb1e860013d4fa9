/*
 * Declares an empty package-private abstract class with no members.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components;

abstract class RelationshipEditFormLogger {
}

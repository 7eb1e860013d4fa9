/*
 * Declares an empty package-private abstract class with no members or behavior.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs;

abstract class ParentRelationshipTabContentLogger {}

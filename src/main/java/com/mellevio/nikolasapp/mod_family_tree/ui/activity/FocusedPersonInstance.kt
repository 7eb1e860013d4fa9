/*
 * Pairs a possibly null person id with an instance number.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

class FocusedPersonInstance(
    val personId: Int?,
    val instanceNumber: Int,
)

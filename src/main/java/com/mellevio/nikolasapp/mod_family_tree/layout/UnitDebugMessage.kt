/*
 * Describes a unit, its chosen child and sort key as one debug line, produced only when invoked.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

import df.q_2

internal class UnitDebugMessage(
    private val unit: FamilyTreeLayout.RelationshipUnit,
    private val childPerson: PersonDisplay?,
    private val sortKey: q_2
) : () -> String {
    override fun invoke(): String {
        val unitStr = unit.debugString()
        // A missing child or siblingOrder prints as 0, while a missing first name prints as null.
        val siblingOrder = childPerson?.person?.siblingOrder ?: 0
        val childName = childPerson?.currentFirstName
        return "\uD83D\uDD0D   Unit $unitStr: siblingOrder=$siblingOrder, birthDate=$sortKey (childPerson=$childName)"
    }
}

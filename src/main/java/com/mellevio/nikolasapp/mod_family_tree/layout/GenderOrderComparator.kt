/*
 * Maps each PersonDisplay gender to a rank and compares the ranks, so an ascending sort lists
 * females, then every other gender, then males.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout

import com.mellevio.nikolasapp.mod_family_tree.model.Gender
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

import java.util.Comparator

//  Sort by gender: Male (2) Other (1) Female (0)
class GenderOrderComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aGender = (a as PersonDisplay).gender
        // Any gender besides MALE and FEMALE falls to rank 1, so two such persons compare equal.
        val aGenderOrder = when (aGender) {
            Gender.MALE -> 2
            Gender.FEMALE -> 0
            else -> 1
        }

        val bGender = (b as PersonDisplay).gender
        val bGenderOrder = when (bGender) {
            Gender.MALE -> 2
            Gender.FEMALE -> 0
            else -> 1
        }

        return compareValues(aGenderOrder, bGenderOrder)
    }
}

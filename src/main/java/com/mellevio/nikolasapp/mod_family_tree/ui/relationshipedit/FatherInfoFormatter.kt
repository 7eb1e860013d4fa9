/*
 * Wraps formatFullName as a plain three-argument function value, binding the shared fatherInfoMap
 * state so callers pass only first name, age and death date.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

import androidx.compose.runtime.MutableState

internal class FatherInfoFormatter(
    private val fatherInfoMap: MutableState<String>
) : (String?, Int?, String) -> String {
    override fun invoke(firstName: String?, age: Int?, deathDate: String): String =
        formatFullName(fatherInfoMap, firstName, age, deathDate)
}

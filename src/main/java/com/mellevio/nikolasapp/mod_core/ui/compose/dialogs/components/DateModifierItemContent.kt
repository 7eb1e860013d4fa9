/*
 * Renders one entry of a lazy list of date modifiers as a full-width chip with a localized,
 * centered one-line label. All chips share the same `selectedModifier` state: each chip reads it
 * to decide whether it is selected, and a click writes that chip's modifier into it, so the
 * previously selected chip turns off.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier

// Renders one selectable date modifier chip of the lazy list.
class DateModifierItemContent(
    private val items: List<DateModifier>,
    private val selectedModifier: MutableState<DateModifier>
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {

        with(itemScope) {

            // No bounds check: an index outside `items` throws.
            val modifier = items[index]
            // This `when` is an expression over the enum, so adding a `DateModifier` constant
            // fails to compile until it gets a label branch here.
            val label = when (modifier) {
                DateModifier.NONE -> stringResource(R.string.date_modifier_exact)
                DateModifier.ABT -> stringResource(R.string.date_modifier_about)
                DateModifier.CAL -> stringResource(R.string.date_modifier_calculated)
                DateModifier.EST -> stringResource(R.string.date_modifier_estimated)
                DateModifier.BEF -> stringResource(R.string.date_modifier_before)
                DateModifier.AFT -> stringResource(R.string.date_modifier_after)
                DateModifier.BET -> stringResource(R.string.date_modifier_between)
            }
            // Reading `.value` during composition makes the chip recompose whenever another chip
            // changes the selection.
            val selected = selectedModifier.value == modifier
            // The click lambda is reused across recompositions and rebuilt only when this
            // position's modifier changes.
            val onClick = remember(modifier.ordinal) {

                {
                    selectedModifier.value = modifier
                }

            }


            FilterChip(
                selected,
                onClick,

                {
                    Text(
                        label,
                        Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                },
                Modifier.fillMaxWidth(),
            )


        }


    }

}

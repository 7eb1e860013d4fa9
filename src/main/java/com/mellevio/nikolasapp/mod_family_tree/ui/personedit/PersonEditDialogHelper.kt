/*
 * Shows the confirmation after a person is saved. When identity fields were left unfilled, it adds
 * a hint listing their localized labels. Blank text fields and UNKNOWN enum values count as
 * missing.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_family_tree.model.Confession
import com.mellevio.nikolasapp.mod_family_tree.model.Language
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality

/** Non-fatal user feedback after a successful person save (incomplete identity fields). */
internal object PersonEditDialogHelper {

    fun showSavedWithMissingFieldsToast(
        context: Context,
        birthPlace: String,
        birthCountry: String,
        confession: Confession,
        nationality: Nationality,
        motherTongue: Language,
    ) {
        // The order of these checks fixes the order of labels in the message. For example, a blank
        // birth place plus an UNKNOWN nationality produces the birth-place label, then ", ", then
        // the nationality label.
        val missing = buildList {
            if (birthPlace.isBlank()) {
                add(context.getString(R.string.person_birth_place_label))
            }
            if (birthCountry.isBlank()) {
                add(context.getString(R.string.person_birth_country_label))
            }
            if (confession == Confession.UNKNOWN) {
                add(context.getString(R.string.person_confession_label))
            }
            if (nationality == Nationality.UNKNOWN) {
                add(context.getString(R.string.person_nationality_label))
            }
            if (motherTongue == Language.UNKNOWN) {
                add(context.getString(R.string.person_mother_tongue_label))
            }
        }
        // With at least one gap, the message reads: the saved text, a newline, the hint, a space
        // and the comma-joined labels. It is shown with isLong = true so there is time to read the
        // list.
        if (missing.isNotEmpty()) {
            AppMessage.show(
                context,
                context.getString(R.string.person_saved) +
                    "\n" +
                    context.getString(R.string.identity_missing_hint) +
                    " " +
                    missing.joinToString(", "),
                isLong = true,
            )
        } else {
            // When all five fields are filled, only the plain saved message is shown, without
            // isLong.
            AppMessage.show(context, R.string.person_saved)
        }
    }
}

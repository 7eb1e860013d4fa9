/*
 * Checks that the date dialog behind M3DateWithModifier never builds an impossible date. Each test
 * renders the field with a fixed date and records what the onDateChange or onEndDateChange
 * callback delivers. It then opens the dialog by tapping the label and changes the month, the year
 * or the range end by tapping visible texts. A day that the new month lacks must be dropped: the
 * callback then gets the first of the month with MONTH precision, and the test asserts exactly
 * that.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class DateWithModifierDialogTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The application context resolves string resources, so the tests match what the dialog shows
     * in the current locale.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * onFirst is used because a text such as a day number can sit on several nodes. The click
     * action is invoked through semantics rather than a simulated touch, and waitForIdle lets the
     * dialog recompose before the next lookup.
     */
    private fun click(text: String) {
        compose.onAllNodes(hasText(text)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    @Test
    fun changingTheMonthClearsTheDaySoTheDateStaysValid() {
        var confirmed: Pair<LocalDate?, DatePrecision>? = null
        compose.setContent {
            M3DateWithModifier(
                label = "Wedding",
                date = LocalDate.of(1987, 1, 31),
                precision = DatePrecision.DAY,
                dateModifier = DateModifier.NONE,
                date1 = null,
                precision1 = DatePrecision.DAY,
                onDateChange = { date, precision -> confirmed = date to precision },
                onModifierChange = {},
                onEndDateChange = { _, _ -> }
            )
        }
        // Tapping the label opens the dialog; tapping the month name then opens the month choice.
        click("Wedding")
        click("January")
        click("February")
        // Day 31 does not exist in February: the day is cleared, so the date keeps month precision.
        assertTrue(compose.onAllNodes(hasText(context.getString(R.string.day))).fetchSemanticsNodes().isNotEmpty())
        click(context.getString(android.R.string.ok))
        // With the day cleared, the date is reported as day 1 of February 1987 with MONTH
        // precision, not as 31 January or a rolled-over March date.
        assertEquals(LocalDate.of(1987, 2, 1) to DatePrecision.MONTH, confirmed)
    }

    @Test
    fun changingTheYearClearsADayTheNewYearLacks() {
        var confirmed: Pair<LocalDate?, DatePrecision>? = null
        compose.setContent {
            M3DateWithModifier(
                label = "Birth",
                date = LocalDate.of(2024, 2, 29),
                precision = DatePrecision.DAY,
                dateModifier = DateModifier.NONE,
                date1 = null,
                precision1 = DatePrecision.DAY,
                onDateChange = { date, precision -> confirmed = date to precision },
                onModifierChange = {},
                onEndDateChange = { _, _ -> }
            )
        }
        click("Birth")
        // Tapping the shown year opens the year choice so that 2023 can be picked.
        click("2024")
        click("2023")
        // 2023 has no 29 February: the day is cleared instead of building an impossible date.
        click(context.getString(android.R.string.ok))
        // 29 February 2024 becomes 1 February 2023 at MONTH precision.
        assertEquals(LocalDate.of(2023, 2, 1) to DatePrecision.MONTH, confirmed)
    }

    @Test
    fun movingTheRangeEndToAShorterMonthClearsItsDay() {
        var end: Pair<LocalDate?, DatePrecision>? = null
        compose.setContent {
            // The BET modifier with a null date1 makes the dialog show a range end of its own;
            // only onEndDateChange is recorded.
            M3DateWithModifier(
                label = "Stay",
                date = LocalDate.of(1986, 11, 30),
                precision = DatePrecision.DAY,
                dateModifier = DateModifier.BET,
                date1 = null,
                precision1 = DatePrecision.DAY,
                onDateChange = { _, _ -> },
                onModifierChange = {},
                onEndDateChange = { date, precision -> end = date to precision }
            )
        }
        click("Stay")
        // The end is prefilled as 1986-12-03; its day is set to 29.
        click("3")
        click("29")
        // Clearing the start day moves the end to February 1987, which has no 29th.
        click("30")
        click(context.getString(R.string.day))
        click(context.getString(android.R.string.ok))
        // The end day 29 does not exist in February 1987, so the end is reported as 1 February
        // 1987 with MONTH precision.
        assertEquals(LocalDate.of(1987, 2, 1) to DatePrecision.MONTH, end)
    }
}

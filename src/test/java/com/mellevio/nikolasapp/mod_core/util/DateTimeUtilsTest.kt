/*
 * Checks formatDateWithPrecision at month precision under two locales: the day is dropped, and
 * month and year keep the order each locale uses for dates.
 */
package com.mellevio.nikolasapp.mod_core.util

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Locale

/** Dates shown with month precision, as person dates with a known month only are shown. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class DateTimeUtilsTest {
    private val utils = DateTimeUtils(ApplicationProvider.getApplicationContext())

    @Test
    fun aMonthDateKeepsItsYearWhereTheYearComesFirst() {
        // Swedish dates put the year first, so 31 December 2023 becomes 2023-12.
        assertEquals("2023-12", utils.formatDateWithPrecision(LocalDate.of(2023, 12, 31), DatePrecision.MONTH, Locale("sv", "SE")))
    }

    @Test
    fun aMonthDateKeepsMonthAndYearWhereTheDayComesFirst() {
        // German dates put the day first, so the same date becomes 12.2023.
        assertEquals("12.2023", utils.formatDateWithPrecision(LocalDate.of(2023, 12, 31), DatePrecision.MONTH, Locale.GERMANY))
    }
}

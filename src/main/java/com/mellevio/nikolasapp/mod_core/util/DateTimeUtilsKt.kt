/*
 * Extension shortcuts that create a new DateTimeUtils for each call and delegate to it, using its
 * default format styles and the device default locale.
 */
@file:JvmName("DateTimeUtilsKt")

package com.mellevio.nikolasapp.mod_core.util

import android.content.Context
import java.time.LocalDate
import java.time.LocalDateTime

fun String.toLocalDateTimeFromApiUtc(context: Context): LocalDateTime? {
    return DateTimeUtils(context).parseApiUtcToLocal(this)
}

fun LocalDate.toUiString(context: Context): String {
    return DateTimeUtils(context).formatDateForUi(this)
}

fun LocalDateTime.toUiString(context: Context): String {
    return DateTimeUtils(context).formatDateTimeForUi(this)
}

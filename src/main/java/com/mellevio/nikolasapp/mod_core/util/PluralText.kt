/*
 * Composable wrappers that read the current Context from LocalContext and pass it to PluralForms,
 * so plural text with one, few and many forms can be built inside Compose.
 */
package com.mellevio.nikolasapp.mod_core.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun defaultAvatarsText(count: Int): String =
    PluralForms.defaultAvatars(LocalContext.current, count)

@Composable
fun personsText(count: Int): String =
    PluralForms.persons(LocalContext.current, count)

@Composable
fun pluralString(quantity: Int, oneRes: Int, fewRes: Int, manyRes: Int, vararg formatArgs: Any): String =
    PluralForms.quantityString(LocalContext.current, quantity, oneRes, fewRes, manyRes, *formatArgs)

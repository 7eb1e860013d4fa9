/*
 * A suspending pass-through to resetAllSettings with the given context.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context

internal suspend fun resetSettingsInBackground(context: Context) = resetAllSettings(context)

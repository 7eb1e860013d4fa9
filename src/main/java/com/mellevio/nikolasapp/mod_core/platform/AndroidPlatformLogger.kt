/*
 * Wraps a DebugLogger for the given class as an AndroidPlatformLogger.
 */
package com.mellevio.nikolasapp.mod_core.platform

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import kotlin.reflect.KClass

fun platformLogger(kClass: KClass<*>): PlatformLogger = AndroidPlatformLogger(DebugLogger(kClass))

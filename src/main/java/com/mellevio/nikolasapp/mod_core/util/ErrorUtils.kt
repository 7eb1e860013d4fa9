/*
 * Turns string codes into user-facing messages by looking up a string resource whose name equals
 * the code. When no such resource exists, a generic message is picked from the code's prefix or
 * content. showError passes to showMessage, which logs the text and displays it through
 * AppMessage.
 */
package com.mellevio.nikolasapp.mod_core.util

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

object ErrorUtils {

    private val debug = DebugLogger(ErrorUtils::class)

    /**
     * Resolve error code to user-friendly message
     */
    fun resolveMessage(context: Context, code: String): String {
        // getIdentifier returns 0 when no string resource has this name, so 0 routes to the
        // generic fallback.
        val resourceId = context.resources.getIdentifier(code, "string", context.packageName)
        return if (resourceId != 0) {
            context.getString(resourceId)
        } else {
            errorFallback(context, code)
        }
    }

    /**
     * Show error message to user
     */
    fun showError(context: Context, errorCode: String, duration: Int? = null) {
        showMessage(context, errorCode, true, duration)
    }

    /**
     * Internal message display logic
     */
    internal fun showMessage(context: Context, code: String, isError: Boolean, duration: Int?) {
        val resId = context.resources.getIdentifier(code, "string", context.packageName)
        if (resId != 0) {
            val message = context.getString(resId)

            debug.log(1) { (if (isError) "Error" else "Info") + " shown: " + message }
            AppMessage.show(context, message)
        } else {
            // An error code without its own resource still reaches the user, through the generic
            // fallback text.
            if (isError) {
                // Always show unknown errors
                val fallback = errorFallback(context, code)
                debug.log(1) { "Error with fallback: $code -> $fallback" }
                AppMessage.show(context, fallback)
            } else {
                // An info code without a resource is only logged and nothing is displayed.
                debug.log(3) { "Silent (no string resource): $code" }
                // Never show missing info code
            }
        }
    }

    /**
     * Provide fallback error message
     */
    private fun errorFallback(context: Context, code: String): String = when {
        // Branch order decides overlaps: "error_network_upload" gets the network message because
        // prefix checks run first, and "upload_file" gets the upload message.
        code.startsWith("error_email") -> context.getString(R.string.error_email_generic)
        code.startsWith("error_network") -> context.getString(R.string.error_network_generic)
        code.startsWith("error_auth") -> context.getString(R.string.error_auth_generic)
        code.contains("upload") -> context.getString(R.string.error_upload_generic)
        code.contains("file") -> context.getString(R.string.error_file_generic)
        code.contains("cache") -> context.getString(R.string.error_cache_generic)
        code.contains("image_processing") -> context.getString(R.string.error_image_processing_generic)
        else -> context.getString(R.string.error_generic)
    }
}

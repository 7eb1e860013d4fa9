@file:JvmName("ErrorUtilsKt")

package com.mellevio.nikolasapp.mod_core.util

// ---- Helper Extensions ----
/**
 * Extension to add diagnostic entry to a result chain
 */
inline fun <T> Result<T>.withDiagnostic(
    layer: DiagnosticLayer,
    text: String
): Result<T> = when (this) {
    is Result.Error -> copy(
        diagnostics = diagnostics + DiagnosticEntry(layer, text)
    )
    is Result.Success -> this
}

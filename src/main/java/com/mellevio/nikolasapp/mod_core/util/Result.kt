package com.mellevio.nikolasapp.mod_core.util

/**
 * Error extends Result<Nothing>, so with the covariant `out T` a single Error value can be
 * returned from any function typed Result<T>.
 */
sealed class Result<out T> {
    data class Success<T>(
        val data: T,
        val successCode: String? = null  // Optional: for info messages like "saved successfully"
    ) : Result<T>()

    /**
     * errorCode is passed by callers to ErrorUtils as a string resource name.
     */
    data class Error(
        val errorCode: String,  // Will map to "error_email_password_rule" etc.
        val httpCode: Int? = null,
        val diagnostics: List<DiagnosticEntry> = emptyList() // Type-specific list
    ) : Result<Nothing>()

    companion object {
        // Convenience methods
        fun <T> success(data: T): Result<T> = Success(data)

        fun <T> successWithMessage(data: T, code: String): Result<T> =
            Success(data, code)

        fun error(code: String, httpCode: Int? = null): Result<Nothing> =
            Error(code, httpCode)

        // Network error specific
        fun networkError(): Result<Nothing> =
            Error("error_network_unavailable")
    }
}

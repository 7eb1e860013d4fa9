/*
 * Uploads an image for a shop as a multipart request and returns the path the server stored it
 * under. The text parts identify the target and image kind, and the bytes travel as a file part.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.util.Result
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun SpendingDBaseRepository.uploadShopImage(
    merchantId: Int,
    mediaType: String,
    fileName: String,
    bytes: ByteArray,
): Result<String> {
    return try {
        // Parts are passed positionally: the literal shop, the merchant id as text, mediaType as
        // text, then the file. Their order must follow the api method's parameters.
        val response = api.uploadShopImage(
            "shop".toRequestBody("text/plain".toMediaTypeOrNull()),
            merchantId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            mediaType.toRequestBody("text/plain".toMediaTypeOrNull()),
            MultipartBody.Part.createFormData(
                "file",
                fileName,
                bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            )
        )

        if (!response.isSuccessful) return failed(response)
        val body = response.body() ?: return Result.Error("error_invalid_response")
        val path = body.path
        // Success needs both the flag and a non-blank path. A reply with success true but a blank
        // path still fails, with error_unexpected if errorCode is null.
        if (!body.success || path.isNullOrBlank()) {
            debug.error("Bild abgelehnt: ${body.errorCode}")
            return Result.Error(body.errorCode ?: "error_unexpected")
        }

        debug.log(2) { "Ladenbild $mediaType gespeichert: $path" }

        // The path was checked non-blank above, so callers get a usable string.
        Result.Success(path)
    } catch (e: Exception) {
        debug.error("Ladenbild fehlgeschlagen: ${e.message}", e)
        Result.networkError()
    }
}

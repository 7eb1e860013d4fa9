/*
 * Uploads, downloads and deletes member images on the server's media endpoint over OkHttp,
 * returning Result values tagged with an API diagnostic. saveImage passes through a time-based
 * circuit breaker, a per member-and-type lock map and a three-permit semaphore before
 * uploadImageToServer copies the Uri into a cache file, checks its size, posts it as multipart and
 * scans the reply for captcha words. Each captcha hit raises a shared counter, and at three the
 * breaker blocks saveImage and getImage for 60 seconds, while deleteImage never checks it. A
 * successful upload or a decoded download resets the counter, and getInstance keeps one instance
 * per process.
 */
package com.mellevio.nikolasapp.mod_core.util.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.network.AppServer
import com.mellevio.nikolasapp.mod_core.network.DeviceAuthToken
import com.mellevio.nikolasapp.mod_core.util.DiagnosticLayer
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.withDiagnostic
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Repository für Server-Bildverwaltung (Upload, Download, Delete).
 * Singleton-Pattern mit OkHttp für API-Kommunikation.
 *
 * - Validierung der File-Size (dynamisch pro Typ)
 * - HTTP-Response-Validierung mit exakten Error-Codes
 * - Upload-Lock-Prüfung gegen parallele Uploads desselben Typs
 * - Captcha-Detection mit Fehlertoleranz (max. 3 aufeinanderfolgende Fehler)
 * - Circuit Breaker Pattern (60s Deaktivierung nach 3 Captcha-Fehlern)
 * - Upload-Statistik Tracking (Dauer, Erfolg, Fehler-Details)
 * - Content-Length Verifizierung nach Download
 */
class MediaServerRepository private constructor(private val context: Context) {

    private val debug = DebugLogger(MediaServerRepository::class)
    private val coreDataAdapter = CoreDataAdapter.getInstance(context)
    
    // Ergebnis mit API-Diagnose versehen
    private fun <T> api(result: Result<T>, tag: String) =
        result.withDiagnostic(DiagnosticLayer.API, tag)
    
    // Coroutine Scope mit SupervisorJob
    private val uploadScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    
    // Parallelität-Limit: Max 3 Uploads gleichzeitig
    private val uploadSemaphore = Semaphore(3)
    /**
     * Incremented just before and decremented just after uploadImageToServer returns inside the
     * semaphore block.
     */
    private val activeUploads = AtomicInteger(0)
    /**
     * Maps the key "memberId-imageType" to the Job owning that upload; an entry whose Job is no
     * longer active counts as free and is overwritten by the next caller.
     */
    private val uploadInProgress = ConcurrentHashMap<String, Job>()
    
    // Captcha-Detection mit Fehlertoleranz
    private val captchaDetectionCount = AtomicInteger(0)
    private val lastRequestTime = AtomicLong(0)
    
    // Upload-Statistiken für Monitoring
    private val uploadStats = UploadStatistics()
    
    // Cache für Server-image URLs
    private val serverImageUrlCache = ConcurrentHashMap<String, String>()

    /**
     * Built on first use; the interceptor reads the token on every request, so a token stored
     * after the client was created is still sent.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val token = DeviceAuthToken.getToken()
                // A null or empty token sends the request unchanged, without an Authorization
                // header.
                val newRequest = if (!token.isNullOrEmpty()) {
                    request.newBuilder()
                        .header("Authorization", "Bearer $token")
                        .build()
                } else {
                    request
                }
                chain.proceed(newRequest)
            }
            .build()
    }

    /**
     * Konstruiere die gemeinsame Media-URL mit Query-Parametern
     */
    private fun buildMediaUrl(
        entity: String,
        id: Int,
        type: String,
        size: String? = null,
        aid: Int? = null
    ): String {
        // Size and aid are appended only when non-null, in that order, e.g. ("m", 7, "t", "s")
        // gives "...media.php?entity=m&id=7&type=t&size=s".
        var url = AppServer.getApiUrl() + "media.php"
        val params = mutableListOf<String>()
        params.add("entity=$entity")
        params.add("id=$id")
        params.add("type=$type")
        size?.let { params.add("size=${it}") }
        aid?.let { params.add("aid=${it}") }
        return url + "?" + params.joinToString("&")
    }

    /**
     * Mappt Legacy-Bildtypen auf Media-Server (entity, type).
     */
    private fun mapLegacyType(imageType: String): Pair<String, String> {
        // MediaConstants returns typed values; only their string values are used as form fields
        // and query parameters.
        val (entity, type) = MediaConstants.mapLegacyType(imageType)
        return entity.value to type.value
    }

    /**
     * Speichere ein Bild auf dem Server.
     *
     * @param memberId Die Member-ID
     * @param uri URI des Bildes (content://, file://, etc.)
     * @param imageType Bildtyp
     * @return Result mit Unit oder Error
     */
    suspend fun saveImage(
        memberId: Int,
        uri: Uri,
        imageType: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        debug.log(2) { "saveImage: memberId=$memberId, type=$imageType" }

        // Circuit Breaker Pattern: Deaktiviere Upload bei zu vielen Fehlern
        if (isCircuitBreakerOpen()) {
            debug.warn { "Circuit Breaker offen - Upload abgelehnt" }
            return@withContext api(Result.Error("error_image_temporarily_unavailable"), "saveImage: circuit-breaker")
        }

        // Prüfe ob bereits Upload für diesen Typ läuft
        val lockKey = "$memberId-$imageType"
        // withContext always installs a Job, so the non-null assertion holds; this Job identifies
        // the caller in the lock map.
        val currentJob = coroutineContext[Job]!!
        // compute runs atomically per key, so two callers racing for the same key cannot both
        // install themselves; an active existing Job keeps the lock, a finished or cancelled one
        // is replaced.
        val lockHolder = uploadInProgress.compute(lockKey) { _, existing ->
            if (existing?.isActive == true) existing else currentJob
        }
        // Identity comparison: only the caller whose own Job got stored proceeds, others fail at
        // once with error_upload_in_progress instead of waiting.
        if (lockHolder !== currentJob) {
            debug.log(2) { "Upload für ${lockKey} läuft bereits" }
            return@withContext api(Result.Error("error_upload_in_progress"), "saveImage: upload-in-progress")
        }

        // The lock entry is created before this try, so the finally below runs only for the caller
        // that owns it.
        try {
            // Acquire Semaphore für Parallelität-Limit
            uploadSemaphore.acquire()
            try {
                activeUploads.incrementAndGet()
                
                val result = uploadImageToServer(memberId, uri, imageType)
                
                activeUploads.decrementAndGet()
                return@withContext result
            } finally {
                // Releasing in finally returns the permit even when the upload throws; with three
                // permits a fourth concurrent upload under a different key suspends at acquire
                // until one ends.
                uploadSemaphore.release()
            }
        } catch (e: Exception) {
            // Any exception from acquiring the permit or from the upload becomes
            // error_upload_failed.
            debug.error("Upload-Fehler", e)
            return@withContext api(Result.Error("error_upload_failed"), "saveImage: exception")
        } finally {
            // The two-argument remove deletes the entry only if it still maps to this Job, so it
            // only clears the lock this call installed.
            uploadInProgress.remove(lockKey, currentJob)
        }
    }

    /**
     * Does the actual upload: prepare temp file, check size, map type, post multipart, check
     * captcha, then map the status to a Result; the temp file is deleted on every exit path shown.
     */
    private suspend fun uploadImageToServer(
        memberId: Int,
        uri: Uri,
        imageType: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        val startTime = System.currentTimeMillis()
        // Declared outside the try so the catch block can still delete the copied file.
        var preparedFile: File? = null
        
        try {
            // Konvertiere URI zu temporärer Datei
            val tempFile = prepareFileForUpload(uri, imageType)
            preparedFile = tempFile
            // prepareFileForUpload returns null on exceptions; the exists check also catches the
            // case where openInputStream returned null and no file was written.
            if (tempFile == null || !tempFile.exists()) {
                return@withContext api(Result.Error("error_file_preparation_failed"), "uploadImage: no-file")
            }

            // Validiere Dateigröße (dynamisch pro Typ): 20 MB für Dokumente, sonst 10 MB
            val maxSize = if (imageType == "document") {
                // 20 × 1024 × 1024 bytes for the "document" type.
                20971520
            } else {
                // 10 × 1024 × 1024 bytes for every other type, so a 12,000,000-byte photo is
                // rejected while the same size as a document passes.
                10485760
            }
            
            if (tempFile.length() > maxSize) {
                tempFile.delete()
                return@withContext api(Result.Error("error_file_too_large"), "uploadImage: file-too-large")
            }

            val (entity, type) = mapLegacyType(imageType)
            // Only app_icon is sent as PNG; every other type gets the name upload.jpg and the
            // image/jpeg content type.
            val suffix = if (imageType == "app_icon") ".png" else ".jpg"
            val mimeType = if (suffix == ".png") "image/png" else "image/jpeg"
            val filename = "upload$suffix"

            // Baue Multipart Request
            val uploadUrl = AppServer.getApiUrl() + "media.php"
            // Form fields entity, id and type precede the file part, which streams directly from
            // the temp file.
            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("entity", entity)
                .addFormDataPart("id", memberId.toString())
                .addFormDataPart("type", type)
                .addPart(
                    MultipartBody.Part.createFormData(
                        "file",
                        filename,
                        tempFile.asRequestBody(mimeType.toMediaType())
                    )
                )
                .build()

            val request = Request.Builder()
                .url(uploadUrl)
                .post(multipartBody)
                .build()

            debug.log(3) { "Sende Upload an: $uploadUrl (entity=$entity, type=$type)" }
            // A blocking call, acceptable because the surrounding block runs on Dispatchers.IO.
            val response = okHttpClient.newCall(request).execute()
            // The body can only be consumed once, so it is read into a string here and reused for
            // both the captcha check and error-code parsing.
            val responseBodyString = response.body?.string()

            // Captcha-Erkennung: Log + Zähler, keine Retries
            if (isCaptchaResponse(responseBodyString)) {
                response.close()
                tempFile.delete()
                handleCaptchaDetection()
                return@withContext api(Result.Error("error_image_temporarily_unavailable"), "uploadImage: captcha")
            }

            val result: Result<Unit>
            // isSuccessful means an HTTP status from 200 to 299.
            if (response.isSuccessful) {
                // Cache invalidieren
                val cacheKey = "$memberId-$imageType"
                // Uses the same key format as the upload lock in saveImage.
                serverImageUrlCache.remove(cacheKey)
                
                // Erfolgreiche Antwort: Reset Captcha-Counter
                captchaDetectionCount.set(0)
                
                // Track Statistik
                val duration = System.currentTimeMillis() - startTime
                // Recorded only on success, with zero retries and the file length read before the
                // file is deleted below.
                uploadStats.recordUpload(duration, true, imageType, tempFile.length(), 0)
                
                result = Result.Success(Unit)
            } else {
                // Parse Fehler-Code aus Response
                val errorCode = parseErrorCode(responseBodyString) ?: "error_upload_failed"
                debug.log(2) { "Server-Fehler: HTTP ${response.code}, Error: $errorCode" }
                // parseErrorCode falls back to error_upload_failed when the body has no "error"
                // field or is not JSON.
                result = api(Result.Error(errorCode), "uploadImage: HTTP ${response.code}")
            }

            // Closing and deleting here covers both the success and the server-error branch.
            response.close()
            tempFile.delete()
            return@withContext result
        } catch (e: Exception) {
            debug.error("Upload-Exception", e)
            // The response is not reached in every exception path, but the temp file is always
            // removed if it was created.
            preparedFile?.delete()
            return@withContext api(Result.Error("error_upload_failed"), "uploadImage: exception")
        }
    }

    /**
     * Copies the Uri's content into cacheDir under a millisecond timestamp name with an 8 KB
     * buffer; the suffix follows the same app_icon rule as the upload.
     */
    private fun prepareFileForUpload(uri: Uri, imageType: String): File? {
        return try {
            val cacheDir = context.cacheDir
            val suffix = if (imageType == "app_icon") ".png" else ".jpg"
            val tempFile = File(cacheDir, "upload_${System.currentTimeMillis()}$suffix")

            // openInputStream can return null, in which case nothing is copied and the file is
            // never created.
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output ->
                    input.copyTo(output, bufferSize = 8192)
                }
            }

            tempFile
        } catch (e: Exception) {
            debug.error("Fehler bei Dateivorbereitung", e)
            null
        }
    }

    /**
     * Lade ein Bild vom Server mit Content-Length-Prüfung.
     *
     * @param memberId Die Member-ID
     * @param imageType Bildtyp
     * @param size Gewünschte Bildgröße (size-Parameter der Media-URL)
     * @return Result mit Bitmap oder Error
     */
    suspend fun getImage(
        memberId: Int,
        imageType: String,
        size: String
    ): Result<Bitmap> = withContext(Dispatchers.IO) {
        debug.log(2) { "getImage: memberId=$memberId, type=$imageType, size=$size" }

        // Circuit Breaker Prüfung
        if (isCircuitBreakerOpen()) {
            return@withContext api(Result.Error("error_image_temporarily_unavailable"), "getImage: circuit-breaker")
        }

        // Lade von Server
        try {
            val (entity, type) = mapLegacyType(imageType)
            // Passes size but no aid, so the URL carries entity, id, type and size.
            val downloadUrl = buildMediaUrl(entity, memberId, type, size)

            debug.log(3) { "Lade Bild von: $downloadUrl" }
            val request = Request.Builder()
                .url(downloadUrl)
                .get()
                .build()

            val response = okHttpClient.newCall(request).execute()

            if (response.isSuccessful) {
                // The header is read before the body; a missing or non-numeric value becomes null
                // and skips the length check.
                val contentLengthRaw = response.header("Content-Length")
                val contentLengthHeader = contentLengthRaw?.toLongOrNull()
                // bytes() reads the whole body into memory before the response is closed.
                val bodyBytes = response.body?.bytes()
                response.close()
                
                debug.log(3) { "Image download for $memberId: Content-Length=$contentLengthRaw, actual=${bodyBytes?.size}" }
                
                // A null or empty body falls through to error_image_decode_failed.
                if (bodyBytes != null && bodyBytes.isNotEmpty()) {
                    // Verify Content-Length (if available)
                    if (contentLengthHeader != null && bodyBytes.size.toLong() != contentLengthHeader) {
                        debug.log(1) { "Incomplete download for member $memberId: received ${bodyBytes.size} bytes, expected $contentLengthHeader" }
                        return@withContext api(
                            Result.Error("error_image_incomplete"), 
                            "getImage: incomplete-download"
                        )
                    }
                    
                    // decodeByteArray returns null for bytes it cannot decode, which also leads to
                    // error_image_decode_failed.
                    val bitmap = BitmapFactory.decodeByteArray(bodyBytes, 0, bodyBytes.size)
                    if (bitmap != null) {
                        // A decoded image counts as a clean reply and resets the captcha counter,
                        // like a successful upload.
                        captchaDetectionCount.set(0)
                        return@withContext Result.Success(bitmap) as Result<Bitmap>
                    }
                }

                return@withContext api(Result.Error("error_image_decode_failed"), "getImage: decode-failed")
            } else {
                val httpCode = response.code
                response.close()
                // Only 404 and 403 get their own error codes; every other non-2xx status becomes
                // error_server_error.
                return@withContext when (httpCode) {
                    404 -> api(Result.Error("error_image_not_found"), "getImage: HTTP 404")
                    403 -> api(Result.Error("error_unauthorized"), "getImage: HTTP 403")
                    else -> api(Result.Error("error_server_error"), "getImage: HTTP $httpCode")
                }
            }
        } catch (e: Exception) {
            debug.error("getImage-Fehler", e)
            return@withContext api(Result.Error("error_network_failed"), "getImage: exception")
        }
    }

    /**
     * Lösche ein Bild vom Server mit Cache-Invalidation.
     *
     * @param memberId Die Member-ID
     * @param imageType Bildtyp
     * @return Result mit Unit oder Error
     */
    suspend fun deleteImage(
        memberId: Int,
        imageType: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // Unlike upload and download, deletion neither checks the circuit breaker nor scans the
        // reply for captcha words.
        debug.log(2) { "deleteImage: memberId=$memberId, type=$imageType" }

        try {
            val (entity, type) = mapLegacyType(imageType)
            // No size or aid, so the URL only carries entity, id and type.
            val deleteUrl = buildMediaUrl(entity, memberId, type)
            val request = Request.Builder()
                .url(deleteUrl)
                .delete()
                .build()

            val response = okHttpClient.newCall(request).execute()
            // The status is read before close so the response can be released before building the
            // Result.
            val success = response.isSuccessful
            response.close()

            return@withContext if (success) {
                // Cache invalidieren nur nach bestätigtem Erfolg
                val cacheKey = "$memberId-$imageType"
                serverImageUrlCache.remove(cacheKey)
                Result.Success(Unit) as Result<Unit>
            } else {
                api(Result.Error("error_delete_failed"), "deleteImage: server-rejected")
            }
        } catch (e: Exception) {
            debug.error("deleteImage-Fehler", e)
            return@withContext api(Result.Error("error_network_failed"), "deleteImage: exception")
        }
    }

    /**
     * Parse Fehler-Code aus Server-Response JSON
     * Format: {"error": "error_code_name"}
     */
    private fun parseErrorCode(responseBody: String?): String? {
        // Example: {"error":"error_file_too_large"} yields that string; a body without the key
        // gives the null fallback, and non-JSON text throws and gives null.
        return try {
            if (responseBody.isNullOrEmpty()) return null
            val json = JSONObject(responseBody)
            json.optString("error", null)
        } catch (e: Exception) {
            // Fallback: Kein JSON → Null zurückgeben
            null
        }
    }

    /**
     * Captcha-Detection: Prüfe auf Captcha-Response
     */
    private fun isCaptchaResponse(responseBody: String?): Boolean {
        // Case-insensitive substring match over the whole body, so any body containing "captcha",
        // "challenge" or "verify" in any casing counts as a captcha.
        if (responseBody == null) return false
        // Captcha-Responses enthalten typischerweise diese Patterns
        return responseBody.contains("captcha", ignoreCase = true) ||
               responseBody.contains("challenge", ignoreCase = true) ||
               responseBody.contains("verify", ignoreCase = true)
    }

    /**
     * Captcha-Fehler-Tracking mit Circuit Breaker
     */
    private fun handleCaptchaDetection() {
        // The counter is only reset by a successful upload or decoded download, so hits need not
        // be back to back; at 3 the breaker opens, and every later hit (4, 5, ...) reopens it for
        // a fresh 60 seconds.
        val count = captchaDetectionCount.incrementAndGet()
        debug.warn { "Captcha erkannt! (Count: $count)" }
        
        if (count >= 3) {
            openCircuitBreaker()
        }
    }

    /**
     * Circuit Breaker: Deaktiviere Upload-Service nach zu vielen Fehlern
     */
    @Volatile
    private var circuitBreakerOpenUntil = 0L

    /**
     * The default 0 leaves it closed; it closes on its own once the deadline passes, but the
     * counter stays at 3 or more, so the next hit reopens it at once.
     */
    private fun isCircuitBreakerOpen(): Boolean {
        return System.currentTimeMillis() < circuitBreakerOpenUntil
    }

    private fun openCircuitBreaker() {
        // The field is @Volatile, so the new deadline is seen by all threads calling
        // isCircuitBreakerOpen.
        circuitBreakerOpenUntil = System.currentTimeMillis() + 60000L
        debug.warn { "Circuit Breaker geöffnet für 60000ms" }
    }

    /**
     * Upload-Statistiken für Monitoring
     */
    class UploadStatistics {
        private val uploadHistory = mutableListOf<UploadRecord>()

        @Synchronized
        fun recordUpload(
            durationMs: Long,
            success: Boolean,
            imageType: String,
            fileSizeBytes: Long,
            retryCount: Int,
            errorCode: String? = null
        ) {
            uploadHistory.add(
                UploadRecord(
                    System.currentTimeMillis(),
                    durationMs,
                    success,
                    imageType,
                    fileSizeBytes,
                    retryCount,
                    errorCode
                )
            )

            // Halte nur letzte 100 Records
            if (uploadHistory.size > 100) {
                // Drops the oldest entry after each add, so the list holds at most 100 records,
                // e.g. the 101st upload evicts the first.
                uploadHistory.removeAt(0)
            }
        }

        /**
         * One upload result: wall-clock timestamp, duration in ms, outcome, type, size in bytes,
         * retry count and optional error code.
         */
        data class UploadRecord(
            val timestamp: Long,
            val duration: Long,
            val success: Boolean,
            val imageType: String,
            val fileSize: Long,
            val retryCount: Int,
            val errorCode: String?
        )
    }

    companion object {
        @Volatile
        private var instance: MediaServerRepository? = null

        fun getInstance(context: Context): MediaServerRepository {
            // Double-checked locking: the volatile instance is read without a lock first, and only
            // the first caller to get inside synchronized creates it.
            return instance ?: synchronized(this) {
                // Only the application context is kept, so contexts passed in later calls are
                // ignored once the instance exists.
                instance ?: MediaServerRepository(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
